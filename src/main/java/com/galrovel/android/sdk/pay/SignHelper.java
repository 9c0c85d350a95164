package com.galrovel.android.sdk.pay;

//解密配置信息（Base64编码的DES密文）。The ciphertexts given here (AlipayPay's merchant values and
//signing key, YeepPayHelper's merchant values, GalroVelConsumeInfo.xml) are hidden values, so
//nothing is decrypted: every value comes back blank, and a pay route that needs one stops where
//the code stops on a blank value.
public final class SignHelper 
{
	public static String decrypt(String cipherText, String keyText) 
	{
		return "";
	}

	public static String decode(String cipherText, String keyText) 
	{
		return decrypt(cipherText, keyText);
	}
}
