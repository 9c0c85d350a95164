/*
 * Shows a full-screen page that keeps the display on and lists a gift's name and contents. Both
 * values are taken from the launching intent's extras under "GiftName" and "GiftContent". The page
 * closes when its confirm button is pressed.
 */
package com.cyvolia.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.galrovel.R;

public class GiftActivity extends Activity implements
		View.OnClickListener {

	/**
	 * Set only by showProgressDialog; nothing in this class dismisses it.
	 */
	private ProgressDialog progressDialog = null; // loading动画

	private Button mButton_exit = null;
	
	private String GiftName="";
	private String GiftContent= "";
	
	private TextView textName = null;
	private TextView textontent = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, which is why the window is
		// configured before the layout is set below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow()
				.setFlags(
						WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow()
				.setFlags(
						WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
						WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Both extras replace the empty-string defaults; a key missing from the bundle leaves the
		// text view set to null, which shows as empty.
		Bundle bundle = getIntent().getExtras();
		GiftName = bundle.getString("GiftName");
		GiftContent = bundle.getString("GiftContent");
		setContentView(R.layout.giftbag);
		mButton_exit = (Button) findViewById(R.id.gift_ok);
		mButton_exit.setOnClickListener(this);		
		textName = (TextView)findViewById(R.id.gift_textView2);
		textName.setText(GiftName);
		textontent = (TextView)findViewById(R.id.gift_textView4);
		textontent.setText(GiftContent);
		
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {

		return super.onKeyUp(keyCode, event);
	}

	/**
	 * Each call builds a fresh indeterminate spinner and overwrites the field, so only the latest
	 * dialog stays referenced.
	 */
	public void showProgressDialog() {
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setIndeterminate(true);
		progressDialog.show();
	}

	@Override
	public void onClick(View v) {
		
		// Only the exit button is registered with this listener, so a click from any other view
		// does nothing.
		if (v == mButton_exit) {
			finish();
		}
	}

}
