/*
 * Touch handler for PaymentDialog3's confirm button that swaps its background asset for pressed
 * feedback and treats the finger lifting as confirmation. ACTION_DOWN loads the pressed image.
 * ACTION_UP restores the normal image, disables the button, reports result 1 and dismisses the
 * dialog. Any other action, such as a move or cancel, restores the normal image. A failed asset
 * load is only printed and leaves the current background.
 */
package com.soldebex.ui;

import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

final class PayButtonTouchListener implements View.OnTouchListener{
	private final PaymentDialog3 me;
	private final Button btn;
	PayButtonTouchListener(PaymentDialog3 paymentDialog,Button button) {
		me=paymentDialog;
		btn=button;
	}
	@Override
	public boolean onTouch(View arg0, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			try {
				btn.setBackgroundDrawable(BitmapDrawable.createFromStream(PaymentDialog3.contextOf(me).getAssets().open("btn_ac_click.png"), "btn_ac_click.png"));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case MotionEvent.ACTION_UP:
			try {
				btn.setBackgroundDrawable(BitmapDrawable.createFromStream(PaymentDialog3.contextOf(me).getAssets().open("btn_ac.jpg"), "btn_ac.jpg"));
			} catch (Exception e) {
				e.printStackTrace();
			}
			btn.setClickable(false);
			PaymentDialog3.listenerOf(me).onDialogResult(1);
			me.dismiss();
			break;
		default:
			try {
				btn.setBackgroundDrawable(BitmapDrawable.createFromStream(PaymentDialog3.contextOf(me).getAssets().open("btn_ac.jpg"), "btn_ac.jpg"));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
		// Consuming every event means touches never reach the button's own click handling, so
		// confirmation comes from the ACTION_UP branch here.
		return true;
	}
}
