package cn.cmgame.billing.core;

import android.app.Activity;

/**
 * 计费入口，支付代码（com.galrovel的MobileBillingPay）调用它：a(activity) 初始化，
 * a(activity, isChanged, billingCode, listener) 发起计费。
 */
public final class e {

	public static void a(Activity activity) {
		GameBilling.initialize(activity);
	}

	public static void a(Activity activity, boolean isChanged, String billingCode, c listener) {
		GameBilling.requestCharge(activity, isChanged, billingCode, listener);
	}
}
