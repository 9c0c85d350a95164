package com.galrovel.android.sdk.pay.sms;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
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
						// Each order's sent result has its own action, so only this order's receiver takes it.
						String action = "com.galrovel.android.sdk.pay.sms.SENT." + srvTransNo;
						BroadcastReceiver sentReceiver = new BroadcastReceiver() 
						{
							@Override
							public void onReceive(Context context, Intent intent) 
							{
								activity.unregisterReceiver(this);
								boolean sent = getResultCode() == Activity.RESULT_OK;
								PaymentRecorder.recordPayment(activity, sent ? 1 : 0, sent ? "使用短信支付：短信已发送" : "使用短信支付：短信发送失败", pointId, userId, cpInfo, 2, amount, srvTransNo, callback);
							}
						};
						activity.registerReceiver(sentReceiver, new IntentFilter(action));
						try 
						{
							PendingIntent sentIntent = PendingIntent.getBroadcast(activity, 0, new Intent(action).setPackage(activity.getPackageName()), PendingIntent.FLAG_UPDATE_CURRENT);
							SmsManager.getDefault().sendTextMessage(phoneNumber, null, smsBody, sentIntent, null);
						} 
						catch (Exception e) 
						{
							e.printStackTrace();
							activity.unregisterReceiver(sentReceiver);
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
