package com.galrovel.android.sdk.pay.alipay;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Message;

import com.galrovel.android.sdk.pay.RecordedPayResults;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Alipay's reply codes through AlipayHandler and AlipayCallback2 to the game's status. */
@RunWith(RobolectricTestRunner.class)
public class AlipayResultTest {
	private final RecordedPayResults callback = new RecordedPayResults();
	private final List<Integer> statuses = callback.statuses;
	private Activity activity;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	private void reply(String resultStatus) {
		AlipayHandler handler = new AlipayHandler(new AlipayCallback2(activity, "P1", "12", "10000", "6.00", "T1", callback), activity);
		Message msg = Message.obtain();
		msg.obj = "resultStatus={" + resultStatus + "};memo={};result={}";
		handler.handleMessage(msg);
	}

	@Test
	public void replyCodesMapToPaidCancelledFailed() {
		reply("9000");
		reply("6001");
		reply("8000");
		assertEquals(1, (int) statuses.get(0));
		assertEquals(2, (int) statuses.get(1));
		assertEquals(0, (int) statuses.get(2));
	}

	@Test
	public void noAlipayAppAnswersPluginMissing() {
		AlipayPay.pay(activity, "T1", "name", "desc", "6.00", "http://notify", new AlipayCallback2(activity, "P1", "12", "10000", "6.00", "T1", callback));
		assertEquals(7, (int) statuses.get(0));
	}
}
