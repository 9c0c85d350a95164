/*
 * Holds a quad's position (x, y, z) and size (w, h) as public mutable fields. getVerbufferData
 * turns them into a vertex float array through Utils.getVertexFloatBufferData, and
 * UnitDisplayPiece reads that array when it writes its buffers.
 */
package com.cyvolia.Display;

import com.cyvolia.tool.Utils;

public class RenderVertexData {
	public float mDraw_x;
	public float mDraw_y;
	public float mDraw_z;
	public float mDraw_w;
	public float mDraw_h;
	public RenderVertexData(){
	}
	public RenderVertexData(float draw_x,float draw_y,float draw_z,float draw_w,float draw_h){
		mDraw_x=draw_x;
		mDraw_y=draw_y;
		mDraw_z=draw_z;
		mDraw_w=draw_w;
		mDraw_h=draw_h;
	}
	
	public void setData(float draw_x,float draw_y,float draw_z,float draw_w,float draw_h){
		mDraw_x=draw_x;
		mDraw_y=draw_y;
		mDraw_z=draw_z;
		mDraw_w=draw_w;
		mDraw_h=draw_h;
	}
	
	/**
	 * The helper takes width, height and z before x and y, so the argument order differs from the
	 * field order.
	 */
	public float[] getVerbufferData(){
		float[] BufferData=Utils.getVertexFloatBufferData(
				mDraw_w, 
				mDraw_h, 
				mDraw_z, 
				mDraw_x, 
				mDraw_y);
		return BufferData;
	}
	
}
