/*
 * Callback whose success carries response text; failures go through the inherited onResult.
 */
package cn.cmgame.billing.config;

import cn.cmgame.sdk.callback.BaseCallback;

/**
 * <pre>
 * 结果回调
 * </pre>
 */
public abstract class ResultCallback extends BaseCallback {

    public abstract void onSuccess(String resultContent);
}
