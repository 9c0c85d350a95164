package com.cyvolia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyvolia.Build.Build;
import com.cyvolia.Build.Build_Barbette;
import com.cyvolia.Build.Build_Barracks;
import com.cyvolia.Build.Build_Griffin;
import com.cyvolia.Build.Build_Temple;
import com.cyvolia.Build.ManageBuild;
import com.cyvolia.GameDriver;
import com.cyvolia.GoodsEquipment.ManageGoods;
import com.cyvolia.Model.DrawEquipCompose;
import com.cyvolia.ProductionResources.ProductionMaterial;
import com.cyvolia.Troop.TroopLogic;
import com.cyvolia.data.BattlefieldData;
import com.cyvolia.data.FightData;
import com.cyvolia.data.GameData;
import com.cyvolia.tool.DeviceUuidFactory;
import com.cyvolia.tool.GLViewBase;
import com.cyvolia.tool.ViewState;
import com.cyvolia.view.DrawEditBuild;
import com.cyvolia.view.FightScreen;
import com.cyvolia.view.GameScreen;
import com.cyvolia.view.PlayScreen;
import com.cyvolia.view.RenderEmbattle;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import standin.Player;

/**
 * Army jobs (jobs.md section 3), from Main through the guest login to the town (one login for the
 * class: the game keeps its screens in statics; each test starts and ends in the town), touching
 * the job's buttons at design coordinates (800x480, centre origin, y up): a building's bubble
 * (DrawEditBuild, radius 93 round it; edit-3 recruit, edit-8 train, edit-10 garrison), the
 * barracks' recruit (289,-166) and the training buildings' upgrade (273,-158), exit (369,194);
 * HUD hero (-357,40) → DrawHero tabs (-277,147) (-104,147) (67,147), heroes (-240,91) (-240,41),
 * recruit/upgrade (293,-204), first skill (-37,-139) → upgrade (-130,-80), close (204,112); first
 * bag slot (162,71) → Dress (-117,-200); worn weapon (81,15) → Uninstall (0,-200); compose
 * (299,-159), result OK (0,-200); exit (368,200); RenderEmbattle auto (279,-56), OK (279,-124),
 * save (354,85), lineup (354,17), clear (354,-124), exit (178,-124); DrawLineup slot 1 (-140,-18); RenderCounterpart exit (372,195);
 * prompt OK (-85,-100). Stand-in prices come from the game's tables: a troop or hero 20 gold and
 * 2 food, a troop class or hero grade 50 gold, 20 wood, 10 crystal (and a hero medal), a skill
 * grade one skill book, recipe 1 (a sword) 100 gold, two 1004 and one 1005.
 */
@RunWith(RobolectricTestRunner.class)
public class ArmyJobsTest
{
	private static GameDriver game;
	private static Player player;
	/** Barracks types 8-11, training buildings 12-15 (with the first troop kind each trains), the altar, a barracks with troops ready, the castle. */
	private static Player.Building[] barracks, trainers;
	private static final int[] TRAINED = {1, 4, 10, 7};
	/** The first troop each barracks type recruits (production type). */
	private static final int[] RECRUITED = {65, 68, 71, 73};
	private static Player.Building ready, castle;
	private static Player.Goods sword;

	@Before
	public void toTown() throws Exception
	{
		if (game == null)
		{
			game = new GameDriver().launch();
			player = new Player("{" + DeviceUuidFactory.uuid + "}", "guest9", "{00000000-0000-0000-0000-000000000009}", "试玩者");
			// Laid out on the town's first screen (above the build area), clear of the HUD and of each other's ready marks.
			castle = player.buildings.get(0);
			castle.x = 55;
			castle.y = 55;
			barracks = new Player.Building[] {player.addBuilding(8, 39, 39, 1), player.addBuilding(9, 45, 38, 1),
					player.addBuilding(10, 39, 46, 1), player.addBuilding(11, 46, 46, 1)};
			trainers = new Player.Building[] {player.addBuilding(12, 38, 52, 1), player.addBuilding(13, 52, 45, 1),
					player.addBuilding(14, 46, 53, 1), player.addBuilding(15, 52, 38, 1)};
			player.addBuilding(7, 45, 31, 1);
			ready = player.addBuilding(8, 32, 46, 1);
			Player.Training t = new Player.Training();
			t.type = 65;
			t.number = 3;
			t.buildId = ready.id;
			player.training.add(t);
			player.soldiers.put(1, new int[] {5, 1});
			for (int kind : TRAINED)
			{
				player.soldiers.putIfAbsent(kind, new int[] {0, 1});
			}
			Player.Hero hero = new Player.Hero();
			hero.guid = "{00000000-0000-0000-0000-0000000000e1}";
			hero.id = 12;
			hero.grade = 1;
			hero.skills.add(new int[] {25, 1});
			player.heroes.add(hero);
			sword = goods(1, 1);
			goods(1015, 1);
			goods(1017, 1);
			goods(1004, 2);
			goods(1005, 1);
			player.openWar = 1;
			player.openWarLevel = 1;
			game.server.players.put(player.key, player);
			assertTrue(game.loginAsGuest());
			assertTrue(waitFor(() -> PlayScreen.GameState == PlayScreen.STATE_SHOWNOTICE));
			game.frames(3);
			tap(372, 195);
		}
		assertTrue(waitFor(() -> GameScreen.GameState == GameScreen.GAME_STATE_PLAY && PlayScreen.GameState == PlayScreen.STATE_NORMAL));
		game.frames(3);
	}

	@AfterClass
	public static void stop()
	{
		game.stop();
	}

	@Test
	public void recruitingInEachBarracksTypeStartsTrainingAndPaysForIt()
	{
		int gold = player.gold;
		int food = player.food;
		for (int i = 0; i < barracks.length; i++)
		{
			Player.Building b = barracks[i];
			tapBuilding(b);
			tapEdit(3);
			assertTrue(waitFor(() -> PlayScreen.GameState != PlayScreen.STATE_BUILD_EDIT));
			game.frames(3);
			tap(289, -166);
			assertTrue(waitFor(() -> production(ManageBuild.getBuild(b.id)) != null));
			assertEquals(RECRUITED[i], production(ManageBuild.getBuild(b.id)).productionData.ProductionType);
			Player.Training t = player.training.get(player.training.size() - 1);
			assertEquals(b.id, t.buildId);
			assertEquals(RECRUITED[i], t.type);
			assertTrue(waitFor(() -> PlayScreen.GameState == PlayScreen.STATE_NORMAL));
		}
		assertEquals(gold - 4 * 20, player.gold);
		assertEquals(food - 4 * 2, player.food);
		assertTrue(waitFor(() -> GameData.Gold == player.gold));
	}

	@Test
	public void tappingTheReadyMarkCollectsTheTrainedTroops()
	{
		int troops = FightData.PlayerSoldiers[1];
		int energy = player.energy;
		assertTrue(waitFor(() -> production(ManageBuild.getBuild(ready.id)).IsFinish()));
		ProductionMaterial mark = production(ManageBuild.getBuild(ready.id));
		tapMap(mark.Draw_x, mark.Draw_y);
		assertTrue(waitFor(() -> FightData.PlayerSoldiers[1] == troops + 3));
		assertEquals(troops + 3, player.soldiers.get(1)[0]);
		assertEquals(energy - 1, player.energy);
		assertFalse(player.training.stream().anyMatch(t -> t.buildId == ready.id));
	}

	@Test
	public void eachTrainingBuildingRaisesItsTroopClass()
	{
		for (int i = 0; i < trainers.length; i++)
		{
			int kind = TRAINED[i];
			int grade = player.soldiers.get(kind)[1];
			tapBuilding(trainers[i]);
			tapEdit(8);
			assertTrue(waitFor(() -> PlayScreen.GameState != PlayScreen.STATE_BUILD_EDIT));
			game.frames(3);
			tap(273, -158);
			assertTrue(waitFor(() -> FightData.PlayerSoldiersGrade[kind] == grade + 1));
			assertEquals(grade + 1, player.soldiers.get(kind)[1]);
			tap(369, 194);
			assertTrue(waitFor(() -> PlayScreen.GameState == PlayScreen.STATE_NORMAL));
		}
	}

	@Test
	public void recruitingAHeroAtTheAltarAddsIt()
	{
		int gold = player.gold;
		openHero(-277, 147, 41);
		tap(293, -204);
		assertTrue(waitFor(() -> FightData.IsHaveHero(13)));
		assertEquals(13, player.heroes.get(1).id);
		assertEquals(gold - 20, player.gold);
		tap(368, 200);
	}

	@Test
	public void levellingUpAHeroSpendsItsMedal()
	{
		Player.Hero hero = player.heroes.get(0);
		int grade = hero.grade;
		openHero(-277, 147, 91);
		tap(293, -204);
		assertTrue(waitFor(() -> FightData.PlayerSoldiersGrade[12] == grade + 1));
		assertEquals(grade + 1, hero.grade);
		assertTrue(waitFor(() -> ManageGoods.getGoodsIDNumber(1015) == 0));
		tap(368, 200);
	}

	@Test
	public void raisingAHeroSkillSpendsASkillBook()
	{
		openHero(-277, 147, 91);
		tap(-37, -139);
		game.frames(3);
		tap(-130, -80);
		assertTrue(waitFor(() -> FightData.getPlayerHeroSkillGrade_1(12, 25) == 2));
		assertEquals(2, player.heroes.get(0).skills.get(0)[1]);
		assertTrue(waitFor(() -> ManageGoods.getGoodsIDNumber(1017) == 0));
		tap(204, 112);
		tap(368, 200);
	}

	@Test
	public void aBagWeaponIsPutOnAHeroAndTakenOff()
	{
		Player.Hero hero = player.heroes.get(0);
		openHero(-104, 147, 91);
		tap(162, 71);
		game.frames(3);
		tap(-117, -200);
		assertTrue(waitFor(() -> TroopLogic.getEquipData(FightData.getTroopObject(12), 0) != null));
		assertEquals(sword.guid, TroopLogic.getEquipData(FightData.getTroopObject(12), 0).GoodsGUID);
		assertTrue(hero.equips.contains(sword));
		assertFalse(player.goods.contains(sword));
		game.frames(3);
		tap(81, 15);
		game.frames(3);
		tap(0, -200);
		assertTrue(waitFor(() -> TroopLogic.getEquipData(FightData.getTroopObject(12), 0) == null));
		assertTrue(hero.equips.isEmpty());
		assertTrue(player.goods.contains(sword));
		tap(368, 200);
	}

	@Test
	public void composingMakesTheRecipeItemFromItsMaterials()
	{
		int gold = player.gold;
		openHero(67, 147, 0);
		tap(299, -159);
		assertTrue(waitFor(() -> DrawEquipCompose.EquipData != null));
		String made = DrawEquipCompose.EquipData.GoodsGUID;
		assertTrue(player.goods.stream().anyMatch(g -> g.guid.equals(made) && g.id == 1));
		assertEquals(gold - 100, player.gold);
		assertEquals(0, ManageGoods.getGoodsIDNumber(1004));
		assertEquals(0, ManageGoods.getGoodsIDNumber(1005));
		tap(0, -200);
		tap(368, 200);
	}

	@Test
	public void garrisoningTheCastleStoresTheDefenceFormation()
	{
		tapBuilding(castle);
		tapEdit(10);
		assertTrue(waitFor(() -> GameScreen.GameState == GameScreen.GAME_STATE_FIGHT && RenderEmbattle.getInstance().ObjectState == 1));
		tap(279, -56);
		assertTrue(waitFor(() -> !BattlefieldData.SaveFormation.isEmpty()));
		int placed = BattlefieldData.SaveFormation.size();
		tap(279, -124);
		assertTrue(waitFor(() -> "驻防成功".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals(placed, player.formations.get(5).size());
		assertEquals(placed, BattlefieldData.SaveDefence.size());
	}

	@Test
	public void aSavedFormationIsClearedAndLoadedAgain()
	{
		// HUD fight → Expedition → war 1 → level 1 → confirm (RenderCounterpart), up to the battle field.
		tap(-182, -200);
		assertTrue(waitFor(() -> PlayScreen.GameState == PlayScreen.STATE_FIGHT));
		game.frames(3);
		tap(-200, -12);
		assertTrue(waitFor(() -> PlayScreen.GameState == PlayScreen.STATE_WAR));
		game.frames(3);
		tap(-175, 42);
		game.frames(3);
		tap(-175, 42);
		game.frames(3);
		tap(-85, -100);
		assertTrue(waitFor(() -> GameScreen.GameState == GameScreen.GAME_STATE_FIGHT && RenderEmbattle.getInstance().ObjectState == 1));
		game.frames(3);
		tap(279, -56);
		assertTrue(waitFor(() -> !BattlefieldData.SaveFormation.isEmpty()));
		int placed = BattlefieldData.SaveFormation.size();
		tap(354, 85);
		assertTrue(waitFor(() -> FightData.SaveFormation_1.size() == placed));
		assertEquals(placed, player.formations.get(1).size());

		tap(354, -124);
		assertTrue(waitFor(() -> BattlefieldData.SaveFormation.isEmpty()));
		tap(354, 17);
		assertTrue(waitFor(() -> FightScreen.FightState == FightScreen.STATE_OperateLINEUP));
		game.frames(3);
		tap(-140, -18);
		game.frames(3);
		tap(-85, -100);
		assertTrue(waitFor(() -> BattlefieldData.SaveFormation.size() == placed));
		tap(178, -124);
		assertTrue(waitFor(() -> GameScreen.GameState == GameScreen.GAME_STATE_PLAY && PlayScreen.GameState == PlayScreen.STATE_WAR));
		game.frames(3);
		tap(372, 195);
	}

	private static Player.Goods goods(int id, int number)
	{
		Player.Goods g = new Player.Goods();
		g.guid = "{00000000-0000-0000-0000-00000000" + (1000 + player.goods.size()) + "}";
		g.id = id;
		g.location = player.goods.size();
		g.number = number;
		player.goods.add(g);
		return g;
	}

	/** HUD hero, then a tab of DrawHero and (y not 0) the hero at (-240, y) in its list. */
	private static void openHero(float tabX, float tabY, float heroY)
	{
		tap(-357, 40);
		assertTrue(waitFor(() -> PlayScreen.GameState == PlayScreen.STATE_HERO));
		game.frames(3);
		tap(tabX, tabY);
		game.frames(3);
		if (heroY != 0)
		{
			tap(-240, heroY);
			game.frames(3);
		}
	}

	/** Taps at design coordinates once touch is open again (ManagerClear reopens it 400 ms after a reply). */
	private static void tap(float x, float y)
	{
		assertTrue(waitFor(() -> ViewState.SwitchTounch));
		game.tap(x, y);
	}

	/** Drives frames until the condition holds, for at most ten seconds: the game's timers run on the wall clock. */
	private static boolean waitFor(BooleanSupplier condition)
	{
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end)
		{
			game.frame();
		}
		return condition.getAsBoolean();
	}

	/** Taps a map point: the town shows map coordinates scaled by mScalef around the eye centre. */
	private static void tapMap(double x, double y)
	{
		tap((float) (x * GLViewBase.mScalef - GLViewBase.mEye_Centre_x), (float) (y * GLViewBase.mScalef - GLViewBase.mEye_Centre_y));
	}

	/** Taps the middle cell of a building, which opens its bubble (ManageBuild.TounchEvent). */
	private static void tapBuilding(Player.Building building)
	{
		Build b = ManageBuild.getBuild(building.id);
		int x = b.cell_x - b.cell_w / 2;
		int y = b.cell_y - b.cell_h / 2;
		// DrawMap.SetTounchPoint finds cells in 32x16 steps from the cell's corner point.
		tapMap(GameData.PlayMapData.getCoordCell_x(x, y) + 16, GameData.PlayMapData.getCoordCell_y(x, y) - 8);
		assertTrue(waitFor(() -> PlayScreen.GameState == PlayScreen.STATE_BUILD_EDIT && DrawEditBuild.getIntance().ObjectState == 1));
	}

	/** Taps button n of the bubble: DrawEditBuild places them on a radius of 93 from the top (from the left for two or fewer). */
	private static void tapEdit(int n)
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
