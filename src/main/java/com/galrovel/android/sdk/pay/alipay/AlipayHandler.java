package com.galrovel.android.sdk.pay.alipay;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

final class AlipayHandler extends Handler 
{
	private final AlipayCallback callback;
	private final Activity activity;

	AlipayHandler(AlipayCallback callback, Activity activity) 
	{
		this.callback = callback;
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) 
	{
		String strRet;
		try 
		{
			strRet = (String)msg.obj;
			AlipayPay.dismissDialog(AlipayPay.progressDialog);
		} 
		catch (Exception localException2) 
		{
			localException2.printStackTrace();
			return;
		}
		try {
			//获取付款情况
			String resultStatus = strRet.split("resultStatus\\=\\{")[1].split("\\};")[0];
			if (resultStatus.equals("9000")) 
			{
				if (callback != null) 
				{
					callback.onPayResult(0, "支付成功");
				}
				return;
			} 
			else if ((resultStatus.equals("6001"))|| (resultStatus.equals("4000"))) 
			{
				if (callback != null) 
				{
					callback.onPayResult(5, "订单取消");
				}
				return;
			} 
			else 
			{
				if (callback != null) 
				{
					callback.onPayResult(4, "支付失败，支付宝返回交易状态码：" + resultStatus);
				}
				return;
			}
		} 
		catch (Exception localException3) 
		{
			try 
			{
				localException3.printStackTrace();
				Activity dialogActivity = activity;

				AlertDialog.Builder body = new AlertDialog.Builder(dialogActivity).setTitle("提示").setMessage(strRet);
				body.setPositiveButton("确定", null);
				body.show();
				super.handleMessage(msg);
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}
		}
	}
}
