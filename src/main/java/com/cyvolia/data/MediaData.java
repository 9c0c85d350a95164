/*
 * Holds process-wide static settings and fixed-size object pools for float buffers and render
 * data. Each pool is a static array. A Recyel* method rejects an object already present, compared
 * by identity, and otherwise stores it in the first empty slot. A get* method takes the first
 * non-null entry and empties that slot. A Create* method asks the pool first and constructs a new
 * object only when the pool returns null. Every pool and the pos scratch index are static, so all
 * callers in the process share them.
 */
package com.cyvolia.data;

import android.app.Activity;

import com.cyvolia.Display.RenderTexVertexData;
import com.cyvolia.Display.RenderVertexData;
import com.cyvolia.Display.UnitDisplayPiece;
import com.cyvolia.tool.IO;
import com.cyvolia.tool.Texture;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class MediaData {
	/**
	 * Login and game server endpoints are plain static fields that any code can read or reassign.
	 */
	static public String LoginAddress = "203.0.113.10";
	static public int LoginPort = 8888;
	static public String GameAddress = "203.0.113.10";
	static public int GamePort = 8888;
	
	static public int GameFps = 30;
	static public float OPERATE_SCALE_VALUSE = 1.0f;
	static public Activity mainActivity;
	
	static public IO io;
	
	
	/**
	 * Pools for buffers of exactly 12 and 18 floats, 60 slots each; buffers of any other capacity
	 * are never pooled.
	 */
	static public FloatBuffer[] recyelPool_Buffer12 = new FloatBuffer[60]; 
	static public FloatBuffer[] recyelPool_Buffer18 = new FloatBuffer[60]; 
	/**
	 * Scratch index of the first free slot found during RecyelBuffer; it is shared statically and
	 * reset to -1 on each call.
	 */
	static private int pos = -1;
	/**
	 * Returns true only when buf was stored. buf is cleared before any check, so even a buffer
	 * that is rejected comes back with position 0 and limit at capacity.
	 */
	static public boolean RecyelBuffer(FloatBuffer buf){
		
		boolean Rec = false;
		buf.clear();
		pos = -1;
		// One pass both returns early for a buffer already in the pool and records the first free
		// slot; a full pool leaves pos at -1, so the result is false.
		if(buf.capacity() == 12){
			for(int i=0;i<recyelPool_Buffer12.length;i++){
				if(recyelPool_Buffer12[i]!=null&&recyelPool_Buffer12[i]==buf){
					return Rec;
				}
				if(recyelPool_Buffer12[i]==null&&pos==-1){
					pos = i;
				}
			}
			if(pos!=-1){
				recyelPool_Buffer12[pos] = buf;
				Rec = true;
			}
			return Rec;
		}
		if(buf.capacity() == 18){
			for(int i=0;i<recyelPool_Buffer18.length;i++){
				if(recyelPool_Buffer18[i]!=null&&recyelPool_Buffer18[i]==buf){
					return Rec;
				}
				if(recyelPool_Buffer18[i]==null&&pos==-1){
					pos = i;
				}
			}
			if(pos!=-1){
				recyelPool_Buffer18[pos] = buf;
				Rec = true;
			}
			return Rec;
		}
		return Rec;
	}
	/**
	 * Hands out the first pooled buffer of the asked size and empties its slot so it cannot be
	 * given out twice; returns null for any count other than 12 or 18, or when that pool is empty.
	 */
	static public FloatBuffer getRecyelBuffer(int count){
		if(count == 12){
			for(int i=0;i<recyelPool_Buffer12.length;i++){
				if(recyelPool_Buffer12[i]!=null){
					FloatBuffer rec = recyelPool_Buffer12[i];
					recyelPool_Buffer12[i] = null;
					return rec;
				}
			}
		}
		if(count == 18){
			for(int i=0;i<recyelPool_Buffer18.length;i++){
				if(recyelPool_Buffer18[i]!=null){
					FloatBuffer rec = recyelPool_Buffer18[i];
					recyelPool_Buffer18[i] = null;
					return rec;
				}
			}
		}
		return null;
	}
	/**
	 * Returns a buffer of count floats positioned at 0, reusing a pooled one when possible. A new
	 * one is direct, count*4 bytes in native byte order, so count 18 gives 72 bytes.
	 */
	static public FloatBuffer CreateFloatBuffer(int count){
		FloatBuffer fb = getRecyelBuffer(count);
		if(fb==null){
			ByteBuffer vbb = ByteBuffer.allocateDirect(count*4);
			vbb.order(ByteOrder.nativeOrder());
			fb = vbb.asFloatBuffer();
			((Buffer) fb).position(0);
		}else{
			((Buffer) fb).clear();
			((Buffer) fb).position(0);
		}
		return fb;
	}

	
	/**
	 * 50-slot pool of vertex data, using the same put and take scheme as the buffers.
	 */
	static public RenderVertexData[] recyelPool_verData = new RenderVertexData[50]; 
	/**
	 * Uses two passes: the first returns false if verData is already pooled, the second stores it
	 * in the first free slot. It also returns false for null or a full pool.
	 */
	static public boolean RecyelVertexData(RenderVertexData verData){
		boolean Rec = false;
		if(verData == null) return Rec;
		
		for(int i=0;i<recyelPool_verData.length;i++){
			if(recyelPool_verData[i]!=null&&recyelPool_verData[i]==verData){
				return Rec;
			}
		}
		for(int i=0;i<recyelPool_verData.length;i++){
			if(recyelPool_verData[i]==null){
				recyelPool_verData[i] = verData;
				return true;
			}
		}
		return Rec;
	}	
	static public RenderVertexData getRecyelPool_verData(){
		for(int i=0;i<recyelPool_verData.length;i++){
			if(recyelPool_verData[i]!=null){
				RenderVertexData softVer = recyelPool_verData[i];
				recyelPool_verData[i] = null;
				return softVer;
			}
		}
		return null;
	}		
	/**
	 * Whether pooled or new, the object gets its values from setData before it is returned.
	 */
	static public RenderVertexData CreateVerTexData(float pos_x,float pos_y,float x,float y,float angle){
		RenderVertexData verData = getRecyelPool_verData();
		if(verData==null){
			verData = new RenderVertexData();
		}
		verData.setData(pos_x, pos_y, x, y, angle);
		return verData;
	}	
	
	static public RenderTexVertexData[] recyelPool_TexverData = new RenderTexVertexData[50]; 
	static public boolean RecyelTexVertexData(RenderTexVertexData texverData){
		boolean Rec = false;
		if(texverData == null) return Rec;
		
		for(int i=0;i<recyelPool_TexverData.length;i++){
			if(recyelPool_TexverData[i]!=null&&recyelPool_TexverData[i]==texverData){
				return Rec;
			}
		}
		for(int i=0;i<recyelPool_TexverData.length;i++){
			if(recyelPool_TexverData[i]==null){
				// The texture reference is dropped on recycle, so a pooled object holds no
				// texture.
				texverData.SetTexture(null);
				recyelPool_TexverData[i] = texverData;
				return true;
			}
		}
		return Rec;
	}
	static public RenderTexVertexData getRecyelPool_TexverData(){
		for(int i=0;i<recyelPool_TexverData.length;i++){
			if(recyelPool_TexverData[i]!=null){
				RenderTexVertexData softTexVer = recyelPool_TexverData[i];
				recyelPool_TexverData[i] = null;
				return softTexVer;
			}
		}
		return null;
	}
	static public RenderTexVertexData CreateTexVerTexData(float tex_x,float tex_y,float x,float y,Texture tex){
		RenderTexVertexData texVerData = getRecyelPool_TexverData();
		if(texVerData==null){
			texVerData = new RenderTexVertexData();
		}else{
			// Only a reused object gets SetTexDataType(0); a new one keeps what its constructor
			// set.
			texVerData.SetTexDataType(0);
		}
		texVerData.SetData(tex_x, tex_y, x, y);
		texVerData.SetTexture(tex);
		return texVerData;
	}	
	
	
	
	/**
	 * 30-slot pool of display pieces.
	 */
	static public UnitDisplayPiece[] recyelPool_displayPiece = new UnitDisplayPiece[30]; 
	/**
	 * Clears the piece's data and vector once it is stored; returns false for null, for a piece
	 * already pooled or for a full pool.
	 */
	static public boolean RecyelDisplayPiece(UnitDisplayPiece displayPiece){
		boolean Rec = false;
		if(displayPiece == null) return Rec;
		
		for(int i=0;i<recyelPool_displayPiece.length;i++){
			if(recyelPool_displayPiece[i]!=null&&recyelPool_displayPiece[i]==displayPiece){
				return Rec;
			}
		}
		for(int i=0;i<recyelPool_displayPiece.length;i++){
			if(recyelPool_displayPiece[i]==null){
				recyelPool_displayPiece[i] = displayPiece;
				recyelPool_displayPiece[i].SetDisplayPieceData(null, null);
				recyelPool_displayPiece[i].SetVector(0, 0, 0);
				return true;
			}
		}
		return Rec;
	}	
	/**
	 * Works like RecyelDisplayPiece but first offers the piece's mVertexData and mTexVerData to
	 * their own pools. Those calls ignore null and objects already pooled, and their results are
	 * not checked.
	 */
	static public boolean RecyelDisplayPiece_1(UnitDisplayPiece displayPiece){
		boolean Rec = false;
		if(displayPiece == null) return Rec;
		
		for(int i=0;i<recyelPool_displayPiece.length;i++){
			if(recyelPool_displayPiece[i]!=null&&recyelPool_displayPiece[i]==displayPiece){
				return Rec;
			}
		}
		for(int i=0;i<recyelPool_displayPiece.length;i++){
			if(recyelPool_displayPiece[i]==null){
				recyelPool_displayPiece[i] = displayPiece;
				// The two parts are read before SetDisplayPieceData(null, null) runs on the piece.
				RecyelVertexData(recyelPool_displayPiece[i].mVertexData);
				RecyelTexVertexData(recyelPool_displayPiece[i].mTexVerData);
				recyelPool_displayPiece[i].SetDisplayPieceData(null, null);
				recyelPool_displayPiece[i].SetVector(0, 0, 0);
				return true;
			}
		}
		return Rec;
	}
	static public UnitDisplayPiece getRecyelPool_DisplayPiece(){
		for(int i=0;i<recyelPool_displayPiece.length;i++){
			if(recyelPool_displayPiece[i]!=null){
				UnitDisplayPiece softdisplayPiece = recyelPool_displayPiece[i];
				recyelPool_displayPiece[i] = null;
				return softdisplayPiece;
			}
		}
		return null;
	}
	/**
	 * A pooled piece is reconfigured through SetDisplaypiece with the same five arguments that the
	 * constructor gets for a new one.
	 */
	static public UnitDisplayPiece CreateDisplayPiece(boolean Scale,float Dobles,float WidthScale,int piecetype,int Frame_Max){
		UnitDisplayPiece DisplayPiece = getRecyelPool_DisplayPiece();
		if(DisplayPiece==null){
			DisplayPiece = new UnitDisplayPiece(Scale, Dobles, WidthScale, piecetype, Frame_Max);
		}else{
			DisplayPiece.SetDisplaypiece(Scale, Dobles, WidthScale, piecetype, Frame_Max);
		}
		return DisplayPiece;
	}
}
