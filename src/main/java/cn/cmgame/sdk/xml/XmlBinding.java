/*
 * Maps one XmlModel subclass to XML through its class, its root element name and a map from
 * property name to descriptor. Construction copies the ancestors' properties, so each ancestor's
 * binding must already be registered.
 */
package cn.cmgame.sdk.xml;

import java.util.HashMap;
import java.util.Iterator;

public abstract class XmlBinding {

	public Class modelClass;
	private HashMap properties;
	private String rootName;


	// Copies the properties registered for every superclass up to XmlModel.
	private void inheritProperties(Class modelType) {
		if (modelType != XmlModel.class) {
			Class localClass = modelType.getSuperclass();
			// Recursing before copying brings in the farthest ancestor first, so nearer ancestors
			// overwrite any shared keys.
			inheritProperties(localClass);
			// An unregistered superclass yields null here, and reading its properties then throws
			// NullPointerException.
			XmlBinding localXmlBinding = XmlModel.findBinding(localClass);
			Iterator localIterator = localXmlBinding.properties.keySet()
					.iterator();
			while (localIterator.hasNext()) {
				String key = (String) localIterator.next();
				this.properties.put(key,
						(cn.cmgame.sdk.field.Descriptor) localXmlBinding.properties.get(key));
			}

		}
	}
	public XmlBinding(Class modelClass, String rootName) {
		this.modelClass = modelClass;
		this.rootName = rootName;
		this.properties = new HashMap();
		inheritProperties(modelClass);
	}

	public final HashMap getProperties() {
		return this.properties;
	}

	public final String getRootName() {
		return this.rootName;
	}


	public abstract XmlModel createModel();
}
