/*
 * Declares the single callback through which the payment dialog reports outcomes.
 */
package com.soldebex.ui;

public interface PaymentListener {
	public abstract void onResult(int result);

}
