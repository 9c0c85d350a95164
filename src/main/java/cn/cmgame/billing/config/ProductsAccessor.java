/*
 * List handler that stores and returns GameInfo's consumerCodeList reference directly; the class
 * given to the constructor is passed on to ListFieldHandler.
 */
package cn.cmgame.billing.config;

import cn.cmgame.sdk.field.ListFieldHandler;
import cn.cmgame.sdk.xml.XmlModel;
import java.util.List;

/**
 * 产品列表存取器
 */
final class ProductsAccessor extends ListFieldHandler {

	ProductsAccessor(Class descriptor) {
		super(descriptor);
	}

	@Override
	public final void setValue(XmlModel model, List value) {
		((GameInfo) model).consumerCodeList = value;

	}

	@Override
	public final List getValue(XmlModel model) {
		return ((GameInfo) model).consumerCodeList;
	}
	
}
