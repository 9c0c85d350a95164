package com.ixrivik.MultimodeBilling.tools;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * BackgroundTools under the names PaymentDialog uses.
 */
public class LayoutStyler extends BackgroundTools {
	public static void styleBody(LinearLayout layout) {
		setContentBackground(layout);
	}

	public static void styleHeader(RelativeLayout layout) {
		setTitleBackground(layout);
	}
}
