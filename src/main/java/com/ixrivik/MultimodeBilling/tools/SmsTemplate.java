package com.ixrivik.MultimodeBilling.tools;

/**
 * Parts of the billing SMS around cpId, charge point and fid. The operator's prefix, command and
 * suffix are not in the tree, so they stay blank.
 */
public final class SmsTemplate {
	private static SmsTemplate instance;

	public static SmsTemplate getInstance() {
		if (instance == null) {
			instance = new SmsTemplate();
		}
		return instance;
	}

	public String getPrefix() {
		return "";
	}

	public String getCommand() {
		return "";
	}

	public String getSuffix() {
		return "";
	}
}
