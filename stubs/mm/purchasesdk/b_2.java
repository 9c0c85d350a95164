// Stand-in for the MM purchase SDK's request wrapper (outside SDK, not available here): hands each
// answer straight to the listener.
package mm.purchasesdk;

import android.os.Handler;

import java.util.HashMap;

public final class b_2 {
	private final OnPurchaseListener listener;

	public b_2(OnPurchaseListener listener, Handler taskHandler, Handler responseHandler) {
		this.listener = listener;
	}

	/** Init answer. */
	public void b(int code) {
		listener.onInitFinish(code);
	}

	/** Order answer. */
	public void b(int code, HashMap result) {
		listener.onBillingFinish(code, result);
	}

	/** Query answer. */
	public void a(int code, HashMap result) {
		listener.onQueryFinish(code, result);
	}
}
