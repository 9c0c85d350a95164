package com.galrovel.android.sdk.pay.sms;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.telephony.SmsManager;

import com.galrovel.android.sdk.pay.GalrovelPayCallback;
import com.galrovel.android.sdk.pay.PaymentRecorder;

//短信支付确认：确认后向服务器给出的号码发送计费短信
public final class SmsPaymentDialog 
{
	public static void showPaymentConfirm(final Activity activity, final String amount, final String srvTransNo, final String pointId, final String userId, final String cpInfo, String feeMode, final String phoneNumber, final String smsBody, final GalrovelPayCallback callback) 
	{
		new AlertDialog.Builder(activity).setTitle("短信支付").setMessage("确认支付" + amount + "元？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() 
				{
					@Override
					public void onClick(DialogInterface dialog, int which) 
					{
						try 
						{
							SmsManager.getDefault().sendTextMessage(phoneNumber, null, smsBody, null, null);
							PaymentRecorder.recordPayment(activity, 1, "使用短信支付：短信已发送", pointId, userId, cpInfo, 2, amount, srvTransNo, callback);
						} 
						catch (Exception e) 
						{
							e.printStackTrace();
							PaymentRecorder.recordPayment(activity, 0, "使用短信支付：短信发送失败", pointId, userId, cpInfo, 2, amount, srvTransNo, callback);
						}
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() 
				{
					@Override
					public void onClick(DialogInterface dialog, int which) 
					{
						PaymentRecorder.recordPayment(activity, 2, "使用短信支付：取消", pointId, userId, cpInfo, 2, amount, srvTransNo, callback);
					}
				})
				.setCancelable(false).show();
	}
}
