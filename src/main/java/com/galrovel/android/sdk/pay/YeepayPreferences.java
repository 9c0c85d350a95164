package com.galrovel.android.sdk.pay;

import android.content.Context;
import android.content.SharedPreferences;

//保存易宝支付中的订单信息，支付返回时取回
public final class YeepayPreferences 
{
	private static SharedPreferences prefs(Context context) 
	{
		return context.getSharedPreferences("yeepay", Context.MODE_PRIVATE);
	}

	private static void put(Context context, String key, String value) 
	{
		prefs(context).edit().putString(key, value).commit();
	}

	public static void setChargePoint(Context context, String value) 
	{
		put(context, "chargePoint", value);
	}

	public static void setMoney(Context context, String value) 
	{
		put(context, "money", value);
	}

	public static void setOrderId(Context context, String value) 
	{
		put(context, "orderId", value);
	}

	public static void setUserId(Context context, String value) 
	{
		put(context, "userId", value);
	}

	public static void setCpDefinedInfo(Context context, String value) 
	{
		put(context, "cpDefinedInfo", value);
	}

	public static String getChargePoint(Context context) 
	{
		return prefs(context).getString("chargePoint", "");
	}

	public static String getMoney(Context context) 
	{
		return prefs(context).getString("money", "");
	}

	public static String getOrderId(Context context) 
	{
		return prefs(context).getString("orderId", "");
	}

	public static String getUserId(Context context) 
	{
		return prefs(context).getString("userId", "");
	}

	public static String getCpDefinedInfo(Context context) 
	{
		return prefs(context).getString("cpDefinedInfo", "");
	}
}
