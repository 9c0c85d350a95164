/*
 * Touch handler for a payment dialog's confirm button. It swaps the button's background image from
 * assets on press and on release. On release it also reports step result 1 to the dialog's
 * callback and closes the dialog. It returns true for every event, so the button's own click
 * handling never sees them.
 */
package com.soldebex.ui;

import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

final class ButtonTouchListener implements View.OnTouchListener {
    private final Button confirmButton;
    private final PaymentDialog dialog;

    ButtonTouchListener(PaymentDialog paymentDialog, Button button) {
        this.dialog = paymentDialog;
        this.confirmButton = button;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            // 0 is MotionEvent.ACTION_DOWN. The pressed image is reloaded from assets on each
            // press, and a load failure is only printed.
            case 0:
                try {
                    this.confirmButton.setBackgroundDrawable(BitmapDrawable.createFromStream(PaymentDialog.contextOf(this.dialog).getAssets().open("btn_ac_click.png"), "btn_ac_click.png"));
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            case MotionEvent.ACTION_UP:
                try {
                    this.confirmButton.setBackgroundDrawable(BitmapDrawable.createFromStream(PaymentDialog.contextOf(this.dialog).getAssets().open("btn_ac.jpg"), "btn_ac.jpg"));
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                this.confirmButton.setClickable(false);
                // The result is reported before dismiss, so the callback runs while the dialog is
                // still showing.
                PaymentDialog.callbackOf(this.dialog).onStepResult(1);
                this.dialog.dismiss();
                break;
            // Any other action, such as a move or a cancel, restores the normal image without
            // reporting a result.
            default:
                try {
                    this.confirmButton.setBackgroundDrawable(BitmapDrawable.createFromStream(PaymentDialog.contextOf(this.dialog).getAssets().open("btn_ac.jpg"), "btn_ac.jpg"));
                    break;
                } catch (Exception exception2) {
                    exception2.printStackTrace();
                    break;
                }
        }
        return true;
    }
}
