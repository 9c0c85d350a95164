/*
 * Fills texture-region data for sprites and icon sets from an XML atlas description, as a SAX
 * handler driven by one shared instance. A caller first picks a read mode with setEquipIconData or
 * SetHanderTroopData. That call also records which of two XML paths belongs to the mode. During
 * parsing, startElement uses the mode to either fill one caller-supplied FloatBufferData (mode 0)
 * or fill the static icon arrays in TextureBufferData, indexed by id minus the range start. State
 * such as the current Animation id, its bitmap size and the array slot is kept in fields between
 * callbacks, so each FarmeData element is written to the Animation that precedes it.
 */
package com.cyvolia.tool;

import com.cyvolia.Display.RenderTexVertexData;
import com.cyvolia.Model.FloatBufferData;
import com.cyvolia.data.LogData;
import com.cyvolia.data.MediaData;
import com.cyvolia.data.TextureBufferData;
import com.cyvolia.data.TextureData;

import java.nio.FloatBuffer;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XMLResItem extends DefaultHandler
{
	/**
	 * Single instance returned by getIntance; every caller shares its mode, target buffer and
	 * per-element fields, so a setup call must come before each parse.
	 */
	public static XMLResItem hander_Animation;
	
	public String HanderPackage1="ui/ui_packageicon.xml";
	public String HanderPackage2="ui/ui_packageicon2.xml";
	/**
	 * Static path set by the setup methods; a mode not listed in their switch (for example 4, or 0
	 * in setEquipIconData) leaves the previous value in place.
	 */
	public static String HanderPackage;
	
	/**
	 * Mode selector read by startElement and endElement: 0 fills bufferData, 1–3 and 5–7 fill
	 * FloatBufferData arrays, 9 and 10 fill RenderTexVertexData arrays, and 4 and 8 read nothing.
	 */
	private int ReadType;//读取类型
	/**
	 * Id of the Animation element being read, or 0 meaning "skip FarmeData until the next
	 * Animation"; because 0 is the skip marker, an Animation whose type is 0 never receives frame
	 * data.
	 */
	private int ReadAnimation_type=0;;//读取动画的Type
	/**
	 * Atlas size taken from the Animation's width and high attributes and passed to the Utils
	 * buffer builders with each frame rectangle; modes 9 and 10 never set it.
	 */
	private float bitmap_w=0;
	private float bitmap_h=0;
	
	private float frame_x;
	private float frame_y;
	private float frame_w;
	private float frame_h;
	/**
	 * 0 selects Utils.getRectFloatBuffer and 1 selects Utils.getMatrixxRectFloatBuffer; any other
	 * value leaves Buffer_normal set to null.
	 */
	private int   matrixtype;
	//是否请求读取判断字段
	private int QueryType;//动画类型
	/**
	 * Target object for mode 0; set only by SetHanderTroopData.
	 */
	private FloatBufferData bufferData;

	/**动作*/
	 private String ELEMENT_Animation="Animation";
	 private String ELEMENT_FarmeData="FarmeData";
	/**装备图片*/
	private  String ELEMENT_Equip="EquipIcon";
	/**碎片图片*/
	private  String ELEMENT_Role="RoleIcon";
	/**道具图片*/
	private  String ELEMENT_Prop="PropIcon";
	/**建筑图片*/
	private  String ELEMENT_Build="BuildIcon";
	/**玩家头像*/
	private  String ELEMENT_Player="PlayerIcon";
	/**物品*/
	private  String ELEMENT_Goods="GoodsIcon";
	
	
	/**
	 * Id ranges read from the startId/endId attributes of the icon header elements; they are
	 * static, and modes 1 and 10 share the Equip pair while modes 3 and 9 share the Prop pair.
	 */
	static public int EquipStartIconID;//装备图片开始ID
	static public int EquipEndIconID;//装备图片结束ID
	
	static public int PropStartIconID;//道具开始ID
	static public int PropEndIconID;//道具结束ID
	
	static public int RoleStartIconID;//开始碎片ID
	static public int RoleEndIconID;//结束碎片ID
	
	static public int BuildStartIconID;//建筑开始ID
	static public int BuildEndIconID;//建筑结束ID
	
	static public int PlayerStartIconID;//玩家头像开始ID
	static public int PlayerEndIconID;//玩家头像结束ID
	
	static public int GoodsStartIconID;//物品图片开始ID
	static public int GoodsEndIconID;//物品图片结束ID
	
	
	
	/**
	 * Slot in the current target array for the open Animation, computed as id minus range start;
	 * reset to 0 when an id falls outside the range.
	 */
	private int count=0;


	/**
	 * Creates the instance on the first call and returns the same object afterwards.
	 */
	public static XMLResItem getIntance(){
		if(hander_Animation==null){
			hander_Animation=new XMLResItem();
		}
		return hander_Animation;
	}
	/**
	 * Sets the mode and its XML path. Returns false for modes 1, 2 and 3 when their array is
	 * already loaded, so the caller can skip parsing. Every other mode returns true even if its
	 * data exists, because startElement checks for null before allocating the header array.
	 */
	public boolean setEquipIconData(int readType){
		this.ReadType=readType;
		switch (ReadType) {
		case 1:
			HanderPackage=HanderPackage2;
			if(TextureBufferData.EquipIconBufferData!=null){
				return false;
			}
			break;
		case 2:
			HanderPackage=HanderPackage2;
			if(TextureBufferData.RoleIconBuffer!=null){
				return false;
			}
			break;	
		case 3:
			HanderPackage=HanderPackage2;
			if(TextureBufferData.PropIconBuffer!=null){
				return false;
			}
			break;	
		
		case 5://建筑Buffer
			HanderPackage=HanderPackage1;
			break;	

		case 6://玩家头像ID
			HanderPackage=HanderPackage2;
			break;	
		case 7:
			HanderPackage=HanderPackage2;
			break;
			
		case 8:
			HanderPackage=HanderPackage2;
			break;			
		case 9:
			HanderPackage=HanderPackage2;
			break;	
		case 10:
			HanderPackage=HanderPackage2;
			break;
		}
		return true;
	}
	
	/**设置读取类型和目标Buffer*/
	public void SetHanderTroopData(int ReadType,FloatBufferData buff,int matritype){
		bufferData=buff;
		matrixtype=matritype;
		QueryType=bufferData.ModelId;
		this.ReadType=ReadType;
		switch(ReadType){
		case 0:
			HanderPackage=HanderPackage1;//基本动画为此包
			break;
		case 1:
			HanderPackage=HanderPackage2;
			break;
		case 2:
			HanderPackage=HanderPackage2;
			break;	
		case 3:
			HanderPackage=HanderPackage2;
			break;	
		case 5:
			HanderPackage=HanderPackage1;
			break;	
		case 6:
			HanderPackage=HanderPackage2;
			break;	
		case 7:
			HanderPackage=HanderPackage2;
			break;			
		case 8:
			HanderPackage=HanderPackage2;
			break;			
		case 9:
			HanderPackage=HanderPackage2;
			break;	
		case 10:
			HanderPackage=HanderPackage2;
			break;
		}
	};
	/**初始化数据*/
	public void startDocument() throws SAXException 
	{
		// Clears only the per-Animation values. ReadType, count, the static ranges and the
		// TextureBufferData arrays carry over, so arrays filled by an earlier parse stay in place.
		ReadAnimation_type=0;
		bitmap_w=0;
		bitmap_h=0;
	};
	public void characters(char[] ch, int start, int length)throws SAXException 
	{
		
	};
	/**
	 * Called for each opening tag. The active mode decides which header element sets up an array
	 * and where the Animation and FarmeData attributes are written. A missing numeric attribute
	 * makes getValue return null, and parseInt or parseFloat then throws NumberFormatException out
	 * of the parse.
	 */
	public void startElement(String url, String localName, String qName,Attributes attributes) throws SAXException 
	{

		
		
		switch (ReadType) {
		case 0://动画标签
			
			// In mode 0 every Animation is checked, and only the one whose type equals QueryType
			// is kept.
			if(ELEMENT_Animation!=null&&ELEMENT_Animation.equals(localName))
			{
				ReadAnimation_type= Integer.parseInt(attributes.getValue("type"));
				
				if(ReadType==4){//玩家头像
					ReadAnimation_type=ReadAnimation_type-PlayerStartIconID+1;
				
					}
// A non-matching Animation clears the id and bitmap size, so the FarmeData children that follow it
// are ignored by the return below.
if(ReadAnimation_type!=QueryType){
					
					ReadAnimation_type=0;
					bitmap_w=0;
					bitmap_h=0;
				}else{
					bitmap_w = Float.parseFloat(attributes.getValue("width"));
					bitmap_h = Float.parseFloat(attributes.getValue("high"));
					
					// The texture name comes from the Animation's name attribute, while width and
					// high give the atlas size used to scale the frame.
					bufferData.Texname=attributes.getValue("name");
				}
			}
// Drops every element that is not inside the matching Animation, including the header elements
// used by other modes.
if(ReadAnimation_type==0){return;};
		if(ELEMENT_FarmeData.equals(localName))//帧动画
			{

					// Frame rectangle in atlas pixels. Only its size is copied onto bufferData,
					// and the full rectangle goes into the vertex buffer.
					frame_x = Float.parseFloat(attributes.getValue("farme_x"));
					frame_y = Float.parseFloat(attributes.getValue("farme_y"));
					frame_w = Float.parseFloat(attributes.getValue("farme_w"));
					frame_h= Float.parseFloat(attributes.getValue("farme_h"));
					
					// If a matching Animation has several FarmeData children, each one overwrites
					// these fields, so the last one is kept.
					bufferData.Tex_w=frame_w;
					bufferData.Tex_h=frame_h;
					FloatBuffer verbuffer=null;
if(matrixtype==0)
 verbuffer=Utils.getRectFloatBuffer(frame_x, frame_y, frame_w, frame_h, bitmap_w, bitmap_h);
else if(matrixtype==1)
	 verbuffer=Utils.getMatrixxRectFloatBuffer(frame_x, frame_y, frame_w, frame_h, bitmap_w, bitmap_h);
					bufferData.Buffer_normal=verbuffer;
			}

			break;
		case 1://装备图片读取
			// The header is read only while the array is still null. On a repeat parse the earlier
			// range values and array are reused.
			if(TextureBufferData.EquipIconBufferData==null)
			{if(ELEMENT_Equip.equals(localName))
			{
				EquipStartIconID=Integer.parseInt(attributes.getValue("startId"));
				EquipEndIconID=Integer.parseInt(attributes.getValue("endId"));
				TextureBufferData.TexName_Equip=attributes.getValue("tex");
				// One slot per id in the inclusive range; for example startId 100 and endId 149
				// give 50 slots.
				TextureBufferData.EquipIconBufferData=new FloatBufferData[ EquipEndIconID-EquipStartIconID+1];
			}
			}
		
		if(ELEMENT_Animation!=null&&ELEMENT_Animation.equals(localName))
		{
			ReadAnimation_type= Integer.parseInt(attributes.getValue("type"));
			// Both ends are inclusive. With the range 100–149, type 150 or 99 is skipped, and type
			// 149 goes to slot 49.
			if(ReadAnimation_type>EquipEndIconID||ReadAnimation_type<EquipStartIconID)
			{
				
				ReadAnimation_type=0;
				bitmap_w=0;
				bitmap_h=0;
count=0;
			}
			else
			{
count=ReadAnimation_type-EquipStartIconID;
				// A fresh FloatBufferData replaces any earlier entry in this slot and is tagged
				// with its id through setModelData.
				TextureBufferData.EquipIconBufferData[count]=new FloatBufferData();
				TextureBufferData.EquipIconBufferData[count].setModelData(ReadAnimation_type);
				
				bitmap_w = Float.parseFloat(attributes.getValue("width"));
				bitmap_h = Float.parseFloat(attributes.getValue("high"));
				
				TextureBufferData.EquipIconBufferData[count].Texname=attributes.getValue("name");
			}
			
		};
		
		// The skip also covers elements after an out-of-range Animation, so their frames are not
		// written into the slot held by count.
		if(ReadAnimation_type==0){return;};
		
		if(ELEMENT_FarmeData.equals(localName))//帧动画
			{

				frame_x = Float.parseFloat(attributes.getValue("farme_x"));
				frame_y = Float.parseFloat(attributes.getValue("farme_y"));
				frame_w = Float.parseFloat(attributes.getValue("farme_w"));
				frame_h= Float.parseFloat(attributes.getValue("farme_h"));
				
				// Unlike mode 0, the icon entry also keeps the frame's x and y, for later lookups
				// of the atlas position.
				TextureBufferData.EquipIconBufferData[count].Tex_w=frame_w;
				TextureBufferData.EquipIconBufferData[count].Tex_h=frame_h;
				TextureBufferData.EquipIconBufferData[count].Tex_x=frame_x;
				TextureBufferData.EquipIconBufferData[count].Tex_y=frame_y;
				FloatBuffer verbuffer=null;
if(matrixtype==0)
	 verbuffer=Utils.getRectFloatBuffer(frame_x, frame_y, frame_w, frame_h, bitmap_w, bitmap_h);
else if(matrixtype==1)
	 verbuffer=Utils.getMatrixxRectFloatBuffer(frame_x, frame_y, frame_w, frame_h, bitmap_w, bitmap_h);
				TextureBufferData.EquipIconBufferData[count].Buffer_normal=verbuffer;
			}
		
			break;
		case 2://碎片图片
			
			if(TextureBufferData.RoleIconBuffer==null)
			{if(ELEMENT_Role.equals(localName))
			{
				RoleStartIconID=Integer.parseInt(attributes.getValue("startId"));
				RoleEndIconID=Integer.parseInt(attributes.getValue("endId"));
				TextureBufferData.TexName_RoleIcon=attributes.getValue("tex");
				TextureBufferData.RoleIconBuffer=new FloatBufferData[ RoleEndIconID-RoleStartIconID+1];
			}
			}
		
		if(ELEMENT_Animation!=null&&ELEMENT_Animation.equals(localName))
		{
			ReadAnimation_type= Integer.parseInt(attributes.getValue("type"));
			if(ReadAnimation_type>RoleEndIconID||ReadAnimation_type<RoleStartIconID)
			{
				
				ReadAnimation_type=0;
				bitmap_w=0;
				bitmap_h=0;
				count=0;
			}
			else
			{
count=ReadAnimation_type-RoleStartIconID;
				TextureBufferData.RoleIconBuffer[count]=new FloatBufferData();
				TextureBufferData.RoleIconBuffer[count].setModelData(ReadAnimation_type);
				
				bitmap_w = Float.parseFloat(attributes.getValue("width"));
				bitmap_h = Float.parseFloat(attributes.getValue("high"));
				
				TextureBufferData.RoleIconBuffer[count].Texname=attributes.getValue("name");
			}
			
		};
		
		if(ReadAnimation_type==0){return;};
		
		if(ELEMENT_FarmeData.equals(localName))//帧动画
			{

				frame_x = Float.parseFloat(attributes.getValue("farme_x"));
				frame_y = Float.parseFloat(attributes.getValue("farme_y"));
				frame_w= Float.parseFloat(attributes.getValue("farme_w"));
				frame_h= Float.parseFloat(attributes.getValue("farme_h"));
				TextureBufferData.RoleIconBuffer[count].Tex_x=frame_x;
				TextureBufferData.RoleIconBuffer[count].Tex_y=frame_y;
				TextureBufferData.RoleIconBuffer[count].Tex_w=frame_w;
				TextureBufferData.RoleIconBuffer[count].Tex_h=frame_h;
				FloatBuffer verbuffer=null;
if(matrixtype==0)
	 verbuffer=Utils.getRectFloatBuffer(frame_x, frame_y, frame_w, frame_h, bitmap_w, bitmap_h);
else if(matrixtype==1)
	 verbuffer=Utils.getMatrixxRectFloatBuffer(frame_x, frame_y, frame_w, frame_h, bitmap_w, bitmap_h);
				TextureBufferData.RoleIconBuffer[count].Buffer_normal=verbuffer;
			}
		
			break;
		// Same pattern again, for the PropIcon header, the Prop range and PropIconBuffer.
		case 3://道具图片
			if(TextureBufferData.PropIconBuffer==null)
			{if(ELEMENT_Prop.equals(localName))
			{
				PropStartIconID=Integer.parseInt(attributes.getValue("startId"));
				PropEndIconID=Integer.parseInt(attributes.getValue("endId"));
				TextureBufferData.TexName_Prop=attributes.getValue("tex");
				TextureBufferData.PropIconBuffer=new FloatBufferData[ PropEndIconID-PropStartIconID+1];
			}
			}
		
		if(ELEMENT_Animation!=null&&ELEMENT_Animation.equals(localName))
		{
			ReadAnimation_type= Integer.parseInt(attributes.getValue("type"));
			if(ReadAnimation_type>PropEndIconID||ReadAnimation_type<PropStartIconID)
			{
				
				ReadAnimation_type=0;
				bitmap_w=0;
				bitmap_h=0;
				count=0;
			}
			else
			{
count=ReadAnimation_type-PropStartIconID;
				TextureBufferData.PropIconBuffer[count]=new FloatBufferData();
				TextureBufferData.PropIconBuffer[count].setModelData(ReadAnimation_type);
				
				bitmap_w = Float.parseFloat(attributes.getValue("width"));
				bitmap_h = Float.parseFloat(attributes.getValue("high"));
				
				TextureBufferData.PropIconBuffer[count].Texname=attributes.getValue("name");
			}
			
		};
		
		if(ReadAnimation_type==0){return;};
		
		if(ELEMENT_FarmeData.equals(localName))//帧动画
			{

				frame_x = Float.parseFloat(attributes.getValue("farme_x"));
				frame_y = Float.parseFloat(attributes.getValue("farme_y"));
				frame_w = Float.parseFloat(attributes.getValue("farme_w"));
				frame_h= Float.parseFloat(attributes.getValue("farme_h"));
				
				TextureBufferData.PropIconBuffer[count].Tex_w=frame_w;
				TextureBufferData.PropIconBuffer[count].Tex_h=frame_h;
				TextureBufferData.PropIconBuffer[count].Tex_x=frame_x;
				TextureBufferData.PropIconBuffer[count].Tex_y=frame_y;
				FloatBuffer verbuffer=null;
if(matrixtype==0)
	 verbuffer=Utils.getRectFloatBuffer(frame_x, frame_y, frame_w, frame_h, bitmap_w, bitmap_h);
else if(matrixtype==1)
	 verbuffer=Utils.getMatrixxRectFloatBuffer(frame_x, frame_y, frame_w, frame_h, bitmap_w, bitmap_h);
				TextureBufferData.PropIconBuffer[count].Buffer_normal=verbuffer;
			}
		
			break;
	
			// Mode 4 reads nothing here.
			case 4://按类型读取玩家头像
				break;
				
			case 5://建筑头像
				// Same pattern, for the BuildIcon header and BuildIconBufferData; the size of the
				// new array is also printed to standard error.
				if(TextureBufferData.BuildIconBufferData==null){//请求读取
					if(ELEMENT_Build.equals(localName)){
						this.BuildStartIconID=Integer.parseInt(attributes.getValue("startId"));
						this.BuildEndIconID= Integer.parseInt(attributes.getValue("endId"));
						
						 TextureBufferData.TexName_Build=attributes.getValue("tex");
						 TextureBufferData.BuildIconBufferData=new FloatBufferData[BuildEndIconID-BuildStartIconID+1];
							System.err.println("BuildIconBufferDatalength:"+TextureBufferData.BuildIconBufferData.length);
					}
						
				}
					if(ELEMENT_Animation!=null&&ELEMENT_Animation.equals(localName)){
						ReadAnimation_type= Integer.parseInt(attributes.getValue("type"));
						if(ReadAnimation_type>BuildEndIconID||ReadAnimation_type<BuildStartIconID)
						{
							
							ReadAnimation_type=0;
							bitmap_w=0;
							bitmap_h=0;
							count=0;
						}
						else
						{
							count=ReadAnimation_type-BuildStartIconID;
							TextureBufferData.BuildIconBufferData[count]=new FloatBufferData();
							TextureBufferData.BuildIconBufferData[count].setModelData(ReadAnimation_type);
							
							bitmap_w = Float.parseFloat(attributes.getValue("width"));
							bitmap_h = Float.parseFloat(attributes.getValue("high"));
							
							TextureBufferData.BuildIconBufferData[count].Texname=attributes.getValue("name");
						}
						
					};
					if(ReadAnimation_type==0){return;};
					if(ELEMENT_FarmeData.equals(localName))//帧动画
						{
							frame_x = Float.parseFloat(attributes.getValue("farme_x"));
							frame_y = Float.parseFloat(attributes.getValue("farme_y"));
							frame_w = Float.parseFloat(attributes.getValue("farme_w"));
							frame_h= Float.parseFloat(attributes.getValue("farme_h"));
							
							// Only the frame width and height are stored on build entries; Tex_x
							// and Tex_y keep whatever FloatBufferData starts with.
							TextureBufferData.BuildIconBufferData[count].Tex_w=frame_w;
							TextureBufferData.BuildIconBufferData[count].Tex_h=frame_h;
							FloatBuffer verbuffer=null;
							if(matrixtype==0)
								 verbuffer=Utils.getRectFloatBuffer(frame_x, frame_y, frame_w, frame_h, bitmap_w, bitmap_h);
							else if(matrixtype==1)
								 verbuffer=Utils.getMatrixxRectFloatBuffer(frame_x, frame_y, frame_w, frame_h, bitmap_w, bitmap_h);
							TextureBufferData.BuildIconBufferData[count].Buffer_normal=verbuffer;
						}
				
				break;	
				
			case 6://玩家头像数据
				// Same pattern, for the PlayerIcon header and PlayerAvatarBuffer, and the loaded
				// id range is logged through LogData.
				if(TextureBufferData.PlayerAvatarBuffer==null){//请求读取
					if(ELEMENT_Player.equals(localName)){
						this.PlayerStartIconID=Integer.parseInt(attributes.getValue("startId"));
						this.PlayerEndIconID= Integer.parseInt(attributes.getValue("endId"));
						
						 TextureBufferData.TexName_Play=attributes.getValue("tex");
						 TextureBufferData.PlayerAvatarBuffer=new FloatBufferData[PlayerEndIconID-PlayerStartIconID+1];
							LogData.PrintLog("读取玩家头像ID开始ID="+PlayerStartIconID+",结束ID："+PlayerEndIconID, 0);
					}
						
				}
					
					if(ELEMENT_Animation!=null&&ELEMENT_Animation.equals(localName)){
						ReadAnimation_type= Integer.parseInt(attributes.getValue("type"));
						if(ReadAnimation_type>PlayerEndIconID||ReadAnimation_type<PlayerStartIconID)
						{
							
							ReadAnimation_type=0;
							bitmap_w=0;
							bitmap_h=0;
							count=0;
						}
						else
						{
							count=ReadAnimation_type-PlayerStartIconID;
							TextureBufferData.PlayerAvatarBuffer[count]=new FloatBufferData();
							TextureBufferData.PlayerAvatarBuffer[count].setModelData(ReadAnimation_type);
							
							bitmap_w = Float.parseFloat(attributes.getValue("width"));
							bitmap_h = Float.parseFloat(attributes.getValue("high"));
							
							TextureBufferData.PlayerAvatarBuffer[count].Texname=attributes.getValue("name");
						}
						
					};
					if(ReadAnimation_type==0){return;};
					if(ELEMENT_FarmeData.equals(localName))//帧动画
						{
							frame_x = Float.parseFloat(attributes.getValue("farme_x"));
							frame_y = Float.parseFloat(attributes.getValue("farme_y"));
							frame_w = Float.parseFloat(attributes.getValue("farme_w"));
							frame_h= Float.parseFloat(attributes.getValue("farme_h"));
							
							TextureBufferData.PlayerAvatarBuffer[count].Tex_x=frame_x;
							TextureBufferData.PlayerAvatarBuffer[count].Tex_y=frame_y;
							TextureBufferData.PlayerAvatarBuffer[count].Tex_w=frame_w;
							TextureBufferData.PlayerAvatarBuffer[count].Tex_h=frame_h;
							FloatBuffer verbuffer=null;
	if(matrixtype==0)
		 verbuffer=Utils.getRectFloatBuffer(frame_x, frame_y, frame_w, frame_h, bitmap_w, bitmap_h);
	else if(matrixtype==1)
		 verbuffer=Utils.getMatrixxRectFloatBuffer(frame_x, frame_y, frame_w, frame_h, bitmap_w, bitmap_h);
							TextureBufferData.PlayerAvatarBuffer[count].Buffer_normal=verbuffer;
						}
					
						break;	
			
		case 7:
			// Same pattern, for the GoodsIcon header and GoodsIconBufferData, with the range
			// printed to standard output when the array is created.
			if(TextureBufferData.GoodsIconBufferData==null)
			{
				if (ELEMENT_Goods.equals(localName)) 
				{
					this.GoodsStartIconID = Integer.parseInt(attributes.getValue("startId"));
					this.GoodsEndIconID = Integer.parseInt(attributes.getValue("endId"));
					
					TextureBufferData.TexName_Goods = attributes.getValue("tex");
					TextureBufferData.GoodsIconBufferData = new FloatBufferData[GoodsEndIconID - GoodsStartIconID + 1];
					System.out.println("读取");
					System.out.println("GoodsStartIconID:"+GoodsStartIconID);
					System.out.println("GoodsEndIconID:"+GoodsEndIconID);
				}
			}

			if (ELEMENT_Animation != null && ELEMENT_Animation.equals(localName))
			{
				ReadAnimation_type = Integer.parseInt(attributes.getValue("type"));
				if (ReadAnimation_type > GoodsEndIconID
						|| ReadAnimation_type < GoodsStartIconID) 
				{

					ReadAnimation_type = 0;
					bitmap_w = 0;
					bitmap_h = 0;
					count = 0;
				} 
				else 
				{
					count = ReadAnimation_type - GoodsStartIconID;
					TextureBufferData.GoodsIconBufferData[count] = new FloatBufferData();
					TextureBufferData.GoodsIconBufferData[count]
							.setModelData(ReadAnimation_type);

					bitmap_w = Float.parseFloat(attributes.getValue("width"));
					bitmap_h = Float.parseFloat(attributes.getValue("high"));

					TextureBufferData.GoodsIconBufferData[count].Texname = attributes.getValue("name");
				}

			}

			if (ReadAnimation_type == 0) {
				return;
			}

			if (ELEMENT_FarmeData.equals(localName))// 帧动画
			{

				frame_x = Float.parseFloat(attributes.getValue("farme_x"));
				frame_y = Float.parseFloat(attributes.getValue("farme_y"));
				frame_w = Float.parseFloat(attributes.getValue("farme_w"));
				frame_h = Float.parseFloat(attributes.getValue("farme_h"));

				TextureBufferData.GoodsIconBufferData[count].Tex_x = frame_x;
				TextureBufferData.GoodsIconBufferData[count].Tex_y = frame_y;
				TextureBufferData.GoodsIconBufferData[count].Tex_w = frame_w;
				TextureBufferData.GoodsIconBufferData[count].Tex_h = frame_h;
				FloatBuffer verbuffer = null;
				if (matrixtype == 0)
					verbuffer = Utils.getRectFloatBuffer(frame_x, frame_y,
							frame_w, frame_h, bitmap_w, bitmap_h);
				else if (matrixtype == 1)
					verbuffer = Utils.getMatrixxRectFloatBuffer(frame_x,
							frame_y, frame_w, frame_h, bitmap_w, bitmap_h);
				TextureBufferData.GoodsIconBufferData[count].Buffer_normal = verbuffer;

			}

			break;
		// Builds RenderTexVertexData for prop icons instead of FloatBufferData. It uses the same
		// PropStartIconID and PropEndIconID fields as mode 3, so whichever header was read last
		// decides the range.
		case 9://使用顶点数据
			if (TextureBufferData.PropIconVertexData == null) {
				if (ELEMENT_Prop.equals(localName)) {
					PropStartIconID = Integer.parseInt(attributes
							.getValue("startId"));
					PropEndIconID = Integer.parseInt(attributes
							.getValue("endId"));
					TextureBufferData.TexName_Prop = attributes.getValue("tex");
					TextureBufferData.PropIconVertexData = new RenderTexVertexData[PropEndIconID
							- PropStartIconID + 1];
				}
			}

			if (ELEMENT_Animation != null && ELEMENT_Animation.equals(localName)) {
				ReadAnimation_type = Integer.parseInt(attributes
						.getValue("type"));
				if (ReadAnimation_type > PropEndIconID
						|| ReadAnimation_type < PropStartIconID) {

					ReadAnimation_type = 0;
					bitmap_w = 0;
					bitmap_h = 0;
					count = 0;
				} else {
					count = ReadAnimation_type - PropStartIconID;
					// The empty entry made here is replaced once the Animation's FarmeData is
					// read.
					TextureBufferData.PropIconVertexData[count] = new RenderTexVertexData();
				}

			}

			if (ReadAnimation_type == 0) {
				return;
			}

			if (ELEMENT_FarmeData.equals(localName))// 帧动画
			{

				frame_x = Float.parseFloat(attributes.getValue("farme_x"));
				frame_y = Float.parseFloat(attributes.getValue("farme_y"));
				frame_w = Float.parseFloat(attributes.getValue("farme_w"));
				frame_h = Float.parseFloat(attributes.getValue("farme_h"));
				System.err.println(TextureBufferData.Tex_Prop==null);		
				// The vertex data is built from the frame rectangle and
				// TextureData.Tex_PackageIcon through MediaData, so the width and high attributes
				// play no part in this mode.
				TextureBufferData.PropIconVertexData[count]=MediaData.CreateTexVerTexData(frame_x, frame_y, frame_w, frame_h, TextureData.Tex_PackageIcon);
			}

			break;
		case 10:// 装备图片读取
			// Equip counterpart of mode 9. It shares EquipStartIconID and EquipEndIconID with mode
			// 1 and fills EquipIconVertexData.
			if (TextureBufferData.EquipIconVertexData == null) {//顶点数据
				if (ELEMENT_Equip.equals(localName)) {
					EquipStartIconID = Integer.parseInt(attributes
							.getValue("startId"));
					EquipEndIconID = Integer.parseInt(attributes
							.getValue("endId"));
					TextureBufferData.TexName_Equip = attributes.getValue("tex");
					TextureBufferData.EquipIconVertexData = new RenderTexVertexData[EquipEndIconID
							- EquipStartIconID + 1];
				}
			}

			if (ELEMENT_Animation != null && ELEMENT_Animation.equals(localName)) {
				ReadAnimation_type = Integer.parseInt(attributes
						.getValue("type"));
				if (ReadAnimation_type > EquipEndIconID
						|| ReadAnimation_type < EquipStartIconID) {

					ReadAnimation_type = 0;
					bitmap_w = 0;
					bitmap_h = 0;
					count = 0;
				} else {
					count = ReadAnimation_type - EquipStartIconID;
					
					TextureBufferData.EquipIconVertexData[count] = new RenderTexVertexData();
				}

			}

			if (ReadAnimation_type == 0) {
				return;
			}

			if (ELEMENT_FarmeData.equals(localName))// 帧动画
			{

				frame_x = Float.parseFloat(attributes.getValue("farme_x"));
				frame_y = Float.parseFloat(attributes.getValue("farme_y"));
				frame_w = Float.parseFloat(attributes.getValue("farme_w"));
				frame_h = Float.parseFloat(attributes.getValue("farme_h"));
				// As in mode 9, this replaces the placeholder slot with vertex data built from the
				// frame rectangle and the package icon texture.
				TextureBufferData.EquipIconVertexData[count]=MediaData.CreateTexVerTexData(frame_x, frame_y, frame_w, frame_h, TextureData.Tex_PackageIcon);
			}

			break;
		// Mode 8 is accepted by both setup methods but reads nothing.
		case 8:
			break;	
		
			
			
		}
	};
	/**
	 * Only modes 0 to 3 react to closing tags, and only when an Animation that was kept (id not 0)
	 * closes.
	 */
	public void endElement(String uri, String localName, String qName)throws SAXException 
	{
		switch (ReadType) {
		case 0://动画
			if(ReadAnimation_type==0)
			{return;};
			// In mode 0, closing the Animation that matched QueryType leads to the endDocument
			// call.
			if(ELEMENT_Animation.equals(localName))
				{
				endDocument();
				}
			break;
		case 1:
			if(ReadAnimation_type==0){return;};
			if(ELEMENT_Animation.equals(localName))
			{
			// The call is made once the closing Animation's id reaches the range end; with endId
			// 149, closing Animation 149 triggers it.
			if(ReadAnimation_type>=EquipEndIconID)
			{endDocument();}
			}
			break;
		case 2:
			if(ReadAnimation_type==0){return;};
			if(ELEMENT_Animation.equals(localName))
			{
			if(ReadAnimation_type>=RoleEndIconID)
			{endDocument();}
			}
			break;
		case 3:
			if(ReadAnimation_type==0){return;};
			if(ELEMENT_Animation.equals(localName))
			{
			if(ReadAnimation_type>=PropEndIconID)
			{endDocument();}
			}
			break;
		}
		
	};

}
