/*
 * Model for the configextend element, holding two optional string settings: a special channel and
 * a phone filter. Its descriptor registers one string handler for each child tag. Each handler
 * reaches its field only through the public setter and getter, so either tag may be absent and its
 * field stays null.
 */
package cn.cmgame.billing.config;

import cn.cmgame.sdk.xml.XmlBinding;
import cn.cmgame.sdk.xml.XmlModel;

public class ConfigExtend extends XmlModel {

	public static XmlBinding buildDescriptor() {
		XmlBinding descriptor = new ConfigExtendMeta(ConfigExtend.class, "configextend");

		descriptor.getProperties().put("specialchannel", new SpecialChannelHandler());
		descriptor.getProperties().put("cmccphonefilter", new CmccPhoneFilterHandler());
		return descriptor;
	}

	/**
	 * 特殊渠道配置
	 */
	private String specialChannel;

	public final String getSpecialChannel() {
		return specialChannel;
	}

	public final void setSpecialChannel(String specialChannel) {
		this.specialChannel = specialChannel;
	}

	/**
	 * 移动特殊号码配置
	 */
	private String cmccPhoneFilter;

	public final String getCmccPhoneFilter() {
		return cmccPhoneFilter;
	}

	public final void setCmccPhoneFilter(String cmccPhoneFilter) {
		this.cmccPhoneFilter = cmccPhoneFilter;
	}
}
