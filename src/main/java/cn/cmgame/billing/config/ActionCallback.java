/*
 * Callback for actions that succeed without data; failures go through the inherited onResult.
 */
package cn.cmgame.billing.config;

import cn.cmgame.sdk.callback.BaseCallback;

public abstract class ActionCallback extends BaseCallback {

    public abstract void onSuccess();
	
}
