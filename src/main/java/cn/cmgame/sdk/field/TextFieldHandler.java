package cn.cmgame.sdk.field;

import cn.cmgame.sdk.xml.XmlModel;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * 基于内置描述符的字段处理器。用于文本节点
 */
public abstract class TextFieldHandler extends Descriptor {

	/**
	 *
	 * 读取数据模型实例的指定字段的值。
	 * @param model 数据模型对象实例
	 * @param parser XML解析引擎
	 * @throws IOException 输入输出异常
	 * @throws XmlPullParserException XML文档解析异常
	 */
	public abstract void read(XmlModel model, XmlPullParser parser) throws IOException, XmlPullParserException;

	/**
	 * 由文本设置数据模型实例的指定字段的值。
	 */
	public abstract void readText(XmlModel model, String text);

	/**
	 * 将数据模型实例的指定字段的值输出。
	 * @param model 数据模型对象实例
	 * @param serializer XML输出引擎
	 * @throws IOException 输入输出异常
	 */
	public abstract void write(XmlModel model, XmlSerializer serializer) throws IOException;
}
