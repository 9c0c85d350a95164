package com.galrovel.android.sdk.pay;

//支付结果回调：0失败，1成功，2取消，7未安装支付宝插件
public interface GalrovelPayCallback 
{
	void callback(int status, String msg);
}
