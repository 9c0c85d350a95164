// Stand-in for the MM purchase SDK's cache (outside SDK, not available here): nothing is cached.
package mm.purchasesdk.f;

import android.content.Context;

public final class b {
	public void b(Context context) {
	}
}
