/*
 * Sets and reads the gameName field of a GameInfo model; passing any other model type fails the
 * cast.
 */
package cn.cmgame.billing.config;

import cn.cmgame.sdk.field.StringFieldHandler;
import cn.cmgame.sdk.xml.XmlModel;

/**
 * 游戏名称存取器
 */
final class GameNameAccessor extends StringFieldHandler {

	@Override
	public final void setValue(XmlModel model, String value) {
		((GameInfo) model).gameName = value;
	}

	@Override
	public final String getValue(XmlModel model) {
		return ((GameInfo) model).gameName;
	}
	
}
