package com.galrovel.android.sdk.pay.yeepay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.galrovel.android.sdk.pay.RecordedPayResults;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Yeepay plugin's activity result through YeepPayHelper.handleResult to the game's status. */
@RunWith(RobolectricTestRunner.class)
public class YeepPayHelperTest {
	private final RecordedPayResults callback = new RecordedPayResults();
	private final List<Integer> statuses = callback.statuses;
	private Activity activity;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	private Intent reply(String hmac) {
		Intent data = new Intent();
		data.putExtra("returnCode", "0");
		data.putExtra("requestId", "T1");
		data.putExtra("amount", "6.00");
		if (hmac != null) {
			data.putExtra("hmac", hmac);
		}
		return data;
	}

	@Test
	public void resultsMapToCancelledOrFailed() {
		YeepPayHelper.handleResult(activity, 0, 0, Activity.RESULT_CANCELED, null, callback);
		YeepPayHelper.handleResult(activity, 0, 0, Activity.RESULT_OK, new Intent(), callback);
		YeepPayHelper.handleResult(activity, 0, 0, Activity.RESULT_OK, reply(null), callback);
		// The merchant key is hidden, so no reply signature can match: a "paid" reply is failed.
		YeepPayHelper.handleResult(activity, 0, 0, Activity.RESULT_OK, reply("0123abcd"), callback);
		assertEquals(2, (int) statuses.get(0));
		assertEquals(0, (int) statuses.get(1));
		assertEquals(2, (int) statuses.get(2));
		assertEquals(0, (int) statuses.get(3));
	}

	@Test
	public void otherRequestCodesAreIgnored() {
		YeepPayHelper.handleResult(activity, 5, 0, Activity.RESULT_CANCELED, null, callback);
		assertTrue(statuses.isEmpty());
	}
}
