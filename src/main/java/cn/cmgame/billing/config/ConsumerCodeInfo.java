/*
 * One billing code entry holding a name, a price kept as text and the code itself, filled through
 * the handlers that createDescriptor registers under the consumercode, consumername and price
 * keys.
 */
package cn.cmgame.billing.config;

import cn.cmgame.sdk.xml.XmlBinding;
import cn.cmgame.sdk.xml.XmlModel;

/**
 * 资费计费代码
 */
public class ConsumerCodeInfo extends XmlModel {

	// 资费计费代码资费名称
	String consumerName;
	// 资费计费代码资费价格
	String price;
	// 资费计费代码
	String consumerCode;

	public static XmlBinding createDescriptor() {
		
		XmlBinding binding = new ConsumerCodeDescriptor(ConsumerCodeInfo.class, "consumercodeinfo");
		
		binding.getProperties().put("consumercode", new ConsumerCodeAccessor());
		binding.getProperties().put("consumername", new ConsumerNameAccessor());
		binding.getProperties().put("price", new ConsumerCodeValueHandler());
		
		return binding;
	}

	public final String getConsumerCode() {
        return consumerCode;
    }

	public final String getConsumerName() {
        return consumerName;
    }

	/**
	 * Parses price as a decimal int; null, empty, non-numeric or out-of-range text yields 0, so
	 * "600" gives 600 while "6.00" gives 0.
	 */
	public final int getPriceAsInt() {
		int value = 0;
		try {
			value = Integer.valueOf(this.price);
		} catch (NumberFormatException ignored) {
		}
		return value;
	}
}
