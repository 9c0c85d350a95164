/*
 * Registered as channelid_pt by PackageChannelInfo.createDescriptor; sets and reads that model's
 * channelIdPt field, and any other model type fails the cast.
 */
package cn.cmgame.billing.config;

import cn.cmgame.sdk.field.StringFieldHandler;
import cn.cmgame.sdk.xml.XmlModel;

/**
 * 渠道ID（pt）存取器
 */
final class ChannelIdPtAccessor extends StringFieldHandler {

	@Override
	public final void setValue(XmlModel model, String value) {
		((PackageChannelInfo) model).channelIdPt = value;
	}

	@Override
	public final String getValue(XmlModel model) {
		return ((PackageChannelInfo) model).channelIdPt;
	}

}
