/*
 * Sets and reads the gameCpName field of a GameInfo model; passing any other model type fails the
 * cast.
 */
package cn.cmgame.billing.config;

import cn.cmgame.sdk.field.StringFieldHandler;
import cn.cmgame.sdk.xml.XmlModel;

final class ProductNameAccessor extends StringFieldHandler {

	@Override
	public final void setValue(XmlModel model, String value) {
		((GameInfo) model).gameCpName = value;
	}

	@Override
	public final String getValue(XmlModel model) {
		return ((GameInfo) model).gameCpName;
	}
	
}
