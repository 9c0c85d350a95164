package com.galrovel.android.sdk.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.telephony.SmsManager;

import com.galrovel.android.sdk.pay.sms.InboxMonitorService;

import java.net.ServerSocket;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSmsManager;

import orderserver.OrderServer;

/** Top-up order requests from GalrovelPay through RequestTask and PayResultHandler to the callback. */
@RunWith(RobolectricTestRunner.class)
public class GalrovelPayTest {
	private final RecordedPayResults callback = new RecordedPayResults();
	private final List<Integer> statuses = callback.statuses;
	private final List<String> messages = callback.messages;
	private Activity activity;
	private OrderServer server;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@After
	public void tearDown() {
		GalrovelPay.orderUrl = "";
		if (server != null) {
			server.stop();
		}
	}

	private void awaitCallback() throws InterruptedException {
		long end = System.currentTimeMillis() + 30000;
		while (statuses.isEmpty() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	@Test
	public void noOrderServerAnswersUnpaid() throws Exception {
		ServerSocket socket = new ServerSocket(0);
		int port = socket.getLocalPort();
		socket.close();
		GalrovelPay.orderUrl = "http://127.0.0.1:" + port + "/order";

		GalrovelPay.pay(activity, "YOUR_CHARGE_POINT_ID_1", "12", "10000", 0, callback);
		awaitCallback();

		assertEquals(1, statuses.size());
		assertEquals(0, (int) statuses.get(0));
		assertEquals("与服务器交互异常，订单生成失败", messages.get(0));
	}

	@Test
	public void orderRefusedByServerAnswersFailed() throws Exception {
		server = new OrderServer();
		GalrovelPay.orderUrl = server.url();

		GalrovelPay.pay(activity, "YOUR_CHARGE_POINT_ID_1", "12", "10000", 0, callback);
		awaitCallback();

		assertTrue(server.lastForm.contains("chargePointId=YOUR_CHARGE_POINT_ID_1"));
		assertTrue(server.lastForm.contains("userId=12"));
		assertEquals(0, (int) statuses.get(0));
		assertEquals("服务器处理订单失败", messages.get(0));
	}

	@Test
	public void smsOrderSendsTheServersSmsAfterConfirm() throws Exception {
		server = new OrderServer();
		server.reply = "2;6.00;T100;1;10660000;PAY;42";
		GalrovelPay.orderUrl = server.url();

		GalrovelPay.pay(activity, "YOUR_CHARGE_POINT_ID_1", "12", "10000", 0, callback);
		long end = System.currentTimeMillis() + 30000;
		// The first dialog is RequestTask's progress dialog; the SMS confirm follows the order reply.
		while ((ShadowAlertDialog.getLatestAlertDialog() == null || ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog) && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertEquals(InboxMonitorService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(dialog);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		assertEquals("10660000", sms.getDestinationAddress());
		assertEquals("PAY42", sms.getText());
		assertTrue(statuses.isEmpty());
		sms.getSentIntent().send(activity, SmsManager.RESULT_ERROR_GENERIC_FAILURE, null);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, (int) statuses.get(0));
	}
}
