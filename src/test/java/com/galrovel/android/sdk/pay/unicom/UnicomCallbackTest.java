package com.galrovel.android.sdk.pay.unicom;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.galrovel.android.sdk.pay.RecordedPayResults;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Unicom SMS results (1 sent, 2 failed, 3 timeout, 4 cancelled) through UnicomCallback. */
@RunWith(RobolectricTestRunner.class)
public class UnicomCallbackTest {
	@Test
	public void resultsMapToPaidFailedCancelled() {
		RecordedPayResults callback = new RecordedPayResults();
		List<Integer> statuses = callback.statuses;
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		UnicomCallback unicom = new UnicomCallback(activity, "P1", "12", "10000", "6.00", "T1", callback);
		unicom.onResult(1);
		unicom.onResult(2);
		unicom.onResult(3);
		unicom.onResult(4);
		assertEquals(1, (int) statuses.get(0));
		assertEquals(0, (int) statuses.get(1));
		assertEquals(0, (int) statuses.get(2));
		assertEquals(2, (int) statuses.get(3));
	}
}
