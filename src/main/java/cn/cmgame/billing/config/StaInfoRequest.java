/*
 * GET request to the given URL with no parameters; the response itself is ignored and the callback
 * receives only fixed OK or failure text.
 */
package cn.cmgame.billing.config;

import cn.cmgame.billing.api.HttpRequest;

final class StaInfoRequest extends HttpRequest {

	private final String url;
	private final ResultCallback callback;
	
	/**
	 * Relies on HttpRequest's no-argument constructor, unlike the other requests that pass
	 * RequestParams.
	 */
	StaInfoRequest(String url, ResultCallback callback) {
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
		if (this.callback != null) {
			this.callback.onSuccess("[Sta info OK]");
		}
	}

	@Override
	public final void onFailure(String error) {
		if (this.callback != null) {
			this.callback.onResult("[Sta info Failure]");
		}
	}

}
