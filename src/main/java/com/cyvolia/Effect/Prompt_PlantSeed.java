/*
 * Draws a still marker over a map cell, showing one of three 68x63 regions of effect_harvestt.png
 * picked by showType. setShowType must run before InviEffect, because InviEffect builds its render
 * quad from the region and offset that setTypeTexData sets. UpDataTex later swaps the region on
 * the same quad. Effectlogic does nothing, so the marker never sets IsClear itself.
 */
package com.cyvolia.Effect;

import com.cyvolia.Manager.ManageRecoverPool;
import com.cyvolia.data.GameData;
import com.cyvolia.tool.Texture;

import javax.microedition.khronos.opengles.GL10;

public class Prompt_PlantSeed extends Effect{
	private int showType;   // 0 - 未安放种子    1 - 开始生长    2 - 生长结束
	
	public Prompt_PlantSeed()
	{
		
	}
	
	public void setShowType(int type)
	{
		showType = type;
		setTypeTexData(showType);
	}
	/**
	 * Converts cell (x, y) to map coordinates through PlayMapData and adds the offset (10, 70).
	 * Example: a cell mapped to (200, 300) is drawn at (210, 370). The cell size is fixed at 4x4.
	 */
	public void InviEffect(GL10 gl,int x,int y,float z,int blend)
	{
		EffectType = 1;
		SetEffectShow(true);
		EffectTex = Texture.CreateTexture("effect/effect_harvestt.png", gl);
		
		cell_x = x;
		cell_y = y;
		cell_w = 4;
		cell_h = 4;
		Effect_Mark[0] = GameData.PlayMapData.getCoordCell_x(cell_x, cell_y);
		Effect_Mark[1] = GameData.PlayMapData.getCoordCell_y(cell_x, cell_y);
		
		Draw_x = Effect_Mark[0] + Effect_Vector[0];
		Draw_y = Effect_Mark[1] + Effect_Vector[1];
		Draw_z = z;
		
		RenderEffect = ManageRecoverPool.CreateRenderTexture(Draw_x, Draw_y, Draw_z, 
				Tex_w, Tex_h,Tex_x, Tex_y, Tex_w, 
				Tex_h, EffectTex,
				blend, 0);
		RenderEffect.SetScale(true);
	}
	
	@Override
	public void InviEffect(GL10 gl) {
		
	}
	
	public void Effectlogic(GL10 gl) {
		
	}
	
	
	/**
	 * Needs InviEffect to have run first, since RenderEffect is created there.
	 */
	public void UpDataTex(int type)
	{
		showType = type;
		setTypeTexData(showType);
		RenderEffect.UpDataTex(Tex_x, Tex_y, Tex_w, Tex_h, EffectTex);
	}
	/***
	 * 设置纹理区域
	 * @param type
	 */
	public void setTypeTexData(int type)
	{
		// All three states share size 68x63 and offset (10, 70); only the source corner differs.
		// Any other type leaves the previous region and offset unchanged.
		switch(type)
		{
			case 0:
				Tex_x = 369;
				Tex_y = 400;
				Tex_w = 68;
				Tex_h = 63;
				//小偏移
				Effect_Vector[0] = 10;	//偏移
				Effect_Vector[1] = 70;
				
				break;

			case 1:
				Tex_x = 441;
				Tex_y = 344;
				Tex_w = 68;
				Tex_h = 63;
				//小偏移
				
				Effect_Vector[0] = 10;	//偏移
				Effect_Vector[1] = 70;
				break;
				
			case 2:
				Tex_x = 442;
				Tex_y = 412;
				Tex_w = 68;
				Tex_h = 63;
				//小偏移
				
				Effect_Vector[0] = 10;	//偏移	
				Effect_Vector[1] = 70;
				break;
		}
	}
	public void DrawObject(GL10 gl) {
		if(IsShow)
		{
			RenderEffect.drawSelf(gl);
		}
	}
	
	public void Destory(GL10 gl) {
		EffectTex.Destory(gl);
	}
}
