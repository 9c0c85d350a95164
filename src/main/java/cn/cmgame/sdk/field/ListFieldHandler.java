/*
 * Base for list fields: it keeps the element class the owning descriptor passes in, and subclasses
 * get and set the list.
 */
package cn.cmgame.sdk.field;

import cn.cmgame.sdk.xml.XmlModel;

import java.util.List;

/**
 * 列表类型字段的访问对象。
 */
public abstract class ListFieldHandler extends Descriptor {

	private Class type;

	public ListFieldHandler(Class clazz) {
		this.type = clazz;
	}

	public final Class getType() {
		return this.type;
	}

	public abstract List getValue(XmlModel model);

	public abstract void setValue(XmlModel model, List list);
}
