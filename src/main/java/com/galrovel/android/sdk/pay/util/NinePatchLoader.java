/*
 * Builds a NinePatchDrawable from an image in the app's assets, taking the stretch data from the
 * nine-patch chunk embedded in the decoded bitmap.
 */
package com.galrovel.android.sdk.pay.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;

import java.io.IOException;
import java.io.InputStream;

public final class NinePatchLoader {

	public static Drawable createNinePatch(Context context, String path) {

		InputStream is;
		try {
			is = context.getAssets().open(path);
		} catch (IOException e) {
			e.printStackTrace();
			is = null;
		}
		Bitmap bitmap = BitmapFactory.decodeStream(is);
		// The chunk is present only when the asset is a compiled nine-patch image; a plain PNG
		// yields null here.
		byte[] chunk = bitmap.getNinePatchChunk();
		NinePatch np = new NinePatch(bitmap, chunk, null);
		Drawable d = new NinePatchDrawable(context.getResources(), np);
		if (is != null) {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return d;
	}
}
