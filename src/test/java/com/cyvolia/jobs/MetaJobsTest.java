package com.cyvolia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvolia.Build.Build;
import com.cyvolia.Build.ManageBuild;
import com.cyvolia.GameDriver;
import com.cyvolia.Manager.ManagerTimeListener;
import com.cyvolia.Message.MsgData;
import com.cyvolia.activity.GiftActivity;
import com.cyvolia.activity.ProfileActivity;
import com.cyvolia.activity.WebActivity;
import com.cyvolia.data.GameData;
import com.cyvolia.data.PlayerData;
import com.cyvolia.tool.MissionCompleteDialog;
import com.cyvolia.view.DrawChooseAvatar;
import com.cyvolia.view.DrawMissionList;
import com.cyvolia.view.PlayScreen;
import com.cyvolia.view.RenderPlayerInfo;
import com.galrovel.R;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Player;

/**
 * Meta jobs (jobs.md section 6) of a guest who has played a while (past the newbie guide: its first
 * mission is 18), logged in once for the class: the notice after login, missions, avatar, profile,
 * gift bag, strategy page and the periodic resource refresh. HUD (RenderGameUI): missions
 * (-357,115), gift (-357,-120), strategy (340,-200), avatar (-350,196); panels are drawn round the
 * screen centre.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MetaJobsTest
{
	private static GameDriver game;
	private static Player player;
	/** A gold mine being built, its last construction step left. */
	private static Player.Building site;

	@Before
	public void loginOnce() throws Exception
	{
		GameDriver.provideMediaInfo();
		if (game != null)
		{
			return;
		}
		game = new GameDriver().launch();
		player = game.guest(1, "");
		player.giftSign = 1;
		player.grade = 3;
		player.buildings.get(0).grade = 2;
		player.missions.clear();
		player.addMission(18);
		site = player.addBuilding(3, 72, 64, 1);
		site.state = 1;
		site.upgradeN = 2;
		game.server.notices.add(new String[] {"开服公告", "欢迎来到战争联盟"});
		game.server.strategyPage = "http://" + game.server.host() + ":" + game.server.port() + "/strategy.html";
		assertTrue(game.loginAsGuest());
	}

	@AfterClass
	public static void stop()
	{
		game.stop();
	}

	@Test
	public void a_noticeShownAfterLoginClosesToTheTown()
	{
		assertTrue(game.waitUntil(() -> PlayScreen.GameState == PlayScreen.STATE_SHOWNOTICE, 50));
		assertEquals(1, GameData.NoticeData.size());
		assertEquals("开服公告", GameData.NoticeData.get(0).NoticeTittle);
		assertEquals("欢迎来到战争联盟", GameData.NoticeData.get(0).NoticeData);
		game.frames(3);

		game.tapWhenOpen(372, 195);

		assertTrue(game.waitUntil(() -> PlayScreen.GameState == PlayScreen.STATE_NORMAL, 50));
		assertFalse(PlayScreen.STATE_GUIDE);
	}

	/** The castle's bubble button 6, prompt OK: the castle goes from grade 2 to 3, mission 18's demand, and the mission list offers it. */
	@Test
	public void aa_upgradingTheCastleToGrade3MakesMission18Claimable()
	{
		game.centreOn(player.buildings.get(0));
		game.openBubble(ManageBuild.getBuildCastle());
		game.tapBubble(6);
		game.confirmPrompt();

		assertTrue(game.waitUntil(() -> GameData.CastleGrade == 3 && GameData.MissionData.get(0).CompleteSign == 2, 200));
		assertEquals(18, GameData.MissionData.get(0).MissionID);
		assertEquals(3, GameData.MissionData.get(0).term.get(0).CNUM);
	}

	@Test
	public void b_completingAMissionPaysItsAwardsAndShowsTheDialog()
	{
		game.tapWhenOpen(-357, 115);
		assertTrue(game.waitUntil(() -> PlayScreen.GameState == 39 && DrawMissionList.getInstance().ObjectState == 1, 50));
		game.frames(3);

		game.tapWhenOpen(111, -49);

		assertTrue(game.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof MissionCompleteDialog, 200));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("升级城堡到3级", GameData.CompleteMission.Name);
		assertEquals(19, player.missions.get(0).id);
		assertEquals(5050, player.gold);
		assertTrue(game.waitUntil(() -> GameData.Gold == 5050 && GameData.Wood == 3550 && GameData.MissionData.size() == 1
				&& GameData.MissionData.get(0).MissionID == 19, 200));
		ShadowDialog.getLatestDialog().dismiss();
		game.tapWhenOpen(364, 190);
		assertTrue(game.waitUntil(() -> PlayScreen.GameState == PlayScreen.STATE_NORMAL, 50));
	}

	/** After the guide's last mission is claimed, the hammer's last stroke finishes the mine (Build.End_Building reads the next mission). */
	@Test
	public void ba_aBuildingFinishedAfterTheLastGuideMissionStandsBuilt()
	{
		Build mine = ManageBuild.getBuild(site.id);
		game.centreOn(site);
		assertTrue(game.waitUntil(() -> mine.IsCanTounchTime() && mine.BuildUpEffect.Draw_x != 0, 300));
		game.tapMap(mine.BuildUpEffect.Draw_x, mine.BuildUpEffect.Draw_y);

		assertTrue(game.waitUntil(() -> mine.BuildState == Build.BUILD_STATE_NORMAL, 300));
		assertEquals(2, site.state);
	}

	@Test
	public void c_choosingAnAvatarChangesTheHeadIcon()
	{
		game.tapWhenOpen(-350, 196);
		assertTrue(game.waitUntil(() -> PlayScreen.GameState == 44 && RenderPlayerInfo.getInstance().ObjectState == 1, 50));
		game.tapWhenOpen(-168, -8);
		assertTrue(game.waitUntil(() -> PlayScreen.GameState == 45 && DrawChooseAvatar.getInstance().ObjectState == 1, 50));

		game.tapWhenOpen(-197 + 83, 115 - 78); // fifth avatar
		game.tapWhenOpen(148, -51);

		assertTrue(game.waitUntil(() -> PlayerData.PlayerIcon == 5 && PlayScreen.GameState == 44, 200));
		assertEquals(5, player.icon);
	}

	/** OK on page 2 with no cell tapped since the screen opened sends no avatar (not avatar 12); exit (272,205). */
	@Test
	public void ca_okWithoutChoosingAnAvatarSendsNone()
	{
		game.tapWhenOpen(-168, -8);
		assertTrue(game.waitUntil(() -> PlayScreen.GameState == 45 && DrawChooseAvatar.getInstance().ObjectState == 1, 50));
		int sent = game.server.count(0x301007);

		game.tapWhenOpen(53, -142); // page 2
		game.tapWhenOpen(148, -51);
		game.frames(5);

		assertEquals(sent, game.server.count(0x301007));
		assertEquals(5, player.icon);
		game.tapWhenOpen(272, 205);
		assertTrue(game.waitUntil(() -> PlayScreen.GameState == 44, 50));
	}

	@Test
	public void d_profileSetsTheNameAndBindsTheMailOnce()
	{
		assertTrue(game.waitUntil(() -> PlayScreen.GameState == 44 && RenderPlayerInfo.getInstance().ObjectState == 1, 50));
		game.tapWhenOpen(-166, -78);
		Intent intent = game.nextStartedActivity();
		assertEquals(ProfileActivity.class.getName(), intent.getComponent().getClassName());
		ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
		// An unbound guest: every field open and empty.
		for (int id : new int[] {R.id.inputname, R.id.inputmail, R.id.inputpassword, R.id.inputrepassword})
		{
			assertTrue(profile.findViewById(id).isEnabled());
			assertEquals("", ((EditText) profile.findViewById(id)).getText().toString());
		}
		((EditText) profile.findViewById(R.id.inputname)).setText("骑士");
		((EditText) profile.findViewById(R.id.inputmail)).setText("knight");
		((EditText) profile.findViewById(R.id.inputpassword)).setText("12345");
		((EditText) profile.findViewById(R.id.inputrepassword)).setText("12345");

		profile.findViewById(R.id.complete).performClick();
		game.frame();

		assertEquals("密码不能少于6位", ShadowToast.getTextOfLatestToast());
		assertEquals(0, game.server.count(0x301006));

		((EditText) profile.findViewById(R.id.inputpassword)).setText("123456");
		((EditText) profile.findViewById(R.id.inputrepassword)).setText("123456");
		profile.findViewById(R.id.complete).performClick();
		assertTrue(game.waitUntil(() -> "账号或密码格式不正确".equals(ShadowToast.getTextOfLatestToast()), 200));

		((EditText) profile.findViewById(R.id.inputmail)).setText("knight@example.com");
		profile.findViewById(R.id.complete).performClick();

		assertTrue(game.waitUntil(profile::isFinishing, 200));
		assertEquals("骑士", PlayerData.PlayerName);
		assertEquals("knight@example.com", MsgData.AccountName);
		assertEquals("骑士", player.name);
		assertEquals(ProfileActivity.getMD5("123456"), player.password);
		assertEquals(player, game.server.players.get("knight@example.com"));
		assertEquals("设置成功", GameDriver.toast());
	}

	@Test
	public void e_giftBagIsClaimedOnceAndShown()
	{
		assertTrue(game.waitUntil(() -> PlayScreen.GameState == PlayScreen.STATE_NORMAL, 50));
		assertEquals(1, GameData.giftsign);

		game.tapWhenOpen(-357, -120);

		assertTrue(game.waitUntil(() -> GameData.giftsign == 0, 200));
		Intent intent = game.nextStartedActivity();
		assertEquals(GiftActivity.class.getName(), intent.getComponent().getClassName());
		GiftActivity gift = Robolectric.buildActivity(GiftActivity.class, intent).setup().get();
		assertEquals("新手礼包", ((TextView) gift.findViewById(R.id.gift_textView2)).getText().toString());
		assertTrue(((TextView) gift.findViewById(R.id.gift_textView4)).getText().toString().contains("魔晶*10"));
		assertEquals(0, player.giftSign);
		assertEquals(60, player.beads);
		assertEquals(60, GameData.Beads);
		assertEquals(player.gold, GameData.Gold);
		((Button) gift.findViewById(R.id.gift_ok)).performClick();
		assertTrue(gift.isFinishing());
	}

	@Test
	public void f_strategyButtonOpensTheServersPage()
	{
		assertTrue(MsgData.IsNewNotice);

		game.tapWhenOpen(340, -200);

		Intent intent = game.nextStartedActivity();
		assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
		WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
		WebView view = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(game.server.strategyPage, shadowOf(view).getLastLoadedUrl());
		assertFalse(MsgData.IsNewNotice);
	}

	@Test
	public void g_resourceRefreshShowsWhatTheServerHolds()
	{
		int asked = game.server.count(0x301002);
		player.gold += 1234;
		player.food -= 500;

		ManagerTimeListener.DataRefreshTime.setTime(1);

		assertTrue(game.waitUntil(() -> GameData.Gold == player.gold && GameData.Food == player.food, 200));
		assertEquals(asked + 1, game.server.count(0x301002));
	}
}
