package com.cyvolia;

import com.cyvolia.view.GameScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: stand-in server, Main in Robolectric, frames for -Dstart.seconds (default 20),
 * printing each screen (GameScreen.GameState: 1 login/loading, 2 town, 3 fight). Unless
 * -Dstart.login=false it presses Start on the login screen (guest login).
 * Run: mvn -q test -Dtest=GameStart -Dstart.seconds=20
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart
{
	@Test
	public void start() throws Exception
	{
		long end = System.currentTimeMillis() + 1000 * Long.getLong("start.seconds", 20);
		boolean login = !"false".equals(System.getProperty("start.login"));
		GameDriver game = new GameDriver();
		System.out.println("[start] stand-in server on " + game.server.host() + ":" + game.server.port());
		game.launch();
		int state = 0;
		while (System.currentTimeMillis() < end)
		{
			if (state != GameScreen.GameState)
			{
				state = GameScreen.GameState;
				System.out.println("[start] GameScreen.GameState = " + state);
			}
			if (login && GameDriver.onLoginScreen())
			{
				login = false;
				System.out.println("[start] pressing Start (guest login)");
				game.tapStart();
			}
			game.frame();
		}
		System.out.println("[start] done, GameScreen.GameState = " + GameScreen.GameState);
		game.stop();
	}
}
