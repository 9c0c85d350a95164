package cn.cmgame.sdk.accessor;

import cn.cmgame.sdk.field.ListFieldHandler;

/**
 * 列表类型存取器：ListFieldHandler的另一个名字。
 */
public abstract class ListAccessor extends ListFieldHandler {

	public ListAccessor(Class clazz) {
		super(clazz);
	}
}
