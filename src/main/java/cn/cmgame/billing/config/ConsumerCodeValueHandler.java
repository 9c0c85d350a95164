/*
 * String handler that copies text straight into the price field of a ConsumerCodeInfo and reads it
 * back.
 */
package cn.cmgame.billing.config;

import cn.cmgame.sdk.field.StringFieldHandler;
import cn.cmgame.sdk.xml.XmlModel;

final class ConsumerCodeValueHandler extends StringFieldHandler {
	@Override
	public final void setValue(XmlModel model, String value) {
		((ConsumerCodeInfo) model).price = value;
	}

	@Override
	public final String getValue(XmlModel model) {
		return ((ConsumerCodeInfo) model).price;
	}
}
