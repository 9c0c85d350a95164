package com.galrovel.android.sdk.pay.alipay;

import android.app.Activity;
import android.content.pm.PackageManager;

//检测是否安装了支付宝安全支付服务
final class AlipayChecker 
{
	private final Activity activity;

	AlipayChecker(Activity activity) 
	{
		this.activity = activity;
	}

	boolean isInstalled() 
	{
		try 
		{
			activity.getPackageManager().getPackageInfo("com.alipay.android.app", 0);
			return true;
		} 
		catch (PackageManager.NameNotFoundException e) 
		{
			return false;
		}
	}
}
