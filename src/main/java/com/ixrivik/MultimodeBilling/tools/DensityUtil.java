package com.ixrivik.MultimodeBilling.tools;

import android.content.Context;

/**
 * DisplayUtil under the name PaymentDialog uses.
 */
public class DensityUtil extends DisplayUtil {
	public DensityUtil(Context context) {
		super(context);
	}

	public static int scaleToScreen(int px) {
		return scalePx(px);
	}
}
