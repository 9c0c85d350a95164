/*
 * Response model holding one charging code string; its descriptor binds the chargecoderesponse
 * root tag and the chargingcode child tag to that field.
 */
package cn.cmgame.billing.charge;

import cn.cmgame.sdk.response.ApiResponse;
import cn.cmgame.sdk.xml.XmlBinding;

public class ChargeCodeResponse extends ApiResponse {

	public static XmlBinding buildDescriptor() {
		XmlBinding descriptor = new ChargeCodeResponseMeta(ChargeCodeResponse.class, "chargecoderesponse");
		descriptor.getProperties().put("chargingcode", new ChargingCodeHandler());
		return descriptor;
	}

	private String chargingCode;

	public final String getChargingCode() {
		return chargingCode;
	}

	public final void setChargingCode(String code) {
		this.chargingCode = code;
	}
}
