// Stand-in for the Yeepay payment plugin activity (outside jar, not available here): it takes no
// payment and finishes at once as cancelled (RESULT_CANCELED, no extras).
package com.yeepay.android.plugin;

import android.app.Activity;
import android.os.Bundle;

public class YeepayPlugin extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(RESULT_CANCELED);
		finish();
	}
}
