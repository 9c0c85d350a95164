package cn.cmgame.sdk.field;

/**
 * 描述符基类：XmlBinding的属性表中的每个值（文本字段、列表字段、模型工厂）都是它的子类。
 */
public abstract class Descriptor {
}
