/*
 * Text handler for boolean fields: subclasses supply the typed accessors, and this class parses
 * and writes the value through the pull parser or serializer.
 */
package cn.cmgame.sdk.field;

import cn.cmgame.sdk.xml.XmlModel;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public abstract class BooleanFieldHandler extends TextFieldHandler {

	public abstract boolean getValue(XmlModel model);

	public abstract void setValue(XmlModel model, boolean value);

	@Override
	public final void read(XmlModel model, XmlPullParser parser) throws IOException, XmlPullParserException {
		// parseBoolean gives true only for "true" in any letter case; "1", "yes", empty text or
		// null all give false.
		setValue(model, Boolean.parseBoolean(parser.nextText()));
	}

	@Override
	public final void readText(XmlModel model, String text) {
		setValue(model, Boolean.parseBoolean(text));
	}

	@Override
	public final void write(XmlModel model, XmlSerializer serializer) throws IOException {
		serializer.text(String.valueOf(getValue(model)));
	}
}
