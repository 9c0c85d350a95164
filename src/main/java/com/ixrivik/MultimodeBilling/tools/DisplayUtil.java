package com.ixrivik.MultimodeBilling.tools;

import android.content.Context;

/**
 * Converts dialog sizes to pixels. Building an instance stores the screen density that the static
 * conversions use; it stays 1.0 until then.
 */
public class DisplayUtil {
	private static float density = 1.0F;

	public DisplayUtil(Context context) {
		density = context.getResources().getDisplayMetrics().density;
	}

	public static int dip2px(float dip) {
		return (int) (dip * density + 0.5F);
	}

	public static int dipToPx(float dip) {
		return dip2px(dip);
	}

	/** Sizes taken from the screen are already in pixels and stay as they are. */
	public static int scalePx(int px) {
		return px;
	}
}
