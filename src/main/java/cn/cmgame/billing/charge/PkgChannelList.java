/*
 * List response for the pkgchannellist tag; its descriptor binds the child tag of the same name to
 * a handler that fills the list with PackageChannelInfo entries, which getPkgChannelList returns.
 */
package cn.cmgame.billing.charge;

import cn.cmgame.billing.config.PackageChannelInfo;
import cn.cmgame.sdk.response.ListResponse;
import cn.cmgame.sdk.xml.XmlBinding;

import java.util.List;

public class PkgChannelList extends ListResponse {

	public static XmlBinding buildDescriptor() {
		XmlBinding descriptor = new PkgChannelListMeta(PkgChannelList.class, "pkgchannellist");
		descriptor.getProperties().put("pkgchannellist", new PkgChannelListFieldHandler(PackageChannelInfo.class));
		return descriptor;
	}

	/**
	 * 渠道包列表
	 */
	List pkgChannelList;

	public final List getPkgChannelList() {
		return pkgChannelList;
	}
}
