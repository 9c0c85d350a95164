/*
 * Registered as usr-buy-sms by OrderInfo.createDescriptor; sets and reads the buySms field, so any
 * other model type fails the cast.
 */
package cn.cmgame.billing.config;

import cn.cmgame.sdk.field.StringFieldHandler;
import cn.cmgame.sdk.xml.XmlModel;

/**
 * 购买号码存取器
 */
final class OrderBuySmsAccessor extends StringFieldHandler {

	@Override
	public final void setValue(XmlModel model, String value) {
		((OrderInfo) model).buySms = value;
	}

	@Override
	public final String getValue(XmlModel model) {
		return ((OrderInfo) model).buySms;
	}

}
