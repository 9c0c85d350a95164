/*
 * Loads the tip entries from the tips XML into the shared TextureBufferData.TipsData list while a
 * SAX parser walks the file. getIntance hands out one shared handler. startDocument resets the
 * handler and logs. startElement does all the work: the TipsDatas element supplies the tip count,
 * and each tipsData element becomes one TipsData. Text content and end tags are ignored.
 */
package com.cyvolia.tool;

import com.cyvolia.data.LogData;
import com.cyvolia.data.TextureBufferData;
import com.cyvolia.data.TipsData;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XMLReadTipsData extends DefaultHandler {

    public static XMLReadTipsData hander_Animation;
    public static String HanderName = "ui/tips.xml";
	/**
	 * Static, so it keeps the sum value from the most recent parse until the next TipsDatas
	 * element overwrites it.
	 */
	public static int TipsNumber;
    
    private String ELEMENT_Parities = "tipsData";
    private String ELEMENT = "TipsDatas";

    private int ReadAnimation_type;

    public static XMLReadTipsData getIntance() {
        if (hander_Animation == null) {
            hander_Animation = new XMLReadTipsData();
        }
        return hander_Animation;
    }

    public void startDocument() throws SAXException {
        ReadAnimation_type = 0;
        LogData.PrintLog("读取小贴士", 0);
    }

    public void characters(char[] ch, int start, int length)
            throws SAXException {
    }

    public void startElement(String namespaceURI, String localName,
            String qName, Attributes atts) throws SAXException {
        if (ELEMENT_Parities != null) {
            if (ELEMENT.equals(localName)) {
            	// A missing sum attribute gives getValue null, and Integer.parseInt(null) throws
            	// NumberFormatException, which stops the parse.
            	TipsNumber = Integer.parseInt(atts.getValue("sum"));
            }
            if (ELEMENT_Parities.equals(localName)) {
        		TipsData tips = new TipsData();
            	tips.TipsID = Integer.parseInt(atts.getValue("type"));
            	tips.ClientShowStr = atts.getValue("content");
            	// Entries are only appended. Nothing here clears the list, so parsing the file
            	// again adds a second copy of every tip.
            	TextureBufferData.TipsData.add(tips);
            }
        }
    }

    public void endElement(String namespaceURI, String localName, String qName)
            throws SAXException {

    }
}
