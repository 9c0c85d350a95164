// Stand-in for the MM purchase SDK's listener interface (outside SDK, not on Maven Central):
// the three answers mm.purchasesdk.Purchase's init, order and query give.
package mm.purchasesdk;

import java.util.HashMap;

public interface OnPurchaseListener {
	void onInitFinish(int code);

	void onBillingFinish(int code, HashMap result);

	void onQueryFinish(int code, HashMap result);
}
