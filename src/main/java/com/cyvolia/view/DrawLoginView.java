/*
 * Builds and runs the main login menu as a lazily created singleton render object. While
 * ObjectState is 0, logicObject calls InitializeObjectData, which loads one atlas texture and cuts
 * the background, title, guide and four buttons out of it. It then sets state 1 and enables touch.
 * From then on DrawObject paints the menu. TounchEvent sends a press to the first button under the
 * touch and a release to the button that was pressed. That button's listener then starts or
 * resumes play, opens help, switches to the login activity or quits. DestoryObject frees the atlas
 * and drops the singleton.
 */
package com.cyvolia.view;

import android.content.Intent;
import android.view.MotionEvent;

import com.cyvolia.Effect.Animation;
import com.cyvolia.Manager.ManageRecoverPool;
import com.cyvolia.Manager.ManagerAudio;
import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.Message.ManageMessage;
import com.cyvolia.Message.MsgData;
import com.cyvolia.Model.PictureButton;
import com.cyvolia.activity.LoginActivity;
import com.cyvolia.activity.Main;
import com.cyvolia.interfaces.ListenerTouchUp;
import com.cyvolia.tool.GLViewBase;
import com.cyvolia.tool.RenderTexture;
import com.cyvolia.tool.Texture;
import com.cyvolia.tool.Utils;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/*
 * 主菜单
 */
public class DrawLoginView extends RenderObject{
	/*
	 * 主菜单所需图片
	 */
	public Texture mTex_menu;
	
	/*
	 * 0 -- 背景
	 * 1 -- 开始游戏
	 * 2 -- 帮助
	 * 3 -- 登入
	 * 4 -- 退出
	 * 5 -- 标题
	 */
	public RenderTexture mRender_back;
	public RenderTexture mRender_start;
	public RenderTexture mRender_help;
	public RenderTexture mRender_login;
	public RenderTexture mRender_exit;
	public RenderTexture mRender_title;
	public RenderTexture mRender_help_back;
	
	public PictureButton mButtonstart;
	
	/*
	 * 开始游戏
	 * 增加开始游戏按钮效果
	 */
	public FloatBuffer mTextureBuffer_start_0;
	public FloatBuffer mTextureBuffer_start_1;
	public boolean mButton_start = false;
	public RenderTexture mRender_start_back;
	
	/*
	 * 帮助
	 * 增加帮助按钮效果
	 */
	public FloatBuffer mTextureBuffer_help_0;
	public FloatBuffer mTextureBuffer_help_1;
	public boolean mButton_help = false;
	public RenderTexture mRender_Guide;
	
	private PictureButton mButtonhelp;
	
	/*
	 * 登入
	 * 增加登入按钮效果
	 */
	public FloatBuffer mTextureBuffer_login_0;
	public FloatBuffer mTextureBuffer_login_1;
	public boolean mButton_login = false;
	
	private PictureButton mButtonlogin;
	
	/*
	 * 退出
	 * 增加退出按钮效果
	 */
	public FloatBuffer mTextureBuffer_exit_0;
	public FloatBuffer mTextureBuffer_exit_1;
	public boolean mButton_exit = false;
	
	private PictureButton mButtonexit;
	
	private float mDraw_x;
	private float mDraw_y;
	private float mDraw_z;
	
	Animation effect;
	
	/**
	 * Static, so the flag is kept across instances and survives the singleton being reset; init
	 * clears it and the start button sets it when it resumes play.
	 */
	public static boolean IsClear = false;
	
	/**
	 * Touch stays off and state stays 0 until the first logic tick has built the buttons, so no
	 * event can reach a null button.
	 */
	public DrawLoginView()
	{
		SetSwitchTounch(false);
		ObjectState = 0;
	}
	
	public static DrawLoginView mUI = null;
	/**
	 * Creates the menu on first use; DestoryObject nulls mUI, so the next call builds a new menu
	 * that has to be initialised again.
	 */
	public static DrawLoginView getIntance()
	{
		if(mUI == null)
		{
			mUI = new DrawLoginView();
		}
		return mUI;
	}
	
	int text = 6;
	@Override
	public void InitializeObjectData(GL10 gl, float z) {
		// Guards against a second build: all textures, rectangles and listeners are made only once
		// per instance.
		if(ObjectState == 0)
		{
			IsClear = false;
			
			mTex_menu = Texture.CreateTexture("glmenu/ui_login.png", gl);
			
			mDraw_z = z;
			// Every element is placed as an offset from the camera centre, so the menu stays
			// centred wherever the eye is.
			mDraw_x = GLViewBase.mEye_Centre_x;
			mDraw_y = GLViewBase.mEye_Centre_y;
			
			// Arguments are position (x, y, z), drawn size, then the source rectangle in the
			// atlas; e.g. the start button draws 220x78 from atlas (801, 0), 129 units left of
			// centre.
			mRender_back = ManageRecoverPool.CreateRenderTexture(mDraw_x, mDraw_y, mDraw_z,800, 480, 0, 0, 800, 480, mTex_menu,0,0);
			mRender_start = ManageRecoverPool.CreateRenderTexture(mDraw_x - 129, mDraw_y + 10, mDraw_z,220, 78, 801, 0, 220, 78, mTex_menu,0,0);
			mRender_help = ManageRecoverPool.CreateRenderTexture(mDraw_x + 313, mDraw_y - 122, mDraw_z,155, 63, 801,414, 155, 63, mTex_menu,0,0);
			mRender_exit = ManageRecoverPool.CreateRenderTexture(mDraw_x + 313, mDraw_y - 196, mDraw_z,155, 63, 801,286, 155, 63, mTex_menu,0,0);
			mRender_login = ManageRecoverPool.CreateRenderTexture(mDraw_x + 313, mDraw_y - 50, mDraw_z,155, 63, 801,158, 155, 63, mTex_menu,0,0);
			mRender_title = ManageRecoverPool.CreateRenderTexture(mDraw_x - 125, mDraw_y + 89, mDraw_z,630, 300, 0, 480, 630, 300, mTex_menu,3,0);
			//指南
			mRender_Guide = ManageRecoverPool.CreateRenderTexture(mDraw_x + 296, mDraw_y - 104, mDraw_z,262, 276, 747, 550, 262, 276, mTex_menu,0,0);
			
			// Each button's _0 and _1 buffers are same-sized cells in adjacent atlas rows one
			// pixel apart, e.g. help at y 414 and 414 + 63 + 1 = 478; PictureButton receives them
			// in that order.
			mTextureBuffer_start_0 = Utils.getRectFloatBuffer(801, 0, 220, 78, mTex_menu);
			mTextureBuffer_start_1 = Utils.getRectFloatBuffer(801, 79, 220, 78, mTex_menu);
			
			mTextureBuffer_help_0 = Utils.getRectFloatBuffer(801, 414, 155, 63, mTex_menu);
			mTextureBuffer_help_1 = Utils.getRectFloatBuffer(801, 478, 155, 63, mTex_menu);
			
			mTextureBuffer_login_0 = Utils.getRectFloatBuffer(801, 158, 155, 63, mTex_menu);
			mTextureBuffer_login_1 = Utils.getRectFloatBuffer(801, 222, 155, 63, mTex_menu);
			
			mTextureBuffer_exit_0 = Utils.getRectFloatBuffer(801, 286, 155, 63, mTex_menu);
			mTextureBuffer_exit_1 = Utils.getRectFloatBuffer(801, 350, 155, 63, mTex_menu);
			
			mButtonstart = new PictureButton
			(mRender_start, mTextureBuffer_start_0, mTextureBuffer_start_1, (byte) 0);
			mButtonstart.setTouchUpListener(new ListenerTouchUp() {
				@Override
				public void OnTounchUp() {
					// With ConnectState 3 the menu closes and the game screen ends in its play
					// state without a sound; any other state branches on TextType and plays the
					// button sound.
					if(MsgData.ConnectState == 3)
					{
						PlayScreen.ExitUI();						
						GameScreen.getIntance().Endstate(GameScreen.GAME_STATE_PLAY);
						IsClear = true;
					}
					else
					{
						// TextType 0 loads data through the menu screen; TextType 1 sets LoginType
						// 5, posts message 2000 to the message handler and sets a timed touch
						// control; other values only play the sound.
						if(MsgData.TextType == 0)
						{
							GLMenuScreen.getInstance().Into_LoadData();
						}
						else if(MsgData.TextType == 1)
						{
							MsgData.LoginType = 5;
							ManageMessage.MsgHander.sendEmptyMessage(2000);
							ManagerClear.SetTounchContrl(1, ManagerClear.TOUNCHCONTRL_TIME_0);
						}
						ManagerAudio.PlaySound("button", 100);
					}
					
				}
			});
			
			mButtonlogin = new PictureButton
			(mRender_login, mTextureBuffer_login_0, mTextureBuffer_login_1, (byte) 0);
			mButtonlogin.setTouchUpListener(new ListenerTouchUp() {
				@Override
				public void OnTounchUp() 
				{
					// The game socket is closed before LoginActivity is started.
					MsgData.CloseGameClientSocket();
					Main.main.startActivity( new Intent(Main.main, LoginActivity.class));
					ManagerAudio.PlaySound("button", 100);
				}
			});
			
			mButtonexit = new PictureButton
			(mRender_exit, mTextureBuffer_exit_0, mTextureBuffer_exit_1, (byte) 0);
			mButtonexit.setTouchUpListener(new ListenerTouchUp() {
				@Override
				public void OnTounchUp() {
					Main.main.quitGame();
				}
			});

			mButtonhelp = new PictureButton
			(mRender_help, mTextureBuffer_help_0, mTextureBuffer_help_1, (byte) 0);
			mButtonhelp.setTouchUpListener(new ListenerTouchUp() {
				@Override
				public void OnTounchUp() {
					ManagerAudio.PlaySound("button", 100);
					GLMenuScreen.getInstance().Into_text();
				}
			});
			
			
			// State and touch switch on only after every button exists, so DrawObject and
			// TounchEvent never see a half-built menu.
			ObjectState = 1;
			SetSwitchTounch(true);
		}
	}

	@Override
	public void DrawObject(GL10 gl) {
		// Draw order is background, title, start, guide, then the three side buttons, so each
		// later item is painted after the ones before it.
		if(ObjectState == 1)
		{
			mRender_back.drawSelf(gl);
			mRender_title.drawSelf(gl);
			mButtonstart.DrawButton(gl);
			mRender_Guide.drawSelf(gl);
			mButtonhelp.DrawButton(gl);
			mButtonlogin.DrawButton(gl);
			mButtonexit.DrawButton(gl);
		}
	}
	
	@Override
	public void logicObject(GL10 gl) {
		switch(ObjectState)
		{
		case 0:
			// The -17 depth becomes mDraw_z for every element built in InitializeObjectData.
			InitializeObjectData(gl, -17.0f);
			break;
		}
	}
	
	@Override
	public void DestoryObject(GL10 gl) {
		// Only the atlas is released here; clearing mUI makes getIntance build a new menu next
		// time.
		mTex_menu.Destory(gl);
		System.out.println("菜单界面销毁");
		//Clear
		mUI = null;
	}
	
	@Override
	public boolean TounchEvent(MotionEvent event) {
		if(ObjectState == 1 && SwitchTounch)
		{
			// Hit tests use GLViewBase's shared touch position, not the event's coordinates;
			// buttons are tried in a fixed order and the first hit consumes the event.
			if(event.getAction() == MotionEvent.ACTION_DOWN)
			{
				if(mButtonstart.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y))
				{
					return true;
				}
				else if(mButtonhelp.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y))
				{
					return true;
				}
				else if(mButtonlogin.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y))
				{
					return true;
				}
				else if(mButtonexit.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y))
				{
					return true;
				}
			}
			else if(event.getAction() == MotionEvent.ACTION_UP)
			{
				// A release goes to the first button whose IsClick flag is set, which is the one
				// pressed on ACTION_DOWN.
				if(mButtonstart.IsClick)
				{
					mButtonstart.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
					return true;
				}
				else if(mButtonhelp.IsClick)
				{
					mButtonhelp.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
					return true;
				}
				else if(mButtonlogin.IsClick)
				{
					mButtonlogin.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
					return true;
				}
				else if(mButtonexit.IsClick)
				{
					mButtonexit.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
					return true;
				}
			}
		}
		// Events before init, while touch is off, other actions such as moves, or presses that hit
		// no button are reported unhandled.
		return false;
	}

}
