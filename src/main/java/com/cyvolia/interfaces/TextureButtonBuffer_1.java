/*
 * Holds one on-screen textured quad that switches between two texture regions: state 0 shows Tex_0
 * and state 1 shows Tex_1. The coordinate buffers for both regions are built in the constructor.
 * InviRender creates the RenderTexture, which every later state, position and clipping call needs.
 * UpDataShowRect trims hideW from one side of the quad and of the active region. Unlike the pooled
 * variant, Destroy clears the buffers itself.
 */
package com.cyvolia.interfaces;

import com.cyvolia.tool.RenderTexture;
import com.cyvolia.tool.Texture;
import com.cyvolia.tool.Utils;

import java.nio.FloatBuffer;

public class TextureButtonBuffer_1
{
	public Texture tex;
	
	/**
	 * Prebuilt coordinate buffers for the Tex_0 and Tex_1 regions; setStateDowan and setStateUp
	 * pass them to Renderobject.
	 */
	public FloatBuffer dowanbuffer,upbuffer;
	public RenderTexture Renderobject;
	
	public byte Type;
	/**
	 * For state, 0 selects the Tex_0 region and 1 the Tex_1 region, and UpDataShowRect follows it
	 * when trimming.
	 */
	public byte  state,ButtonType;//存放状态
	
	/**
	 * Set from InviRender's v_x_r and v_y_r.
	 */
	public float Vector_x;
	public float Vector_y;
	/**
	 * Untrimmed center and size of the quad. Every UpDataShowRect trim starts from these values,
	 * so repeated calls do not stack up.
	 */
	public float Render_x;
	public float Render_y;
	public float Render_w;
	public float Render_h;
	public float HideW;
	
	public float Tex_0_x,Tex_0_y,Tex_0_w,Tex_0_h;// 按着
	public float Tex_1_x,Tex_1_y,Tex_1_w,Tex_1_h;// 未按着
	/**
	 * Starts false and is reset by UpDataTexRect; nothing else in this class changes it.
	 */
	public boolean IsClick;
	
	public TextureButtonBuffer_1(Texture Tx, float Tex_0_x_r,float Tex_0_y_r,float Tex_0_w_r,float Tex_0_h_r,
			                   float Tex_1_x_r,float Tex_1_y_r, float Tex_1_w_r, float Tex_1_h_r )
	{
		tex = Tx;
		
		Tex_0_x = Tex_0_x_r;
		Tex_0_y = Tex_0_y_r;
		Tex_0_w = Tex_0_w_r;
		Tex_0_h = Tex_0_h_r;
		
		Tex_1_x = Tex_1_x_r;
		Tex_1_y = Tex_1_y_r;
		Tex_1_w = Tex_1_w_r;
		Tex_1_h = Tex_1_h_r;
		
		
		dowanbuffer = Utils.getRectFloatBuffer(Tex_0_x, Tex_0_y, Tex_0_w, Tex_0_h,tex);
		upbuffer = Utils.getRectFloatBuffer(Tex_1_x, Tex_1_y, Tex_1_w, Tex_1_h,tex);
		
		state = 0;
		IsClick = false;
	}
	
	public void InviRender(float x_r, float y_r, float z_r, float w_r, float h_r, float v_x_r,float v_y_r)
	{ 
		Vector_x = v_x_r;
		Vector_y = v_y_r;
		Render_x = x_r;
		Render_y = y_r;
		Render_w = w_r;
		Render_h = h_r;
		// The quad starts in state 0 showing the Tex_0 region; calling this again replaces
		// Renderobject.
		Renderobject = new RenderTexture(x_r,y_r,z_r,w_r,h_r,Tex_0_x,Tex_0_y,Tex_0_w,Tex_0_h,tex,0);
		state = 0;
	}
	
	public void UpDataTexRect(float Tex_0_x_r,float Tex_0_y_r,float Tex_0_w_r,float Tex_0_h_r,float Tex_1_x_r,float Tex_1_y_r, float Tex_1_w_r, float Tex_1_h_r )
	{
		Tex_0_x = Tex_0_x_r;
		Tex_0_y = Tex_0_y_r;
		Tex_0_w = Tex_0_w_r;
		Tex_0_h = Tex_0_h_r;
		
		Tex_1_x = Tex_1_x_r;
		Tex_1_y = Tex_1_y_r;
		Tex_1_w = Tex_1_w_r;
		Tex_1_h = Tex_1_h_r;
		
		// The old buffers are cleared and replaced, but Renderobject keeps its coordinates until
		// setStateDowan, setStateUp or UpDataShowRect runs.
		dowanbuffer.clear();
		upbuffer.clear();
		
		dowanbuffer = Utils.getRectFloatBuffer(Tex_0_x, Tex_0_y, Tex_0_w, Tex_0_h,tex);
		upbuffer = Utils.getRectFloatBuffer(Tex_1_x, Tex_1_y, Tex_1_w, Tex_1_h,tex);
		IsClick = false;
		
	}
	public void setStateDowan()
	{
		Renderobject.UpDataTex(dowanbuffer);
		state = 0;
	}
	public void setStateUp()
	{
		Renderobject.UpDataTex(upbuffer);
		state = 1;
	}
	public void setRender_x(float x_r)
	{
		Render_x = x_r;
		Renderobject.SetCen_X(Render_x);
	}
	public void setRender_y(float y_r)
	{
		Render_y = y_r;
		Renderobject.SetCen_Y(Render_y);
	}
	/**
	 * 更新显示区域   hideW隐藏的长度
	 */
	public void UpDataShowRect(float hideW, int type,float left_x )
	{ 
		// Does nothing when hideW is 0 and the quad already has full width; hideW 0 after an
		// earlier trim restores the full quad and region.
		if(Renderobject.mWidth != Render_w || hideW != 0)
		{
		if(type < 0)    //从左向右
		{
			// Left edge past left_x, so trim the left side. Example: Render_x 100, Render_w 40,
			// hideW 10 and left_x 90 give a quad centered at 105 that is 30 wide, and the region's
			// x moves 10 to the right.
			if(Render_x - Render_w/2 < left_x)
			{
				Renderobject.UpDataRect(Render_x+hideW/2, Render_y, Render_w - hideW, Render_h);
			    if(state == 0)
				Renderobject.UpDataTex(Tex_0_x + hideW, Tex_0_y, Tex_0_w - hideW, Tex_0_h, tex);
			    else
			    Renderobject.UpDataTex(Tex_1_x + hideW, Tex_1_y, Tex_1_w - hideW, Tex_1_h, tex);
			}
			else
			{
				// Right edge beyond left_x, so trim the right side: the center shifts left by
				// hideW/2, the region keeps its x and only its width drops by hideW.
				if(Render_x + Render_w/2 > left_x)
				{
					Renderobject.UpDataRect(Render_x-hideW/2, Render_y, Render_w - hideW, Render_h);
					if(state == 0)
					   Renderobject.UpDataTex(Tex_0_x, Tex_0_y, Tex_0_w - hideW, Tex_0_h, tex);
					else
					   Renderobject.UpDataTex(Tex_1_x, Tex_1_y, Tex_1_w -hideW, Tex_1_h, tex);   
				}
				
			}
			
		}
		else if(type > 0) //从右向左
		{
			// Same trims as for type < 0, with the right-edge test made first.
			if(Render_x + Render_w/2 > left_x)
			{
				Renderobject.UpDataRect(Render_x-hideW/2, Render_y, Render_w - hideW, Render_h);
				if(state == 0)
					Renderobject.UpDataTex(Tex_0_x, Tex_0_y, Tex_0_w - hideW, Tex_0_h, tex);
					else
					Renderobject.UpDataTex(Tex_1_x, Tex_1_y, Tex_1_w -hideW , Tex_1_h, tex);
			}
			else
			{
				if(Render_x - Render_w/2 < left_x)
				{
					Renderobject.UpDataRect(Render_x+hideW/2, Render_y, Render_w - hideW, Render_h);
				    if(state == 0)
					Renderobject.UpDataTex(Tex_0_x + hideW, Tex_0_y, Tex_0_w - hideW, Tex_0_h, tex);
				    else
					Renderobject.UpDataTex(Tex_1_x + hideW, Tex_1_y, Tex_1_w - hideW , Tex_1_h, tex);
				}
			}
		}
		else if(type == 0) //固定 
		{
			// Same tests, in the same order, as for type < 0.
			if(Render_x - Render_w/2 < left_x)
			{
				Renderobject.UpDataRect(Render_x + hideW/2, Render_y, Render_w - hideW, Render_h);
				if(state == 0)
					Renderobject.UpDataTex(Tex_0_x + hideW, Tex_0_y, Tex_0_w - hideW, Tex_0_h, tex);
					else
					Renderobject.UpDataTex(Tex_1_x + hideW, Tex_1_y, Tex_1_w - hideW, Tex_1_h, tex);
			}
		   else
			{
				if(Render_x + Render_w/2 > left_x)
				{
					Renderobject.UpDataRect(Render_x - hideW/2, Render_y, Render_w - hideW, Render_h);
					if(state == 0)
						Renderobject.UpDataTex(Tex_0_x, Tex_0_y, Tex_0_w - hideW, Tex_0_h, tex);
						else
						Renderobject.UpDataTex(Tex_1_x, Tex_1_y, Tex_1_w - hideW, Tex_1_h, tex);
				}
			}
		}
		}
		
	}
	
	/**
	 * Clears and nulls each buffer, so calling Destroy twice is harmless.
	 */
	public void Destroy()
	{
		if(dowanbuffer != null)
	     {
		   dowanbuffer.clear();
		   dowanbuffer = null;
		   
	     }
		if(upbuffer != null)
	     {
			upbuffer.clear();
			upbuffer = null;
	     }
	}
}
