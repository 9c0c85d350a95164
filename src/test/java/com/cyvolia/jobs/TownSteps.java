package com.cyvolia.jobs;

import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.cyvolia.Build.Build;
import com.cyvolia.GameDriver;
import com.cyvolia.data.GameData;
import com.cyvolia.tool.DeviceUuidFactory;
import com.cyvolia.tool.GLViewBase;
import com.cyvolia.tool.RenderTexture;
import com.cyvolia.tool.ViewState;
import com.cyvolia.view.DrawBuildPlanUI;
import com.cyvolia.view.DrawEditBuild;
import com.cyvolia.view.GameScreen;
import com.cyvolia.view.PlayScreen;

import standin.Player;

/**
 * Steps of the town job tests over GameDriver. The town is drawn in map coordinates: a map point
 * (x, y) shows at design (x * mScalef - eye x, y * mScalef - eye y). Buildings are touched in
 * the middle of one of their cells, the bubble's buttons (DrawEditBuild) sit on a circle of
 * radius 93 round the building, the prompt's OK is at (-85,-100), the plan's OK beside the
 * building (DrawBuildPlanUI).
 */
class TownSteps
{
	final GameDriver game;
	/** The guest the stand-in server holds: a new player (a castle) with mission 18, past the newbie guide. */
	final Player player;

	TownSteps() throws Exception
	{
		game = new GameDriver().launch();
		player = new Player("{" + DeviceUuidFactory.uuid + "}", "guest1", "{00000000-0000-0000-0000-000000000001}", "城主");
		Player.Mission mission = new Player.Mission();
		mission.id = 18;
		player.missions.add(mission);
		game.server.players.put(player.key, player);
	}

	/** Guest login to the town, notice closed (Exit (372,195)), the town dragged to show the castle. */
	void login()
	{
		assertTrue(game.loginAsGuest());
		assertTrue(game.waitUntil(() -> PlayScreen.GameState == PlayScreen.STATE_SHOWNOTICE, 50));
		game.frames(3);
		tap(372, 195);
		assertTrue(game.waitUntil(() -> PlayScreen.GameState == PlayScreen.STATE_NORMAL, 50));
		Player.Building castle = player.buildings.get(0);
		float x = GameData.PlayMapData.getCoordCell_x(castle.x, castle.y), y = GameData.PlayMapData.getCoordCell_y(castle.x, castle.y);
		float dx = GLViewBase.mEye_Centre_x - x * GLViewBase.mScalef, dy = GLViewBase.mEye_Centre_y - y * GLViewBase.mScalef;
		drag(-dx / 2, -dy / 2, dx / 2, dy / 2);
	}

	void openBubble(Build build)
	{
		float[] p = cellCentre(build);
		tapMap(p[0], p[1]);
		assertTrue(game.waitUntil(() -> PlayScreen.GameState == PlayScreen.STATE_BUILD_EDIT && DrawEditBuild.getIntance().ObjectState == 1, 20));
	}

	/** The sign on the next plot to expand (ManageExpanding) opens DrawExpanding. */
	void openPlot(Build plot)
	{
		float[] p = cellCentre(plot);
		tapMap(p[0], p[1]);
		assertTrue(game.waitUntil(() -> PlayScreen.GameState == PlayScreen.STATE_EXPANDINF, 20));
		game.frames(3);
	}

	/** Button of the bubble by its edit type (1 move, 4 demolish, 6 upgrade, 9 store…), in EditType's order round the circle. */
	void tapBubble(int type)
	{
		DrawEditBuild edit = DrawEditBuild.getIntance();
		int i = edit.EditType.indexOf((byte) type);
		assertTrue(i >= 0);
		double angle = Math.toRadians(i * edit.Unit_angle + (edit.EditType.size() <= 2 ? -180 : -270));
		tapMap(edit.mDraw_x + (float) (93 * Math.cos(angle)), edit.mDraw_y + (float) (93 * Math.sin(angle)));
		game.frames(2);
	}

	void confirmPrompt()
	{
		assertTrue(game.waitUntil(() -> PlayScreen.GameState == PlayScreen.STATE_ACCEPTPROMPT, 20));
		game.frames(2);
		tap(-85, -100);
	}

	/** Waits for the plan (DrawBuildPlanUI) and returns the building being placed. */
	Build plan()
	{
		assertTrue(game.waitUntil(() -> PlayScreen.GameState == PlayScreen.STATE_BUILD_PLANING && DrawBuildPlanUI.getInstance().Button_OK != null, 50));
		game.frames(2);
		return DrawBuildPlanUI.getInstance().getPlanBuild();
	}

	void tapPlanOk()
	{
		tapMap(DrawBuildPlanUI.getInstance().Button_OK.mRender_button);
	}

	/** Map point in the middle of a cell of the building (x - y even, so DrawMap.SetTounchPoint reads that cell back). */
	static float[] cellCentre(Build build)
	{
		int x = build.cell_x - build.cell_w / 2;
		int y = build.cell_y - build.cell_h / 2 - ((x - build.cell_y + build.cell_h / 2) & 1);
		return new float[] { GameData.PlayMapData.getCoordCell_x(x, y), GameData.PlayMapData.getCoordCell_y(x, y) - 8 };
	}

	void tapMap(RenderTexture r)
	{
		tapMap(r.mCentre_x, r.mCentre_y);
	}

	void tapMap(float x, float y)
	{
		tap(x * GLViewBase.mScalef - GLViewBase.mEye_Centre_x, y * GLViewBase.mScalef - GLViewBase.mEye_Centre_y);
	}

	/** Taps at design coordinates once the game takes touches again (ManagerClear locks them while a request is out and a moment after). */
	void tap(float x, float y)
	{
		assertTrue(game.waitUntil(() -> ViewState.SwitchTounch, 100));
		game.tap(x, y);
	}

	/** Press at one map point, slide to another, release. */
	void dragMap(float x0, float y0, float x1, float y1)
	{
		float s = GLViewBase.mScalef, ex = GLViewBase.mEye_Centre_x, ey = GLViewBase.mEye_Centre_y;
		drag(x0 * s - ex, y0 * s - ey, x1 * s - ex, y1 * s - ey);
	}

	/** Press at one design point, slide to another, release. */
	void drag(float x0, float y0, float x1, float y1)
	{
		assertTrue(game.waitUntil(() -> ViewState.SwitchTounch, 100));
		touch(MotionEvent.ACTION_DOWN, x0, y0);
		game.frame();
		touch(MotionEvent.ACTION_MOVE, x1, y1);
		game.frames(2);
		touch(MotionEvent.ACTION_UP, x1, y1);
		game.frame();
	}

	private void touch(int action, float x, float y)
	{
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x + 400, 240 - y, 0);
		GameScreen.getIntance().onTouchEvent(event);
		event.recycle();
	}
}
