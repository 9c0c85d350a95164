package com.galrovel.android.sdk.pay;

import android.app.Activity;

//易宝支付结果的分发，与PaymentRecorder相同
public final class PayResultDispatcher 
{
	public static void dispatch(Activity activity, int status, String msg, String payId, String userId, String cpInfo, int payway, String price, String orderId, GalrovelPayCallback callback) 
	{
		PaymentRecorder.recordPayment(activity, status, msg, payId, userId, cpInfo, payway, price, orderId, callback);
	}
}
