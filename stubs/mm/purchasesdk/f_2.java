// Stand-in for the MM purchase SDK's task thread (outside SDK, not available here): a plain
// HandlerThread; no request reaches it because e_2 fails every request first.
package mm.purchasesdk;

import android.os.Handler;
import android.os.HandlerThread;

public final class f_2 extends HandlerThread {
	private Handler responseHandler;

	public f_2(String name) {
		super(name);
	}

	/** Waits until the thread's looper exists. */
	public void a() {
		getLooper();
	}

	public void a(Handler handler) {
		responseHandler = handler;
	}

	public Handler b() {
		return new Handler(getLooper());
	}
}
