// Stand-in for the dual-SIM telephony lookup (vendor service not available here): no SIM slot can
// be asked, so there is no subscriber id and GameBilling falls back to TelephonyManager.
package cn.cmgame.sdk.sms;

public final class SimHelper {

	public static String getSubscriberId(int slot) {
		return null;
	}
}
