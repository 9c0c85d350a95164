/*
 * Keeps one billing session per game activity in the static instance, which every static method
 * reads. initialize registers the XML bindings, then decrypts and parses the bundled charge,
 * consumer-code, extension and package-channel configs, records the IMEI and IMSI, and bumps a
 * stored launch counter. It then posts a start task that knows whether the order relationship
 * still has to be checked. Flags for activation, counters and the cached order relationship live
 * in the "game_data" SharedPreferences, with DES-encrypted hex keys and values. requestCharge uses
 * those flags and chargeOngoing to decide whether a pay dialog is posted, start and charge logs
 * are encrypted and posted over HTTP, and release tears the session down.
 */
package cn.cmgame.billing.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.WebView;

import cn.cmgame.billing.api.AppSignature;
import cn.cmgame.billing.api.CheckListener;
import cn.cmgame.billing.charge.ChargeCodeResponse;
import cn.cmgame.billing.charge.ConsumerCodeList;
import cn.cmgame.billing.charge.PkgChannelList;
import cn.cmgame.billing.config.ConfigExtend;
import cn.cmgame.billing.config.ConsumerCodeInfo;
import cn.cmgame.billing.config.GameInfo;
import cn.cmgame.billing.config.OrderInfo;
import cn.cmgame.billing.config.PackageChannelInfo;
import cn.cmgame.billing.device.BillingConstants;
import cn.cmgame.sdk.xml.ExceptionResponse;
import cn.cmgame.sdk.xml.XmlModel;
import cn.cmgame.sdk.util.DesUtil;
import cn.cmgame.sdk.util.DeviceEnvironment;
import cn.cmgame.sdk.util.DesCipher;
import cn.cmgame.sdk.util.ResourceHelper;
import cn.cmgame.sdk.util.SdkHelper;
import cn.cmgame.sdk.network.HttpTask;
import cn.cmgame.sdk.network.NetworkChangeReceiver;
import cn.cmgame.sdk.sms.SimHelper;

import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;

/**
 * The constructor is private, so the only way to get an instance is initialize, which replaces the
 * static instance each time it runs.
 */
public final class GameBilling extends DeviceEnvironment {
    private static boolean activated;
    /**
     * Created in the static block as a MessageHandler and passed to setMainHandler on every
     * initialize, so the handler survives release clearing the main handler.
     */
    private static Handler handler;
    /**
     * The shared singleton that static helpers read. It is null before initialize and after
     * release, and several helpers return early or throw in that state.
     */
    static GameBilling instance;
    /**
     * Holds the last non-null listener given to requestCharge. A later call with a null listener
     * keeps the earlier one; release clears it.
     */
    private static StatusListener callback;
    int retryCount;
    /**
     * The consumer code list parsed from ConsumeCodeInfo.xml. Its first entry supplies
     * billingCode, and initialize throws when it is null or empty.
     */
    private List chargeItems;
    /**
     * sendStartLog posts a log only while this is false.
     */
    private boolean logSent;
    private BillingMarker orderInfo;
    /**
     * Verifier that checkNetworkAndQuery delegates to once the network checks pass; it must be set
     * through setListener first.
     */
    private AppSignature listener;
    /**
     * Parsed from CMGC/ConfigExtend.xml; its special channel string decides isActivated.
     */
    private ConfigExtend extendConfig;

    /**
     * Created lazily by startOrderCheckTimer, and only while this is null. release cancels it,
     * while clearOrderTimer only drops the reference.
     */
    Timer orderTimer;
    /**
     * Attempt counter shared by checkOrderRelation and fetchGameConfig, each capped at three.
     * saveOrderRelation resets it so the second phase gets its own three tries.
     */
    int checkCount;
    /**
     * True when no order check was needed at start, or once saveOrderRelation has run.
     * checkOrderRelation stops querying while it is true.
     */
    boolean started;
    /**
     * The last three characters of the first consumer code, for example "…123" gives "123". It
     * keys the activation flag and is compared in requestCharge.
     */
    String billingCode;
    private GameInfo consumeInfo;
    private OrderInfo chargeConfig;
    private List packages;
    /**
     * Cache filled by getCurrentPackage, including its resource-based fallback, so channel
     * matching runs at most once per instance.
     */
    private PackageChannelInfo currentPackage;

    /**
     * The Unity target object and method; sendToUnity sends nothing while either one is empty.
     */
    private String unityObjectName;
    private String unityMethodName;
    /**
     * Signatures keyed by order key, filled by putSignature and cleared on initialize and release.
     */
    private Map extraParams;
    /**
     * Maps each consumer code to the millisecond time of its last accepted request, which drives
     * the 30-second throttle in checkRecentRequest.
     */
    private Map requestTimes;

    /**
     * Set by requestChargeDirectly and cleared by resetChargeOngoing. While it is true,
     * requestCharge skips the package and order-relation gate.
     */
    boolean chargeOngoing;
    /**
     * One-shot values, stored by putPendingData and removed by takePendingData.
     */
    private Map pendingData;


    /**
     * The maps are created here so static helpers can use them as soon as initialize assigns the
     * instance.
     */
    private GameBilling(Activity activity) {
        super(activity);
        this.pendingData = new HashMap();
        this.extraParams = new HashMap();
        this.requestTimes = new HashMap();
        this.checkCount = 0;
        this.retryCount = 0;
        this.chargeOngoing = false;
    }

    /**
     * Reads a text resource, hex-decodes it, DES-ECB decrypts it and parses the XML. It returns
     * the package channel list only when the root is a PkgChannelList. A wrong root or any failure
     * gives null instead of an exception.
     */
    private static List loadChargeList(Context context) {
        List list;
        String s = SdkHelper.readText(context, "");
        try {
            Object answer = SdkHelper.parseXml(DesUtil.ecbDecryptToString(DesUtil.fromHex(s)).getBytes("UTF-8"));
            list = (answer instanceof PkgChannelList) ? ((PkgChannelList)answer).getPkgChannelList() : null;
        }
        catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
            list = null;
        }
        catch (Exception e2) {
            e2.printStackTrace();
            list = null;
        }
        return list;
    }

    public static void initialize(Activity activity) {
        String listInfo = null;
        // Every binding is registered before any parseXml call, so the parser can map each root
        // element to one of these types.
        XmlModel.register(OrderInfo.createDescriptor());
        XmlModel.register(ConsumerCodeInfo.createDescriptor());
        XmlModel.register(ConsumerCodeList.buildDescriptor());
        XmlModel.register(GameInfo.buildDescriptor());
        XmlModel.register(PackageChannelInfo.createDescriptor());
        XmlModel.register(ConfigExtend.buildDescriptor());
        XmlModel.register(PkgChannelList.buildDescriptor());
        XmlModel.register(ExceptionResponse.createBinding());
        XmlModel.register(ChargeCodeResponse.buildDescriptor());
        ResourceHelper.init(activity);
        // The instance must be assigned before the config reads, because readFlag, saveFlag and
        // getPackageId all go through the static field.
        GameBilling.instance = new GameBilling(activity);
        GameBilling.instance.invalidateNetwork();
        GameBilling.instance.measureScreen();
        setMainHandler(handler);
        GameBilling.instance.extraParams.clear();
        // registerNetworkReceiver is guarded by a null check, so the second call further down does
        // not register a second receiver.
        GameBilling.instance.registerNetworkReceiver();

        String configText, configStr;
        Object object;

        configText = "Charge.xml";
        try {
            // Charge.xml is tried first, and ChargeCMGC.xml is read only when the first text is
            // empty.
            configStr = SdkHelper.readText(activity, configText);
            if (TextUtils.isEmpty(configStr)) {
                configStr = SdkHelper.readText(activity, "ChargeCMGC.xml");
            }
            // The hex text is CBC-decrypted and every '&' is removed before the XML is parsed.
            object = SdkHelper.parseXml(new String(DesUtil.cbcDecryptFromHex(configStr)).replace("&", "").getBytes("UTF-8"));
            if (object instanceof OrderInfo) {
                GameBilling.instance.chargeConfig = (OrderInfo)object;
            }
            
            object = SdkHelper.parseXml(DesUtil.cbcDecryptFromHex(SdkHelper.readText(activity, "ConsumeCodeInfo.xml")));
            if (object instanceof GameInfo) {
                GameBilling.instance.consumeInfo = (GameInfo)object;
                GameBilling.instance.chargeItems = GameBilling.instance.consumeInfo.getConsumerCodeList();
            }

            configText = "CMGC/ConfigExtend.xml";
            object = SdkHelper.parseXml(DesUtil.ecbDecryptToString(DesUtil.fromHex(SdkHelper.readText(activity, configText))).getBytes("UTF-8"));
            if (object != null && object instanceof ConfigExtend) {
                GameBilling.instance.extendConfig = (ConfigExtend)object;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        if (!TextUtils.isEmpty(listInfo)) {
            GameBilling.instance.consumeInfo.clearGameType();
        }

        // Loaded after chargeConfig because getCurrentPackage matches the channel id from
        // chargeConfig against these packages.
        GameBilling.instance.packages = loadChargeList(activity);
        GameBilling.instance.registerNetworkReceiver();

        List chargeItems = GameBilling.instance.chargeItems;
        if (chargeItems == null || chargeItems.isEmpty()) {
            throw new RuntimeException("Cannot find charge information, be sure that your game have add a avail config file.");
        }
        else {
            ConsumerCodeInfo consumerCodeInfo = (ConsumerCodeInfo)chargeItems.get(0);
            String sub = consumerCodeInfo.getConsumerCode();
            // substring needs at least three characters, so a shorter code is rejected here and
            // not left to fail with an index error.
            if (TextUtils.isEmpty((CharSequence)sub) || sub.length() < 3) {
                throw new RuntimeException("Cannot find available billing code.");
            }
            else {
                GameBilling.instance.billingCode = sub.substring(sub.length() - 3);
                TelephonyManager tm = (TelephonyManager)activity.getSystemService("phone");
                BillingConstants.imei = tm.getDeviceId();
                // The IMSI is taken from SIM slot 0, then slot 1, then the default
                // TelephonyManager subscriber id, whichever is non-empty first.
                BillingConstants.imsi = SimHelper.getSubscriberId(0);
                if (TextUtils.isEmpty((CharSequence)BillingConstants.imsi)) {
                    BillingConstants.imsi = SimHelper.getSubscriberId(1);
                }
                if (TextUtils.isEmpty((CharSequence)BillingConstants.imsi)) {
                    BillingConstants.imsi = tm.getSubscriberId();
                }
                // Launch counter: a missing value becomes "1", otherwise the value goes up by one
                // ("4" becomes "5"). readFlag throws when chargeConfig is null, so a missing
                // charge config fails here before the check below, and a non-numeric stored value
                // makes Integer.valueOf throw.
                String temp = readFlag("starting_flag_");
                
                if (TextUtils.isEmpty((CharSequence)temp)) {
                    temp = "1";
                }
                else {
                    temp = new StringBuilder(String.valueOf(Integer.valueOf(temp).intValue() + 1)).toString();
                }
                saveFlag("starting_flag_", temp);
                if (GameBilling.instance.consumeInfo == null || GameBilling.instance.chargeConfig == null || GameBilling.instance.chargeItems == null || GameBilling.instance.chargeItems.isEmpty()) {
                    throw new RuntimeException("Cannot find billing information!");
                }
                else {
                    // Only the presence of Config.xml is checked here; an empty file aborts
                    // initialization.
                    configStr = SdkHelper.readText(activity, "Config.xml");
                    if (TextUtils.isEmpty(configStr)) {
                        throw new RuntimeException("Cannot find configuration file of SDK!");
                    }
                    else {
                        String packageId = getPackageId();
                        boolean isFlagSet = isDataFlagSet(GameBilling.instance.billingCode);
                        
                        // A packaged game without activation or order relationship still has to be checked
                        boolean needCheck;
                        // For example, with a package id, no activation flag for billingCode and
                        // no cached "RO_YES", the check is needed and started stays false.
                        if (!TextUtils.isEmpty(packageId) && !isFlagSet && !hasOrderRelation()) {
                            needCheck = true;
                        }
                        else {
                            needCheck = false;
                        }
                        GameBilling.instance.started = !needCheck;
                        // StartBillingTask runs on the UI thread and receives the same flag that
                        // set started.
                        activity.runOnUiThread(new StartBillingTask(needCheck, activity));
                        return;
                    }
                }
            }
        }
    }

    // MessageHandler's form (-1, and 1001 after the network was lost): initialize works the
    // order-check flag out again itself.
    static void initialize(Activity activity, boolean showProgress) {
        initialize(activity);
    }

    public final void checkOrderRelation() {
      String s = getPackageId();
      // Runs only for a packaged game on a cmwap connection, before started is set, and for at
      // most three queries. Each call that passes uses one attempt.
      if (GameBilling.instance == null || TextUtils.isEmpty(s) || !this.isCmwap() || this.started || this.checkCount >= 3) {
         return;
      }
      ++this.checkCount;
      SdkHelper.log("Network", "Fetch order relationship.");
      OrderInfo.queryPackageInfo("http://games.example/gamecms/wap/item1/client", s, new OrderRelationCallback(this, s));
   }

    /**
     * Marks the session started and caches the relationship under the package id and device id,
     * with key and value DES-encrypted to hex the same way readCachedOrderState decodes them. It
     * then starts fetchGameConfig with a fresh attempt count.
     */
    static void saveOrderRelation(GameBilling billing, boolean hasRelation) {
        billing.started = true;
        String status;
        if (hasRelation) {
            status = "";
        }
        else {
            status = "";
        }
        String packageId = getPackageId();
        if (instance != null && getAppContext() != null && !TextUtils.isEmpty(packageId)) {
            TelephonyManager tm = (TelephonyManager)getAppContext().getSystemService("phone");
            String key = new StringBuilder(String.valueOf(packageId)).append("_").append(tm.getDeviceId()).toString();
            try {
                key = DesUtil.ecbEncryptToHex(key.getBytes("UTF-8"));
                status = DesUtil.ecbEncryptToHex(status.getBytes("UTF-8"));
            }
            catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }
            // commit writes synchronously, so a following hasOrderRelation call already sees the
            // new value.
            SharedPreferences.Editor ed = getAppContext().getSharedPreferences("game_data", 0).edit();
            ed.putString(key, status);
            ed.commit();
        }
        billing.checkCount = 0;
        billing.fetchGameConfig();
    }

    final void fetchGameConfig() {
        // Each call uses one of three attempts; after that, calls do nothing until
        // checkOrderRelation's counter is reset again.
        if (this.checkCount < 3) {
            ++this.checkCount;
            OrderInfo.queryStaInfo("http://games.example/gamecms/wap/game/fairy/210222244000?qufen=azzjbn", new SubmitStaCallback(this));
        }
    }

    /**
     * Starts polling only when the game is packaged, not activated and has no cached relationship.
     * The first run comes after 30 s and then every 5 s.
     */
    static void startOrderCheckTimer(GameBilling billing) {
        if (isDataFlagSet(billing.billingCode)) {
            SdkHelper.log("GameBilling", "Has been activated...");
        }
        else if (TextUtils.isEmpty(getPackageId())) {
            SdkHelper.log("GameBilling", "This is not a packaged game, do not need start timer...");
        }
        else if (hasOrderRelation()) {
            SdkHelper.log("GameBilling", "The current user is existing order relationship, don't need start timer...");
        }
        else {
            SdkHelper.log("GameBilling", "Has start checking order relationship timer...");
            // The null check stops repeated calls from stacking several timers.
            if (billing.orderTimer == null) {
                billing.orderTimer = new Timer();
                billing.orderTimer.schedule(new OrderCheckTimerTask(billing), 30000L, 5000L);
            }
        }
    }

    /**
     * Returns "RO_UNKOWN" when nothing is cached and the decrypted value when something is. It
     * returns the initial value only when there is no context or package id. The key formula must
     * match saveOrderRelation exactly, or lookups miss.
     */
    static String readCachedOrderState() {
        String packageId = getPackageId();
        String status = "";
        if (getAppContext() != null && !TextUtils.isEmpty(packageId)) {
            TelephonyManager tm = (TelephonyManager)getAppContext().getSystemService("phone");
            String key = new StringBuilder(String.valueOf(packageId)).append("_").append(tm.getDeviceId()).toString();
            try {
                key = DesUtil.ecbEncryptToHex(key.getBytes("UTF-8"));
            }
            catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }
            String cached = getAppContext().getSharedPreferences("game_data", 0).getString(key, null);
            if (TextUtils.isEmpty(cached)) {
                status = "RO_UNKOWN";
            }
            else {
                status = DesUtil.ecbDecryptToString(DesUtil.fromHex(cached));
            }
        }
        return status;
    }

    public static boolean hasOrderRelation() {
        // True only for a cached "RO_YES", compared case-insensitively; unknown or missing states
        // count as false.
        return "RO_YES".equalsIgnoreCase(GameBilling.readCachedOrderState());
    }

    /**
     * Returns the cached package. Otherwise it finds the first entry whose GH or PT channel id
     * equals chargeConfig's channel id. If none matches, it builds one from the package id and
     * name string resources. Either result is cached.
     */
    private static PackageChannelInfo getCurrentPackage() {
        PackageChannelInfo result = null;
        String id = ResourceHelper.getString("gc_billing_package_id");
        String name = ResourceHelper.getString("gc_billing_package_name");
        if (GameBilling.instance == null) {
            return result;
        }
        else if (GameBilling.instance.currentPackage != null) {
            return GameBilling.instance.currentPackage;
        }
        else {
            if (GameBilling.instance == null || GameBilling.instance.chargeConfig == null) {
                result = null;
            }
            else {
                String s = GameBilling.instance.chargeConfig.getChannelId();
                if (TextUtils.isEmpty((CharSequence)s)) {
                    result = null;
                }
                else if (GameBilling.instance.packages == null || GameBilling.instance.packages.isEmpty()) {
                    result = null;
                }
                else {
                    List packages = GameBilling.instance.packages;
                    Iterator it = packages.iterator();
                    // result holds each candidate in turn and is reset to null when the list runs
                    // out, so a non-matching last entry is never returned.
                    while (true) {
                        if (!it.hasNext()) {
                            result = null;
                            break;
                        }
                        else {
                            result = (PackageChannelInfo)it.next();
                            if (s.equals(result.getChannelIdGh()) || s.equals(result.getChannelIdPt())) {
                                break;
                            }
                            continue;
                        }
                    }
                }
            }
            if (result != null) {
                GameBilling.instance.currentPackage = result;
            }
            else {
                GameBilling.instance.currentPackage = new PackageChannelInfo(id, name);
                result = GameBilling.instance.currentPackage;
            }
            return result;
        }
        
    }

    public static String getPackageId() {
        PackageChannelInfo pkgChannel = getCurrentPackage();
        // Null only when there is no instance; otherwise the matched or resource-based package
        // supplies the id.
        return (pkgChannel == null) ? null : pkgChannel.getPackageId();
    }

    public static String getPackageName() {
        PackageChannelInfo pkgChannel = getCurrentPackage();
        return (pkgChannel == null) ? null : pkgChannel.getPackageName();
    }

    /**
     * Decides whether a pay dialog is posted. isChanged always posts one for a non-empty code. An
     * empty code or a missing instance posts nothing.
     */
    public static void requestCharge(Context context, boolean isChanged, String consumerCode, StatusListener callback) {
        if (GameBilling.instance == null) {
            return;
        }
        else {
            boolean show = false;
            if (GameBilling.instance != null && !TextUtils.isEmpty(consumerCode)) {
                // If the code is already activated, a toast is shown and no dialog. If
                // chargeOngoing is false and the game is packaged, a dialog is shown only when
                // there is no cached relationship and the code differs from billingCode. When
                // chargeOngoing is true or there is no package id, a dialog is shown.
                if (!isChanged) {
                    boolean isFlagSet = isDataFlagSet(consumerCode);
                    if (isFlagSet) {
                        SdkHelper.showToast(getAppContext(), ResourceHelper.getStringId("gc_billing_ok_history"));
                    }
                    else if (!GameBilling.instance.chargeOngoing && !TextUtils.isEmpty(getPackageId())) {
                        boolean hasOrderRealaion = hasOrderRelation();
                        boolean isBlock = !isFlagSet && !hasOrderRealaion && consumerCode.equals(instance.billingCode) ? true : false;
                        if (isFlagSet || hasOrderRealaion || isBlock) {
                            show = false;
                        }
                        else {
                            show = true;
                        }
                    }
                    else
                    {
                        show = true;
                    }
                }
                else
                {
                    show = true;
                }
            }
            if (show)
            {
                if (callback != null)
                {
                    GameBilling.callback = callback;
                }

                // The dialog is posted to the main handler, so this method may be called from any
                // thread.
                getMainHandler().post(new PayDialogTask(context, isChanged, consumerCode));
            }
            return;
        }
    }

    static void requestChargeDirectly(Context context, String consumerCode, StatusListener callback) {
        // Set before delegating so requestCharge skips the package gate; only the activation flag
        // can still stop the dialog. It stays set until resetChargeOngoing.
        instance.chargeOngoing = true;
        requestCharge(context, false, consumerCode, callback);
    }

    /**
     * Any exception from the Unity bridge is printed and swallowed.
     */
    public static void sendToUnity(String method) {
        if (instance != null && !TextUtils.isEmpty(instance.unityObjectName) && !TextUtils.isEmpty(instance.unityMethodName)) {
            try {
                UnityPlayer.UnitySendMessage(instance.unityObjectName, instance.unityMethodName, method);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The stored key is the IMEI, an underscore, the order key and the given name, encrypted to
     * hex. The value is decrypted on read, and a missing entry gives null. It throws when there is
     * no context, instance or chargeConfig. saveFlag builds the key the same way, and the two must
     * stay identical.
     */
    private static String readFlag(String key) {
        if (getAppContext() == null || instance == null || instance.chargeConfig == null) {
            throw new RuntimeException("Cannot find instance or context of billing SDK...");
        }
        String orderKey = instance.chargeConfig.buildOrderKey("");
        key = new StringBuilder(String.valueOf(BillingConstants.imei)).append("_").append(orderKey).append(key).toString();

        try {
            key = DesUtil.ecbEncryptToHex(key.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }

        String flag = getAppContext().getSharedPreferences("game_data", 0).getString(key, null);

        return TextUtils.isEmpty(flag)
            ? null
            : DesUtil.ecbDecryptToString(DesUtil.fromHex(flag));
    }

    /**
     * Same key scheme and preconditions as readFlag. The value is encrypted as well, and commit
     * writes synchronously.
     */
    private static void saveFlag(String key, String flag) {
        if (getAppContext() == null || instance == null || instance.chargeConfig == null) {
            throw new RuntimeException("Cannot find instance or context of billing SDK...");
        }
        String orderKey = instance.chargeConfig.buildOrderKey("");
        key = new StringBuilder(String.valueOf(BillingConstants.imei)).append("_").append(orderKey).append(key).toString();

        try {
            key = DesUtil.ecbEncryptToHex(key.getBytes("UTF-8"));
            flag = DesUtil.ecbEncryptToHex(flag.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        SharedPreferences.Editor ed = getAppContext().getSharedPreferences("game_data", 0).edit();
        ed.putString(key, flag);
        ed.commit();
    }

    public static void setDataFlag(String consumerCode) {
        saveFlag("cmgc_data_flag__" + consumerCode, "");
    }

    /**
     * True only when the decrypted value equals what setDataFlag stores; a missing entry reads as
     * null and gives false.
     */
    public static boolean isDataFlagSet(String consumerCode) {
        boolean flag = false;
        if ("".equalsIgnoreCase(readFlag("cmgc_data_flag__" + consumerCode))) {
            flag = true;
        }
        return flag;
    }

    /**
     * A missing counter starts at "1", otherwise it is incremented ("2" becomes "3"). A
     * non-numeric stored value makes Integer.valueOf throw.
     */
    public static void incrementCounter(String consumerCode) {
        String counter = "" + consumerCode;
        String current = readFlag(counter);
        if (TextUtils.isEmpty(current)) {
            current = "1";
        } else {
            current = new StringBuilder(String.valueOf(Integer.valueOf(current).intValue() + 1)).toString();
        }
        saveFlag(counter, current);
    }

    /**
     * Builds "code:count" pairs joined by '|' for each item that has a stored counter, for example
     * "A:2|B:5" after the trailing bar is dropped. It returns null without a context or items, and
     * an empty string when no counters exist. Each code needs at least three characters for its
     * counter key.
     */
    private static String buildCounterFlags() {
        String flags = null;
        if (getAppContext() != null) {
            List items = instance.chargeItems;
            if (items != null && !items.isEmpty()) {
                StringBuilder sb = new StringBuilder();
                Iterator itemIt = items.iterator();
                while (true) {
                    if (!itemIt.hasNext()) {
                        break;
                    }
                    ConsumerCodeInfo item = (ConsumerCodeInfo)itemIt.next();
                    if (item != null && !TextUtils.isEmpty(item.getConsumerCode())) {
                        String code = item.getConsumerCode();
                        String count = readFlag("counter_flag__" + code.substring(code.length() - 3));
                        if (!TextUtils.isEmpty(count)) {
                            sb.append(SdkHelper.format("{0}:{1}|", new String[]{code, count}));
                        }
                    }
                }
                if (sb.length() > 0) {
                    sb.deleteCharAt(sb.length() - 1);
                }
                flags = sb.toString();
            }
        }
        return flags;
    }

    /**
     * Stores the signature under chargeConfig's order key for orderId, or under "Signature-OF-Key"
     * when that key is empty. A missing instance or chargeConfig raises a NullPointerException,
     * which is printed, and the signature is dropped.
     */
    public static void putSignature(String orderId, String signature) {
        String sigKey = null;
        try {
            if (instance != null) {
                sigKey = instance.chargeConfig.buildOrderKey(orderId);
            }
            if (TextUtils.isEmpty(sigKey)) {
                sigKey = "Signature-OF-Key";
            }
            instance.extraParams.put(sigKey, signature);
        } catch (NullPointerException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Returns true and shows a toast when the same code was accepted less than or equal to 30 000
     * ms ago. Otherwise it records the current time and returns false. Rejected calls do not
     * refresh the time: requests at 0 s, 20 s and 31 s give false, true, false.
     */
    public static boolean checkRecentRequest(String consumerCode) {
        boolean isRequest = false;

        if (instance == null || instance.requestTimes == null) {
            isRequest = false;
        } else {
            Map dates = instance.requestTimes;
            if (dates.containsKey(consumerCode) && System.currentTimeMillis() - (Long)dates.get(consumerCode) <= 30000L) {
                SdkHelper.showToast(getAppContext(), ResourceHelper.getStringId("gc_billing_more_time_error"));
                isRequest = true;
            } else {
                dates.put(consumerCode, System.currentTimeMillis());
                isRequest = false;
            }
        }
        return isRequest;
    }

    /**
     * Drops the recorded time so the next checkRecentRequest for this code passes at once.
     */
    public static void clearRecentRequest(String consumerCode) {
        if (instance == null || instance.requestTimes == null)
        {
            return;
        }
        else if (instance.requestTimes != null && instance.requestTimes.containsKey(consumerCode)) {
            instance.requestTimes.remove(consumerCode);
        }
    }

    public static void openOrPrompt(Context context)
    {
        // Nothing is opened for an activated channel.
        if (isActivated())
        {
            return;
        }
        else
        {
            openUrl(context, "");
            return;
        }
    }

    /**
     * True when extendConfig's special channel string contains the current channel id as a
     * substring. For example, "1001,1002" contains "1002". Both configs must be loaded.
     */
    public static boolean isActivated() {
        boolean flag = false;
        if (instance != null && instance.extendConfig != null && instance.chargeConfig != null)
        {
            String specialChannel = instance.extendConfig.getSpecialChannel();
            if (specialChannel.contains(instance.chargeConfig.getChannelId()))
            {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * Tries a launch intent first. If there is none, it installs GameHall/GH.apk from external
     * storage when that file exists, and falls back to openUrl when storage is not mounted or
     * nothing is found. Any exception also falls back to openUrl.
     */
    public static void openGameHall(Context context)
    {
        if (isActivated())
        {
            return;
        }
        else
        {
            try
            {
                Intent i = SdkHelper.getGameHallIntent(context);
                if (i != null)
                {
                    context.startActivity(i);
                }
                else
                {
                    String status = Environment.getExternalStorageState();
                    if (!"mounted".equals(status))
                    {
                        openUrl(context, "");
                    }
                    else
                    {
                        File file = new File(Environment.getExternalStorageDirectory() + "/GameHall/GH.apk");
                        if (file.exists())
                        {
                            context.startActivity(SdkHelper.buildInstallIntent(file));
                        }
                        else if (SdkHelper.isGameHallInstalled(context))
                        {
                            context.startActivity(SdkHelper.buildInstallIntent(file));
                        }
                        else
                        {
                            openUrl(context, "");
                        }
                    }
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                openUrl(context, "");
            }
            return;
        }
    }

    /**
     * Reports a localized failure when there is no connection or when several networks are active;
     * otherwise the check passes to the stored AppSignature. The parameter shadows the field, so
     * this.listener is the verifier.
     */
    public final void checkNetworkAndQuery(CheckListener listener) {
        if (!SdkHelper.isNetworkConnected(super.appContext))
        {
            String s = getAppContext().getString(ResourceHelper.getStringId("gc_billing_check_network"));
            listener.onCheckFailed(s);
        }
        else if (SdkHelper.hasMultipleNetworks(super.appContext))
        {
            String s2 = getAppContext().getString(ResourceHelper.getStringId("gc_billing_network_multi"));
            listener.onCheckFailed(s2);
        }
        else
        {
            this.listener.verify(listener);
        }
    }

    /**
     * A null context is ignored, and failures such as no activity handling the intent are printed
     * and swallowed.
     */
    private static void openUrl(Context context, String url)
    {
        if (context != null)
        {
            try
            {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                context.startActivity(intent);
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Posts the theme dialog unless SdkHelper reports a block; force overrides that block.
     */
    static void postContextTask(Context context, boolean force)
    {
        if (instance != null && (!SdkHelper.isBlocked() || force))
        {
            getMainHandler().post(new ThemeDialogTask(context));
        }
    }

    /**
     * Clears the maps, cancels the timer, finishes the activity, unregisters the receiver and then
     * clears the context, handler, callback and instance, in that order. An exception part-way
     * leaves instance set, so a later call retries.
     */
    public static void release()
    {
        if (GameBilling.instance == null)
        {
            return;
        }
        else
        {
            GameBilling billing = GameBilling.instance;
            try
            {
                billing.extraParams.clear();
                billing.requestTimes.clear();
                billing.pendingData.clear();
                if (billing.orderTimer != null)
                {
                    billing.orderTimer.cancel();
                    billing.orderTimer = null;
                }
                if (billing.activity != null && !billing.activity.isFinishing())
                {
                    billing.activity.finish();
                }
                if (billing.networkReceiver != null && getAppContext() != null)
                {
                    // Unregistered through the application context because registerNetworkReceiver
                    // registered it there.
                    getAppContext().getApplicationContext().unregisterReceiver(billing.networkReceiver);
                    billing.networkReceiver = null;
                }
                clearAppContext();
                setMainHandler(null);
                callback = null;
                instance = null;
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
            return;
        }
    }

    public static void exitGame()
    {
        GameBilling.release();
        // release runs first so the timer and receiver are cleaned up before the process exits.
        System.exit(0);
    }

    private void registerNetworkReceiver()
    {
        // Registers at most once per instance; the field is cleared again only by release.
        if (super.networkReceiver == null && getAppContext() != null)
        {
            IntentFilter filter= new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
            super.networkReceiver = new NetworkChangeReceiver();
            getAppContext().getApplicationContext().registerReceiver(super.networkReceiver, filter);
        }
    }

    public final void sendStartLog()
    {
        if (GameBilling.instance != null && chargeConfig != null && consumeInfo != null && !this.logSent)
        {
            String log = "";
            try
            {
                // The value order in this array matches the positions the format expects, so
                // adding or moving a field changes the log layout.
                String netWorkType = "" + super.getNetworkType();
                // The WebView is created only to read its user agent string, which is
                // CBC-encrypted before formatting.
                WebView wv = new WebView(getAppContext());
                String userAgent = DesUtil.cbcEncryptToHex(wv.getSettings().getUserAgentString());
                String channelId = chargeConfig.getChannelId();
                String gameName = GameBilling.instance.consumeInfo.getGameName();
                String imei = BillingConstants.imei;
                String imsi = BillingConstants.imsi;
                String resolution = new StringBuilder(String.valueOf(instance.getScreenWidth())).append("_").append(instance.getScreenHeight()).toString();
                String adroidId = getDeviceIdentifier(false);
                String url = chargeConfig.getBuySms();
                String startingFlag = readFlag("starting_flag_");
                String countFlag = buildCounterFlags();
                log = SdkHelper.format("", true, new String[] { imei, imsi, startingFlag, Build.MANUFACTURER, Build.MODEL, Build.VERSION.RELEASE, resolution, netWorkType, userAgent, chargeConfig.getBuyUrl(), channelId, gameName, url, countFlag, adroidId });
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
            // The log is posted even when building it failed, in which case it holds its initial
            // value.
            postLog(log);
        }
    }

    public final void sendChargeLog(String msg)
    {
        if (GameBilling.instance != null && chargeConfig != null && consumeInfo != null)
        {
            String log = "";
            String networkType = "" + super.getNetworkType();
            String imei = BillingConstants.imei;
            String imsi = BillingConstants.imsi;
            String gameName = GameBilling.instance.consumeInfo.getGameName();
            String contentId = chargeConfig.getContentId();
            String channelId = chargeConfig.getChannelId();

            try
            {
                log = SdkHelper.format("", true, new String[] { networkType, imei, imsi, gameName, contentId, channelId, msg });
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
            postLog(log);
        }
    }

    /**
     * Uses, in order, the IMEI through toDeviceId, the Wi-Fi MAC without colons, SdkHelper's
     * fallback id and finally android_id. If all are empty it returns nine '@' characters, and
     * that happens before the shortForm check. An exception returns an empty string.
     */
    public static String getDeviceIdentifier(boolean shortForm)
    {
        String result = "";
        if (getAppContext() == null)
        {
            return result;
        }
        else
        {
            try
            {
                String imei = BillingConstants.imei;
                if (!TextUtils.isEmpty(imei))
                {
                    result = SdkHelper.toDeviceId(imei);
                }
                else
                {
                    WifiManager wm = (WifiManager)getAppContext().getSystemService("wifi");
                    result = wm.getConnectionInfo().getMacAddress();
                    if (!TextUtils.isEmpty(result))
                    {
                        result = result.replace(":", "");
                    }
                    else
                    {
                        result = SdkHelper.getFallbackId();
                        if (TextUtils.isEmpty(result))
                        {
                            result = Settings.Secure.getString(getAppContext().getContentResolver(), "android_id");
                            if (TextUtils.isEmpty(result))
                            {
                                // no identifier could be found at all
                                return "@@@@@@@@@";
                            }
                        }
                    }
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                return "";
            }

            // With shortForm, any identifier longer than nine characters is discarded.
            if (shortForm && result.length() > 9)
            {
                result = "";
            }
            return result;
        }
    }

    private static void postLog(String plaintext)
    {
        try
        {
            // The random suffix makes each request URL different; the body is DES-encrypted and
            // the task sends it asynchronously.
            HttpTask task = new HttpTask(new StringBuilder("http://log.example/charging/log/accessGameLog?random=").append(randomSuffix()).toString());
            task.setMethod("POST");
            // getBytes uses the platform default charset, unlike the UTF-8 used for the stored
            // flags.
            task.setBody(new DesCipher("GameLog").encrypt(plaintext.getBytes()));
            task.setHeader("content-type", "text/html");
            task.start();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Six decimal digits; leading zeros are kept, for example "042917".
     */
    private static String randomSuffix() {
        StringBuffer buf;
        Random random;
      
        random = new Random();
        buf = new StringBuffer();
        for (int index = 0; index < 6; index++)
        {
            buf.append(String.valueOf(random.nextInt(10)));
        }
        return buf.toString();
    }
    public final BillingMarker getOrderInfo() {
       return this.orderInfo;
    }


    public static final GameBilling getInstance() {
       return instance;
    }

    public final OrderInfo getChargeConfig() {
       return this.chargeConfig;
    }

    public final List getChargeItems() {
       return this.chargeItems;
    }

    public final void setListener(AppSignature listener) {
       this.listener = listener;
    }

    public final AppSignature getListener() {
       return this.listener;
    }

    public static StatusListener getCallback() {
       return callback;
    }

    /**
     * Drops the reference without cancelling, so startOrderCheckTimer may create another timer
     * while the old one is still running.
     */
    public final void clearOrderTimer() {
       this.orderTimer = null;
    }

    public final Timer getOrderTimer() {
       return this.orderTimer;
    }

    public static void setActivated(boolean value) {
       activated = value;
    }

    public final boolean isStarted() {
       return this.started;
    }

    public final String getBillingCode() {
       return this.billingCode;
    }

    public final int getRetryCount() {
       return this.retryCount;
    }

    public final void resetChargeOngoing() {
       this.chargeOngoing = false;
    }

    /**
     * Empty keys or values are ignored. The key is stored as given, while takePendingData looks up
     * buildOrderKey(orderId), so callers must pass that built key.
     */
    public static void putPendingData(String key, String value) {
       if(instance != null && !TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
          instance.pendingData.put(key, value);
       }

    }

    /**
     * Returns the stored value once and removes it. Without an instance, chargeConfig or a match,
     * it returns its initial value.
     */
    public static String takePendingData(String orderId) {
       String data = "";
       if(instance != null && instance.chargeConfig != null) {
          String key = instance.chargeConfig.buildOrderKey(orderId);
          if(instance.pendingData.containsKey(key)) {
             data = (String)instance.pendingData.get(key);
             instance.pendingData.remove(key);
          }
       }

       return data;
    }

    public final GameInfo getConsumeInfo() {
       return this.consumeInfo;
    }

    public final ConfigExtend getExtendConfig() {
       return this.extendConfig;
    }

    static {
        activated = false;
        instance = null;
        // Runs at class load, so initialize always has a handler to pass to setMainHandler.
        handler = new MessageHandler();
    }
}
