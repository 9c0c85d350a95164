/*
 * Descriptor for configextend whose createModel returns a new, empty ConfigExtend on each call.
 */
package cn.cmgame.billing.config;

import cn.cmgame.sdk.xml.XmlBinding;
import cn.cmgame.sdk.xml.XmlModel;

final class ConfigExtendMeta extends XmlBinding {

	ConfigExtendMeta(Class type, String rootTag) {
		super(type, rootTag);
	}

	@Override
	public final XmlModel createModel() {
		return new ConfigExtend();
	}
}
