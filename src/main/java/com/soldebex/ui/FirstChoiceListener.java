/*
 * Handles the user's answer in the first confirmation dialog of the SMS payment. Choice 1 starts
 * the send: it creates a timeout timer, a broadcast receiver for the send result and a progress
 * dialog, then sends the SMS, storing the timer and receiver on the shared manager. Choice 2
 * reports result 4 (user cancel) to the game callback. Any other value is ignored.
 */
package com.soldebex.ui;

import android.content.IntentFilter;

import com.ixrivik.logupload.LogStorage;

final class FirstChoiceListener implements ChoiceListener {
    private final SmsBillingManager manager;

    FirstChoiceListener(SmsBillingManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onChoice(int choice) {
        SmsBillingManager.getCallback(this.manager);
        if (choice == 1) {
            try {
                // The timer must be stored before the receiver is created, because
                // SmsResultReceiver reads the manager's timer in its constructor. Swapping these
                // steps would leave the receiver holding a null or older timer.
                SmsBillingManager.setTimer(this.manager, new TimeoutTimer(this.manager));
                SmsBillingManager.getTimer(this.manager).start();
                LogStorage.writeLog("S31:用户确认选择，准备发送短信", "paylog", "smsSdkLog");
                SmsBillingManager.setReceiver(this.manager, new SmsResultReceiver(this.manager));
                SmsBillingManager.setFilter(this.manager, new IntentFilter("com.ixrivik.multimodebilling.sms"));
                // The receiver is registered before sendSms, so the sent broadcast for this SMS
                // can be caught.
                SmsBillingManager.getContext(this.manager).registerReceiver(SmsBillingManager.getReceiver(this.manager), SmsBillingManager.getFilter(this.manager));
                this.manager.showProgress("正在支付...");
                SmsBillingManager.sendSms(this.manager, SmsBillingManager.getAppId(this.manager));
            } catch (Exception e) {
                // A failure anywhere in setup or sending unwinds what was started. It stops the
                // timer, closes the progress dialog and unregisters the receiver; the inner catch
                // covers a receiver that was never registered. Then it reports result 2 and
                // uploads the log.
                if (SmsBillingManager.getTimer(this.manager) != null) {
                    SmsBillingManager.getTimer(this.manager).cancel();
                }
                e.printStackTrace();
                LogStorage.writeLog("发送短信产生异常:" + e.getMessage(), "paylog", "smsSdkLog");
                this.manager.dismissProgress();
                try {
                    SmsBillingManager.getContext(this.manager).unregisterReceiver(SmsBillingManager.getReceiver(this.manager));
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                PayResultCallback callback = SmsBillingManager.getCallback(this.manager);
                new StringBuffer("短信发送异常:").append(e.getMessage());
                callback.onResult(2);
                SmsBillingManager.flushLog(this.manager);
            }
        } else if (choice == 2) {
            try {
                LogStorage.writeLog("S32:用户取消支付", "paylog", "smsSdkLog");
                SmsBillingManager.getCallback(this.manager).onResult(4);
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        }
    }
}
