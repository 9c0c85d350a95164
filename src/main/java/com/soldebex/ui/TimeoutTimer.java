/*
 * Ten-second countdown that ticks every second and starts when the user confirms payment. Each
 * tick writes the remaining milliseconds to the log. If it runs out without being cancelled, it
 * unregisters the manager's receiver, reports result 1 to the game callback and uploads the log.
 */
package com.soldebex.ui;

import android.os.CountDownTimer;

import com.ixrivik.logupload.LogStorage;

final class TimeoutTimer extends CountDownTimer {
    private final SmsBillingManager manager;

    public TimeoutTimer(SmsBillingManager smsBillingManager) {
        super(10000L, 1000L);
        this.manager = smsBillingManager;
    }

    @Override
    public final void onFinish() {
        try {
            SmsBillingManager.getContext(this.manager).unregisterReceiver(SmsBillingManager.getReceiver(this.manager));
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogStorage.writeLog("S62:超时未收到回调，返回成功消息", "paylog", "smsSdkLog");
        SmsBillingManager.getCallback(this.manager).onResult(1);
        SmsBillingManager.flushLog(this.manager);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        StringBuffer sb = new StringBuffer();
        LogStorage.writeLog(sb.append(millisUntilFinished).toString(), "paylog", "smsSdkLog");
    }
}
