package cn.cmgame.sdk.util;

import android.net.NetworkInfo;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

/**
 * Another name of the SDK helper used by DeviceEnvironment and SdkConfig; logging goes to
 * SdkHelper.
 */
public final class CommonUtils {

	public static void log(String tag, String msg) {
		SdkHelper.log(tag, msg);
	}

	/**
	 * Whether a 240 dpi screen gets 0.7 of its density scale; the tree names no device that
	 * needs it.
	 */
	public static boolean needsDensityAdjustment() {
		return false;
	}

	public static boolean isConnected(NetworkInfo.State state) {
		return state == NetworkInfo.State.CONNECTED;
	}

	public static DateFormat createDateFormat(String pattern) {
		return new SimpleDateFormat(pattern);
	}
}
