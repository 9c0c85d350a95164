package com.cyvolia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import android.widget.Toast;

import com.cyvolia.Build.Build;
import com.cyvolia.Build.Build_Farmland;
import com.cyvolia.Build.Build_MineField;
import com.cyvolia.Build.ManageBuild;
import com.cyvolia.GameDriver;
import com.cyvolia.GoodsEquipment.ManageGoods;
import com.cyvolia.data.GameData;
import com.cyvolia.food.PlantFood;
import com.cyvolia.tool.DeviceUuidFactory;
import com.cyvolia.tool.GLViewBase;
import com.cyvolia.tool.ViewState;
import com.cyvolia.view.DrawEditBuild;
import com.cyvolia.view.PlayScreen;
import com.galrovel.R;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.GameServer;
import standin.Player;

/**
 * Farming, production, bag and market jobs (jobs.md section 2). Main is launched and logged in once
 * (the game keeps its screens in statics); the town the server holds has a farmland for each crop
 * job, a gold mine, an exchange and an altar, the bag and the shop the items. Each job is done by
 * touching its buttons at design coordinates (800x480, centre origin, y up), then the client's and
 * the server's state are checked.
 */
@RunWith(RobolectricTestRunner.class)
public class FarmJobsTest
{
	private static GameDriver game;
	private static Player player;
	private static Player.Building idleField, growingField, ripeField, mine, exchange;
	private static Player.Goods goldBag, potions, material, sword;

	@Before
	public void loginOnce() throws Exception
	{
		if (game != null)
		{
			// Back to the town: the panels' Exit buttons (bag, market, exchange, hero) sit at about (370, 196).
			if (PlayScreen.GameState != PlayScreen.STATE_NORMAL)
			{
				tap(370, 196);
			}
			assertTrue(game.waitUntil(() -> PlayScreen.GameState == PlayScreen.STATE_NORMAL, 20));
			return;
		}
		game = new GameDriver().launch();
		player = new Player("{" + DeviceUuidFactory.uuid + "}", "guest9", "{00000000-0000-0000-0000-000000000009}", "试玩者");
		int now = (int) (System.currentTimeMillis() / 1000);
		idleField = player.addBuilding(6, 40, 44, 1);
		growingField = player.addBuilding(6, 44, 40, 3);
		crop(growingField, 64, now + 200);
		ripeField = player.addBuilding(6, 36, 48, 1);
		crop(ripeField, 61, now - 1);
		mine = player.addBuilding(3, 48, 36, 1);
		mine.state = 2;
		mine.prodTime = now - 100;
		exchange = player.addBuilding(16, 40, 40, 1);
		player.addBuilding(7, 70, 70, 1);
		Player.Hero hero = new Player.Hero();
		hero.guid = "{hero-12}";
		hero.id = 12;
		hero.grade = 1;
		player.heroes.add(hero);
		goldBag = goods(1000, 2);
		potions = goods(1003, 3);
		material = goods(1004, 1);
		sword = goods(1, 1);
		GameServer.Merchandise crystalBag = new GameServer.Merchandise();
		crystalBag.id = 3;
		crystalBag.info = "水晶包";
		crystalBag.price = 5;
		crystalBag.type = 1;
		crystalBag.goods.add(new int[] {1002, 2});
		game.server.shop.add(crystalBag);
		game.server.players.put(player.key, player);
		assertTrue(game.loginAsGuest());
		// The notice shown on arrival closes at (372, 195).
		assertTrue(game.waitUntil(() -> PlayScreen.GameState == PlayScreen.STATE_SHOWNOTICE, 100));
		game.frames(3);
		tap(372, 195);
		assertTrue(game.waitUntil(() -> PlayScreen.GameState == PlayScreen.STATE_NORMAL, 100));
	}

	@AfterClass
	public static void stop()
	{
		game.stop();
	}

	@Test
	public void plantingASeedGrowsItOnTheFarmland()
	{
		int gold = player.gold;
		tapBuilding(idleField);
		tapEdit(5);
		assertTrue(game.waitUntil(() -> PlayScreen.GameState == PlayScreen.STATE_SEED, 20));
		game.frames(3);
		// DrawSeedUI's first seed (wheat, type 61).
		tap(-258, -161);
		assertTrue(game.waitUntil(() -> field(idleField).ProductionFood != null, 500));
		assertEquals(61, field(idleField).ProductionFood.Food_type);
		assertEquals(61, serverCrop(idleField).type);
		assertEquals(gold - 10, player.gold);
		assertTrue(game.waitUntil(() -> GameData.Gold == player.gold, 500));
	}

	@Test
	public void speedingUpACropRipensItForBeads()
	{
		int beads = player.beads;
		tapBuilding(growingField);
		tapEdit(7);
		assertTrue(game.waitUntil(() -> PlayScreen.GameState == PlayScreen.STATE_ACCEPTPROMPT, 20));
		game.frames(3);
		// DrawAcceptPrompt's OK.
		tap(-85, -100);
		assertTrue(game.waitUntil(() -> field(growingField).ProductionFood.FoodState == PlantFood.PLANT_STATE_RIPE, 500));
		assertTrue(player.beads < beads);
		assertEquals(player.beads, GameData.Beads);
		assertTrue(serverCrop(growingField).harvestTime <= System.currentTimeMillis() / 1000);
	}

	@Test
	public void tappingARipeCropHarvestsIt()
	{
		int food = player.food;
		tapCell(ripeField);
		assertTrue(game.waitUntil(() -> field(ripeField).ProductionFood == null, 500));
		assertEquals(food + 20, player.food);
		assertEquals(0, ripeField.state);
		assertNull(serverCrop(ripeField));
		// The harvested food flies to the HUD and is credited there.
		assertTrue(game.waitUntil(() -> GameData.Food == player.food, 1000));
	}

	@Test
	public void tappingAMinesOutputCollectsIt()
	{
		int gold = player.gold;
		Build_MineField built = (Build_MineField) ManageBuild.getBuild(mine.id);
		tapMap(built.Production.Draw_x, built.Production.Draw_y);
		assertTrue(game.waitUntil(() -> built.Production.ProductionTime == 0, 500));
		assertTrue(player.gold >= gold + 20);
		assertTrue(mine.prodTime >= System.currentTimeMillis() / 1000 - 1);
		assertTrue(game.waitUntil(() -> GameData.Gold == player.gold, 1000));
	}

	@Test
	public void exchangingGoldGivesWoodAtTheRate()
	{
		int gold = player.gold;
		int wood = player.wood;
		tapBuilding(exchange);
		tapEdit(12);
		assertTrue(game.waitUntil(() -> PlayScreen.GameState == PlayScreen.STATE_EXCHANGE, 20));
		game.frames(3);
		// DrawExchange: from gold, to wood, 100 more, Exchange.
		tap(-245, 72);
		tap(245, 3);
		tap(100, 77);
		tap(0, -148);
		assertTrue(game.waitUntil(() -> GameData.Wood == wood + 45, 500));
		assertEquals(gold - 100, GameData.Gold);
		assertEquals(gold - 100, player.gold);
		assertEquals(wood + 45, player.wood);
	}

	@Test
	public void buyingInTheMarketPaysBeadsAndFillsTheBag()
	{
		int beads = player.beads;
		// HUD shop, then DrawMarket's first item and the dialog's OK.
		tap(-95, -200);
		assertTrue(game.waitUntil(() -> PlayScreen.GameState == PlayScreen.STATE_MARKET, 20));
		game.frames(3);
		tap(-170, -1);
		game.frames(2);
		tap(-100, -90);
		assertTrue(game.waitUntil(() -> "购买成功".equals(toast()), 500));
		assertEquals(2, ManageGoods.getGoodsIDNumber(1002));
		assertEquals(beads - 5, player.beads);
		assertEquals(player.beads, GameData.Beads);
		assertEquals(2, player.goods.stream().filter(g -> g.id == 1002).mapToInt(g -> g.number).sum());
	}

	@Test
	public void usingAGoldBagAddsGold()
	{
		int gold = player.gold;
		openBag();
		tapBagSlot(goldBag);
		// The item dialog's Use.
		tap(100, -70);
		assertTrue(game.waitUntil(() -> "使用成功".equals(toast()), 500));
		assertEquals(gold + 1000, player.gold);
		assertEquals(1, goldBag.number);
		assertTrue(game.waitUntil(() -> GameData.Gold == gold + 1000, 500));
		assertEquals(1, ManageGoods.getGoodsIDNumber(1000));
	}

	@Test
	public void discardingThrowsTheWholeStackAway()
	{
		openBag();
		tapBagSlot(potions);
		// The item dialog's Discard, then the prompt's OK.
		tap(-100, -70);
		game.frames(2);
		tap(-85, -100);
		assertTrue(game.waitUntil(() -> ManageGoods.getGoodsIDNumber(1003) == 0, 500));
		assertFalse(player.goods.contains(potions));
	}

	@Test
	public void discardingAnItemTheServerNoLongerHoldsIsRefused()
	{
		// The server has lost the item since login; only the discard reply (0x402005) can tell the client.
		player.goods.remove(material);
		openBag();
		tapBagSlot(material);
		tap(-100, -70);
		game.frames(2);
		tap(-85, -100);
		// The refusal (code 18) is shown as a toast.
		assertTrue(game.waitUntil(() -> "服务器繁忙，请稍后再试".equals(ShadowToast.getTextOfLatestToast()), 500));
		assertEquals(1, ManageGoods.getGoodsIDNumber(1004));
	}

	@Test
	public void sellingEquipmentGivesItsPrice()
	{
		int gold = player.gold;
		// HUD hero, DrawHero's equipment tab, the first bag slot, Sell, the prompt's OK.
		tap(-357, 40);
		assertTrue(game.waitUntil(() -> PlayScreen.GameState == PlayScreen.STATE_HERO, 20));
		game.frames(3);
		tap(-104, 147);
		game.frames(3);
		tap(162, 71);
		game.frames(3);
		tap(117, -200);
		game.frames(3);
		tap(-85, -100);
		assertTrue(game.waitUntil(() -> ManageGoods.getGoodsIDNumber(1) == 0, 500));
		assertFalse(player.goods.contains(sword));
		assertEquals(gold + 100, player.gold);
		assertTrue(game.waitUntil(() -> GameData.Gold == player.gold, 500));
	}

	private static void crop(Player.Building field, int seed, int ripe)
	{
		Player.Crop c = new Player.Crop();
		c.type = seed;
		c.buildId = field.id;
		c.harvestTime = ripe;
		field.state = 2;
		player.crops.add(c);
	}

	private static Player.Crop serverCrop(Player.Building field)
	{
		for (Player.Crop c : player.crops)
		{
			if (c.buildId == field.id)
			{
				return c;
			}
		}
		return null;
	}

	private static Player.Goods goods(int id, int number)
	{
		Player.Goods g = new Player.Goods();
		g.guid = "{goods-" + id + "}";
		g.id = id;
		g.location = player.goods.size();
		g.number = number;
		player.goods.add(g);
		return g;
	}

	/** Text of the latest toast: Main shows them in its own layout (R.layout.custom). */
	private static String toast()
	{
		Toast t = ShadowToast.getLatestToast();
		return t == null ? null : ((TextView) t.getView().findViewById(R.id.toasttext)).getText().toString();
	}

	private static Build_Farmland field(Player.Building b)
	{
		return (Build_Farmland) ManageBuild.getBuild(b.id);
	}

	/** HUD bag; DrawPackage opens on the goods tab. */
	private static void openBag()
	{
		tap(-8, -200);
		assertTrue(game.waitUntil(() -> PlayScreen.GameState == PlayScreen.STATE_PACKAGE, 20));
		game.frames(3);
	}

	/** DrawPackage's slots: five a row from (-274, 43), 136 apart; the second row at y -103. */
	private static void tapBagSlot(Player.Goods g)
	{
		int i = ManageGoods.PlayerGoods.indexOf(ManageGoods.getGoodsData(g.guid));
		tap(-274 + i % 5 * 136, i < 5 ? 43 : -103);
		game.frames(3);
	}

	/** Taps at design coordinates once touch is open again (ManagerClear reopens it after a reply). */
	private static void tap(float x, float y)
	{
		assertTrue(game.waitUntil(() -> ViewState.SwitchTounch, 5000));
		game.tap(x, y);
	}

	/** Taps a map point: the screen shows map coordinates scaled by mScalef around the eye centre. */
	private static void tapMap(double x, double y)
	{
		tap((float) (x * GLViewBase.mScalef - GLViewBase.mEye_Centre_x), (float) (y * GLViewBase.mScalef - GLViewBase.mEye_Centre_y));
	}

	/** Taps the middle cell of a building (DrawMap finds cells in 32x16 steps from a cell's corner point). */
	private static void tapCell(Player.Building building)
	{
		Build b = ManageBuild.getBuild(building.id);
		assertNotNull(b);
		int x = b.cell_x - b.cell_w / 2;
		int y = b.cell_y - b.cell_h / 2;
		tapMap(GameData.PlayMapData.getCoordCell_x(x, y) + 16, GameData.PlayMapData.getCoordCell_y(x, y) - 8);
	}

	/** Taps a building, which opens its bubble (ManageBuild.TounchEvent). */
	private static void tapBuilding(Player.Building building)
	{
		tapCell(building);
		assertTrue(game.waitUntil(() -> PlayScreen.GameState == PlayScreen.STATE_BUILD_EDIT && DrawEditBuild.getIntance().mChooseButton == -1, 20));
	}

	/** Taps button n of the bubble: DrawEditBuild puts them on a radius of 93 from the top (from the left for two or fewer). */
	private static void tapEdit(int n)
	{
		DrawEditBuild e = DrawEditBuild.getIntance();
		int i = e.EditType.indexOf(Byte.valueOf((byte) n));
		assertTrue("bubble lacks button " + n + ": " + e.EditType, i >= 0);
		double a = Math.toRadians(i * e.Unit_angle - (e.EditType.size() <= 2 ? 180 : 270));
		tapMap(e.mDraw_x + 93 * Math.cos(a), e.mDraw_y + 93 * Math.sin(a));
	}
}
