/*
 * Registered as usr-buy-url by OrderInfo.createDescriptor; sets and reads the buyUrl field, so any
 * other model type fails the cast.
 */
package cn.cmgame.billing.config;

import cn.cmgame.sdk.field.StringFieldHandler;
import cn.cmgame.sdk.xml.XmlModel;

/**
 * 购买地址存取器
 */
final class OrderBuyUrlAccessor extends StringFieldHandler {

	@Override
	public final void setValue(XmlModel model, String value) {
		((OrderInfo) model).buyUrl = value;
	}

	@Override
	public final String getValue(XmlModel model) {
		return ((OrderInfo) model).buyUrl;
	}

}
