package com.galrovel.android.sdk.pay;

import android.util.Base64;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

//解密配置信息（Base64编码的DES密文）
public final class SignHelper 
{
	public static String decrypt(String cipherText, String keyText) 
	{
		String text = null;
		try 
		{
			byte[] data = Base64.decode(cipherText, Base64.DEFAULT);
			DESKeySpec spec = new DESKeySpec(keyText.getBytes("UTF-8"));
			SecretKey key = SecretKeyFactory.getInstance("DES").generateSecret(spec);
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, key, new SecureRandom());
			text = new String(cipher.doFinal(data), "UTF-8");
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		return text;
	}

	public static String decode(String cipherText, String keyText) 
	{
		return decrypt(cipherText, keyText);
	}
}
