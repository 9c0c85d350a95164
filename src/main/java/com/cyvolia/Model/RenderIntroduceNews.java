/*
 * A single popup that shows an introduction texture on a 435x264 background panel, with an exit
 * button. SetIntroduceData must be called first to store the texture, its buffer, size and release
 * listener. ReNewsData then centres the popup 10 units below the camera centre. On the first call
 * it builds the objects; on later calls it moves them and reapplies the texture, buffer and
 * listener. Draw renders the background, then the introduction, then the button. TounchEvent sends
 * down and up events to the exit button.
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

public class RenderIntroduceNews {
		
	private float Draw_x;//显示X坐标
	private float Draw_y;//显示Y坐标
	private float Draw_z;//显示Z坐标
	private float Weidth;//显示宽度
	private float Hight;//显示高度
	
	private Texture Introducetex;//引用纹理	
	private Texture tex;
	
	private FloatBuffer ShowBuffer;//显示缓冲
	private FloatBuffer Button_0;//0按钮
	private FloatBuffer Button_1;//1按钮
	private PictureButton ButtonExit;//退出按钮
	
	public RenderTexture RoleBack;//背景
	public RenderTexture RoleIntroduce;//介绍
	
	public RenderTexture RenderExit;//退出绘制		
	private ListenerTouchUp listenerTounchUp;//注册接口		
	
	/**
	 * Created on the first getInstance call and shared after that.
	 */
	private static RenderIntroduceNews IntroduceNews;  //懒汉式单例
    
    /**
     * 获取Instance方法
     */
    public static RenderIntroduceNews getInstance() {
        if (null == IntroduceNews) {
        	IntroduceNews = new RenderIntroduceNews();
        }
        return IntroduceNews;
    }
	
    /**
     * 设置介绍数据
     */
	public void SetIntroduceData(Texture tex,FloatBuffer floatbuffer,float drawx,float drawy,float drawz,float weidth,float hight,ListenerTouchUp listenerTounchUp)
	{
		this.Introducetex=tex;
		this.ShowBuffer=floatbuffer;
		this.Draw_x=drawx;
		this.Draw_y=drawy;
		this.Draw_z=drawz;
		this.Weidth=weidth;
		this.Hight=hight;
		this.listenerTounchUp=listenerTounchUp;					
	}
	
	/**
	 * 初始化绘制数据
	 */
	public   void InitializeObjectData(GL10 gl)
	{
		// Builds from the Draw_x/Draw_y, Introducetex and ShowBuffer set by SetIntroduceData, so
		// that call must come first.
		RoleBack=  ManageRecoverPool.CreateRenderTexture(Draw_x, Draw_y, Draw_z, 435, 264,0, 436, 435, 264,TextureData.Load_Effect_CommonUse_1(gl),0,0);
		RoleIntroduce=  ManageRecoverPool.CreateRenderTexture(Draw_x, Draw_y, Draw_z, Weidth, Hight,0, 0, 0, 0, Introducetex,0,0);
		
		RoleIntroduce.UpDataTex(ShowBuffer);
		
		// The +204/+122 offset from the panel centre is applied again in ReNewsData, so both
		// places must change together.
		RenderExit= ManageRecoverPool.CreateRenderTexture(Draw_x+204, Draw_y+122, Draw_z, 52, 51, 775, 0, 52, 51, TextureData.Load_Effect_CommonUse_1(gl), 0, 0);
		// These two regions of the same texture are the exit button's two looks, handed to
		// PictureButton.
		Button_0=Utils.getRectFloatBuffer(775.0f,0,52, 51,TextureData.Load_Effect_CommonUse_1(gl));//0按钮
		Button_1=Utils.getRectFloatBuffer(832.0f,0,52, 51,TextureData.Load_Effect_CommonUse_1(gl));//1按钮
		ButtonExit=new PictureButton(RenderExit,Button_0,Button_1,(byte) 3);
		ButtonExit.setTouchUpListener(listenerTounchUp);

	}
	
	/**
	 * 更新数据
	 */
	public void ReNewsData(){
		
		Draw_x = GLViewBase.mEye_Centre_x;	
		Draw_y = GLViewBase.mEye_Centre_y-10;
		
		// A null ButtonExit marks the first showing, so all objects are built here using the
		// shared GL handle.
		if(ButtonExit==null){
			InitializeObjectData(GLViewBase.gl);
		}else {     
			RoleBack.SetCen_X(Draw_x);
			RoleBack.SetCen_Y(Draw_y);
			
			RoleIntroduce.SetCen_X(Draw_x);
			RoleIntroduce.SetCen_Y(Draw_y);
			
			RenderExit.SetCen_X(Draw_x+204);
			RenderExit.SetCen_Y(Draw_y+122);
			
			// The texture, buffer and listener are reapplied because SetIntroduceData may have
			// changed them between showings.
			RoleIntroduce.UpDataTexture(Introducetex);		
			RoleIntroduce.UpDataTex(ShowBuffer);
			
			ButtonExit.setTouchUpListener(listenerTounchUp);
		}
	}
	
	/**
	 * 绘制数据
	 * @param gl
	 */
	public   void Draw(GL10 gl)	
	{		
		// Needs ReNewsData or InitializeObjectData to have run first, or these objects are null.
		RoleBack.drawSelf(gl);
		RoleIntroduce.drawSelf(gl);
	    ButtonExit.DrawButton(gl);
	}
	
	/**
	 * 逻辑
	 * @param gl
	 */
	public  void Logic(GL10 gl)
	{		
		
	}

	/**
	 * 界面的触屏事件
	 * @param event
	 */
	public boolean TounchEvent(MotionEvent event)
	{
		boolean IsDown=false;
		// Uses the shared touch position in GLViewBase rather than the event's coordinates, and
		// returns true only for a down on the exit button.
		if(event.getAction() == MotionEvent.ACTION_DOWN)
		{
			if( ButtonExit.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y))IsDown=true;
		}
		else if(event.getAction() == MotionEvent.ACTION_UP)
		{		  
			// The release goes to the button only after a down landed on it.
			if(ButtonExit.IsClick){
				ButtonExit.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);	
			}
		}
		
		return IsDown;
	}
}
