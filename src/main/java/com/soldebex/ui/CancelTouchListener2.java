/*
 * Touch handler for a PaymentDialog button: when the finger lifts it disables the button, reports
 * step result 2 through the dialog's callback and closes the dialog.
 */
package com.soldebex.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

final class CancelTouchListener2 implements View.OnTouchListener{
	private final PaymentDialog me;
	private final Button btn;
	
	CancelTouchListener2(PaymentDialog paymentDialog,Button button) {
		me=paymentDialog;
		btn=button;
	}

	@Override
	public boolean onTouch(View arg0, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			btn.setClickable(false);
			PaymentDialog.callbackOf(me).onStepResult(2);
			me.dismiss();
			break;
		default:
			break;
		}
		// Returning false leaves the event unconsumed, so the button's own touch and click
		// handling still run.
		return false;
	}
}
