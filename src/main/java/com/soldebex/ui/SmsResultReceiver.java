/*
 * Receives the broadcast fired once the payment SMS has been handed off, and turns its result code
 * into the game callback. It acts only on the expected action carrying the token set by sendSms,
 * so older or unrelated broadcasts are ignored. A result code of -1, Activity.RESULT_OK, reports
 * 1; any other code reports 2 and uploads the log. It cancels the timeout first and unregisters
 * itself last.
 */
package com.soldebex.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixrivik.logupload.LogStorage;

final class SmsResultReceiver extends BroadcastReceiver {
    private final SmsBillingManager manager;
    // The order this receiver waits for: its SMS token (set when its SMS is sent) and its timeout.
    long token;
    private final TimeoutTimer timer;

    SmsResultReceiver(SmsBillingManager manager) {
        this.manager = manager;
        // Captures the manager's timer at construction, so the timer must already be stored on the
        // manager when this receiver is created.
        this.timer = SmsBillingManager.getTimer(manager);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A token of 0 means sendSms has not sent through this receiver yet, so every broadcast is
        // ignored until it does.
        long expectedToken = this.token;
        if (expectedToken != 0L && intent.getLongExtra("SMS_TOKEN", 0L) == expectedToken && "com.ixrivik.multimodebilling.sms".equals(intent.getAction())) {
            try {
                if (this.timer != null) {
                    // Cancelling first keeps the timeout from also firing a callback for the same
                    // payment.
                    this.timer.cancel();
                }
                LogStorage.writeLog("S61:接收到系统系统发送短信结果回调", "paylog", "smsSdkLog");
                if (getResultCode() == -1) {
                    LogStorage.writeLog("S71:给游戏发送支付成功回调结果", "paylog", "smsSdkLog");
                    SmsBillingManager.getCallback(this.manager).onResult(1);
                } else {
                    LogStorage.writeLog("S72:给游戏发送支付失败回调结果:" + "getResultCode = " + getResultCode(), "paylog", "smsSdkLog");
                    SmsBillingManager.getCallback(this.manager).onResult(2);
                    SmsBillingManager.flushLog(this.manager);
                }
                SmsBillingManager.getContext(this.manager).unregisterReceiver(this);
            } catch (Exception e) {
                LogStorage.writeLog("S73异常:" + e.getMessage(), "paylog", "smsSdkLog");
                PayResultCallback callback = SmsBillingManager.getCallback(this.manager);
                e.getMessage();
                callback.onResult(1);
                SmsBillingManager.flushLog(this.manager);
            }
        }
    }
}
