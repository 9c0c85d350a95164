package com.soldebex.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

/**
 * Demo activity of the SMS billing dialogs (used by PayClickListener and ToastPaymentListener).
 */
public class MainActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Button pay = new Button(this);
		pay.setText("支付");
		pay.setOnClickListener(new PayClickListener(this));
		setContentView(pay);
	}
}
