// Stand-in for the MM purchase SDK's settings reset (outside SDK, not available here).
package mm.purchasesdk.j;

public final class d {
	public static void a() {
	}
}
