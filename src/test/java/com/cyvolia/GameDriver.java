package com.cyvolia;

import static org.robolectric.Shadows.shadowOf;

import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.cyvolia.Message.MsgData;
import com.cyvolia.activity.Main;
import com.cyvolia.tool.GLView;
import com.cyvolia.view.GLMenuScreen;
import com.cyvolia.view.GameScreen;
import com.cyvolia.view.RenderLoginView;
import com.cyvolia.view.RenderObject;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.function.BooleanSupplier;

import javax.microedition.khronos.opengles.GL10;

import standin.GameServer;
import standin.StandInGl10;

/**
 * Test helper for the start and the job tests: starts the stand-in server and points the client at
 * it, launches Main in Robolectric, drives the game's own renderer frame by frame (main looper
 * idled after each frame) and taps the GL view at design coordinates (800x480, origin at the
 * screen centre, y up).
 */
public class GameDriver
{
	public final GameServer server;
	public Main main;
	private GLSurfaceView.Renderer mRenderer;
	private final GL10 mGl = new StandInGl10();

	public GameDriver() throws Exception
	{
		server = new GameServer();
		MsgData.LoginServerIP = server.host();
		MsgData.LoginServerPort = server.port();
	}

	/** Once per JVM (surefire forks one per test class): the game keeps its screens in statics. */
	public GameDriver launch() throws Exception
	{
		if (GameScreen.getIntance() != null)
		{
			throw new IllegalStateException("Main was already launched in this JVM: one launch per test class");
		}
		// Robolectric's MediaPlayer plays nothing but wants media info for every source.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		main = Robolectric.buildActivity(Main.class).setup().get();
		mRenderer = (GLSurfaceView.Renderer) GLView.class.getField("render").get(null);
		mRenderer.onSurfaceCreated(mGl, null);
		mRenderer.onSurfaceChanged(mGl, 800, 480);
		return this;
	}

	public void frame()
	{
		mRenderer.onDrawFrame(mGl);
		shadowOf(Looper.getMainLooper()).idle();
	}

	public void frames(int n)
	{
		for (int i = 0; i < n; i++)
		{
			frame();
		}
	}

	/** Drives frames until the condition holds; false if it still fails after maxFrames. */
	public boolean waitUntil(BooleanSupplier condition, int maxFrames)
	{
		for (int i = 0; i < maxFrames && !condition.getAsBoolean(); i++)
		{
			frame();
		}
		return condition.getAsBoolean();
	}

	public void tap(float x, float y)
	{
		touch(MotionEvent.ACTION_DOWN, x, y);
		frame();
		touch(MotionEvent.ACTION_UP, x, y);
		frame();
	}

	private void touch(int action, float x, float y)
	{
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x + 400, 240 - y, 0);
		GameScreen.getIntance().onTouchEvent(event);
		event.recycle();
	}

	public static boolean onLoginScreen()
	{
		return GameScreen.GameState == GameScreen.GAME_STATE_MENU && GLMenuScreen.State == GLMenuScreen.STATE_LOGIN
				&& GLMenuScreen.getInstance().mViewState == 2 && RenderLoginView.getIntance().ObjectState == RenderObject.STATE_UPDATA;
	}

	/** Login screen's Start button (RenderLoginView: centre (-75, 14)). */
	public void tapStart()
	{
		waitUntil(GameDriver::onLoginScreen, 300);
		tap(-75, 14);
	}

	/** Guest login from launch to the play screen; true once GameScreen.GameState is 2. */
	public boolean loginAsGuest()
	{
		tapStart();
		return waitUntil(() -> GameScreen.GameState == GameScreen.GAME_STATE_PLAY, 1500);
	}

	public void stop()
	{
		MsgData.CloseGameClientSocket();
		server.stop();
	}
}
