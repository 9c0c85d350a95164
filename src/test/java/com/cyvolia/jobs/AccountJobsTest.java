package com.cyvolia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;

import com.cyvolia.Build.Build_Farmland;
import com.cyvolia.Build.ManageBuild;
import com.cyvolia.GameDriver;
import com.cyvolia.Message.MsgData;
import com.cyvolia.activity.LoginActivity;
import com.cyvolia.activity.ProfileActivity;
import com.cyvolia.activity.RegisterActivity;
import com.cyvolia.service.DatabaseHelper;
import com.cyvolia.service.GameService;
import com.cyvolia.view.GameScreen;
import com.galrovel.R;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import standin.Player;
import standin.Request;

/**
 * Account jobs, in order in one game: register from the login screen (Login (317,-199) →
 * LoginActivity → RegisterActivity), log in with that account, log out and quit with the Back key
 * (Main.quitGame keeps the farmland's timer in table knight and starts GameService), and the
 * notice GameService raises once the crop is ripe.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AccountJobsTest
{
	private static final String ACCOUNT = "hero@example.com";
	private static GameDriver game;
	/** What one job started for the next: the login page, then the service. */
	private static Intent started;

	@Before
	public void launchOnce() throws Exception
	{
		GameDriver.provideMediaInfo();
		if (game == null)
		{
			game = new GameDriver().launch();
		}
	}

	@AfterClass
	public static void stop()
	{
		game.stop();
	}

	@Test
	public void a0_loginWithAChineseAccountNameReachesTheServer()
	{
		assertTrue(game.waitUntil(GameDriver::onLoginScreen, 300));
		game.tap(317, -199);
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, game.nextStartedActivity()).setup().get();
		((EditText) login.findViewById(R.id.input_use_name)).setText("英雄@example.com");
		((EditText) login.findViewById(R.id.input_use_password)).setText("secret1");

		login.findViewById(R.id.button_login).performClick();

		assertTrue(game.waitUntil(() -> "该用户不存在".equals(ShadowToast.getTextOfLatestToast()), 300));
		Request sent = new Request(game.server.received.get(game.server.received.size() - 1).frame);
		sent.readInt();
		sent.readInt();
		sent.readInt();
		sent.readInt();
		assertEquals("英雄@example.com", sent.readStr());
	}

	@Test
	public void a_registerRefusesMismatchedPasswordsThenCreatesTheAccount()
	{
		assertTrue(game.waitUntil(GameDriver::onLoginScreen, 300));
		game.tap(317, -199);
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, game.nextStartedActivity()).setup().get();
		login.findViewById(R.id.button_register).performClick();
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
		((EditText) register.findViewById(R.id.inputmail)).setText(ACCOUNT);
		((EditText) register.findViewById(R.id.inputpassword)).setText("secret1");
		((EditText) register.findViewById(R.id.inputrepassword)).setText("secret2");

		register.findViewById(R.id.complete).performClick();

		assertEquals("两次输入密码不一样", ShadowToast.getTextOfLatestToast());
		assertEquals(0, game.server.count(0x100001));

		((EditText) register.findViewById(R.id.inputrepassword)).setText("secret1");
		register.findViewById(R.id.complete).performClick();

		assertTrue(game.waitUntil(register::isFinishing, 300));
		assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
		Player p = game.server.players.get(ACCOUNT);
		assertNotNull(p);
		assertEquals(ProfileActivity.getMD5("secret1"), p.password);
		started = shadowOf(register).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
	}

	@Test
	public void b_accountLoginReachesTheTown()
	{
		Player p = game.server.players.get(ACCOUNT);
		Player.Building farm = p.addBuilding(6, 26, 26, 1);
		Player.Crop crop = new Player.Crop();
		crop.type = 61;
		crop.buildId = farm.id;
		crop.harvestTime = (int) (System.currentTimeMillis() / 1000) + 8;
		p.crops.add(crop);
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, started).setup().get();
		assertEquals(ACCOUNT, ((EditText) login.findViewById(R.id.input_use_name)).getText().toString());

		login.findViewById(R.id.button_login).performClick();

		assertTrue(game.waitUntil(() -> GameScreen.GameState == GameScreen.GAME_STATE_PLAY, 1500));
		assertEquals(p.guid, MsgData.RoleGUID);
		Request sent = null;
		for (Request r : game.server.received)
		{
			sent = r.head == 0x100000 ? new Request(r.frame) : sent;
		}
		assertEquals(1, sent.readInt());
		sent.readInt();
		sent.readInt();
		sent.readInt();
		assertEquals(ACCOUNT, sent.readStr());
		assertEquals(ProfileActivity.getMD5("secret1"), sent.readStr());
		assertEquals(2, ManageBuild.getBuild(farm.id).BuildState);
	}

	@Test
	public void c_logoutAndQuitKeepTheProductionTimers() throws Exception
	{
		game.closeNotice();
		Build_Farmland farm = (Build_Farmland) ManageBuild.getBuild(game.server.players.get(ACCOUNT).crops.get(0).buildId);

		back();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		assertTrue(game.waitUntil(() -> GameScreen.GameState == GameScreen.GAME_STATE_MENU, 50));
		int left = (int) ((farm.ProductionFood.productionPlan.time - farm.ProductionFood.DroopTime) * 1.05f);

		back();
		AlertDialog quit = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否退出游戏？", shadowOf(quit).getTitle().toString());
		quit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
		assertEquals(1, rows());
		Cursor rows = DatabaseHelper.getInstance(game.main).getReadableDatabase().query("knight", null, null, null, null, null, null);
		rows.moveToFirst();
		assertEquals(6, rows.getInt(1));
		assertEquals(left, rows.getInt(2));
		rows.close();
		started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(GameService.class.getName(), started.getComponent().getClassName());
	}

	@Test
	public void d_gameServiceNotifiesTheRipeCrop() throws Exception
	{
		GameService service = Robolectric.buildService(GameService.class, started).create().get();
		NotificationManager notices = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);

		for (int i = 0; i < 50 && (shadowOf(notices).size() == 0 || rows() != 0); i++)
		{
			Thread.sleep(100);
		}

		service.onDestroy();
		Notification notice = shadowOf(notices).getNotification(3);
		assertNotNull(notice);
		assertEquals("食物成熟", shadowOf(notice).getContentText().toString());
		assertEquals(0, rows());
	}

	private static void back()
	{
		game.main.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		game.frame();
	}

	private static int rows()
	{
		Cursor rows = DatabaseHelper.getInstance(game.main).getReadableDatabase().query("knight", null, null, null, null, null, null);
		int n = rows.getCount();
		rows.close();
		return n;
	}
}
