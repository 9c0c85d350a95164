/*
 * Entry point for paying through the MM SDK. It reads the product's MM id for payID and the MM app
 * id and key, and records a failed payment at once if any of them is configured as missing.
 * Otherwise it shows a non-cancelable progress dialog and starts Purchase.init, after which
 * MmInitListener and then MmBillingListener carry the payment through to PaymentRecorder. Every
 * failure path that runs after the dialog is shown dismisses it before recording.
 */
package com.galrovel.android.sdk.pay.mm;

import android.app.Activity;
import android.app.ProgressDialog;

import com.galrovel.android.sdk.pay.ChannelConfigCache;
import com.galrovel.android.sdk.pay.PaymentRecorder;
import com.galrovel.android.sdk.pay.GalrovelPayCallback;
import com.galrovel.android.sdk.pay.util.ConsumeInfoChecker;
import com.galrovel.android.sdk.pay.util.Product;

import mm.purchasesdk.Purchase;

public final class MmLauncher {

	public static void pay(final Activity activity, String price,
			String orderId, final String payID, final String userID,
			final String cpMessage, final GalrovelPayCallback callback) {

		new StringBuilder("使用mm方式支付：[金额：").append(price).append(",订单号：")
				.append(orderId).append(",userID:").append(userID)
				.append(",cp自定义消息：").append(cpMessage).append("]");

		Product consumeInfo = ConsumeInfoChecker.findConsumeInfo(activity,
				payID);

		String mmID = consumeInfo.getMmID();
		// A real null and the literal text "null" both count as missing. In that case no dialog is
		// shown, and status 0 is recorded immediately.
		if (mmID == null || mmID.equals("null")) {
			final String msg = "使用mm方式支付：支付失败，计费文件中没有mm计费方式的配置";
			PaymentRecorder.recordPayment(activity, 0,
					msg, payID, userID, cpMessage, 5, price,
					orderId, callback);
		} else {
			ProgressDialog dialog = null;
			dialog = new ProgressDialog(activity);
			String loadingInfo = "支付中,请稍后...";
			dialog.setMessage(loadingInfo);
			// Not cancelable, so the user cannot close it while the SDK works. The init or billing
			// listener closes it when the flow ends.
			dialog.setCancelable(false);
			dialog.show();

			Purchase mPurchase = Purchase.getInstance();
			String appID = ChannelConfigCache.getMmAppId(activity);
			String appKey = ChannelConfigCache.getMmAppKey(activity);
			new StringBuilder("appID:").append(appID).append(",appKey:").append(appKey);

			if (appID.equals("null") || appKey.equals("null")) {
				dialog.dismiss();
				String message = "使用mm方式支付：支付失败，请在assets/mm文件中配置appID以及appKey";
				PaymentRecorder.recordPayment(activity,
						0, message, payID, userID,
						cpMessage, 5, price, orderId,
						callback);
			} else {
				// Both calls come before init, so initialization runs with the app id and key just
				// read.
				mPurchase.setAppInfo(appID, appKey);
				mPurchase.clearCache(activity);
				mPurchase.init(activity, new MmInitListener(mPurchase,
						activity, mmID, dialog, payID, userID, cpMessage,
						price, orderId, callback));
			}
		}

	}
}
