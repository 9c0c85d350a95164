package com.galrovel.android.sdk.pay;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.HashMap;
import java.util.Map;

//支付入口：向订单服务器请求订单，由PayResultHandler按返回的支付通道继续
public final class GalrovelPay 
{
	//订单服务器地址（不在工程中；运行或测试时设置）
	public static String orderUrl = "";

	public static void pay(Activity activity, String chargePointId, String userId, String cpInfo, int requestCode, GalrovelPayCallback callback) 
	{
		String carrier = getCarrier(activity);
		String[] keys = new String[] { "chargePointId", "userId", "cpInfo", "carrier" };
		String[] values = new String[] { chargePointId, userId, cpInfo, carrier };
		request(activity, keys, values, new PayResultHandler(callback, activity, chargePointId, userId, cpInfo, requestCode, false, null, null, carrier));
	}

	public static void pay(Activity activity, String amount, String orderNo, String productName, String extraInfo, String userId, GalrovelPayCallback callback) 
	{
		String carrier = getCarrier(activity);
		String[] keys = new String[] { "amount", "orderNo", "productName", "extraInfo", "userId", "carrier" };
		String[] values = new String[] { amount, orderNo, productName, extraInfo, userId, carrier };
		request(activity, keys, values, new PayResultHandler(callback, activity, productName, userId, extraInfo, 0, false, null, null, carrier));
	}

	private static void request(Activity activity, String[] keys, String[] values, ReportResultListener listener) 
	{
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("url", orderUrl);
		map.put("keys", keys);
		map.put("values", values);
		new RequestTask(activity, listener).execute(new Map[] { map });
	}

	//SIM卡运营商："CMCC"、"CU"、"CT"或""
	private static String getCarrier(Context context) 
	{
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String op = tm == null ? null : tm.getSimOperator();
		if (op == null) 
		{
			return "";
		}
		if (op.startsWith("46000") || op.startsWith("46002") || op.startsWith("46007")) 
		{
			return "CMCC";
		}
		if (op.startsWith("46001")) 
		{
			return "CU";
		}
		if (op.startsWith("46003")) 
		{
			return "CT";
		}
		return "";
	}
}
