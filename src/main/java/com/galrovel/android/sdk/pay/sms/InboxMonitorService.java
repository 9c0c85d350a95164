package com.galrovel.android.sdk.pay.sms;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

//短信支付期间启动的服务；运营商回复短信的处理规则不在工程中，此处不做处理
public class InboxMonitorService extends Service 
{
	@Override
	public IBinder onBind(Intent intent) 
	{
		return null;
	}
}
