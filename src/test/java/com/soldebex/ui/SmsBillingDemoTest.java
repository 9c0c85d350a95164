package com.soldebex.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.SmsManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

/** The SMS billing demo: pay button, both confirm dialogs, the billing SMS and the result toast. */
@RunWith(RobolectricTestRunner.class)
public class SmsBillingDemoTest {
	private MainActivity activity;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// No network: the SDK's log upload goes to a host named in the code.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	private static Button button(View view, String text) {
		if (view instanceof Button && text.equals(((Button) view).getText().toString().trim())) {
			return (Button) view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			Button found = button(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Taps the pay button and confirms both dialogs; the last SMS sent. */
	private ShadowSmsManager.TextSmsParams confirm() {
		((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0).performClick();
		button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认支付")
				.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
		button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
	}

	/** Pays with a China Unicom (46001) charge point in place of the manifest's placeholder, as a developer sets a real one. */
	private ShadowSmsManager.TextSmsParams pay() {
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData.putString("chargePointId", "46001000001");
		return confirm();
	}

	@Test
	public void demoAsShippedEndsUnpaid() {
		// The manifest's placeholder is no China Unicom charge point: the SDK stops at its check, 支付失败.
		confirm();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
		assertEquals(1, ShadowToast.shownToastCount());
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void sentSmsEndsInPaidToast() throws Exception {
		ShadowSmsManager.TextSmsParams sms = pay();
		assertEquals("10650000000", sms.getDestinationAddress());
		assertEquals("YOUR_CP_ID22222222222YOUR_FID", sms.getText());
		sms.getSentIntent().send(activity, Activity.RESULT_OK, null);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void failedSendEndsInFailedToast() throws Exception {
		pay().getSentIntent().send(activity, SmsManager.RESULT_ERROR_GENERIC_FAILURE, null);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void eachOrderEndsByItsOwnSentResult() throws Exception {
		// Two orders confirmed before either SMS reports: the second's OK pays only the second,
		// the first's failure fails only the first, and neither times out after its result.
		ShadowSmsManager.TextSmsParams first = pay();
		ShadowSmsManager.TextSmsParams second = pay();
		second.getSentIntent().send(activity, Activity.RESULT_OK, null);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, ShadowToast.shownToastCount());
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
		first.getSentIntent().send(activity, SmsManager.RESULT_ERROR_GENERIC_FAILURE, null);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
	}
}
