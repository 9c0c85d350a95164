/*
 * Registered as channelid_gh by PackageChannelInfo.createDescriptor; sets and reads that model's
 * channelIdGh field, and any other model type fails the cast.
 */
package cn.cmgame.billing.config;

import cn.cmgame.sdk.field.StringFieldHandler;
import cn.cmgame.sdk.xml.XmlModel;

/**
 * 渠道ID（gh）存取器
 */
final class ChannelIdGhAccessor extends StringFieldHandler {

	@Override
	public final void setValue(XmlModel model, String value) {
		((PackageChannelInfo) model).channelIdGh = value;
	}

	@Override
	public final String getValue(XmlModel model) {
		return ((PackageChannelInfo) model).channelIdGh;
	}

}
