// Stand-in for the Alipay secure-pay app's pay service (outside app, not available here):
// every order is answered unpaid (resultStatus 4000); only a test's own assignment of result may change that.
package com.alipay.android.app;

public final class IAlixPay {
	public static String result = "resultStatus={4000};memo={支付服务不可用};result={}";

	public static String Pay(String orderInfo) {
		return result;
	}
}
