package com.cyvolia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyvolia.Build.Build;
import com.cyvolia.Build.ManageBuild;
import com.cyvolia.data.GameData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Player;

/**
 * Town jobs in one town (the game keeps its screens in statics: one login per test class): build
 * a gold mine from the HUD, construct it with the hammer, move it, upgrade the castle. Prices
 * (build/BuildSetup.xml): grade 1 gold 100, wood 50, crystal 10; grade 2 gold 200, wood 100,
 * crystal 20; 3 construction steps of 1 energy.
 */
@RunWith(RobolectricTestRunner.class)
public class TownJobsTest
{
	private TownSteps town;

	@After
	public void stop()
	{
		town.game.stop();
	}

	@Test
	public void buildConstructMoveAndUpgrade() throws Exception
	{
		town = new TownSteps();
		Player player = town.player;
		player.grade = 2;
		town.login();

		// Build: HUD build (-269,-200), second card of the base tab (58,-1) is the gold mine, plan OK.
		town.tap(-269, -200);
		town.game.frames(3);
		town.tap(58, -1);
		Build mine = town.plan();
		town.tapPlanOk();
		assertTrue(town.game.waitUntil(() -> ManageBuild.GameBuild.contains(mine) && GameData.Gold == 4900, 200));
		Player.Building built = player.building(mine.BuildID);
		assertEquals(3, built.type);
		assertEquals(mine.cell_x, built.x);
		assertEquals(mine.cell_y, built.y);
		assertEquals(Build.BUILD_STATE_BUILDING, mine.BuildState);
		assertEquals(2950, GameData.Wood);

		// Construct: the hammer over the building, once a step, 1 energy each.
		for (int step = 1; step <= 3; step++)
		{
			assertTrue(town.game.waitUntil(() -> mine.IsCanTounchTime() && mine.BuildUpEffect.Draw_x != 0, 300));
			town.tapMap(mine.BuildUpEffect.Draw_x, mine.BuildUpEffect.Draw_y);
			final int done = step;
			assertTrue(town.game.waitUntil(() -> mine.Build_UpGrade_Time == done || mine.BuildState == Build.BUILD_STATE_NORMAL, 50));
		}
		assertTrue(town.game.waitUntil(() -> mine.BuildState == Build.BUILD_STATE_NORMAL && GameData.Energy == 17, 300));
		assertEquals(17, player.energy);
		assertEquals(0, built.state);

		// Move: bubble button 1, drag the building two cells, plan OK; it stays where it was put.
		town.openBubble(mine);
		town.tapBubble(1);
		town.plan();
		float[] from = TownSteps.cellCentre(mine);
		int x = mine.cell_x, y = mine.cell_y;
		town.dragMap(from[0], from[1], from[0] + 64, from[1]);
		town.game.frames(2);
		assertTrue(mine.cell_x != x || mine.cell_y != y);
		town.tapPlanOk();
		assertTrue(town.game.waitUntil(() -> built.x == mine.cell_x && built.y == mine.cell_y && ManageBuild.GameBuild.contains(mine), 200));

		// Upgrade: the castle's bubble button 6, prompt OK; the castle grade rises.
		Build castle = ManageBuild.getBuildCastle();
		town.openBubble(castle);
		town.tapBubble(6);
		town.confirmPrompt();
		assertTrue(town.game.waitUntil(() -> GameData.CastleGrade == 2 && GameData.Gold == 4700, 200));
		assertEquals(2, castle.Build_Grade);
		assertEquals(Build.BUILD_STATE_UPGRADE, castle.BuildState);
		assertEquals(2, player.buildings.get(0).grade);
	}
}
