/*
 * Click handler for a purchase confirm dialog's cancel control: it passes choice 2 to the dialog's
 * listener, then dismisses the dialog.
 */
package com.soldebex.ui;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    private final PurchaseConfirmDialog dialog;

    CancelClickListener(PurchaseConfirmDialog purchaseConfirmDialog) {
        this.dialog = purchaseConfirmDialog;
    }

    @Override
    public final void onClick(View v) {
        PurchaseConfirmDialog.getListener(this.dialog).onChoice(2);
        this.dialog.dismiss();
    }
}
