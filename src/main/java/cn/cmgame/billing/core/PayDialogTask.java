/*
 * Runnable that builds a BillingDialog with the billing theme, a cancelable flag and a message,
 * then shows it; any exception while building or showing is printed and swallowed.
 */
package cn.cmgame.billing.core;

import android.content.Context;
import cn.cmgame.billing.ui.BillingDialog;
import cn.cmgame.sdk.util.ResourceHelper;

final class PayDialogTask implements Runnable {

	private final Context context;
	private final boolean defaultType;
	private final boolean cancelable;
	private final String message;

    PayDialogTask(Context context, boolean cancelable, String message) {
		this.context = context;
		// Fixed to true, so init always receives type 0.
		this.defaultType = true;
		this.cancelable = cancelable;
		this.message = message;
	}

	@Override
	public final void run() {

		try {

			BillingDialog dialog = new BillingDialog(context,
                    ResourceHelper.getStyleId("Theme_billing_dialog"));

			dialog.init(context,
                    defaultType ?
                            0 :
                            2,
                    cancelable, message);

			dialog.show();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
