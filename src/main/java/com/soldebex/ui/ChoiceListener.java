package com.soldebex.ui;

/**
 * Receives the choice from PurchaseConfirmDialog: 1 when confirmed, 2 when cancelled. It is a
 * PaymentListener whose result arrives as onChoice.
 */
public interface ChoiceListener extends PaymentListener {
	public void onChoice(int choice);

	@Override
	public default void onResult(int result) {
		onChoice(result);
	}
}
