/*
 * Drives an SMS payment from start to finish and holds its state. pay stores the order details and
 * callback, uploads or trims the local log, and shows a first confirmation dialog chosen by screen
 * orientation. The dialog listeners call back into the static accessors here. Once the user
 * confirms, sendSms checks the configuration, the charge point id and the SIM, then sends one text
 * whose sent broadcast carries a random token that SmsResultReceiver matches. On each failed check
 * it stops the timer, unregisters the receiver, closes the progress dialog, reports result 2 and
 * uploads the log.
 */
package com.soldebex.ui;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Message;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.security.SecureRandom;

import com.ixrivik.MultimodeBilling.tools.ConfigReader;
import com.ixrivik.MultimodeBilling.tools.SmsTemplate;
import com.ixrivik.verify.ServiceConfig;
import com.ixrivik.logupload.LogManager;
import com.ixrivik.logupload.LogStorage;

public final class SmsBillingManager {
    /**
     * Created on the first getInstance call and reused for every payment, so each pay call
     * overwrites the previous order's fields.
     */
    private static SmsBillingManager billingManager;
    private String amount;
    private String appId;
    private PayResultCallback callback;
    private String carrierCode = "";
    private String channelCode = "";
    private Context context;
    private String hint;
    private String imsi = "";
    private Message message;
    private String payDesc;
    private ProgressDialog progressDialog;
    private String price;
    private String productName;
    private SmsResultReceiver receiver;
    private IntentFilter resultFilter;
    /**
     * Set by setSimReady and cleared by sendSms when it sends, so each setSimReady allows at most
     * one send. While it is false, sendSms takes the card-unavailable failure path.
     */
    private boolean simReady = false;
    /**
     * Token of the SMS in flight. newSmsToken never returns 0, and SmsResultReceiver treats 0 as
     * having no token.
     */
    private long smsToken = 0L;
    private TimeoutTimer timer;

    public static SmsBillingManager getInstance() {
        if (billingManager == null) {
            billingManager = new SmsBillingManager();
        }
        return billingManager;
    }

    /**
     * Each call replaces progressDialog with a new dialog the user cannot cancel; dismissProgress
     * closes only the one currently stored.
     */
    public final void showProgress(String msg) {
        this.progressDialog = new ProgressDialog(this.context);
        this.progressDialog.setMessage(msg);
        this.progressDialog.setIndeterminate(true);
        this.progressDialog.setCancelable(false);
        this.progressDialog.show();
    }

    /**
     * The null check makes repeated calls do nothing, and clearing the field records that no
     * dialog is showing.
     */
    public final void dismissProgress() {
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
            this.progressDialog = null;
        }
    }

    /**
     * The context must be an Activity, because it is cast to one to read the requested
     * orientation; any other context throws ClassCastException. All arguments are stored on this
     * shared instance before a dialog is shown, because the dialog listeners read them back
     * through the static accessors.
     */
    public final void pay(Context context, String productNameParam, String priceParam, String payDescParam, String hintParam, String amountParam, String appIdParam, PayResultCallback callbackParam) {
        this.context = context;
        this.appId = appIdParam;
        this.callback = callbackParam;
        this.productName = productNameParam;
        this.price = priceParam;
        this.payDesc = payDescParam;
        this.hint = hintParam;
        this.amount = amountParam;
        ServiceConfig.initMessageTable();
        LogManager.collectDeviceInfo(this.context);
        if (LogManager.isNetworkAvailable(this.context) && LogStorage.isFirstRun(this.context)) {
            Log.v("paylog", "update usermessage now");
            LogManager.getInstance().uploadFirstRun("http://log.sdk.example/log-app/sendLog", "", this.context);
        }
        if (LogStorage.isLogUpdated(this.context) && LogManager.isNetworkAvailable(this.context)) {
            Log.v("paylog", "upload lasttime log");
            LogManager.getInstance().upload("http://log.sdk.example/log-app/sendLog", LogStorage.getLogPath("smsSdkLog.txt"), this.context);
        }
        try {
            LogStorage.incrementLogCount(this.context);
            // Once the count is 10 or more, the log file is deleted and its updated flag cleared
            // before this payment's lines are written.
            if (LogStorage.getLogCount(this.context) >= 10) {
                LogStorage.deleteLogByName("smsSdkLog", this.context);
                LogStorage.setLogUpdated(this.context, false);
            }
            LogStorage.writeLog("--------------------", "paylog", "smsSdkLog");
            // Header line: the passed app id, then the fid, app id and cp id read from the config,
            // separated by bars inside brackets.
            LogStorage.writeLog(new StringBuffer("[").append(appIdParam).append("|").append(ConfigReader.readFid(this.context)).append("|").append(ConfigReader.readAppId(this.context)).append("|").append(ConfigReader.readCpId(this.context)).append("]").toString(), "paylog", "smsSdkLog");
            LogStorage.writeLog("S11:展示第一次确认界面", "paylog", "smsSdkLog");
        } catch (Exception e) {
            LogStorage.writeLog("S73异常:" + e.getMessage(), "paylog", "smsSdkLog");
        }
        // 0 is ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE. Landscape uses PaymentDialog3 with
        // SecondChoiceListener; every other orientation uses PaymentDialog with StepCallback.
        if (((Activity) this.context).getRequestedOrientation() == 0) {
            new PaymentDialog3(this.context, hintParam, amountParam, priceParam, new SecondChoiceListener(this)).show();
        } else {
            new PaymentDialog(this.context, hintParam, amountParam, priceParam, new StepCallback(this)).show();
        }
    }

    /**
     * Returns true only when the app id, cp id and fid read from the config are all non-empty and
     * the charge point id is non-empty as well; that id is then copied into ServiceConfig. An
     * exception while reading the first three sets message.what to 102, and an exception while
     * reading the charge point id is swallowed; both cases return false.
     */
    private boolean initConfig() {
        this.message = new Message();
        try {
            ServiceConfig.setAppId(ConfigReader.readAppId(this.context));
            ServiceConfig.setCpId(ConfigReader.readCpId(this.context));
            ServiceConfig.setFid(ConfigReader.readFid(this.context));
            if (!ServiceConfig.getAppId().equals("") && ServiceConfig.getAppId() != null && !ServiceConfig.getCpId().equals("") && ServiceConfig.getCpId() != null && !ServiceConfig.getFid().equals("") && ServiceConfig.getFid() != null) {
                try {
                    if (!ConfigReader.readChargePointId(this.context).equals("")) {
                        ServiceConfig.setChargePointId(ConfigReader.readChargePointId(this.context));
                        return true;
                    }
                } catch (Exception e) {
                }
            }
        } catch (Exception e2) {
            this.message.what = 102;
        }
        return false;
    }

    public final void setSimReady() {
        this.simReady = true;
    }

    /**
     * Marks the log as updated first, so if the network is down now, the next pay call uploads the
     * log instead.
     */
    private void uploadLog() {
        LogStorage.setLogUpdated(this.context, true);
        if (LogManager.isNetworkAvailable(this.context)) {
            Log.v("paylog", "update log now");
            LogManager.getInstance().upload("http://log.sdk.example/log-app/sendLog", LogStorage.getLogPath("smsSdkLog.txt"), this.context);
        }
    }

    /**
     * Three checks run in order: the configuration, the charge point id prefix, then SIM
     * readiness. Only when all three pass is one SMS sent; the method then returns and leaves the
     * timer and receiver running to await the result. Each failed check writes its own log line,
     * then runs the same cleanup.
     */
    static void sendSms(SmsBillingManager manager, String pkgAppId) {
        if (manager.initConfig()) {
            if (ServiceConfig.getChargePointId().startsWith("46001")) {
                SmsManager smsManager = SmsManager.getDefault();
                Intent callbackIntent = new Intent("com.ixrivik.multimodebilling.sms");
                // Restricting the intent to this app's package keeps the sent broadcast from
                // reaching other apps' receivers.
                callbackIntent.setPackage(manager.context.getPackageName());
                // The fresh token is stored on both the manager and the receiver, so
                // SmsResultReceiver reacts only to this send's broadcast. manager.receiver must
                // already be set, or the next line throws NullPointerException.
                manager.smsToken = newSmsToken();
                callbackIntent.putExtra("SMS_TOKEN", manager.smsToken);
                manager.receiver.token = manager.smsToken;
                // The request code is the token narrowed to int. With FLAG_UPDATE_CURRENT, an
                // existing matching pending intent has its extras replaced by this token.
                PendingIntent sentIntent = PendingIntent.getBroadcast(manager.context, (int) manager.smsToken, callbackIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                StringBuffer sb = new StringBuffer();
                // The body is the prefix, command, cp id, passed app id, fid and suffix, joined
                // with no separators.
                String smsContent = sb.append(SmsTemplate.getInstance().getPrefix()).append(SmsTemplate.getInstance().getCommand()).append(ServiceConfig.getCpId()).append(pkgAppId).append(ServiceConfig.getFid()).append(SmsTemplate.getInstance().getSuffix()).toString();
                // 5 is TelephonyManager.SIM_STATE_READY, so both the simReady flag and the live
                // SIM state must allow sending.
                if (manager.simReady && ((TelephonyManager) manager.context.getSystemService("phone")).getSimState() == 5) {
                    manager.simReady = false;
                    LogStorage.writeLog("S41:状态检测完毕，正在发送短信", "paylog", "smsSdkLog");
                    smsManager.sendTextMessage("10650000000", null, smsContent, sentIntent, null);
                    LogStorage.writeLog("S51:短信发出,开始等待回调", "paylog", "smsSdkLog");
                    return;
                }
                // Failure cleanup, repeated for each check. It stops the timer so the timer cannot
                // report later, unregisters the receiver (catching the error if it was never
                // registered), closes the progress dialog, reports 2 and uploads the log.
                if (manager.timer != null) {
                    manager.timer.cancel();
                }
                try {
                    manager.context.unregisterReceiver(manager.receiver);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                LogStorage.writeLog("S42:状态检测失败,卡不可用", "paylog", "smsSdkLog");
                manager.dismissProgress();
                manager.callback.onResult(2);
                manager.uploadLog();
                return;
            }
            if (manager.timer != null) {
                manager.timer.cancel();
            }
            try {
                manager.context.unregisterReceiver(manager.receiver);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            LogStorage.writeLog("S44:状态检测失败,非LT卡", "paylog", "smsSdkLog");
            manager.dismissProgress();
            manager.callback.onResult(2);
            manager.uploadLog();
            return;
        }
        if (manager.timer != null) {
            manager.timer.cancel();
        }
        try {
            manager.context.unregisterReceiver(manager.receiver);
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        LogStorage.writeLog("S45:状态检测失败，配置文件错误", "paylog", "smsSdkLog");
        manager.dismissProgress();
        manager.callback.onResult(2);
        manager.uploadLog();
    }

    /**
     * Draws from SecureRandom until the value is non-zero, because 0 is both the receiver's "no
     * token" value and the default for a missing intent extra.
     */
    private static long newSmsToken() {
        SecureRandom random = new SecureRandom();
        long token;
        do {
            token = random.nextLong();
        } while (token == 0L);
        return token;
    }

    /**
     * These static accessors let the listeners and the receiver in this package reach the private
     * state; each setter returns the value it stores.
     */
    static long getSmsToken(SmsBillingManager manager) {
        return manager.smsToken;
    }

    static Context getContext(SmsBillingManager manager) {
        return manager.context;
    }

    static IntentFilter setFilter(SmsBillingManager manager, IntentFilter filter) {
        manager.resultFilter = filter;
        return filter;
    }

    static SmsResultReceiver setReceiver(SmsBillingManager manager, SmsResultReceiver smsResultReceiver) {
        manager.receiver = smsResultReceiver;
        return smsResultReceiver;
    }

    static String getProductName(SmsBillingManager manager) {
        return manager.productName;
    }

    static String getPrice(SmsBillingManager manager) {
        return manager.price;
    }

    static String getPayDesc(SmsBillingManager manager) {
        return manager.payDesc;
    }

    static String getHint(SmsBillingManager manager) {
        return manager.hint;
    }

    static String getAmount(SmsBillingManager manager) {
        return manager.amount;
    }

    static PayResultCallback getCallback(SmsBillingManager manager) {
        return manager.callback;
    }

    static TimeoutTimer setTimer(SmsBillingManager manager, TimeoutTimer timeoutTimer) {
        manager.timer = timeoutTimer;
        return timeoutTimer;
    }

    static TimeoutTimer getTimer(SmsBillingManager manager) {
        return manager.timer;
    }

    static SmsResultReceiver getReceiver(SmsBillingManager manager) {
        return manager.receiver;
    }

    static IntentFilter getFilter(SmsBillingManager manager) {
        return manager.resultFilter;
    }

    static String getAppId(SmsBillingManager manager) {
        return manager.appId;
    }

    static void flushLog(SmsBillingManager manager) {
        manager.uploadLog();
    }
}
