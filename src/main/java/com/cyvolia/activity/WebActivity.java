package com.cyvolia.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the web page at uir (set by the caller before starting it).
 */
public class WebActivity extends Activity {

	public static String uir;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView web = new WebView(this);
		setContentView(web);
		web.loadUrl(uir);
	}
}
