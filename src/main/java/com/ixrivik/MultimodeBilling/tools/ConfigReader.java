package com.ixrivik.MultimodeBilling.tools;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads the SMS billing settings (fid, appId, cpId, chargePointId) from the application's
 * meta-data in the manifest; a missing setting reads as "".
 */
public final class ConfigReader {
	public static String readFid(Context context) throws PackageManager.NameNotFoundException {
		return read(context, "fid");
	}

	public static String readAppId(Context context) throws PackageManager.NameNotFoundException {
		return read(context, "appId");
	}

	public static String readCpId(Context context) throws PackageManager.NameNotFoundException {
		return read(context, "cpId");
	}

	public static String readChargePointId(Context context) throws PackageManager.NameNotFoundException {
		return read(context, "chargePointId");
	}

	private static String read(Context context, String name) throws PackageManager.NameNotFoundException {
		ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
		Bundle data = info.metaData;
		if (data == null || data.get(name) == null) {
			return "";
		}
		return String.valueOf(data.get(name));
	}
}
