/*
 * Holds one on-screen textured quad with two texture regions: state 0 shows the Tex_0 rectangle
 * and state 1 shows the Tex_1 rectangle. Float buffers for both regions are built in the
 * constructor. InviRender then creates the RenderTexture, which setStateDowan, setStateUp,
 * setRender_x, setRender_y and UpDataShowRect all need. UpDataShowRect clips the quad horizontally
 * by trimming hideW from one side of both the quad and the active region. Destroy hands both
 * buffers to ManageRecoverPool.
 */
package com.cyvolia.interfaces;

import com.cyvolia.Manager.ManageRecoverPool;
import com.cyvolia.tool.RenderTexture;
import com.cyvolia.tool.Texture;
import com.cyvolia.tool.Utils;

import java.nio.FloatBuffer;

public class TextureButtonBuffer
{
	public Texture tex;
	
	/**
	 * Prebuilt texture-coordinate buffers for the Tex_0 and Tex_1 regions, which setStateDowan and
	 * setStateUp swap into Renderobject.
	 */
	public FloatBuffer dowanbuffer,upbuffer;
	public RenderTexture Renderobject;
	
	public byte Type;
	/**
	 * A value of 0 means the Tex_0 region is shown and 1 means the Tex_1 region; UpDataShowRect
	 * reads it to choose which region to trim.
	 */
	public byte  state;//存放状态
	
	/**
	 * Set from InviRender's v_x_r and v_y_r.
	 */
	public float Vector_x;
	public float Vector_y;
	/**
	 * Untrimmed center and size of the quad. UpDataShowRect always trims starting from these
	 * values, so repeated calls do not stack up.
	 */
	public float Render_x;
	public float Render_y;
	public float Render_w;
	public float Render_h;
	public float HideW;
	
	public float Tex_0_x,Tex_0_y,Tex_0_w,Tex_0_h;
	public float Tex_1_x,Tex_1_y,Tex_1_w,Tex_1_h;
	
	public TextureButtonBuffer(Texture Tx, float Tex_0_x_r,float Tex_0_y_r,float Tex_0_w_r,float Tex_0_h_r,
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
		
		// Renderobject is not touched here; the new regions reach it only through setStateDowan,
		// setStateUp or the next UpDataShowRect.
		dowanbuffer.clear();
		upbuffer.clear();
		
		dowanbuffer = Utils.getRectFloatBuffer(Tex_0_x, Tex_0_y, Tex_0_w, Tex_0_h,tex);
		upbuffer = Utils.getRectFloatBuffer(Tex_1_x, Tex_1_y, Tex_1_w, Tex_1_h,tex);
		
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
		// Skips the work when nothing is hidden and the quad already has full width; with hideW 0
		// after an earlier trim, it restores the full quad.
		if(Renderobject.mWidth != Render_w || hideW != 0)
		{
		if(type < 0)    //从左向右
		{
			// Left edge past left_x, so trim the left side. Example: Render_x 100, Render_w 40,
			// hideW 10 and left_x 90 give a quad centered at 105 that is 30 wide (spanning 90 to
			// 120), and the region starts 10 further right.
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
				// Otherwise, if the right edge lies beyond left_x, trim the right side: the center
				// moves left by hideW/2 and only the region width shrinks.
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
			// Same two trims as for type < 0, but the right-edge test is made first.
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
	 * Nulls each buffer after handing it to the pool, so a second Destroy call does nothing.
	 */
	public void Destroy()
	{
		if(dowanbuffer != null)
	     {
			ManageRecoverPool.ClearFloatBuffer(dowanbuffer);
		   dowanbuffer = null;
		   
	     }
		if(upbuffer != null)
	     {
			ManageRecoverPool.ClearFloatBuffer(upbuffer);
			upbuffer = null;
	     }
	}
}
