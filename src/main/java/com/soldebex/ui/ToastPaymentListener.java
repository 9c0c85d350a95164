/*
 * Shows a toast for each payment result code: 1 and 3 as success, 2 as failure, 4 as cancelled.
 */
package com.soldebex.ui;

import android.widget.Toast;

final class ToastPaymentListener implements PayResultCallback{
	private final MainActivity activity;
	
	ToastPaymentListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(int i) {
		if(i == 1){
			Toast.makeText(activity, "支付成功", 1000).show();
		}else if(i == 2){
			Toast.makeText(activity, "支付失败", 1000).show();
		}else if(i==3){
			Toast.makeText(activity, "支付成功", 1000).show();
		}else if(i==4){
			Toast.makeText(activity, "取消支付", 1000).show();
		}
		// Runs for every code, unlisted ones included, so the progress indicator is hidden after
		// any result.
		SmsBillingManager.getInstance().dismissProgress();
	}
}
