package cn.cmgame.billing.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import billingserver.BillingServer;

import cn.cmgame.billing.config.ActionCallback;
import cn.cmgame.billing.config.OrderInfo;
import cn.cmgame.sdk.util.ResourceHelper;
import cn.cmgame.sdk.xml.ExceptionResponse;
import cn.cmgame.sdk.xml.XmlModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A purchase request goes out as a GET with its parameters; the billing server's <exception> is a failure. */
@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {

	@Test
	public void unpaidPurchaseReachesOnResultOnMainThread() throws Exception {
		ResourceHelper.init(RuntimeEnvironment.getApplication());
		XmlModel.register(ExceptionResponse.createBinding());
		final String[] result = new String[1];
		final Thread[] thread = new Thread[1];
		BillingServer server = new BillingServer();
		try {
			OrderInfo.submitPurchase(server.url(), "000123001", null, null, new ActionCallback() {
				@Override
				public void onSuccess() {
					result[0] = "paid";
				}

				@Override
				public void onResult(String value) {
					result[0] = value;
					thread[0] = Thread.currentThread();
				}
			});
			for (int i = 0; i < 500 && result[0] == null; i++) {
				Thread.sleep(10);
				shadowOf(Looper.getMainLooper()).idle();
			}
		} finally {
			server.stop();
		}
		assertEquals("购买失败", result[0]);
		assertEquals(Looper.getMainLooper().getThread(), thread[0]);
		assertTrue(server.lastQuery, server.lastQuery.startsWith("Pi=000123001&isP=0&dID="));
	}
}
