// Stand-in for the MM purchase SDK's request state (outside SDK, not available here): keeps the
// values Purchase sets; no request stays busy, since every request is answered at once.
package mm.purchasesdk.j;

import android.content.Context;

public final class c {
	private static Context context;
	private static String paycode;
	private static String tradeId;
	private static String appId;
	private static String appKey;
	private static int count;
	private static boolean cache;
	private static Boolean skipUi;
	private static Boolean byTradeId;

	public static void a(boolean enable) {
		cache = enable;
	}

	/** Busy lock for request type (0 init, 1 query, 2 order). */
	public static boolean a(int type) {
		return true;
	}

	public static void a(Context ctx) {
		context = ctx;
	}

	public static void a(String code) {
		paycode = code;
	}

	public static void b(int amount) {
		count = amount;
	}

	public static void b(Boolean skip) {
		skipUi = skip;
	}

	public static void a(Boolean flag) {
		byTradeId = flag;
	}

	public static String r() {
		return Long.toString(System.currentTimeMillis());
	}

	public static void f(String id) {
		tradeId = id;
	}

	public static void a(String id, String key) {
		appId = id;
		appKey = key;
	}
}
