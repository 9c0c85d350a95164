/*
 * Loads bitmaps from the app assets, scales them by the billing density when each is built, and
 * records where CanvasDrawer last drew them. appContext must be set before loading, and the size
 * getters need a bitmap that has not been recycled.
 */
package cn.cmgame.billing.device;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.cmgame.billing.core.GameBilling;

import java.io.IOException;
import java.io.InputStream;

/**
 * 封装了对图片的缩放逻辑以及图片资源读取方法。
 */
public final class ScaledImage {

	public static Context appContext = null;

	/**
	 * 绘制时记录的位置
	 */
	private int x;
	private int y;
	/** 图片对象*/
	private Bitmap bitmap;

	/**
	 * 加载指定名称的图片文件。
	 * @param imgName 图片文件名
	 * @return 加载后的图片
	 * @throws IOException 文件读取异常
	 */
	public static ScaledImage loadFromAssets(String imgName) throws IOException {
		// Asset paths are relative, so one leading slash is dropped: "/img/a.png" opens
		// "img/a.png".
		if (imgName.startsWith("/")) {
			imgName = imgName.substring(1, imgName.length());
		}

		InputStream is = appContext.getAssets().open(imgName);
		Bitmap b = BitmapFactory.decodeStream(is);
		// A stream the decoder cannot read as an image gives null instead of an exception.
		if (b != null) {
			return new ScaledImage(b);
		} else {
			return null;
		}
	}

	/**
	 * 支持按照屏幕密度对图片按比例尺寸缩放
	 * @param b 原图
	 */
	private ScaledImage(Bitmap b) {
		int width = b.getWidth();
		int height = b.getHeight();
		// Example: a 100x50 image at density 1.5 becomes 150x75. If truncation gives 0 in either
		// size, as 1x1 at 0.5 does, the original bitmap is kept unscaled.
		int defaultWidth = (int) (width * GameBilling.getDensity());
		int defaultHeight = (int) (height * GameBilling.getDensity());

		if (defaultHeight <= 0 || defaultWidth <= 0) {
			bitmap = b;
		} else {
			bitmap = Bitmap.createScaledBitmap(b, defaultWidth, defaultHeight, true);
		}
	}

	/**
	 * 回收图片
	 */
	public final void recycle() {
		// An already recycled bitmap is not recycled twice; afterwards getBitmap returns null and
		// drawBitmap skips the image.
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
			bitmap = null;
		}
		bitmap = null;
	}

	/**
	 * 得到图片对象
	 * @return 图片对象
	 */
	public final Bitmap getBitmap() {
		return bitmap;
	}

	/**
	 * 获取图片的宽度
	 * @return 图片的宽度
	 */
	public final int getWidth() {
		return bitmap.getWidth();
	}

	/**
	 * 获取图片的高度
	 * @return 图片的高度
	 */
	public final int getHeight() {
		return bitmap.getHeight();
	}

	public final void setX(int x) {
		this.x = x;
	}

	public final int getX() {
		return x;
	}

	public final void setY(int y) {
		this.y = y;
	}

	public final int getY() {
		return y;
	}
}
