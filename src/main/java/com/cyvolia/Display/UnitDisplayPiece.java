/*
 * Bundles one drawable piece: its vertex and texture-coordinate data, an offset vector, alpha,
 * rotation, blend type, draw type and a dirty flag, mIsupData. Setters that change geometry,
 * texture coordinates, the offset or visibility raise the flag. UpDataLogic then writes the offset
 * vertices and the texture coordinates into FloatBuffers the caller supplies, and clears the flag.
 * Callers can poll getUpDataState to decide whether the buffers need rewriting.
 */
package com.cyvolia.Display;

import java.nio.FloatBuffer;

public class UnitDisplayPiece {
	public float cell_x;
	public float cell_y;
	public boolean mIsScale;
	public DisplayNodeData mDisplayNode;
	public RenderVertexData mVertexData;
	public RenderTexVertexData mTexVerData;
	public float mSpinAngle;
	public float mApha;
	public int mBlendType;
	public float Vector_x;
	public float Vector_y;
	public float Vector_z;
	public int mDrawType;
	public boolean mIsShow;
	/**
	 * Dirty flag: raised by the data setters and by a change of visibility, and cleared only after
	 * UpDataLogic has written both buffers.
	 */
	public boolean mIsupData;
	public String TextStr="";
	
	public UnitDisplayPiece(boolean isScale,float spinAngle,float apha,
			int BlendType,int drawType){
		mIsScale=isScale;
		mSpinAngle=spinAngle;
		mApha=apha;
		mBlendType=BlendType;
		mDrawType=drawType;
		
	}
	
	public void setTexStr(String str){
		TextStr=str;
	}
	
	public void SetDisplaypiece(boolean isScale,float spinAngle,float apha,
			int BlendType,int drawType){
		mIsScale=isScale;
		mSpinAngle=spinAngle;
		mApha=apha;
		mBlendType=BlendType;
		mDrawType=drawType;
	}

	public void SetDisplayPieceData(RenderVertexData verData,RenderTexVertexData texverData){
		mVertexData=verData;
		mTexVerData=texverData;
		mIsupData=true;
	}
	
	public void SetUpDataState(boolean isupdata){
		mIsupData=isupdata;		
	}
	
	public void SetDisplayNodeData(DisplayNodeData nodeData){
		mDisplayNode=nodeData;
	}
	
	public void SetShadeData(float x,float y){
		cell_x=x;
		cell_y=y;
	}
	
	public void SetVector(float x,float y,float z){
		Vector_x=x;
		Vector_y=y;
		Vector_z=z;
		mIsupData=true;
	}
	
	public void SetTexData(RenderTexVertexData texverData){
		mTexVerData=texverData;
		mIsupData=true;
	}
	
	/**
	 * Writes into the existing mTexVerData object in place, so SetTexData(RenderTexVertexData) or
	 * SetDisplayPieceData must have supplied one first. Any other holder of the same object sees
	 * the change.
	 */
	public void SetTexData(float tex_x,float tex_y,float tex_w,float tex_h){
		mTexVerData.mTex_x=tex_x;
		mTexVerData.mTex_y=tex_y;
		mTexVerData.mTex_w=tex_w;
		mTexVerData.mTex_h=tex_h;
		mIsupData=true;
	}
	
	
	public void SetDrawData(RenderVertexData verData){
		mVertexData=verData;
		mIsupData=true;
	}
	
	/**
	 * Same in-place rule as the texture setter, here for mVertexData; z keeps its previous value.
	 */
	public void SetDrawData(float draw_x,float draw_y,float draw_w,float draw_h){
		mVertexData.mDraw_x=draw_x;
		mVertexData.mDraw_y=draw_y;
		mVertexData.mDraw_w=draw_w;
		mVertexData.mDraw_h=draw_h;
		mIsupData=true;
	}
	
	public void SetDrawData(float draw_x,float draw_y){
			mVertexData.mDraw_x=draw_x;
			mVertexData.mDraw_y=draw_y;
			mIsupData=true;
	}
	
	public void SetDrawData_x(float draw_x){
		mVertexData.mDraw_x=draw_x;
		mIsupData=true;
}
	
	public void SetDrawData_y(float draw_y){
			mVertexData.mDraw_y=draw_y;
			mIsupData=true;
	}
	
	/**
	 * Only a real change of visibility marks the piece dirty, so repeated calls with the same
	 * value don't force a rewrite.
	 */
	public void SetShows(boolean isshow){
		if(mIsShow!=isshow){
			mIsupData=true;
		}
		mIsShow=isshow;
	}
	
	public boolean getUpDataState(){
		return mIsupData;
	}
	
	/**
	 * Appends 18 vertex floats and 12 texture floats at each buffer's current position, so the
	 * caller must position the buffers first. FloatBuffer.put throws BufferOverflowException if
	 * fewer slots remain.
	 */
	public void UpDataLogic(FloatBuffer verbuffer,FloatBuffer texverbuffer){
		if(mVertexData!=null&&mTexVerData!=null){
		float[] BufferData=mVertexData.getVerbufferData();
		// six vertices of x, y, z, each offset by the piece's vector
		for(int k=0;k<18;k++){
			// The index modulo 3 picks the axis: for example k=4 gives 1, so the second vertex's y
			// gets Vector_y added.
			if(k%3==0){
				verbuffer.put(BufferData[k]+Vector_x);
			}
			if(k%3==1){
				verbuffer.put(BufferData[k]+Vector_y);
			}
			if(k%3==2){
				verbuffer.put(BufferData[k]+Vector_z);;
			}
		}
		BufferData=mTexVerData.getTexVerbufferData();
		for(int k=0;k<12;k++){
			texverbuffer.put(BufferData[k]);
		}
		mIsupData=false;
		}else{
			// If either data object is missing, nothing is written and the dirty flag stays set.
			// This message dereferences mDisplayNode and its texture.
			System.err.println("数据出错：------------->"+mDisplayNode.mTex.mTexName+",---"+TextStr);
		}
	}	
}
