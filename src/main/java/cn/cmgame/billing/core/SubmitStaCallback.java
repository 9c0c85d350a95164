/*
 * Callback for the statistics request: a failure refetches the game config until the owner's
 * checkCount reaches 3, then recovers the network; success recovers it five seconds later through
 * SubmitStaRetryTask.
 */
package cn.cmgame.billing.core;

import cn.cmgame.billing.config.ResultCallback;
import cn.cmgame.sdk.util.SdkUtils;
import cn.cmgame.sdk.network.NetworkRecovery;

/**
 * <pre>
 * 统计请求回调
 * </pre>
 */
final class SubmitStaCallback extends ResultCallback {
	
	final GameBilling owner;

    SubmitStaCallback(GameBilling owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onResult(String value) {
		SdkUtils.log("GameBilling", "Submit sta request fail:" + value);
        if (owner.checkCount >= 3) {
			NetworkRecovery.recoverNetwork(GameBilling.appContext);
		} else {
			owner.fetchGameConfig();		
		}
	}
	
	@Override
	public final void onSuccess(String result) {
		SdkUtils.log("GameBilling", "Submit sta request success:" + result);
        GameBilling.getMainHandler().postDelayed(new SubmitStaRetryTask(this),
                5000L);
	}
}
