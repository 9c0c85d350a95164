package com.cyvolia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.EditText;

import com.cyvolia.Build.Build_Griffin;
import com.cyvolia.Build.Build_MineField;
import com.cyvolia.Build.ManageBuild;
import com.cyvolia.Effect.Effect_Harvest;
import com.cyvolia.Effect.ManagerEffect;
import com.cyvolia.GameDriver;
import com.cyvolia.GoodsEquipment.ManageGoods;
import com.cyvolia.GoodsEquipment.Prop;
import com.cyvolia.data.FightData;
import com.cyvolia.data.FriendData;
import com.cyvolia.data.GameData;
import com.cyvolia.data.User;
import com.cyvolia.view.DrawBuddy;
import com.cyvolia.view.DrawInBox;
import com.cyvolia.view.DrawProfile;
import com.cyvolia.view.PlayScreen;
import com.galrovel.R;

import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;
import java.util.stream.Collectors;

import standin.Player;

/**
 * Social jobs (jobs.md section 5), from Main through the guest login to the town, touching the
 * job's buttons. HUD friends (166,-200) opens DrawBuddy: tabs friends (-263,154), recommended
 * (-99,154), search (65,154); cells (-167,72), (163,72), (-167,-39), (163,-39), a tap on the
 * selected one visits; gift (-160,-120), message (0,-120), delete/add (160,-120); on the search
 * tab the name field (-59,80), search (154,81), add (80,-120); gift slots from (-266,54), OK
 * (-101,-43); exit (372,195); prompt OK (-85,-100). The visited town (DrawProfile): back home
 * (200,-200). HUD mail (79,-200) opens DrawInBox: gift tab (88,147), rows from (0,83), in a mail
 * delete (160,-120), back (222,125). One login for the class (the game keeps its screens in
 * statics); the stand-in server knows 林风, 青禾 and 石岩, each with a gold mine and ripe wheat; 林风
 * has two griffin riders ready in his griffin cliff.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SocialJobsTest
{
	private static GameDriver game;
	private static Player me, linfeng, qinghe, shiyan;
	private static Player.Mail letter, gift;
	private static Player.Building cliff;

	@Before
	public void toTown() throws Exception
	{
		GameDriver.provideMediaInfo();
		if (game == null)
		{
			game = new GameDriver().launch();
			me = game.guest(7, "旅人");
			linfeng = game.server.players.get("linfeng");
			qinghe = game.server.players.get("qinghe");
			shiyan = game.server.players.get("shiyan");
			me.friends.put(linfeng.guid, 120);
			linfeng.friends.put(me.guid, 120);
			cliff = linfeng.addBuilding(10, 44, 36, 1);
			linfeng.addTraining(cliff, 71, 2);
			letter = mail("{00000000-0000-0000-0002-000000000001}", linfeng, 4, "明天一起打副本", 0);
			gift = mail("{00000000-0000-0000-0002-000000000002}", qinghe, 8, "送你一份礼物", 1003);
			Player.Goods potions = new Player.Goods();
			potions.guid = "{00000000-0000-0000-0003-000000000001}";
			potions.id = 1003;
			potions.number = 2;
			me.goods.add(potions);
			game.loginToTown();
		}
		assertTrue("state " + PlayScreen.GameState + " mode " + PlayScreen.DisplayMode, game.waitUntil(() -> PlayScreen.GameState == PlayScreen.STATE_NORMAL && PlayScreen.DisplayMode == 1, 100));
		game.frames(5);
	}

	@Test
	public void a1_friendListShowsTheServersFriends()
	{
		openFriends();
		assertEquals(List.of("林风"), names(FriendData.Friendlist));
		assertEquals(120, FriendData.Friendlist.get(0).getFriendship());
		exit();
	}

	@Test
	public void a2_recommendedPlayersAreTheOnesNotYetFriends()
	{
		openFriends();
		game.tap(-99, 154);
		assertTrue(game.waitUntil(() -> FriendData.PaePareFriendlist.size() == 2, 100));
		assertEquals(List.of("青禾", "石岩"), names(FriendData.PaePareFriendlist));
		exit();
	}

	@Test
	public void a3_addFriendFromTheRecommended()
	{
		openFriends();
		game.tap(-99, 154);
		game.frames(3);
		game.tap(160, -120);
		confirm();

		assertTrue(game.waitUntil(() -> "添加好友成功".equals(GameDriver.toast()), 100));
		game.frames(3);
		assertEquals(List.of("林风", "青禾"), names(FriendData.Friendlist));
		assertEquals(List.of("石岩"), names(FriendData.PaePareFriendlist));
		assertTrue(me.friends.containsKey(qinghe.guid));
		assertTrue(qinghe.friends.containsKey(me.guid));
		exit();
	}

	@Test
	public void a4_deleteFriend()
	{
		openFriends();
		assertEquals(List.of("林风", "青禾"), names(FriendData.Friendlist));
		game.tap(163, 72);
		game.tap(160, -120);
		confirm();

		assertTrue(game.waitUntil(() -> "删除好友成功".equals(GameDriver.toast()), 100));
		game.frames(3);
		assertEquals(List.of("林风"), names(FriendData.Friendlist));
		assertFalse(me.friends.containsKey(qinghe.guid));
		assertFalse(qinghe.friends.containsKey(me.guid));
		exit();
	}

	@Test
	public void a5_searchPlayerByNameThenAddHim()
	{
		openFriends();
		game.tap(65, 154);
		game.frames(2);
		game.tap(-59, 80);
		answer(R.id.searchname, "石岩");
		game.frames(3);
		game.tap(154, 81);
		assertTrue(game.waitUntil(() -> game.server.count(0x318005) == 1, 100));
		game.touchOpen();
		game.tap(80, -120);
		confirm();

		assertTrue(game.waitUntil(() -> "添加好友成功".equals(GameDriver.toast()), 100));
		assertTrue(me.friends.containsKey(shiyan.guid));
		assertEquals(List.of("林风", "石岩"), names(FriendData.Friendlist));
		exit();
	}

	@Test
	public void a6_sendTextMailToAFriend()
	{
		openFriends();
		game.tap(0, -120);
		answer(R.id.sendmsg, "今晚见");

		assertTrue(game.waitUntil(() -> "发送成功".equals(GameDriver.toast()), 100));
		assertTrue(game.waitUntil(() -> !linfeng.mails.isEmpty(), 100));
		Player.Mail m = linfeng.mails.get(0);
		assertEquals("今晚见", m.text);
		assertEquals(me.guid, m.fromId);
		assertEquals(4, m.type);
		exit();
	}

	@Test
	public void a7_sendGiftToAFriend()
	{
		openFriends();
		game.tap(-160, -120);
		game.frames(3);
		game.tap(-266, 54);
		game.frames(2);
		game.tap(-101, -43);

		assertTrue(game.waitUntil(() -> "送礼成功".equals(GameDriver.toast()), 100));
		Player.Mail m = linfeng.mails.get(linfeng.mails.size() - 1);
		assertEquals(8, m.type);
		assertEquals(1003, m.giftId);
		assertEquals(1, me.goods.get(0).number);
		assertTrue(game.waitUntil(() -> potions() == 1, 50));
		exit();
	}

	@Test
	public void b1_visitAFriendsTownAndReturnHome()
	{
		visitLinfeng();
		assertEquals("林风", FriendData.PlayerName);
		assertNotNull(ManageBuild.getProfileBuildCastle());
		assertNotNull(ManageBuild.getProfileBuild(linfeng.buildings.get(1).id));
		assertEquals(1, FriendData.IsFriend);
		assertEquals(0, FriendData.CastleState); // his castle is free: Attack is offered, not Save

		game.tap(200, -200);
		assertTrue(game.waitUntil(() -> PlayScreen.DisplayMode == 1 && game.server.count(0x318006) == 1, 100));
	}

	@Test
	public void b2_harvestInAFriendsTown()
	{
		visitLinfeng();
		Player.Building mine = linfeng.buildings.get(1);
		int gold = me.gold;
		Build_MineField build = (Build_MineField) ManageBuild.getProfileBuild(mine.id);
		assertTrue(game.waitUntil(() -> build.Production != null, 50));
		game.tapMap(build.Production.Draw_x, build.Production.Draw_y);

		assertTrue(game.waitUntil(() -> me.gold > gold && GameData.Gold == me.gold, 200));
		assertTrue(mine.prodTime >= System.currentTimeMillis() / 1000 - 2);
		game.tap(200, -200);
		assertTrue(game.waitUntil(() -> PlayScreen.DisplayMode == 1, 100));
	}

	@Test
	public void b3_harvestTroopsInAFriendsTown()
	{
		visitLinfeng();
		int gold = me.gold;
		int riders = FightData.PlayerSoldiers[10];
		Build_Griffin build = (Build_Griffin) ManageBuild.getProfileBuild(cliff.id);
		assertTrue(game.waitUntil(() -> build.Production != null && build.Production.IsFinish(), 50));
		game.tapMap(build.Production.Draw_x, build.Production.Draw_y);

		// Production type 71 trains soldier kind 10, shown as such (harvest type 100 + 10), not as gold.
		assertTrue(game.waitUntil(() -> ManagerEffect.profileeffect.stream().anyMatch(e -> e instanceof Effect_Harvest && ((Effect_Harvest) e).HarvestType == 110), 200));
		assertEquals(2, me.soldiers.get(10)[0]);
		assertEquals(riders + 2, FightData.PlayerSoldiers[10]);
		assertEquals(gold, me.gold);
		game.tap(200, -200);
		assertTrue(game.waitUntil(() -> PlayScreen.DisplayMode == 1, 100));
	}

	@Test
	public void c1_readMail()
	{
		openMail();
		game.tap(0, 83);

		assertTrue(game.waitUntil(() -> letter.read == 1, 100));
		assertEquals(1, GameData.AllMessageData.get(0).isRead);
		game.tap(222, 125);
		game.frames(2);
		exitMail();
	}

	/** In a friend's letter the go-to-player spots of system mails (-42,28) visit no one. */
	@Test
	public void c1b_aFriendsLetterVisitsNoOne()
	{
		openMail();
		game.tap(0, 83);
		game.frames(4);
		int visits = game.server.count(0x318004);

		game.tap(-42, 28);
		game.frames(4);

		assertEquals(visits, game.server.count(0x318004));
		assertEquals(PlayScreen.STATE_INBOX, PlayScreen.GameState);
		game.tap(222, 125);
		game.frames(2);
		exitMail();
	}

	@Test
	public void c2_claimAMailAttachment()
	{
		int before = potions();
		openMail();
		game.tap(88, 147);
		game.frames(4);
		game.tap(0, 83);

		assertTrue(game.waitUntil(() -> "收取礼物成功".equals(GameDriver.toast()), 100));
		assertTrue(GameData.GiftMessageData.isEmpty());
		assertFalse(me.mails.contains(gift));
		assertEquals(before + 1, potions());
		exitMail();
	}

	@Test
	public void c3_deleteMail()
	{
		openMail();
		game.tap(0, 83);
		game.frames(4);
		game.tap(160, -120);

		assertTrue(game.waitUntil(() -> GameData.AllMessageData.isEmpty(), 100));
		assertFalse(me.mails.contains(letter));
		exitMail();
	}

	private static Player.Mail mail(String id, Player from, int type, String text, int giftId)
	{
		Player.Mail m = new Player.Mail();
		m.id = id;
		m.toId = me.guid;
		m.toName = me.name;
		m.fromId = from.guid;
		m.fromName = from.name;
		m.type = type;
		m.sendTime = 1700000000;
		m.text = text;
		m.giftId = giftId;
		me.mails.add(m);
		return m;
	}

	private static void openFriends()
	{
		game.tap(166, -200);
		assertTrue(game.waitUntil(() -> PlayScreen.GameState == PlayScreen.STATE_BUDDY && DrawBuddy.getInstance().ObjectState == 1, 100));
		game.frames(3);
	}

	private static void exit()
	{
		game.touchOpen();
		game.tap(372, 195);
		game.frames(3);
	}

	private static void openMail()
	{
		game.tap(79, -200);
		assertTrue(game.waitUntil(() -> PlayScreen.GameState == PlayScreen.STATE_INBOX && DrawInBox.getInstance().ObjectState == 1, 100));
		game.frames(3);
	}

	private static void exitMail()
	{
		assertTrue(game.waitUntil(() -> DrawInBox.RefreshReview == 0, 20));
		game.tap(372, 195);
		game.frames(3);
	}

	/** A second tap on the selected first friend visits him; the town is shown once its buttons are. */
	private static void visitLinfeng()
	{
		openFriends();
		game.tap(-167, 72);
		assertTrue(game.waitUntil(() -> PlayScreen.GameState == PlayScreen.STATE_PROFILE && PlayScreen.DisplayMode == 2 && DrawProfile.ButtonShowContrl == 2, 200));
		game.frames(3);
	}

	/** DrawAcceptPrompt OK. */
	private static void confirm()
	{
		game.frames(3);
		game.tap(-85, -100);
	}

	/** Types into the latest dialog's field and presses its OK. */
	private static void answer(int field, String text)
	{
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(dialog);
		((EditText) dialog.findViewById(field)).setText(text);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		game.frames(2);
	}

	private static int potions()
	{
		for (Prop p : ManageGoods.PlayerGoods)
		{
			if (p.getPropData().GoodsID == 1003)
			{
				return p.GoodsNumber;
			}
		}
		return 0;
	}

	private static List<String> names(List<User> users)
	{
		return users.stream().map(User::getName).collect(Collectors.toList());
	}
}
