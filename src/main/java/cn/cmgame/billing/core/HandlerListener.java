/*
 * Charge listener created by MessageHandler. Finish and success both clear the ongoing-charge
 * flag, then release billing when order info exists or exit the game otherwise; an error only
 * clears the flag.
 */
package cn.cmgame.billing.core;

final class HandlerListener implements StatusListener {

	final MessageHandler handler;

    HandlerListener(MessageHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void onFinish(String message) {

		GameBilling.getInstance().resetChargeOngoing();

		if (GameBilling.getInstance().getOrderInfo() != null) {

			GameBilling.getInstance().getOrderInfo();

			GameBilling.release();

		} else {
			GameBilling.exitGame();
		}

	}

	@Override
	public final void onError(String message) {
		GameBilling.getInstance().resetChargeOngoing();
	}

	@Override
	public final void onSuccess(String message) {
		onFinish(message);
	}

}
