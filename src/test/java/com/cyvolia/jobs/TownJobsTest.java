package com.cyvolia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.cyvolia.Build.Build;
import com.cyvolia.Build.ManageBuild;
import com.cyvolia.GameDriver;
import com.cyvolia.GoodsEquipment.ManageGoods;
import com.cyvolia.Manager.ManageExpanding;
import com.cyvolia.data.GameData;
import com.cyvolia.tool.DeviceUuidFactory;
import com.cyvolia.tool.GLViewBase;
import com.cyvolia.tool.RenderTexture;
import com.cyvolia.view.DrawBuildPlanUI;
import com.cyvolia.view.DrawEditBuild;
import com.cyvolia.view.GameScreen;
import com.cyvolia.view.PlayScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Player;
import standin.Reply;

/**
 * Town jobs (jobs.md section 1), each from Main through the guest login to the town, touching the
 * job's buttons: HUD build (-269,-200) and bag (-8,-200), the building bubble (DrawEditBuild:
 * buttons on a circle of radius 93 round the building), the prompt OK (-85,-100), the plan OK
 * (DrawBuildPlanUI, beside the building), the hammer over a building under construction
 * (Prompt_UpGradeTime) and the plot sign (ManageExpanding). Stand-in server prices come from
 * build/BuildSetup.xml (grade 1: gold 100, wood 50, crystal 10; grade 2: 200, 100, 20) and
 * build/BuildExpanding.xml (plot 1: 500 gold).
 */
@RunWith(RobolectricTestRunner.class)
public class TownJobsTest
{
	private GameDriver game;
	private Player player;

	@Before
	public void launch() throws Exception
	{
		game = new GameDriver().launch();
		player = new Player("{" + DeviceUuidFactory.uuid + "}", "guest1", "{00000000-0000-0000-0000-000000000001}", "城主");
		game.server.players.put(player.key, player);
	}

	@After
	public void stop()
	{
		game.stop();
	}

	@Test
	public void buildNewBuilding() throws Exception
	{
		login();
		game.tap(-269, -200);
		game.frames(3);
		game.tap(58, -1); // second card of the base tab: gold mine (type 3)
		assertTrue(game.waitUntil(() -> PlayScreen.GameState == PlayScreen.STATE_BUILD_PLANING && DrawBuildPlanUI.getInstance().Button_OK != null, 50));
		game.frames(2);
		Build planned = DrawBuildPlanUI.getInstance().getPlanBuild();
		tapMap(DrawBuildPlanUI.getInstance().Button_OK.mRender_button);

		assertTrue(game.waitUntil(() -> ManageBuild.GameBuild.contains(planned) && GameData.Gold == 4900, 200));
		Player.Building built = player.buildings.get(1);
		assertEquals(built.id, planned.BuildID);
		assertEquals(3, built.type);
		assertEquals(planned.cell_x, built.x);
		assertEquals(planned.cell_y, built.y);
		assertEquals(Build.BUILD_STATE_BUILDING, planned.BuildState);
		assertEquals(3, planned.Build_Sum_Time);
		assertEquals(2950, GameData.Wood);
	}

	@Test
	public void constructFinishesTheBuilding() throws Exception
	{
		Player.Building mine = player.addBuilding(3, 40, 32, 1);
		mine.state = 1;
		mine.upgradeN = 2;
		login();
		Build build = ManageBuild.getBuild(mine.id);
		assertTrue(game.waitUntil(() -> build.BuildUpEffect.Draw_x != 0, 20));
		tapMap(build.BuildUpEffect.Draw_x, build.BuildUpEffect.Draw_y);

		assertTrue(game.waitUntil(() -> build.BuildState == Build.BUILD_STATE_NORMAL && GameData.Energy == 19, 300));
		assertEquals(19, player.energy);
		assertEquals(0, mine.state);
	}

	@Test
	public void moveBuildingStaysMoved() throws Exception
	{
		Player.Building mine = player.addBuilding(3, 40, 32, 1);
		login();
		Build build = ManageBuild.getBuild(mine.id);
		openBubble(build);
		tapBubble(1);
		assertTrue(game.waitUntil(() -> PlayScreen.GameState == PlayScreen.STATE_BUILD_PLANING && DrawBuildPlanUI.getInstance().Button_OK != null, 50));
		game.frames(2);
		float[] from = cellCentre(build);
		drag(from[0], from[1], from[0] - 64, from[1]); // two cells back along x, two along y
		game.frames(2);
		int x = build.cell_x, y = build.cell_y;
		assertTrue(x != 40 || y != 32);
		tapMap(DrawBuildPlanUI.getInstance().Button_OK.mRender_button);

		assertTrue(game.waitUntil(() -> PlayScreen.GameState == PlayScreen.STATE_NORMAL && ManageBuild.GameBuild.contains(build), 200));
		assertEquals(x, mine.x);
		assertEquals(y, mine.y);
		assertEquals(x, build.cell_x);
	}

	@Test
	public void upgradeCastleRaisesCastleGrade() throws Exception
	{
		player.grade = 2;
		login();
		Build castle = ManageBuild.getBuildCastle();
		openBubble(castle);
		tapBubble(6);
		assertTrue(game.waitUntil(() -> PlayScreen.GameState == PlayScreen.STATE_ACCEPTPROMPT, 20));
		game.frames(2);
		game.tap(-85, -100);

		assertTrue(game.waitUntil(() -> GameData.CastleGrade == 2 && GameData.Gold == 4800, 200));
		assertEquals(2, castle.Build_Grade);
		assertEquals(Build.BUILD_STATE_UPGRADE, castle.BuildState);
		assertEquals(2, player.buildings.get(0).grade);
		assertEquals(1, player.buildings.get(0).state);
	}

	@Test
	public void demolishRefundsHalfThePrice() throws Exception
	{
		Player.Building mine = player.addBuilding(3, 40, 32, 1);
		login();
		openBubble(ManageBuild.getBuild(mine.id));
		tapBubble(4);
		assertTrue(game.waitUntil(() -> PlayScreen.GameState == PlayScreen.STATE_ACCEPTPROMPT, 20));
		game.frames(2);
		game.tap(-85, -100);

		assertTrue(game.waitUntil(() -> ManageBuild.getBuild(mine.id) == null && GameData.Gold == 5050, 200));
		assertEquals(1, player.buildings.size());
		assertEquals(3025, GameData.Wood);
	}

	@Test
	public void storeBuildingInTheBag() throws Exception
	{
		Player.Building mine = player.addBuilding(3, 40, 32, 1);
		login();
		openBubble(ManageBuild.getBuild(mine.id));
		tapBubble(9);
		assertTrue(game.waitUntil(() -> PlayScreen.GameState == PlayScreen.STATE_ACCEPTPROMPT, 20));
		game.frames(2);
		game.tap(-85, -100);

		assertTrue(game.waitUntil(() -> ManageGoods.PackageBuild.size() == 1, 200));
		assertNull(ManageBuild.getBuild(mine.id));
		assertEquals(1, player.buildings.size());
		assertEquals(player.goods.get(0).guid, ManageGoods.PackageBuild.get(0).GoodsGUID);
		assertEquals(3, ManageGoods.PackageBuild.get(0).BuildType);
		assertEquals(1, ManageGoods.PackageBuild.get(0).BuildGrade);
	}

	@Test
	public void placeBuildingFromTheBag() throws Exception
	{
		Player.Goods bagged = new Player.Goods();
		bagged.guid = "{00000000-0000-0000-0000-0000000000b1}";
		bagged.id = 10000;
		bagged.number = 1;
		bagged.buildType = 3;
		bagged.buildGrade = 2;
		player.goods.add(bagged);
		login();
		assertEquals(1, ManageGoods.PackageBuild.size());
		game.tap(-8, -200);
		game.frames(3);
		game.tap(-77, 146); // building tab
		game.tap(-274, 43); // first slot
		game.tap(100, -70); // OK: place it
		assertTrue(game.waitUntil(() -> PlayScreen.GameState == PlayScreen.STATE_BUILD_PLANING && DrawBuildPlanUI.getInstance().Button_OK != null, 50));
		game.frames(2);
		Build planned = DrawBuildPlanUI.getInstance().getPlanBuild();
		tapMap(DrawBuildPlanUI.getInstance().Button_OK.mRender_button);

		assertTrue(game.waitUntil(() -> ManageGoods.PackageBuild.isEmpty() && ManageBuild.GameBuild.contains(planned), 200));
		assertEquals(Build.BUILD_STATE_NORMAL, planned.BuildState);
		assertEquals(2, planned.Build_Grade);
		Player.Building placed = player.building(planned.BuildID);
		assertNotNull(placed);
		assertEquals(planned.cell_x, placed.x);
		assertEquals(2, placed.grade);
		assertTrue(player.goods.isEmpty());
	}

	@Test
	public void expandLandWithGold() throws Exception
	{
		player.plotNumber = 1;
		login();
		tapBuilding(ManageExpanding.ChooseExpanding);
		assertTrue(game.waitUntil(() -> PlayScreen.GameState == PlayScreen.STATE_EXPANDINF, 20));
		game.frames(3);
		game.tap(-99, -120);

		assertTrue(game.waitUntil(() -> ManageExpanding.ChoosePlotNumber == 2 && GameData.Gold == 4500, 200));
		assertEquals(2, player.plotNumber);
		assertEquals(ManageExpanding.PlotData[2][0] + 1, ManageExpanding.ChooseExpanding.cell_x);
	}

	/** Guest login to the town, notice closed (Exit (372,195)); then the server hands out mission 1, which the buildings' production needs, without starting the newbie guide. */
	private void login() throws Exception
	{
		assertTrue(game.loginAsGuest());
		assertTrue(game.waitUntil(() -> PlayScreen.GameState == PlayScreen.STATE_SHOWNOTICE, 50));
		game.frames(3);
		game.tap(372, 195);
		assertTrue(game.waitUntil(() -> PlayScreen.GameState == PlayScreen.STATE_NORMAL, 50));
		game.server.push(player, new Reply(0x416003).putInt(1).putInt(0).putInt(0));
		assertTrue(game.waitUntil(() -> !GameData.MissionData.isEmpty(), 50));
	}

	private void openBubble(Build build)
	{
		tapBuilding(build);
		assertTrue(game.waitUntil(() -> PlayScreen.GameState == PlayScreen.STATE_BUILD_EDIT && DrawEditBuild.getIntance().ObjectState == 1, 20));
	}

	/** Button of the bubble: DrawEditBuild puts EditType's buttons round a circle of radius 93. */
	private void tapBubble(int type)
	{
		DrawEditBuild edit = DrawEditBuild.getIntance();
		int i = edit.EditType.indexOf((byte) type);
		assertTrue(i >= 0);
		double angle = Math.toRadians(i * edit.Unit_angle + (edit.EditType.size() <= 2 ? -180 : -270));
		tapMap(edit.mDraw_x + (float) (93 * Math.cos(angle)), edit.mDraw_y + (float) (93 * Math.sin(angle)));
		game.frames(2);
	}

	private void tapBuilding(Build build)
	{
		float[] p = cellCentre(build);
		tapMap(p[0], p[1]);
	}

	/** Map point at the middle of a cell of the building (x - y even, so DrawMap.SetTounchPoint reads it back). */
	private static float[] cellCentre(Build build)
	{
		int x = build.cell_x - build.cell_w / 2;
		int y = build.cell_y - build.cell_h / 2 - ((x - build.cell_y + build.cell_h / 2) & 1);
		return new float[] { GameData.PlayMapData.getCoordCell_x(x, y), GameData.PlayMapData.getCoordCell_y(x, y) - 8 };
	}

	private void tapMap(RenderTexture r)
	{
		tapMap(r.mCentre_x, r.mCentre_y);
	}

	/** Taps a point given in map coordinates at the design coordinates it is shown at. */
	private void tapMap(float x, float y)
	{
		game.tap(x * GLViewBase.mScalef - GLViewBase.mEye_Centre_x, y * GLViewBase.mScalef - GLViewBase.mEye_Centre_y);
	}

	/** Press at one map point, slide to another, release. */
	private void drag(float x0, float y0, float x1, float y1)
	{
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
		MotionEvent event = MotionEvent.obtain(now, now, action, x * GLViewBase.mScalef - GLViewBase.mEye_Centre_x + 400,
				240 - (y * GLViewBase.mScalef - GLViewBase.mEye_Centre_y), 0);
		GameScreen.getIntance().onTouchEvent(event);
		event.recycle();
	}
}
