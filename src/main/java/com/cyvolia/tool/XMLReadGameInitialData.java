/*
 * SAX handler for build/GameInitial.xml that copies game constants from attributes into static
 * fields of finalData. GameInitialData gives production and protection settings, Parities gives
 * five exchange values, ProtectGrade gives the protect grade, and ConsumeShoe gives the shoe
 * costs. Elements are matched by name on their opening tag, and text and closing tags are ignored.
 * If an element appears twice, the later one overwrites the earlier values.
 */
package com.cyvolia.tool;

import com.cyvolia.data.finalData;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XMLReadGameInitialData extends DefaultHandler {
	public static XMLReadGameInitialData hander_Animation;
	public static String HanderName = "build/GameInitial.xml";
	private String ELEMENT_Parities = "Parities";
	private String ELEMENT_ProtectGrade = "ProtectGrade";
	private String ELEMENT_GameInitialData = "GameInitialData";
	private String ELEMENT_ConsumeShoe = "ConsumeShoe";
	private int ReadAnimation_type;
	
	public static XMLReadGameInitialData getIntance(){
		if(hander_Animation == null)
			hander_Animation = new XMLReadGameInitialData();
		return hander_Animation;
	}
	
	@Override
	public void startDocument() throws SAXException {
		ReadAnimation_type = 0;
		System.out.println("读取错误码");
	}
	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {}
	
	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {}
	
	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		if(ELEMENT_Parities != null){
			if(ELEMENT_GameInitialData.equals(localName)){
				// Output bounds and timer are parsed as integers, and unit output and grade value
				// as floats. A missing integer attribute throws NumberFormatException, and a
				// missing float attribute throws NullPointerException.
				finalData.PlunderPeotectTimer = Integer.parseInt(attributes.getValue("PlunderPeotectTimer"));
				finalData.Production_MAX_Output = Integer.parseInt(attributes.getValue("Production_MAX_Output"));
				finalData.Production_MIN_Output = Integer.parseInt(attributes.getValue("Production_MIN_Output"));
				finalData.Production_Unit_OutPut = Float.parseFloat(attributes.getValue("Production_Unit_OutPut"));
				finalData.Production_Grade_Valuse = Float.parseFloat(attributes.getValue("Production_Grade_Valuse"));
			}
			if(ELEMENT_Parities.equals(localName)){
				// Positions are fixed: 0 gold, 1 wood, 2 crystal, 3 food, 4 energy. Code that
				// reads ParitiesValuse must use the same order.
				finalData.ParitiesValuse[0] = Float.parseFloat(attributes.getValue("gold"));
				finalData.ParitiesValuse[1] = Float.parseFloat(attributes.getValue("wood"));
				finalData.ParitiesValuse[2] = Float.parseFloat(attributes.getValue("crystal"));
				finalData.ParitiesValuse[3] = Float.parseFloat(attributes.getValue("food"));
				finalData.ParitiesValuse[4] = Float.parseFloat(attributes.getValue("energy"));
			}
			if(ELEMENT_ProtectGrade.equals(localName)){
				finalData.ProtectGrade = Integer.parseInt(attributes.getValue("grade"));
			}
			if(ELEMENT_ConsumeShoe.equals(localName)){
				// Attribute names differ from the field names (occupy, Lottly_gu), so the XML and
				// this mapping must be changed together.
				finalData.Shose_OccupyExtra = Integer.parseInt(attributes.getValue("occupy"));
				finalData.Shoe_OnceLottery = Integer.parseInt(attributes.getValue("Shoe_OnceLottery"));
				finalData.LOTTLY_GU = Integer.parseInt(attributes.getValue("Lottly_gu"));
			}
		}
	}
}
