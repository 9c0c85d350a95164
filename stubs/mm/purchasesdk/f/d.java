// Stand-in for the MM purchase SDK's version lookup (outside SDK, not available here).
package mm.purchasesdk.f;

import android.content.Context;

public final class d {
	public static String a(Context context) {
		return null;
	}
}
