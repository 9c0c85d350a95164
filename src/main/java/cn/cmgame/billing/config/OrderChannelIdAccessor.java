/*
 * Registered as usr-tb-chid by OrderInfo.createDescriptor; sets and reads the channelId field, so
 * any other model type fails the cast.
 */
package cn.cmgame.billing.config;

import cn.cmgame.sdk.field.StringFieldHandler;
import cn.cmgame.sdk.xml.XmlModel;

/**
 * 渠道ID存取器
 */
final class OrderChannelIdAccessor extends StringFieldHandler {

	@Override
	public final void setValue(XmlModel model, String value) {
		((OrderInfo) model).channelId = value;
	}

	@Override
	public final String getValue(XmlModel model) {
		return ((OrderInfo) model).channelId;
	}

}
