package com.galrovel.android.sdk.pay;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

//请求参数：拼成查询串或表单参数
final class QueryBuilder 
{
	static String buildQuery(String[] keys, String[] values) 
	{
		StringBuilder sb = new StringBuilder("?");
		for (int i = 0; i < keys.length; i++) 
		{
			if (i > 0) 
			{
				sb.append("&");
			}
			try 
			{
				sb.append(keys[i]).append("=").append(URLEncoder.encode(values[i] == null ? "" : values[i], "utf-8"));
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}
		}
		return sb.toString();
	}

	static List<NameValuePair> buildParams(String[] keys, String[] values) 
	{
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		for (int i = 0; i < keys.length; i++) 
		{
			params.add(new BasicNameValuePair(keys[i], values[i]));
		}
		return params;
	}
}
