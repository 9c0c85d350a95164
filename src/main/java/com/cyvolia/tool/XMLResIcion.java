/*
 * Fills TextureBufferData.SkillIconBuffer with texture-coordinate data for the skill icons during
 * a SAX parse of the skill icon XML. An Animation element selects a slot by its type attribute,
 * creates a FloatBufferData there holding the texture name, and records the bitmap width and
 * height. FarmeData elements that follow pass their frame rectangle and that bitmap size to
 * Utils.getRectFloatBuffer and store the resulting buffer in the same slot. ReadAnimation_type and
 * the bitmap size are the state carried from one callback to the next.
 */
package com.cyvolia.tool;

import com.cyvolia.Model.FloatBufferData;
import com.cyvolia.data.TextureBufferData;

import java.nio.FloatBuffer;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XMLResIcion extends DefaultHandler {

    public static XMLResIcion hander_Animation;
    public static String HanderName = "ui/skillicon.xml";
    private String ELEMENT_Animation = "Animation";
    private String ELEMENT_FarmeData = "FarmeData";

    /**
     * The slot of the most recent Animation element. A value of 0 means FarmeData elements are
     * skipped.
     */
    private int ReadAnimation_type;
    private int ReadType;
    private int ReadFrame;
    private int QueryType;
    private int matrixtype;

    private float frame_x;
    private float frame_y;
    private float frame_w;
    private float frame_h;
    /**
     * Taken from the enclosing Animation element and reset to 0 at the start of each document.
     */
    private float bitmap_w,bitmap_h;


    public static XMLResIcion getIntance() {
        if (hander_Animation == null) {
            hander_Animation = new XMLResIcion();
        }
        return hander_Animation;
    }

    public void startDocument() throws SAXException {
        ReadAnimation_type = 0;
        bitmap_w = 0;
        bitmap_h = 0;
    	
        System.out.println("读取skill图标");
    }

    public void characters(char[] ch, int start, int length)
            throws SAXException {
    }

    public void startElement(String namespaceURI, String localName,
            String qName, Attributes atts) throws SAXException {
        if (ELEMENT_Animation != null) {
            if (ELEMENT_Animation.equals(localName)) {
            	ReadAnimation_type = Integer.parseInt(atts.getValue("type"));
            	// The type value indexes the array directly, so it must be a valid index of
            	// SkillIconBuffer. A repeated type replaces the earlier entry with a fresh object.
            	TextureBufferData.SkillIconBuffer[ReadAnimation_type] = new FloatBufferData();
            	TextureBufferData.SkillIconBuffer[ReadAnimation_type].Texname = atts.getValue("name");
                bitmap_w = Float.parseFloat(atts.getValue("width"));
                bitmap_h = Float.parseFloat(atts.getValue("high"));
            }
            // FarmeData elements that come before any Animation, or after one with type 0, are
            // skipped. Slot 0 can therefore hold a name but never a buffer.
            if (ReadAnimation_type != 0&&ELEMENT_FarmeData.equals(localName)) {
            	// The number attribute must fit in a byte (-128..127), or Byte.parseByte throws
            	// NumberFormatException.
            	ReadFrame = Byte.parseByte(atts.getValue("number"));
    			frame_x = Float.parseFloat(atts.getValue("farme_x"));
    			frame_y = Float.parseFloat(atts.getValue("farme_y"));
    			frame_w = Float.parseFloat(atts.getValue("farme_w"));
    			frame_h = Float.parseFloat(atts.getValue("farme_h"));
    			
            	TextureBufferData.SkillIconBuffer[ReadAnimation_type].Tex_w = frame_w;
            	TextureBufferData.SkillIconBuffer[ReadAnimation_type].Tex_h = frame_h;
            	
    			// The frame rectangle and the bitmap size of the enclosing Animation element are
    			// passed together to build the texture buffer.
    			FloatBuffer verbuffer = Utils.getRectFloatBuffer(frame_x, frame_y, frame_w, frame_h, bitmap_w, bitmap_h);/*生成绘图纹理矩阵*/
            	
            	// Each FarmeData overwrites the size and buffer of its slot, so when an Animation
            	// has several frames the last one is kept.
            	TextureBufferData.SkillIconBuffer[ReadAnimation_type].Buffer_normal = verbuffer;
            	
            }

        }
    }

    public void endElement(String namespaceURI, String localName, String qName)
            throws SAXException {

    }
}
