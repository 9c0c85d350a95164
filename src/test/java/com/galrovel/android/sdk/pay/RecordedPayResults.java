package com.galrovel.android.sdk.pay;

import java.util.ArrayList;
import java.util.List;

/** Like Main.callback: records each status and message the pay code reports. */
public class RecordedPayResults implements GalrovelPayCallback {
	public final List<Integer> statuses = new ArrayList<Integer>();
	public final List<String> messages = new ArrayList<String>();

	@Override
	public void callback(int status, String msg) {
		statuses.add(status);
		messages.add(msg);
	}
}
