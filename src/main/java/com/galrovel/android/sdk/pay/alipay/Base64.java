package com.galrovel.android.sdk.pay.alipay;

//Base64编解码
final class Base64 
{
	static byte[] decode(String text) 
	{
		return android.util.Base64.decode(text, android.util.Base64.DEFAULT);
	}

	static String encode(byte[] data) 
	{
		return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
	}
}
