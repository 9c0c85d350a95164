package cn.cmgame.billing.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;

import com.galrovel.android.sdk.pay.GalrovelPayCallback;
import com.galrovel.android.sdk.pay.cmcc.MobileBillingPay;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The CMCC channel: MobileBillingPay starts GameBilling, which stops where the encrypted charge
 * config cannot be read.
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
}
