// Stand-in for the MM purchase SDK's network timeouts (outside SDK, not available here).
package mm.purchasesdk.j;

public final class f {
	private static int index;
	private static int timeout;

	public static void a(int indexFromRemoteServer, int connTimeout) {
		index = indexFromRemoteServer;
		timeout = connTimeout;
	}
}
