/*
 * Handles the user's answer from the final purchase confirmation. Value 1 starts the SMS payment
 * with a timeout timer, a result receiver and a progress indicator. Value 2 reports cancellation
 * as 4 to the manager's result callback, and other values do nothing.
 */
package com.soldebex.ui;

import android.content.IntentFilter;
import com.ixrivik.logupload.LogStorage;

final class SmsResultCallback implements PaymentListener{ //结果回调
	private final SmsBillingManager me;
	
	SmsResultCallback(SmsBillingManager smsBillingManager) {
		me = smsBillingManager; 
	}

	@Override
	public void onResult(int operation) {
		SmsBillingManager.getCallback(me);
		if(operation == 1){
			try{
				// The timer is stored on the manager before it starts, so the catch block below
				// can cancel it.
				SmsBillingManager.setTimer(me,new TimeoutTimer(me));
				SmsBillingManager.getTimer(me).start();
				LogStorage.writeLog("S31:用户确认选择，准备发送短信", "paysdk", "smsSdkLog");
				// The receiver is registered before sendSms so that a result broadcast arriving
				// right after sending is not missed.
				SmsBillingManager.setReceiver(me, new SmsResultReceiver(me));
				SmsBillingManager.setFilter(me, new IntentFilter("com.ixrivik.multimodebilling.sms"));
				SmsBillingManager.getContext(me).registerReceiver(SmsBillingManager.getReceiver(me),
						SmsBillingManager.getFilter(me));
				
				me.showProgress("正在支付...");
				SmsBillingManager.sendSms(me,SmsBillingManager.getAppId(me));
			}catch(Exception e){
				// Failure path: stop the timer, hide the progress, undo the registration, then
				// report 2 (failure) and flush the log.
				if(SmsBillingManager.getTimer(me) != null)
					SmsBillingManager.getTimer(me).cancel();
				e.printStackTrace();
				LogStorage.writeLog("发送短信产生异常:" + e.getMessage(), "paysdk", "smsSdkLog");
				me.dismissProgress();
				// Wrapped on its own because the failure may come before registerReceiver ran, and
				// unregistering an unregistered receiver throws.
				try{
					SmsBillingManager.getContext(me).unregisterReceiver(SmsBillingManager.getReceiver(me));
				}catch(Exception e2){
					e2.printStackTrace();
				}
				PayResultCallback tmpCallback = SmsBillingManager.getCallback(me);
				String errorMsg = "短信发送异常:" + e.getMessage();
				tmpCallback.onResult(2);
				SmsBillingManager.flushLog(me);
			}
		}else if(operation == 2){
			try{
				LogStorage.writeLog("S32:用户取消支付", "paysdk", "smsSdkLog");
				SmsBillingManager.getCallback(me).onResult(4);
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}
	
}
