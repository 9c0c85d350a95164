package cn.cmgame.billing.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.galrovel.android.sdk.pay.GalrovelPayCallback;
import com.galrovel.android.sdk.pay.cmcc.MobileBillingPay;

import java.lang.reflect.Constructor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The CMCC channel: MobileBillingPay starts GameBilling, which stops where the encrypted charge
 * config cannot be read; a charge request's dialog answers the pay code's CmccPayListener.
 */
@RunWith(RobolectricTestRunner.class)
public class CmccPayPathTest {

	private Activity activity;
	private int status = -1;

	private final GalrovelPayCallback callback = new GalrovelPayCallback() {
		@Override
		public void callback(int s, String msg) {
			status = s;
		}
	};

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@Test
	public void payStopsInInitializeWithoutChargeConfig() {
		try {
			MobileBillingPay.pay(activity, "6.00", "T1", "P1", "12", "10000", callback);
			fail();
		} catch (RuntimeException e) {
			assertTrue(e.getMessage(), e.getMessage().startsWith("Cannot find charge information"));
		}
		assertNotNull(GameBilling.getInstance());
		assertEquals(-1, status);
	}

	@Test
	public void confirmWithoutBillingServerAnswersFailed() throws Exception {
		showChargeDialog().findViewById(android.R.id.button1).performClick();
		for (int i = 0; i < 500 && status == -1; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(0, status);
	}

	@Test
	public void cancelAnswersCancelled() throws Exception {
		showChargeDialog().findViewById(android.R.id.button2).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, status);
	}

	private Dialog showChargeDialog() throws Exception {
		try {
			e.a(activity);
		} catch (RuntimeException stopped) {
			// Charge.xml and ConsumeCodeInfo.xml cannot be decrypted: initialize stops after making the instance.
		}
		Constructor<?> listener = Class.forName("com.galrovel.android.sdk.pay.cmcc.CmccPayListener").getDeclaredConstructor(
				Activity.class, String.class, String.class, String.class, String.class, String.class, GalrovelPayCallback.class);
		listener.setAccessible(true);
		e.a(activity, true, "000123001", (c) listener.newInstance(activity, "P1", "12", "10000", "6.00", "T1", callback));
		shadowOf(Looper.getMainLooper()).idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}
}
