/*
 * Registered as sms-check-string by OrderInfo.createDescriptor; sets and reads smsCheckString, so
 * any other model type fails the cast.
 */
package cn.cmgame.billing.config;

import cn.cmgame.sdk.field.StringFieldHandler;
import cn.cmgame.sdk.xml.XmlModel;

/**
 * 验证代码存取器
 */
final class OrderSmsCheckAccessor extends StringFieldHandler {

	@Override
	public final void setValue(XmlModel model, String value) {
		((OrderInfo) model).smsCheckString = value;
	}

	@Override
	public final String getValue(XmlModel model) {
		return ((OrderInfo) model).smsCheckString;
	}

}
