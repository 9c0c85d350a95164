/*
 * Binding with root pkgchannelinfo whose createModel returns a new PackageChannelInfo from the
 * no-argument constructor on every call.
 */
package cn.cmgame.billing.config;

import cn.cmgame.sdk.xml.XmlBinding;
import cn.cmgame.sdk.xml.XmlModel;

/**
 * 包渠道配置描述
 */
final class PackageChannelDescriptor extends XmlBinding {

	PackageChannelDescriptor(Class descriptor, String root) {
		super(descriptor, root);
	}

	@Override
	public final XmlModel createModel() {
		return new PackageChannelInfo();
	}
	
}
