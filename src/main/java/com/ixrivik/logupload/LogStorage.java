package com.ixrivik.logupload;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;

/**
 * The payment log: lines go to logcat and, once a Context has given the files directory, to
 * <fileBase>.txt there. Run count and upload flags are kept in preferences.
 */
public final class LogStorage {
	private static File logDir;

	private static SharedPreferences prefs(Context context) {
		logDir = context.getFilesDir();
		return context.getSharedPreferences("paylog", Context.MODE_PRIVATE);
	}

	public static void writeLog(String msg, String tag, String fileBase) {
		Log.v(tag, msg);
		if (logDir == null) {
			return;
		}
		try {
			FileWriter writer = new FileWriter(new File(logDir, fileBase + ".txt"), true);
			writer.write(msg + "\n");
			writer.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** True only the first time it is asked. */
	public static boolean isFirstRun(Context context) {
		SharedPreferences sp = prefs(context);
		boolean first = sp.getBoolean("firstRun", true);
		if (first) {
			sp.edit().putBoolean("firstRun", false).commit();
		}
		return first;
	}

	public static boolean isLogUpdated(Context context) {
		return prefs(context).getBoolean("logUpdated", false);
	}

	public static void setLogUpdated(Context context, boolean updated) {
		prefs(context).edit().putBoolean("logUpdated", updated).commit();
	}

	public static String getLogPath(String fileName) {
		return new File(logDir, fileName).getPath();
	}

	public static void incrementLogCount(Context context) {
		SharedPreferences sp = prefs(context);
		sp.edit().putInt("logCount", sp.getInt("logCount", 0) + 1).commit();
	}

	public static int getLogCount(Context context) {
		return prefs(context).getInt("logCount", 0);
	}

	/** Deletes <name>.txt and starts the run count again. */
	public static void deleteLogByName(String name, Context context) {
		prefs(context).edit().putInt("logCount", 0).commit();
		new File(logDir, name + ".txt").delete();
	}
}
