/*
 * SAX handler that loads map texture coordinates into two shared buffers on DrawMap, taking them
 * from the Animation element whose type equals QueryType. The matching Animation supplies the
 * bitmap size, the total frame count and a split frame number, and both buffers are allocated from
 * these. Each FarmeData child after it writes 12 floats into one buffer, chosen by whether its
 * number lies before the split. Closing Animation tags rewind both buffers for drawing.
 */
package com.cyvolia.data;

import com.cyvolia.Manager.ManageRecoverPool;
import com.cyvolia.tool.Utils;
import com.cyvolia.view.DrawMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XMLReadMapData extends DefaultHandler{
		    /**
		     * 标记本次解析的xml标签名称
		     */
		    private String ELEMENT  ="Animationresources";
		    private String ELEMENT_Animation  ="Animation";
		    private String ELEMENT_FarmeData      = "FarmeData";
		    private int ReadAnimation_type      ;
		    /**
		     * Only the Animation element with this type is loaded.
		     */
		    private int QueryType      =1;
		    public static int MapSumFrame,MapPiecePos;
		    private int  ReadFrame;
		    private float bitmap_w,bitmap_h,frame_x,frame_y,frame_w,frame_h;
		 	/**
		 	 * 文件路径
		 	 */
		 	public static  String HanderName = "map/mapData.xml";
		 	
		 	public static XMLReadMapData hander_Animation ;
		 	
		 	public static XMLReadMapData getIntance()
		 	{
		 		if(hander_Animation==null)
		 		{
		 			hander_Animation = new XMLReadMapData();
		 		}
		 		return hander_Animation;
		 	}
		    @Override
		    public void startDocument() throws SAXException {
		        ReadAnimation_type =0;
		        bitmap_w =0;bitmap_h =0;
		    }
		 
		    @Override
		    public void characters(char[] ch, int start, int length) throws SAXException {
		    }
		 
		    @Override
		    public void startElement(String uri, String localName, String qName,
		            Attributes attributes) throws SAXException {
		        if (ELEMENT_Animation != null&&ELEMENT_Animation.equals(localName)) {
		        	 ReadAnimation_type = Integer.parseInt(attributes.getValue("type"));
		        	 if(ReadAnimation_type!=QueryType)
		 	        {
		 	        	ReadAnimation_type =0 ;
		 	        	bitmap_w =0;bitmap_h =0;
		 	        }else
		 	        {
		 	    	 
		        	 bitmap_w = Float.parseFloat(attributes.getValue("width"));
		        	bitmap_h = Float.parseFloat(attributes.getValue("high"));
		        	MapSumFrame = Integer.parseInt(attributes.getValue("sumFarme"));
		        	MapPiecePos = Integer.parseInt(attributes.getValue("shiftPos"));
		        	// Example: sumFarme 10 and shiftPos 4 give 3*12 = 36 floats here and 7*12 = 84
		        	// below, room for three frames and seven frames; 12 is 6 vertices times 2
		        	// coordinates.
		        	DrawMap.MapTextureBuffer = ManageRecoverPool.CreateFloatBuffer((MapPiecePos-1)*6*2);
		        	DrawMap.MapTextureBuffer1 = ManageRecoverPool.CreateFloatBuffer((MapSumFrame-MapPiecePos+1)*6*2);
		 	        System.out.println("读取地图数据类型："+ReadAnimation_type);
		 	        }
		        	
		        }
		        // Frames are read only while a matched Animation is open, which has already set
		        // the bitmap size.
		        if((ReadAnimation_type!=0)&&ELEMENT_FarmeData.equals(localName))
		        {
		        	ReadFrame  = Integer.parseInt(attributes.getValue("number"));
		        	
		        		// Shrinks the frame rectangle by one pixel on each side, so 0,0,64,64
		        		// becomes 1,1,62,62 before conversion against the bitmap size.
		        		frame_x = Float.parseFloat(attributes.getValue("farme_x"))+1;
			        	   frame_y =Float.parseFloat(attributes.getValue("farme_y"))+1;
			        	   frame_w =Float.parseFloat(attributes.getValue("farme_w"))-2;
			        	         frame_h = Float.parseFloat(attributes.getValue("farme_h"))-2;
			        	    float[] BufferData =
			        				 Utils.getTexVertexFloatBuffer(frame_x, frame_y, frame_w, frame_h, bitmap_w, bitmap_h);
			        	    
			        	    // 编号在分界位置之前的帧放入第一个缓冲区，其余放入第二个
			        	    if(ReadFrame<MapPiecePos){
			        	    	for(int k=0;k<12;k++)
				        		{
				        			DrawMap.MapTextureBuffer.put(BufferData[k]);
				        		}
			        	   }else
			        	   {
			        		   for(int k=0;k<12;k++)
				        		{
				        			DrawMap.MapTextureBuffer1.put(BufferData[k]);
				        		}
			        	   }
		        	   
		        }
		    }
		 
		    public void endElement(String uri, String localName, String name)
		            throws SAXException {
		        super.endElement(uri, localName, name);
		        // Resets both buffer positions to 0 after writing so readers start from the first
		        // coordinate; this runs for every closing Animation tag.
		        if(ELEMENT_Animation.equals(localName))
		        {
		        	DrawMap.MapTextureBuffer.position(0);
		        	DrawMap.MapTextureBuffer1.position(0);
		        }
		    }
		 
		}
