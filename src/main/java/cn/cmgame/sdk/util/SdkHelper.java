package cn.cmgame.sdk.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;
import android.util.Xml;
import android.widget.Toast;

import cn.cmgame.sdk.field.ListFieldHandler;
import cn.cmgame.sdk.field.TextFieldHandler;
import cn.cmgame.sdk.response.ApiResponse;
import cn.cmgame.sdk.xml.XmlBinding;
import cn.cmgame.sdk.xml.XmlModel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 计费SDK的工具方法：资源文件、XML解析、日志、提示和网络状态。SdkUtils和CommonUtils转到这里。
 */
public final class SdkHelper {

	/**
	 * The game hall's package is not in the tree; it stays blank like the SDK's other hidden values.
	 */
	private static final String GAME_HALL_PACKAGE = "";

	/**
	 * Reads an asset as UTF-8 text; null when the asset cannot be read.
	 */
	public static String readText(Context context, String asset) {
		InputStream in = null;
		try {
			in = context.getAssets().open(asset);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int count;
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
			}
			return out.toString("UTF-8");
		} catch (IOException e) {
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException ignored) {
				}
			}
		}
	}

	/**
	 * Reads an XML document into the model registered for its root tag; null when no model is
	 * registered for that tag. Each child tag goes to the binding's property of that name: a text
	 * field reads the element's text, a list field reads each child element as a model of its type.
	 * Tags with no property are skipped. A reply model starts at status -1, so a reply with no status
	 * element never reads as status 0 (paid).
	 */
	public static Object parseXml(byte[] data) throws XmlPullParserException, IOException {
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(new ByteArrayInputStream(data), "UTF-8");
		parser.nextTag();
		XmlBinding binding = XmlModel.findBindingByName(parser.getName());
		return binding == null ? null : readModel(parser, binding);
	}

	private static XmlModel readModel(XmlPullParser parser, XmlBinding binding) throws XmlPullParserException, IOException {
		XmlModel model = binding.createModel();
		if (model instanceof ApiResponse) {
			((ApiResponse) model).setStatus(-1);
		}
		while (parser.nextTag() == XmlPullParser.START_TAG) {
			Object property = binding.getProperties().get(parser.getName());
			if (property instanceof TextFieldHandler) {
				((TextFieldHandler) property).read(model, parser);
			} else if (property instanceof ListFieldHandler) {
				ListFieldHandler listField = (ListFieldHandler) property;
				XmlBinding itemBinding = XmlModel.findBinding(listField.getType());
				List items = new ArrayList();
				while (parser.nextTag() == XmlPullParser.START_TAG) {
					items.add(readModel(parser, itemBinding));
				}
				listField.setValue(model, items);
			} else {
				skip(parser);
			}
		}
		return model;
	}

	private static void skip(XmlPullParser parser) throws XmlPullParserException, IOException {
		int depth = 1;
		while (depth > 0) {
			int event = parser.next();
			if (event == XmlPullParser.START_TAG) {
				depth++;
			} else if (event == XmlPullParser.END_TAG) {
				depth--;
			}
		}
	}

	public static void log(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void showToast(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}

	/**
	 * MessageFormat, e.g. format("{0}:{1}|", {"code", "2"}) gives "code:2|".
	 */
	public static String format(String pattern, String[] args) {
		return MessageFormat.format(pattern, (Object[]) args);
	}

	/**
	 * As format(pattern, args); with blankNulls a null argument is written as "" and not "null".
	 */
	public static String format(String pattern, boolean blankNulls, String[] args) {
		String[] values = new String[args.length];
		for (int i = 0; i < args.length; i++) {
			values[i] = blankNulls && args[i] == null ? "" : args[i];
		}
		return format(pattern, values);
	}

	/**
	 * The game hall's launch intent; null when it is not installed.
	 */
	public static Intent getGameHallIntent(Context context) {
		return context.getPackageManager().getLaunchIntentForPackage(GAME_HALL_PACKAGE);
	}

	public static boolean isGameHallInstalled(Context context) {
		try {
			context.getPackageManager().getPackageInfo(GAME_HALL_PACKAGE, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static Intent buildInstallIntent(File apk) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return intent;
	}

	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * True when Wi-Fi and the mobile network are both connected.
	 */
	public static boolean hasMultipleNetworks(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		NetworkInfo mobile = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		return wifi != null && wifi.isConnected() && mobile != null && mobile.isConnected();
	}

	/**
	 * Nothing in the tree blocks the default billing dialog.
	 */
	public static boolean isBlocked() {
		return false;
	}

	/**
	 * The IMEI is the device id as it is.
	 */
	public static String toDeviceId(String imei) {
		return imei;
	}

	/**
	 * No id source between the Wi-Fi MAC and android_id here: null, so android_id is used.
	 */
	public static String getFallbackId() {
		return null;
	}
}
