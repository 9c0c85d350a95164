/*
 * List response whose descriptor maps both its root tag and the child tag consumercodelist to a
 * handler that fills the package-private list with ConsumerCodeInfo entries.
 */
package cn.cmgame.billing.charge;

import cn.cmgame.billing.config.ConsumerCodeInfo;
import cn.cmgame.sdk.response.ListResponse;
import cn.cmgame.sdk.xml.XmlBinding;

import java.util.List;

public class ConsumerCodeList extends ListResponse {

	public static XmlBinding buildDescriptor() {
		XmlBinding descriptor = new ConsumerCodeListMeta(ConsumerCodeList.class, "consumercodelist");
		descriptor.getProperties().put("consumercodelist", new ConsumerCodeListFieldHandler(ConsumerCodeInfo.class));
		return descriptor;
	}

	/**
	 * 计费点信息列表
	 */
	List consumerCodeList;
}
