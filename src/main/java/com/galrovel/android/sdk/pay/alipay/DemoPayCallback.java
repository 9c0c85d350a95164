package com.galrovel.android.sdk.pay.alipay;

import android.util.Log;

 final class DemoPayCallback implements AlipayCallback
 {
	 final AlixDemo demo;
 
	DemoPayCallback(AlixDemo demo)
	 {
	   this.demo = demo;
	 }
 
	@Override
	public void onPayResult(int code, String msg) 
	{
	    Log.v("pay_test", "code:" + code + "|desc:" + msg);
	 }
 }
