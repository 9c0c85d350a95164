/*
 * Main-thread handler that drives billing start-up by message code. msg.obj may carry the
 * Activity; if null, the GameBilling instance's activity is used, and the message is dropped when
 * neither exists. -1 initializes with arg1 as the progress flag, 1001 re-initializes with
 * progress, 1002 requests a charge for the current billing code.
 */
package cn.cmgame.billing.core;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;
import cn.cmgame.sdk.util.NetworkType;
import cn.cmgame.sdk.network.NetworkRecovery;

final class MessageHandler extends Handler {

	@Override
	public final void handleMessage(Message msg) {

        Activity activity = (Activity) msg.obj;

        if (activity == null) {

			if (GameBilling.getInstance() == null ||
					GameBilling.getInstance().activity == null) {
				return;
			}

			activity = GameBilling.getInstance().activity;
		}

		if (msg.what == -1) {

			boolean showProgress = (msg.arg1 == 1);
			GameBilling.initialize(activity, showProgress);

		} else if (msg.what == 1001) {

			// 网络不可用
			GameBilling.initialize(activity, true);

		} else if (msg.what == 1002) {

			// 无订购关系，查询订购
			GameBilling.requestChargeDirectly(activity,
                    GameBilling.getInstance().getBillingCode(),
                    new HandlerListener(this));

		} else {

			GameBilling.getInstance().sendStartLog();

			// Runs only when arg1 is nonzero, the billing code has no data flag, no order relation
			// is known and billing has not started; CMWAP checks the relation, Wi-Fi gets turned
			// off, and any other type changes the APN.
			if (msg.arg1 != 0 &&
                    !GameBilling.isDataFlagSet(GameBilling.getInstance().getBillingCode()) &&
                    !GameBilling.hasOrderRelation() &&
                    !GameBilling.getInstance().isStarted()) {

				NetworkType networkType = GameBilling.getNetworkType();

				if (NetworkType.CMWAP == networkType) {

					GameBilling.getInstance().checkOrderRelation();

				} else if (NetworkType.WIFI == networkType) {

					WifiManager manager = (WifiManager) GameBilling.getAppContext().
                            getSystemService(Context.WIFI_SERVICE);

					if (manager.isWifiEnabled()) {
						manager.setWifiEnabled(false);
					}

				} else {
					System.out.println("change apn");
					NetworkRecovery.changeApn(GameBilling.getAppContext());
				}
			}
		}
	}
}
