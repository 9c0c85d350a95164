/*
 * Binding for XmlModel itself: it has no root name and no model to create.
 */
package cn.cmgame.sdk.xml;

final class RootBinding extends XmlBinding {
	RootBinding(Class modelClass) {
		super(modelClass, null);
	}

	@Override
	public final XmlModel createModel() {
		return null;
	}
}
