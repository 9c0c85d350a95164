/*
 * Holds a texture and a source rectangle in it and turns them into a piece's texture coordinates,
 * using one of two Utils helpers chosen by DataType.
 */
package com.cyvolia.Display;

import com.cyvolia.tool.Texture;
import com.cyvolia.tool.Utils;

public class RenderTexVertexData {
	public float mTex_x,mTex_y,mTex_w,mTex_h;
	public Texture mTex;
	public int DataType=0;
	public RenderTexVertexData(){
		
	}
	public RenderTexVertexData(float tex_x,float tex_y,float tex_w,float tex_h,Texture tex){
		mTex_x=tex_x;
		mTex_y=tex_y;
		mTex_w=tex_w;
		mTex_h=tex_h;
		mTex=tex;
	}
	public void SetData(float tex_x,float tex_y,float tex_w,float tex_h){
		mTex_x=tex_x;
		mTex_y=tex_y;
		mTex_w=tex_w;
		mTex_h=tex_h;
	}
	public void SetTexture(Texture tex){
		mTex=tex;
	}
	public void SetTexDataType(int type){
		DataType=type;
	}
	/**
	 * DataType 0 uses the plain helper and 1 the _Max_x one; any other value returns null.
	 */
	public float[] getTexVerbufferData(){
		float[] mData = null;
		if(DataType==0){
	    mData=Utils.getTexVertexFloatBuffer(mTex_x, mTex_y, mTex_w, mTex_h, mTex);
		}else if(DataType==1){
	    mData=Utils.getTexVertexFloatBuffer_Max_x(mTex_x, mTex_y, mTex_w, mTex_h, mTex);
		}
		return mData;
	}
}
