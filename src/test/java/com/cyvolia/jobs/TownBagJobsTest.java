package com.cyvolia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cyvolia.Build.Build;
import com.cyvolia.Build.ManageBuild;
import com.cyvolia.GameDriver;
import com.cyvolia.GoodsEquipment.ManageGoods;
import com.cyvolia.Manager.ManageExpanding;
import com.cyvolia.data.GameData;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.Player;

/**
 * Town jobs in one town (one login per test class, the tests in order): store a planted farmland (refused),
 * store a producing gold mine in the bag, place it from the bag, demolish it (half its grade-1 price back: gold 50, wood 25), expand
 * land with gold (plot 1 costs 500, build/BuildExpanding.xml).
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TownBagJobsTest
{
	private static GameDriver game;
	private static Player player;
	private static Player.Building mine, field;
	/** The mine as placed from the bag. */
	private static Build placed;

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
		mine = player.addBuilding(3, 72, 64, 1);
		mine.state = 2; // producing, as a mine is once built
		mine.prodTime = (int) (System.currentTimeMillis() / 1000) - 100;
		field = player.addBuilding(6, 64, 72, 1);
		game.loginToTown();
		game.centreOn(player.buildings.get(0));
	}

	@AfterClass
	public static void stop()
	{
		game.stop();
	}

	/** A crop planted on the idle farmland from another login, then bubble button 9, prompt OK: refused, the farmland and its crop stay. */
	@Test
	public void a0_storingAPlantedFarmlandIsRefused()
	{
		Player.Crop wheat = new Player.Crop();
		wheat.type = 61;
		wheat.buildId = field.id;
		wheat.harvestTime = (int) (System.currentTimeMillis() / 1000) + 60;
		player.crops.add(wheat);
		field.state = 2;
		game.openBubble(field);
		game.tapBubble(9);
		game.confirmPrompt();
		assertTrue(game.waitUntil(() -> "农田里还有作物，不能回收".equals(ShadowToast.getTextOfLatestToast()), 200));
		assertNotNull(ManageBuild.getBuild(field.id));
		assertEquals(field, player.building(field.id));
		assertEquals(wheat, player.crop(field.id));
		assertTrue(ManageGoods.PackageBuild.isEmpty());
	}

	/** Bubble button 9, prompt OK. */
	@Test
	public void a_storingTheMinePutsItInTheBag()
	{
		game.openBubble(mine);
		game.tapBubble(9);
		game.confirmPrompt();
		assertTrue(game.waitUntil(() -> ManageGoods.PackageBuild.size() == 1, 200));
		assertNull(ManageBuild.getBuild(mine.id));
		assertEquals(2, player.buildings.size());
		assertEquals(player.goods.get(0).guid, ManageGoods.PackageBuild.get(0).GoodsGUID);
		assertEquals(3, ManageGoods.PackageBuild.get(0).BuildType);
	}

	/** HUD bag (-8,-200), building tab (-77,146), first slot (-274,43), OK (100,-70), plan OK. */
	@Test
	public void b_placingTheMineFromTheBagBuildsItThere()
	{
		game.tapWhenOpen(-8, -200);
		game.frames(3);
		game.tapWhenOpen(-77, 146);
		game.tapWhenOpen(-274, 43);
		game.tapWhenOpen(100, -70);
		placed = game.plan();
		game.tapPlanOk();
		assertTrue(game.waitUntil(() -> ManageGoods.PackageBuild.isEmpty() && ManageBuild.GameBuild.contains(placed), 200));
		assertEquals(Build.BUILD_STATE_NORMAL, placed.BuildState);
		Player.Building rebuilt = player.building(placed.BuildID);
		assertNotNull(rebuilt);
		assertEquals(placed.cell_x, rebuilt.x);
		assertEquals(placed.cell_y, rebuilt.y);
		assertEquals(2, rebuilt.state);
		assertTrue(player.goods.isEmpty());
	}

	/** Bubble button 4, prompt OK. */
	@Test
	public void c_demolishingTheMineGivesHalfItsPriceBack()
	{
		game.openBubble(placed);
		game.tapBubble(4);
		game.confirmPrompt();
		assertTrue(game.waitUntil(() -> !ManageBuild.GameBuild.contains(placed) && GameData.Gold == 5050, 200));
		assertEquals(2, player.buildings.size());
		assertEquals(3025, GameData.Wood);
	}

	/** The plot sign, then the gold button (-99,-120). */
	@Test
	public void d_expandingLandWithGoldOpensThePlot()
	{
		Build plot = ManageExpanding.ChooseExpanding;
		game.openPlot(plot);
		game.tapWhenOpen(-99, -120);
		assertTrue(game.waitUntil(() -> ManageExpanding.ChoosePlotNumber == 2 && GameData.Gold == 4550, 200));
		assertEquals(2, player.plotNumber);
		assertEquals(ManageExpanding.PlotData[2][0] + 1, plot.cell_x);
	}
}
