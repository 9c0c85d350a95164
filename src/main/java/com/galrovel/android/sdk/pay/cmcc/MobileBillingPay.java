package com.galrovel.android.sdk.pay.cmcc;

import android.app.Activity;

import cn.cmgame.billing.core.e;

import com.galrovel.android.sdk.pay.GalrovelPayCallback;
import com.galrovel.android.sdk.pay.util.ConsumeInfoChecker;

public final class MobileBillingPay 
{
		public static void pay(Activity activity, String amount, String orderId,String productId, String userId, String extraInfo,GalrovelPayCallback callback) 
		{
			new StringBuilder("使用移动sdk进行支付：[金额：").append(amount).append(",订单号：").append(orderId).append(",userID:").append(userId).append(",cp自定义信息：").append(extraInfo).append("]");
			// 初始化移动计费SDK并发起计费
			e.a(activity);
			e.a(activity, true, ConsumeInfoChecker.findConsumeInfo(activity, productId).getCmccID(),new CmccPayListener(activity, productId, userId, extraInfo, amount, orderId, callback));
		}
}
