package cn.cmgame.sdk.util;

import android.content.Context;
import android.util.Log;

/**
 * Another name of the SDK helper used by the billing requests and callbacks; it hands on to
 * SdkHelper.
 */
public final class SdkUtils {

	public static void log(String tag, String msg) {
		SdkHelper.log(tag, msg);
	}

	/**
	 * With error the message is logged as an error.
	 */
	public static void log(String tag, String msg, boolean error) {
		if (error) {
			Log.e(tag, String.valueOf(msg));
		} else {
			SdkHelper.log(tag, msg);
		}
	}

	public static void showMessage(Context context, int resId) {
		SdkHelper.showToast(context, resId);
	}

	public static boolean isNetworkAvailable(Context context) {
		return SdkHelper.isNetworkConnected(context);
	}
}
