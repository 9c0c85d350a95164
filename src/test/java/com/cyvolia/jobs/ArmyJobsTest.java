package com.cyvolia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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
import com.cyvolia.view.GameScreen;
import com.cyvolia.view.PlayScreen;
import com.cyvolia.view.RenderEmbattle;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.Player;

/**
 * Army jobs (jobs.md section 3), each from Main through the login chain to the town, touching the
 * job's buttons at design coordinates (800x480, centre origin, y up) and checking what the client
 * and the stand-in server hold afterwards.
 */
@RunWith(RobolectricTestRunner.class)
public class ArmyJobsTest
{
	/** HUD hero button; DrawHero's recruit/upgrade button (DrawRoleAttribute UpGrade). */
	private static final float[] HUD_HERO = {-357, 40}, HERO_BUTTON = {293, -204};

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
			game.frames(3);
			// Recruit button of DrawBarracks / DrawArtillerymenbarrack / DrawGriffinCliffs / DrawLighttemple.
			tap(289, -166);
			assertTrue(game.waitUntil(() -> production(ManageBuild.getBuild(b.id)) != null, 500));
			assertEquals(b.id, player.training.get(i).buildId);
		}
		assertEquals(gold - 4 * 20, player.gold);
		assertTrue(game.waitUntil(() -> GameData.Gold == player.gold, 500));
	}

	@Test
	public void tappingTheReadyMarkCollectsTheTrainedTroops() throws Exception
	{
		start();
		Player.Building barracks = player.addBuilding(8, 45, 45, 1);
		Player.Training t = new Player.Training();
		t.type = 65;
		t.number = 3;
		t.buildId = barracks.id;
		player.training.add(t);
		player.soldiers.put(1, new int[] {5, 1});
		login();
		assertTrue(game.waitUntil(() -> production(ManageBuild.getBuild(barracks.id)).IsFinish(), 5000));
		ProductionMaterial ready = production(ManageBuild.getBuild(barracks.id));
		tapMap(ready.Draw_x, ready.Draw_y);
		assertTrue(game.waitUntil(() -> FightData.PlayerSoldiers[1] == 8, 500));
		assertEquals(8, player.soldiers.get(1)[0]);
		assertTrue(player.training.isEmpty());
	}

	@Test
	public void eachTrainingBuildingRaisesItsTroopClass() throws Exception
	{
		start();
		// Building type and the first troop kind its panel offers (DrawSmithy, DrawRcast, DrawBeastTraining, DrawMagic).
		int[][] trainers = {{12, 45, 45, 1}, {13, 53, 45, 4}, {14, 45, 53, 10}, {15, 53, 51, 7}};
		for (int[] b : trainers)
		{
			player.addBuilding(b[0], b[1], b[2], 1);
			player.soldiers.put(b[3], new int[] {0, 1});
		}
		login();
		for (int i = 0; i < trainers.length; i++)
		{
			int kind = trainers[i][3];
			tapBuilding(player.buildings.get(i + 1));
			tapEdit(8);
			assertTrue(game.waitUntil(() -> PlayScreen.GameState != PlayScreen.STATE_BUILD_EDIT, 20));
			game.frames(3);
			tap(273, -158);
			assertTrue(game.waitUntil(() -> FightData.PlayerSoldiersGrade[kind] == 2, 500));
			assertEquals(2, player.soldiers.get(kind)[1]);
			tap(369, 194);
			assertTrue(game.waitUntil(() -> PlayScreen.GameState == PlayScreen.STATE_NORMAL, 20));
		}
	}

	@Test
	public void recruitingAHeroAtTheAltarAddsIt() throws Exception
	{
		start();
		player.addBuilding(7, 45, 45, 1);
		login();
		int gold = player.gold;
		openHero();
		tap(HERO_BUTTON[0], HERO_BUTTON[1]);
		assertTrue(game.waitUntil(() -> FightData.IsHaveHero(12), 500));
		assertEquals(12, player.heroes.get(0).id);
		assertEquals(gold - 20, player.gold);
	}

	@Test
	public void levellingUpAHeroSpendsItsMedal() throws Exception
	{
		start();
		hero(12);
		goods(1015, 1);
		login();
		openHero();
		tap(HERO_BUTTON[0], HERO_BUTTON[1]);
		assertTrue(game.waitUntil(() -> FightData.PlayerSoldiersGrade[12] == 2, 500));
		assertEquals(2, player.heroes.get(0).grade);
		assertTrue(game.waitUntil(() -> ManageGoods.getGoodsIDNumber(1015) == 0, 100));
	}

	@Test
	public void raisingAHeroSkillSpendsASkillBook() throws Exception
	{
		start();
		hero(12).skills.add(new int[] {25, 1});
		goods(1017, 1);
		login();
		openHero();
		// First skill icon of DrawRoleAttribute, then DrawSkillNews' upgrade button.
		tap(-37, -139);
		game.frames(3);
		tap(-130, -80);
		assertTrue(game.waitUntil(() -> FightData.getPlayerHeroSkillGrade_1(12, 25) == 2, 500));
		assertEquals(2, player.heroes.get(0).skills.get(0)[1]);
		assertTrue(game.waitUntil(() -> ManageGoods.getGoodsIDNumber(1017) == 0, 100));
	}

	@Test
	public void aBagWeaponIsPutOnAHeroAndTakenOff() throws Exception
	{
		start();
		Player.Hero hero = hero(12);
		Player.Goods sword = goods(1, 1);
		login();
		openHero();
		// DrawHero's equipment tab, the first bag slot (DrawEquipNews), then Dress (DrawEquipAttributeNews).
		tap(-104, 147);
		game.frames(3);
		tap(162, 71);
		game.frames(3);
		tap(-117, -200);
		assertTrue(game.waitUntil(() -> TroopLogic.getEquipData(FightData.getTroopObject(12), 0) != null, 500));
		assertEquals(sword.guid, TroopLogic.getEquipData(FightData.getTroopObject(12), 0).GoodsGUID);
		assertEquals(sword, hero.equips.get(0));
		assertTrue(player.goods.isEmpty());
		// The worn weapon's frame, then Uninstall.
		game.frames(3);
		tap(81, 15);
		game.frames(3);
		tap(0, -200);
		assertTrue(game.waitUntil(() -> TroopLogic.getEquipData(FightData.getTroopObject(12), 0) == null, 500));
		assertTrue(hero.equips.isEmpty());
		assertEquals(sword, player.goods.get(0));
	}

	@Test
	public void composingMakesTheRecipeItemFromItsMaterials() throws Exception
	{
		start();
		hero(12);
		goods(1004, 2);
		goods(1005, 1);
		login();
		int gold = player.gold;
		openHero();
		// DrawHero's compose tab, then DrawEquipCompose's button for the first weapon recipe.
		tap(67, 147);
		game.frames(3);
		tap(299, -159);
		assertTrue(game.waitUntil(() -> DrawEquipCompose.EquipData != null, 500));
		assertEquals(player.goods.get(0).guid, DrawEquipCompose.EquipData.GoodsGUID);
		assertEquals(1, player.goods.get(0).id);
		assertEquals(1, player.goods.size());
		assertEquals(gold - 100, player.gold);
		assertEquals(0, ManageGoods.getGoodsIDNumber(1004));
	}

	@Test
	public void garrisoningTheCastleStoresTheDefenceFormation() throws Exception
	{
		start();
		player.buildings.get(0).x = 52;
		player.buildings.get(0).y = 52;
		player.soldiers.put(1, new int[] {4, 1});
		login();
		tapBuilding(player.buildings.get(0));
		tapEdit(10);
		assertTrue(game.waitUntil(() -> GameScreen.GameState == 3 && RenderEmbattle.getInstance().ObjectState == 1, 500));
		// RenderEmbattle's automatic placement, then OK.
		tap(279, -56);
		game.frames(3);
		tap(279, -124);
		assertTrue(game.waitUntil(() -> "驻防成功".equals(ShadowToast.getTextOfLatestToast()), 500));
		assertEquals(4, player.formations.get(5).size());
		assertEquals(4, BattlefieldData.SaveDefence.size());
	}

	private void start() throws Exception
	{
		game = new GameDriver().launch();
		player = new Player("{" + DeviceUuidFactory.uuid + "}", "guest9", "{00000000-0000-0000-0000-000000000009}", "试玩者");
	}

	private Player.Hero hero(int kind)
	{
		Player.Hero h = new Player.Hero();
		h.guid = "{hero-" + kind + "}";
		h.id = kind;
		h.grade = 1;
		player.heroes.add(h);
		return h;
	}

	private Player.Goods goods(int id, int number)
	{
		Player.Goods g = new Player.Goods();
		g.guid = "{goods-" + id + "}";
		g.id = id;
		g.location = player.goods.size();
		g.number = number;
		player.goods.add(g);
		return g;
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

	private void openHero()
	{
		tap(HUD_HERO[0], HUD_HERO[1]);
		assertTrue(game.waitUntil(() -> PlayScreen.GameState == PlayScreen.STATE_HERO, 20));
		game.frames(3);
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
