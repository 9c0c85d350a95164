package com.ixrivik.MultimodeBilling.tools;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * Backgrounds of the payment dialogs: a white body with rounded corners under a blue title bar.
 */
public class BackgroundTools {
	public static void setContentBackground(LinearLayout layout) {
		GradientDrawable drawable = new GradientDrawable();
		drawable.setCornerRadius(10);
		drawable.setColor(Color.WHITE);
		layout.setBackgroundDrawable(drawable);
	}

	public static void setTitleBackground(RelativeLayout layout) {
		GradientDrawable drawable = new GradientDrawable();
		drawable.setCornerRadii(new float[] { 10, 10, 10, 10, 0, 0, 0, 0 });
		drawable.setColor(Color.rgb(0, 130, 217));
		layout.setBackgroundDrawable(drawable);
	}
}
