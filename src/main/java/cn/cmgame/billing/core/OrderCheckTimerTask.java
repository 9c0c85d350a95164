/*
 * Timer task polling the order-relation check for its GameBilling owner. Once the owner has
 * started, it stops the timer and posts 1002 if the cached state is RO_NO. Without a network it
 * stops the timer, recovers the network when Wi-Fi is connected and posts 1001; otherwise it
 * counts one more attempt.
 */
package cn.cmgame.billing.core;

import cn.cmgame.sdk.util.SdkUtils;
import cn.cmgame.sdk.network.NetworkRecovery;
import java.util.TimerTask;

final class OrderCheckTimerTask extends TimerTask {
	
	final GameBilling owner;

    OrderCheckTimerTask(GameBilling owner) {
		this.owner = owner;
	}
	
	@Override
	public final void run() {

        if (owner.isStarted()) {

            owner.getOrderTimer().cancel();
            owner.clearOrderTimer();

            if ("RO_NO".equals(
                    GameBilling.readCachedOrderState())) {

                SdkUtils.log("GameBilling", "Current user is not exist order relationship...");
                GameBilling.getMainHandler().sendEmptyMessage(1002);

            } else {

                SdkUtils.log("GameBilling", "Do nothing when verify package RO by cmwap failure...");

            }

        } else if (!SdkUtils.isNetworkAvailable(GameBilling.appContext)) {

            if (GameBilling.isWifiConnected()) {
                NetworkRecovery.recoverNetwork(GameBilling.appContext);
            }

            owner.getOrderTimer().cancel();
            owner.clearOrderTimer();
            GameBilling.getMainHandler().sendEmptyMessage(1001);

        } else {

            // The timer is stopped when retryCount is 4 on entry; that run still logs and
            // increments the count to 5.
            if (owner.getRetryCount() == 4) {
                SdkUtils.log("GameBilling", "Check order relationship by wap failure...");
                owner.getOrderTimer().cancel();
                owner.clearOrderTimer();
            }

            SdkUtils.log("GameBilling", "Try verify order relationship and times is=" + owner.retryCount);
            ++owner.retryCount;
        }
	}
}
