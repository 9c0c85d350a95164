/*
 * Registered as consumername by ConsumerCodeInfo.createDescriptor; sets and reads that model's
 * consumerName field, and any other model type fails the cast.
 */
package cn.cmgame.billing.config;

import cn.cmgame.sdk.field.StringFieldHandler;
import cn.cmgame.sdk.xml.XmlModel;

/**
 * 计费名称存取器
 */
final class ConsumerNameAccessor extends StringFieldHandler {

	@Override
	public final void setValue(XmlModel model, String value) {
		((ConsumerCodeInfo) model).consumerName = value;
	}

	@Override
	public final String getValue(XmlModel model) {
		return ((ConsumerCodeInfo) model).consumerName;
	}

}
