/*
 * Click handler for the second payment confirmation dialog. It disables its button, reports result
 * 1 to the dialog's listener and then dismisses the dialog.
 */
package com.soldebex.ui;

import android.view.View;
import android.widget.Button;

final class ConfirmClickListener implements View.OnClickListener {
    private final Button confirmButton;
    private final PaymentDialog2 dialog;

    ConfirmClickListener(PaymentDialog2 paymentDialog2, Button button) {
        this.dialog = paymentDialog2;
        this.confirmButton = button;
    }

    @Override
    public final void onClick(View v) {
        this.confirmButton.setClickable(false);
        PaymentDialog2.getListener(this.dialog).onResult(1);
        this.dialog.dismiss();
    }
}
