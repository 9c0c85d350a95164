// Stand-in for the MM purchase SDK's response handler (outside SDK, not available here).
package mm.purchasesdk;

import android.os.Handler;
import android.os.Looper;

public final class c_2 extends Handler {
	public c_2(Purchase purchase, Looper looper) {
		super(looper);
	}
}
