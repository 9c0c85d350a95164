/*
 * GET request that asks a fixed endpoint for a charging code, with parameters built by
 * OrderInfo.sendSmsCode. A ChargeCodeResponse has its code stored through
 * GameBilling.putPendingData under the order's buildOrderKey(piValue); other results are dropped,
 * and failures are only logged.
 */
package cn.cmgame.billing.config;

import cn.cmgame.billing.api.HttpRequest;
import cn.cmgame.billing.api.RequestParams;
import cn.cmgame.billing.charge.ChargeCodeResponse;
import cn.cmgame.billing.core.GameBilling;
import cn.cmgame.sdk.util.SdkUtils;

final class SmsCodeRequest extends HttpRequest {

    final OrderInfo orderInfo;
    private final String piValue;

    SmsCodeRequest(OrderInfo orderInfo, RequestParams params, String piValue) {
        super(params);
        this.orderInfo = orderInfo;
        this.piValue = piValue;
    }

	@Override
	public final String getMethod() {
		return "GET";
	}

	@Override
	public final String getPath() {
		return "";
	}

    @Override
    public final String getUrl() {
        return "http://billing.example/egsb/SMSCharging/sendChargingCode";
    }

    @Override
	public final void onSuccess(Object result) {
        // A null or other-type result stores nothing, so no pending code exists for that key.
        if (result != null &&
                result instanceof ChargeCodeResponse) {
            GameBilling.putPendingData(
                    orderInfo.buildOrderKey(piValue),
                    ((ChargeCodeResponse) result).getChargingCode());
        }
    }

	@Override
	public final void onFailure(String error) {
        SdkUtils.log("GameBilling", error, true);
	}

}
