/*
 * Click handler for the Alipay button of the payment dialog. It keeps the order details captured
 * when the dialog was built, and on click it closes the dialog and passes those details unchanged
 * to AlipayLauncher.pay.
 */
package com.galrovel.android.sdk.pay.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.galrovel.android.sdk.pay.GalrovelPayCallback;
import com.galrovel.android.sdk.pay.alipay.AlipayLauncher;

final class AlipayClickListener implements View.OnClickListener {
	private final Dialog dialog;
	private final Activity activity;
	private final String money;
	private final String tradeNo;
	private final String pointId;
	private final String productName;
	private final String exInfo;
	private final GalrovelPayCallback paycallback;

	AlipayClickListener(Dialog dialog, Activity activity, String money,
			String tradeNo, String pointId, String productName, String exInfo,
			GalrovelPayCallback callback) {
		this.dialog = dialog;
		this.activity = activity;
		this.money = money;
		this.tradeNo = tradeNo;
		this.pointId = pointId;
		this.productName = productName;
		this.exInfo = exInfo;
		this.paycallback = callback;
	}

	@Override
	public final void onClick(View v) {
		// The dialog is dismissed before the payment call starts, so it is already gone even if
		// that call throws.
		this.dialog.dismiss();
		AlipayLauncher.pay(this.activity, this.money, this.tradeNo, this.pointId,
				this.productName, this.exInfo, this.paycallback);
	}
}
