/*
 * Parses the animation resource XML with SAX and collects the one Animation element whose type
 * equals QueryType into an AnimationResourseData, with one FrameData per FarmeData child. A caller
 * picks a mode with a SetHanderTroopData overload and then runs the parse. The shared instance
 * from getIntance holds that setup and all parse state in fields, so one parse should finish
 * before the next is configured. ReadAnimation_type works as the reading flag: it is nonzero only
 * after a matching Animation start tag and is reset by the next non-matching one.
 */
package com.cyvolia.Effect;

import com.cyvolia.Model.AnimationResourseData;
import com.cyvolia.Model.FrameData;
import com.cyvolia.tool.Utils;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XMLAnimation extends DefaultHandler{
	private String ELEMENT_Animation= "Animation";
	private String ELEMENT_FarmeData = "FarmeData";
	public static XMLAnimation hander_Animation;
	private Animation animation;
 	private int QueryType,SumFrame,ReadDataType,matrixtype;
    private int ReadAnimation_type,ReadFps;
    private byte ReadFrame;
	private float frame_x,frame_y,frame_w,frame_h;
	private float bitmap_w,bitmap_h,v_x,v_y;
	private float Scale,ScaleW;
	private AnimationResourseData Resdata;
	private String ReadName;
	private float vector_x,vector_y;
   public static String HanderName="effect/AnimationResourse.xml";

	public static XMLAnimation getIntance(){
		if(hander_Animation==null){
			hander_Animation = new XMLAnimation();
		}
		return hander_Animation;
	}
	
	/**
	 * Mode 0: each parse creates a fresh resource and scales frame vertices by scaleW divided by
	 * the animation's Fwidth, or by 1 when scaleW is 0. The result is handed to the given
	 * Animation.
	 */
	public void SetHanderTroopData(Animation animation,int type,float scaleW,int matritype){
		this.animation=animation;
		this.matrixtype=matritype;
		this.QueryType=type;
		this.ScaleW=scaleW;
		ReadDataType=0;
	}

	
	/**
	 * Mode 1 fills the caller's resource object in place, and Scale stays 1 because ScaleW is
	 * cleared.
	 */
	public void SetHanderTroopData(AnimationResourseData ReadResourseData,int type,int matritype){
		this.Resdata=ReadResourseData;
		this.matrixtype=matritype;
		this.QueryType=type;
		ScaleW=0;
		ReadDataType=1;
	}
	
	@Override
	public void startDocument() throws SAXException {
		ReadAnimation_type = 0;
		bitmap_w = 0;
		bitmap_h = 0;
		if(ReadDataType==0){
		   Resdata = new AnimationResourseData();
		}
		// In mode 1 a null resource passed to the second overload makes this line throw.
		Resdata.Matrixtype=this.matrixtype;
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

			// Querying type 0 fills the header but reads no frames and delivers nothing, because 0
			// also marks "skip".
			if (ReadAnimation_type != QueryType) {
				ReadAnimation_type = 0;
				bitmap_w = 0;
				bitmap_h = 0;
				ReadFps = 0;
			} else {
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
				// The animation-level offsets go through Integer.parseInt, so they must be integer
				// text. The per-frame offsets are parsed as floats.
				vector_x = Integer.parseInt(attributes
						.getValue("vector_x"));
				vector_y = Integer
						.parseInt(attributes.getValue("vector_y"));

				Resdata.AnimationTex = ReadName;
				Resdata.fps = ReadFps;
				// Narrowed to a byte, so counts above 127 wrap negative: 200 becomes -56.
				Resdata.sumFrame = (byte) SumFrame;
				Resdata.Animation_type = QueryType;
				Resdata.vector_x = vector_x;
				Resdata.vector_y = vector_y;
				if (ScaleW == 0) {
					Scale = 1;
				} else {
				    // Example: scaleW 120 with Fwidth 240 gives Scale 0.5.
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
				// Vertex half-extents are the frame size halved and then scaled. A 64 by 32 frame
				// at Scale 0.5 gives 16 by 8.
				framedata.Verbuffer = Utils.getRectFloatBuffer1(frame_w / 2
						* Scale, frame_h / 2 * Scale);
				framedata.Texbuffer_0 = Utils.getRectFloatBuffer(frame_x,
						frame_y, frame_w, frame_h, bitmap_w, bitmap_h);
				framedata.Texbuffer_1 = Utils.getMatrixxRectFloatBuffer(frame_x,
						frame_y, frame_w, frame_h, bitmap_w, bitmap_h);
				framedata.ResetData(Scale, vector_x, vector_y);
				// XML frame numbers start at 1, so number 1 fills slot 0. Byte.parseByte throws
				// for numbers outside -128 to 127.
				Resdata.SetFrameData(framedata, ReadFrame - 1);
			}
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		if (ReadAnimation_type != 0) {
			if(ReadDataType==0)
			    animation.ResData = Resdata;
			 this.endDocument();
		}
	}
}
