/*
 * Registered as packageid by PackageChannelInfo.createDescriptor; sets and reads that model's
 * packageId field, and any other model type fails the cast.
 */
package cn.cmgame.billing.config;

import cn.cmgame.sdk.field.StringFieldHandler;
import cn.cmgame.sdk.xml.XmlModel;

/**
 * 包ID存取器
 */
final class PackageIdAccessor extends StringFieldHandler {

	@Override
	public final void setValue(XmlModel model, String value) {
		((PackageChannelInfo) model).packageId = value;
	}

	@Override
	public final String getValue(XmlModel model) {
		return ((PackageChannelInfo) model).packageId;
	}

}
