package cn.cmgame.billing.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.cmgame.billing.config.ActionCallback;
import cn.cmgame.billing.config.GameInfo;
import cn.cmgame.billing.config.OrderInfo;
import cn.cmgame.billing.core.GameBilling;
import cn.cmgame.billing.core.StatusListener;
import cn.cmgame.sdk.util.ResourceHelper;

/**
 * 计费对话框。The purchase form shows the consumer code with a confirm and a cancel button
 * (android.R.id.button1 / button2). Confirm sends the purchase to the buy address of the charge
 * config (OrderInfo.submitPurchase); its answer reaches GameBilling's listener: onSuccess after the
 * code's data flag is set, onError when it fails. Cancel, or back when cancelable, gives onFinish.
 */
public final class BillingDialog extends Dialog {

	private String consumerCode;

	public BillingDialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * The default dialog (ThemeDialogTask): the game's name and a close button.
	 */
	public final void init(Context context) {
		GameInfo info = GameBilling.getInstance() == null ? null : GameBilling.getInstance().getConsumeInfo();
		LinearLayout layout = layout(context, info == null ? "" : info.getGameName());
		addButton(layout, android.R.id.button2, android.R.string.ok, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		setContentView(layout);
	}

	/**
	 * The purchase form for consumerCode; type is 0 from PayDialogTask.
	 */
	public final void init(Context context, int type, boolean cancelable, String consumerCode) {
		this.consumerCode = consumerCode;
		setCancelable(cancelable);
		setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				StatusListener listener = GameBilling.getCallback();
				if (listener != null) {
					listener.onFinish(BillingDialog.this.consumerCode);
				}
			}
		});
		LinearLayout layout = layout(context, consumerCode);
		addButton(layout, android.R.id.button1, android.R.string.ok, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				confirm();
			}
		});
		addButton(layout, android.R.id.button2, android.R.string.cancel, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cancel();
			}
		});
		setContentView(layout);
	}

	/**
	 * A second request for the same code within 30 s only shows GameBilling's toast and keeps the
	 * form open. Without a charge config there is no buy address, and the request fails.
	 */
	private void confirm() {
		if (GameBilling.checkRecentRequest(consumerCode)) {
			return;
		}
		dismiss();
		OrderInfo config = GameBilling.getInstance().getChargeConfig();
		OrderInfo.submitPurchase(config == null ? null : config.getBuyUrl(), consumerCode, null, null, new PurchaseCallback(consumerCode));
	}

	private static LinearLayout layout(Context context, String text) {
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView message = new TextView(context);
		message.setText(text);
		layout.addView(message);
		return layout;
	}

	private static void addButton(LinearLayout layout, int id, int label, View.OnClickListener listener) {
		Button button = new Button(layout.getContext());
		button.setId(id);
		button.setText(label);
		button.setOnClickListener(listener);
		layout.addView(button);
	}

	private static final class PurchaseCallback extends ActionCallback {

		private final String consumerCode;

		PurchaseCallback(String consumerCode) {
			this.consumerCode = consumerCode;
		}

		@Override
		public void onSuccess() {
			GameBilling.setDataFlag(consumerCode);
			StatusListener listener = GameBilling.getCallback();
			if (listener != null) {
				listener.onSuccess(ResourceHelper.getString("gc_billing_ok"));
			}
		}

		@Override
		public void onResult(String result) {
			GameBilling.clearRecentRequest(consumerCode);
			StatusListener listener = GameBilling.getCallback();
			if (listener != null) {
				listener.onError(result);
			}
		}
	}
}
