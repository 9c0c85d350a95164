/*
 * Holds a model id, a render texture and position fields for a character model, but its setter,
 * draw and logic methods have empty bodies, so calling them does nothing.
 */
package com.cyvolia.Model;

import com.cyvolia.tool.RenderTexture;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/****************************************************************************************
 * Function: 角色模型类
 *****************************************************************************************/
public class DrawModel{

	public int  ModelID;
	public RenderTexture  renderModel;
	
	private float Draw_x,Draw_y,Draw_z;
	private FloatBuffer  BufferModel;
	public void SetModelData(int modelid,float x,float y,float z){
		
	}
	
	public void DrawModel(GL10 gl){
		
	}
	
	public void LogicModel(GL10 gl){
		
	}
}
