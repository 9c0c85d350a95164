// Stand-in for the TalkingData analytics SDK (outside service not available here): records nothing.
package com.tendcloud.tenddata;

import android.app.Activity;

public class TCAgent {

	public static void onResume(Activity activity) {
	}

	public static void onPause(Activity activity) {
	}
}
