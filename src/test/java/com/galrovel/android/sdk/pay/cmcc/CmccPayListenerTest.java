package com.galrovel.android.sdk.pay.cmcc;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.galrovel.android.sdk.pay.RecordedPayResults;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The CMCC billing answers (a ok, b fail, c cancel) through CmccPayListener to the game's status. */
@RunWith(RobolectricTestRunner.class)
public class CmccPayListenerTest {
	@Test
	public void answersMapToPaidFailedCancelled() {
		RecordedPayResults callback = new RecordedPayResults();
		List<Integer> statuses = callback.statuses;
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		CmccPayListener listener = new CmccPayListener(activity, "P1", "12", "10000", "6.00", "T1", callback);
		listener.a("");
		listener.b("");
		listener.c("");
		assertEquals(1, (int) statuses.get(0));
		assertEquals(0, (int) statuses.get(1));
		assertEquals(2, (int) statuses.get(2));
	}
}
