package cn.cmgame.sdk.accessor;

import cn.cmgame.sdk.field.StringFieldHandler;

/**
 * 字符类型存取器：StringFieldHandler的另一个名字，配置模型的存取器继承它。
 */
public abstract class StringAccessor extends StringFieldHandler {
}
