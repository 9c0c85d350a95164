package com.ixrivik.logupload;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends the device information and the payment log to the log server by HTTP POST, each in its
 * own thread; a failed upload is dropped.
 */
public final class LogManager {
	private static LogManager instance;
	private static String deviceInfo = "";

	public static LogManager getInstance() {
		if (instance == null) {
			instance = new LogManager();
		}
		return instance;
	}

	public static void collectDeviceInfo(Context context) {
		deviceInfo = "package=" + context.getPackageName() + "&model=" + Build.MODEL + "&sdk=" + Build.VERSION.SDK_INT;
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public void uploadFirstRun(String url, String extra, Context context) {
		post(url, (deviceInfo + extra).getBytes());
	}

	public void upload(String url, String filePath, Context context) {
		try {
			File file = new File(filePath);
			byte[] data = new byte[(int) file.length()];
			InputStream in = new FileInputStream(file);
			in.read(data);
			in.close();
			post(url, data);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static void post(final String url, final byte[] data) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					send(url, data);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	private static void send(String url, byte[] data) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(10000);
		conn.setDoOutput(true);
		conn.setRequestMethod("POST");
		OutputStream out = conn.getOutputStream();
		out.write(data);
		out.close();
		conn.getResponseCode();
		conn.disconnect();
	}
}
