/*
 * Abstract base for what ManageDisplay sorts and draws: a grid cell and size, draw coordinates,
 * and a layer that starts as LAYER_BUILD. Subclasses supply DrawObject.
 */
package com.cyvolia.Display;

import javax.microedition.khronos.opengles.GL10;

//绘图基类
public abstract class DisplayObject {
	public static final int LAYER_BUILD=0;   //房屋
    public static final int LAYER_EFFECT=1;  //特效
	public int DrawLayer;
	public float Draw_x;
	public float Draw_y;
	public float Draw_z;
public int cell_w;
public int cell_h;
public byte ObjectState;
public  int cell_x,cell_y;
public DisplayObject(){
	SetDrawLayer(LAYER_BUILD);
}

public void SetDrawLayer(int Layer){
	DrawLayer=Layer;
}
public abstract void DrawObject(GL10 gl);
}
