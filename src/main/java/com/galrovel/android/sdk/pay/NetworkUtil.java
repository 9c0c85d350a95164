package com.galrovel.android.sdk.pay;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

//网络是否可用
final class NetworkUtil 
{
	static boolean isAvailable(Context context) 
	{
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
