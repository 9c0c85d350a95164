/*
 * Binding with root consumercodeinfo whose createModel returns a new, empty ConsumerCodeInfo on
 * every call.
 */
package cn.cmgame.billing.config;

import cn.cmgame.sdk.xml.XmlBinding;
import cn.cmgame.sdk.xml.XmlModel;

/**
 * 计费代码配置描述
 */
final class ConsumerCodeDescriptor extends XmlBinding {

	ConsumerCodeDescriptor(Class descriptor, String root) {
		super(descriptor, root);
	}

	@Override
	public final XmlModel createModel() {
		return new ConsumerCodeInfo();
	}
	
}
