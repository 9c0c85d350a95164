/*
 * Registered as consumercode by ConsumerCodeInfo.createDescriptor; sets and reads that model's
 * consumerCode field, and any other model type fails the cast.
 */
package cn.cmgame.billing.config;

import cn.cmgame.sdk.field.StringFieldHandler;
import cn.cmgame.sdk.xml.XmlModel;

/**
 * 计费代码存取器
 */
final class ConsumerCodeAccessor extends StringFieldHandler {

	@Override
	public final void setValue(XmlModel model, String value) {
		((ConsumerCodeInfo) model).consumerCode = value;
	}

	@Override
	public final String getValue(XmlModel model) {
		return ((ConsumerCodeInfo) model).consumerCode;
	}

}
