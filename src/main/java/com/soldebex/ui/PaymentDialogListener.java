/*
 * Receives PaymentDialog3's outcome code: 1 after confirm, 2 after the back key.
 */
package com.soldebex.ui;

public interface PaymentDialogListener {
	public void onDialogResult(int i);
}
