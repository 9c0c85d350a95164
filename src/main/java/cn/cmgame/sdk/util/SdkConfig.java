/*
 * Process-wide settings: two mutable setting strings, an APN name that defaults to "internet", and
 * date formats built once by CommonUtils.createDateFormat from pattern strings.
 */
package cn.cmgame.sdk.util;

import java.text.DateFormat;

public class SdkConfig {
	public static String primarySetting = "";
	public static String secondarySetting = "";
	public static String apn = "internet";
	public static final DateFormat DATE_FORMAT = CommonUtils.createDateFormat("yyyy-MM-dd");
	public static final DateFormat SECONDARY_FORMAT = CommonUtils.createDateFormat("");
	public static final DateFormat TERTIARY_FORMAT = CommonUtils.createDateFormat("");
	/**
	 * Date plus 24-hour time, to the second.
	 */
	public static final DateFormat DATE_TIME_FORMAT = CommonUtils.createDateFormat("yyyy-MM-dd HH:mm:ss");
	public static final DateFormat EXTRA_FORMAT = CommonUtils.createDateFormat("");
}
