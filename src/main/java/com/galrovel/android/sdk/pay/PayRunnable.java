package com.galrovel.android.sdk.pay;

import android.app.Activity;

import com.galrovel.android.sdk.pay.util.CallbackFactory;

final class PayRunnable implements Runnable 
{
	private final Activity activity;
	private final String amount;
	private final String extraInfo;
	private final String orderNo;
	private final String productName;
	private final String userId;

	PayRunnable(Activity activity, String s, String s1, String s2, String s3,
			String s4) 
	{
		this.activity = activity;
		this.amount = s;
		this.orderNo = s1;
		this.productName = s2;
		this.extraInfo = s3;
		this.userId = s4;
	}

	@Override
	public final void run() 
	{
		//创建一个callback
		GalrovelPayCallback callback = CallbackFactory.create(extraInfo, userId);
		
		//完成支付
		GalrovelPay.pay(this.activity, this.amount, this.orderNo, this.productName,this.extraInfo, this.userId, callback);
	}
}
