/*
 * Starts an Alipay payment by looking up the product configured for payID and filling its
 * description template with the price. It then calls AlipayPay.pay with a notify URL and an
 * AlipayCallback2 that carries the order details, so the eventual result can be recorded and
 * reported to the caller's callback.
 */
package com.galrovel.android.sdk.pay.alipay;

import android.app.Activity;

import com.galrovel.android.sdk.pay.GalrovelPayCallback;
import com.galrovel.android.sdk.pay.util.ConsumeInfoChecker;
import com.galrovel.android.sdk.pay.util.Product;

public final class AlipayLauncher {

	public static void pay(final Activity activity, String price,
			String orderId, final String payID, final String userID,
			final String cpMessage, final GalrovelPayCallback callback) {
		new StringBuilder("使用支付宝进行支付：[金额：").append(price).append(",订单号：")
				.append(orderId).append(",userID:").append(userID)
				.append(",cp自定义信息：").append(cpMessage).append("]");
		String urlprefix = "http://pay.gamestudio.example/ws_paywap/notify.php";
		final String notifyUrl = urlprefix + "";
		// The product is found by payID alone. Its name and description come from configuration,
		// not from the caller.
		Product findConsumeInfo = ConsumeInfoChecker.findConsumeInfo(activity,
				payID);
		String productName = findConsumeInfo.getProductName();
		String productDesc1 = findConsumeInfo.getDesc();
		// The configured description is a format string that receives the price as a float. For
		// example, a template "Costs %.2f" with price "6" gives "Costs 6.00". A non-numeric price
		// makes parseFloat throw before any payment starts.
		String productDesc = String.format(productDesc1,
				Float.parseFloat(price));
		new StringBuilder("商品：").append(productName).append("|描述：")
				.append(productDesc);
		AlipayPay.pay(activity, orderId, productName, productDesc,
				price, notifyUrl, new AlipayCallback2(activity, payID, userID,
						cpMessage, price, orderId, callback));

	}

}
