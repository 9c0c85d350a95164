package cn.cmgame.billing.config;

import cn.cmgame.sdk.accessor.StringAccessor;
import cn.cmgame.sdk.xml.XmlModel;

final class ProductIdAccessor extends StringAccessor {

	/**
	 * Binds gametype to GameInfo.gameType, even though the class is named ProductIdAccessor.
	 */
	@Override
	public final void setValue(XmlModel model, String value) {
		((GameInfo) model).gameType = value;
	}

	@Override
	public final String getValue(XmlModel model) {
		return ((GameInfo) model).gameType;
	}

}
