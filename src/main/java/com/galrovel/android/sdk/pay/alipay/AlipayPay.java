package com.galrovel.android.sdk.pay.alipay;

import android.app.Activity;
import android.app.ProgressDialog;

import com.galrovel.android.sdk.pay.SignHelper;

import java.net.URLEncoder;

//提交订单
public final class AlipayPay 
{
	/**
	 * @param productName 商品的标题
	 * @param productDescription 商品的描述
	 * @param price 商品的价格
	 * @param notifyUrl 接收通知的地址
	 */
	public static void pay(Activity activity, String orderId, String productName, String productDescription, String price , String notifyUrl,AlipayCallback callback) 
	{
		AlipayHandler alixhandler = new AlipayHandler(callback, activity);

		if (!new AlipayChecker(activity).isInstalled()) 
		{
			if (callback != null) 
			{
				callback.onPayResult(1, "安装支付宝安全支付服务失败");
			}
			return;
		}

		//商户信息配置
		String partner = SignHelper.decrypt("yqzcuznjcsLPtsRF2qYwPC9Oxmzup9yK","12345678");
		String seller = SignHelper.decrypt("yqzcuznjcsLPtsRF2qYwPC9Oxmzup9yK","12345678");
		boolean canStartPay = (partner != null)
				&& (partner.length() > 0)
				&& (seller != null)
				&& (seller.length() > 0);

		if (!canStartPay) 
		{
			if (callback != null) 
			{
				callback.onPayResult(2, "商户信息未配置");
			}
			return;
		}

		//参数都进行了拼凑处理
		String fullInfo = "partner=\""
				+ SignHelper.decrypt("yqzcuznjcsLPtsRF2qYwPC9Oxmzup9yK",
						"12345678") + "\"";
		fullInfo += "&";
		fullInfo += "seller=\""
				+ SignHelper.decrypt("yqzcuznjcsLPtsRF2qYwPC9Oxmzup9yK",
						"12345678") + "\"";
		fullInfo += "&";
		fullInfo += "out_trade_no=\"" + orderId + "\"";
		fullInfo += "&";
		fullInfo += "subject=\"" + productName + "\"";
		fullInfo += "&";
		fullInfo += "body=\"" + productDescription + "\"";
		fullInfo += "&";
		fullInfo += "total_fee=\"" + price + "\"";
		fullInfo += "&";
		fullInfo += "notify_url=\"" + notifyUrl + "\"";

		// 签名Rsa
		String pri = SignHelper
				.decrypt("tPPL+GtUERxVl7AEDqKk9o8wNArHf0icflRCT40q9N8ed4TGjIKmawL4yAMg 0qc9Ip6aAd9LxK66p+zOYkavXrtVAgth+e9wU0TmSgS3PZ9Kl53f5GS7JW/v 50uZzLXq0FY/rGcQqS2eRCAl80YZcODPBsUU87XZ3Wxs6HHeybhQi/quVQWM sdGN7AodKTNbSMD4dyTFzh29LgtTbeP/sFCHzGKVOS7wDRS7ZRweqBng1gXq R6dxy/qmzN5FDBggEjP2XYqaoZY4WF10IeQkSN06hMo44QW3T5PkVTbgBKDt oZ18RD3n+vf72++eU8DVWvYE861QVMUrJ4son4ZzM2o6eksKltGJkpudbZ8Z O/UoKF2hzf1mFbVp7te0FnB1V5SJORqNPblyndtj3A0nXDXlYA+c76SspR4m LjVD3FCRZomINqrEJIz3Adj07lYK9RvxBjL5uQP0ka/oItGDjH4ayAU3xCe9 XDB7sDgedHH6jEKNyQdRzZ7Mb/3W++YRjSwPf/lcvl/U4ixNyeEOk+VkErE7 au5K7P0uYkSSXjh4GnT66QebJ2Ex4RM9wIUN7Na5DU/b1Ta20rlBspVAI+Qp EV5rjZtINpA3A+rHEpEOcP6kOYwbcF5cG36U2QUVtiCZ1kiLgaapSzTCY1Hw 86f6Hwj0fhZ+b9qA5P+hPbGYYGuvEmACipIn3OfKEvg2GcHOs1aZ2gcRX+iI mhj0PIJBNd9fkOFBt+FSnf02OHKTaDbuq2DmvnOLHXXi/hxZDIGkuK/OcLEJ JRmcgGfZ1CqTxyCEAEYpJrW9FTJFD1JvVIiibb1/Q3mLNYqBeleuk7WvQxBf bKwE69SyXxLUfmUO546OkrxWFkIlI5nfReSAPli7etZebcE/0UaHyKIMUDeQ yZOu52LJKkCwsRHOQSZFx4r39UNIEtMGO1t2Bg7SEFlCo0ZdsNfdz/YCeA6h tUyWtdhyzqcIO/BJmC7JlvyRur2XMuOHXzitv9runTPyAU4NV9i9AxrjwD9s mGLkaTIEGlJMsjBXOb4KVFIDgm2kPttnFYr6UnzIVNEMRsZIEKbGPRzBK7Ay S5leZzyqZRZ3eWCawF628MQ0wapg6AkXCOuiS8XMprNqlWuyr3M=",
						"12345678");

		String orderInfoStr = fullInfo + "&" + "sign=" + "\""
				+ URLEncoder.encode(AlipaySigner.sign(fullInfo, pri)) + "\"";
		orderInfoStr = orderInfoStr + "&" + "sign_type=" + "\"" + "RSA" + "\"";

		AlipayExecutor pay = new AlipayExecutor();
		if (pay.execute(orderInfoStr, alixhandler, activity)) 
		{
			dismissDialog(progressDialog);
			progressDialog = ProgressHelper.show(activity, "正在支付");
		}
	}

	static ProgressDialog progressDialog;

	static void dismissDialog(ProgressDialog paramProgressDialog) 
	{
		if (paramProgressDialog != null) 
		{
			paramProgressDialog.dismiss();
		}
	}
}
