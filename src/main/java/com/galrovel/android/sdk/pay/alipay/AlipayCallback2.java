/*
 * Translates Alipay's integer result code into a payment status and message. It then passes both,
 * with the order details captured at construction, to PaymentRecorder.recordPayment, which also
 * receives the caller's GalrovelPayCallback. AlipayLauncher builds each instance and hands it to
 * AlipayPay.pay, so onPayResult runs for each result delivered.
 */
package com.galrovel.android.sdk.pay.alipay;

import android.app.Activity;

import com.galrovel.android.sdk.pay.PaymentRecorder;
import com.galrovel.android.sdk.pay.GalrovelPayCallback;

final class AlipayCallback2 implements AlipayCallback {
	private final Activity activity;
	private final String payID;
	private final String userID;
	private final String cpMessage;
	private final String price;
	private final String orderId;
	private final GalrovelPayCallback callback;

	AlipayCallback2(Activity activity, String payID, String userID,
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
	public final void onPayResult(int resultCode, String resultInfo) {
		// status: 0 failed, 1 succeeded, 2 canceled, 7 no plugin installed
		int paymentStatusTmp = 0;
		String message = "";
		// Codes 2 and 4 both leave the status at 0. Any code not listed, for example 3, also keeps
		// status 0 and records an empty message.
		switch (resultCode) {
		case 5:
			paymentStatusTmp = 2;
			message = "使用支付宝支付：取消";
			break;
		case 2:
			message = "使用支付宝支付：失败";
			break;
		case 1:
			paymentStatusTmp = 7;
			message = "使用支付宝支付：没有安装支付插件";
			break;
		case 4:
			message = "使用支付宝支付：失败";
			break;
		case 0:
			paymentStatusTmp = 1;
			message = "使用支付宝支付：成功";
			break;
		}
		// The constant 3 is passed with every Alipay result. The MM listeners pass 5 in the same
		// position, and the Unicom callback passes 7.
		PaymentRecorder.recordPayment(activity, paymentStatusTmp, message,
				payID, userID, cpMessage, 3, price,
				orderId, callback);
	}
}
