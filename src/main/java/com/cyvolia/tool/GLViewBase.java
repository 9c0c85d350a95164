/*
 * Renders a game on a SurfaceView with its own EGL context and render thread instead of
 * GLSurfaceView. surfaceCreated starts a thread whose run sets up EGL and GL state, then repeats
 * drawFrame and buffer swaps at a target rate. The loop ends when surfaceDestroyed clears mRunning
 * and joins the thread, after run has called EndEGL. Size changes are handed over under a lock and
 * applied on the next frame, along with a texture reload if a surface was lost.
 */
package com.cyvolia.tool;

import android.app.Activity;
import android.content.Context;
import android.opengl.GLU;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.Vector;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGL11;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

public abstract class GLViewBase extends SurfaceView implements SurfaceHolder.Callback,
		Runnable {

	/**
	 * Game resolution in game units; Resize uses their ratio, so 800/480 gives x from -1.667 to
	 * 1.667.
	 */
	public static float game_screen_w = 800;
	public static float game_screen_h = 480;
	public static float screen_w;
	public static float screen_h;
	public static GL10 gl;

	public static float UnitPixel;

	public static float Game_UnitPixel_x;
	public static float Game_UnitPixel_y;

	public static float mShow_Centre_x = 0;
	public static float mShow_Centre_y = 0;
	public static float mShow_Centre_z = 0;

	public static float mEye_Centre_x = 0;
	public static float mEye_Centre_y = 0;
	public static float mEye_Centre_z = 0;

	public static float mTounch_x;
	public static float mTounch_y;
	public static float mScalef = 0.72f;

	public static boolean mTounch_Down = false;
	public static boolean mTounch_Up = false;
	public static boolean mTounch_Move = false;

	/**
	 * Set when a surface is destroyed; loadTexResource rebuilds textures only while it is set,
	 * then clears it.
	 */
	public static boolean mSurfaceDestory = false;

	/**
	 * Textures found by name in getTexture and re-created by loadTexResource.
	 */
	public static Vector<Texture> mGameTexResource = new Vector<Texture>();

	public static boolean mScreenResize;

	public static final int NoBlend = 2;
	public static final int AlphaBlend = 0;
	public static final int NoAlphaBlend = 1;
	public static final int LightBlend = 3;

	private float mUnit_pixel;
	protected boolean mRunning;

	// 处理跳帧
	protected Thread th;
	private boolean IsPrintFps = false;
	private int PrintPattern = 0;
	boolean cc=false;

	protected EGLSurface eglSurface; // 渲染画面
	protected EGLContext eglContext; // 渲染器
	protected EGLDisplay eglDisplay; // 渲染目标
	protected EGL10 egl;
	
	protected SurfaceHolder sHolder;

	private int fps;
	protected ViewAnimator animator;
	

	/**
	 * Defaults to 30 fps, with the time of each frame printed (pattern 0).
	 */
	public GLViewBase(Context c) {
		this(c, 30, true, 0);
	}
	

	public GLViewBase(Context c, int fps, boolean isPrintFps, int printPattern) {
		super(c);
		this.IsPrintFps = isPrintFps;
		this.PrintPattern = printPattern;
		this.sHolder = getHolder();
		this.sHolder.addCallback(this);
		this.sHolder.setType(SurfaceHolder.SURFACE_TYPE_GPU);
		this.fps = fps;
		System.out.println("surface---->重新启动");
	}
	
	public GLViewBase(Context c, AttributeSet attr) {
		this(c, 30, true, 0, attr);
	}

	public GLViewBase(Context c, int fps, boolean isPrintFps, int printPattern,
			AttributeSet attr) {
		super(c, attr);
		this.IsPrintFps = isPrintFps;
		this.PrintPattern = printPattern;
		this.sHolder = getHolder();
		this.sHolder.addCallback(this);
		this.sHolder.setType(SurfaceHolder.SURFACE_TYPE_GPU);
		this.fps = fps;
		System.out.println("surface---->重新启动");
	}
	
	
	@Override
	protected void onAttachedToWindow() {
		// animator is optional; it runs only while the view is attached to a window.
		if(this.animator!=null){
			this.animator.start();
		}
		super.onAttachedToWindow();
	}

	@Override
	protected void onDetachedFromWindow() {
		if(this.animator!=null){
			this.animator.stop();
		}
		super.onDetachedFromWindow();
	}



	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		// Locked together with the read in run, so the render thread never pairs a width from one
		// change with a height from another; mScreenResize makes the next frame apply them.
		synchronized (this) {
			screen_w = width;
			screen_h = height;
			mScreenResize = true;
		}
		System.out.println("surface---->change");
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Each new surface starts a fresh render thread; surfaceDestroyed joins it before the
		// surface is gone. The run flag is raised here, before the thread starts, so a stop
		// requested before the loop begins is not overwritten.
		mRunning = true;
		this.th = new Thread(this);
		th.start();
		System.out.println("surface---->create");
	}

	public void surfaceDestroyed(SurfaceHolder holder) {

		mRunning = false;
		try {
			// Blocks until run leaves its loop and EndEGL releases the surface, so EGL is no
			// longer using it when this callback returns.
			th.join();
		} catch (InterruptedException e) {
		}
		th = null;
		mSurfaceDestory = true;
		System.out.println("surface---->destory");

	}

	/**
	 * Converts to game coordinates offset by the eye centre; unlike GLView, no map scaling is
	 * applied.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		mTounch_x = Utils.GLTounchCoordinate_X(event.getX()) + mEye_Centre_x;
		mTounch_y = Utils.GLTounchCoordinate_Y(event.getY()) + mEye_Centre_y;

		TouchEvent(event);
		return true;
	}

	/**
	 * Must run on the render thread, because eglMakeCurrent binds the context to the calling
	 * thread. Requests RGB565 colour with a 16-bit depth buffer and takes the first matching
	 * config.
	 */
	public void InitializationEGL() {

		// 获取EGL对象
		egl = (EGL10) EGLContext.getEGL();
		// 获取EGL渲染输出
		eglDisplay = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);

		// EGL版本
		int[] version = new int[2];
		// 初始化EGL
		egl.eglInitialize(eglDisplay, version);

		// 配置渲染目标
		int[] configSpec = { EGL10.EGL_RED_SIZE, 5, EGL10.EGL_GREEN_SIZE, 6,
				EGL10.EGL_BLUE_SIZE, 5, EGL10.EGL_DEPTH_SIZE, 16, EGL10.EGL_NONE };
		// 渲染目标类型
		EGLConfig[] configs = new EGLConfig[1];
		int[] num_config = new int[1];
		// 选择渲染目标
		egl.eglChooseConfig(eglDisplay, configSpec, configs, 1, num_config);
		// 获取渲染目标配置
		EGLConfig config = configs[0];

		// 创建环境渲染器
		eglContext = egl.eglCreateContext(eglDisplay, config,
				EGL10.EGL_NO_CONTEXT, null);
		// 创渲染画面
		eglSurface = egl.eglCreateWindowSurface(eglDisplay, config, sHolder,
				null);
		// 设置EGLSurface为当前的背景，在gl渲染前调用
		egl.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext);
		// EGLContext传递属性
		gl = (GL10) eglContext.getGL();
	}

	/**
	 * Unbinds the context before destroying the surface and context, then terminates the display;
	 * run calls this on the same thread after its loop.
	 */
	public void EndEGL() {
		// 取消渲染
		egl.eglMakeCurrent(eglDisplay, EGL10.EGL_NO_SURFACE,
				EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
		// 销毁
		egl.eglDestroySurface(eglDisplay, eglSurface);
		egl.eglDestroyContext(eglDisplay, eglContext);
		egl.eglTerminate(eglDisplay);
	}

	public abstract void TouchEvent();

	public abstract void TouchEvent(MotionEvent event);

	public abstract void logic(GL10 gl);

	public abstract void ondrawFrame(GL10 gl);

	public abstract void Destory(GL10 gl);

	public void run() {

		InitializationEGL();
		InitializationGL(gl);

		// Target milliseconds per frame with integer division, so 30 fps gives 33; an fps of 0 or
		// less leaves -1, which no frame time is below, so the loop never sleeps.
		int delta = -1;
		if (fps > 0) {
			delta = 1000 / fps;
		}
		int w, h;
		long sTime = System.currentTimeMillis();
		while (mRunning) {
			synchronized (this) {
				w = (int) screen_w;
				h = (int) screen_h;
			}
			sTime = System.currentTimeMillis();
			drawFrame(gl, w, h);
			egl.eglSwapBuffers(eglDisplay, eglSurface);
			// If the swap reports a lost context, finishes the hosting Activity, when the context
			// is one.
			if (egl.eglGetError() == EGL11.EGL_CONTEXT_LOST) {
				Context c = getContext();
				if (c instanceof Activity) {
					System.out.println("c---------》对象消除");
					((Activity) c).finish();
				}
			}
			sTime = System.currentTimeMillis() - sTime;
			

			
			
			// 帧频
			if (IsPrintFps && PrintPattern == 0) {
				System.out.println("帧频:*********" + sTime);
			}

			// sTime now holds this frame's duration. The loop sleeps for the rest of the interval,
			// e.g. a 10 ms frame at 33 sleeps 23; otherwise the frame overran and pattern 1
			// reports it.
			if (sTime < delta) {
				try {
					Thread.sleep(delta - sTime);
				} catch (InterruptedException ex) {
					ex.printStackTrace();
				}
			} else if (IsPrintFps && PrintPattern == 1) {
				System.out.println("跳帧:-----" + sTime);
			}
		}
		EndEGL();
	}

	private void drawFrame(GL10 gl, int w, int h) {

		// Resize and the texture reload run here on the render thread, which owns the GL context,
		// before input, logic and drawing.
		if (mScreenResize) {
			Resize(gl, w, h);
			loadTexResource(gl);
			mScreenResize = false;
		}

		TouchEvent();
		logic(gl);
		BiginRenderer(gl);
		ondrawFrame(gl);

	}

	protected void Resize(GL10 gl, int w, int h) {

		mUnit_pixel = 480;

		float ratio = game_screen_w / game_screen_h;

		// UnitPixel becomes 1/240, so 480 of it span the 2-unit height of the projection below.
		UnitPixel = 1 / (mUnit_pixel / 2);

		// Screen pixels per game unit, e.g. 1280x720 over 800x480 gives 1.6 and 1.5.
		Game_UnitPixel_x = screen_w / game_screen_w;
		Game_UnitPixel_y = screen_h / game_screen_h;

		gl.glViewport(0, 0, w, h);

		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		gl.glOrthof(-ratio, ratio, -1, 1, 8, 100);
	}

	protected void InitializationGL(GL10 gl) {
		gl.glDisable(GL10.GL_DITHER);

		gl.glEnable(GL10.GL_POINT_SMOOTH);
		gl.glEnable(GL10.GL_LINE_SMOOTH);

		gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_FASTEST);

		gl.glClearColor(0, 0, 0, 0);

		gl.glEnable(GL10.GL_DEPTH_TEST);
		gl.glDepthFunc(GL10.GL_LEQUAL);
		gl.glClearDepthf(1.0f);

		gl.glEnable(GL10.GL_CULL_FACE);
		gl.glShadeModel(GL10.GL_SMOOTH);
		gl.glFrontFace(GL10.GL_CCW);
	}

	public void BiginRenderer(GL10 gl) {
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);

		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
		GLU.gluLookAt(gl, Utils.GLCoordinate_X(mEye_Centre_x),
				Utils.GLCoordinate_Y(mEye_Centre_y), 10,
				Utils.GLCoordinate_X(mEye_Centre_x),
				Utils.GLCoordinate_Y(mEye_Centre_y), 0, 0, 1, 0);

		gl.glTranslatef(Utils.GLCoordinate_X(mShow_Centre_x),
				Utils.GLCoordinate_Y(mShow_Centre_y), -1);
		// Blending is switched back on every frame, so Blendtype's NoBlend lasts only until the
		// next BiginRenderer.
		gl.glEnable(GL10.GL_BLEND);
	}

	/**
	 * NoBlend turns blending off and depth testing on; LightBlend adds the source colour unscaled
	 * over the destination scaled by one minus source alpha; unknown types change nothing.
	 */
	public static void Blendtype(int type, GL10 gl) {
		switch (type) {
		case GLViewBase.AlphaBlend:
			gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			break;
		case GLViewBase.NoAlphaBlend:
			gl.glBlendFunc(GL10.GL_ONE_MINUS_SRC_COLOR, GL10.GL_ONE_MINUS_SRC_ALPHA);
			break;
		case GLViewBase.NoBlend:
			gl.glDisable(GL10.GL_BLEND);
			gl.glEnable(GL10.GL_DEPTH_TEST);
			break;
		case GLViewBase.LightBlend:
			gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
			break;
		}
	}

	public void loadTexResource(GL10 gl) {

		// Returns early unless a surface was lost, so the first surface does not reload.
		if (!mSurfaceDestory) {
			return;
		}

		for (int i = 0; i < mGameTexResource.size(); i++) {
			Texture tex = mGameTexResource.elementAt(i);

			// Each texture is rebuilt in the current context from its own stored name.
			tex.InviTexture(gl, tex.mTexName);
		}

		mSurfaceDestory = false;
	}
	
	
	/**
	 * Linear search in registration order: returns the first texture with that name, or null if
	 * none matches.
	 */
	public static Texture getTexture(String name){
		
		for(int i=0;i<mGameTexResource.size();i++){
			Texture tex=mGameTexResource.elementAt(i);
			if(tex.mTexName.equals(name)){
				return tex;
			}
		}
		
		return null;
	}

}
