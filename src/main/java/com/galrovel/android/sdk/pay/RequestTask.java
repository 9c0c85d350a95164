package com.galrovel.android.sdk.pay;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

// 发送请求并回调返回内容的AsyncTask
final class RequestTask extends AsyncTask {
	private ProgressDialog progressDialog;
	private Context context;
	private boolean showProgress;
	private ReportResultListener callback;// 回调

	@Override
	protected final Object doInBackground(Object... s) 
	{
		
		//获取request里的url
		Map map = ((Map[])s)[0];
		String url = (String)map.get("url");
		
		//获取request的keys
		String[] key = (String[])map.get("keys");//请求包的参数名称
		
		//获取request的values
		String[] value = (String[])map.get("values");//请求包的参数值
		
		HttpResult httpresult =  HttpRequester.sendRequest(context, url, key, value);
		
		//返回请求包的状态码
		int statusCode = httpresult.getStatusCode();
		
		//返回内容
		InputStream content = httpresult.getContent();
		
		
		Map<String, Object> res = new HashMap<String, Object>();
		res.put("status", Integer.valueOf(statusCode));
		if (content != null) 
		{
			res.put("data", StreamUtils.readStreamAsString(content));
		}
		return res;
	}

	@Override
	protected final void onPostExecute(Object result) 
	{
		Map res = (Map)result;
		super.onPostExecute(res);
		if ((showProgress) && (this.progressDialog != null) && (this.progressDialog.isShowing())) {
			this.progressDialog.dismiss();
			this.progressDialog = null;
		}
		String data = null;
		if (res.get("data") != null) {
			data = (String)res.get("data");
		}
		if (this.callback != null) {
			this.callback.onResult(data);
		}
	}

	public RequestTask(Context context, ReportResultListener rrl) {
		this.context = context;
		this.callback = rrl;
		this.showProgress = false;
	}

	public RequestTask(Activity activity, ReportResultListener rrl) {
		this.context = activity;
		this.showProgress = true;
		this.callback = rrl;
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		if ((this.showProgress) && ((this.context instanceof Activity))) {
			this.progressDialog = new ProgressDialog(this.context);
			this.progressDialog.setCancelable(false);
			this.progressDialog.setMessage("数据交互中，请稍后...");
			this.progressDialog.show();
		}
	}
}
