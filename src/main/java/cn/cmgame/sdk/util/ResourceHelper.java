/*
 * Looks up the host app's resources by name through Resources.getIdentifier. init must run first;
 * until then, id lookups return 0, getDrawable returns null, and getString returns the name
 * wrapped in "!!" markers.
 */
package cn.cmgame.sdk.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class ResourceHelper {
	private static Resources resources;
	private static String packageName;

	public static int getDrawableId(String name) {
		// getIdentifier returns 0 when no resource has that name and type, and callers treat 0 as
		// not found.
		return resources == null ? 0 : resources.getIdentifier(name, "drawable", packageName);
	}

	public static int getStringId(String name) {
		return resources == null ? 0 : resources.getIdentifier(name, "string", packageName);
	}

	public static String getString(String name) {
		String text;
		if (resources == null) {
			text = "!!" + name + "!!";
		} else {
			int id = getStringId(name);
			// An id of 0 skips resources.getString, which would throw Resources.NotFoundException
			// for that id.
			text = id == 0 ? "" : resources.getString(id);
		}
		return text;
	}

	public static int getStyleId(String name) {
		return resources == null ? 0 : resources.getIdentifier(name, "style", packageName);
	}

	public static Drawable getDrawable(String name) {
		Drawable drawable = null;
		if (resources != null) {
			int id = getDrawableId(name);
			if (id != 0) {
				drawable = resources.getDrawable(id);
			}
		}
		return drawable;
	}

	public static void init(Context context) {
		resources = context.getResources();
		packageName = context.getPackageName();
	}
}
