/*
 * SAX handler that looks for the EquipSet element whose ID equals the SuitId of the EquipSuitData
 * given through SetHanderSkillData. It uses the same match-by-ID marker as the goods reader.
 */
package com.cyvolia.GoodsEquipment;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 读取套装XML文件
 */
public class XMLReadGoodsSuitData extends DefaultHandler {
	/** * 节点属性 创建XML管理类**/
	public static XMLReadGoodsSuitData hander_Animation;
	/**XML文件名**/
	public static String HanderName = "troop/EquipSetSetup.xml";
	/**装备数据**/
	private int ReadSuit_type,ReadSuitAttriId;
	private EquipSuitData Suitdata;
	private GoodsEffectData goodsEData;
	private String
	ELEMENT_Animation = "EquipSet",
	ELEMENT_FarmeData = "Effect";
	//单例模式 创建此类
	public static XMLReadGoodsSuitData getIntance() {
		if (hander_Animation == null)
			hander_Animation = new XMLReadGoodsSuitData();
		return hander_Animation;
	}
	public void SetHanderSkillData(EquipSuitData goodsData) {
		Suitdata = goodsData;
	}
	public void startDocument() throws SAXException {
		ReadSuit_type = 0;
	}
	public void characters(char[] ch, int start, int length)
			throws SAXException {
	}
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		if (ELEMENT_Animation != null && ELEMENT_Animation.equals(localName)) {
			ReadSuit_type=Integer.parseInt(attributes.getValue("ID"));
			// Only the matching set keeps a non-zero marker, and only its Effect elements have
			// their AttributeID read into ReadSuitAttriId.
			if(ReadSuit_type!= Suitdata.SuitId){
				ReadSuit_type = 0;
			}else{
				Suitdata.SuitId =ReadSuit_type;
			}
		}
		if (ReadSuit_type!=0&&ELEMENT_FarmeData.equals(localName)) {
				ReadSuitAttriId = Integer.parseInt(attributes.getValue("AttributeID"));
		}
	}
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		// The marker is not cleared here; the next EquipSet element checks its ID again.
		if (ReadSuit_type!=0) {
			endDocument();
		}
	}
}
