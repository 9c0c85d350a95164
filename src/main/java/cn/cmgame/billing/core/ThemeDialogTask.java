/*
 * Runnable that builds a BillingDialog with the billing theme, initializes it with only the
 * context and shows it; exceptions are printed and swallowed.
 */
package cn.cmgame.billing.core;

import android.content.Context;
import cn.cmgame.billing.ui.BillingDialog;
import cn.cmgame.sdk.util.ResourceHelper;

final class ThemeDialogTask implements Runnable {

	private final Context context;

	ThemeDialogTask(Context context) {
		this.context = context;
	}

	@Override
	public final void run() {

		try {

			BillingDialog dialog = new BillingDialog(context,
                    ResourceHelper.getStyleId("Theme_billing_dialog"));

			dialog.init(context);

			dialog.show();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
