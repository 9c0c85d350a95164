/*
 * String handler that sets and reads the customerServiceTel field of a GameInfo model; passing any
 * other model type fails the cast.
 */
package cn.cmgame.billing.config;

import cn.cmgame.sdk.field.StringFieldHandler;
import cn.cmgame.sdk.xml.XmlModel;

final class ChannelCodeAccessor extends StringFieldHandler {

	@Override
	public final void setValue(XmlModel model, String value) {
		((GameInfo) model).customerServiceTel = value;
	}

	@Override
	public final String getValue(XmlModel model) {
		return ((GameInfo) model).customerServiceTel;
	}

}
