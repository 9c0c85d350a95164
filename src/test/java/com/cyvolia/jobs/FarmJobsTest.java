package com.cyvolia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cyvolia.Build.Build_Farmland;
import com.cyvolia.Build.Build_MineField;
import com.cyvolia.Build.ManageBuild;
import com.cyvolia.GameDriver;
import com.cyvolia.GoodsEquipment.ManageGoods;
import com.cyvolia.Manager.ManagerTimeListener;
import com.cyvolia.data.GameData;
import com.cyvolia.food.PlantFood;
import com.cyvolia.view.DrawAcceptPrompt;
import com.cyvolia.view.PlayScreen;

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
	private static Player.Building idleField, growingField, ripeField, ripeField2, mine, mine2, exchange;
	private static Player.Goods goldBag, potions, material, sword;

	@Before
	public void loginOnce() throws Exception
	{
		if (game != null)
		{
			// Back to the town: the panels' Exit buttons (bag, market, exchange, hero) sit at about (370, 196).
			if (PlayScreen.GameState != PlayScreen.STATE_NORMAL)
			{
				game.tapWhenOpen(370, 196);
			}
			assertTrue(game.waitUntil(() -> PlayScreen.GameState == PlayScreen.STATE_NORMAL, 20));
			return;
		}
		game = new GameDriver().launch();
		player = game.guest(9, "试玩者");
		int now = (int) (System.currentTimeMillis() / 1000);
		idleField = player.addBuilding(6, 40, 44, 1);
		growingField = player.addBuilding(6, 44, 40, 3);
		crop(growingField, 64, now + 200);
		ripeField = player.addBuilding(6, 36, 48, 1);
		crop(ripeField, 61, now - 1);
		ripeField2 = player.addBuilding(6, 32, 52, 1);
		crop(ripeField2, 61, now - 1);
		mine = player.addBuilding(3, 48, 36, 1);
		mine.state = 2;
		mine.prodTime = now - 100;
		mine2 = player.addBuilding(3, 52, 32, 1);
		mine2.state = 2;
		mine2.prodTime = now - 100;
		exchange = player.addBuilding(16, 40, 40, 1);
		player.addBuilding(7, 70, 70, 1);
		Player.Hero hero = new Player.Hero();
		hero.guid = "{hero-12}";
		hero.id = 12;
		hero.grade = 1;
		player.heroes.add(hero);
		goldBag = player.addGoods(1000, 2);
		potions = player.addGoods(1003, 3);
		material = player.addGoods(1004, 1);
		sword = player.addGoods(1, 1);
		GameServer.Merchandise giftPack = new GameServer.Merchandise();
		giftPack.id = 1001;
		giftPack.info = "礼包";
		giftPack.price = 10;
		giftPack.type = 1;
		giftPack.goods.add(new int[] {1000, 1});
		game.server.shop.add(giftPack);
		GameServer.Merchandise woodPacks = new GameServer.Merchandise();
		woodPacks.id = 3;
		woodPacks.info = "小木材包";
		woodPacks.price = 5;
		woodPacks.type = 1;
		woodPacks.goods.add(new int[] {1021, 2});
		game.server.shop.add(woodPacks);
		game.loginToTown();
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
		game.openBubble(idleField);
		game.tapBubble(5);
		assertTrue(game.waitUntil(() -> PlayScreen.GameState == PlayScreen.STATE_SEED, 20));
		game.frames(3);
		// DrawSeedUI's first seed (wheat, type 61).
		game.tapWhenOpen(-258, -161);
		assertTrue(game.waitUntil(() -> field(idleField).ProductionFood != null, 500));
		assertEquals(61, field(idleField).ProductionFood.Food_type);
		assertEquals(61, player.crop(idleField.id).type);
		assertEquals(gold - 10, player.gold);
		assertTrue(game.waitUntil(() -> GameData.Gold == player.gold, 500));
	}

	@Test
	public void speedingUpACropRipensItForBeads()
	{
		int beads = player.beads;
		game.openBubble(growingField);
		game.tapBubble(7);
		game.confirmPrompt();
		assertTrue(game.waitUntil(() -> field(growingField).ProductionFood.FoodState == PlantFood.PLANT_STATE_RIPE, 500));
		assertTrue(player.beads < beads);
		assertEquals(player.beads, GameData.Beads);
		assertTrue(player.crop(growingField.id).harvestTime <= System.currentTimeMillis() / 1000);
	}

	@Test
	public void tappingRipeCropsHarvestsThemForEnergyThenBeads()
	{
		energy(1);
		int food = player.food;
		int beads = player.beads;
		game.tapBuilding(field(ripeField));
		assertTrue(game.waitUntil(() -> field(ripeField).ProductionFood == null, 500));
		assertEquals(food + 20, player.food);
		assertEquals(0, ripeField.state);
		assertNull(player.crop(ripeField.id));
		assertTrue(game.waitUntil(() -> GameData.Energy == 0, 200));
		// No energy left: the game setup's price in beads is asked and charged.
		game.tapBuilding(field(ripeField2));
		assertTrue(game.waitUntil(() -> PlayScreen.GameState == PlayScreen.STATE_ACCEPTPROMPT, 50));
		assertTrue(DrawAcceptPrompt.getInstance().PromptStr.endsWith("精力值不够，是否直接花费1个魔晶收获？"));
		game.confirmPrompt();
		assertTrue(game.waitUntil(() -> field(ripeField2).ProductionFood == null, 500));
		assertEquals(food + 40, player.food);
		assertEquals(beads - 1, player.beads);
		assertEquals(player.beads, GameData.Beads);
		// The harvested food flies to the HUD and is credited there.
		assertTrue(game.waitUntil(() -> GameData.Food == player.food, 1000));
	}

	@Test
	public void tappingMinesOutputCollectsItForEnergyThenBeads()
	{
		energy(1);
		int gold = player.gold;
		int beads = player.beads;
		Build_MineField built = (Build_MineField) ManageBuild.getBuild(mine.id);
		game.tapMap(built.Production.Draw_x, built.Production.Draw_y);
		assertTrue(game.waitUntil(() -> built.Production.ProductionTime == 0, 500));
		assertTrue(player.gold >= gold + 20);
		assertTrue(mine.prodTime >= System.currentTimeMillis() / 1000 - 1);
		assertTrue(game.waitUntil(() -> GameData.Energy == 0, 200));
		Build_MineField built2 = (Build_MineField) ManageBuild.getBuild(mine2.id);
		game.tapMap(built2.Production.Draw_x, built2.Production.Draw_y);
		game.confirmPrompt();
		assertTrue(game.waitUntil(() -> built2.Production.ProductionTime == 0, 500));
		assertTrue(player.gold >= gold + 40);
		assertEquals(beads - 1, player.beads);
		assertEquals(player.beads, GameData.Beads);
		assertTrue(game.waitUntil(() -> GameData.Gold == player.gold, 1000));
	}

	@Test
	public void exchangingGoldGivesWoodAtTheRate()
	{
		int gold = player.gold;
		int wood = player.wood;
		game.openBubble(exchange);
		game.tapBubble(12);
		assertTrue(game.waitUntil(() -> PlayScreen.GameState == PlayScreen.STATE_EXCHANGE, 20));
		game.frames(3);
		// DrawExchange: from gold, to wood, 100 more, Exchange.
		game.tapWhenOpen(-245, 72);
		game.tapWhenOpen(245, 3);
		game.tapWhenOpen(100, 77);
		game.tapWhenOpen(0, -148);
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
		game.tapWhenOpen(-95, -200);
		assertTrue(game.waitUntil(() -> PlayScreen.GameState == PlayScreen.STATE_MARKET, 20));
		game.frames(3);
		game.tapWhenOpen(-170, -1);
		game.frames(2);
		game.tapWhenOpen(-100, -90);
		assertTrue(game.waitUntil(() -> "购买成功".equals(GameDriver.toast()), 500));
		assertEquals(2, ManageGoods.getGoodsIDNumber(1021));
		assertEquals(beads - 5, player.beads);
		assertEquals(player.beads, GameData.Beads);
		assertEquals(2, player.goods.stream().filter(g -> g.id == 1021).mapToInt(g -> g.number).sum());
	}

	@Test
	public void theShopLeavesOutItemsFrom1000AndReadsTheItemsAfterThem()
	{
		assertEquals(1, GameData.CommodityData1.size());
		assertEquals(3, GameData.CommodityData1.get(0).modeid);
		assertEquals("小木材包", GameData.CommodityData1.get(0).CommodityInfo);
		assertEquals(5, GameData.CommodityData1.get(0).price);
	}

	@Test
	public void usingAGoldBagAddsGold()
	{
		int gold = player.gold;
		openBag();
		tapBagSlot(goldBag);
		// The item dialog's Use.
		game.tapWhenOpen(100, -70);
		assertTrue(game.waitUntil(() -> "使用成功".equals(GameDriver.toast()), 500));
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
		game.tapWhenOpen(-100, -70);
		game.frames(2);
		game.tapWhenOpen(-85, -100);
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
		game.tapWhenOpen(-100, -70);
		game.frames(2);
		game.tapWhenOpen(-85, -100);
		// The refusal (code 44) is shown as a toast.
		assertTrue(game.waitUntil(() -> "物品不足".equals(ShadowToast.getTextOfLatestToast()), 500));
		assertEquals(1, ManageGoods.getGoodsIDNumber(1004));
	}

	@Test
	public void sellingEquipmentGivesItsPrice()
	{
		int gold = player.gold;
		// HUD hero, DrawHero's equipment tab, the first bag slot, Sell, the prompt's OK.
		game.tapWhenOpen(-357, 40);
		assertTrue(game.waitUntil(() -> PlayScreen.GameState == PlayScreen.STATE_HERO, 20));
		game.frames(3);
		game.tapWhenOpen(-104, 147);
		game.frames(3);
		game.tapWhenOpen(162, 71);
		game.frames(3);
		game.tapWhenOpen(117, -200);
		game.frames(3);
		game.tapWhenOpen(-85, -100);
		assertTrue(game.waitUntil(() -> ManageGoods.getGoodsIDNumber(1) == 0, 500));
		assertFalse(player.goods.contains(sword));
		assertEquals(gold + 100, player.gold);
		assertTrue(game.waitUntil(() -> GameData.Gold == player.gold, 500));
	}

	/** The server's energy set to n, and the client's once its resource refresh has asked. */
	private static void energy(int n)
	{
		player.energy = n;
		ManagerTimeListener.DataRefreshTime.setTime(1);
		assertTrue(game.waitUntil(() -> GameData.Energy == n, 200));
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

	private static Build_Farmland field(Player.Building b)
	{
		return (Build_Farmland) ManageBuild.getBuild(b.id);
	}

	/** HUD bag; DrawPackage opens on the goods tab. */
	private static void openBag()
	{
		game.tapWhenOpen(-8, -200);
		assertTrue(game.waitUntil(() -> PlayScreen.GameState == PlayScreen.STATE_PACKAGE, 20));
		game.frames(3);
	}

	/** DrawPackage's slots: five a row from (-274, 43), 136 apart; the second row at y -103. */
	private static void tapBagSlot(Player.Goods g)
	{
		int i = ManageGoods.PlayerGoods.indexOf(ManageGoods.getGoodsData(g.guid));
		game.tapWhenOpen(-274 + i % 5 * 136, i < 5 ? 43 : -103);
		game.frames(3);
	}
}
