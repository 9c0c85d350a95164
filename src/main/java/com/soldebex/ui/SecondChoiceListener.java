/*
 * Handles the answer from the landscape first dialog. Status 1 opens the second confirmation
 * dialog, PaymentDialog2, filled from the manager's stored order details with an SmsResultCallback
 * for its result. Status 2 reports result 4 to the game callback. Other values do nothing.
 */
package com.soldebex.ui;

import com.ixrivik.logupload.LogStorage;

final class SecondChoiceListener implements PaymentDialogListener {
    private final SmsBillingManager manager;

    SecondChoiceListener(SmsBillingManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onDialogResult(int status) {
        if (status == 1) {
            LogStorage.writeLog("S21:展示第二次支付确认界面", "paylog", "smsSdkLog");
            new PaymentDialog2(SmsBillingManager.getContext(this.manager), SmsBillingManager.getProductName(this.manager), SmsBillingManager.getPrice(this.manager), SmsBillingManager.getPayDesc(this.manager), SmsBillingManager.getHint(this.manager), SmsBillingManager.getAmount(this.manager), new SmsResultCallback(this.manager)).show();
        } else if (status == 2) {
            try {
                LogStorage.writeLog("S22:用户取消支付", "paylog", "smsSdkLog");
                SmsBillingManager.getCallback(this.manager).onResult(4);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
