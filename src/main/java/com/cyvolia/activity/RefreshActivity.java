package com.cyvolia.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/**
 * "Please wait" screen shown over the game while a screen's data is fetched from the server;
 * ManageRefresh.CloseRefreshActivity finishes it through refreshActivity.
 */
public class RefreshActivity extends Activity {

	public static RefreshActivity refreshActivity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		refreshActivity = this;
		TextView text = new TextView(this);
		text.setGravity(Gravity.CENTER);
		text.setText("请稍候…");
		setContentView(text);
	}
}
