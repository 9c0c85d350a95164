/*
 * List handler that sets and returns the ConsumerCodeList list field directly and keeps the
 * element class given by the descriptor; other model types fail the cast.
 */
package cn.cmgame.billing.charge;

import cn.cmgame.sdk.field.ListFieldHandler;
import cn.cmgame.sdk.xml.XmlModel;

import java.util.List;

final class ConsumerCodeListFieldHandler extends ListFieldHandler {

	ConsumerCodeListFieldHandler(Class clazz) {
		super(clazz);
	}

	@Override
	public final void setValue(XmlModel model, List data) {
		((ConsumerCodeList) model).consumerCodeList = data;
	}

	@Override
	public final List getValue(XmlModel model) {
		return ((ConsumerCodeList) model).consumerCodeList;
	}
}
