package com.galrovel.android.sdk.pay;

import android.content.Context;

import java.io.InputStream;
import java.util.Properties;

//mm的appID和appKey，读自assets/mm文件（appID=...、appKey=...），未配置时为"null"
public final class ChannelConfigCache 
{
	private static Properties mmConfig;

	public static String getMmAppId(Context context) 
	{
		return getMmConfig(context).getProperty("appID", "null");
	}

	public static String getMmAppKey(Context context) 
	{
		return getMmConfig(context).getProperty("appKey", "null");
	}

	private static Properties getMmConfig(Context context) 
	{
		if (mmConfig == null) 
		{
			mmConfig = new Properties();
			try 
			{
				InputStream in = context.getAssets().open("mm");
				mmConfig.load(in);
				in.close();
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}
		}
		return mmConfig;
	}
}
