/*
 * Public static, reassignable string parameters for the device SDK, shared by every caller,
 * including two channel-type codes.
 */
package cn.cmgame.billing.device;

import cn.cmgame.sdk.util.AppConstants;

/**
 * 终端SDK下使用的参数
 */
public final class BillingConstants extends AppConstants {

	public static String paramPrefix = "";

	public static String paramSuffix = "";

	public static String channelCodeTypeA = "27";

	public static String channelCodeTypeB = "28";
}
