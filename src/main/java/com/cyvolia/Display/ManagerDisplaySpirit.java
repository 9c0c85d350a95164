/*
 * Keeps an ordered list of DisplayNodeData batches for sprites, refreshes their buffers and draws
 * them in list order while IsDisplay is set. A new piece goes to the node just before the first
 * node whose Start_x+Start_y exceeds the piece's cell sum. If the render settings match, the piece
 * joins that node at its sorted place. Otherwise a new node follows it, and the pieces that must
 * draw after the new one move to a third node so that order holds across batches. The nodepos,
 * piecepos and isCanInsert fields are scratch state for one insert.
 */
package com.cyvolia.Display;

import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;

public class ManagerDisplaySpirit{
public Vector<DisplayNodeData> displayNode=new Vector<DisplayNodeData>();
public boolean IsUpData;
public boolean IsDisplay=false;
public ManagerDisplaySpirit(){}
public void SetDisplay(boolean isdisplay){
	IsDisplay=isdisplay;
}

public void DisplayLogic(GL10 gl){
	if(IsDisplay){
	// When the manager is flagged, only nodes with their own dirty flag run UpDataLogic, and the
	// flag is then cleared. Otherwise every node runs it, which still rewrites only pieces that
	// report their update state.
	if(IsUpData){
	DisplayNodeData data;
	for(int i=0;i<displayNode.size();i++){
		data=displayNode.elementAt(i);
		if(data!=null){
			if(data.mIsUpData){
		data.UpDataLogic();
			}
		}
	}
	IsUpData=false;
	}else{
		DisplayNodeData data;
		for(int i=0;i<displayNode.size();i++){
		data=displayNode.elementAt(i);
		if(data!=null){
		data.UpDataLogic();
		}
		}
	  
	}
	}
}
public void onDraw(GL10 gl){
	if(IsDisplay){
	DisplayNodeData data;
	for(int i=0;i<displayNode.size();i++){
		data=displayNode.elementAt(i);
		if(data!=null){
			data.DrawObject(gl);
		}
	}
	}
}


public boolean AddDisplayNode(DisplayNodeData Node){
	if(Node==null){System.err.println("添加的显示节点为null");
	return false;}
	displayNode.add(Node);
	
	return true;
}
public boolean AddUnitDisplayPiece(DisplayNodeData Node,UnitDisplayPiece piece){
	if(!CheckDisplayNode(Node)){System.err.println("显示节点添加失败：选择的节点不存在");
	return false;}
	Node.AddPiece(piece);
	IsUpData=true;
	return true;
}
public boolean AddUnitDisplayPiece(UnitDisplayPiece piece){
	if(piece==null){System.err.println("添加显示片为null");
	return false;}
	 // displayNode needs at least one node here, because for an empty list getInsertNodePos
	 // returns -1 and elementAt throws.
	 nodepos=getInsertNodePos(piece);
	 DisplayNodeData mData=displayNode.elementAt(nodepos);
	if(mData!=null){
	isCanInsert=CheckRenderData(mData,piece);
	 piecepos=getInsertPiecePos(mData,piece);
	if(isCanInsert){
	   mData.AddPiece(piece,piecepos);
	   System.err.println("插入一个和节点相同的片！");
	}else{
	  DisplayNodeData modeLinsertData=new DisplayNodeData(piece.mTexVerData.mTex, piece.mIsScale, piece.mSpinAngle, piece.mApha,piece.mBlendType,piece.mDrawType);
	   modeLinsertData.AddPiece(piece);
	   displayNode.add(nodepos+1, modeLinsertData);
	   System.err.println("插入一个和节点不相同的片：");
	    // Pieces from piecepos on move to a third node placed after the new one, keeping draw
	    // order head, new piece, tail. For example, sums [2,4,8,9] with a new sum of 5 give
	    // piecepos 2, so 8 and 9 move.
	    if(piecepos<mData.DisplayPiece.size()){
	     DisplayNodeData modeLinsertData_1=new DisplayNodeData(mData.mTex, mData.mIsScale, mData.mSpinAngle, mData.mApha,mData.mBlendType,mData.mDrawType);
	    UnitDisplayPiece mpiece;
	    // RemovePiece shifts the list left, so i steps back after each removal to reach every
	    // following piece.
	    for(int i=piecepos;i<mData.DisplayPiece.size();i++){
	    mpiece=mData.DisplayPiece.elementAt(i);
	    if(mpiece!=null){
	    mData.RemovePiece(mpiece);	
	    modeLinsertData_1.AddPiece(mpiece);	
	    i--;
	    }
	    }
	    displayNode.add(nodepos+2, modeLinsertData_1);
	    System.err.println("插入一个分解的节点");
	    }
	}
	}
	return true;
}
int nodepos;
int piecepos;
boolean isCanInsert;
int Countpos;
public int getInsertNodePos(UnitDisplayPiece piece){
	DisplayNodeData mData;
	for(int i=0;i<displayNode.size();i++){
		mData=displayNode.elementAt(i);
		if(mData!=null){
			// For example, with start sums [0,6,12] a piece sum of 8 first meets 12 at index 2 and
			// returns 1. A larger first node returns 0, and no larger node returns the last index.
			if((mData.Start_x+mData.Start_y)>(piece.cell_x+piece.cell_y)){
			Countpos=i-1;
			if(Countpos<0){Countpos=0;}
				return Countpos;
			}
		}
	}
	return displayNode.size()-1;
}
public int getInsertPiecePos(DisplayNodeData Node,UnitDisplayPiece piece){
	UnitDisplayPiece mPiece;
	int i;
    for(i=0;i<Node.DisplayPiece.size();i++){
    	mPiece=Node.DisplayPiece.elementAt(i);
    	if(mPiece!=null){
    		// Stops at the first piece whose cell sum is strictly greater, so equal sums are
    		// placed after existing pieces.
    		if(DisplaypieceShadeRelation(mPiece, piece)){
    		 return i;
    		}
    	}
    }
    i=Node.DisplayPiece.size();
	return i;
}



public boolean CheckDisplayNode(DisplayNodeData Node){
	DisplayNodeData data;
	boolean m_Pass=false;
	for(int i=0;i<displayNode.size();i++){
		data=displayNode.elementAt(i);
		if(data!=null){
			if(data==Node){
			 m_Pass=true;
			 break;	
			}
		}
		}
	return m_Pass;
}


public  static boolean DisplaypieceShadeRelation(UnitDisplayPiece object1,
		UnitDisplayPiece object2) {
	boolean m_result = false;

			if ((object1.cell_x+object1.cell_y) > (object2.cell_x +object2.cell_y)) {
				m_result = true;
			} else {
				m_result = false;
			}

	return m_result;
}
public static boolean CheckRenderData(DisplayNodeData Node,UnitDisplayPiece piece){
	  // The texture is compared by reference and alpha by exact float equality.
	  if(Node.mTex!=piece.mTexVerData.mTex){return false;}
	  if(Node.mDrawType!=piece.mDrawType){return false;}
	  if(Node.mIsScale!=piece.mIsScale){return false;}
	  if(Node.mApha!=piece.mApha){return false;}
	  if(Node.mBlendType!=piece.mBlendType){return false;}
	  return true;
}
}
