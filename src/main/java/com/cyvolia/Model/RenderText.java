/*
 * Draws a string into a bitmap taken from ManageRecoverPool.CreateTextBitmap with an Android
 * Canvas, turns that bitmap into a Texture on the GL thread, and shows it as one textured piece
 * inside a DisplayNodeData. A SetTextData overload that takes a Paint and sizes must run first, so
 * that the paint, the bitmap size and the bitmap exist. InitializeObjectData then builds the
 * texture and the node, and DrawObject draws them. UpDataStr redraws the bitmap and raises a flag,
 * and the caller re-runs InitializeObjectData, which swaps in a new texture and refreshes the
 * existing node instead of making a new one.
 */
package com.cyvolia.Model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.cyvolia.Display.DisplayNodeData;
import com.cyvolia.Display.RenderTexVertexData;
import com.cyvolia.Display.RenderVertexData;
import com.cyvolia.Display.UnitDisplayPiece;
import com.cyvolia.Manager.ManageRecoverPool;
import com.cyvolia.data.MediaData;
import com.cyvolia.tool.Texture;

import javax.microedition.khronos.opengles.GL10;

public class RenderText {
   private  String TextStr;  //text to draw
   private  Paint p;
   private  Bitmap bitmap;
   private  Texture tex;
   private   int Text_w;//size of the text bitmap
   private   int Text_h;
   private  float Draw_x;//center position of the drawn text
   private  float Draw_y;
   private  float Draw_z;
   private  float Draw_w;//width and height of the drawn text
   private  float Draw_h;
   
   private  boolean IsScalse=false;        //whether scaling is used
   private  UnitDisplayPiece displayPiece; //display piece
   private  RenderVertexData Verdata;	    //vertex position data
   private  RenderTexVertexData texverData;  //texture coordinate data
   private  DisplayNodeData RenderNode;
   private  boolean UpDataStr;
   
   public void SetTextData(String text,Paint paint,float draw_x,float draw_y,float draw_z,float draw_w,float draw_h,int text_w,int text_h){
   	    this.TextStr=text;
   	    this.p=paint;
   	    this.Text_w=text_w;
   	    this.Text_h=text_h;
   	    
   	    this.Draw_x=draw_x;
   	    this.Draw_y=draw_y;
   	    this.Draw_z=draw_z;
   	    this.Draw_w=draw_w;
   	    this.Draw_h=draw_h;
   	    
   	    // Each call asks the pool for a new bitmap of Text_w by Text_h and then writes the text at
   	    // its middle.
   	    bitmap=ManageRecoverPool.CreateTextBitmap(Text_w, Text_h);
   	    WriteStr();
   }
   
   /**
    * Reuses the paint and sizes from an earlier full call and draws onto a newly requested bitmap,
    * not the previous one.
    */
   public void SetTextData(String text){
   	    this.TextStr=text;
   	 
   	    bitmap=ManageRecoverPool.CreateTextBitmap(Text_w, Text_h);
   	    WriteStr();
  }
   
   
   
   /**
    * Only prepares the bitmap and writes no text, so the positioned WriteStr overloads can fill
    * it.
    */
   public void SetTextData( Paint paint,float draw_x,float draw_y,float draw_z,float draw_w,float draw_h,int text_w,int text_h){
	    this.p=paint;
	    this.Text_w=text_w;
	    this.Text_h=text_h;
	    
	    this.Draw_x=draw_x;
	    this.Draw_y=draw_y;
	    this.Draw_z=draw_z;
	    this.Draw_w=draw_w;
	    this.Draw_h=draw_h;
	    
	    bitmap=ManageRecoverPool.CreateTextBitmap(Text_w, Text_h);
   }
   
	public void WriteStr(){
		Canvas ca=new Canvas(bitmap);
		// Canvas takes y as the baseline, and x follows the paint's alignment. With Text_w=256 and
		// Text_h=64 the text is drawn at (128, 32), so it is centred only for a centre-aligned
		// paint.
		ca.drawText(TextStr, Text_w/2, Text_h/2, p);
	}
   
	/**
	 * The colour, alignment and size stay set on the shared paint for later writes. The offsets
	 * count from the bitmap centre with y pointing up: Text_h=64 and draw_y=10 give -(10-32)=22,
	 * which is 10 pixels above the middle.
	 */
	public void WriteStr(String str,int start,int end,float draw_x,float draw_y,int Textsize,int corlour,Paint.Align aling){
		p.setColor(corlour);
		p.setTextAlign(aling);
		p.setTextSize(Textsize);
		Canvas ca=new Canvas(bitmap);
		ca.drawText(str,start,end,draw_x+Text_w/2,-(draw_y-Text_h/2),p);  
	}
  
	public void WriteStr(String str,float draw_x,float draw_y,int Textsize,int corlour,Paint.Align align){
		p.setColor(corlour);
		p.setTextAlign(align);
		p.setTextSize(Textsize);
		Canvas ca=new Canvas(bitmap);
		ca.drawText(str,Text_w/2+draw_x,-(draw_y-Text_h/2),p);  
	}
   
    /**
     * Only the bitmap changes here, and the GL texture keeps the old text until
     * InitializeObjectData runs again.
     */
    public void UpDataStr(String str){
    	 this.UpDataStr=true;
    	 this.TextStr=str;
    	 bitmap=ManageRecoverPool.CreateTextBitmap(Text_w, Text_h);
    	 WriteStr();
    }
   
    public void SetUpData(boolean drawType){
    	this.UpDataStr=drawType;
    }
    
    public void setDrawPoint(float drawx,float drawy){
    	this.Draw_x=drawx;
    	this.Draw_y=drawy;
    	// The piece is created together with the node, so before the first InitializeObjectData
    	// only the stored position changes.
    	if(RenderNode!=null){
    		displayPiece.SetDrawData(Draw_x, Draw_y);
    	}
    }
    
    public void InitializeObjectData(GL10 gl){
    	UpDataStr=false;
    	// Needs a live GL context; the previous texture is released before being replaced so it is
    	// not leaked on each redraw.
    	if(tex!=null){
          tex.Destory(gl);
    	}
    	tex=new Texture(gl,bitmap);
    	this.CreateDisplayNode();
    }
   
	public void DrawObject(GL10 gl){
		RenderNode.UpDataLogic();
		RenderNode.DrawObject(gl);
	}
   
	public void DrawObject(GL10 gl,float move_x,float move_y){
		
	}
   
	public void logicObject(GL10 gl){
		
	}
    
	public void SetTextZoom(boolean Iszoom){
		IsScalse=Iszoom;
	}
    
	//whether the text needs to be redrawn
	public boolean getUpDataState(){
    	return UpDataStr;
    }
	
	public void CreateDisplayNode(){
		if(RenderNode==null){
			RenderNode=new DisplayNodeData(tex, IsScalse, 0, 1, 3, 0);
			displayPiece=MediaData.CreateDisplayPiece(RenderNode.mIsScale, RenderNode.mSpinAngle, RenderNode.mApha, RenderNode.mBlendType, RenderNode.mDrawType);
			displayPiece.setTexStr("\u7ed8\u5236\u6587\u5b57\u7247");
			Verdata=MediaData.CreateVerTexData(Draw_x, Draw_y, Draw_z, Draw_w/2, Draw_h/2);
			// Samples the centred Draw_w by Draw_h region of the bitmap, inset by one pixel on
			// every side. For example, Text_w=256 and Draw_w=200 give x=29 and width 198.
			texverData=MediaData.CreateTexVerTexData((Text_w-Draw_w)/2+1, (Text_h-Draw_h)/2+1, Draw_w-2, Draw_h-2, tex);
			
			displayPiece.SetDisplayPieceData(Verdata, texverData);
			RenderNode.AddPiece(displayPiece);  	
				
		}else{
			// Later calls reuse the node and piece and only refresh their data.
			RenderNode.UpDataDisplayNodeData(tex, IsScalse, 0, 1, 3, 0);
			Verdata.setData(Draw_x, Draw_y, Draw_z, Draw_w/2, Draw_h/2);
			texverData.SetData((Text_w-Draw_w)/2+1, (Text_h-Draw_h)/2+1, Draw_w-2, Draw_h-2);
			// The texture object is new after each InitializeObjectData, so the coordinates must
			// be pointed at it again.
			texverData.SetTexture(tex);
    		RenderNode.SetUpDataState(true, 0);
		}
    }
    
    //render node to be added to the canvas
   	public DisplayNodeData getDisplayNode(){
   		return RenderNode;
   	}
    public void DestoryObject(GL10 gl){
    	tex.Destory(gl);
    }
}
