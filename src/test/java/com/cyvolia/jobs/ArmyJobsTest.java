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

import java.util.ArrayList;
import java.util.List;

import standin.Player;

/**
 * Army jobs (jobs.md section 3), from Main through the guest login to the town (one login for the
 * class: the game keeps its screens in statics; each test starts and ends in the town), touching
 * the job's buttons at design coordinates (800x480, centre origin, y up): a building's bubble
 * (DrawEditBuild, radius 93 round it; edit-3 recruit, edit-8 train, edit-10 garrison), the
 * barracks' third troop (267,86) and recruit (289,-166) and the training buildings' upgrade (273,-158), exit (369,194);
 * HUD hero (-357,40) → DrawHero tabs (-277,147) (-104,147) (67,147), heroes (-240,91) (-240,41),
 * recruit/upgrade (293,-204), first skill (-37,-139) → upgrade (-130,-80), close (204,112); first
 * bag slot (162,71) → Dress (-117,-200); worn weapon (81,15) → Uninstall (0,-200); compose
 * (299,-159), result OK (0,-200); exit (368,200); RenderEmbattle auto (279,-56), OK (279,-124),
 * save (354,85), lineup (354,17), clear (354,-124), exit (178,-124); DrawLineup slot 1 (-140,-18); RenderCounterpart exit (372,195);
 * prompt OK (-85,-100). Stand-in prices come from the game's tables: a troop or hero 20 gold and
 * 2 food (and 1 population, a hero 3), a troop class or hero grade 50 gold, 20 wood, 10 crystal
 * (and a hero medal), a skill grade one skill book, recipe 1 (a sword) 100 gold, two 1004 and one
 * 1005.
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
	private static Player.Building ready, castle, veteran, rookie;
	private static Player.Goods sword;

	@Before
	public void toTown() throws Exception
	{
		if (game == null)
		{
			game = new GameDriver().launch();
			player = game.guest(9, "试玩者");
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
			veteran = player.addBuilding(8, 32, 39, 3);
			rookie = player.addBuilding(8, 39, 32, 1);
			player.addTraining(ready, 65, 3);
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
			sword = player.addGoods(1, 1);
			player.addGoods(1015, 1);
			player.addGoods(1017, 2);
			player.addGoods(1004, 2);
			player.addGoods(1005, 1);
			player.openWar = 1;
			player.openWarLevel = 1;
			game.loginToTown();
		}
		assertTrue(game.waitFor(() -> GameScreen.GameState == GameScreen.GAME_STATE_PLAY && PlayScreen.GameState == PlayScreen.STATE_NORMAL));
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
		int population = player.population;
		for (int i = 0; i < barracks.length; i++)
		{
			Player.Building b = barracks[i];
			game.openBubble(b);
			game.tapBubble(3);
			assertTrue(game.waitFor(() -> PlayScreen.GameState != PlayScreen.STATE_BUILD_EDIT));
			game.frames(3);
			game.tapWhenOpen(289, -166);
			assertTrue(game.waitFor(() -> production(ManageBuild.getBuild(b.id)) != null));
			assertEquals(RECRUITED[i], production(ManageBuild.getBuild(b.id)).productionData.ProductionType);
			Player.Training t = player.training.get(player.training.size() - 1);
			assertEquals(b.id, t.buildId);
			assertEquals(RECRUITED[i], t.type);
			assertTrue(game.waitFor(() -> PlayScreen.GameState == PlayScreen.STATE_NORMAL));
		}
		assertEquals(gold - 4 * 20, player.gold);
		assertEquals(food - 4 * 2, player.food);
		assertEquals(population + 4, player.population); // a troop of each kind takes 1
		assertTrue(game.waitFor(() -> GameData.Gold == player.gold && GameData.Propulation == player.population));
	}

	@Test
	public void aTroopPickedInAHigherBarracksIsNotRecruitedWhereItIsLocked()
	{
		game.openBubble(veteran);
		game.tapBubble(3);
		assertTrue(game.waitFor(() -> PlayScreen.GameState != PlayScreen.STATE_BUILD_EDIT));
		game.frames(3);
		game.tapWhenOpen(267, 86);
		game.tapWhenOpen(369, 194);
		assertTrue(game.waitFor(() -> PlayScreen.GameState == PlayScreen.STATE_NORMAL));
		game.openBubble(rookie);
		game.tapBubble(3);
		assertTrue(game.waitFor(() -> PlayScreen.GameState != PlayScreen.STATE_BUILD_EDIT));
		game.frames(3);
		game.tapWhenOpen(289, -166);
		assertTrue(game.waitFor(() -> production(ManageBuild.getBuild(rookie.id)) != null));
		assertEquals(65, production(ManageBuild.getBuild(rookie.id)).productionData.ProductionType);
		assertEquals(65, player.training.get(player.training.size() - 1).type);
		assertTrue(game.waitFor(() -> PlayScreen.GameState == PlayScreen.STATE_NORMAL));
	}

	@Test
	public void tappingTheReadyMarkCollectsTheTrainedTroops()
	{
		int troops = FightData.PlayerSoldiers[1];
		int energy = player.energy;
		assertTrue(game.waitFor(() -> production(ManageBuild.getBuild(ready.id)).IsFinish()));
		ProductionMaterial mark = production(ManageBuild.getBuild(ready.id));
		game.tapMap(mark.Draw_x, mark.Draw_y);
		assertTrue(game.waitFor(() -> FightData.PlayerSoldiers[1] == troops + 3));
		assertEquals(troops + 3, player.soldiers.get(1)[0]);
		assertEquals(energy - 1, player.energy);
		assertTrue(game.waitFor(() -> GameData.Energy == player.energy));
		assertFalse(player.training.stream().anyMatch(t -> t.buildId == ready.id));
	}

	@Test
	public void eachTrainingBuildingRaisesItsTroopClass()
	{
		for (int i = 0; i < trainers.length; i++)
		{
			int kind = TRAINED[i];
			int grade = player.soldiers.get(kind)[1];
			game.openBubble(trainers[i]);
			game.tapBubble(8);
			assertTrue(game.waitFor(() -> PlayScreen.GameState != PlayScreen.STATE_BUILD_EDIT));
			game.frames(3);
			game.tapWhenOpen(273, -158);
			assertTrue(game.waitFor(() -> FightData.PlayerSoldiersGrade[kind] == grade + 1));
			assertEquals(grade + 1, player.soldiers.get(kind)[1]);
			game.tapWhenOpen(369, 194);
			assertTrue(game.waitFor(() -> PlayScreen.GameState == PlayScreen.STATE_NORMAL));
		}
	}

	@Test
	public void recruitingAHeroAtTheAltarAddsIt()
	{
		int gold = player.gold;
		int food = player.food;
		int population = player.population;
		openHero(-277, 147, 41);
		game.tapWhenOpen(293, -204);
		assertTrue(game.waitFor(() -> FightData.IsHaveHero(13)));
		assertEquals(13, player.heroes.get(1).id);
		assertEquals(gold - 20, player.gold);
		assertEquals(food - 2, player.food);
		assertEquals(population + 3, player.population);
		game.tapWhenOpen(368, 200);
	}

	@Test
	public void levellingUpAHeroSpendsItsMedal()
	{
		Player.Hero hero = player.heroes.get(0);
		int grade = hero.grade;
		openHero(-277, 147, 91);
		game.tapWhenOpen(293, -204);
		assertTrue(game.waitFor(() -> FightData.PlayerSoldiersGrade[12] == grade + 1));
		assertEquals(grade + 1, hero.grade);
		assertTrue(game.waitFor(() -> ManageGoods.getGoodsIDNumber(1015) == 0));
		game.tapWhenOpen(368, 200);
	}

	@Test
	public void raisingAHeroSkillSpendsASkillBook()
	{
		openHero(-277, 147, 91);
		game.tapWhenOpen(-37, -139);
		game.frames(3);
		game.tapWhenOpen(-130, -80);
		assertTrue(game.waitFor(() -> FightData.getPlayerHeroSkillGrade_1(12, 25) == 2));
		assertEquals(2, player.heroes.get(0).skills.get(0)[1]);
		assertTrue(game.waitFor(() -> ManageGoods.getGoodsIDNumber(1017) == 0));
		game.tapWhenOpen(204, 112);
		game.tapWhenOpen(368, 200);
	}

	@Test
	public void aBagWeaponIsPutOnAHeroAndTakenOff()
	{
		Player.Hero hero = player.heroes.get(0);
		openHero(-104, 147, 91);
		game.tapWhenOpen(162, 71);
		game.frames(3);
		game.tapWhenOpen(-117, -200);
		assertTrue(game.waitFor(() -> TroopLogic.getEquipData(FightData.getTroopObject(12), 0) != null));
		assertEquals(sword.guid, TroopLogic.getEquipData(FightData.getTroopObject(12), 0).GoodsGUID);
		assertTrue(hero.equips.contains(sword));
		assertFalse(player.goods.contains(sword));
		game.frames(3);
		game.tapWhenOpen(81, 15);
		game.frames(3);
		game.tapWhenOpen(0, -200);
		assertTrue(game.waitFor(() -> TroopLogic.getEquipData(FightData.getTroopObject(12), 0) == null));
		assertTrue(hero.equips.isEmpty());
		assertTrue(player.goods.contains(sword));
		game.tapWhenOpen(368, 200);
	}

	@Test
	public void equippingAWeaponTheServerNoLongerHoldsIsRefused()
	{
		// The server has lost the bag's weapons since login; its refusal (code 44) is shown as a toast.
		List<Player.Goods> weapons = new ArrayList<Player.Goods>();
		for (Player.Goods g : player.goods)
		{
			if (g.id == 1)
			{
				weapons.add(g);
			}
		}
		player.goods.removeAll(weapons);
		openHero(-104, 147, 91);
		game.tapWhenOpen(162, 71);
		game.frames(3);
		game.tapWhenOpen(-117, -200);
		boolean refused = game.waitFor(() -> "物品不足".equals(ShadowToast.getTextOfLatestToast()));
		player.goods.addAll(weapons);
		assertTrue(refused);
		game.tapWhenOpen(224, 200);
		game.tapWhenOpen(368, 200);
	}

	@Test
	public void composingMakesTheRecipeItemFromItsMaterials()
	{
		int gold = player.gold;
		openHero(67, 147, 0);
		game.tapWhenOpen(299, -159);
		assertTrue(game.waitFor(() -> DrawEquipCompose.EquipData != null));
		String made = DrawEquipCompose.EquipData.GoodsGUID;
		assertTrue(player.goods.stream().anyMatch(g -> g.guid.equals(made) && g.id == 1));
		assertEquals(gold - 100, player.gold);
		assertEquals(0, ManageGoods.getGoodsIDNumber(1004));
		assertEquals(0, ManageGoods.getGoodsIDNumber(1005));
		game.tapWhenOpen(0, -200);
		game.tapWhenOpen(368, 200);
	}

	@Test
	public void garrisoningTheCastleStoresTheDefenceFormation()
	{
		game.openBubble(castle);
		game.tapBubble(10);
		assertTrue(game.waitFor(() -> GameScreen.GameState == GameScreen.GAME_STATE_FIGHT && RenderEmbattle.getInstance().ObjectState == 1));
		game.tapWhenOpen(279, -56);
		assertTrue(game.waitFor(() -> !BattlefieldData.SaveFormation.isEmpty()));
		int placed = BattlefieldData.SaveFormation.size();
		game.tapWhenOpen(279, -124);
		assertTrue(game.waitFor(() -> "驻防成功".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals(placed, player.formations.get(5).size());
		assertEquals(placed, BattlefieldData.SaveDefence.size());
	}

	@Test
	public void aSavedFormationIsClearedAndLoadedAgain()
	{
		game.openCampaign();
		game.frames(3);
		game.tapWhenOpen(279, -56);
		assertTrue(game.waitFor(() -> !BattlefieldData.SaveFormation.isEmpty()));
		int placed = BattlefieldData.SaveFormation.size();
		game.tapWhenOpen(354, 85);
		assertTrue(game.waitFor(() -> FightData.SaveFormation_1.size() == placed));
		assertEquals(placed, player.formations.get(1).size());

		game.tapWhenOpen(354, -124);
		assertTrue(game.waitFor(() -> BattlefieldData.SaveFormation.isEmpty()));
		game.tapWhenOpen(354, 17);
		assertTrue(game.waitFor(() -> FightScreen.FightState == FightScreen.STATE_OperateLINEUP));
		game.frames(3);
		game.tapWhenOpen(-140, -18);
		game.frames(3);
		game.tapWhenOpen(-85, -100);
		assertTrue(game.waitFor(() -> BattlefieldData.SaveFormation.size() == placed));
		game.tapWhenOpen(178, -124);
		assertTrue(game.waitFor(() -> GameScreen.GameState == GameScreen.GAME_STATE_PLAY && PlayScreen.GameState == PlayScreen.STATE_WAR));
		game.frames(3);
		game.tapWhenOpen(372, 195);
	}

	/** HUD hero, then a tab of DrawHero and (y not 0) the hero at (-240, y) in its list. */
	private static void openHero(float tabX, float tabY, float heroY)
	{
		game.tapWhenOpen(-357, 40);
		assertTrue(game.waitFor(() -> PlayScreen.GameState == PlayScreen.STATE_HERO));
		game.frames(3);
		game.tapWhenOpen(tabX, tabY);
		game.frames(3);
		if (heroY != 0)
		{
			game.tapWhenOpen(-240, heroY);
			game.frames(3);
		}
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
