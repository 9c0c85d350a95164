/*
 * Groups pieces that share one texture, blend type, alpha, scale flag and draw type into a batch
 * that is drawn with a single glDrawArrays call. Each piece writes its vertex and texture
 * coordinates into its own slot of two shared float buffers. Adding, removing or moving pieces
 * marks the node dirty and, through SetUpPos, records the lowest slot that shifted. UpDataLogic
 * then rewrites the slots from that index on and clears the flag. DrawObject relies on UpDataLogic
 * having filled the buffers for mDisplayNumber pieces.
 */
package com.cyvolia.Display;

import com.cyvolia.data.MediaData;
import com.cyvolia.tool.GLViewBase;
import com.cyvolia.tool.Texture;

import java.nio.FloatBuffer;
import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;

//绘图节点类
public class DisplayNodeData  {
/**
 * Start_x and Start_y take the cell of a piece inserted at position 0, and a manager compares them
 * when it picks a node. Trim and Vector are added together into the translation that DrawObject
 * applies for draw type 1.
 */
public float Start_x,Start_y,Trim_x,Trim_y,Vector_y,Vector_z,Vextor_x;
public Texture mTex;
public float mSpinAngle=0;
public float mApha=1;
public int mBlendType;
public boolean mIsScale;

/**
 * Lowest piece index whose vertex data must be rebuilt; SetUpPos treats it as unset while
 * mIsUpData is false.
 */
public int mUpPos;
/**
 * Set by every change to the piece list or the view vector, and cleared only by UpDataLogic.
 */
public boolean mIsUpData;
public Vector<UnitDisplayPiece> DisplayPiece=new Vector<UnitDisplayPiece>();;
public FloatBuffer mVertexBuffer;
public FloatBuffer mTexVertexBuffer;
public int mDrawType;
/**
 * Counts pieces through the add and remove methods and sets how many vertices DrawObject draws,
 * six per piece.
 */
public int mDisplayNumber;
public DisplayNodeData(){
	
}
public DisplayNodeData(Texture mTex, boolean mIsScale, float mSpinAngle,
		float mApha,int BlendType,int drawType) {
	super();
	this.mTex = mTex;
	this.mIsScale = mIsScale;
	this.mSpinAngle = mSpinAngle;
	this.mApha = mApha;
	this.mBlendType=BlendType;
	// Room for 300 pieces: 18 floats per piece (6 vertices x 3 coords), and 12 texture floats (6 x
	// 2) below; the 300*18 and 300*12 sizes match that, and nothing checks the 300-piece limit.
	this.mVertexBuffer =MediaData.CreateFloatBuffer(300*18);
	this.mTexVertexBuffer = MediaData.CreateFloatBuffer(300*12);
	this.mDrawType=drawType;
}
public void UpDataDisplayNodeData(Texture mTex, boolean mIsScale, float mSpinAngle,float mApha,int BlendType,int drawType)
{
	this.mTex = mTex;
	this.mIsScale = mIsScale;
	this.mSpinAngle = mSpinAngle;
	this.mApha = mApha;
	this.mBlendType=BlendType;
	this.mDrawType=drawType;
}
public void setSpinAngle(float angle){
	mSpinAngle=angle;
}
public void setAlpha(float alpha){
	this.mApha=alpha;
}
public void AddPiece(UnitDisplayPiece Piece){
	if(Piece==null){System.err.println("加载显示块为null");return;}
	Piece.SetDisplayNodeData(this);
	// The new piece lands at index size, so only that slot is marked; with 4 pieces, slot 4
	// becomes the lowest dirty index unless a lower one is already recorded.
	SetUpPos(DisplayPiece.size());
	DisplayPiece.add(Piece);
	
	mIsUpData=true;
	mDisplayNumber++;
}
public void AddPiece(UnitDisplayPiece Piece,int pos){
	if(Piece==null){System.err.println("加载显示块为null");return;}
	SetUpPos(pos);
	DisplayPiece.add(pos, Piece);
	// A piece inserted at the front becomes the node's start cell, which getInsertNodePos compares
	// against.
	if(pos==0){
	Start_x=Piece.cell_x;
	Start_y=Piece.cell_y;
	}
	mIsUpData=true;
	mDisplayNumber++;
}
public void RemovePiece(UnitDisplayPiece Piece){
	if(getPiecePos(Piece)==-1){return ;}
	SetUpPos(getPiecePos(Piece));
   if(DisplayPiece.remove(Piece)){
	// After a removal every later slot holds stale data, so the rebuild restarts from 0 and
	// overrides the index recorded above.
	mUpPos=0;
	mIsUpData=true;
	mDisplayNumber--;
	}
}
public void RemovePiece(int pos){
	SetUpPos(pos);
	// removeElementAt throws for a pos outside the list, so the counter is not decremented in that
	// case.
	DisplayPiece.removeElementAt(pos);
	mIsUpData=true;
	mDisplayNumber--;
}
public void RemoveAllPiece(){
	DisplayPiece.clear();
	mUpPos=0;
	mIsUpData=true;
	mDisplayNumber=0;
}
/**
 * Keeps the smallest dirty index seen; while mIsUpData is false the new value replaces it, e.g. 5
 * then 3 gives 3, and 0 then 5 gives 0.
 */
public void SetUpPos(int pos){
	if(!mIsUpData){
		mUpPos=pos;return ;
	}
	if(pos<=mUpPos){mUpPos=pos;}
}
/**
 * The isupdata argument is not read and the node is always marked dirty. mUpPos only moves down,
 * so once UpDataLogic has reset it to 0, any positive pos leaves it at 0.
 */
public void SetUpDataState(boolean isupdata,int pos){
	mIsUpData=true;
	if(pos<=mUpPos){mUpPos=pos;}
}

public int getPiecePos(UnitDisplayPiece Piece){
	return DisplayPiece.indexOf(Piece);
}
public void SetVector(float vector_x,float vector_y,float vector_z){
	Vextor_x=vector_x;
	Vector_y=vector_y;
	Vector_z=vector_z;
	// Draw type 0 pushes the offset into every piece, so it ends up in the vertex data; type 1
	// keeps it here for the glTranslatef in DrawObject. Either way the whole node is rebuilt from
	// slot 0.
	if(mDrawType==0){
	UnitDisplayPiece piece;
	for(int i=0;i<DisplayPiece.size();i++){
		piece=DisplayPiece.elementAt(i);
		if(piece!=null){
		piece.SetVector(vector_x, vector_y, vector_z);
		}
	}
	} mIsUpData=true;
	    mUpPos=0;
}
public void SetTrimValuse(float trim_x,float trim_y){
	Trim_x=trim_x;
	Trim_y=trim_y;
}

public void UpDataLogic(){
	UnitDisplayPiece piece;
	for(int i=0;i<DisplayPiece.size();i++){
		piece=DisplayPiece.elementAt(i);
		 // Piece i owns floats i*18 onward in the vertex buffer and i*12 onward in the texture
		 // buffer. Positioning before the null check keeps later slots aligned when a piece is
		 // skipped.
		 mVertexBuffer.position(i*18);
	     mTexVertexBuffer.position(i*12);
		if(piece!=null){
			// On a dirty node, pieces at or after mUpPos are rewritten unconditionally. Earlier
			// pieces, and every piece of a clean node, are rewritten only if they report their own
			// update state.
			if(mIsUpData){
			if(i>=mUpPos){
			piece.UpDataLogic(mVertexBuffer,mTexVertexBuffer);
			}else{
				if(piece.getUpDataState()){
					piece.UpDataLogic(mVertexBuffer,mTexVertexBuffer);
				}
			}
			}else{
				if(piece.getUpDataState()){
					piece.UpDataLogic(mVertexBuffer,mTexVertexBuffer);
				}
			}
		}
	}
	mIsUpData=false;
	mUpPos=0;
	// Rewound so the GL pointer calls in DrawObject read from the first slot.
	mVertexBuffer.position(0);
	mTexVertexBuffer.position(0);
}
public void DrawObject(GL10 gl){ 
	GLViewBase.Blendtype(mBlendType, gl);
	gl.glPushMatrix();
	if(mIsScale){
	   gl.glScalef(GLViewBase.mScalef, GLViewBase.mScalef, 1.0f);
	}
	// Only type 1 translates by view vector plus trim and then rotates by mSpinAngle about Z;
	// other types draw their vertex data untranslated and unrotated.
	if(mDrawType==1){
		gl.glTranslatef(Vextor_x+Trim_x, Vector_y+Trim_y, Vector_z);	
		  gl.glRotatef(mSpinAngle, 0, 0, 1);  
		}
           gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);	
           
		// A white color with alpha mApha scales the texture's alpha under the default modulate
		// texture mode, which fades the whole batch.
		gl.glColor4f(1.0f, 1.0f, 1.0f, mApha);
      	gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVertexBuffer);
           // 启用 Texture                  
	    gl.glEnable(GL10.GL_TEXTURE_2D);    
	    gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);    
	    gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mTexVertexBuffer);
           
	    gl.glBindTexture(GL10.GL_TEXTURE_2D, mTex.mTixrId);
		// Two triangles per piece, so 3 pieces draw 18 vertices.
		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, mDisplayNumber*6);
    	// 禁用 Texture                       
	    gl.glDisable(GL10.GL_TEXTURE_2D);
	    gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
	    gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
	    gl.glPopMatrix();
}

/**
 * Each piece is handed back to MediaData's recycling and the trim is reset. ClearPiece_1 below
 * uses the other recycle method and leaves the trim unchanged.
 */
public void ClearPiece(){
	for(int i=0;i<DisplayPiece.size();i++){
	UnitDisplayPiece localUnitDisplayPiece = this.DisplayPiece.elementAt(i);
	  if (localUnitDisplayPiece != null)
		  MediaData.RecyelDisplayPiece(localUnitDisplayPiece);
	}
	DisplayPiece.clear();
	mDisplayNumber=0;
	mIsUpData=true;
	mUpPos=0;
	Trim_x=0;
	Trim_y=0;
}
public void ClearPiece_1(){
	for(int i=0;i<DisplayPiece.size();i++){
	UnitDisplayPiece localUnitDisplayPiece = this.DisplayPiece.elementAt(i);
	  if (localUnitDisplayPiece != null)
		  MediaData.RecyelDisplayPiece_1(localUnitDisplayPiece);
	}
	DisplayPiece.clear();
	mDisplayNumber=0;
	mIsUpData=true;
	mUpPos=0;
}
}
