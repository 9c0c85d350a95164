package com.galrovel.android.sdk.pay.alipay;

public abstract interface AlipayCallback 
{
	public abstract void onPayResult(int code, String info);
}
