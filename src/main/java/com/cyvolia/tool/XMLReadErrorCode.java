/*
 * SAX handler for ui/errorcode.xml. Each ErrorCode element becomes an ErrorCode object holding its
 * numeric ID and ClientShowStr text, appended to LogData.ErrorCodeData in document order. Other
 * elements and all text are ignored.
 */
package com.cyvolia.tool;

import com.cyvolia.data.ErrorCode;
import com.cyvolia.data.LogData;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XMLReadErrorCode extends DefaultHandler {
	public static XMLReadErrorCode hander_Animation;
	public static String HanderName = "ui/errorcode.xml";
	private String ELEMENT_Animation = "ErrorCode";
	private int ReadAnimation_type;
	
	public static XMLReadErrorCode getIntance(){
		if(hander_Animation == null)
			hander_Animation = new XMLReadErrorCode();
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
		if(ELEMENT_Animation != null && ELEMENT_Animation.equals(localName)){
			ErrorCode Errorcode = new ErrorCode();
			// A missing or non-numeric ID makes Integer.parseInt throw NumberFormatException and
			// stops the read.
			ReadAnimation_type = Integer.parseInt(attributes.getValue("ID"));
			Errorcode.ErrprCodeID = ReadAnimation_type;
			Errorcode.ClientShowStr = attributes.getValue("ClientShowStr");
			// This handler never clears the list, so parsing the file again appends a second copy
			// of each entry.
			LogData.ErrorCodeData.add(Errorcode);
		}
	}
}
