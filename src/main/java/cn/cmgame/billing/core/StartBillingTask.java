/*
 * Start-up runnable: sets an AppSignature listener, starts the network receiver, starts the
 * order-check timer only when progress is shown, then posts the start message from a new
 * SendMessageThread.
 */
package cn.cmgame.billing.core;

import android.app.Activity;
import cn.cmgame.billing.api.AppSignature;

final class StartBillingTask implements Runnable {

	private final boolean showProgress;
	private final Activity activity;

    StartBillingTask(boolean showProgress, Activity activity) {
		this.showProgress = showProgress;
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		GameBilling.getInstance().setListener(new AppSignature(
                "Signature-OF-Key", "Signature-OF-Secret"));
        GameBilling.getInstance().getNetworkReceiver().start();
        if (showProgress) {
			GameBilling.startOrderCheckTimer(GameBilling.getInstance());
		}
		new SendMessageThread(this, showProgress, activity).start();
	}
}
