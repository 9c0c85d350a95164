package com.galrovel.android.sdk.pay.mm;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.ProgressDialog;

import com.galrovel.android.sdk.pay.RecordedPayResults;

import java.util.List;

import mm.purchasesdk.Purchase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** MM init and billing answers through MmInitListener and MmBillingListener to the game's status. */
@RunWith(RobolectricTestRunner.class)
public class MmListenerTest {
	private final RecordedPayResults callback = new RecordedPayResults();
	private final List<Integer> statuses = callback.statuses;
	private final List<String> messages = callback.messages;
	private Activity activity;
	private ProgressDialog dialog;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		dialog = new ProgressDialog(activity);
		dialog.show();
	}

	@Test
	public void billingCodes102And104ArePaidOthersFailed() {
		MmBillingListener listener = new MmBillingListener(null, dialog, activity, "P1", "12", "10000", "6.00", "T1", callback);
		listener.onBillingFinish(102, null);
		listener.onBillingFinish(104, null);
		listener.onBillingFinish(401, null);
		assertEquals(1, (int) statuses.get(0));
		assertEquals(1, (int) statuses.get(1));
		assertEquals(0, (int) statuses.get(2));
	}

	@Test
	public void initFailureFailsAndInitOkOrders() {
		Purchase purchase = Purchase.getInstance();
		new MmInitListener(purchase, activity, "MM1", dialog, "P1", "12", "10000", "6.00", "T1", callback).onInitFinish(401);
		new MmInitListener(purchase, activity, "MM1", dialog, "P1", "12", "10000", "6.00", "T1", callback).onInitFinish(100);
		assertEquals(0, (int) statuses.get(0));
		assertEquals("使用mm方式支付：支付失败，mm支付功能初始化失败", messages.get(0));
		// Init ok goes on to order; the MM service is not reachable, so the order fails.
		assertEquals(0, (int) statuses.get(1));
		assertEquals("使用mm方式支付：支付失败", messages.get(1));
	}
}
