/*
 * Click handler for the dialog's close button. It dismisses the payment dialog and then records
 * the order through PaymentRecorder.recordPayment, passing the literal 2, a fixed Chinese message
 * about cancelling at the payment-choice screen, and the stored order fields.
 */
package com.galrovel.android.sdk.pay.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.galrovel.android.sdk.pay.PaymentRecorder;
import com.galrovel.android.sdk.pay.GalrovelPayCallback;

final class CancelPayClickListener implements View.OnClickListener {
	private final Dialog dialog;
	private final Activity activity;
	private final String pointId;
	private final String productName;
	private final String exInfo;
	private final int payType;
	private final String money;
	private final String tradeNo;
	private final GalrovelPayCallback callback;

	CancelPayClickListener(Dialog dialog, Activity activity, String pointId, String productName,
			String exInfo, int payType, String money, String tradeNo, GalrovelPayCallback callback) {
		this.dialog = dialog;
		this.activity = activity;
		this.pointId = pointId;
		this.productName = productName;
		this.exInfo = exInfo;
		this.payType = payType;
		this.money = money;
		this.tradeNo = tradeNo;
		this.callback=callback;
	}

	@Override
	public final void onClick(View v) {
		this.dialog.dismiss();
		// dismiss() does not fire the dialog's OnCancelListener, so for a close-button tap this
		// call is the only record; CancelPayListener sends the same literal 2 and message for a
		// back-key cancel.
		PaymentRecorder.recordPayment(this.activity, 2, "在选择易宝|支付宝界面取消选择",
				this.pointId, this.productName, this.exInfo,
				this.payType, this.money, this.tradeNo, this.callback);
	}
}
