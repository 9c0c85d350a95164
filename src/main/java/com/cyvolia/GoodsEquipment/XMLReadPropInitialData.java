/*
 * Parses the goods setup XML with SAX into GoodsData records. Each Goods element opens a record
 * from its attributes. Each GoodsExAttr that follows adds a GoodsEffectData to that open record.
 * The closing Goods tag then appends the record to TextureBufferData.GamePropXML. The open record
 * and the type guard are fields carried between callbacks, so elements must arrive in document
 * order.
 */
package com.cyvolia.GoodsEquipment;

import com.cyvolia.data.TextureBufferData;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XMLReadPropInitialData extends DefaultHandler{

	public static XMLReadPropInitialData hander_Animation;

	public static String HanderName = "troop/GoodsSetup.xml";




	private int ReadGoods_type;

	private int ReadGoodsAttriId;

	private GoodsData goodsdata;
	private GoodsEffectData goodsEData;

	private String ELEMENT_Animation = "Goods";

	private String ELEMENT_FarmeData = "GoodsExAttr";

	
	

	

	/**
	 * Creates the shared handler on the first call and returns that same object afterwards. Its
	 * fields persist between parses, so startDocument resets the guard.
	 */
	public static XMLReadPropInitialData getIntance() {
		if (hander_Animation == null) {
			hander_Animation = new XMLReadPropInitialData();
		}
		return hander_Animation;
	}





	public void startDocument() throws SAXException {
		ReadGoods_type = 0;

	}

	public void characters(char ch[], int start, int length)
			throws SAXException {


	}

	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		if (ELEMENT_Animation != null && ELEMENT_Animation.equals(localName)) {

			// Numeric attributes go through Integer.parseInt, so a missing or non-numeric ID,
			// Type, PicName or Price throws NumberFormatException and stops the parse.
			ReadGoods_type = Integer.parseInt(attributes.getValue("ID"));
			goodsdata = new GoodsData();
			goodsdata.GoodsID = ReadGoods_type;
			
			goodsdata.GoodsKinds = Integer.parseInt(attributes.getValue("Type"));
			
			goodsdata.GoodsIcon = Integer.parseInt(attributes.getValue("PicName"));
			goodsdata.GoodsPrice = Integer.parseInt(attributes.getValue("Price"));
			
			goodsdata.GoodsName = (attributes.getValue("ShowName"));
			
			goodsdata.GoodsDescribe = (attributes.getValue("Dec"));
			
		

		}
		// The guard holds the last Goods ID read and stays 0 until a Goods element is seen. A
		// Goods whose ID is 0 also keeps it closed, so that record's GoodsExAttr children are
		// skipped.
		if (ReadGoods_type != 0) {
			if (ELEMENT_FarmeData.equals(localName)) {
				
				
				ReadGoodsAttriId = Integer.parseInt(attributes.getValue("AttributeID"));
				goodsEData = new GoodsEffectData();
				goodsEData.AttributeID = ReadGoodsAttriId;
				goodsEData.AttrValue1 = Float.parseFloat(attributes.getValue("AttrValue1"));
				goodsEData.AttrValue2 = Float.parseFloat(attributes.getValue("AttrValue2"));
				
				goodsEData.Visible = Integer.parseInt(attributes.getValue("Visible"));
				
				goodsdata.AddGoodsExAttr(goodsEData);
				
			
			}
		}
	}

	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		if (ELEMENT_Animation.equals(localName)) {
			TextureBufferData.GamePropXML.add(goodsdata);
		}
	}
}
