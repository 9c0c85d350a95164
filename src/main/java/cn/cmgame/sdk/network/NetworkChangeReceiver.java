package cn.cmgame.sdk.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.cmgame.billing.core.GameBilling;

/**
 * 网络变化监听（CONNECTIVITY_CHANGE）：计费启动后，每次网络变化都重新检查网络类型。
 */
public final class NetworkChangeReceiver extends BroadcastReceiver {

	private boolean started;

	/**
	 * Called by StartBillingTask: checks the network now, and again on each later change.
	 */
	public final void start() {
		started = true;
		recheck();
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (started) {
			recheck();
		}
	}

	private static void recheck() {
		GameBilling billing = GameBilling.getInstance();
		if (billing != null) {
			billing.invalidateNetwork();
			billing.checkNetwork();
		}
	}
}
