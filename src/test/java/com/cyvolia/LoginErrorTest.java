package com.cyvolia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyvolia.data.LogData;
import com.cyvolia.tool.ClientSocket;
import com.cyvolia.view.GLMenuScreen;
import com.cyvolia.view.GameScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Login refused by the server: the client shows the mapped error and stays on the login screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginErrorTest
{
	private GameDriver game;

	@After
	public void stop()
	{
		game.stop();
	}

	@Test
	public void refusedLoginShowsTheMappedErrorAndStaysOnTheLoginScreen() throws Exception
	{
		game = new GameDriver().launch();
		game.server.refuseLogin = -9998;

		game.tapStart();

		assertTrue(game.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null, 300));
		assertEquals(LogData.getErrorCodeData(-9998).ClientShowStr, ShadowToast.getTextOfLatestToast());
		game.frames(30);
		assertEquals(GameScreen.GAME_STATE_MENU, GameScreen.GameState);
		assertEquals(GLMenuScreen.STATE_LOGIN, GLMenuScreen.State);
		assertFalse(ClientSocket.mClientSocket_state);
		assertEquals(0, game.server.count(0x300000));
	}
}
