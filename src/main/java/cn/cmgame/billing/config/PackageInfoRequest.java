/*
 * GET request to the caller's URL for package info; success hands the ApiResponse message to the
 * ResultCallback, failure hands the error text to onResult.
 */
package cn.cmgame.billing.config;

import cn.cmgame.billing.api.HttpRequest;
import cn.cmgame.billing.api.RequestParams;
import cn.cmgame.sdk.response.ApiResponse;

final class PackageInfoRequest extends HttpRequest {

	private final String url;

	private final ResultCallback callback;

	PackageInfoRequest(RequestParams params, String url, ResultCallback callback) {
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
		// A null callback makes both outcomes silent.
		if (this.callback != null) {
			// Expects an ApiResponse; any other result type fails the cast here.
			ApiResponse response = (ApiResponse) result;
			this.callback.onSuccess(response.getMessage());
		}
	}

	@Override
	public final void onFailure(String error) {
		if (this.callback != null) {
			this.callback.onResult(error);
		}
	}

}
