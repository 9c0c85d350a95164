package com.galrovel.android.sdk.pay;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;

//访问网络取得返回码及内容
final class HttpRequester 
{
	public static HttpResult sendRequest(Context context, String url, String[] keys, String[] values) 
	{
		InputStream inputstream=null;//返回结果流
		
		//报文的最后拼接url构建
		StringBuilder sb = new StringBuilder(String.valueOf(url));
		String query = QueryBuilder.buildQuery(keys, values);
		String requstUrl = sb.append(query).toString();
		try 
		{
			URLDecoder.decode(requstUrl, "utf-8");
		} 
		catch (UnsupportedEncodingException e) 
		{
			e.printStackTrace();
		}
		
		if (!NetworkUtil.isAvailable(context)) 
		{// 网络错误
			return new HttpResult(1, null);
		}

		//处理请求体
		HttpPost post = new HttpPost(url);
		
		try 
		{
			//参数化的字段名和字段值，设置请求体
			post.setEntity(new UrlEncodedFormEntity(QueryBuilder.buildParams(keys, values), "utf-8"));
		} 
		catch (UnsupportedEncodingException e) 
		{
			e.printStackTrace();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		HttpResponse response =null;//响应包
	
		try 
		{
			 response = HttpClientFactory.getClient().execute(post);//post请求包，得到服务器的响应包
		}  
		catch (ClientProtocolException e) 
		{
			e.printStackTrace();
			return new HttpResult(1, null);//返回1
		}
		catch (IOException e) 
		{
			e.printStackTrace();
			return new HttpResult(1, null);
		}
		catch (Exception e ) 
		{
			e.printStackTrace();
			return new HttpResult(1, null);
		}
		
		if (response.getStatusLine().getStatusCode() != 200) 
		{
			//错误
			new StringBuilder("response返回码：").append(response.getStatusLine().getStatusCode());
			return new HttpResult(1, null);
		}
		
		
		//访问成功
		try
		{
			inputstream = response.getEntity().getContent();
		} 
		catch (IllegalStateException e) 
		{
			//非法状态异常
			e.printStackTrace();
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		}
		return new HttpResult(0, inputstream);
	}
}
