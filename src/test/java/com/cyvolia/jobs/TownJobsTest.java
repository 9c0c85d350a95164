package com.cyvolia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyvolia.Build.Build;
import com.cyvolia.Build.ManageBuild;
import com.cyvolia.GameDriver;
import com.cyvolia.data.GameData;
import com.cyvolia.view.DrawEditBuild;
import com.cyvolia.view.PlayScreen;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;

import standin.Player;

/**
 * Town jobs in one town (the game keeps its screens in statics: one login per test class, the tests
 * in order): build a gold mine from the HUD, construct it with the hammer, move it, upgrade the
 * castle and the mine. Prices (build/BuildSetup.xml): grade 1 gold 100, wood 50, crystal 10; grade 2 gold 200,
 * wood 100, crystal 20; 3 construction steps of 1 energy.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TownJobsTest
{
	private static GameDriver game;
	private static Player player;
	/** The gold mine the first test builds, in the client and on the server. */
	private static Build mine;
	private static Player.Building built;

	@Before
	public void loginOnce() throws Exception
	{
		GameDriver.provideMediaInfo();
		if (game != null)
		{
			return;
		}
		game = new GameDriver().launch();
		player = game.guest(1, "城主");
		player.grade = 2;
		game.loginToTown();
		game.centreOn(player.buildings.get(0));
	}

	@AfterClass
	public static void stop()
	{
		game.stop();
	}

	/** HUD build (-269,-200), second card of the base tab (58,-1) is the gold mine, plan OK. */
	@Test
	public void a_buildingAGoldMinePaysItsPrice()
	{
		game.tapWhenOpen(-269, -200);
		game.frames(3);
		game.tapWhenOpen(58, -1);
		mine = game.plan();
		game.tapPlanOk();
		assertTrue(game.waitUntil(() -> ManageBuild.GameBuild.contains(mine) && GameData.Gold == 4900, 200));
		built = player.building(mine.BuildID);
		assertEquals(3, built.type);
		assertEquals(mine.cell_x, built.x);
		assertEquals(mine.cell_y, built.y);
		assertEquals(Build.BUILD_STATE_BUILDING, mine.BuildState);
		assertEquals(2950, GameData.Wood);
	}

	/** The hammer over the building, once a step, 1 energy each. */
	@Test
	public void b_theHammerConstructsTheMineStepByStep()
	{
		int start = (int) (System.currentTimeMillis() / 1000);
		for (int step = 1; step <= 3; step++)
		{
			assertTrue(game.waitUntil(() -> mine.IsCanTounchTime() && mine.BuildUpEffect.Draw_x != 0, 300));
			game.tapMap(mine.BuildUpEffect.Draw_x, mine.BuildUpEffect.Draw_y);
			final int done = step;
			assertTrue(game.waitUntil(() -> mine.Build_UpGrade_Time == done || mine.BuildState == Build.BUILD_STATE_NORMAL, 50));
		}
		assertTrue(game.waitUntil(() -> mine.BuildState == Build.BUILD_STATE_NORMAL && GameData.Energy == 17, 300));
		assertEquals(17, player.energy);
		// Built, the mine produces from then on, as the client's does (Build_MineField.End_Building).
		assertEquals(2, built.state);
		assertTrue(built.prodTime >= start);
	}

	/** Bubble button 1, drag the building two cells, plan OK; it stays where it was put. */
	@Test
	public void c_movingTheMineKeepsItWhereItWasPut()
	{
		game.openBubble(mine);
		game.tapBubble(1);
		game.plan();
		float[] from = GameDriver.cellCentre(mine);
		int x = mine.cell_x, y = mine.cell_y;
		game.dragMap(from[0], from[1], from[0] + 64, from[1]);
		game.frames(2);
		assertTrue(mine.cell_x != x || mine.cell_y != y);
		game.tapPlanOk();
		assertTrue(game.waitUntil(() -> built.x == mine.cell_x && built.y == mine.cell_y && ManageBuild.GameBuild.contains(mine), 200));
	}

	/** The castle's bubble, from a tap on its front cell (63,63) by the screen centre, button 6, prompt OK; the castle grade rises, then the producing mine's. */
	@Test
	public void d_upgradingTheCastleAndTheMineRaisesTheirGrades()
	{
		Build castle = ManageBuild.getBuildCastle();
		game.tapMap(GameData.PlayMapData.getCoordCell_x(63, 63), GameData.PlayMapData.getCoordCell_y(63, 63) - 8);
		assertTrue(game.waitFor(() -> PlayScreen.GameState == PlayScreen.STATE_BUILD_EDIT && DrawEditBuild.getIntance().ObjectState == 1
				&& DrawEditBuild.getIntance().mChooseButton == -1));
		game.tapBubble(6);
		game.confirmPrompt();
		assertTrue(game.waitUntil(() -> GameData.CastleGrade == 2 && GameData.Gold == 4700, 200));
		assertEquals(2, castle.Build_Grade);
		assertEquals(Build.BUILD_STATE_UPGRADE, castle.BuildState);
		assertEquals(2, player.buildings.get(0).grade);

		// The producing mine the same way (grade 2 needs castle grade 2).
		game.openBubble(mine);
		game.tapBubble(6);
		game.confirmPrompt();
		assertTrue(game.waitUntil(() -> mine.Build_Grade == 2 && GameData.Gold == 4500, 200));
		assertEquals(Build.BUILD_STATE_UPGRADE, mine.BuildState);
		assertEquals(2, built.grade);
	}
}
