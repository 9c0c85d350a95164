/*
 * SAX handler for ui/counterpart.xml that builds one counterpartData per counterpart element. Its
 * attributes set the ID and name and size WarIDData from sumwar. Nested War elements fill that
 * array in order, and the closing tag appends the object to TextureBufferData.counterPartData.
 * pictureIcon elements are stored apart, as texture rectangles keyed by their ID string in
 * counterpartTexVerData. warData and count carry from one element to the next, so War entries must
 * sit inside a counterpart.
 */
package com.cyvolia.tool;

import com.cyvolia.Display.RenderTexVertexData;
import com.cyvolia.data.LogData;
import com.cyvolia.data.MediaData;
import com.cyvolia.data.TextureBufferData;
import com.cyvolia.data.counterpartData;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XMLReadCounterpartData extends DefaultHandler{
	public static XMLReadCounterpartData hander_Animation;
	public static String HanderName = "ui/counterpart.xml";
	private String ELEMENT_1 = "counterpart";
	private String ELEMENT_2 = "War";
	private String ELEMENT_3 = "pictureIcon";
	private int ReadAnimation_type;
	private int ReadLevelID;
	/**
	 * Next free slot in WarIDData. More War children than sumwar run past the array and throw
	 * ArrayIndexOutOfBoundsException.
	 */
	private int count;
	private String id;
	private counterpartData warData;
	
	public static XMLReadCounterpartData getIntance(){
		if(hander_Animation == null)
			hander_Animation = new XMLReadCounterpartData();
		return hander_Animation;
	}
	
	@Override
	public void startDocument() throws SAXException {
		ReadAnimation_type = 0;
		LogData.PrintLog("读取小贴士", 0);
	}
	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {}
	
	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		if(ELEMENT_1.equals(localName)){
			// Appends the object created at the matching opening tag, after all its War entries
			// are filled.
			TextureBufferData.counterPartData.add(warData);
		}
	}
	
	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		if(ELEMENT_1 != null){
		if(ELEMENT_1.equals(localName)){
			ReadAnimation_type = Integer.parseInt(attributes.getValue("ID"));
			warData = new counterpartData();
			warData.ID = ReadAnimation_type;
			warData.SumWar = Integer.parseInt(attributes.getValue("sumwar"));
			warData.Name = attributes.getValue("name");
			warData.WarIDData = new int[warData.SumWar];
			// Reset for each counterpart, so every array fills from index 0.
			count = 0;
		}
		if(ELEMENT_2.equals(localName)){
			warData.WarIDData[count] = Integer.parseInt(attributes.getValue("ID"));
			count+=1;
		}
		if(ELEMENT_3.equals(localName)){
			// Created with zero values, then given x, y, w and h from the attributes.
			RenderTexVertexData verData = MediaData.CreateTexVerTexData(0,0,0,0,null);
			id = attributes.getValue("ID");
			verData.mTex_x=(Integer.parseInt(attributes.getValue("x")));
			verData.mTex_y=(Integer.parseInt(attributes.getValue("y")));
			verData.mTex_w=(Integer.parseInt(attributes.getValue("w")));
			verData.mTex_h=(Integer.parseInt(attributes.getValue("h")));
			TextureBufferData.counterpartTexVerData.put(id, verData);
		}
		}
	}
}
