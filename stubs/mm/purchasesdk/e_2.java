// Stand-in for the MM purchase SDK's pre-check (outside SDK, not available here): the MM billing
// service cannot be reached, so every init/order/query is answered with a failure code.
package mm.purchasesdk;

import android.content.Context;

public final class e_2 {
	/** Non-zero means the request fails at once with this code. */
	public static int a(Context context) {
		return 401;
	}
}
