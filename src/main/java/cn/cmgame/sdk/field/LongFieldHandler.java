/*
 * Text handler for long fields: subclasses supply the typed accessors, and this class parses and
 * writes the value as decimal text.
 */
package cn.cmgame.sdk.field;

import cn.cmgame.sdk.xml.XmlModel;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public abstract class LongFieldHandler extends TextFieldHandler {

	public abstract long getValue(XmlModel model);

	public abstract void setValue(XmlModel model, long value);

	@Override
	public final void read(XmlModel model, XmlPullParser parser) throws IOException, XmlPullParserException {
		// parseLong throws NumberFormatException on empty or non-integer text such as "12.5", and
		// setValue is then never called.
		setValue(model, Long.parseLong(parser.nextText()));
	}

	@Override
	public final void readText(XmlModel model, String text) {
		setValue(model, Long.parseLong(text));
	}

	@Override
	public final void write(XmlModel model, XmlSerializer serializer) throws IOException {
		serializer.text(String.valueOf(getValue(model)));
	}
}
