/*
 * GET purchase request to the given URL with parameters built by OrderInfo.submitPurchase. A reply
 * counts only as an ApiResponse with status 0; that calls the ActionCallback's onSuccess. Every
 * failure reaches onResult as the gc_billing_fail string, whatever its cause. With no callback,
 * either outcome is shown as a message from the matching string resource instead.
 */
package cn.cmgame.billing.config;

import cn.cmgame.billing.api.HttpRequest;
import cn.cmgame.billing.api.RequestParams;
import cn.cmgame.billing.core.GameBilling;
import cn.cmgame.sdk.response.ApiResponse;
import cn.cmgame.sdk.util.ResourceHelper;
import cn.cmgame.sdk.util.SdkUtils;

/**
 * 购买请求
 */
final class PurchaseRequest extends HttpRequest {

	private final String url;
	
	private final ActionCallback callback;
	
	PurchaseRequest(RequestParams params, String url, ActionCallback callback) {

		super(params);

		this.url = url;
        this.callback = callback;
	}
	
	@Override
	public final String getMethod() {
		return "GET";
	}
	
	@Override
	public final String getPath() {
		return this.url;
	}
	
	@Override
	public final void onSuccess(Object result) {

        // A purchase counts only when the reply's status is 0; any other reply is a failure.
        if (!(result instanceof ApiResponse) || ((ApiResponse) result).getStatus() != 0) {
            // Sends a rejected reply down the same failure path, where its text is not used.
            onFailure(String.valueOf(result));
            return;
        }
        if (this.callback != null) {
            this.callback.onSuccess();
        } else {
            SdkUtils.showMessage(GameBilling.getAppContext(), ResourceHelper.getStringId("gc_billing_ok"));
        }
	}
	
	@Override
	public final void onFailure(String error) {

        // error is not passed on, so callers see the fixed failure string rather than the server's
        // reason.
        if (this.callback != null) {
            this.callback.onResult(ResourceHelper.getString("gc_billing_fail"));
        } else {
            SdkUtils.showMessage(GameBilling.getAppContext(), ResourceHelper.getStringId("gc_billing_fail"));
        }
	}
}
