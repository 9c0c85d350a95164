package cn.cmgame.billing.config;

import cn.cmgame.sdk.xml.XmlBinding;
import cn.cmgame.sdk.xml.XmlModel;

import java.util.List;

public class GameInfo extends XmlModel {

	/**
	 * Registers a handler for each child tag of gameinfo. The keys are XML tag names, and each
	 * tag fills the field of its name.
	 */
	public static XmlBinding buildDescriptor() {
		XmlBinding descriptor = new GameInfoMeta(GameInfo.class, "gameinfo");

		// ConsumerCodeInfo is the element type of the list built from this tag.
		descriptor.getProperties().put("consumercodelist", new ProductsAccessor(ConsumerCodeInfo.class));
		descriptor.getProperties().put("gamename", new GameNameAccessor());
		descriptor.getProperties().put("cpname", new GameIdAccessor());
		descriptor.getProperties().put("gamecpname", new ProductNameAccessor());
		descriptor.getProperties().put("gametype", new ProductIdAccessor());
		descriptor.getProperties().put("customerservicetel", new ChannelCodeAccessor());
		return descriptor;
	}

	/**
	 * 计费点信息列表
	 */
	List consumerCodeList;

	public final List getConsumerCodeList() {
		return consumerCodeList;
	}

	/**
	 * 游戏名
	 */
	String gameName;

	/**
	 * CP名
	 */
	String cpName;

	String gameCpName;

	String gameType;

	/**
	 * 客服电话
	 */
	String customerServiceTel;

	public final String getGameName() {
		return gameName;
	}

	public final String getGameType() {
		return gameType;
	}

	/**
	 * After this call getGameType returns null until the field is set again.
	 */
	public final void clearGameType() {
		gameType = null;
	}

	public final String getCpName() {
		return cpName;
	}
}
