/*
 * Catches exceptions that no thread handles, once init has registered the singleton as the default
 * handler. Each crash becomes a text report with the stack trace, game and resource versions and
 * device build fields. The report is logged and appended to crash.log on the SD card. A new looper
 * thread then shows a dialog that cannot be dismissed; its button closes the client connection, if
 * one exists, and ends the process.
 */
package com.cyvolia.service;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Looper;
import android.util.Log;

import com.cyvolia.Manager.ManageRefresh;
import com.cyvolia.Message.MsgData;
import com.cyvolia.data.GameData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Date;

public class CrashHelper implements Thread.UncaughtExceptionHandler {

	/** Debug Log Tag. */
	public static final String TAG = "CrashHandler";
	/** CrashHandler Singleton instance. */
	private static CrashHelper INSTANCE = new CrashHelper();

	private Context mContext;

	private CrashHelper() {
	}

	public static CrashHelper getInstance() {
		return INSTANCE;
	}

	/**
	 * Must run before any crash, because the dialog in uncaughtException is built on the context
	 * stored here.
	 */
	public void init(Context ctx) {
		mContext = ctx;
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	public void uncaughtException(Thread thread, Throwable ex) {
		handleException(ex);
		
		new Thread() {
			@Override
			public void run() {
				// A dialog needs a looper on the thread that creates it; loop keeps this thread
				// alive until the button calls System.exit.
				Looper.prepare();

				ManageRefresh.CloseRefreshActivity();
				new AlertDialog.Builder(mContext)
						.setTitle("提示")
						.setCancelable(false)
						.setMessage("检测到异常，请重新登录游戏")
						.setNeutralButton("我知道了",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										if (MsgData.clientS != null)
											MsgData.clientS.closeConnect();
										System.exit(0);
									}
								}).create().show();

				Looper.loop();
			}
		}.start();
	}

	/**
	 * To write stack trace and some useful system info to a local SD card file
	 * */
	private boolean handleException(final Throwable ex) {
		final Writer writer = new StringWriter();
		final PrintWriter printWriter = new PrintWriter(writer);
		ex.printStackTrace(printWriter);

		// Walks getCause until it returns null, printing each nested cause after the top-level
		// trace.
		Throwable cause = ex.getCause();
		while (cause != null) {
			cause.printStackTrace(printWriter);
			cause = cause.getCause();
		}

		String res = "";
		res += "Date" + ":" + new Date().toGMTString() + "\r\n";
		res += "GameVersions:" + GameData.GameVersions + "\r\n";
		res += "ResourceVersions:" + GameData.ResourceVersions + "\r\n";
		res += "Product:" + Build.PRODUCT + "\r\n";
		res += "CPU_ABI:" + Build.CPU_ABI + "\r\n";
		res += "TAGS:" + Build.TAGS + "\r\n";
		res += "VERSION_CODES.BASE:" + android.os.Build.VERSION_CODES.BASE
				+ "\r\n";
		res += "MODEL:" + Build.MODEL + "\r\n";
		res += "SDK:" + Build.VERSION.SDK + "\r\n";
		res += "RELEASE:" + Build.VERSION.RELEASE + "\r\n";
		res += "DEVICE:" + Build.DEVICE + "\r\n";
		res += "DISPLAY:" + Build.DISPLAY + "\r\n";
		res += "BRAND:" + Build.BRAND + "\r\n";
		res += "BOARD:" + Build.BOARD + "\r\n";
		res += "FINGERPRINT:" + Build.FINGERPRINT + "\r\n";
		res += "ID:" + Build.ID + "\r\n";
		res += "MANUFACTURER:" + Build.MANUFACTURER + "\r\n";
		res += "USER:" + Build.USER + "\r\n";

		String ss = writer.toString();
		String tt = "\r\n ********************** " + "\r\n";

		// The leading blank line and trailing starred rule keep successive reports in crash.log
		// apart.
		res = "\r\n" + res + ss + tt;

		Log.e(TAG, res);

		printWriter.close();
		String filename = "crash.log";

		File file = new File("/sdcard/" + filename);

		try {
			// Opens in append mode so earlier reports are kept; any write failure is ignored.
			FileOutputStream Fos = new FileOutputStream(file, true);
			byte[] Data = res.getBytes();
			for (int i = 0; i < Data.length; i++) {
				// Stack trace frames begin with a tab, so each tab byte is written as a CRLF line
				// break instead.
				if (Data[i] == 9) // 判断是否为分隔符Tab
					Fos.write("\r\n".getBytes());
				else
					Fos.write(Data[i]);
			}
			Fos.flush();
			Fos.close();
		} catch (Exception e) {

		}

		return false;
	}
}
