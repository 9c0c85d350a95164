package cn.cmgame.billing.api;

/**
 * 应用签名（key, secret），由 StartBillingTask 交给 GameBilling。
 */
public final class AppSignature {

	private final String key;
	private final String secret;

	public AppSignature(String key, String secret) {
		this.key = key;
		this.secret = secret;
	}

	/**
	 * The tree has no request that checks a signature with the billing server, so the check
	 * fails: it is never passed without one.
	 */
	public final void verify(CheckListener listener) {
		listener.onCheckFailed("Signature " + key + " not verified");
	}
}
