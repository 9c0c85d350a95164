package com.galrovel.android.sdk.pay.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.galrovel.android.sdk.pay.GalrovelPayCallback;
import com.galrovel.android.sdk.pay.PaymentRecorder;
import com.galrovel.android.sdk.pay.cmcc.MobileBillingPay;
import com.galrovel.android.sdk.pay.unicom.UnicomBillingPay;

//服务器给出的计费通道与手机卡运营商不一致时，让用户选择本卡的话费支付或第三方支付
public final class PayChooserDialog 
{
	public static void showPaymentChooser(final Activity activity, final int payway, final String carrier, final String amount, final String srvTransNo, final String pointId, final String userId, final String cpInfo, final int livingTime, final boolean isWebCharge, final String payTermUrl, final String postBackUrl, final GalrovelPayCallback callback) 
	{
		new AlertDialog.Builder(activity).setTitle("选择支付方式")
				.setItems(new String[] { "话费支付", "其他支付方式" }, new DialogInterface.OnClickListener() 
				{
					@Override
					public void onClick(DialogInterface dialog, int which) 
					{
						if (which == 1) 
						{
							ThirdPartyPayLauncher.show(activity, 3, amount, srvTransNo, pointId, userId, cpInfo, livingTime, isWebCharge, payTermUrl, postBackUrl, callback);
						} 
						else if (carrier.equals("CMCC")) 
						{
							MobileBillingPay.pay(activity, amount, srvTransNo, pointId, userId, cpInfo, callback);
						} 
						else 
						{
							UnicomBillingPay.pay(activity, amount, srvTransNo, pointId, userId, cpInfo, callback);
						}
					}
				})
				.setOnCancelListener(new DialogInterface.OnCancelListener() 
				{
					@Override
					public void onCancel(DialogInterface dialog) 
					{
						PaymentRecorder.recordPayment(activity, 2, "在选择支付方式界面取消选择", pointId, userId, cpInfo, payway, amount, srvTransNo, callback);
					}
				}).show();
	}
}
