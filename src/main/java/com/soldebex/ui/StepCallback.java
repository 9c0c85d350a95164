/*
 * Routes the first payment dialog's step result. Value 1 logs and opens a second confirmation
 * dialog, filled from the manager's product, price, description, hint and amount, and its choice
 * goes to a FirstChoiceListener. Value 2 reports cancellation as 4 to the manager's callback, and
 * other values are ignored.
 */
package com.soldebex.ui;

import com.ixrivik.logupload.LogStorage;

final class StepCallback implements DialogCallback{
	private final SmsBillingManager me;
	
	StepCallback(SmsBillingManager smsBillingManager) {
		me = smsBillingManager;
	}

	@Override
	public void onStepResult(int stepResult) {
		if(stepResult == 1){
			LogStorage.writeLog("S21:展示第二次支付确认界面", "paysdk", "smsSdkLog");
			PurchaseConfirmDialog kFfirstsmspurchaseconfirm = new PurchaseConfirmDialog(
					SmsBillingManager.getContext(me),
					SmsBillingManager.getProductName(me), 
					SmsBillingManager.getPrice(me),
					SmsBillingManager.getPayDesc(me),
					SmsBillingManager.getHint(me),
					SmsBillingManager.getAmount(me),
					new FirstChoiceListener(me));
			kFfirstsmspurchaseconfirm.show();
		}else if(stepResult == 2){
			try{
				LogStorage.writeLog("S22:用户取消支付", "paysdk", "smsSdkLog");
				SmsBillingManager.getCallback(me).onResult(4);
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}
}
