/*
 * Background thread that posts the start-up message to the main handler, with arg1 set to 1 when
 * progress is shown and the activity as obj.
 */
package cn.cmgame.billing.core;

import android.app.Activity;
import android.os.Message;

final class SendMessageThread extends Thread {
	
	final StartBillingTask owner;
	
	private final boolean showProgress;
	private final Activity activity;

    SendMessageThread(StartBillingTask owner, boolean showProgress, Activity activity) {
		this.owner = owner;
		this.showProgress = showProgress;
		this.activity = activity;
	}

	@Override
	public final void run() {

		Message handlerMessage;
		int arg = showProgress ? 1 : 0;

        // MessageHandler treats 0 as its start-log branch and -1 as initialize.
        if (GameBilling.getInstance().isLegacyMode()) {
            handlerMessage = GameBilling.getMainHandler().obtainMessage(0, arg, 0, activity);
        } else {
            handlerMessage = GameBilling.getMainHandler().obtainMessage(-1, arg, 0, activity);
        }

		GameBilling.getMainHandler().sendMessage(handlerMessage);
	}
}
