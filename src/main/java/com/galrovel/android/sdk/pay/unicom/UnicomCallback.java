/*
 * Receives the SmsBillingManager result code and maps it to a payment status and message. It then
 * closes the SDK's progress display and passes the result, with the stored order details, to
 * PaymentRecorder.recordPayment, which reports to the caller's GalrovelPayCallback.
 */
package com.galrovel.android.sdk.pay.unicom;

import android.app.Activity;

import com.soldebex.ui.PayResultCallback;
import com.soldebex.ui.SmsBillingManager;
import com.galrovel.android.sdk.pay.PaymentRecorder;
import com.galrovel.android.sdk.pay.GalrovelPayCallback;

final class UnicomCallback implements PayResultCallback {
	private final Activity activity;
	private final String payID;
	private final String userID;
	private final String cpMessage;
	private final String price;
	private final String orderId;
	private final GalrovelPayCallback callback;

	UnicomCallback(Activity activity, String payID, String userID,
			String cpMessage, String price, String orderId,
			GalrovelPayCallback callback) {
		this.activity = activity;
		this.payID = payID;
		this.userID = userID;
		this.cpMessage = cpMessage;
		this.price = price;
		this.orderId = orderId;
		this.callback = callback;
	}

	@Override
	public final void onResult(int resultCode) {
		// status: 0 failed, 1 succeeded, 2 canceled
		String message = null;
		int paymentStatsTmp = 0;
		// Code 3 is recorded like code 2, with status 0 but its own message. Any code not listed
		// keeps status 0 and a null message.
		switch (resultCode) {
		case 2:
			message = "使用联通sdk支付：失败";
			break;
		case 1:
			paymentStatsTmp = 1;
			message = "使用联通sdk支付：成功";
			break;
		case 3:
			message = "使用联通sdk支付：处理超时";
			break;
		case 4:
			paymentStatsTmp = 2;
			message = "使用联通sdk支付：取消";
			break;
		}
		// Runs after the switch for every result code, so the progress display is always closed
		// before the result is recorded.
		SmsBillingManager.getInstance().dismissProgress();
		// The constant 7 is passed with every result from this callback.
		PaymentRecorder.recordPayment(activity, paymentStatsTmp, message,
				payID, userID, cpMessage, 7,
				price, orderId, callback);
	}

}
