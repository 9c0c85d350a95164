package com.cyvolia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyvolia.GameDriver;
import com.cyvolia.data.BattlefieldData;
import com.cyvolia.data.FightData;
import com.cyvolia.data.GameData;
import com.cyvolia.tool.DeviceUuidFactory;
import com.cyvolia.view.FightScreen;
import com.cyvolia.view.GameScreen;
import com.cyvolia.view.PlayScreen;
import com.cyvolia.view.RenderEmbattle;
import com.cyvolia.Troop.ManagerTroop;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import standin.Player;

/**
 * Combat jobs (jobs.md section 4), each from Main through the guest login to the town and the
 * job's buttons: HUD fight (-182,-200) → DrawFight Expedition (-200,-12) / Arena (200,-12); war and
 * level cards of RenderCounterpart (top-left card (-175,42)); prompt OK (-85,-100); RenderEmbattle
 * OK (279,-124); RenderFightOver OK (0,-195).
 */
@RunWith(RobolectricTestRunner.class)
public class CombatJobsTest
{
	private GameDriver game;
	private Player player;

	@Before
	public void launch() throws Exception
	{
		game = new GameDriver().launch();
		player = new Player("{" + DeviceUuidFactory.uuid + "}", "guest1", "{00000000-0000-0000-0000-000000000001}", "城主");
		player.soldiers.put(1, new int[] {5, 1});
		player.formations.put(0, Arrays.asList(new int[] {1, 4, 1}, new int[] {1, 4, 2}, new int[] {1, 4, 3}));
		game.server.players.put(player.key, player);
	}

	@After
	public void stop()
	{
		game.stop();
	}

	@Test
	public void campaignBattleIsFoughtTickByTickAndWon() throws Exception
	{
		player.openWar = 1;
		player.openWarLevel = 1;
		login();
		game.tap(-182, -200);
		assertTrue(game.waitUntil(() -> PlayScreen.GameState == PlayScreen.STATE_FIGHT, 20));
		game.frames(3);
		game.tap(-200, -12);
		assertTrue(game.waitUntil(() -> PlayScreen.GameState == PlayScreen.STATE_WAR, 20));
		game.frames(3);
		game.tap(-175, 42); // war 1
		game.frames(3);
		game.tap(-175, 42); // level 1
		game.frames(3);
		game.tap(-85, -100);
		assertTrue(game.waitUntil(() -> GameScreen.GameState == GameScreen.GAME_STATE_FIGHT && RenderEmbattle.getInstance().ObjectState == 1, 300));
		assertEquals(3 + 2, ManagerTroop.GameTroop.size());
		game.frames(3);
		game.tap(279, -124);
		assertTrue(game.waitUntil(() -> FightScreen.FightState == FightScreen.STATE_WARCRAFT, 300));
		assertTrue(game.waitUntil(() -> FightScreen.FightState == FightScreen.STATE_RESULT, 5000));

		assertEquals(1, BattlefieldData.battleOverData.BattleResult);
		assertEquals(2, game.server.count(0x312002));
		assertEquals(2, GameData.OpenWarLevelNumber);
		assertEquals(5120, GameData.Gold);
		assertEquals(4, FightData.PlayerSoldiers[1]);
		assertEquals(4, player.soldiers.get(1)[0]);
		game.frames(3);
		game.tap(0, -195);
		assertTrue(game.waitUntil(() -> GameScreen.GameState == GameScreen.GAME_STATE_PLAY, 100));
	}

	/** Guest login to the town, closing the notice shown on arrival (RenderNotice exit at (372,195)). */
	private void login()
	{
		assertTrue(game.loginAsGuest());
		assertTrue(game.waitUntil(() -> PlayScreen.GameState == PlayScreen.STATE_SHOWNOTICE, 50));
		game.frames(3);
		game.tap(372, 195);
		assertTrue(game.waitUntil(() -> PlayScreen.GameState == PlayScreen.STATE_NORMAL, 50));
	}
}
