/*
 * Registered as usr-tb-cid by OrderInfo.createDescriptor; sets and reads the contentId field, so
 * any other model type fails the cast.
 */
package cn.cmgame.billing.config;

import cn.cmgame.sdk.field.StringFieldHandler;
import cn.cmgame.sdk.xml.XmlModel;

/**
 * 短信计费内容ID
 */
final class OrderContentIdAccessor extends StringFieldHandler {

	@Override
	public final void setValue(XmlModel model, String value) {
		((OrderInfo) model).contentId = value;
	}

	@Override
	public final String getValue(XmlModel model) {
		return ((OrderInfo) model).contentId;
	}

}
