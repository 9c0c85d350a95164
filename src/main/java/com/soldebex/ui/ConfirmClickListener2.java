/*
 * Click handler for the purchase confirmation dialog. It disables the button first, so a further
 * click cannot repeat the choice, then reports choice 1 to the dialog's listener and dismisses the
 * dialog.
 */
package com.soldebex.ui;

import android.view.View;
import android.widget.Button;

final class ConfirmClickListener2 implements View.OnClickListener{
	private final PurchaseConfirmDialog kFFirstSmsPurchaseConfirmDialog;
	private final Button btnConfirm;
	
	ConfirmClickListener2(PurchaseConfirmDialog kFfirstsmspurchaseconfirm,Button button) {
		kFFirstSmsPurchaseConfirmDialog=kFfirstsmspurchaseconfirm;
		btnConfirm=button;
	}

	@Override
	public void onClick(View arg0) {
		btnConfirm.setClickable(false);
		PurchaseConfirmDialog.getListener(kFFirstSmsPurchaseConfirmDialog).onChoice(1);
		kFFirstSmsPurchaseConfirmDialog.dismiss();
	}
	
}
