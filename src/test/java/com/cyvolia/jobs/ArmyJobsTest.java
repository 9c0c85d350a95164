package com.cyvolia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.cyvolia.Build.Build;
import com.cyvolia.Build.Build_Barbette;
import com.cyvolia.Build.Build_Barracks;
import com.cyvolia.Build.Build_Griffin;
import com.cyvolia.Build.Build_Temple;
import com.cyvolia.Build.ManageBuild;
import com.cyvolia.GameDriver;
import com.cyvolia.ProductionResources.ProductionMaterial;
import com.cyvolia.data.FightData;
import com.cyvolia.data.GameData;
import com.cyvolia.tool.DeviceUuidFactory;
import com.cyvolia.tool.GLViewBase;
import com.cyvolia.tool.ViewState;
import com.cyvolia.view.DrawEditBuild;
import com.cyvolia.view.PlayScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Player;

/**
 * Army jobs (jobs.md section 3), each from Main through the login chain to the town, touching the
 * job's buttons at design coordinates (800x480, centre origin, y up).
 */
@RunWith(RobolectricTestRunner.class)
public class ArmyJobsTest
{
	private GameDriver game;
	private Player player;

	@After
	public void stop()
	{
		game.stop();
	}

	@Test
	public void recruitingInEachBarracksTypeStartsTrainingAndPaysForIt() throws Exception
	{
		start();
		int[][] barracks = {{8, 45, 45}, {9, 53, 45}, {10, 45, 53}, {11, 57, 51}};
		for (int[] b : barracks)
		{
			player.addBuilding(b[0], b[1], b[2], 1);
		}
		login();
		int gold = player.gold;
		for (int i = 0; i < barracks.length; i++)
		{
			Player.Building b = player.buildings.get(i + 1);
			tapBuilding(b);
			tapEdit(3);
			assertTrue(game.waitUntil(() -> PlayScreen.GameState != PlayScreen.STATE_BUILD_EDIT, 20));
			System.out.println("DBG state " + PlayScreen.GameState + " eye " + GLViewBase.mEye_Centre_x + "," + GLViewBase.mEye_Centre_y);
			game.frames(3);
			tap(289, -166);
			game.frames(3);
			System.out.println("DBG state2 " + PlayScreen.GameState + " clientS " + com.cyvolia.Message.MsgData.clientS);
			assertTrue(game.waitUntil(() -> production(ManageBuild.getBuild(b.id)) != null, 300));
			assertEquals(i + 1, player.training.size());
			assertEquals(b.id, player.training.get(i).buildId);
			game.frames(5);
		}
		assertEquals(gold - 4 * 20, player.gold);
		assertTrue(game.waitUntil(() -> GameData.Gold == player.gold, 300));
	}

	private void start() throws Exception
	{
		game = new GameDriver().launch();
		player = new Player("{" + DeviceUuidFactory.uuid + "}", "guest9", "{00000000-0000-0000-0000-000000000009}", "试玩者");
	}

	/** Guest login to the town, closing the notice shown on arrival (RenderNotice exit at (372, 195)). */
	private void login()
	{
		game.server.players.put(player.key, player);
		assertTrue(game.loginAsGuest());
		assertTrue(game.waitUntil(() -> PlayScreen.GameState == PlayScreen.STATE_SHOWNOTICE, 100));
		game.frames(3);
		tap(372, 195);
		assertTrue(game.waitUntil(() -> PlayScreen.GameState == PlayScreen.STATE_NORMAL, 100));
	}

	/** Taps at design coordinates once touch is open again (ManagerClear reopens it 400 ms after a reply). */
	private void tap(float x, float y)
	{
		assertTrue(game.waitUntil(() -> ViewState.SwitchTounch, 5000));
		game.tap(x, y);
	}

	/** Taps a map point: the screen shows map coordinates scaled by mScalef around the eye centre. */
	private void tapMap(double x, double y)
	{
		tap((float) (x * GLViewBase.mScalef - GLViewBase.mEye_Centre_x), (float) (y * GLViewBase.mScalef - GLViewBase.mEye_Centre_y));
	}

	/** Taps the middle cell of a building, which opens its bubble (ManageBuild.TounchEvent). */
	private void tapBuilding(Player.Building building)
	{
		Build b = ManageBuild.getBuild(building.id);
		int x = b.cell_x - b.cell_w / 2;
		int y = b.cell_y - b.cell_h / 2;
		// DrawMap.SetTounchPoint finds cells in 32x16 steps from the cell's corner point.
		tapMap(GameData.PlayMapData.getCoordCell_x(x, y) + 16, GameData.PlayMapData.getCoordCell_y(x, y) - 8);
		game.frames(2);
		System.out.println("DBG tapBuilding " + building.type + " state " + PlayScreen.GameState + " cell " + PlayScreen.mTouchCell_x + "," + PlayScreen.mTouchCell_y + " want " + x + "," + y + " b " + b.cell_x + "," + b.cell_y + " eye " + GLViewBase.mEye_Centre_x + "," + GLViewBase.mEye_Centre_y + " map " + PlayScreen.mTounch_Map_x + "," + PlayScreen.mTounch_Map_y + " coord " + GameData.PlayMapData.getCoordCell_x(x, y) + "," + GameData.PlayMapData.getCoordCell_y(x, y) + " scale " + GLViewBase.mScalef);
		assertTrue(game.waitUntil(() -> PlayScreen.GameState == PlayScreen.STATE_BUILD_EDIT && DrawEditBuild.getIntance().mChooseButton == -1, 20));
	}

	/** Taps button n of the bubble: DrawEditBuild places them on a radius of 93 from the top (from the left for two or fewer). */
	private void tapEdit(int n)
	{
		DrawEditBuild e = DrawEditBuild.getIntance();
		int i = e.EditType.indexOf(Byte.valueOf((byte) n));
		assertTrue("bubble lacks button " + n + ": " + e.EditType, i >= 0);
		double a = Math.toRadians(i * e.Unit_angle - (e.EditType.size() <= 2 ? 180 : 270));
		tapMap(e.mDraw_x + 93 * Math.cos(a), e.mDraw_y + 93 * Math.sin(a));
	}

	private static ProductionMaterial production(Build b)
	{
		switch (b.Build_type)
		{
		case 8:
			return ((Build_Barracks) b).Production;
		case 9:
			return ((Build_Barbette) b).Production;
		case 10:
			return ((Build_Griffin) b).Production;
		default:
			return ((Build_Temple) b).Production;
		}
	}
}
