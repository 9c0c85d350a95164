/*
 * Moves chargingcode text into and out of a ChargeCodeResponse; any other model type fails with a
 * ClassCastException.
 */
package cn.cmgame.billing.charge;

import cn.cmgame.sdk.field.StringFieldHandler;
import cn.cmgame.sdk.xml.XmlModel;

final class ChargingCodeHandler extends StringFieldHandler {
	@Override
	public final void setValue(XmlModel model, String value) {
		((ChargeCodeResponse) model).setChargingCode(value);
	}

	@Override
	public final String getValue(XmlModel model) {
		return ((ChargeCodeResponse) model).getChargingCode();
	}
}
