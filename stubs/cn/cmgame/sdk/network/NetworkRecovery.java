// Stand-in for the carrier network switch (device/carrier service not available here): switching
// the APN to CMWAP and back needs the system-only WRITE_APN_SETTINGS, so both calls change nothing.
package cn.cmgame.sdk.network;

import android.content.Context;

public final class NetworkRecovery {

	public static void changeApn(Context context) {
	}

	public static void recoverNetwork(Context context) {
	}
}
