/*
 * Per-package channel settings: a package id and name plus two channel ids, bound from
 * pkgchannelinfo elements through the four accessors that createDescriptor registers.
 */
package cn.cmgame.billing.config;

import cn.cmgame.sdk.xml.XmlBinding;
import cn.cmgame.sdk.xml.XmlModel;

/**
 * 包渠道可配置属性
 */
public class PackageChannelInfo extends XmlModel {
	
	String packageId;
	String packageName;
	
	String channelIdGh;
	String channelIdPt;
	
	/**
	 * Used by PackageChannelDescriptor.createModel; every field stays null until an accessor sets
	 * it.
	 */
	public PackageChannelInfo() {}
	
	/**
	 * Fills only the id and name; both channel ids stay null.
	 */
	public PackageChannelInfo(String packageId, String packageName) {
		this.packageId = packageId;
		this.packageName = packageName;
	}

	public static XmlBinding createDescriptor() {
		
		XmlBinding binding = new PackageChannelDescriptor(PackageChannelInfo.class, "pkgchannelinfo");

        binding.getProperties().put("packageid", new PackageIdAccessor());
        binding.getProperties().put("packagename", new PackageNameAccessor());
        binding.getProperties().put("channelid_gh", new ChannelIdGhAccessor());
        binding.getProperties().put("channelid_pt", new ChannelIdPtAccessor());

        return binding;
	}

    public final String getPackageId() {
        return packageId;
    }
    
	public final String getPackageName() {
        return packageName;
    }
	
	public final String getChannelIdGh() {
        return channelIdGh;
    }
	
	public final String getChannelIdPt() {
        return channelIdPt;
    }

}
