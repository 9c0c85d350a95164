/*
 * Registered as packagename by PackageChannelInfo.createDescriptor; sets and reads that model's
 * packageName field, and any other model type fails the cast.
 */
package cn.cmgame.billing.config;

import cn.cmgame.sdk.field.StringFieldHandler;
import cn.cmgame.sdk.xml.XmlModel;

/**
 * 包名称存取器
 */
final class PackageNameAccessor extends StringFieldHandler {

	@Override
	public final void setValue(XmlModel model, String value) {
		((PackageChannelInfo) model).packageName = value;
	}

	@Override
	public final String getValue(XmlModel model) {
		return ((PackageChannelInfo) model).packageName;
	}

}
