package com.soldebex.ui;

/**
 * Receives the outcome of PaymentDialog: 1 when pay is confirmed, 2 when the user backs out.
 */
public interface DialogCallback {
	public void onStepResult(int result);
}
