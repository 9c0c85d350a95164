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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A purchase request goes out as a GET with its parameters; only a reply whose status is 0 is paid:
 * the billing server's <exception>, another status, no status or a reply that is not XML is a failure.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {
	private BillingServer server;
	private final String[] result = new String[1];
	private final Thread[] thread = new Thread[1];

	@Before
	public void setUp() throws Exception {
		ResourceHelper.init(RuntimeEnvironment.getApplication());
		XmlModel.register(ExceptionResponse.createBinding());
		server = new BillingServer();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private String purchase(String reply) throws Exception {
		server.reply = reply;
		result[0] = null;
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
		return result[0];
	}

	@Test
	public void unpaidPurchaseReachesOnResultOnMainThread() throws Exception {
		assertEquals("购买失败", purchase(server.reply));
		assertEquals(Looper.getMainLooper().getThread(), thread[0]);
		assertTrue(server.lastQuery, server.lastQuery.startsWith("Pi=000123001&isP=0&dID="));
	}

	@Test
	public void purchaseCountsOnlyWhenStatusSaysPaid() throws Exception {
		assertEquals("购买失败", purchase("<response><status>-1</status><message>refused</message></response>"));
		assertEquals("购买失败", purchase("<html><body>portal</body></html>"));
		assertEquals("购买失败", purchase("<response><message>ok</message></response>"));
		assertEquals("paid", purchase("<response><status>0</status><message>ok</message></response>"));
	}
}
