/*
 * Click handler that marks the SIM as ready on the billing singleton before starting a payment
 * with fixed sample values, with the outcome shown by a ToastPaymentListener.
 */
package com.soldebex.ui;

import android.view.View;

final class PayClickListener implements View.OnClickListener{
	private final MainActivity activity;
	
	PayClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		SmsBillingManager.getInstance().setSimReady();
		SmsBillingManager.getInstance().pay(activity, "示例公司", "4006000", "捕鱼达人2", "购买120金币购买120金币购买120金币购买120金币", "3.0", "22222222222",new ToastPaymentListener(activity));
	}
}
