/*
 * Base class for XML-serializable models, plus a process-wide registry of bindings keyed by model
 * class and by root name. The static block registers the root binding, then ApiResponse, then
 * ListResponse, because each binding's constructor reads its superclass's registered binding.
 * toXml wraps writeXml, which emits this model's element and recurses into list and nested-model
 * properties.
 */
package cn.cmgame.sdk.xml;

import android.text.TextUtils;

import java.io.IOException;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map.Entry;

import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

public abstract class XmlModel {

	/**
	 * Declared above the static block so both maps exist when it runs.
	 */
	private static HashMap bindingsByClass = new HashMap();
	private static HashMap bindingsByName = new HashMap();
	static {
		register(new RootBinding(XmlModel.class));
		register(cn.cmgame.sdk.response.ApiResponse.createBinding());
		register(cn.cmgame.sdk.response.ListResponse.createListBinding());
	}

	public static void register(XmlBinding binding) {
		// A later binding for the same class or root name replaces the earlier one; RootBinding's
		// null root name keeps it out of the name map.
		bindingsByClass.put(binding.modelClass, binding);
		if (binding.getRootName() != null) {
			bindingsByName.put(binding.getRootName(), binding);
		}
	}

	public static XmlBinding findBinding(Class modelClass) {
		return (XmlBinding) bindingsByClass.get(modelClass);
	}

	public static XmlBinding findBindingByName(String name) {
		if (!TextUtils.isEmpty(name)) {
			// Names are lowercased before lookup while register stores them unchanged, so a match
			// needs a lowercase registered name such as "response".
			name = name.toLowerCase();
		}
		return (XmlBinding) bindingsByName.get(name);
	}

	public final String toXml() {
		String str = null;
		StringWriter writer = new StringWriter();
		try {
			XmlSerializer serializer = XmlPullParserFactory.newInstance()
					.newSerializer();
			serializer.setOutput(writer);
			serializer.startDocument("utf-8", Boolean.valueOf(true));
			writeXml(serializer);
			serializer.endDocument();
			str = writer.toString();
			return str;
		} catch (IOException localIOException) {
			// Either serializer failure leaves the result null.
			return str;
		} catch (XmlPullParserException localXmlPullParserException) {
			return str;
		}

	}

	// Writes this model as an element with one child element per registered property.
	private void writeXml(XmlSerializer serializer) throws IOException {
		// Throws NullPointerException if this model's class has no registered binding.
		XmlBinding modelBinding = findBinding(getClass());
		serializer.startTag("", modelBinding.getRootName());
		// HashMap iteration order is unspecified, so child elements are not written in a fixed
		// order.
		Iterator localIterator = modelBinding.getProperties().entrySet()
				.iterator();
		while (localIterator.hasNext()) {
			Entry localEntry = (Entry) localIterator.next();
			serializer.startTag("", (String) localEntry.getKey());
			cn.cmgame.sdk.field.Descriptor prop = (cn.cmgame.sdk.field.Descriptor) localEntry.getValue();
			if ((prop instanceof cn.cmgame.sdk.field.TextFieldHandler)) {
				((cn.cmgame.sdk.field.TextFieldHandler) prop).write(this, serializer);
			} else if ((prop instanceof cn.cmgame.sdk.field.ListFieldHandler)) {
				cn.cmgame.sdk.field.ListFieldHandler local = (cn.cmgame.sdk.field.ListFieldHandler) prop;
				// Each item becomes its own element inside this property's element; a null list
				// leaves the element empty.
				List localList = local.getValue(this);
				if (localList != null) {
					Iterator ite = localList.iterator();
					while (ite.hasNext()) {
						XmlModel next = (XmlModel) ite.next();
						next.writeXml(serializer);
					}
				}
			} else if ((prop instanceof cn.cmgame.sdk.field.ModelFactory)) {
				cn.cmgame.sdk.field.ModelFactory local = (cn.cmgame.sdk.field.ModelFactory) prop;
				// A null model from the factory, like a descriptor of none of these three kinds,
				// leaves the element empty.
				XmlModel nestedModel = local.createModel();
				if (nestedModel != null)
					nestedModel.writeXml(serializer);
			}

			serializer.endTag("", (String) localEntry.getKey());
		}

		serializer.endTag("", modelBinding.getRootName());
	}
}
