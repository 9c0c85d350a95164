package com.galrovel.android.sdk.pay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.android.app.IAlixPay;

//把订单交给支付宝安全支付服务，结果（"resultStatus={NNNN};..."）经Handler返回
final class AlipayExecutor 
{
	boolean execute(final String orderInfo, final Handler handler, Activity activity) 
	{
		new Thread(new Runnable() 
		{
			@Override
			public void run() 
			{
				Message msg = handler.obtainMessage();
				msg.obj = IAlixPay.Pay(orderInfo);
				handler.sendMessage(msg);
			}
		}).start();
		return true;
	}
}
