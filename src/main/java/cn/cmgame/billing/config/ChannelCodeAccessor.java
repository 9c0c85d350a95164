package cn.cmgame.billing.config;

import cn.cmgame.sdk.accessor.StringAccessor;
import cn.cmgame.sdk.xml.XmlModel;

final class ChannelCodeAccessor extends StringAccessor {

	/**
	 * Binds customerservicetel to GameInfo.customerServiceTel, though named for a channel code.
	 */
	@Override
	public final void setValue(XmlModel model, String value) {
		((GameInfo) model).customerServiceTel = value;
	}

	@Override
	public final String getValue(XmlModel model) {
		return ((GameInfo) model).customerServiceTel;
	}

}
