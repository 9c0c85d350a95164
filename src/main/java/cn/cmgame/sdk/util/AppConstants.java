package cn.cmgame.sdk.util;

/**
 * 终端参数：GameBilling.initialize 写入本机的IMEI和IMSI。
 */
public class AppConstants {

	public static String imei;

	public static String imsi;
}
