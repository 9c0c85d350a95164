/*
 * Parses the building-expansion XML named in HanderName with SAX, extracting the map layout and
 * plot table for one map type. A Map element whose type matches QueryMapType writes its bounds and
 * initial view into DrawMap's static fields. It also allocates ManageExpanding.PlotData, and the
 * ExpandingPlot elements read while that map is active each fill one row of it. getIntance lazily
 * creates one shared handler, and startDocument resets the read state at the start of each parse.
 */
package com.cyvolia.Manager;

import com.cyvolia.view.DrawMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XMLBuildExpanding extends DefaultHandler {
	public static String HanderName="build/BuildExpanding.xml";
	public static XMLBuildExpanding getIntance(){
		if(hander_Animation==null)
			hander_Animation=new XMLBuildExpanding();
		return hander_Animation;
	}
	public static XMLBuildExpanding hander_Animation;
	
	private String ELEMENT_Map="Map";
	private String ELEMENT_Plot="ExpandingPlot";
	
	private int QueryNumber;
	private int SumPlot;
	/**
	 * Only the Map section with this type is loaded; nothing in this class changes it from 1.
	 */
	private int QueryMapType=1;
	/**
	 * Type of the Map section being read if it matches, else 0; zero turns plot reading off.
	 */
	private int ReadMapType;
	private int PlotNumber;
	private int QueryType;
	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		
	}
	@Override
	public void startDocument() throws SAXException {
		PlotNumber=0;
		ReadMapType=0;
	}
	
	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		if(ELEMENT_Map!=null&&ELEMENT_Map.equals(localName)){
			ReadMapType=Integer.parseInt(attributes.getValue("type"));
			// A non-matching Map also stops plot reading for the elements after it, until a
			// matching Map appears.
			if(ReadMapType!=QueryMapType){
				ReadMapType=0;
			}else {
				// Plot Number is used directly as a row index, so PlotSum 12 gives 13 rows,
				// indices 0 to 12.
				SumPlot=Integer.parseInt(attributes.getValue("PlotSum"))+1;
				DrawMap.start_x=Integer.parseInt(attributes.getValue("MaxPos_x"));
				DrawMap.start_y=Integer.parseInt(attributes.getValue("MaxPos_y"));
				DrawMap.Effective_w=Integer.parseInt(attributes.getValue("MaxWidth"));
				DrawMap.Effective_h=Integer.parseInt(attributes.getValue("MaxHight"));
				DrawMap.InitialPos_x=Integer.parseInt(attributes.getValue("InitialPos_x"));
				DrawMap.InitialPos_y=Integer.parseInt(attributes.getValue("InitialPos_y"));
				DrawMap.InitialPos_w=Integer.parseInt(attributes.getValue("InitialW"));
				DrawMap.InitialPos_h=Integer.parseInt(attributes.getValue("InitialH"));
				// Columns in order are x, y, gold, castle grade and ingot.
				ManageExpanding.PlotData=new int[SumPlot][5];//xpos,ypos,gold,CastleGrade,Ingot
			}
		}
		// ExpandingPlot elements before any matching Map are ignored.
		if(ReadMapType!=0){
			if(ELEMENT_Plot.equals(localName)){
				// A missing or non-numeric attribute makes parseInt throw NumberFormatException
				// out of the handler; a Number above PlotSum throws
				// ArrayIndexOutOfBoundsException.
				PlotNumber=Integer.parseInt(attributes.getValue("Number"));
				ManageExpanding.PlotData[PlotNumber][0]=Integer.parseInt(attributes.getValue("xpos"));
				ManageExpanding.PlotData[PlotNumber][1]=Integer.parseInt(attributes.getValue("ypos"));
				ManageExpanding.PlotData[PlotNumber][2]=Integer.parseInt(attributes.getValue("gold"));
				ManageExpanding.PlotData[PlotNumber][3]=Integer.parseInt(attributes.getValue("CastleGrade"));
				ManageExpanding.PlotData[PlotNumber][4]=Integer.parseInt(attributes.getValue("Ingot"));
			}
		}
	}
	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		
	}

}
