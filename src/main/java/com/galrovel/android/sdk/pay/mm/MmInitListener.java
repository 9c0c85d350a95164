/*
 * First stage of the MM purchase flow: MmLauncher passes this listener to Purchase.init. If
 * initialization succeeds, it places the order and hands all payment details and the still-open
 * progress dialog to a new MmBillingListener. If initialization fails, it closes the dialog and
 * records a failed payment itself. Billing results go to MmBillingListener, so this class's
 * billing callback is empty.
 */
package com.galrovel.android.sdk.pay.mm;

import android.app.Activity;
import android.app.ProgressDialog;

import com.galrovel.android.sdk.pay.PaymentRecorder;
import com.galrovel.android.sdk.pay.GalrovelPayCallback;

import java.util.HashMap;

import mm.purchasesdk.Purchase;

final class MmInitListener extends MmPurchaseListener {

	private final Purchase purchase;
	private final Activity activity;
	private final String payCode;
	private final ProgressDialog dialog;
	private final String payID;
	private final String userID;
	private final String cpMessage;
	private final String price;
	private final String orderId;
	private final GalrovelPayCallback callback;

	MmInitListener(Purchase purchase, Activity activity, String payCode,
			ProgressDialog dialog, String payID, String userID,
			String cpMessage, String price, String orderId,
			GalrovelPayCallback callback) {
		super();
		this.purchase = purchase;
		this.activity = activity;
		this.payCode = payCode;
		this.dialog = dialog;
		this.payID = payID;
		this.userID = userID;
		this.cpMessage = cpMessage;
		this.price = price;
		this.orderId = orderId;
		this.callback = callback;
	}

	@Override
	public final void onInitFinish(int code) {
		// payCode is the MM id that MmLauncher read for payID. The value 1 is passed as the fixed
		// third argument of order.
		if (code == 100) {// 初始化结果为成功
			purchase.order(activity, payCode, 1, new MmBillingListener(this,
					dialog, activity, payID, userID, cpMessage,
					price, this.orderId, callback));
		} else {
			// The dialog was shown by MmLauncher, and no billing listener will be created on this
			// path, so it has to be closed here.
			dialog.dismiss();
			String message = "使用mm方式支付：支付失败，mm支付功能初始化失败";
			PaymentRecorder.recordPayment(activity, 0,
					message, payID, userID, cpMessage,
					5, price, this.orderId, callback);
		}
	}

	@Override
	public final void onBillingFinish(int code, HashMap arg1) {
	}

}
