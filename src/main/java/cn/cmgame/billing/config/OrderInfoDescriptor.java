/*
 * Binding with root resource whose createModel returns a new, empty OrderInfo on every call.
 */
package cn.cmgame.billing.config;

import cn.cmgame.sdk.xml.XmlBinding;
import cn.cmgame.sdk.xml.XmlModel;

/**
 * 计费资源描述
 */
final class OrderInfoDescriptor extends XmlBinding {

	OrderInfoDescriptor(Class descriptor, String root) {
		super(descriptor, root);
	}

	@Override
	public final XmlModel createModel() {
		return new OrderInfo();
	}
	
}
