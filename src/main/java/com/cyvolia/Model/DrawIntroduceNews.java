/*
 * A single shared introduction dialog: a background frame from a common sheet, a caller-supplied
 * text page and an exit button. SetIntroduceData stores the texture, its coordinate buffer, size
 * and listener. ReNewsData then centres the dialog just below the camera centre and builds it the
 * first time or moves and re-textures it on later calls. Draw and TounchEvent need the dialog to
 * be built.
 */
package com.cyvolia.Model;

import android.view.MotionEvent;

import com.cyvolia.Manager.ManageRecoverPool;
import com.cyvolia.data.TextureData;
import com.cyvolia.interfaces.ListenerTouchUp;
import com.cyvolia.tool.GLViewBase;
import com.cyvolia.tool.RenderTexture;
import com.cyvolia.tool.Texture;
import com.cyvolia.tool.Utils;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/****************************************************************************************
 * Function: 介绍页面自绘类.
 *****************************************************************************************/
public class DrawIntroduceNews{
	private static DrawIntroduceNews   IntroduceNews;
	
	public RenderTexture RoleBack;//背景框
	public RenderTexture RoleIntroduce;//文字页面
	public RenderTexture RenderExit;//退出按钮 
	private PictureButton ButtonExit;//退出按钮
	private float Draw_x,Draw_y,Draw_z;
	private Texture Introducetex;
	private FloatBuffer ShowBuffer;
	private FloatBuffer Button_0;
	private FloatBuffer Button_1;
	private float Weidth,Hight; 
	private ListenerTouchUp listenerTounchUp;
	/**
	 * Lazily creates the single instance that all callers share.
	 */
	public static DrawIntroduceNews getInstance(){
		if(IntroduceNews==null) IntroduceNews = new DrawIntroduceNews();
		return IntroduceNews;
	}
	
	public void SetIntroduceData(Texture tex,FloatBuffer showbuffer,float x,float y,float z,float w,float h,ListenerTouchUp TounchUp){
		Introducetex = tex;
		ShowBuffer = showbuffer;
		Draw_x = x;
		Draw_y = y;
		Draw_z = z;
		Weidth = w;
		Hight = h;
		listenerTounchUp = TounchUp;
	} 
	
	public void InitializeObjectData(GL10 gl){ 
		RoleBack = ManageRecoverPool.CreateRenderTexture(Draw_x, Draw_y, Draw_z, 435, 264, 0f, 436, 435, 264, TextureData.Load_Effect_CommonUse_1(gl), 0, 0);
		// Made with an empty texture rect, so the next line must supply the coordinates from
		// ShowBuffer.
		RoleIntroduce = ManageRecoverPool.CreateRenderTexture(Draw_x, Draw_y, Draw_z, Weidth, Hight, 0f, 0f, 0f, 0f, Introducetex, 0, 0);
		RoleIntroduce.UpDataTex(ShowBuffer);
		RenderExit = ManageRecoverPool.CreateRenderTexture(Draw_x+204f, Draw_y+122f, Draw_z, 52f, 51f, 775f, 0f, 52f, 51f, TextureData.Load_Effect_CommonUse_1(gl), 0, 0);
		Button_0 = Utils.getRectFloatBuffer(775f, 0f, 52f, 51f, TextureData.Load_Effect_CommonUse_1(gl));
		Button_1 = Utils.getRectFloatBuffer(832f, 0f, 52f, 51f, TextureData.Load_Effect_CommonUse_1(gl));
		ButtonExit = new PictureButton(RenderExit,Button_0,Button_1,(byte) 3);
		ButtonExit.setTouchUpListener(listenerTounchUp);
	}
	
	public void ReNewsData(){
		// Ignores the x and y given to SetIntroduceData and recentres on the camera eye, 10 units
		// lower.
		Draw_x = GLViewBase.mEye_Centre_x;Draw_y = GLViewBase.mEye_Centre_y-10f;
		// ButtonExit stays null until the first build, so it decides between a full build and an
		// update in place.
		if(ButtonExit==null){
			InitializeObjectData(GLViewBase.gl);		
		}else{
			RoleBack.SetCen_X(Draw_x);RoleBack.SetCen_Y(Draw_y);
			RoleIntroduce.SetCen_X(Draw_x);RoleIntroduce.SetCen_Y(Draw_y);
			RenderExit.SetCen_X(Draw_x+204f);RenderExit.SetCen_Y(Draw_y+122f);
			// The texture is set again as well as the buffer, because a later SetIntroduceData
			// call may have supplied a different sheet.
			RoleIntroduce.UpDataTexture(Introducetex);
			RoleIntroduce.UpDataTex(ShowBuffer);
			ButtonExit.setTouchUpListener(listenerTounchUp);
		}
	}
	
	public void Draw(GL10 gl){
		RoleBack.drawSelf(gl);
		RoleIntroduce.drawSelf(gl);
		ButtonExit.DrawButton(gl);
	}
	

	public void Logic(GL10 gl){
		
	}
	
	/**
	 * True only for a down event that hits the exit button; an up event reaches the button only
	 * after it registered the press.
	 */
	public boolean TounchEvent(MotionEvent event){
		boolean IsPress = false;
		if(event.getAction()==MotionEvent.ACTION_DOWN){
			if(ButtonExit.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)){
				IsPress = true;
			}
		}
		else if(event.getAction()==MotionEvent.ACTION_UP){
			if(ButtonExit.IsClick){
				ButtonExit.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
			}
		}
		return IsPress;
	}
	
}
