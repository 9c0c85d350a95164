/*
 * Holds purchase settings bound from a resource element and issues the related HTTP requests.
 * createDescriptor maps each XML key to an accessor that writes one package-private field. The
 * static methods build RequestParams and hand them to request objects started with execute();
 * sendSmsCode uses this instance's ids, and SmsCodeRequest later stores the returned charging code
 * under buildOrderKey(pi).
 */
package cn.cmgame.billing.config;

import android.text.TextUtils;
import cn.cmgame.billing.api.RequestParams;
import cn.cmgame.billing.core.GameBilling;
import cn.cmgame.sdk.xml.XmlBinding;
import cn.cmgame.sdk.xml.XmlModel;

/**
 * <pre>
 *
 *  计费资源配置
 *
 * </pre>
 */
public class OrderInfo extends XmlModel {

	String buyUrl;                  // 购买地址
    String buySms;                  // 购买短信号码
	String smsCheckString;          // 短信校验串
	String buySmsCode;              // 购买短信代码

    /**
     * 短信计费参数
     */
    String contentId;
    String channelId;

    String cpId;                    // CP ID

    public static XmlBinding createDescriptor() {

		XmlBinding binding = new OrderInfoDescriptor(OrderInfo.class, "resource");

        binding.getProperties().put("usr-buy-url", new OrderBuyUrlAccessor());
        binding.getProperties().put("usr-buy-sms", new OrderBuySmsAccessor());
        binding.getProperties().put("sms-check-string", new OrderSmsCheckAccessor());
        binding.getProperties().put("usr-buy-smscode", new OrderBuySmsCodeAccessor());
		binding.getProperties().put("usr-tb-cid", new OrderContentIdAccessor());
		binding.getProperties().put("usr-tb-chid", new OrderChannelIdAccessor());
		binding.getProperties().put("usr-tb-cpid", new OrderCpIdAccessor());

		return binding;
	}

	/**
	 * Only non-empty arguments become parameters, as Pi, uAccount and VERICODE.
	 */
	public static void submitPurchase(String url,
                                      String pi,
                                      String number,
                                      String code,
                                      ActionCallback callback) {

		RequestParams params = new RequestParams();

		if (!TextUtils.isEmpty(pi)) {
			params.put("Pi", pi);
		}

		if (!TextUtils.isEmpty(number)) {
            params.put("uAccount", number);
		}

		if (!TextUtils.isEmpty(code)) {
            params.put("VERICODE", code);
        }

        // 号码没有输入，或者号码和验证码都已输入
        if (TextUtils.isEmpty(number) ||
                (!TextUtils.isEmpty(number) && !TextUtils.isEmpty(code))) {

            // Added when no number is given, or when both number and code are; a number with an
            // empty code sends neither, so that call carries only Pi and uAccount.
            params.put("isP", "0");
            params.put("dID", GameBilling.getDeviceIdentifier(false));

        }

        new PurchaseRequest(params, url, callback).execute();
	}

	/**
	 * No parameters are sent; the callback gets fixed OK or failure text, never the response body.
	 */
	public static void queryStaInfo(String url, ResultCallback callback) {
        new StaInfoRequest(url, callback).execute();
	}

    /**
     * pkgId is put as packageId even when null or empty; on success the callback receives the
     * response message text.
     */
    public static void queryPackageInfo(String url, String pkgId, ResultCallback callback) {

        RequestParams params = new RequestParams();
        params.put("packageId", pkgId);

        new PackageInfoRequest(params, url, callback).execute();
    }

    /**
     * A null or empty pi marks a hand-started request: type 1 and no pi parameter; otherwise type
     * 2 with pi included. The reply is not returned here; SmsCodeRequest stores it under
     * buildOrderKey(pi).
     */
    public final void sendSmsCode(String pi) {

        RequestParams params = new RequestParams();

        boolean initByHand = TextUtils.isEmpty(pi);

        params.put("type", initByHand ? "1" : "2");
        params.put("dId", GameBilling.getDeviceIdentifier(false));
        params.put("cpId", this.cpId);
        params.put("contentId", this.contentId);
        params.put("channelId", this.channelId);

        if (!initByHand) {
            params.put("pi", pi);
        }

        new SmsCodeRequest(this, params, pi).execute();
    }

	/**
	 * Joins cpId, contentId, channelId and pi with underscores, null parts becoming the text null:
	 * cpId 7, contentId 9, channelId 3 and pi null give 7_9_3_null. Lookups of pending data must
	 * use the same pi.
	 */
	public final String buildOrderKey(String pi) {
		return new StringBuilder(String.valueOf(cpId)).append("_").append(contentId).append("_").append(channelId)
                .append("_").append(pi).toString();
	}

	public final String getBuyUrl() {
        return buyUrl;
    }

	public final String getBuySms() {
        return buySms;
    }

	public final String getBuySmsCode() {
        return buySmsCode;
    }

	public final String getContentId() {
        return contentId;
    }

	public final String getChannelId() {
        return channelId;
    }

}
