package com.cyvolia.tool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.cyvolia.Display.UnitDisplayPiece;
import com.cyvolia.Manager.ManageRecoverPool;
import com.cyvolia.activity.Main;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

/**
 * Static helpers: wire bytes (little-endian, through ByteConvert), design-to-GL coordinates,
 * quad buffers, hit tests, random numbers and texture upload.
 * Design coordinates are centred on the screen with y up; one design pixel is GLViewBase.UnitPixel
 * GL units. Quads have six vertices in the corner order of RenderTexture.VertexBufferData.
 */
public class Utils {

	private static Random random = new Random();

	// ///////////////////////////////////////////////////////// 字节读写（小端） /////////////////////////////////////////////////////////

	/** Reads a little-endian int of len bytes (4, or 2 for a signed short) at pos. */
	public static int Read_byte_int(byte[] b, int pos, int len)
	{
		if (len == 2) {
			return ByteConvert.bytesToShort(b, pos);
		}
		return ByteConvert.bytesToInt(b, pos);
	}

	public static short Read_byte_short(byte[] b, int pos, int len)
	{
		return ByteConvert.bytesToShort(b, pos);
	}

	public static String Read_byte_str(byte[] b, int pos, int len)
	{
		return ByteConvert.Read_byte_str(b, pos, len);
	}

	public static byte[] toLH_int(int n)
	{
		return ByteConvert.intToBytes(n);
	}

	public static byte[] toLH_short(short n)
	{
		return ByteConvert.shortToBytes(n);
	}

	public static byte[] toLH_Str(String str, int n)
	{
		return ByteConvert.toLH_Str(str, n);
	}

	// ///////////////////////////////////////////////////////// 坐标 /////////////////////////////////////////////////////////

	public static float GLCoordinate_X(float x)
	{
		return x * GLViewBase.UnitPixel;
	}

	public static float GLCoordinate_Y(float y)
	{
		return y * GLViewBase.UnitPixel;
	}

	public static float GlPixelLength(float length)
	{
		return length * GLViewBase.UnitPixel;
	}

	/** Screen pixel x to design x, origin at the screen centre. */
	public static float GLTounchCoordinate_X(float x)
	{
		return x / GLViewBase.Game_UnitPixel_x - GLViewBase.game_screen_w / 2;
	}

	/** Screen pixel y (down) to design y (up), origin at the screen centre. */
	public static float GLTounchCoordinate_Y(float y)
	{
		return GLViewBase.game_screen_h / 2 - y / GLViewBase.Game_UnitPixel_y;
	}

	public static float GLTransformCoordinate_X(float x)
	{
		return GLCoordinate_X(x);
	}

	public static float GLTransformCoordinate_Y(float y)
	{
		return GLCoordinate_Y(y);
	}

	// ///////////////////////////////////////////////////////// 缓冲区 /////////////////////////////////////////////////////////

	private static FloatBuffer toFloatBuffer(float[] data)
	{
		FloatBuffer buffer = ManageRecoverPool.CreateFloatBuffer(data.length);
		buffer.put(data);
		buffer.position(0);
		return buffer;
	}

	/** Texture coordinates of the pixel rectangle (x,y,w,h) of a texW x texH image, six vertices. */
	private static float[] getTexVertexData(float x, float y, float w, float h, float texW, float texH, boolean mirrorX, boolean mirrorY)
	{
		float u0 = x / texW, u1 = (x + w) / texW;
		float v0 = y / texH, v1 = (y + h) / texH;
		if (mirrorX) {
			float t = u0; u0 = u1; u1 = t;
		}
		if (mirrorY) {
			float t = v0; v0 = v1; v1 = t;
		}
		return new float[] {
				u0, v1,
				u1, v0,
				u0, v0,
				u0, v1,
				u1, v1,
				u1, v0 };
	}

	public static FloatBuffer getRectFloatBuffer(float x, float y, float w, float h, Texture tex)
	{
		return toFloatBuffer(getTexVertexData(x, y, w, h, tex.mTix_w, tex.mTix_h, false, false));
	}

	public static FloatBuffer getRectFloatBuffer(float x, float y, float w, float h, float texW, float texH)
	{
		return toFloatBuffer(getTexVertexData(x, y, w, h, texW, texH, false, false));
	}

	public static FloatBuffer getMatrixxRectFloatBuffer(float x, float y, float w, float h, Texture tex)
	{
		return toFloatBuffer(getTexVertexData(x, y, w, h, tex.mTix_w, tex.mTix_h, true, false));
	}

	public static FloatBuffer getMatrixxRectFloatBuffer(float x, float y, float w, float h, float texW, float texH)
	{
		return toFloatBuffer(getTexVertexData(x, y, w, h, texW, texH, true, false));
	}

	public static FloatBuffer getMatrixyRectFloatBuffer(float x, float y, float w, float h, Texture tex)
	{
		return toFloatBuffer(getTexVertexData(x, y, w, h, tex.mTix_w, tex.mTix_h, false, true));
	}

	public static float[] getTexVertexFloatBuffer(float x, float y, float w, float h, Texture tex)
	{
		return getTexVertexData(x, y, w, h, tex.mTix_w, tex.mTix_h, false, false);
	}

	public static float[] getTexVertexFloatBuffer(float x, float y, float w, float h, float bmpW, float bmpH)
	{
		return getTexVertexData(x, y, w, h, bmpW, bmpH, false, false);
	}

	public static float[] getTexVertexFloatBuffer_Max_x(float x, float y, float w, float h, Texture tex)
	{
		return getTexVertexData(x, y, w, h, tex.mTix_w, tex.mTix_h, true, false);
	}

	/** Six vertices (x,y,z) of a quad of half size (halfW,halfH) centred at (x,y). */
	public static float[] getVertexFloatBufferData(float halfW, float halfH, float z, float x, float y)
	{
		float l = GLCoordinate_X(x - halfW), r = GLCoordinate_X(x + halfW);
		float b = GLCoordinate_Y(y - halfH), t = GLCoordinate_Y(y + halfH);
		return new float[] {
				l, b, z,
				r, t, z,
				l, t, z,
				l, b, z,
				r, b, z,
				r, t, z };
	}

	/** Quad of half size (halfW,halfH) centred on the origin, z 0. */
	public static FloatBuffer getRectFloatBuffer1(float halfW, float halfH)
	{
		return toFloatBuffer(getVertexFloatBufferData(halfW, halfH, 0, 0, 0));
	}

	/** Vertex count of the line loop built by getRectVertexFloatbuffer for a w x h cell grid. */
	public static int getDrawRectVertexNumber(int w, int h)
	{
		return 2 * (h + 1) + 2 * (w + 1);
	}

	/**
	 * One line loop over a w x h cell grid starting at (x,y), cell axes (ux0,ux1) and (uy0,uy1):
	 * the row lines back and forth, then the column lines back and forth.
	 */
	public static FloatBuffer getRectVertexFloatbuffer(float x, float y, float z, float ux0, float ux1,
			float uy0, float uy1, int w, int h)
	{
		float[] data = new float[getDrawRectVertexNumber(w, h) * 3];
		int n = 0;
		for (int j = 0; j <= h; j++) {
			int a = (j % 2 == 0) ? 0 : w;
			n = putGridPoint(data, n, x, y, z, ux0, ux1, uy0, uy1, a, j);
			n = putGridPoint(data, n, x, y, z, ux0, ux1, uy0, uy1, w - a, j);
		}
		boolean right = (h % 2 == 0);
		for (int k = 0; k <= w; k++) {
			int i = right ? w - k : k;
			int a = (k % 2 == 0) ? h : 0;
			n = putGridPoint(data, n, x, y, z, ux0, ux1, uy0, uy1, i, a);
			n = putGridPoint(data, n, x, y, z, ux0, ux1, uy0, uy1, i, h - a);
		}
		return toFloatBuffer(data);
	}

	private static int putGridPoint(float[] data, int n, float x, float y, float z, float ux0, float ux1,
			float uy0, float uy1, int i, int j)
	{
		data[n++] = GLCoordinate_X(x + i * ux0 + j * uy0);
		data[n++] = GLCoordinate_Y(y + i * ux1 + j * uy1);
		data[n++] = z;
		return n;
	}

	// ///////////////////////////////////////////////////////// 碰撞 /////////////////////////////////////////////////////////

	/** Point inside the rectangle with corners (x1,y1) and (x2,y2), edges included. */
	public static boolean inRectangle(float px, float py, float x1, float y1, float x2, float y2)
	{
		return px >= Math.min(x1, x2) && px <= Math.max(x1, x2)
				&& py >= Math.min(y1, y2) && py <= Math.max(y1, y2);
	}

	public static boolean inRectangle(float px, float py, RenderTexture rt)
	{
		return inRectangle(px, py, rt, 0, 0);
	}

	/** As inRectangle(px,py,rt) with the rectangle grown by dx on the left and right, dy on top and bottom. */
	public static boolean inRectangle(float px, float py, RenderTexture rt, int dx, int dy)
	{
		return inRectangle(px, py, rt.mCentre_x - rt.mWidth / 2 - dx, rt.mCentre_y + rt.mHeight / 2 + dy,
				rt.mCentre_x + rt.mWidth / 2 + dx, rt.mCentre_y - rt.mHeight / 2 - dy);
	}

	/** The piece's centre is its vertex data position plus its vector; mDraw_w/h are half sizes. */
	public static boolean inRectangle(float px, float py, UnitDisplayPiece piece)
	{
		float cx = piece.mVertexData.mDraw_x + piece.Vector_x;
		float cy = piece.mVertexData.mDraw_y + piece.Vector_y;
		return inRectangle(px, py, cx - piece.mVertexData.mDraw_w, cy + piece.mVertexData.mDraw_h,
				cx + piece.mVertexData.mDraw_w, cy - piece.mVertexData.mDraw_h);
	}

	public static boolean inRectangle(RectF rect, float px, float py)
	{
		return inRectangle(px, py, rect.left, rect.top, rect.right, rect.bottom);
	}

	public static boolean inRectangle(Rect rect, float px, float py)
	{
		return inRectangle(px, py, rect.left, rect.top, rect.right, rect.bottom);
	}

	/** The w x h rectangle centred at (x,y) overlaps rect. */
	public static boolean collise(RectF rect, float x, float y, float w, float h)
	{
		return x - w / 2 <= Math.max(rect.left, rect.right) && x + w / 2 >= Math.min(rect.left, rect.right)
				&& y - h / 2 <= Math.max(rect.top, rect.bottom) && y + h / 2 >= Math.min(rect.top, rect.bottom);
	}

	public static boolean inCircleangle(float px, float py, RenderTexture rt, int r)
	{
		float dx = px - rt.mCentre_x;
		float dy = py - rt.mCentre_y;
		return dx * dx + dy * dy <= r * r;
	}

	// ///////////////////////////////////////////////////////// 随机 /////////////////////////////////////////////////////////

	/** Random int in [0, n). */
	public static int nextInt(int n)
	{
		return random.nextInt(n);
	}

	/** True with the given chance in percent. */
	public static boolean probability(int percent)
	{
		return random.nextInt(100) < percent;
	}

	// ///////////////////////////////////////////////////////// 纹理 /////////////////////////////////////////////////////////

	/** Uploads the bitmap as a new GL texture and records its name and size in t. */
	public static void initTexture(GL10 gl, Bitmap bitmap, Texture t)
	{
		gl.glGenTextures(1, t.textures, 0);
		t.mTixrId = t.textures[0];
		gl.glBindTexture(GL10.GL_TEXTURE_2D, t.mTixrId);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
		Bitmap rgba = bitmap.getConfig() == Bitmap.Config.ARGB_8888 ? bitmap : bitmap.copy(Bitmap.Config.ARGB_8888, false);
		ByteBuffer pixels = ByteBuffer.allocateDirect(rgba.getByteCount());
		pixels.order(ByteOrder.nativeOrder());
		rgba.copyPixelsToBuffer(pixels);
		pixels.position(0);
		gl.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, rgba.getWidth(), rgba.getHeight(), 0,
				GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, pixels);
		t.mTix_w = bitmap.getWidth();
		t.mTix_h = bitmap.getHeight();
	}

	/** Decodes the asset (png, jpg, or .lhs which holds PNG bytes) and uploads it into t. */
	public static void initTexture(GL10 gl, String assetPath, Texture t)
	{
		try {
			InputStream in = Main.main.getAssets().open(assetPath);
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			initTexture(gl, bitmap, t);
			bitmap.recycle();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	// ///////////////////////////////////////////////////////// 网络 /////////////////////////////////////////////////////////

	public static boolean isNetworkConnected(Context context)
	{
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
