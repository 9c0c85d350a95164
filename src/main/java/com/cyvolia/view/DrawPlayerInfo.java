/*
 * A singleton modal panel that shows the player's avatar, name, and account name or email, with
 * three buttons: close, switch to avatar selection, and open the complete-info screen. The first
 * logicObject call builds every texture, the text, and the buttons around the camera centre as it
 * is at that moment; after that the panel only draws and routes touches. Each button's listener
 * ends the panel by setting IsClear, after leaving the UI, changing PlayScreen.GameState, or
 * posting a message to the main handler.
 */
package com.cyvolia.view;

import android.graphics.Color;
import android.graphics.Paint.Align;
import android.view.MotionEvent;

import com.cyvolia.Manager.ManageRecoverPool;
import com.cyvolia.Manager.ManagerAudio;
import com.cyvolia.Message.MsgData;
import com.cyvolia.Model.DrawText;
import com.cyvolia.Model.PictureButton;
import com.cyvolia.activity.Main;
import com.cyvolia.data.PlayerData;
import com.cyvolia.data.TextureBufferData;
import com.cyvolia.data.TextureData;
import com.cyvolia.interfaces.ListenerTouchUp;
import com.cyvolia.tool.GLViewBase;
import com.cyvolia.tool.RenderTexture;
import com.cyvolia.tool.Texture;
import com.cyvolia.tool.Utils;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class DrawPlayerInfo extends RenderObject{

	// 贴图
	// 背景，二级背景，头像框
	private RenderTexture							mRenderTexture_Back, mRenderTexture_Back2;
	private RenderTexture							mRenderTexture_AvatarGuide;
	// 头像
	private RenderTexture							mRenderTexture_Avatar;
	// 切换头像
	private RenderTexture							mRenderTexture_AvatarButton;
	// 文本头
	private RenderTexture							mRenderTexture_Text;
	// 完善信息字样
	private RenderTexture							mRenderTexture_Completeinfo;
	// 退出Button
	private RenderTexture							mRenderTexture_exit;
	// 文本;
	private DrawText								mDrawText;
	// 坐标
	private float									mDraw_x, mDraw_y, mDraw_z;
	// 纹理指向
	private Texture									mTex, mTex1, mTex3;
	// Button
	private PictureButton							mButton_exit, mButton_Avatar,
			mButton_Completeinfo;
	// 按钮突变Button
	private FloatBuffer								mExit_0, mExit_1;
	/**
	 * Each pair holds the normal and pressed texture regions that a PictureButton switches
	 * between.
	 */
	private FloatBuffer								mAvatarButton_0, mAvatarButton_1;
	private FloatBuffer								mCompleteinfo_0, mCompleteinfo_1;

	/* 唯一实例 */
	public static DrawPlayerInfo					mBuildUI;

	/** 释放标识 true 可释放 */
	public static boolean							IsClear	= false;

	/**
	 * Starts in state 0 with touch off, so nothing is drawn or clicked until logicObject has
	 * initialized the panel.
	 */
	public DrawPlayerInfo() {
		ObjectState = 0;
		SetSwitchTounch(false);
	}

	/** 获取 DrawPlayerInfo实例 */
	public static DrawPlayerInfo getInstance(){
		if (mBuildUI == null)
			mBuildUI = new DrawPlayerInfo();
		return mBuildUI;
	}

	@Override
	public void InitializeObjectData(GL10 gl, float Depth_Z){
		// The anchor is taken once here. The panel stays at that world position and does not
		// follow later camera moves.
		IsClear = false;
		mDraw_z = Depth_Z;
		mDraw_x = GLViewBase.mEye_Centre_x;
		mDraw_y = GLViewBase.mEye_Centre_y;

		mTex = TextureData.Load_CommonUse_5(gl);
		mTex1 = TextureData.Load_CommonUse_1(gl);
		mTex3 = TextureData.Load_CommonUse_3(gl);

		// 背景
		mRenderTexture_Back = ManageRecoverPool.CreateRenderTexture(mDraw_x, mDraw_y, mDraw_z, 570,
				428, 0, 587, 467, 431, TextureData.Load_Effect_CommonUse_2(gl), 0, 0);
		// 二级背景
		mRenderTexture_Back2 = ManageRecoverPool.CreateRenderTexture(mDraw_x, mDraw_y, mDraw_z, 470,
				340, 0, 702, 345, 153, TextureData.Load_Effect_CommonUse_1(gl), 0, 0);
		// Button Exit
		mRenderTexture_exit = ManageRecoverPool.CreateRenderTexture(mDraw_x + 272, mDraw_y + 205,
				mDraw_z, 60, 60, 775, 0, 52, 51, TextureData.Load_Effect_CommonUse_1(gl), 0, 0);
		// 头像框
		mRenderTexture_AvatarGuide = ManageRecoverPool.CreateRenderTexture(mDraw_x - 167,
				mDraw_y + 78, mDraw_z, 116, 118, 891, 179, 116, 118, mTex, 0, 0);
		// 头像
		mRenderTexture_Avatar = ManageRecoverPool.CreateRenderTexture(mDraw_x - 167, mDraw_y + 78,
				mDraw_z, 90, 90, 66 * (PlayerData.PlayerIcon - 1), 0, 66, 63, mTex3, 0, 0);
		// 切换头像
		mRenderTexture_AvatarButton = ManageRecoverPool.CreateRenderTexture(mDraw_x - 168,
				mDraw_y - 8, mDraw_z, 106, 36, 195, 263, 106, 36, mTex, 0, 0);
		// 文本头像
		mRenderTexture_Text = ManageRecoverPool.CreateRenderTexture(mDraw_x - 45, mDraw_y + 99,
				mDraw_z, 65, 76, 818, 181, 65, 76, mTex, 3, 0);
		// 完善信息按钮
		mRenderTexture_Completeinfo = ManageRecoverPool.CreateRenderTexture(mDraw_x - 166,
				mDraw_y - 78, mDraw_z, 119, 55, 774, 149, 119, 55, mTex1, 0, 0);

		// The region made from 66 * (PlayerIcon - 1) is replaced right away by the stored avatar
		// buffer. PlayerIcon must be at least 1: for example, 3 selects index 2, while 0 would
		// give index -1 and throw ArrayIndexOutOfBoundsException.
		mRenderTexture_Avatar.UpDataTex(TextureBufferData.PlayerAvatarBuffer[PlayerData.PlayerIcon
				- 1].Buffer_normal);

		mCompleteinfo_0 = Utils.getRectFloatBuffer(774, 149, 119, 55, mTex1);// 完善信息
		mCompleteinfo_1 = Utils.getRectFloatBuffer(774, 90, 119, 55, mTex1);
		mAvatarButton_0 = Utils.getRectFloatBuffer(195, 263, 106, 36, mTex);// 头像按钮
		mAvatarButton_1 = Utils.getRectFloatBuffer(189, 225, 106, 36, mTex);
		// Calls Load_Effect_CommonUse_1 again to get the same texture that the exit render texture
		// was created with.
		mExit_0 = Utils.getRectFloatBuffer(775, 0, 52, 51, TextureData
				.Load_Effect_CommonUse_1(gl));// 关闭按钮
		mExit_1 = Utils.getRectFloatBuffer(832, 0, 52, 51, TextureData
				.Load_Effect_CommonUse_1(gl));

		// 初始化部分文本
		mDrawText = new DrawText();
		// Both lines of text are written into one 1024x512 text surface anchored at the panel
		// centre. A null value is shown as "-----".
		mDrawText.SetTextData(GameScreen.paint, mDraw_x, mDraw_y, 1024, 512);
		//输出角色名
		if (PlayerData.PlayerName == null)
			mDrawText.WriteStr("-----", 0, "-----".length(), 0, 119, 24,
					Color.BLACK, Align.LEFT);
		else
			mDrawText.WriteStr(PlayerData.PlayerName, 0, PlayerData.PlayerName.length(), 0, 119,
					24, Color.BLACK, Align.LEFT);
		//输出账号名
		if(MsgData.AccountName!=null)
			mDrawText.WriteStr(MsgData.AccountName, 0, MsgData.AccountName.length(),0, 65, 24, Color.BLACK, Align.LEFT);
		else
		{
			//输出Email
			if(PlayerData.PlayerEmail==null)
				mDrawText.WriteStr("-----", 0, "-----".length(), 0, 65,24, Color.BLACK, Align.LEFT);
			else
				mDrawText.WriteStr(PlayerData.PlayerEmail, 0, PlayerData.PlayerEmail.length(),0, 65, 24, Color.BLACK, Align.LEFT);
		}
		
		// Must run after every WriteStr so the texture is built from the finished text.
		mDrawText.InitializeObjectData(GLViewBase.gl, mDraw_z);

		// Exit Button
		mButton_exit = new PictureButton(mRenderTexture_exit, mExit_0, mExit_1, (byte) 0);
		// The close listener plays no sound, unlike the other two buttons.
		mButton_exit.setTouchUpListener(new ListenerTouchUp(){

			@Override
			public void OnTounchUp(){
				/* 关闭按钮 */
				PlayScreen.ExitUI();
				IsClear = true;
			}
		});
		// 头像选择界面转换 Button
		mButton_Avatar = new PictureButton(mRenderTexture_AvatarButton, mAvatarButton_0,
				mAvatarButton_1, (byte) 0);
		mButton_Avatar.setTouchUpListener(new ListenerTouchUp(){
			@Override
			public void OnTounchUp(){
				ManagerAudio.PlaySound("button", 100);
				// Switching GameState hands control to the avatar chooser.
				PlayScreen.GameState = PlayScreen.STATE_CHOOSEAVATAR;
				IsClear = true;
			}
		});
		// 完善信息 Button
		mButton_Completeinfo = new PictureButton(mRenderTexture_Completeinfo, mCompleteinfo_0,
				mCompleteinfo_1, (byte) 0);
		mButton_Completeinfo.setTouchUpListener(new ListenerTouchUp(){
			@Override
			public void OnTounchUp(){
				ManagerAudio.PlaySound("button", 100);
				PlayScreen.ExitUI();
				// Message 25 asks the Activity's handler to open the complete-info screen from
				// outside the GL thread.
				Main.MainHander.sendEmptyMessage(25);
				IsClear = true;
			}
		});

		// From here on DrawObject renders and TounchEvent accepts input.
		ObjectState = 1;
		SetSwitchTounch(true);
	}

	@Override
	public void DrawObject(GL10 gl){
		// Later draws appear on top: the avatar goes over its frame, and the header and text go
		// over everything else.
		if (ObjectState == 1) {
			// 背景
			mRenderTexture_Back.drawSelf(gl);
			mRenderTexture_Back2.drawSelf(gl);
			mButton_exit.DrawButton(gl);
			// 头像
			mRenderTexture_AvatarGuide.drawSelf(gl);
			mButton_Completeinfo.DrawButton(gl);
			// 绘制头像icon
			mRenderTexture_Avatar.drawSelf(gl);
			mButton_Avatar.DrawButton(gl);
			// 绘制文本头
			mRenderTexture_Text.drawSelf(gl);
			// 绘制部分文本
			mDrawText.DrawObject(gl);
		}
	}

	@Override
	public void logicObject(GL10 gl){
		switch (ObjectState) {
		case 0:
			InitializeObjectData(gl, -17.0F);
			break;
		case 1:

			break;
		default:
			break;
		}
	}

	@Override
	public void DestoryObject(GL10 gl){
		// Only the singleton reference is dropped, so the next getInstance call rebuilds the panel
		// from state 0.
		mBuildUI = null;
	}

	@Override
	public boolean TounchEvent(MotionEvent event){
		if (ObjectState == 1 && SwitchTounch) {
			// The || short-circuits, so at most one button is pressed per ACTION_DOWN, checked in
			// the order exit, avatar, complete-info.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				// 判断按钮是否按下
				if (mButton_exit.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)
						|| mButton_Avatar.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)
						|| mButton_Completeinfo.onButtonDown(GLViewBase.mTounch_x,
								GLViewBase.mTounch_y))
					return true;
			}
			// Only a button pressed on ACTION_DOWN gets onButtonUp, which decides whether the
			// release counts as a click.
			if (event.getAction() == MotionEvent.ACTION_UP) {
				if (mButton_exit.IsClick) {
					mButton_exit.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
				}
				if (mButton_Avatar.IsClick) {
					mButton_Avatar.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
				}
				if (mButton_Completeinfo.IsClick) {
					mButton_Completeinfo.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
				}
			}
		}
		// ACTION_UP and unmatched presses return false even after a button has handled them.
		return false;
	}

}
