/*
 * Second stage of the MM purchase flow: MmInitListener creates this listener once initialization
 * succeeds and passes it to Purchase.order. When billing finishes, it closes the progress dialog
 * shown by MmLauncher and classifies the result code as success or failure. It then records the
 * outcome through PaymentRecorder with the order details it was built with.
 */
package com.galrovel.android.sdk.pay.mm;

import android.app.Activity;
import android.app.ProgressDialog;

import com.galrovel.android.sdk.pay.PaymentRecorder;
import com.galrovel.android.sdk.pay.GalrovelPayCallback;

import java.util.HashMap;

final class MmBillingListener extends MmPurchaseListener {

	final MmInitListener parent;
	private final ProgressDialog dialog;
	private final Activity activity;
	private final String payID;
	private final String userID;
	private final String cpMessage;
	private final String price;
	private final String orderId;
	private final GalrovelPayCallback callback;

	MmBillingListener(MmInitListener parent, ProgressDialog dialog,
			Activity activity, String payID, String userID, String cpMessage,
			String price, String orderId, GalrovelPayCallback callback) {
		super();
		this.parent = parent;
		this.dialog = dialog;
		this.activity = activity;
		this.payID = payID;
		this.userID = userID;
		this.cpMessage = cpMessage;
		this.price = price;
		this.orderId = orderId;
		this.callback = callback;
	}

	@Override
	public final void onInitFinish(int code) {

	}

	@Override
	public final void onBillingFinish(int code, HashMap arg1) {
		dialog.dismiss();// 支付结束后去除ProgressDialog
		String message;
		int paymentStatusTmp;
		// Only codes 102 and 104 count as paid. Every other code is recorded as status 0 with the
		// failure message.
		if (code == 102 || code == 104) {
			paymentStatusTmp = 1;
			message = "使用mm方式支付：支付成功";
		} else {
			paymentStatusTmp = 0;
			message = "使用mm方式支付：支付失败";
		}
		PaymentRecorder.recordPayment(activity, paymentStatusTmp, message,
				payID, userID, cpMessage, 5, price,
				orderId, callback);
	}

}
