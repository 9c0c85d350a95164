/*
 * Preloads bullet and collision animation data by parsing the animation resource XML with SAX and
 * keeping every Animation whose type ManageBullet registers. For each Animation element,
 * IsReadData looks the type up first among bullet types and then among collision types, and
 * records which table and slot to use. A match gets a fresh AnimationResourseData that its
 * FarmeData children fill, and endElement stores it in ManageBullet.BulletAData or CollideAData.
 * Unregistered animations set ReadAnimation_type to 0, so their frames are skipped and nothing is
 * stored.
 */
package com.cyvolia.Effect;

import com.cyvolia.Manager.ManageBullet;
import com.cyvolia.Model.AnimationResourseData;
import com.cyvolia.Model.FrameData;
import com.cyvolia.tool.Utils;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XMLInitializeAnimation extends DefaultHandler{
	private String ELEMENT_Animation= "Animation";
	private String ELEMENT_FarmeData = "FarmeData";
	public static XMLInitializeAnimation hander_Animation;
 	/**
 	 * ReadDataType is 0 for the bullet table, 1 for the collision table and -1 for neither.
 	 * ReadDataPos is the slot in that table.
 	 */
 	private int SumFrame,ReadDataType,ReadDataPos;
    private int ReadAnimation_type,ReadFps;
    private byte ReadFrame;
	private float frame_x,frame_y,frame_w,frame_h;
	private float bitmap_w,bitmap_h,v_x,v_y;
	private float Scale,ScaleW;
	private AnimationResourseData Resdata;
	private String ReadName;
	private float vector_x,vector_y;
    public static String HanderName="effect/AnimationResourse.xml";

	public static XMLInitializeAnimation getIntance() {
		if (hander_Animation == null) {
			hander_Animation = new XMLInitializeAnimation();
		}
		return hander_Animation;
	}
	
	public XMLInitializeAnimation(){
		// ScaleW is set nowhere else in this class, so Scale stays 1 and frames keep their XML
		// size.
		ScaleW=0;
		ReadDataType=-1;
	}
	@Override
	public void startDocument() throws SAXException {
		ReadAnimation_type = 0;
		bitmap_w = 0;
		bitmap_h = 0;
		Scale = 1;
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		if (ELEMENT_Animation != null && ELEMENT_Animation.equals(localName)) {
			ReadAnimation_type = Integer.parseInt(attributes.getValue("type"));
			if (!IsReadData(ReadAnimation_type)) {
				ReadAnimation_type = 0;
				bitmap_w = 0;
				bitmap_h = 0;
				ReadFps = 0;
			} else {
				// A new object per matching animation keeps each table slot separate.
				// Animation_type is recorded here, but this handler never sets Matrixtype.
				Resdata = new AnimationResourseData();
				Resdata.Animation_type=this.ReadAnimation_type;
				Resdata.width = Float.parseFloat(attributes
						.getValue("Fwidth"));
				Resdata.high = Float.parseFloat(attributes
						.getValue("Fhigh"));
				bitmap_w = Float.parseFloat(attributes
						.getValue("width"));
				bitmap_h = Float.parseFloat(attributes
						.getValue("high"));
				SumFrame = Integer.parseInt(attributes
						.getValue("sumFarme"));
				ReadFps = Integer.parseInt(attributes
						.getValue("fps"));
				ReadName = attributes.getValue("name");
				// Parsed with Integer.parseInt, so these attributes must be whole numbers.
				vector_x = Integer.parseInt(attributes
						.getValue("vector_x"));
				vector_y = Integer
						.parseInt(attributes.getValue("vector_y"));

				Resdata.AnimationTex = ReadName;
				Resdata.fps = ReadFps;
				Resdata.sumFrame = (byte) SumFrame;
				Resdata.vector_x = vector_x;
				Resdata.vector_y = vector_y;
				if (ScaleW == 0) {
					Scale = 1;
				} else {
				    Scale = ScaleW / Resdata.width;
				}
				Resdata.ScaleValuse = Scale;
				System.out.println("读取动画类型：" + ReadAnimation_type);
			}

		}

		if (ReadAnimation_type != 0) {
			if (ELEMENT_FarmeData.equals(localName)) {
				FrameData framedata = new FrameData();
				ReadFrame = Byte.parseByte(attributes.getValue("number"));
				frame_x = Float.parseFloat(attributes.getValue("farme_x"));
				frame_y = Float.parseFloat(attributes.getValue("farme_y"));
				frame_w = Float.parseFloat(attributes.getValue("farme_w"));
				frame_h = Float.parseFloat(attributes.getValue("farme_h"));
				v_x = Float
						.parseFloat(attributes.getValue("vector_x"));
				v_y = Float
						.parseFloat(attributes.getValue("vector_y"));
				framedata.Tex_x = frame_x;
				framedata.Tex_y = frame_y;
				framedata.Tex_w = frame_w;
				framedata.Tex_h = frame_h;
				framedata.Vector_x = v_x;
				framedata.Vector_y = v_y;
				// With Scale 1, a 64 by 32 frame gets vertex half-extents of 32 by 16.
				framedata.Verbuffer = Utils.getRectFloatBuffer1(frame_w / 2
						* Scale, frame_h / 2 * Scale);
				framedata.Texbuffer_0 = Utils.getRectFloatBuffer(frame_x,
						frame_y, frame_w, frame_h, bitmap_w, bitmap_h);
				framedata.Texbuffer_1 = Utils.getMatrixxRectFloatBuffer(frame_x,
						frame_y, frame_w, frame_h, bitmap_w, bitmap_h);
				framedata.ResetData(Scale, vector_x, vector_y);
				// XML frame numbers start at 1, so number 3 lands in slot 2.
				Resdata.SetFrameData(framedata, ReadFrame - 1);
			}
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		// Fires on every closing tag inside a stored animation and rewrites the same slot with the
		// same object. The slot therefore holds that object from the first closing tag on.
		if (ReadAnimation_type != 0) {
			switch(ReadDataType){
			case 0:
				ManageBullet.BulletAData[ReadDataPos]=Resdata;
				break;
			case 1:
				ManageBullet.CollideAData[ReadDataPos]=Resdata;
				break;
			}
		}
	}
	
	/**
	 * Bullet registrations take priority: a type found in both lists goes to the bullet table.
	 * Example: if the bullet lookup returns -1 and the collision lookup returns 4, ReadDataType
	 * becomes 1 and the data lands in CollideAData[4].
	 */
	public boolean IsReadData(int type) {
		boolean getData = true;
		// Cleared first so that a failed lookup keeps no table choice left over from the previous
		// animation.
		ReadDataType = -1;
		ReadDataPos = ManageBullet
				.getAnimationRData_Bullet(type);
		if (ReadDataPos != -1) {
			ReadDataType = 0;
		} else {
			ReadDataPos = ManageBullet
					.getAnimationRData_Collide(type);
			if (ReadDataPos != -1) {
				ReadDataType = 1;
			} else {
				getData = false;
			}
		}
		return getData;
	}
}
