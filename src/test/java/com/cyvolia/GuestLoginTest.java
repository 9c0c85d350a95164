package com.cyvolia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.cyvolia.Build.Build;
import com.cyvolia.Build.ManageBuild;
import com.cyvolia.data.GameData;
import com.cyvolia.data.PlayerData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Player;

/** Guest login job: Start on the login screen logs in with the device UUID and lands on the town. */
@RunWith(RobolectricTestRunner.class)
public class GuestLoginTest
{
	private GameDriver game;

	@After
	public void stop()
	{
		game.stop();
	}

	@Test
	public void startButtonLogsInWithTheDeviceUuidAndShowsWhatTheServerHolds() throws Exception
	{
		game = new GameDriver().launch();
		Player p = game.guest(9, "试玩者");
		p.gold = 4321;
		p.wood = 765;
		p.food = 987;
		p.buildings.get(0).x = 30;
		p.buildings.get(0).y = 28;

		assertTrue(game.loginAsGuest());

		assertEquals(p.guid, com.cyvolia.Message.MsgData.RoleGUID);
		assertEquals("试玩者", PlayerData.PlayerName);
		assertEquals(4321, GameData.Gold);
		assertEquals(765, GameData.Wood);
		assertEquals(987, GameData.Food);
		Build castle = ManageBuild.getBuild(p.buildings.get(0).id);
		assertNotNull(castle);
		assertEquals(1, castle.Build_type);
		assertEquals(30, castle.cell_x);
		assertEquals(28, castle.cell_y);
		assertEquals(1, game.server.count(0x318000));
	}
}
