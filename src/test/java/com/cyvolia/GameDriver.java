package com.cyvolia;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvolia.Build.Build;
import com.cyvolia.Build.ManageBuild;
import com.cyvolia.Message.MsgData;
import com.cyvolia.activity.Main;
import com.cyvolia.data.GameData;
import com.cyvolia.tool.DeviceUuidFactory;
import com.cyvolia.tool.GLView;
import com.cyvolia.tool.GLViewBase;
import com.cyvolia.tool.RenderTexture;
import com.cyvolia.tool.ViewState;
import com.cyvolia.view.DrawBuildPlanUI;
import com.cyvolia.view.DrawEditBuild;
import com.cyvolia.view.GLMenuScreen;
import com.cyvolia.view.GameScreen;
import com.cyvolia.view.PlayScreen;
import com.cyvolia.view.RenderEmbattle;
import com.cyvolia.view.RenderLoginView;
import com.cyvolia.view.RenderObject;
import com.galrovel.R;

import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

import javax.microedition.khronos.opengles.GL10;

import standin.GameServer;
import standin.Player;
import standin.StandInGl10;

/**
 * Test helper for the start and the job tests: starts the stand-in server and points the client at
 * it, launches Main in Robolectric, drives the game's own renderer frame by frame (main looper
 * idled after each frame) and taps the GL view at design coordinates (800x480, origin at the
 * screen centre, y up). The town is drawn in map coordinates: a map point (x, y) shows at design
 * (x * mScalef - eye x, y * mScalef - eye y). Buildings are touched in the middle of one of their
 * cells, the bubble's buttons (DrawEditBuild) sit on a circle of radius 93 round the building, the
 * prompt's OK is at (-85,-100), the plan's OK beside the building (DrawBuildPlanUI).
 */
public class GameDriver
{
	/** Longest wait on the wall clock, on which the game's timers run (ManagerClear's touch lock among them). */
	private static final long WAIT_MILLIS = 10000;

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
		provideMediaInfo();
		main = Robolectric.buildActivity(Main.class).setup().get();
		mRenderer = (GLSurfaceView.Renderer) GLView.class.getField("render").get(null);
		mRenderer.onSurfaceCreated(mGl, null);
		mRenderer.onSurfaceChanged(mGl, 800, 480);
		return this;
	}

	/** Robolectric's MediaPlayer plays nothing but wants media info for every source; it forgets this between tests, and the game changes music on the way. */
	public static void provideMediaInfo()
	{
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
	}

	/** The player the stand-in server holds for this device's guest login: key "{device UUID}", account guest&lt;n&gt;, guid number n, past the newbie guide at mission 19. */
	public Player guest(int n, String name)
	{
		Player p = new Player("{" + DeviceUuidFactory.uuid + "}", "guest" + n, String.format("{00000000-0000-0000-0000-%012d}", n), name);
		p.addMission(19);
		server.players.put(p.key, p);
		return p;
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

	/** Drives frames until the condition holds, for at most ten seconds of the wall clock; false if it still fails. */
	public boolean waitFor(BooleanSupplier condition)
	{
		long end = System.currentTimeMillis() + WAIT_MILLIS;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end)
		{
			frame();
		}
		return condition.getAsBoolean();
	}

	/** Waits until the game takes touches again: ManagerClear locks them while a request is out and for 400 ms after the reply. */
	public void touchOpen()
	{
		assertTrue("touch still locked", waitFor(() -> ViewState.SwitchTounch));
	}

	public void tap(float x, float y)
	{
		touch(MotionEvent.ACTION_DOWN, x, y);
		frame();
		touch(MotionEvent.ACTION_UP, x, y);
		frame();
	}

	/** Taps at design coordinates once the game takes touches again. */
	public void tapWhenOpen(float x, float y)
	{
		touchOpen();
		tap(x, y);
	}

	/** Press at one design point, slide to another, release. */
	public void drag(float x0, float y0, float x1, float y1)
	{
		touchOpen();
		touch(MotionEvent.ACTION_DOWN, x0, y0);
		frame();
		touch(MotionEvent.ACTION_MOVE, x1, y1);
		frames(2);
		touch(MotionEvent.ACTION_UP, x1, y1);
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

	/** Guest login to the town, with the notice shown on arrival closed. */
	public void loginToTown()
	{
		assertTrue(loginAsGuest());
		closeNotice();
	}

	/** Closes the notice shown on arrival in the town (RenderNotice exit at (372,195)). */
	public void closeNotice()
	{
		assertTrue(waitUntil(() -> PlayScreen.GameState == PlayScreen.STATE_SHOWNOTICE, 100));
		frames(3);
		tapWhenOpen(372, 195);
		assertTrue(waitUntil(() -> PlayScreen.GameState == PlayScreen.STATE_NORMAL, 100));
	}

	/** Drags the town until the building stands at the screen centre. */
	public void centreOn(Player.Building b)
	{
		float x = GameData.PlayMapData.getCoordCell_x(b.x, b.y), y = GameData.PlayMapData.getCoordCell_y(b.x, b.y);
		float dx = GLViewBase.mEye_Centre_x - x * GLViewBase.mScalef, dy = GLViewBase.mEye_Centre_y - y * GLViewBase.mScalef;
		drag(-dx / 2, -dy / 2, dx / 2, dy / 2);
	}

	/** Taps a map point once the game takes touches again. */
	public void tapMap(double x, double y)
	{
		tapWhenOpen((float) (x * GLViewBase.mScalef - GLViewBase.mEye_Centre_x), (float) (y * GLViewBase.mScalef - GLViewBase.mEye_Centre_y));
	}

	public void tapMap(RenderTexture r)
	{
		tapMap(r.mCentre_x, r.mCentre_y);
	}

	/** Press at one map point, slide to another, release. */
	public void dragMap(float x0, float y0, float x1, float y1)
	{
		float s = GLViewBase.mScalef, ex = GLViewBase.mEye_Centre_x, ey = GLViewBase.mEye_Centre_y;
		drag(x0 * s - ex, y0 * s - ey, x1 * s - ex, y1 * s - ey);
	}

	/** Map point in the middle of a cell of the building (x - y even, so DrawMap.SetTounchPoint reads that cell back). */
	public static float[] cellCentre(Build build)
	{
		int x = build.cell_x - build.cell_w / 2;
		int y = build.cell_y - build.cell_h / 2 - ((x - build.cell_y + build.cell_h / 2) & 1);
		return new float[] { GameData.PlayMapData.getCoordCell_x(x, y), GameData.PlayMapData.getCoordCell_y(x, y) - 8 };
	}

	/** Taps a cell of the building (ManageBuild.TounchEvent: its bubble, or the harvest of what it grew). */
	public void tapBuilding(Build build)
	{
		float[] p = cellCentre(build);
		tapMap(p[0], p[1]);
	}

	public void openBubble(Player.Building building)
	{
		openBubble(ManageBuild.getBuild(building.id));
	}

	/** Taps the building and waits for its bubble (DrawEditBuild) to stand open. */
	public void openBubble(Build build)
	{
		tapBuilding(build);
		assertTrue(waitFor(() -> PlayScreen.GameState == PlayScreen.STATE_BUILD_EDIT && DrawEditBuild.getIntance().ObjectState == 1
				&& DrawEditBuild.getIntance().mChooseButton == -1));
	}

	/** Button of the bubble by its edit type (1 move, 3 recruit, 4 demolish, 5 plant, 6 upgrade, 7 speed up, 8 train, 9 store, 10 garrison, 12 exchange), in EditType's order round the circle from the top (from the left for two or fewer). */
	public void tapBubble(int type)
	{
		DrawEditBuild edit = DrawEditBuild.getIntance();
		int i = edit.EditType.indexOf((byte) type);
		assertTrue("bubble lacks button " + type + ": " + edit.EditType, i >= 0);
		double angle = Math.toRadians(i * edit.Unit_angle - (edit.EditType.size() <= 2 ? 180 : 270));
		tapMap(edit.mDraw_x + 93 * Math.cos(angle), edit.mDraw_y + 93 * Math.sin(angle));
		frames(2);
	}

	/** The sign on the next plot to expand (ManageExpanding) opens DrawExpanding. */
	public void openPlot(Build plot)
	{
		tapBuilding(plot);
		assertTrue(waitUntil(() -> PlayScreen.GameState == PlayScreen.STATE_EXPANDINF, 20));
		frames(3);
	}

	/** OK of the prompt (DrawAcceptPrompt). */
	public void confirmPrompt()
	{
		assertTrue(waitUntil(() -> PlayScreen.GameState == PlayScreen.STATE_ACCEPTPROMPT, 20));
		frames(2);
		tapWhenOpen(-85, -100);
	}

	/** Waits for the plan (DrawBuildPlanUI) and returns the building being placed. */
	public Build plan()
	{
		assertTrue(waitUntil(() -> PlayScreen.GameState == PlayScreen.STATE_BUILD_PLANING && DrawBuildPlanUI.getInstance().Button_OK != null, 50));
		frames(2);
		return DrawBuildPlanUI.getInstance().getPlanBuild();
	}

	public void tapPlanOk()
	{
		tapMap(DrawBuildPlanUI.getInstance().Button_OK.mRender_button);
	}

	/** HUD fight (-182,-200) → Expedition (-200,-12) → war 1 → level 1 (RenderCounterpart's first card (-175,42)) → prompt OK, up to the battle field (RenderEmbattle). */
	public void openCampaign()
	{
		tapWhenOpen(-182, -200);
		assertTrue(waitFor(() -> PlayScreen.GameState == PlayScreen.STATE_FIGHT));
		frames(3);
		tapWhenOpen(-200, -12);
		assertTrue(waitFor(() -> PlayScreen.GameState == PlayScreen.STATE_WAR));
		frames(3);
		tapWhenOpen(-175, 42);
		frames(3);
		tapWhenOpen(-175, 42);
		frames(3);
		tapWhenOpen(-85, -100);
		assertTrue(waitFor(() -> GameScreen.GameState == GameScreen.GAME_STATE_FIGHT && RenderEmbattle.getInstance().ObjectState == 1));
	}

	/** Text of the latest toast, which Main shows in its own layout (R.layout.custom); null if none. */
	public static String toast()
	{
		Toast t = ShadowToast.getLatestToast();
		return t == null ? null : ((TextView) t.getView().findViewById(R.id.toasttext)).getText().toString();
	}

	/** The next activity the game started; Main keeps the instrumentation of the test that launched it. */
	public Intent nextStartedActivity()
	{
		Object instrumentation = ReflectionHelpers.getField(main, "mInstrumentation");
		return ReflectionHelpers.callInstanceMethod(Shadow.extract(instrumentation), "getNextStartedActivity");
	}

	public void stop()
	{
		MsgData.CloseGameClientSocket();
		server.stop();
	}
}
