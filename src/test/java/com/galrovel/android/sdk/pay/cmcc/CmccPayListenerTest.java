package com.galrovel.android.sdk.pay.cmcc;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.galrovel.android.sdk.pay.GalrovelPayCallback;

import java.util.ArrayList;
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
		final List<Integer> statuses = new ArrayList<Integer>();
		GalrovelPayCallback callback = new GalrovelPayCallback() {
			@Override
			public void callback(int status, String msg) {
				statuses.add(status);
			}
		};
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
