/*
 * Receives the payment outcome code: 1 for success, 2 for failure and 4 for a user cancel.
 */
package com.soldebex.ui;

public interface PayResultCallback {
    void onResult(int result);
}
