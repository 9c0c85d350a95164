/*
 * String handler that binds the cmccphonefilter tag to ConfigExtend through its setter and getter;
 * other model types fail the cast.
 */
package cn.cmgame.billing.config;

import cn.cmgame.sdk.field.StringFieldHandler;
import cn.cmgame.sdk.xml.XmlModel;

final class CmccPhoneFilterHandler extends StringFieldHandler {
	@Override
	public final void setValue(XmlModel model, String value) {
		((ConfigExtend) model).setCmccPhoneFilter(value);
	}

	@Override
	public final String getValue(XmlModel model) {
		return ((ConfigExtend) model).getCmccPhoneFilter();
	}
}
