/*
 * Text handler for int fields: subclasses supply the typed accessors, and this class parses and
 * writes the value as decimal text.
 */
package cn.cmgame.sdk.field;

import cn.cmgame.sdk.xml.XmlModel;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public abstract class IntFieldHandler extends TextFieldHandler {

	public abstract int getValue(XmlModel model);

	public abstract void setValue(XmlModel model, int value);

	@Override
	public final void read(XmlModel model, XmlPullParser parser) throws IOException, XmlPullParserException {
		// parseInt throws NumberFormatException on empty, non-numeric or out-of-range text such as
		// "2147483648", and setValue is then never called.
		setValue(model, Integer.parseInt(parser.nextText()));
	}

	@Override
	public final void readText(XmlModel model, String text) {
		setValue(model, Integer.parseInt(text));
	}

	@Override
	public final void write(XmlModel model, XmlSerializer serializer) throws IOException {
		serializer.text(String.valueOf(getValue(model)));
	}
}
