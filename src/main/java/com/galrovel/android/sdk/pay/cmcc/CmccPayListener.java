package com.galrovel.android.sdk.pay.cmcc;

import android.app.Activity;

import cn.cmgame.billing.core.c;

import com.galrovel.android.sdk.pay.PaymentRecorder;
import com.galrovel.android.sdk.pay.GalrovelPayCallback;

final class CmccPayListener implements c 
{
	private final Activity activity;
	private final String productId;
	private final String userId;
	private final String extraInfo;
	private final String amount;
	private final String transNo;
	private final GalrovelPayCallback callback;

	int status;
	String resultMsg;

	CmccPayListener(Activity activity2, String s, String s1, String s2,String s3, String s4, GalrovelPayCallback galrovelPayCallback) 
	{
		this.activity = activity2;
		this.productId = s;
		this.userId = s1;
		this.extraInfo = s2;
		this.amount = s3;
		this.transNo = s4;
		this.callback = galrovelPayCallback;
		status = 0;
		resultMsg = null;
	}

	// 支付取消
	@Override
	public final void c(String result) 
	{
		status = 2;
		resultMsg = "使用移动sdk支付：取消";
		PaymentRecorder.recordPayment(activity, status, resultMsg, this.productId,this.userId, this.extraInfo, 6, this.amount,this.transNo, this.callback);
	}

	// 支付成功
	@Override
	public final void a(String result) 
	{
		status = 1;
		resultMsg = "使用移动sdk支付：成功";
		PaymentRecorder.recordPayment(activity, status, resultMsg, this.productId,this.userId, this.extraInfo, 6, this.amount,this.transNo, this.callback);
	}

	// 支付失败
	@Override
	public final void b(String result) 
	{
		status = 0;
		resultMsg = "使用移动sdk支付：失败";
		PaymentRecorder.recordPayment(activity, status, resultMsg, this.productId,this.userId, this.extraInfo, 6, this.amount,this.transNo, this.callback);
	}
}
