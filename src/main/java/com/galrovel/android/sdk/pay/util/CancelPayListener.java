/*
 * Cancel listener attached to the payment dialog. It runs when the dialog is cancelled rather than
 * dismissed, such as by the back key, and records the order through PaymentRecorder.recordPayment
 * with the same literal 2 and message that CancelPayClickListener uses.
 */
package com.galrovel.android.sdk.pay.util;

import android.app.Activity;
import android.content.DialogInterface;

import com.galrovel.android.sdk.pay.PaymentRecorder;
import com.galrovel.android.sdk.pay.GalrovelPayCallback;

final class CancelPayListener implements DialogInterface.OnCancelListener {
	private final Activity activity;
	private final String pointId;
	private final String productName;
	private final String exInfo;
	private final int payType;
	private final String money;
	private final String tradeNo;
	private final GalrovelPayCallback callback;

	CancelPayListener(Activity activity, String pointId, String productName,
			String exInfo, int payType, String money, String tradeNo, GalrovelPayCallback callback) {
		this.activity = activity;
		this.pointId = pointId;
		this.productName = productName;
		this.exInfo = exInfo;
		this.payType = payType;
		this.money = money;
		this.tradeNo = tradeNo;
		this.callback = callback;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		// No dismiss is needed here because the dialog is already being cancelled when this runs.
		// The dialog argument is ignored; the stored activity is passed instead.
		PaymentRecorder.recordPayment(this.activity, 2, "在选择易宝|支付宝界面取消选择",
				this.pointId, this.productName, this.exInfo,
				this.payType, this.money, this.tradeNo, this.callback);
	}
}
