/*
 * Registered as usr-tb-cpid by OrderInfo.createDescriptor; sets and reads the cpId field, so any
 * other model type fails the cast.
 */
package cn.cmgame.billing.config;

import cn.cmgame.sdk.field.StringFieldHandler;
import cn.cmgame.sdk.xml.XmlModel;

/**
 * CP ID 存取器
 */
final class OrderCpIdAccessor extends StringFieldHandler {

	@Override
	public final void setValue(XmlModel model, String value) {
		((OrderInfo) model).cpId = value;
	}

	@Override
	public final String getValue(XmlModel model) {
		return ((OrderInfo) model).cpId;
	}

}
