/*
 * Registered as usr-buy-smscode by OrderInfo.createDescriptor; sets and reads the buySmsCode
 * field, so any other model type fails the cast.
 */
package cn.cmgame.billing.config;

import cn.cmgame.sdk.field.StringFieldHandler;
import cn.cmgame.sdk.xml.XmlModel;

/**
 * 购买代码存取器
 */
final class OrderBuySmsCodeAccessor extends StringFieldHandler {

	@Override
	public final void setValue(XmlModel model, String value) {
		((OrderInfo) model).buySmsCode = value;
	}

	@Override
	public final String getValue(XmlModel model) {
		return ((OrderInfo) model).buySmsCode;
	}

}
