/*
 * Click handler that reports result 2 to the PaymentDialog2 listener and then dismisses that
 * dialog, leaving the clicked view as it is.
 */
package com.soldebex.ui;

import android.view.View;

final class ExitClickListener implements View.OnClickListener{
	private final PaymentDialog2 kFFirstSmsPaymentDialog;
	
	ExitClickListener(PaymentDialog2 kFfirstsmspayment) {
		kFFirstSmsPaymentDialog=kFfirstsmspayment;
	}

	@Override
	public void onClick(View arg0) {
		PaymentDialog2.getListener(kFFirstSmsPaymentDialog).onResult(2);
		kFFirstSmsPaymentDialog.dismiss();
	}
}
