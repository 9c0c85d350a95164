package com.galrovel.android.sdk.pay.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.io.InputStream;

//从assets读取图片
public final class ImageLoader 
{
	public static Drawable loadDrawable(Context context, String path) 
	{
		Drawable drawable = null;
		try 
		{
			InputStream is = context.getAssets().open(path);
			drawable = Drawable.createFromStream(is, path);
			is.close();
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		return drawable;
	}
}
