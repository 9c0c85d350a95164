/*
 * Wraps one Canvas and a shared Paint to fill and clip rectangles anchored at the origin and to
 * draw ScaledImage bitmaps. Paint settings carry over between calls, so resetColor and drawBitmap
 * change what later draws use.
 */
package cn.cmgame.billing.device;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Region;

/**
 * 绘制类，封装了一些常用的绘制逻辑。
 */
public final class CanvasDrawer {

	/** 标准画笔*/
	private Paint paint = new Paint();

	/** 画图对象*/
	private Canvas canvas;

	private Bitmap bitmap;

	/** 边缘描绘笔*/
	Paint strokePaint;

	/**
	 * 构造函数
	 * @param canvas 画图对象
	 */
	public CanvasDrawer(Canvas canvas, Bitmap b) {
		this.canvas = canvas;
		bitmap = b;
		// The canvas state is saved first; strokePaint then copies the standard paint's settings
		// and switches to outline style.
		canvas.save();
		strokePaint = new Paint(paint);
		strokePaint.setStyle(Paint.Style.STROKE);
	}

	public final void resetColor() {
		paint.setColor(Color.BLACK);
	}

	/**
	 * 画一个填充实色的矩形。
	 */
	public final void drawRectangle(int rectWidth, int rectHeight) {
		canvas.drawRect(0, 0, rectWidth + 0, rectHeight + 0, paint);
	}

	/**
	 * 截取指定尺寸大小的右下角坐标的区域。
	 */
	public final void clipRectangle(int width, int height) {
		// REPLACE discards any earlier clip, so drawing is limited to exactly
		// (0,0)-(width,height); for example, 240 by 320 keeps only that top-left area.
		canvas.clipRect(0, 0, width + 0, height + 0, Region.Op.REPLACE);
	}

	/**
	 * 画图片。
	 * @param image 图片
	 * @param anchor 锚点，决定画笔的文字对齐方式（左对齐、居中、右对齐）。
	 */
	public final void drawBitmap(ScaledImage image, int xCoord, int yCoord, int anchor) {
		if (image == null || image.getBitmap() == null) {
			return;
		}
		// Only the listed anchors change the paint, and each sets text size 22: 20 gives left, 64
		// centre, 24 right. Any other anchor leaves the alignment as it was.
		if (anchor == 4 || anchor == 20 || anchor == 6) {
			paint.setTextAlign(Paint.Align.LEFT);
			paint.setTextSize(22);
		} else if (anchor == 64 || anchor == 80) {
			paint.setTextAlign(Paint.Align.CENTER);
			paint.setTextSize(22);
		} else if (anchor == 8 || anchor == 24) {
			paint.setTextAlign(Paint.Align.RIGHT);
			paint.setTextSize(22);
		}
		// The draw position is stored on the image so callers can read back where it was last
		// drawn.
		image.setX(xCoord);
		image.setY(yCoord);
		Bitmap bitmap = image.getBitmap();
		canvas.drawBitmap(bitmap, xCoord, yCoord, paint);
	}

}
