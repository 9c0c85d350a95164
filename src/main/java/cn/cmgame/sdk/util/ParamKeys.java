/*
 * Shared string values, mostly identical to their field names; responseType uses a hyphenated form
 * and formatXml holds "XML". They are public non-final statics, so any code can reassign them at
 * runtime.
 */
package cn.cmgame.sdk.util;

public final class ParamKeys {
	public static String formatXml = "XML";
	public static String apiVersion = "apiVersion";
	public static String imei = "imei";
	public static String imsi = "imsi";
	public static String gameId = "gameId";
	public static String userToken = "userToken";
	public static String account = "account";
	public static String password = "password";
	public static String smsNonce = "smsNonce";
	public static String uid = "uid";
	public static String loginType = "loginType";
	public static String channelId = "channelId";
	public static String extraKey = "";
	public static String packageId = "packageId";
	public static String platform = "platform";
	public static String signer = "signer";
	public static String responseType = "response-type";
}
