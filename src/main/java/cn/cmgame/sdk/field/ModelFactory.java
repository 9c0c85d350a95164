/*
 * Base for descriptors that build a fresh XmlModel instance through createModel.
 */
package cn.cmgame.sdk.field;

import cn.cmgame.sdk.xml.XmlModel;

/**
 * 基于内置描述符的工厂对象，用于实例化数据模型对象。
 */
public abstract class ModelFactory extends Descriptor {

	private Class type;

	public final Class getType() {
		return type;
	}

	public abstract XmlModel createModel();
}
