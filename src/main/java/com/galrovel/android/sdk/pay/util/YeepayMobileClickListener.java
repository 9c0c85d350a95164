/*
 * Click handler for the phone recharge card button of the payment dialog. It closes the dialog and
 * starts a Yeepay payment with the channel string CH_MOBILE. isWebCharge picks the flow:
 * YeepPayLauncher.start for the web flow, which takes payTermUrl and postBackUrl, or
 * YeepPayHelper.startPayment for the in-app flow, which takes livingTime.
 */
package com.galrovel.android.sdk.pay.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.galrovel.android.sdk.pay.yeepay.YeepPayHelper;
import com.galrovel.android.sdk.pay.yeepay.YeepPayLauncher;

final class YeepayMobileClickListener implements View.OnClickListener {

	private final Dialog dialog;
	private final Activity activity;
	private final String tradeNo;
	private final String pointId;
	private final int livingTime;
	private final String money;
	private final String productName;
	private final String exInfo;
	private final String payTermUrl;
	private final String postBackUrl;
	private final boolean isWebCharge;

	YeepayMobileClickListener(Dialog dialog,boolean isWebCharge, Activity activity,
			String tradeNo, String pointId, String productName, String exInfo,
			String money, String payTermUrl, String postBackUrl, int livingTime) {
		this.dialog = dialog;
		this.isWebCharge=isWebCharge;
		this.activity = activity;
		this.tradeNo = tradeNo;
		this.pointId = pointId;
		this.livingTime = livingTime;
		this.productName = productName;
		this.exInfo = exInfo;
		this.money = money;
		this.payTermUrl = payTermUrl;
		this.postBackUrl = postBackUrl;
	}

	@Override
	public final void onClick(View v) {
		this.dialog.dismiss();
		// Each path passes on only part of the stored fields: the web path leaves out livingTime,
		// and the in-app path leaves out both URLs. Only the values for the chosen flow matter.
		if(isWebCharge){
			YeepPayLauncher.start(activity, tradeNo, pointId, productName, exInfo, money, "CH_MOBILE", payTermUrl, postBackUrl);
		}else{
			YeepPayHelper.startPayment(activity, tradeNo, pointId, productName, exInfo, money, "CH_MOBILE", livingTime);
		}
	}
}
