/*
 * Delayed runnable posted by SubmitStaCallback that recovers the network with the application
 * context when run.
 */
package cn.cmgame.billing.core;

import cn.cmgame.sdk.network.NetworkRecovery;

/**
 * 延迟恢复网络
 */
final class SubmitStaRetryTask implements Runnable {
	
	final SubmitStaCallback owner;
	
	SubmitStaRetryTask(SubmitStaCallback owner) {
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		NetworkRecovery.recoverNetwork(GameBilling.appContext);
	}
}
