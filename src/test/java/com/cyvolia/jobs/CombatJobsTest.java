package com.cyvolia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.cyvolia.GameDriver;
import com.cyvolia.GoodsEquipment.ManageGoods;
import com.cyvolia.GoodsEquipment.Prop;
import com.cyvolia.Message.ManageMessage;
import com.cyvolia.Skill.HurtData;
import com.cyvolia.Skill.ManageSkill;
import com.cyvolia.Skill.SkillLevelData;
import com.cyvolia.Skill.SkillXMLData;
import com.cyvolia.Skill.Skill_Common;
import com.cyvolia.Troop.ManagerTroop;
import com.cyvolia.Troop.Troop;
import com.cyvolia.data.BattlefieldData;
import com.cyvolia.data.FightData;
import com.cyvolia.data.FriendData;
import com.cyvolia.data.GameData;
import com.cyvolia.data.PlayerData;
import com.cyvolia.view.DrawAcceptPrompt;
import com.cyvolia.view.DrawFight;
import com.cyvolia.view.DrawProfile;
import com.cyvolia.view.FightScreen;
import com.cyvolia.view.GameScreen;
import com.cyvolia.view.PlayScreen;
import com.cyvolia.view.RenderArena;
import com.cyvolia.view.RenderBattlefield;
import com.cyvolia.view.RenderChats;
import com.cyvolia.view.RenderEmbattle;
import com.cyvolia.view.RenderLottery;
import com.cyvolia.view.RenderMainCastle;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.Player;
import standin.Reply;

/**
 * Combat jobs (jobs.md section 4), each from Main through the guest login to the town and the
 * job's buttons: HUD fight (-182,-200) → DrawFight Expedition (-200,-12) or Arena (200,-12);
 * RenderCounterpart war and level cards (top-left (-175,42)); RenderArena Reward (-76,80), Charts
 * (79,-154), Challenge (272,-154), lottery (288,139), prize OK (0,-90); RenderLottery Start
 * (239,80); HUD castle (-357,-35) → RenderMainCastle tab 3 (-21,142), first castle's avatar
 * (-259,42) and Plunder (-255,-160); the visited town (DrawProfile): Attack / Retreat (-200,-200),
 * HpDef (0,-205); prompt OK (-85,-100); RenderEmbattle auto (279,-56), OK (279,-124);
 * RenderBattlefield exit (178,-124), skip (278,-124); RenderFightOver OK (0,-195). One login for
 * the class, the tests in name order: the player has 10 infantry (kind 1, BaseHP 120, BaseAttack 13
 * at grade 1) and an attack formation of 3 of them, ranks 2nd in the arena and occupies 青禾's
 * castle, his own castle occupied by 石岩; 石岩 and 林风 (arena 1st) are friends, each with one
 * infantry in his garrison.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CombatJobsTest
{
	private static GameDriver game;
	private static Player me, linfeng, qinghe, shiyan;

	/** One login for the class (the game keeps its screens in statics); each test starts and ends in the town. */
	@Before
	public void toTown() throws Exception
	{
		if (game == null)
		{
			game = new GameDriver().launch();
			me = game.guest(1, "城主");
			me.grade = 10; // campaign losses count from role grade 10 (finalData.ProtectGrade)
			me.soldiers.put(1, new int[] {10, 1});
			me.formations.put(0, troops(1, 4, 1, 1, 4, 2, 1, 4, 3));
			me.openWar = 1;
			me.openWarLevel = 1;
			me.arenaGrade = 2;
			me.arenaLotteryLeft = 1;
			linfeng = game.server.players.get("linfeng");
			qinghe = game.server.players.get("qinghe");
			shiyan = game.server.players.get("shiyan");
			linfeng.arenaGrade = 1;
			qinghe.arenaGrade = 3;
			shiyan.arenaGrade = 4;
			for (Player p : Arrays.asList(linfeng, shiyan))
			{
				p.soldiers.put(1, new int[] {2, 1});
				p.formations.put(5, troops(1, 2, 2));
			}
			befriend(shiyan);
			befriend(linfeng);
			qinghe.ownerGuid = me.guid;
			me.occupied.add(qinghe.guid);
			me.ownerGuid = shiyan.guid;
			shiyan.occupied.add(me.guid);
			game.loginToTown();
		}
		assertTrue(game.waitUntil(() -> GameScreen.GameState == GameScreen.GAME_STATE_PLAY && PlayScreen.GameState == PlayScreen.STATE_NORMAL
				&& PlayScreen.DisplayMode == 1, 100));
		game.frames(5);
	}

	@AfterClass
	public static void stop()
	{
		game.stop();
	}

	@Test
	public void a0_resistingTheOccupierFreesTheOwnCastle() throws Exception
	{
		assertTrue(GameData.IsOccupatriaCastle());
		game.centreOn(me.buildings.get(0));
		game.openBubble(me.buildings.get(0));
		game.tapBubble(11);
		assertTrue(game.waitUntil(() -> GameScreen.GameState == GameScreen.GAME_STATE_FIGHT && RenderEmbattle.getInstance().ObjectState == 1, 300));
		assertEquals("石岩", BattlefieldData.EnemyName);
		beginAndSkipToTheResult();
		assertEquals(1, BattlefieldData.battleOverData.BattleResult);
		assertEquals(Player.NULL_GUID, me.ownerGuid);
		game.frames(3);
		game.tapWhenOpen(0, -195);

		assertTrue(game.waitUntil(() -> GameScreen.GameState == GameScreen.GAME_STATE_PLAY && !GameData.IsOccupatriaCastle(), 200));
		leave();
	}

	@Test
	public void a1_campaignBattleIsFoughtTickByTickAndWon() throws Exception
	{
		int gold = GameData.Gold;
		int ticks = game.server.count(0x312002);
		me.exp = me.upGradeExp - 10;
		startCampaign();
		game.tapWhenOpen(279, -124);
		assertTrue(game.waitUntil(() -> FightScreen.FightState == FightScreen.STATE_WARCRAFT, 300));
		assertTrue(game.waitUntil(() -> FightScreen.FightState == FightScreen.STATE_RESULT, 5000));

		// 3 infantry (195 a tick) against 2 (130 a tick): won on the second tick, one infantry lost.
		assertEquals(1, BattlefieldData.battleOverData.BattleResult);
		assertEquals(ticks + 2, game.server.count(0x312002));
		assertEquals(2, GameData.OpenWarLevelNumber);
		assertEquals(2, me.openWarLevel);
		assertEquals(gold + 120, GameData.Gold);
		// 15 experience past the grade's 10 left: grade 11 with 5, on the server and the HUD.
		assertEquals(11, me.grade);
		assertEquals(5, me.exp);
		assertTrue(game.waitUntil(() -> GameData.RoleGrade == 11 && GameData.Exp == 5, 100));
		assertEquals(9, FightData.PlayerSoldiers[1]);
		assertEquals(9, me.soldiers.get(1)[0]);
		game.frames(3);
		game.tapWhenOpen(0, -195);
		assertTrue(game.waitUntil(() -> GameScreen.GameState == GameScreen.GAME_STATE_PLAY, 100));
		leave();
	}

	@Test
	public void a2_retreatingFromABattleLosesTheFallen() throws Exception
	{
		startCampaign();
		game.tapWhenOpen(279, -124);
		assertTrue(game.waitUntil(() -> FightScreen.FightState == FightScreen.STATE_WARCRAFT && RenderBattlefield.getInstance().ObjectState == 1, 300));
		int ticks = game.server.count(0x312002);
		assertTrue(game.waitUntil(() -> RenderBattlefield.IsRefresh && game.server.count(0x312002) == ticks + 1, 5000));
		game.tapWhenOpen(178, -124);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		assertTrue(game.waitUntil(() -> FightData.PlayerSoldiers[1] == 8, 300));
		assertEquals(GameScreen.GAME_STATE_PLAY, GameScreen.GameState);
		assertEquals(1, game.server.count(0x31200B));
		assertEquals(8, me.soldiers.get(1)[0]);
		leave();
	}

	@Test
	public void a3_aTroopArrivingWhileAPropsTimedBonusLastsIsNotDockedAtItsEnd() throws Exception
	{
		startCampaign();
		game.tapWhenOpen(279, -124);
		assertTrue(game.waitUntil(() -> FightScreen.FightState == FightScreen.STATE_WARCRAFT && RenderBattlefield.getInstance().ObjectState == 1, 300));
		// a battlefield prop's skill (as Goods casts it) raising the own camp's speed, attack and defence by half for 300 ms
		SkillXMLData skill = new SkillXMLData();
		skill.releaseType = 2;
		skill.skillLevlData = new SkillLevelData[2];
		skill.skillLevlData[1] = new SkillLevelData();
		skill.skillLevlData[1].hurtData = new HurtData[3];
		int[] types = {3, 21, 22};
		for (int i = 0; i < 3; i++)
		{
			HurtData hurt = skill.skillLevlData[1].hurtData[i] = new HurtData();
			hurt.HurtType = types[i];
			hurt.HurtValuse = 0.5f;
			hurt.HurtLastTime = 300;
			hurt.HurtTargetChooseWay = 1;
		}
		Skill_Common prop = ManageSkill.CreateCommonAttack(null, null, skill, 1, 0, 0, 0);
		Troop arrived = ManagerTroop.CreateTroop((byte) 1, 1, 2, 1, -19f, 0, 0);
		ManagerTroop.AddTroop(arrived);

		assertTrue(game.waitFor(() -> prop.IsClear));
		assertEquals(1f, arrived.AffectRole_MoveSpeed, 0.001f);
		assertEquals(1f, arrived.AffectRole_ATKPercent, 0.001f);
		assertEquals(1f, arrived.AffectRole_DefensePercent, 0.001f);
		game.tapWhenOpen(278, -124);
		assertTrue(game.waitUntil(() -> FightScreen.FightState == FightScreen.STATE_RESULT, 300));
		game.frames(3);
		game.tapWhenOpen(0, -195);
		assertTrue(game.waitUntil(() -> GameScreen.GameState == GameScreen.GAME_STATE_PLAY, 100));
		leave();
	}

	@Test
	public void a4_anOwnershipChangeBeforeAnyOwnerRecordIsKept() throws Exception
	{
		GameData.BelongPlayerData = null; // as before the login's owner reply
		game.server.push(me, new Reply(0x405018).putStr(me.guid));

		assertTrue(game.waitUntil(() -> GameData.BelongPlayerData != null && me.guid.equals(GameData.BelongPlayerData.RoleGUID), 100));
		assertFalse(GameData.IsOccupatriaCastle());
	}

	@Test
	public void b1_arenaChallengeSkippedToItsEndSwapsTheRanks() throws Exception
	{
		int energy = GameData.Energy;
		openArena();
		game.tapWhenOpen(272, -154);
		game.frames(3);
		game.tapWhenOpen(-85, -100);
		assertTrue(game.waitUntil(() -> GameScreen.GameState == GameScreen.GAME_STATE_FIGHT && RenderEmbattle.getInstance().ObjectState == 1, 300));
		assertEquals(1, DrawFight.FightType);
		assertEquals(energy - 1, GameData.Energy);
		assertEquals("林风", BattlefieldData.EnemyName);
		game.frames(3);
		game.tapWhenOpen(279, -124); // lifts the fog; the fight begins once it has slid away
		assertTrue(game.waitUntil(() -> FightScreen.FightState == FightScreen.STATE_WARCRAFT && RenderBattlefield.getInstance().ObjectState == 1, 300));
		game.frames(3);
		int ticks = game.server.count(0x312002);
		game.tapWhenOpen(278, -124);
		assertTrue(game.waitUntil(() -> FightScreen.FightState == FightScreen.STATE_RESULT, 300));

		assertEquals(1, BattlefieldData.battleOverData.BattleResult);
		assertEquals(ticks + 1, game.server.count(0x312002));
		assertTrue(game.waitUntil(() -> PlayerData.Arenagrade == 1, 50));
		assertEquals(1, me.arenaGrade);
		assertEquals(2, linfeng.arenaGrade);
		assertEquals(1, linfeng.soldiers.get(1)[0]);
		game.frames(3);
		game.tapWhenOpen(0, -195);
		assertTrue(game.waitUntil(() -> GameScreen.GameState == GameScreen.GAME_STATE_PLAY && PlayScreen.GameState == PlayScreen.STATE_ARENA, 100));
		leave();
	}

	@Test
	public void b2_arenaRankingListsTheRankedPlayers() throws Exception
	{
		openArena();
		game.tapWhenOpen(79, -154);

		assertTrue(game.waitUntil(() -> PlayScreen.GameState == PlayScreen.STATE_CHARTS, 100));
		assertEquals("城主", RenderChats.getChartsData(1).Name);
		assertEquals("林风", RenderChats.getChartsData(2).Name);
		assertEquals("石岩", RenderChats.getChartsData(4).Name);
		assertEquals(9, RenderChats.getChartsData(4).Grade);
		leave();
	}

	@Test
	public void b3_arenaDailyRewardIsShownAndTakenOnce() throws Exception
	{
		int gold = GameData.Gold;
		int beads = GameData.Beads;
		openArena();
		game.tapWhenOpen(-76, 80);
		assertTrue(game.waitUntil(() -> game.server.count(0x312011) == 1 && RenderArena.Prize[0][1] == 2000, 100));
		game.frames(3);
		game.tapWhenOpen(0, -90);

		assertTrue(game.waitUntil(() -> GameData.Gold == gold + 2000, 200));
		assertEquals("领取奖励成功", ShadowToast.getTextOfLatestToast());
		assertEquals(1, PlayerData.IsGetArenaReward);
		assertEquals(beads + 10, GameData.Beads);
		assertEquals(1, me.arenaRewardTaken);
		leave();
	}

	@Test
	public void b4_arenaChestLotteryDrawsOneOfTheOfferedGoods() throws Exception
	{
		openArena();
		game.tapWhenOpen(288, 139);
		assertTrue(game.waitUntil(() -> PlayScreen.GameState == PlayScreen.STATE_LOTTERY && RenderLottery.getInstance().ObjectState == 1, 200));
		List<Integer> offered = new ArrayList<Integer>();
		for (Prop p : RenderLottery.ItemInfo)
		{
			offered.add(p.getPropData().GoodsID);
		}
		game.frames(3);
		game.tapWhenOpen(239, 80);

		assertTrue(game.waitUntil(() -> RenderLottery.LotteryTemp != 0 && !ManageGoods.PlayerGoods.isEmpty(), 200));
		assertTrue(offered.contains(RenderLottery.LotteryTemp));
		assertEquals(RenderLottery.LotteryTemp, ManageGoods.PlayerGoods.get(0).getPropData().GoodsID);
		assertEquals(1, me.goods.size());
		assertEquals(RenderLottery.LotteryTemp, me.goods.get(0).id);
		assertEquals(0, me.arenaLotteryLeft);
		tapUntil(100, -55, () -> PlayScreen.GameState == PlayScreen.STATE_ARENA); // the prize dialog's OK, once the spin stops
		assertEquals(0, GameData.ArenaLotteryN);
		leave();
	}

	@Test
	public void c1_tributeIsCollectedFromAnOccupiedCastle() throws Exception
	{
		int gold = GameData.Gold;
		int wood = GameData.Wood;
		openOccupiedCastles();
		game.tapWhenOpen(-255, -160);

		assertTrue(game.waitUntil(() -> GameData.Gold == gold + 500, 200));
		assertEquals(wood + 300, GameData.Wood);
		assertEquals(4, GameData.PlayerHaveCastle[0].PlunderNumber);
		assertEquals(4500, qinghe.gold);
		assertEquals(4, qinghe.plunderLeft);
		game.frames(3);
		game.tapWhenOpen(0, -100); // the tribute prompt's OK
		game.frames(5);

		// The castle is protected for the game setup's minutes: its Plunder button gives way to the
		// count-down, and a tribute asked for anyway is refused.
		assertEquals(0, GameData.PlayerHaveCastle[0].PlunderState);
		assertTrue(GameData.PlayerHaveCastle[0].IsshowTime());
		int tributes = game.server.count(0x30501F);
		game.tapWhenOpen(-255, -160);
		game.frames(5);
		assertEquals(tributes, game.server.count(0x30501F));
		assertRefusedTribute(qinghe);
		assertEquals(gold + 500, GameData.Gold);
		assertEquals(4, qinghe.plunderLeft);
		leave();
	}

	@Test
	public void c2_withdrawingFromAnOccupiedCastleFreesIt() throws Exception
	{
		int briefs = game.server.count(0x318007);
		openOccupiedCastles();
		// the castle's brief, asked for on opening, keeps the protection since the last tribute
		assertTrue(game.waitUntil(() -> game.server.count(0x318007) > briefs && GameData.PlayerHaveCastle[0].PlunderTime > 60
				&& GameData.PlayerHaveCastle[0].PlunderTime <= 120, 100));
		assertEquals(0, GameData.PlayerHaveCastle[0].PlunderState);
		game.tapWhenOpen(-259, 42);
		game.frames(3);
		game.tapWhenOpen(-85, -100);
		assertTrue(game.waitUntil(() -> PlayScreen.GameState == PlayScreen.STATE_PROFILE && DrawProfile.ButtonShowContrl == 2 && FriendData.CastleState == 1, 300));
		game.frames(3);
		game.tapWhenOpen(-200, -200);
		game.frames(3);
		game.tapWhenOpen(-85, -100);

		assertTrue(game.waitUntil(() -> "撤军成功".equals(ShadowToast.getTextOfLatestToast()) && FriendData.CastleState == 0, 200));
		assertEquals(Player.NULL_GUID, qinghe.ownerGuid);
		assertTrue(me.occupied.isEmpty());
		leave();
	}

	@Test
	public void c3_attackingAFreeCastleOccupiesIt() throws Exception
	{
		visitFriend(-167, 72);
		assertEquals(shiyan.guid, FriendData.PlayerPhone);
		assertEquals(0, FriendData.CastleState);
		assertEquals(0, GameData.OccupyTime);
		int attacks = game.server.count(0x31200A);
		setBeads(9);
		game.tapWhenOpen(-200, -200);
		game.frames(3);
		assertTrue(DrawAcceptPrompt.getInstance().PromptStr.endsWith("继续掠夺将消耗10魔晶!"));
		game.tapWhenOpen(-85, -100); // no occupations left today: the paid attack's prompt OK, with too few beads
		assertTrue(game.waitUntil(() -> "魔晶数量不够,去商城购买".equals(ShadowToast.getTextOfLatestToast()), 100));
		assertEquals(attacks, game.server.count(0x31200A));
		setBeads(30);
		game.tapWhenOpen(-200, -200);
		game.frames(3);
		game.tapWhenOpen(-85, -100);
		assertTrue(game.waitUntil(() -> GameScreen.GameState == GameScreen.GAME_STATE_FIGHT && RenderEmbattle.getInstance().ObjectState == 1, 300));
		assertEquals(2, DrawFight.FightType);
		assertEquals(20, GameData.Beads);
		assertEquals(20, me.beads);
		beginAndSkipToTheResult();
		assertEquals(1, BattlefieldData.battleOverData.BattleResult);
		assertEquals(me.guid, shiyan.ownerGuid);
		assertEquals(Arrays.asList(shiyan.guid), me.occupied);
		game.frames(3);
		game.tapWhenOpen(0, -195);

		assertTrue(game.waitUntil(() -> GameScreen.GameState == GameScreen.GAME_STATE_PLAY && FriendData.CastleState == 1, 200));
		leave();
		assertEquals(1, PlayScreen.DisplayMode);
	}

	@Test
	public void c4_assistingAFriendSendsTheArmyToHisCastle() throws Exception
	{
		openHelpToDefendLinfeng();
		assertEquals(4, DrawFight.FightType);
		game.frames(3);
		game.tapWhenOpen(279, -56);
		game.frames(3);
		assertFalse(BattlefieldData.SaveFormation.isEmpty());
		game.tapWhenOpen(279, -124);

		assertTrue(game.waitUntil(() -> GameData.HelpDefenseCastle[0] != null, 200));
		assertEquals(linfeng.guid, GameData.HelpDefenseCastle[0].RoleGUID);
		assertEquals(me.guid, linfeng.helperGuid);
		assertEquals(Arrays.asList(linfeng.guid), me.assisting);
		leave();
	}

	@Test
	public void c5_emptyingTheArmyHelpingAFriendWithdrawsIt() throws Exception
	{
		visitFriend(163, 72);
		game.tapWhenOpen(0, -205);
		assertTrue(game.waitUntil(() -> GameScreen.GameState == GameScreen.GAME_STATE_FIGHT && RenderEmbattle.getInstance().ObjectState == 1, 300));
		assertFalse(ManagerTroop.GameTroop.isEmpty()); // the army sent before
		game.frames(3);
		game.tapWhenOpen(354, -124);
		game.frames(3);
		game.tapWhenOpen(279, -124);

		assertTrue(game.waitUntil(() -> "协防好友被撤销".equals(ShadowToast.getTextOfLatestToast()), 200));
		assertTrue(game.waitUntil(() -> GameData.HelpDefenseCastle[0] == null, 50));
		assertEquals(Player.NULL_GUID, linfeng.helperGuid);
		assertTrue(me.assisting.isEmpty());
		leave();
	}

	@Test
	public void c6_aCastleJustOccupiedIsProtectedThenOffersTributeOnAVisit() throws Exception
	{
		visitFriend(-167, 72);
		assertEquals(shiyan.guid, FriendData.PlayerPhone);
		assertTrue(game.waitUntil(() -> FriendData.CastleState == 1, 100));
		game.frames(5);
		assertFalse(FriendData.IsCanPlunder);
		assertRefusedTribute(shiyan);
		assertEquals(5000, shiyan.gold);
		leave();

		shiyan.plunderTime = 0; // its protection over, as the game setup's minutes on
		openOccupiedCastles(); // whose opening brings the castle's brief
		assertTrue(game.waitUntil(() -> GameData.PlayerHaveCastle[0].PlunderState == 1, 100));
		leave();
		visitFriend(-167, 72);
		assertTrue(game.waitUntil(() -> FriendData.CastleState == 1 && FriendData.IsCanPlunder, 100));
		game.tapWhenOpen(0, -200);

		assertTrue(game.waitUntil(() -> shiyan.plunderLeft == 4 && GameData.Gold == me.gold, 200));
		assertEquals(4500, shiyan.gold);
		game.frames(3);
		game.tapWhenOpen(0, -100); // the tribute prompt's OK
		game.frames(5);
		assertFalse(FriendData.IsCanPlunder); // protected again since this tribute
		leave();
	}

	@Test
	public void c7_sendingNoSoldiersToHelpAFriendIsRefusedWithItsText() throws Exception
	{
		openHelpToDefendLinfeng();
		assertTrue(ManagerTroop.GameTroop.isEmpty());
		game.frames(3);
		game.tapWhenOpen(279, -124);

		assertTrue(game.waitUntil(() -> "没有派出协防的士兵".equals(ShadowToast.getTextOfLatestToast()), 200));
		assertEquals(Player.NULL_GUID, linfeng.helperGuid);
		leave();
	}

	/** A visit to 林风's town, then its help-to-defend button, up to the embattle screen. */
	private void openHelpToDefendLinfeng()
	{
		visitFriend(163, 72);
		assertEquals(linfeng.guid, FriendData.PlayerPhone);
		game.tapWhenOpen(0, -205);
		assertTrue(game.waitUntil(() -> GameScreen.GameState == GameScreen.GAME_STATE_FIGHT && RenderEmbattle.getInstance().ObjectState == 1, 300));
	}

	/** A tribute asked for by the game's own request within the castle's protection: refused with its text, the castle's resources kept. */
	private void assertRefusedTribute(Player castle)
	{
		int toasts = ShadowToast.shownToastCount();
		int gold = castle.gold;
		ManageMessage.Send_CastlePlunderRes(castle.guid);
		assertTrue(game.waitUntil(() -> ShadowToast.shownToastCount() > toasts && "城堡还在掠夺保护时间内".equals(ShadowToast.getTextOfLatestToast()), 200));
		assertEquals(gold, castle.gold);
	}

	/** The player's beads on the server, and on the HUD after the game's own refresh of its resources (as its timer asks for it). */
	private void setBeads(int beads)
	{
		me.beads = beads;
		ManageMessage.Send_GetUpData();
		assertTrue(game.waitUntil(() -> GameData.Beads == beads, 100));
	}

	/** Embattle's fight button, then the battlefield's skip, to the result panel. */
	private void beginAndSkipToTheResult()
	{
		game.frames(3);
		game.tapWhenOpen(279, -124);
		assertTrue(game.waitUntil(() -> FightScreen.FightState == FightScreen.STATE_WARCRAFT && RenderBattlefield.getInstance().ObjectState == 1, 300));
		game.frames(3);
		game.tapWhenOpen(278, -124);
		assertTrue(game.waitUntil(() -> FightScreen.FightState == FightScreen.STATE_RESULT, 300));
	}

	/** Expedition → war 1 → level 1 (2 infantry) → confirm, up to the battle field with the army placed. */
	private void startCampaign()
	{
		int energy = me.energy;
		game.openCampaign();
		assertEquals(3 + 2, ManagerTroop.GameTroop.size());
		assertEquals(energy - 1, me.energy);
		game.frames(3);
	}

	private void openArena()
	{
		game.tapWhenOpen(-182, -200);
		assertTrue(game.waitUntil(() -> PlayScreen.GameState == PlayScreen.STATE_FIGHT, 20));
		game.frames(3);
		game.tapWhenOpen(200, -12);
		assertTrue(game.waitUntil(() -> PlayScreen.GameState == PlayScreen.STATE_ARENA && RenderArena.getInstance().ObjectState == 1, 50));
		game.frames(3);
	}

	private void openOccupiedCastles()
	{
		game.tapWhenOpen(-357, -35);
		assertTrue(game.waitUntil(() -> PlayScreen.GameState == PlayScreen.STATE_MYCASTLE && RenderMainCastle.getInstance().ObjectState == 1, 50));
		game.frames(3);
		game.tapWhenOpen(-21, 142);
		game.frames(3);
	}

	/** HUD friends → a friend's cell, tapped twice, is visited. */
	private void visitFriend(float x, float y)
	{
		game.tapWhenOpen(166, -200);
		assertTrue(game.waitUntil(() -> PlayScreen.GameState == PlayScreen.STATE_BUDDY, 100));
		game.frames(3);
		game.tapWhenOpen(x, y);
		game.frames(3);
		game.tapWhenOpen(x, y);
		assertTrue(game.waitUntil(() -> PlayScreen.GameState == PlayScreen.STATE_PROFILE && DrawProfile.ButtonShowContrl == 2, 300));
		game.frames(3);
	}

	/** Back to the town: a visited town's back home (200,-200), the ranking's exit (204,190), else the open panel's exit (372,195). */
	private void leave()
	{
		for (int i = 0; i < 3 && !(PlayScreen.GameState == PlayScreen.STATE_NORMAL && PlayScreen.DisplayMode == 1); i++)
		{
			game.frames(3);
			if (PlayScreen.DisplayMode == 2)
			{
				game.tapWhenOpen(200, -200);
			}
			else if (PlayScreen.GameState == PlayScreen.STATE_CHARTS)
			{
				game.tapWhenOpen(204, 190);
			}
			else
			{
				game.tapWhenOpen(372, 195);
			}
			game.frames(3);
		}
	}

	/** Taps until the condition holds, a few frames apart (for a button that shows after an animation). */
	private void tapUntil(float x, float y, BooleanSupplier condition)
	{
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++)
		{
			game.tapWhenOpen(x, y);
			game.frames(5);
		}
		assertTrue(condition.getAsBoolean());
	}

	private static void befriend(Player friend)
	{
		me.friends.put(friend.guid, 100);
		friend.friends.put(me.guid, 100);
	}

	/** Formation troops from (kind, x, y) triples. */
	private static List<int[]> troops(int... t)
	{
		List<int[]> list = new ArrayList<int[]>();
		for (int i = 0; i < t.length; i += 3)
		{
			list.add(new int[] {t[i], t[i + 1], t[i + 2]});
		}
		return list;
	}
}
