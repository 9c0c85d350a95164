/*
 * Descriptor for the pkgchannellist root whose createModel returns a new, empty PkgChannelList on
 * each call.
 */
package cn.cmgame.billing.charge;

import cn.cmgame.sdk.xml.XmlBinding;
import cn.cmgame.sdk.xml.XmlModel;

final class PkgChannelListMeta extends XmlBinding {

	PkgChannelListMeta(Class type, String rootTag) {
		super(type, rootTag);
	}

	@Override
	public final XmlModel createModel() {
		return new PkgChannelList();
	}
}
