/*
 * SAX handler that fills in a single GoodsData from the goods setup XML. The caller first passes
 * the target through SetHanderSkillData with its GoodsID already set. During the parse only the
 * Goods element with a matching ID is copied into it, and each GoodsExAttr element becomes a
 * GoodsEffectData added to the item.
 */
package com.cyvolia.GoodsEquipment;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 读取物品XML文件
 */
public class XMLReadGoodsData extends DefaultHandler {
	/** * 节点属性 创建XML管理类**/
	public static XMLReadGoodsData hander_Animation;
	/**XML文件名**/
	public static String HanderName = "troop/GoodsSetup.xml";
	/**装备数据**/
	private int ReadGoods_type,ReadGoodsAttriId;
	private GoodsData goodsdata;
	private GoodsEffectData goodsEData;
	private String
	ELEMENT_Animation = "Goods",
	ELEMENT_FarmeData = "GoodsExAttr";
	//单例模式 创建此类
	public static XMLReadGoodsData getIntance() {
		if (hander_Animation == null)
			hander_Animation = new XMLReadGoodsData();
		return hander_Animation;
	}
	public void SetHanderSkillData(GoodsData goodsData) {
		goodsdata = goodsData;
	}
	public void startDocument() throws SAXException {
		// Nothing counts as matched until a Goods element with the target ID is seen.
		ReadGoods_type = 0;
	}
	public void characters(char[] ch, int start, int length)
			throws SAXException {
	}
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		if (ELEMENT_Animation != null && ELEMENT_Animation.equals(localName)) {
			ReadGoods_type=Integer.parseInt(attributes.getValue("ID"));
			// A Goods element with a different ID sets the marker back to 0, so its GoodsExAttr
			// children are skipped.
			if(ReadGoods_type!=goodsdata.GoodsID){
				ReadGoods_type = 0;
			}else{
				goodsdata.GoodsID =ReadGoods_type;
				goodsdata.GoodsKinds = Integer.parseInt(attributes.getValue("Type"));
				goodsdata.GoodsIcon =  Integer.parseInt(attributes.getValue("PicName"));
				goodsdata.GoodsPrice =Integer.parseInt(attributes.getValue("Price"));
				goodsdata.GoodsName =attributes.getValue("ShowName");
				goodsdata.GoodsDescribe =attributes.getValue("Dec");
			}
		}
		// Each attribute element becomes a new GoodsEffectData, so attributes build up on the item
		// in document order.
		if (ReadGoods_type!=0&&ELEMENT_FarmeData.equals(localName)) {
				ReadGoodsAttriId = Integer.parseInt(attributes.getValue("AttributeID"));
				goodsEData = new GoodsEffectData();
				goodsEData.AttributeID =  ReadGoodsAttriId;
				goodsEData.AttrValue1 = Float.parseFloat(attributes.getValue("AttrValue1"));
				goodsEData.AttrValue2= Float.parseFloat(attributes.getValue("AttrValue2"));
				goodsEData.Visible= Integer.parseInt(attributes.getValue("Visible"));
				goodsdata.AddGoodsExAttr(goodsEData);
		}
	}
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		// endDocument here is the inherited DefaultHandler method, and the marker stays set until
		// the next Goods element checks its ID again.
		if (ReadGoods_type!=0) {
			endDocument();
		}
	}
}
