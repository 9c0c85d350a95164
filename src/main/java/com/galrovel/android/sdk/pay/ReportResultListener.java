package com.galrovel.android.sdk.pay;

//请求返回内容的回调
interface ReportResultListener 
{
	void onResult(String result);
}
