/*
 * Runs a game frame loop on a GLSurfaceView against a fixed game resolution. InviGlSurfaceView
 * stores the frame interval and game size, then installs the inner Renderer in continuous mode.
 * Each frame waits out the interval, then calls the subclass hooks around the camera setup. Screen
 * size, camera centres, touch positions and the surface-lost flag live in static GLViewBase fields
 * shared with the rest of the game.
 */
package com.cyvolia.tool;

import android.app.Activity;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.cyvolia.data.MediaData;
import com.cyvolia.view.FightScreen;
import com.cyvolia.view.PlayScreen;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public abstract class GLView extends GLSurfaceView implements SurfaceHolder.Callback,
Runnable {

public static GLView mOwner = null;
public static Renderer render= null;

public static boolean mThreadContrl = true;
public static float mDrawContrl = -20;
private long CountTime;
public Thread mTh;
private float mUnit_pixel;
/**
 * Holds the frame interval in milliseconds, not a rate: 30 fps is stored as 1000 / 30 = 33.33.
 */
private float game_fps;
public SurfaceHolder holder = null;



// 处理跳帧
private boolean IsPrintFps = false;
/**
 * When IsPrintFps is on, 0 prints the time between frames and 1 prints frames whose own work ran
 * past the interval.
 */
private int PrintPattern = 0;
/**
 * Start of the last frame; because it begins at 0, the first frame's wait passes at once.
 */
public long sTime = 0;

private class Renderer implements GLSurfaceView.Renderer {
	public void onDrawFrame(GL10 gl) {
		CountTime = System.currentTimeMillis() - sTime;
		// Busy-waits until a full interval has passed since the last frame began; a frame that
		// started 20 ms ago at a 33.33 ms interval spins about 13 ms more.
		while (CountTime < game_fps) {
			CountTime = System.currentTimeMillis() - sTime;
		}
		sTime = System.currentTimeMillis();

		// Input and logic run before the buffers are cleared and the camera is set; the subclass
		// draws between BiginRenderer and EndRenderer.
		TouchEvent();
		logic(gl);
		BiginRenderer(gl);
		ondrawFrame(gl);
		EndRenderer(gl);
		
		if (IsPrintFps && PrintPattern == 0 && CountTime > game_fps) {
			Log.i("fram", "帧频:-----" + (System.currentTimeMillis() - sTime));
		}
		if (IsPrintFps && PrintPattern == 1
				&& (System.currentTimeMillis() - sTime) > game_fps) {
			Log.i("fram", "跳帧:-----" + (System.currentTimeMillis() - sTime));
		}
		
	}

	public void onSurfaceChanged(GL10 gl, int width, int height) {
		System.out.println("Renderer-----改变");
		
		GLViewBase.screen_w = width;
		GLViewBase.screen_h = height;
		gl.glViewport(0, 0, width, height);

		System.out.println("参数：" + width + "," + height);
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		GLViewBase.UnitPixel = 1;

		// Screen pixels per game unit, e.g. a 1600x960 surface over an 800x480 game size gives 2.
		GLViewBase.Game_UnitPixel_x = GLViewBase.screen_w
				/ GLViewBase.game_screen_w;
		GLViewBase.Game_UnitPixel_y = GLViewBase.screen_h
				/ GLViewBase.game_screen_h;

		System.out.println("UnitPixel:" + GLViewBase.UnitPixel);

		// Projects the game size centred on the origin, x -400..400 and y -240..240 for 800x480;
		// with the eye at z 10 and BiginRenderer's -1 shift, only local z from -89 to 3 falls
		// inside the 8..100 depth range.
		gl.glOrthof(-GLViewBase.game_screen_w / 2, GLViewBase.game_screen_w / 2,
				-GLViewBase.game_screen_h / 2, GLViewBase.game_screen_h / 2, 8, 100);
	}

	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		System.out.println("Renderer-----创建");
		gl.glEnable(GL10.GL_DITHER);

		// 存为全局变量
		GLViewBase.gl = gl;

		gl.glEnable(GL10.GL_POINT_SMOOTH);
		gl.glEnable(GL10.GL_LINE_SMOOTH);
		gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_FASTEST);

		gl.glClearColor(1, 1, 1, 1);

		// 打开深度测试
		gl.glEnable(GL10.GL_DEPTH_TEST);

		// 所作深度测试的类型
		gl.glDepthFunc(GL10.GL_LEQUAL);

		gl.glClearDepthf(1.0f);

		gl.glEnable(GL10.GL_CULL_FACE);

		gl.glShadeModel(GL10.GL_SMOOTH);

		gl.glFrontFace(GL10.GL_CCW);

	}

	/**
	 * Places the camera 10 units along +z from the eye centre, looking toward -z, then shifts the
	 * scene by the show centre, both converted through Utils.
	 */
	public void BiginRenderer(GL10 gl) {
		// 按设置清除缓存
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);

		// 模型投影矩阵
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();

		// 设置视点
		GLU.gluLookAt(gl, Utils.GLCoordinate_X(GLViewBase.mEye_Centre_x),
				Utils.GLCoordinate_Y(GLViewBase.mEye_Centre_y), 10,
				Utils.GLCoordinate_X(GLViewBase.mEye_Centre_x),
				Utils.GLCoordinate_Y(GLViewBase.mEye_Centre_y), 0, 0, 1, 0);

		gl.glTranslatef(Utils.GLCoordinate_X(GLViewBase.mShow_Centre_x),
				Utils.GLCoordinate_Y(GLViewBase.mShow_Centre_y), -1);

		gl.glEnable(GL10.GL_BLEND);

	}

	public void EndRenderer(GL10 gl) {

		Destory(gl);
	}

}

public abstract void TouchEvent();

public abstract void TouchEvent(MotionEvent event);

public abstract void logic(GL10 gl);

public abstract void ondrawFrame(GL10 gl);

public abstract void Destory(GL10 gl);

public GLView(Context context) {
	super(context);
	InviGlSurfaceView(800, 480, 480, MediaData.GameFps, false, 1);
}

public GLView(Activity context, boolean translucent, int depth,
		int stencil) {
	super(context);
}

public void InviGlSurfaceView(float screen_w, float screen_h,
		float Unitpixel, float game_fps, boolean isprintfps,
		int PrintPattern) {

	mUnit_pixel = Unitpixel;
	this.game_fps = 1000 / game_fps;
	this.IsPrintFps = isprintfps;
	this.PrintPattern = PrintPattern;
	GLViewBase.game_screen_w = screen_w;
	GLViewBase.game_screen_h = screen_h;

	holder = getHolder();
	holder.addCallback(this);
	
	render = new Renderer();
	setRenderer(render);

	// 持续渲染
	setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);

}

public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {

	super.surfaceChanged(holder, format, w, h);
	System.out.println("GLSurfaceView---->改变");
}

@Override
public void surfaceCreated(SurfaceHolder holder) {
	super.surfaceCreated(holder);
	System.out.println("GLSurfaceView---->创建");
}

public void surfaceDestroyed(SurfaceHolder holder) {

	super.surfaceDestroyed(holder);
	// Raises the shared flag that GLViewBase.loadTexResource checks, so textures are rebuilt on
	// the next surface.
	GLViewBase.mSurfaceDestory = true;
	System.out.println("GLSurfaceView---->销毁");

}

/**
 * Touch pixels go through Utils to game coordinates offset by the eye centre, then are divided by
 * mScalef into map positions, e.g. 360 at 0.72 gives 500; returning true consumes every event.
 */
public boolean onTouchEvent(MotionEvent event) {
	GLViewBase.mTounch_x = Utils.GLTounchCoordinate_X(event.getX())
			+ GLViewBase.mEye_Centre_x;
	GLViewBase.mTounch_y = Utils.GLTounchCoordinate_Y(event.getY())
			+ GLViewBase.mEye_Centre_y;
	PlayScreen.mTounch_Map_x = GLViewBase.mTounch_x / GLViewBase.mScalef;
	PlayScreen.mTounch_Map_y = GLViewBase.mTounch_y / GLViewBase.mScalef;

	FightScreen.mTounch_Map_x = GLViewBase.mTounch_x / GLViewBase.mScalef;
	FightScreen.mTounch_Map_y = GLViewBase.mTounch_y / GLViewBase.mScalef;
       TouchEvent(event);

	return true;
}

@Override
public void queueEvent(Runnable r) {
	super.queueEvent(r);
}

/**
 * Only AlphaBlend and NoAlphaBlend change the blend function here; any other type leaves it
 * unchanged.
 */
public static void Blendtype(int type, GL10 gl) {
	switch (type) {
	case GLViewBase.AlphaBlend:
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		break;
	case GLViewBase.NoAlphaBlend:
		gl.glBlendFunc(GL10.GL_ONE_MINUS_SRC_COLOR, GL10.GL_ONE_MINUS_SRC_ALPHA);
		break;
	}
}

@Override
public void run() {

	// Skips iterations until the interval passes, then requests a render; it shares sTime and
	// CountTime with onDrawFrame.
	while (mThreadContrl) {

		CountTime = System.currentTimeMillis() - sTime;

		if (CountTime < game_fps) {
			continue;
		}

		// 帧频
		if (IsPrintFps && PrintPattern == 0) {
			System.out.println("帧频:-----" + CountTime);
		}

		// 重新设置系统时间
		sTime = System.currentTimeMillis();

		// 必须定接着调用onDrawFrame
		requestRender();
	
		// 如果是跳帧的帧频
		if (IsPrintFps && PrintPattern == 1) {
			if (System.currentTimeMillis() - sTime > game_fps) {
				System.out.println("跳帧:-----"
						+ (System.currentTimeMillis() - sTime));
			}
		}

	}
}

}
