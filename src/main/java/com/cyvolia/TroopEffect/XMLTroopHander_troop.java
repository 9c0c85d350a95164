/*
 * Builds troop animation data from XML attributes through SAX callbacks. Each TroopType element
 * opens a TroopAnimationResData, each Animation inside it fills one ResourseData slot, and each
 * FarmeData fills one frame of the most recent Animation, using that Animation's bitmap size and
 * offset, so frames must follow their Animation. On closing a TroopType, type 100 becomes the
 * shared TroopAnimation.RoleEffectData and any other type is appended to
 * TextureBufferData.troopAnimationData.
 */
package com.cyvolia.TroopEffect;

import com.cyvolia.Model.AnimationResourseData;
import com.cyvolia.Model.FrameData;
import com.cyvolia.Troop.TroopAnimationResData;
import com.cyvolia.data.TextureBufferData;
import com.cyvolia.tool.Utils;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XMLTroopHander_troop extends DefaultHandler {

	public static XMLTroopHander_troop hander_troop;
	/**
	 * Lazily creates and then reuses one handler, whose fields carry parse state between
	 * callbacks.
	 */
	public static XMLTroopHander_troop getIntance() {
		if(hander_troop==null){
			hander_troop = new XMLTroopHander_troop();
		}
		return hander_troop;
	}
	public static String HanderName = "troop/TroopAnimationResourse.xml";
	
	
	private String ELEMENT_TroopKind = "TroopType";
	
	private TroopAnimationResData ResData;
	/**
	 * Type of the troop being read; 0 means outside any TroopType, and Animation and FarmeData
	 * elements there are ignored.
	 */
	private byte ReadTroop_type;
	private int troop_type;

	
	private String ELEMENT_Animation = "Animation";
	private AnimationResourseData animationData;
	private byte ReadAnimation_type;
	private float vector_x;
	private float vector_y;
	private float bitmap_w;
	private float bitmap_h;
	private String ReadName;
	
	
	private String ELEMENT_FarmeData = "FarmeData";
	private byte ReadFrame;
	private float frame_x;
	private float frame_y;
	private float frame_w;
	private float frame_h;
	private float v_x;
	private float v_y;
	
	// 开始读取xml时调用此函数
	public void startDocument() throws SAXException {
		// Resetting to 0 makes any element before the first TroopType ignored.
		ReadTroop_type = 0;
		bitmap_w = 0;
		bitmap_h = 0;
	}

	/**
	 * All data comes from attributes, so text content is dropped.
	 */
	public void characters(char[] ch, int start, int length)
			throws SAXException {
	}

	// 读取节点开始是调用函数
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {

		if (ELEMENT_TroopKind != null && ELEMENT_TroopKind.equals(localName)) {
			// Byte.parseByte limits type to -128..127; a troop typed 0 reads like no troop, so its
			// children are skipped and it is never stored.
			ReadTroop_type = Byte.parseByte(attributes.getValue("type"));
			ResData = new TroopAnimationResData();
			ResData.Type = ReadTroop_type;
			ResData.AnimationN = Integer.parseInt(attributes.getValue("amount"));
			ResData.Name = attributes.getValue("troopname");
			ResData.Vector_x = Float.parseFloat(attributes.getValue("vector_x"));
			ResData.Vector_y = Float.parseFloat(attributes.getValue("vector_y"));
			ResData.Attack_x = Float.parseFloat(attributes.getValue("attack_x"));
			ResData.Attack_y = Float.parseFloat(attributes.getValue("attack_y"));
			ResData.Hurt_x = Float.parseFloat(attributes.getValue("hurt_x"));
			ResData.Hurt_y = Float.parseFloat(attributes.getValue("hurt_y"));
			ResData.Rank_x = Float.parseFloat(attributes.getValue("rank_x"));
			ResData.Rank_y = Float.parseFloat(attributes.getValue("rank_y"));
			ResData.ResourseData = new AnimationResourseData [ResData.AnimationN];
		}
		if (ReadTroop_type != 0 && ELEMENT_Animation.equals(localName)) {
			ReadAnimation_type = Byte.parseByte(attributes.getValue("type"));
			animationData = new AnimationResourseData ();
			// These use Integer.parseInt, so "10" is accepted but "10.5" throws
			// NumberFormatException, unlike the float fields.
			vector_x = Integer.parseInt(attributes.getValue("vector_x"));
			vector_y = Integer.parseInt(attributes.getValue("vector_y"));
			bitmap_w = Float.parseFloat(attributes.getValue("width"));
			bitmap_h = Float.parseFloat(attributes.getValue("high"));
			ReadName = attributes.getValue("name");

			animationData.AnimationTex = ReadName;
			animationData.Animation_type = ReadAnimation_type;
			animationData.width = bitmap_w;
			animationData.high = bitmap_h;
			animationData.sumFrame = Byte.parseByte(attributes.getValue("sumFarme"));
			animationData.fps = Integer.parseInt(attributes.getValue("fps"));
			// Types are 1-based: type 1 fills ResourseData[0], so each type must lie in 1..amount.
			ResData.ResourseData[ReadAnimation_type-1] = animationData;
		}
		if (ReadTroop_type != 0 && ELEMENT_FarmeData.equals(localName)) {
			ReadFrame = Byte.parseByte(attributes.getValue("number"));
			frame_x = Float.parseFloat(attributes.getValue("farme_x"));
			frame_y = Float.parseFloat(attributes.getValue("farme_y"));
			frame_w = Float.parseFloat(attributes.getValue("farme_w"));
			frame_h = Float.parseFloat(attributes.getValue("farme_h"));
			v_x = Float.parseFloat(attributes.getValue("vector_x"));
			v_y = Float.parseFloat(attributes.getValue("vector_y"));
			FrameData framedata = new FrameData();
			framedata.Tex_x=frame_x;
			framedata.Tex_y=frame_y;
			framedata.Tex_w=frame_w;
			framedata.Tex_h=frame_h;
			
			// The vertex rectangle is built from half the frame's width and height. Both texture
			// buffers map the frame's pixel rectangle against the animation's bitmap size.
			framedata.Verbuffer=Utils.getRectFloatBuffer1(frame_w/2,frame_h/2);
			framedata.Texbuffer_0=Utils.getRectFloatBuffer(frame_x,frame_y,
					frame_w,frame_h,bitmap_w,bitmap_h);
			// Example: v_x 4 and animation vector_x 10 give vector_0_x 14 and vector_1_x -14, the
			// negated x offset that goes with the second texture buffer.
			framedata.vector_0_x=v_x+vector_x;
			framedata.vector_0_y=v_y+vector_y;
			
			framedata.Texbuffer_1=Utils.getMatrixxRectFloatBuffer(frame_x,frame_y,
					frame_w,frame_h,bitmap_w,bitmap_h);
			framedata.vector_1_x=-1*(v_x+vector_x);
			framedata.vector_1_y=v_y+vector_y;

			animationData.SetFrameData(framedata, ReadFrame-1);
		}
		
	}

	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		// Resetting ReadTroop_type stops later elements from writing into the finished troop.
		if(ReadTroop_type != 0 && ELEMENT_TroopKind.equals(localName)){
			if(ReadTroop_type==100){
				TroopAnimation.RoleEffectData=ResData;
			}else{
				TextureBufferData.troopAnimationData.add(ResData);
			}
			ReadTroop_type = 0 ;
		}
		
	}
}
