package cn.cmgame.billing.config;

import cn.cmgame.sdk.accessor.StringAccessor;
import cn.cmgame.sdk.xml.XmlModel;

final class ProductNameAccessor extends StringAccessor {

	/**
	 * Binds gamecpname to GameInfo.gameCpName.
	 */
	@Override
	public final void setValue(XmlModel model, String value) {
		((GameInfo) model).gameCpName = value;
	}

	@Override
	public final String getValue(XmlModel model) {
		return ((GameInfo) model).gameCpName;
	}
	
}
