package com.cyvolia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyvolia.GameDriver;
import com.cyvolia.view.PlayScreen;
import com.galrovel.android.sdk.pay.GalrovelPay;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import orderserver.OrderServer;
/**
 * Top-up job (issue 7): HUD shop (-95,-200) → DrawMarket TopUp (290,147) → RenderTopUp button 2
 * (-204+2*102, -29) → GalrovelPay.pay → order server → Main's callback. The stand-in order server
 * refuses the order, so the top-up ends unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class TopUpJobTest
{
	private GameDriver game;
	private OrderServer orders;

	@After
	public void stop()
	{
		GalrovelPay.orderUrl = "";
		orders.stop();
		game.stop();
	}

	@Test
	public void topUpButtonSendsTheOrderAndEndsUnpaid() throws Exception
	{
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
		game.tap(0, -29);

		// RequestTask runs on a background thread; the frames idle the main looper for its reply.
		assertTrue(game.waitUntil(() -> ShadowToast.getLatestToast() != null, 3000));
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		assertTrue(orders.lastForm, orders.lastForm.contains("chargePointId=YOUR_CHARGE_POINT_ID_3"));
		assertTrue(orders.lastForm, orders.lastForm.contains("userId=%7B00000000-0000-0000-0000-000000000007%7D"));
	}
}
