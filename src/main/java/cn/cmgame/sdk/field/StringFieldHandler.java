/*
 * String field handler: subclasses provide the accessors, and this class moves text between them
 * and the XML pull parser or serializer.
 */
package cn.cmgame.sdk.field;

import cn.cmgame.sdk.xml.XmlModel;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * 基于内置描述符的字符类型解析器。
 */
public abstract class StringFieldHandler extends TextFieldHandler {

	public abstract String getValue(XmlModel model);

	public abstract void setValue(XmlModel model, String value);

	@Override
	public final void read(XmlModel model, XmlPullParser parser) throws IOException, XmlPullParserException {
		// Unlike readText, text taken from the parser is stored as it is, including the literal
		// "null".
		setValue(model, parser.nextText());
	}

	@Override
	public final void readText(XmlModel model, String text) {
		// 重要：处理后端字段数据为空
		if ("null".equals(text)) {
			setValue(model, "");
		} else {
			setValue(model, text);
		}
	}

	@Override
	public final void write(XmlModel model, XmlSerializer serializer) throws IOException {
		String value = getValue(model);
		// A null field writes no text, which leaves the element empty.
		if (value != null) {
			serializer.text(value);
		}
	}
}
