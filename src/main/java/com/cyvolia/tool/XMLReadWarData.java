/*
 * Builds WarData records, each with its level table, from the war setup XML. A War start tag opens
 * a new record whose level array has sumLevel slots. Each Level start tag fills one slot of the
 * record that is currently open. The War end tag appends the finished record to
 * TextureBufferData.warData. The warData field carries the open record between callbacks, so every
 * Level element must come after the start of its War element.
 */
package com.cyvolia.tool;

import com.cyvolia.data.LogData;
import com.cyvolia.data.TextureBufferData;
import com.cyvolia.data.WarData;
import com.cyvolia.data.WarLevelData;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XMLReadWarData extends DefaultHandler {

    public static XMLReadWarData hander_Animation;
    public static String HanderName = "ui/WarSetup.xml";
    private String ELEMENT_1 = "War";
    private String ELEMENT_2 = "Level";

    private int ReadAnimation_type;
    /**
     * Level IDs are 1-based. A Level with ID n is stored at array index n-1.
     */
    private int ReadLevelID;
    

    public static XMLReadWarData getIntance() {
        if (hander_Animation == null) {
            hander_Animation = new XMLReadWarData();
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
    
    /**
     * Set on each War start tag and read by the Level start tags and the War end tag that follow
     * it. It still holds the previous record until the next War start replaces it.
     */
    private WarData warData;
    private WarLevelData warLevelData;

    public void startElement(String namespaceURI, String localName,
            String qName, Attributes atts) throws SAXException {
        if (ELEMENT_1 != null) {
            if (ELEMENT_1.equals(localName)) {
            	ReadAnimation_type = Integer.parseInt(atts.getValue("ID"));
        		warData = new WarData();
        		warData.ID = ReadAnimation_type;
        		warData.PictureMark = Integer.parseInt(atts.getValue("PictureMark"));
        		warData.SumLevel = Integer.parseInt(atts.getValue("sumLevel"));
        		warData.Name = atts.getValue("Name");
        		warData.describe = atts.getValue("describe");
        		// Sized from sumLevel, so a Level ID outside 1..sumLevel throws
        		// ArrayIndexOutOfBoundsException. Slots that no Level element names stay null.
        		warData.levelData = new WarLevelData[warData.SumLevel];
            	
            }
            if (ELEMENT_2.equals(localName)) {
            	ReadLevelID = Integer.parseInt(atts.getValue("ID"));
            	warLevelData = new WarLevelData();
            	warLevelData.ID = ReadLevelID;
            	warLevelData.PictureMark = Integer.parseInt(atts.getValue("PictureMark"));
            	warLevelData.Name = atts.getValue("Name");
            	warLevelData.describe = atts.getValue("describe");
            	// Example: sumLevel="3" makes an array of length 3, and Level ID="3" lands at
            	// index 2. A repeated ID overwrites the earlier level.
            	warData.levelData[ReadLevelID - 1] = warLevelData;
            	
            }
        }
    }

    public void endElement(String namespaceURI, String localName, String qName)
            throws SAXException {
        if (ELEMENT_1.equals(localName)) {
        	// The record is added only when its War element closes, after all of its levels have
        	// been stored.
        	TextureBufferData.warData.add(warData);
        	
        }

    }
}
