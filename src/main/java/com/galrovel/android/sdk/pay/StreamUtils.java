package com.galrovel.android.sdk.pay;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

//输入流转为字符串
public final class StreamUtils 
{
	public static String readStreamAsString(InputStream in) 
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len;
		try 
		{
			while ((len = in.read(buffer)) != -1) 
			{
				out.write(buffer, 0, len);
			}
			in.close();
			return out.toString("UTF-8");
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
			return null;
		}
	}
}
