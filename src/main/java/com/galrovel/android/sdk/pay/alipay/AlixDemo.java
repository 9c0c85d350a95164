package com.galrovel.android.sdk.pay.alipay;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public class AlixDemo extends Activity {


	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	}

	
	
	public void test(View v)
	{
		String orderId="111111";
		String productName = "名称";
		String productDescription = "描述";
		String price = "0.01";
		
		//服务器通知地址
		String serverNotifyUrl = "http://www.baidu.com";

		/*********************交易过程 获取结果的 callback**********************************/
		AlipayCallback callback = new DemoPayCallback(this);
		
		AlipayPay.pay(this, orderId, productName, productDescription, price, serverNotifyUrl, callback);
	}
}
