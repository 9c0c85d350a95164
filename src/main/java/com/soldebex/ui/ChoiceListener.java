package com.soldebex.ui;

/**
 * Receives the choice from PurchaseConfirmDialog: 1 when confirmed, 2 when cancelled.
 */
public interface ChoiceListener {
	public void onChoice(int choice);
}
