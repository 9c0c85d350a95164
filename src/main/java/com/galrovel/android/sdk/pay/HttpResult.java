package com.galrovel.android.sdk.pay;

import java.io.InputStream;

//请求结果：状态码及返回内容
public final class HttpResult 
{
	private int statusCode;
	private InputStream content;

	public HttpResult(int statuscode, InputStream inputstream) 
	{
		statusCode = statuscode;
		content = inputstream;
	}

	public final int getStatusCode() 
	{
		return statusCode;
	}

	public final InputStream getContent() 
	{
		return content;
	}

}
