package com.soldebex.ui;

/**
 * Receives the outcome of PaymentDialog: 1 when pay is confirmed, 2 when the user backs out. It is
 * a PaymentDialogListener whose result arrives as onStepResult.
 */
public interface DialogCallback extends PaymentDialogListener {
	public void onStepResult(int result);

	@Override
	public default void onDialogResult(int result) {
		onStepResult(result);
	}
}
