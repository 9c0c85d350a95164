/*
 * Holds a model's render data: pressed and normal float buffers, a texture name, a texture region
 * and a model ID.
 */
package com.cyvolia.Model;

import java.nio.FloatBuffer;

public class FloatBufferData{
	/**
	 * 构造渲染
	 */
	public FloatBuffer Buffer_press=null;      //按下缓存
	public FloatBuffer Buffer_normal=null; //正常状态缓存
	
	public String Texname; 
	public float Tex_x;  //区域
    public float Tex_y;
	public float Tex_w;
	public float Tex_h;
	
	public int ModelId;   //模型ID
	
	public void setModelData(int modelid){
		ModelId=modelid;
	}
	
}
