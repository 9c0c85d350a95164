package com.galrovel.android.sdk.pay;

import android.app.Activity;
import android.content.Intent;

import com.galrovel.android.sdk.pay.cmcc.MobileBillingPay;
import com.galrovel.android.sdk.pay.mm.MmLauncher;
import com.galrovel.android.sdk.pay.sms.InboxMonitorService;
import com.galrovel.android.sdk.pay.sms.SmsPaymentDialog;
import com.galrovel.android.sdk.pay.unicom.UnicomBillingPay;
import com.galrovel.android.sdk.pay.util.PayChooserDialog;
import com.galrovel.android.sdk.pay.util.ThirdPartyPayLauncher;

//处理返回的内容
final class PayResultHandler implements ReportResultListener 
{
	private final GalrovelPayCallback callback;
	private final Activity activity;
	private final String productId;
	private final String productName;
	private final String transNo;
	private final int paywayId;//支付通道
	private final boolean isUIEnabled;
	private final String notifyUrl;
	private final String extraInfo;
	private final String carrier;//运营商

	PayResultHandler(GalrovelPayCallback galrovelPay, Activity activity2,String s, String s1, String s2, int payway, boolean isui,String notifyurl, String s4, String carrier) 
	{
		callback = galrovelPay;
		this.activity = activity2;
		productId = s;
		productName = s1;
		transNo = s2;
		paywayId = payway;
		isUIEnabled = isui;
		notifyUrl = notifyurl;
		extraInfo = s4;
		this.carrier = carrier;
	}

	@Override
	public final void onResult(String result) 
	{
		//若回调为null,不做处理
		if (callback == null) 
		{
			return;
		}
		//response返回信息为空
		if (result == null) 
		{
			callback.callback(0, "与服务器交互异常，订单生成失败");
			return;
		}
		//response返回信息为ERROR
		if (result.trim().equals("ERROR")) 
		{
			callback.callback(0, "服务器处理订单失败");
			return;
		}
		
		//返回包内容
		int payway = Integer.parseInt(result.split(";")[0]);
		String amount = result.split(";")[1];
		String transNo = result.split(";")[2];
		
		switch (payway) 
		{

		//短信支付
		case 2://支付通道id
			Intent intent = new Intent(activity, InboxMonitorService.class);
			activity.startService(intent);//启动service，实现监控短信并进行后续处理

			String feeMode = result.split(";", 6)[3];
			String phoneNumber = result.split(";", 6)[4];
			String smsBody = result.split(";", 6)[5].replace(";", "");

			SmsPaymentDialog.showPaymentConfirm(activity, amount, transNo,productId, productName, this.transNo, feeMode,phoneNumber, smsBody, callback);
			break;

		case 3:
			ThirdPartyPayLauncher.show(activity, payway, amount, transNo,productId, productName, this.transNo, paywayId,isUIEnabled, notifyUrl, extraInfo, callback);
			break;

		case 5://mm支付
			MmLauncher.pay(activity, amount, transNo, productId, productName,this.transNo, callback);
			break;
			
		case 6://移动计费
		case 7://联通计费
			if (carrier.equals("CMCC") && payway == 6) 
			{
				MobileBillingPay.pay(activity, amount, transNo, productId,productName, this.transNo, callback);
			}
			if (carrier.equals("CU") && payway == 7) 
			{
				UnicomBillingPay.pay(activity, amount, transNo, productId,productName, this.transNo, callback);
			}
			if (((carrier.equals("CU")) && (payway == 6))|| ((carrier.equals("CMCC")) && (payway == 7))) 
			{
				PayChooserDialog.showPaymentChooser(activity, payway, carrier,amount, transNo, productId, productName,this.transNo, paywayId, isUIEnabled, notifyUrl,extraInfo, callback);
			}
			if ((carrier.equals("")) || (carrier.equals("CT"))) 
			{
				ThirdPartyPayLauncher.show(activity, 3, amount, transNo,productId, productName, this.transNo, paywayId,isUIEnabled, notifyUrl, extraInfo, callback);
			}
		}
	}
}
