/*
 * Collects device facts for the SDK: the application context, the screen size and density scale,
 * and the current network kind. Most of this lives in static fields shared across the process, so
 * the constructor must run before the static getters return useful values. measureScreen must run
 * before the screen getters. checkNetwork fills networkType, wifiConnected and wapConnection, and
 * caches a positive answer until invalidateNetwork clears the flag.
 */
package cn.cmgame.sdk.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;

import cn.cmgame.sdk.network.NetworkChangeReceiver;

public class DeviceEnvironment {
	protected static NetworkType networkType;
	protected static Handler handler;
	public static Context appContext;
	protected static boolean wapConnection = false;
	protected static float densityScale = 1.0F;
	protected static boolean wifiConnected = false;
	protected NetworkChangeReceiver networkReceiver;
	private int screenWidth;
	private int screenHeight;
	/**
	 * Per-instance cache flag; while it is true, checkNetwork returns true without querying
	 * ConnectivityManager.
	 */
	protected boolean networkChecked = false;
	public Activity activity;

	public DeviceEnvironment(Activity activity) {
		this.activity = activity;
		appContext = activity.getApplicationContext();
	}

	public final void measureScreen() {
		DisplayMetrics metrics = new DisplayMetrics();
		Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
		defaultDisplay.getMetrics(metrics);
		screenWidth = defaultDisplay.getWidth();
		screenHeight = defaultDisplay.getHeight();
		CommonUtils.log("GameBillling", "Screen_Size=" + screenWidth + "_" + screenHeight);
		// Density is measured against 240 dpi. At 320 dpi the scale is 1.333, which is above 1, so
		// 50 pixels come off screenHeight; 160 dpi gives 0.667 and leaves the height alone.
		float scale = metrics.densityDpi / 240.0F;
		if (scale > 1.0F) {
			screenHeight -= 50;
		}
		// The adjustment can apply only at exactly 240 dpi, where scale is 1.0, so the result is
		// 0.7.
		densityScale = CommonUtils.needsDensityAdjustment() && 240 == metrics.densityDpi ? (float) (scale * 0.7) : scale;
	}

	public final synchronized boolean checkNetwork() {
		boolean connected;
		// With no context (never constructed, or after clearAppContext), the method reports no
		// connection and leaves every field untouched.
		if (appContext == null) {
			connected = false;
		} else if (networkChecked) {
			connected = true;
		} else {
			// These are reset before probing, so a failed probe leaves networkType NONE and
			// wapConnection false; no branch resets wifiConnected.
			networkType = NetworkType.NONE;
			NetworkType type = NetworkType.NONE;
			wapConnection = false;
			ConnectivityManager manager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo wifiInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			// A missing NetworkInfo passes a null state for CommonUtils.isConnected to judge.
			// Wi-Fi is checked first and wins over mobile.
			if (CommonUtils.isConnected(wifiInfo != null ? wifiInfo.getState() : null)) {
				CommonUtils.log("Network", "Network=Wi-Fi");
				type = NetworkType.WIFI;
				wifiConnected = true;
				networkType = type;
				networkChecked = true;
				connected = true;
			} else {
				NetworkInfo mobileInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
				if (CommonUtils.isConnected(mobileInfo != null ? mobileInfo.getState() : null)) {
					// The mobile connection's extra info chooses between CMWAP and CMNET and sets
					// wapConnection to match.
					if (mobileInfo != null && "".equals(mobileInfo.getExtraInfo())) {
						wapConnection = true;
						type = NetworkType.CMWAP;
						CommonUtils.log("Network", "");
					} else {
						wapConnection = false;
						type = NetworkType.CMNET;
						CommonUtils.log("Network", "Network=CMNET");
					}
					networkType = type;
					networkChecked = true;
					connected = true;
				} else {
					networkChecked = false;
					connected = false;
				}
			}
		}
		return connected;
	}

	public static boolean isWifiConnected() {
		return wifiConnected;
	}

	public static boolean isCmwap() {
		return wapConnection;
	}

	public final void invalidateNetwork() {
		networkChecked = false;
	}

	public static NetworkType getNetworkType() {
		return networkType;
	}

	public static Context getAppContext() {
		return appContext;
	}

	public static void clearAppContext() {
		appContext = null;
	}

	public static void setMainHandler(Handler newHandler) {
		handler = newHandler;
	}

	public static Handler getMainHandler() {
		return handler;
	}

	public final NetworkChangeReceiver getNetworkReceiver() {
		return networkReceiver;
	}

	public static float getDensity() {
		return densityScale;
	}

	public static void setDensityScale(float scale) {
		densityScale = scale;
	}

	public final int getScreenWidth() {
		return screenWidth;
	}

	public final int getScreenHeight() {
		return screenHeight;
	}

	// SendMessageThread's choice of start message: 0 reaches MessageHandler's start branch (start
	// log and network checks); -1 would make MessageHandler initialize again, which starts that
	// thread again.
	public final boolean isLegacyMode() {
		return true;
	}
}
