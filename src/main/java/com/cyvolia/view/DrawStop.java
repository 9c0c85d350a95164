/*
 * Shows the pause menu: a background panel and a single OK button. The first logicObject call
 * builds the texture, panel and button at the current eye centre and then sets ObjectState to 1,
 * which is the condition DrawObject and TounchEvent wait for. Releasing the OK button calls
 * PlayScreen.ExitUI and raises the static IsClear flag. The class keeps one shared instance, and
 * DestoryObject drops it so the next getInstance starts from state 0 again.
 */
package com.cyvolia.view;

import android.view.MotionEvent;

import com.cyvolia.Model.PictureButton;
import com.cyvolia.interfaces.ListenerTouchUp;
import com.cyvolia.tool.GLViewBase;
import com.cyvolia.tool.RenderTexture;
import com.cyvolia.tool.Texture;
import com.cyvolia.tool.Utils;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * 显示暂停游戏时的菜单按钮
 *
 */
public class DrawStop extends RenderObject{

	/**
	 * Two texture coordinate sets for the OK button, cut from the same 112x41 atlas size at rows
	 * y=13 and y=67.
	 */
	private FloatBuffer mOK_0,mOK_1;		//确定退出按钮
	

	private Texture mTexture_Stop;				//gl纹理
	
	private RenderTexture mRendertexture_Back,mRendertexture_OK;
	
	private PictureButton mButton_OK;
	
	private float mDraw_x,mDraw_y,mDraw_z;
	
	/**
	 * Shared instance; DestoryObject sets it back to null.
	 */
	private static DrawStop mBuildUI;
	public static DrawStop getInstance(){
		if(mBuildUI == null)
			mBuildUI = new DrawStop();
		return mBuildUI;
	}
	
	public DrawStop(){
		ObjectState = 0;
		SetSwitchTounch(false);
	}
	
	/**
	 * Reset to false by every initialization and set to true only by the OK button's release
	 * listener.
	 */
	public static boolean IsClear = false;
	@Override
	public void InitializeObjectData(GL10 gl,float z) {
		IsClear = false;
		mDraw_z = z;
		
		// The eye centre is read once here, so the menu stays where the camera was when it was
		// built.
		mDraw_x = GLViewBase.mEye_Centre_x;mDraw_y = GLViewBase.mEye_Centre_y;
		
		mTexture_Stop = new Texture(gl, "build/ui_stop.png");
		
		mRendertexture_Back = new RenderTexture(mDraw_x,mDraw_y,mDraw_z, 343, 249, 0, 0, 343, 249, mTexture_Stop,0);
		
		// Placed 2 units right of and 78 below the panel centre; its starting atlas rect (363,13)
		// matches mOK_0.
		mRendertexture_OK = new RenderTexture(mDraw_x + 2,mDraw_y - 78,mDraw_z, 112,41, 363, 13, 112, 41, mTexture_Stop,0);
		
		mOK_0 = Utils.getRectFloatBuffer(363, 13, 112, 41, mTexture_Stop);	
		mOK_1 = Utils.getRectFloatBuffer(363, 67, 112, 41, mTexture_Stop);		
		mButton_OK = new PictureButton(mRendertexture_OK, mOK_0,mOK_1, (byte) 0);
		mButton_OK.setTouchUpListener(new ListenerTouchUp(){

			public void OnTounchUp() {
				PlayScreen.ExitUI();
				IsClear = true;
			}
			
		});
		
		// Set only after every object exists, because drawing and touch both test ObjectState ==
		// 1.
		ObjectState = 1;
		SetSwitchTounch(true);
	}

	@Override
	public void DrawObject(GL10 gl) {
		if(ObjectState == 1){
			mRendertexture_Back.drawSelf(gl);
			mButton_OK.DrawButton(gl);
		}
	}

	@Override
	public void logicObject(GL10 gl) {
		switch(ObjectState){
		case 0:			
			// GL resources are built here because this is the first point where a gl handle is
			// available.
			InitializeObjectData(gl,-17);
			break;
			default:break;
		}
		
	}
	/**
	 * 回收数据
	 */
	public void DestoryObject(GL10 gl) {
		mTexture_Stop.Destory(gl);
		mOK_0.clear();mOK_1.clear();
		// With the instance cleared, getInstance builds a new object in state 0, which reloads the
		// texture.
		mBuildUI = null;
	}

	@Override
	public boolean TounchEvent(MotionEvent event) {
		if(ObjectState == 1 && SwitchTounch){
			if(event.getAction() == MotionEvent.ACTION_DOWN){
				mButton_OK.onButtonDown (GLViewBase.mTounch_x,GLViewBase.mTounch_y);
			}
			
			if(event.getAction() == MotionEvent.ACTION_UP){
				mButton_OK.onButtonUp (GLViewBase.mTounch_x,GLViewBase.mTounch_y);
			}
			
			if(event.getAction() == MotionEvent.ACTION_MOVE){
				
			}
		}
		// Always false, so the event is never reported as consumed.
		return false;
	}
	
	

}
