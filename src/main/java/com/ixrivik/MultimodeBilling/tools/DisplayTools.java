package com.ixrivik.MultimodeBilling.tools;

import android.content.Context;

/**
 * DisplayUtil under the name PurchaseConfirmDialog uses.
 */
public class DisplayTools extends DisplayUtil {
	public DisplayTools(Context context) {
		super(context);
	}
}
