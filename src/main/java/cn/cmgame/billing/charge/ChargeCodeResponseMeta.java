/*
 * Descriptor for chargecoderesponse whose createModel supplies a new, empty ChargeCodeResponse on
 * each call.
 */
package cn.cmgame.billing.charge;

import cn.cmgame.sdk.xml.XmlBinding;
import cn.cmgame.sdk.xml.XmlModel;

final class ChargeCodeResponseMeta extends XmlBinding {

	ChargeCodeResponseMeta(Class type, String rootTag) {
		super(type, rootTag);
	}

	@Override
	public final XmlModel createModel() {
		return new ChargeCodeResponse();
	}
}
