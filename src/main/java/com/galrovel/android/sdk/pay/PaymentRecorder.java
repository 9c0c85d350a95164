package com.galrovel.android.sdk.pay;

import android.app.Activity;
import android.util.Log;

//记录支付结果并回调给游戏
public final class PaymentRecorder 
{
	public static void recordPayment(Activity activity, final int status, final String msg, String payId, String userId, String cpInfo, int payway, String price, String orderId, final GalrovelPayCallback callback) 
	{
		Log.v("paylog", new StringBuilder("支付结果：[状态：").append(status).append(",支付方式：").append(payway).append(",计费点：").append(payId).append(",userID:").append(userId).append(",cp自定义信息：").append(cpInfo).append(",金额：").append(price).append(",订单号：").append(orderId).append(",").append(msg).append("]").toString());
		activity.runOnUiThread(new Runnable() 
		{
			@Override
			public void run() 
			{
				callback.callback(status, msg);
			}
		});
	}
}
