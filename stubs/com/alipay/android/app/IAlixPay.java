// Stand-in for the Alipay secure-pay app's pay service (outside app, not available here):
// every order is answered unpaid (resultStatus 4000).
package com.alipay.android.app;

public final class IAlixPay {
	private static final String RESULT = "resultStatus={4000};memo={支付服务不可用};result={}";

	public static String Pay(String orderInfo) {
		return RESULT;
	}
}
