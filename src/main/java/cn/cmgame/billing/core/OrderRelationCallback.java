/*
 * Handles the reply to an order-relation check for one player id. The player's true marker
 * activates the owner and the false marker deactivates it; an empty or unrecognized reply counts
 * as failure, which retries checkOrderRelation until checkCount reaches 3, then recovers the
 * network.
 */
package cn.cmgame.billing.core;

import android.text.TextUtils;
import cn.cmgame.billing.config.ResultCallback;
import cn.cmgame.sdk.util.SdkUtils;
import cn.cmgame.sdk.network.NetworkRecovery;

/**
 * 订单关系回调
 */
final class OrderRelationCallback extends ResultCallback {
	
	private final String playerId;
	final GameBilling owner;

    OrderRelationCallback(GameBilling owner, String playerId) {
		this.owner = owner;
		this.playerId = playerId;
	}
	
	@Override
	public final void onResult(String value) {
		SdkUtils.log("Network", "Get order relationship through wap fail:" + value);
        if(owner.checkCount >= 3) {
			NetworkRecovery.recoverNetwork(GameBilling.appContext);
		} else {
			owner.checkOrderRelation();
		}
	}

	@Override
	public final void onSuccess(String value) {
        if (TextUtils.isEmpty(value)) {

            onResult("Http result is null when try to verify order relationship...");

        } else if (value.contains("cmcc_emag_" + playerId + "_true")) {

            owner.setActivated(true);

        } else if (value.contains("cmcc_emag_" + playerId + "_false")) {

            owner.setActivated(false);

        } else {

            onResult("Http result is null when try to verify game player... and result is:" + value);

        }
    }
	
}
