package com.galrovel.android.sdk.pay.util;

import com.galrovel.android.sdk.pay.GalrovelPayCallback;
import com.unity3d.player.UnityPlayer;

//创建把支付结果以"状态@信息"发给Unity对象的回调
public final class CallbackFactory 
{
	public static GalrovelPayCallback create(final String gameObject, final String function) 
	{
		return new GalrovelPayCallback() 
		{
			@Override
			public void callback(int status, String msg) 
			{
				UnityPlayer.UnitySendMessage(gameObject, function, status + "@" + msg);
			}
		};
	}
}
