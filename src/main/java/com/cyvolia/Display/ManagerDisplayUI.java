/*
 * Holds the UI's DisplayNodeData batches, shares one view point among them and refreshes and draws
 * them in list order while IsDisplay is set. SetViewPoint and adding a node or piece set IsUpData.
 * The next DisplayLogic then hands the view point to every node through SetVector, which marks
 * each node dirty from slot 0, so each one is rebuilt.
 */
package com.cyvolia.Display;

import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;

public class ManagerDisplayUI {
public float ViewPoint_x,ViewPoint_y,ViewPoint_z;
public Vector<DisplayNodeData> displayNode;
public boolean IsUpData;
public boolean IsDisplay;
public ManagerDisplayUI(){
	IsDisplay=false;
	displayNode=new Vector<DisplayNodeData>();
}
public void SetViewPoint(float x,float y,float z){
	ViewPoint_x=x;
	ViewPoint_y=y;
	ViewPoint_z=z;
	IsUpData=true;

}
public void SetDisplay(boolean isdisplay){
	IsDisplay=isdisplay;
}
public void DisplayLogic(GL10 gl){
	if(IsDisplay){
	DisplayNodeData data;
	if(IsUpData){
	for(int i=0;i<displayNode.size();i++){
		data=displayNode.elementAt(i);
		if(data!=null){
		data.SetVector(ViewPoint_x, ViewPoint_y, ViewPoint_z);
		if(data.mIsUpData){
			data.UpDataLogic();
		}
		}	
	}
	IsUpData=false;
	}else{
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
public boolean RemoveDisplayNode(DisplayNodeData Node){
	if(Node==null){return false;}
	return displayNode.remove(Node);
}
public boolean AddDisplayNode(DisplayNodeData Node){
	if(Node==null){System.err.println("添加的显示节点为null");
	return false;}
	// A node that is already listed is removed before the append, so re-adding moves it to the end
	// and it is drawn last instead of appearing twice. The break ends the for-each right after the
	// removal, before the iterator sees the changed list.
	for (DisplayNodeData nodeData : displayNode) {
		if(nodeData.equals(Node)){
			displayNode.remove(Node);
			break;
		}
	}
	displayNode.add(Node);
	IsUpData=true;
	return true;
}
public boolean AddUnitDisplayPiece(DisplayNodeData Node,UnitDisplayPiece piece){
	if(!CheckDisplayNode(Node)){System.err.println("显示节点添加失败：选择的节点不存在");
	return false;}
	Node.AddPiece(piece);
	IsUpData=true;
	return true;
}

/**
 * Compares only x and y, with exact float equality; z is ignored.
 */
public boolean IsCheckViewPoint(float view_x,float view_y){
	 if(ViewPoint_x==view_x&&ViewPoint_y==view_y){
		 return  true;
	 }
	 return  false;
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
}
