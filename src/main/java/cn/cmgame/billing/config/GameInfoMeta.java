/*
 * Descriptor for gameinfo whose createModel returns a new, empty GameInfo on each call.
 */
package cn.cmgame.billing.config;

import cn.cmgame.sdk.xml.XmlBinding;
import cn.cmgame.sdk.xml.XmlModel;

final class GameInfoMeta extends XmlBinding {

	GameInfoMeta(Class type, String rootTag) {
		super(type, rootTag);
	}

	@Override
	public final XmlModel createModel() {
		return new GameInfo();
	}
}
