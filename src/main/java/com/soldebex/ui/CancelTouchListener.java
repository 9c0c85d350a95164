/*
 * Touch handler for a payment dialog's cancel button. On release it disables the button, reports
 * result 2 to the dialog's listener and dismisses the dialog.
 */
package com.soldebex.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

final class CancelTouchListener implements View.OnTouchListener {
    private final Button cancelButton;
    private final PaymentDialog3 dialog;

    CancelTouchListener(PaymentDialog3 paymentDialog3, Button button) {
        this.dialog = paymentDialog3;
        this.cancelButton = button;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                this.cancelButton.setClickable(false);
                PaymentDialog3.listenerOf(this.dialog).onDialogResult(2);
                this.dialog.dismiss();
                break;
        }
        // Returning false lets the button also process each event itself.
        return false;
    }
}
