package com.cyvolia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.telephony.SmsManager;

import com.cyvolia.GameDriver;
import com.cyvolia.view.PlayScreen;
import com.galrovel.android.sdk.pay.GalrovelPay;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import orderserver.OrderServer;
/**
 * Top-up job: HUD shop (-95,-200) → DrawMarket TopUp (290,147) → RenderTopUp button n
 * (-204+n*102, -29) → GalrovelPay.pay → order server → Main's callback. The stand-in order server
 * refuses the order unless a test sets its reply, so a top-up ends unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class TopUpJobTest
{
	private static GameDriver game;
	private static OrderServer orders;

	@Before
	public void openTopUp() throws Exception
	{
		if (game != null)
		{
			return;
		}
		orders = new OrderServer();
		GalrovelPay.orderUrl = orders.url();
		game = new GameDriver().launch();
		game.guest(7, "城主");
		game.loginToTown();

		game.tap(-95, -200);
		assertTrue(game.waitUntil(() -> PlayScreen.GameState == PlayScreen.STATE_MARKET, 50));
		game.frames(3);
		game.tap(290, 147);
		assertTrue(game.waitUntil(() -> PlayScreen.GameState == PlayScreen.STATE_TOPUP, 50));
		game.frames(3);
	}

	@AfterClass
	public static void stop()
	{
		GalrovelPay.orderUrl = "";
		orders.stop();
		game.stop();
	}

	@Test
	public void topUpButtonSendsTheOrderAndEndsUnpaid() throws Exception
	{
		orders.reply = "ERROR";
		game.tap(0, -29);

		// RequestTask runs on a background thread; the frames idle the main looper for its reply.
		assertTrue(game.waitUntil(() -> ShadowToast.getLatestToast() != null, 3000));
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		assertTrue(orders.lastForm, orders.lastForm.contains("chargePointId=YOUR_CHARGE_POINT_ID_3"));
		assertTrue(orders.lastForm, orders.lastForm.contains("userId=%7B00000000-0000-0000-0000-000000000007%7D"));
	}

	/** Taps top-up button n with the order server handing out an SMS order, confirms it; the SMS it sent. */
	private ShadowSmsManager.TextSmsParams smsTopUp(int n, String reply)
	{
		orders.reply = reply;
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		game.tap(-204 + n * 102, -29);
		assertTrue(game.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != before && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog), 3000));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		game.frames(2);
		return shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
	}

	@Test
	public void eachSmsTopUpEndsByItsOwnSentResult() throws Exception
	{
		// Two SMS orders confirmed before either SMS reports: the second's OK pays only the second.
		ShadowSmsManager.TextSmsParams first = smsTopUp(4, "2;328.00;T328;1;10660001;PAY;328");
		ShadowSmsManager.TextSmsParams second = smsTopUp(0, "2;6.00;T6;1;10660002;PAY;6");
		assertEquals("PAY6", second.getText());
		int shown = ShadowToast.shownToastCount();

		second.getSentIntent().send(game.main, Activity.RESULT_OK, null);
		game.frames(2);
		assertEquals(shown + 1, ShadowToast.shownToastCount());
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());

		first.getSentIntent().send(game.main, SmsManager.RESULT_ERROR_GENERIC_FAILURE, null);
		game.frames(2);
		assertEquals(shown + 2, ShadowToast.shownToastCount());
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
	}
}
