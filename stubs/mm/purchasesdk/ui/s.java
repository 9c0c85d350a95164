// Stand-in for the MM purchase SDK's order UI (outside SDK, not available here): shows nothing.
package mm.purchasesdk.ui;

public final class s {
	private static s instance;

	public static s a() {
		if (instance == null) {
			instance = new s();
		}
		return instance;
	}

	public void b() {
	}
}
