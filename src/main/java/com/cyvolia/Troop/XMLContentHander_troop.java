/*
 * SAX handler that reads the troop resource XML into one TroopAnimation. SetHanderTroopData must
 * run before parsing, to choose the target animation, the troop type and whether frames are
 * mirrored. Only the TroopType element whose type matches is read. Inside it, Animation elements
 * of types 1, 2 and 3 create walk, fight and death resource data. Each following FarmeData element
 * builds a frame's vertex and texture buffers and offsets into whichever animation was opened
 * last. When the matching TroopType closes, the fps, texture name and three resource sets are
 * copied into the animation. The instance from getIntance is shared, so its parse state carries
 * between uses until reset.
 */
package com.cyvolia.Troop;

import com.cyvolia.Model.AnimationResourseData;
import com.cyvolia.Model.FrameData;
import com.cyvolia.tool.Utils;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XMLContentHander_troop extends DefaultHandler {
	
	public static XMLContentHander_troop hander_troop = null;
	public static String HanderName = "troop/troopresourse.xml"; //xml 文件名字


	private int troop_type;   // 兵种类型
	/**
	 * 0 means normal texture coordinates and 1 mirrored. It changes only when build.matrixtype is
	 * 0 or 3, and otherwise keeps its previous value.
	 */
	private int matrixtype;
	/**
	 * vector_x and vector_y are troop-wide offsets read from TroopType. They are added to each
	 * frame's own v_x and v_y.
	 */
	private float vector_x,vector_y,bitmap_w,bitmap_h,frame_x,frame_y,frame_w,frame_h,v_x,v_y;
	
	
	private String ELEMENT_TroopKind = "TroopType";
	private String ELEMENT_Animation = "Animation";
	private String ELEMENT_FarmeData = "FarmeData";
	
	
	/**
	 * A non-zero value means the parser is inside the matching TroopType, and it gates all
	 * Animation and FarmeData handling. A troop type of 0 therefore never loads anything.
	 */
	private byte ReadTroop_type;  	//读取兵种类型
	private String ReadName;		//读取纹理文件名字
	private int ReadFps;			//读取动画FPS
	private byte ReadAnimation_type;	//读取动画逻辑类型
	/**
	 * Frame numbers are 1-based in the XML and are stored at number - 1.
	 */
	private byte ReadFrame;				//读取帧编号
	
	private AnimationResourseData Resdata_Go;	//行走动画数据
	private AnimationResourseData Resdata_fight;	//攻击动画数据
	private AnimationResourseData Resdata_Dead;		//死亡动画数据
	
	
	private TroopAnimation animation;
	
	public static XMLContentHander_troop getIntance()
	{
		if(hander_troop == null)
		{
			hander_troop = new XMLContentHander_troop();
		}
		return hander_troop;	
	}
	
	public void SetHanderTroopData(TroopAnimation build,int type)
	{
		animation = build;
		// Matrix type 3 becomes mirrored (1) and 0 becomes normal (0), matching
		// TroopLogic.getTroopMatrixType.
		if(build.matrixtype == 0)//玩家
		{
			this.matrixtype = 0;
		}else if(build.matrixtype == 3)
		{
			this.matrixtype = 1;
		}
		
		this.troop_type = type; //兵种类型
	}
	
	//开始解析
	public void startDocument() throws SAXException
	{
		// State is reset and fresh resource objects are made for each document. A document with no
		// matching troop leaves the target animation untouched, because copying happens only on a
		// matching end tag.
		ReadTroop_type = 0;
		bitmap_w = 0.0f;
		bitmap_h = 0.0f;
		this.Resdata_Go = new AnimationResourseData(); 
		this.Resdata_fight = new AnimationResourseData(); 
		this.Resdata_Dead = new AnimationResourseData(); 
		
	}
	public void characters(char[] ch, int start, int length) throws SAXException {
		}
	
	//开始解析Element
	public void startElement(String uri,String localName, String qName,Attributes attributes) throws SAXException
	{
		// Element names are matched against localName, which SAX fills in only when the parser is
		// namespace-aware.
		if (ELEMENT_TroopKind != null && ELEMENT_TroopKind.equals(localName)) {
			
			this.ReadTroop_type = Byte.parseByte(attributes 		//读取的兵种类型
					.getValue("type"));
			
			// A non-matching troop clears the read state so its child elements are skipped.
			// vector_x and vector_y are parsed as integers, so a decimal value throws
			// NumberFormatException.
			if(this.ReadTroop_type  != this.troop_type)
			{
				this.ReadTroop_type = 0;
				this.bitmap_w = 0.0f;
				this.bitmap_h = 0.0f;
				this.ReadFps = 0;
			}else
			{
				this.bitmap_w = Float.parseFloat(attributes
						.getValue("width"));
				System.out.println("bitmap_w"+bitmap_w);
				this.bitmap_h= Float.parseFloat(attributes
						.getValue("high"));		
				System.out.println("bitmap_h"+bitmap_h);
				this.ReadFps = Integer.parseInt(attributes.getValue("fps"));
				System.out.println("ReadFps"+ReadFps);
				this.ReadName = attributes.getValue("name");
				System.out.println("ReadName"+ReadName);
				
				this.vector_x = Integer.parseInt(attributes.getValue("vector_x"));
				System.out.println("vector_x"+vector_x);
				this.vector_y = Integer.parseInt(attributes.getValue("vector_y"));
				System.out.println("vector_y"+vector_y);
				System.out.println("读取士兵模型类型："+this.ReadTroop_type);
				
			}
			
		}

		if(this.ReadTroop_type != 0)
		{
			if (this.ELEMENT_Animation.equals(localName)) {
				this.ReadAnimation_type = Byte.parseByte(attributes 		//读取的动画类型
						.getValue("type"));	
				System.out.println("ReadAnimation_type"+this.ReadAnimation_type);
				// Each Animation element replaces any earlier data of its type. Any other type is
				// still remembered, so frames after it match no case and are dropped.
				switch(this.ReadAnimation_type)
				{
					case 1:
						this.Resdata_Go = new AnimationResourseData();
						this.Resdata_Go.Animation_type= this.ReadAnimation_type;   // 动画类型
						this.Resdata_Go.width = Float.parseFloat(attributes.getValue("width"));
						this.Resdata_Go.high = Float.parseFloat(attributes.getValue("high"));
						// The frame count is parsed as a byte, so it must fit in -128..127.
						this.Resdata_Go.sumFrame = Byte.parseByte(attributes.getValue("sumFarme"));
						this.Resdata_Go.fps = Integer.parseInt(attributes.getValue("fps"));
						break;
					case 2:
						this.Resdata_fight = new AnimationResourseData();
						this.Resdata_fight.Animation_type= this.ReadAnimation_type;   // 动画类型
						this.Resdata_fight.width = Float.parseFloat(attributes.getValue("width"));
						this.Resdata_fight.high = Float.parseFloat(attributes.getValue("high"));
						this.Resdata_fight.sumFrame = Byte.parseByte(attributes.getValue("sumFarme"));
						this.Resdata_fight.fps = Integer.parseInt(attributes.getValue("fps"));
						break;
					case 3:
						this.Resdata_Dead = new AnimationResourseData();
						this.Resdata_Dead.Animation_type= this.ReadAnimation_type;   // 动画类型
						this.Resdata_Dead.width = Float.parseFloat(attributes.getValue("width"));
						this.Resdata_Dead.high = Float.parseFloat(attributes.getValue("high"));
						this.Resdata_Dead.sumFrame = Byte.parseByte(attributes.getValue("sumFarme"));
						this.Resdata_Dead.fps = Integer.parseInt(attributes.getValue("fps"));
						break;

				}
				
			}			
		}
		
		if (this.ReadTroop_type != 0 && ELEMENT_FarmeData.equals(localName)) {
				this.ReadFrame  = Byte.parseByte(attributes 		//读取的帧编号
						.getValue("number"));
				
				this.frame_x = Float.parseFloat(attributes.getValue("farme_x"));  //各个图片起点X坐标
				this.frame_y = Float.parseFloat(attributes.getValue("farme_y"));	//各个图片起点Y坐标	
				this.frame_w = Float.parseFloat(attributes.getValue("farme_w"));  //各个图片宽度
				this.frame_h = Float.parseFloat(attributes.getValue("farme_h"));	//各个图片高度

				
				this.v_x = Float.parseFloat(attributes.getValue("vector_x")); //向量x
				this.v_y = Float.parseFloat(attributes.getValue("vector_y")); //向量y
				
				// The most recent Animation element's type picks where this frame goes, so
				// FarmeData must follow its Animation element.
				switch(this.ReadAnimation_type)
				{
				case 1:
					FrameData framedata = new FrameData();
					
					// The vertex buffer is built from the half-width and half-height of the frame.
					framedata.Verbuffer = Utils.getRectFloatBuffer1(frame_w/2, frame_h/2); 	
		
					// Mirrored troops use the mirrored texture buffer and a negated x offset. For
					// example, v_x 3 + vector_x 5 gives 8, stored as -8.
					if(this.matrixtype == 0)
					{
						framedata.Texbuffer_0 = Utils.getRectFloatBuffer(frame_x, frame_y, frame_w, frame_h,bitmap_w,bitmap_h);
						framedata.vector_0_x = this.v_x + this.vector_x;  //向量x;
					}else if(this.matrixtype == 1)
					{
						framedata.Texbuffer_0 = Utils.getMatrixxRectFloatBuffer(frame_x, frame_y, frame_w, frame_h,bitmap_w,bitmap_h);
						framedata.vector_0_x = (this.v_x + this.vector_x)*(-1);  //向量x;
					}

					framedata.vector_0_y = this.v_y + this.vector_y;  //向量y;
					this.Resdata_Go.SetFrameData(framedata, this.ReadFrame - 1);		
					break;
				case 2:
					FrameData framedata_1 = new FrameData();
					
					framedata_1.Verbuffer = Utils.getRectFloatBuffer1(frame_w/2, frame_h/2); 	
		
					if(this.matrixtype == 0)
					{
						framedata_1.Texbuffer_0 = Utils.getRectFloatBuffer(frame_x, frame_y, frame_w, frame_h,bitmap_w,bitmap_h);
						framedata_1.vector_0_x = this.v_x + this.vector_x;  //向量x;
					}else if(this.matrixtype == 1)
					{
						framedata_1.Texbuffer_0 = Utils.getMatrixxRectFloatBuffer(frame_x, frame_y, frame_w, frame_h,bitmap_w,bitmap_h);
						framedata_1.vector_0_x = (this.v_x + this.vector_x)*(-1);  //向量x;
					}

					framedata_1.vector_0_y = this.v_y + this.vector_y;  //向量y;
					this.Resdata_fight.SetFrameData(framedata_1, this.ReadFrame - 1);		
					break;
				case 3:
					// Death frames store both orientations (Texbuffer_0/vector_0 normal,
					// Texbuffer_1/vector_1 mirrored), whatever matrixtype is.
					FrameData framedata_2 = new FrameData();
					framedata_2.Verbuffer = Utils.getRectFloatBuffer1(frame_w/2, frame_h/2); 
					framedata_2.Texbuffer_0 = Utils.getRectFloatBuffer(frame_x, frame_y, frame_w, frame_h,bitmap_w,bitmap_h);
					framedata_2.vector_0_x = this.v_x + this.vector_x;  //向量x;
					framedata_2.vector_0_y = this.v_y + this.vector_y;  //向量y;
					
					framedata_2.Texbuffer_1 = Utils.getMatrixxRectFloatBuffer(frame_x, frame_y, frame_w, frame_h,bitmap_w,bitmap_h);
					framedata_2.vector_1_x = (this.v_x + this.vector_x)*(-1);  //向量x;
					framedata_2.vector_1_y = this.v_y + this.vector_y;  //向量y;
					
					this.Resdata_Dead.SetFrameData(framedata_2, this.ReadFrame - 1);			
					break;
					
				}
		}
			
	}
	
	
	//解析Element结束
	public void endElement(String uri, String localName, String qName) throws SAXException {
		// Clearing ReadTroop_type first makes the rest of the file skipped. Then the parsed fps,
		// texture name and the three resource sets are handed to the animation.
		if (this.ReadTroop_type != 0 && ELEMENT_TroopKind.equals(localName)) {
			this.ReadTroop_type = 0;
			this.animation.mAnimation_FPS = this.ReadFps;
			this.animation.mTex_name = this.ReadName;
			this.animation.ResData_GO = this.Resdata_Go;
			this.animation.ResData_Fight = this.Resdata_fight;
			this.animation.ResData_Dead = this.Resdata_Dead;
			
			endDocument();
		}	

	}
	
	
	

}
