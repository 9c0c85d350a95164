package com.galrovel.android.sdk.pay.util;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

//按钮的按下、获得焦点及普通状态的背景
public final class StateDrawableFactory 
{
	public static Drawable createStateDrawable(Drawable normal, Drawable pressed, Drawable focused) 
	{
		StateListDrawable drawable = new StateListDrawable();
		drawable.addState(new int[] { android.R.attr.state_pressed }, pressed);
		drawable.addState(new int[] { android.R.attr.state_focused }, focused);
		drawable.addState(new int[0], normal);
		return drawable;
	}
}
