/*
 * A singleton countdown prompt drawn above a building. SetPromptData stores the type, seconds,
 * text and building and derives the screen position, so it must run before either
 * InitializeObjectData overload builds the background, icon, countdown digits and text at that
 * spot. logicObject takes one second off the remaining time for each real second that passes. When
 * the time reaches zero, or on any touch-down, it sets IsClear and returns PlayScreen to
 * STATE_NORMAL. DestoryObject releases the background, icon and text and drops the singleton, so
 * the next getInstance builds a fresh prompt.
 */
package com.cyvolia.view;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.cyvolia.Build.Build;
import com.cyvolia.Build.ManageBuild;
import com.cyvolia.Manager.ManageRecoverPool;
import com.cyvolia.Model.DrawText;
import com.cyvolia.Model.DrawTimeText;
import com.cyvolia.data.TextureData;
import com.cyvolia.tool.GLViewBase;
import com.cyvolia.tool.RenderTexture;
import com.cyvolia.tool.Texture;

import javax.microedition.khronos.opengles.GL10;

public class DrawPromptTimeUI extends RenderObject
{

	/**
	 * Shared instance, reset to null by DestoryObject.
	 */
	private static DrawPromptTimeUI		mUI				= null;
	/**
	 * Set true when the countdown ends or the screen is touched; each InitializeObjectData resets
	 * it to false.
	 */
	public static boolean IsClear;	
	public float					Draw_x;							// x坐标
	public float					Draw_y;							// y坐标
	public byte	         			PromptType;                     //提示类型	
	private int						PromptTime;						//提示显示时间	
	private String					ShowStr;						//显示的字符串
	private Build					PlantBuild;                     //显示作物建筑
	public DrawTimeText				Timetext;						//显示时间
    private DrawText                DrawT;
	private Texture					Tex_UI;							//UI贴图
	private RenderTexture			mRender_back;					//提示背景
	private RenderTexture			mRender_show;					//提示显示图
	
	/**
	 * Rows are indexed by PromptType and hold {source x, source y, width, height} of the icon in
	 * Tex_UI; the icon is drawn at its source size, and PromptType must be 0 to 3.
	 */
	public final float[][] TexBuffer={{721,615,36,43},
			                          {762,626,40,30},
			                          {806,620,46,35},
			                          {663,616,47,43}};
	
	//得到提示时间实例
	public static DrawPromptTimeUI getInstance()
	{
		if (mUI == null)
		{
			mUI = new DrawPromptTimeUI();
		}
		return mUI;
	}
	
	/**
	* 	设置PromptTime数据
	*/
	public void SetPromptData(byte Type,int time,String content,Build build)
	{
		PromptTime=time;   				
		PlantBuild=build;      
		PromptType=Type;
	    ShowStr=content;
        // PlantBuild must be non-null; the building's coordinates are multiplied by the view
        // scale.
        Draw_x=PlantBuild.Draw_x*GLViewBase.mScalef;
        // Starts from the building centre plus half its texture height and drops 15 units per
        // grade below the maximum. Example: Draw_y 100, Tex_h 80, max grade 3, grade 1, scale 1
        // gives (100 + 40 - 30) = 110.
        Draw_y=(PlantBuild.Draw_y+PlantBuild.Tex_h/2.0F-(ManageBuild.BuildMaxGrade[PlantBuild.Build_type]-PlantBuild.Build_Grade)*15)*GLViewBase.mScalef;
	}
	
	@Override
	public void InitializeObjectData(GL10 gl,float z)
	{
		IsClear = false;
		Tex_UI = TextureData.Load_Effect_CommonUse_1(gl);
		mRender_back=ManageRecoverPool.CreateRenderTexture(Draw_x, Draw_y, z, 186, 66, 637, 664, 164, 55, Tex_UI, 0, 0);
	    // The type icon sits 70 units left of the prompt centre.
	    mRender_show=ManageRecoverPool.CreateRenderTexture(Draw_x-70, Draw_y, z, TexBuffer[PromptType][2],TexBuffer[PromptType][3],TexBuffer[PromptType][0],TexBuffer[PromptType][1],TexBuffer[PromptType][2],TexBuffer[PromptType][3], Tex_UI, 0, 0);
		Timetext=new DrawTimeText();
		Timetext.SetSignTex(864,120,14,25);
		// The countdown digits start 30 units left of and 13 below the centre, initialised with
		// the current PromptTime.
		Timetext.InitializeData(gl, PromptTime, Tex_UI, Draw_x-30, Draw_y-13, z,640,727 ,140,25,140);
		// GameScreen.paint is shared static state, so these settings are set before DrawText
		// receives it and persist for its other users.
		GameScreen.paint.setColor(Color.BLACK);
		GameScreen.paint.setAntiAlias(true);
		GameScreen.paint.setTextAlign(Paint.Align.CENTER);
		GameScreen.paint.setTextSize(12);
		DrawT=new DrawText();
		DrawT.SetTextData(ShowStr, GameScreen.paint, Draw_x, Draw_y+10, 256, 32);
		DrawT.InitializeObjectData(gl, z);
	}
	
	/**
	 * Same as the other overload, except the icon, digits and text are shifted by the offsets; the
	 * background stays at Draw_x, Draw_y.
	 */
	public void InitializeObjectData(GL10 gl,float z,float offsetx,float offsety)
	{
		IsClear = false;
		Tex_UI = TextureData.Load_Effect_CommonUse_1(gl);
		mRender_back=ManageRecoverPool.CreateRenderTexture(Draw_x, Draw_y, z, 186, 66, 637, 664, 164, 55, Tex_UI, 0, 0);
	    mRender_show=ManageRecoverPool.CreateRenderTexture(Draw_x+offsetx-70, Draw_y+offsety, z, TexBuffer[PromptType][2],TexBuffer[PromptType][3],TexBuffer[PromptType][0],TexBuffer[PromptType][1],TexBuffer[PromptType][2],TexBuffer[PromptType][3], Tex_UI, 0, 0);
		Timetext=new DrawTimeText();
		Timetext.SetSignTex(864,120,14,25);
		Timetext.InitializeData(gl, PromptTime, Tex_UI, Draw_x+offsetx-30, Draw_y+offsety-13, z,640,727,140,25,140);
		GameScreen.paint.setColor(Color.BLACK);
		GameScreen.paint.setAntiAlias(true);
		GameScreen.paint.setTextAlign(Paint.Align.CENTER);
		GameScreen.paint.setTextSize(12);
		DrawT=new DrawText();
		DrawT.SetTextData(ShowStr, GameScreen.paint, Draw_x+offsetx, Draw_y+offsety+10, 256, 32);
		DrawT.InitializeObjectData(gl, z);
	}
	
	@Override
	public void DrawObject(GL10 gl)
	{
	    mRender_back.drawSelf(gl);
		mRender_show.drawSelf(gl);
		Timetext.DrawObject(gl);
		DrawT.DrawObject(gl);
	}

	/**
	 * Zero means the countdown has not started yet.
	 */
	long time;// 时间计时器
	@Override
	public void logicObject(GL10 gl)
	{
		DrawT.logicObject(gl);
		// The first tick only records the start time, so the first decrement comes at least a
		// second later.
		if (time == 0)
		{
			time = System.currentTimeMillis();
		} else
		{
			// Example: start at 5 seconds; after each elapsed second PromptTime goes 4, 3, …, and
			// at 0 the prompt is flagged for clearing.
			if (System.currentTimeMillis() - time >= 1000)
			{
				time = System.currentTimeMillis();
				PromptTime--;
				if(PromptTime<=0)
				{
					IsClear=true;
					PlayScreen.GameState=PlayScreen.STATE_NORMAL;
				}
				Timetext.setTime(PromptTime);
			}
		}
	}

	@Override
	public void DestoryObject(GL10 gl)
	{
		mRender_back.Destory();
		mRender_show.Destory();
		DrawT.DestoryObject(gl);
		DrawPromptTimeUI.mUI = null;
	}

	@Override
	public boolean TounchEvent(MotionEvent event) 
	{
		boolean style=false;
		// Any touch-down dismisses the prompt and consumes the event; other actions return false.
		if(event.getAction()==MotionEvent.ACTION_DOWN)
		{
			style=true;
			IsClear=true;
			PlayScreen.GameState=PlayScreen.STATE_NORMAL;
		}else if(event.getAction()==MotionEvent.ACTION_UP)
		{
	
		}
		return style;
	}

	
}
