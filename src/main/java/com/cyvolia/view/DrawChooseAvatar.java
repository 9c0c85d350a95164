/*
 * An avatar-choice overlay kept as a lazily built singleton: the first logicObject call while
 * ObjectState is 0 loads textures, builds the quads and four picture buttons, then sets
 * ObjectState to 1 so drawing and touch handling start. Avatars sit in a three-column grid of up
 * to 12 cells per page over two pages. Tapping a cell stores its index in haloindex and shows that
 * avatar in the large preview frame, and the OK button sends the combined icon number. The up and
 * down buttons move page between 1 and 2, and the exit button sets PlayScreen.GameState and raises
 * IsClear. On touch down the buttons are tested before the grid, and on touch up only buttons with
 * IsClick set get the event.
 */
package com.cyvolia.view;

import android.view.MotionEvent;

import com.cyvolia.Manager.ManageRecoverPool;
import com.cyvolia.Manager.ManagerAudio;
import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.Message.ManageMessage;
import com.cyvolia.Message.MsgData;
import com.cyvolia.Model.PictureButton;
import com.cyvolia.data.LogData;
import com.cyvolia.data.PlayerData;
import com.cyvolia.data.TextureBufferData;
import com.cyvolia.data.TextureData;
import com.cyvolia.interfaces.ListenerTouchUp;
import com.cyvolia.tool.GLViewBase;
import com.cyvolia.tool.RenderColoarRect;
import com.cyvolia.tool.RenderTexture;
import com.cyvolia.tool.Texture;
import com.cyvolia.tool.Utils;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class DrawChooseAvatar extends RenderObject {

	private RenderTexture mRenderTexture_Back;
	private RenderTexture mRenderTexture_Back2;
	private RenderTexture mRenderTexture_exit;
	private RenderTexture mRenderTexture_up;
	private RenderTexture mRenderTexture_dowan;
	private RenderTexture mRenderTexture_Avatar;
	private RenderTexture mRenderTexture_AvatarArr;
	private RenderTexture mRenderTexture_Ok;
	private RenderTexture mRenderTexture_AvatarGuide; // 头像指示
	private RenderTexture mRenderLine; // 小线

	private Texture mTexture1; // 图片集1
	private Texture mTex; // 图片集
	private Texture mTex3; // 头像

	private PictureButton mButton_exit; 		// 退出按钮
	private PictureButton mButton_Up; 		// up按钮
	private PictureButton mButton_dowan; 		// dowan按钮
	private PictureButton mButton_Ok; 			// 确定按钮
	/**
	 * Index 0..11 of the last tapped cell on the current page, or -1 after init; page and this
	 * index together give the icon number.
	 */
	private int haloindex;

	/**
	 * Each button gets a pair of texture-rect buffers, _0 and _1, as its two images; every _0 rect
	 * equals the rect its quad is created with.
	 */
	private FloatBuffer mExit_0; 
	private FloatBuffer mExit_1; 
	private FloatBuffer mUp_0; 
	private FloatBuffer mUp_1; 
	private FloatBuffer mDowan_0; 
	private FloatBuffer mDowan_1; 
	private FloatBuffer mOk_0; 
	private FloatBuffer mOk_1; 

	/**
	 * Screen centre captured at init; every quad and the grid hit boxes are placed as offsets from
	 * mDraw_x and mDraw_y.
	 */
	private float mDraw_x;
	private float mDraw_y;
	private float mDraw_z;
	/**
	 * DestoryObject sets this back to null, so the next getInstance builds a fresh object that
	 * starts again at ObjectState 0.
	 */
	public static DrawChooseAvatar mBuildUI = null;
	public static boolean IsClear = false;
	private RenderColoarRect mRender_Temp;
	/**
	 * Current grid page, 1 or 2; only the up and down listeners change it, and each checks its
	 * bound first.
	 */
	private int page;

	public static DrawChooseAvatar getInstance() {
		if (mBuildUI == null)
			mBuildUI = new DrawChooseAvatar();

		return mBuildUI;
	}

	/**
	 * ObjectState 0 with touch off means nothing is drawn or handled until logicObject has run
	 * InitializeObjectData.
	 */
	public DrawChooseAvatar() {

		ObjectState = 0;
		SetSwitchTounch(false);

	}

	// ***********************************************************
	public void InitializeObjectData(GL10 gl, float z) {
		// Resets the exit flag, the page and the selection each time the screen is built.
		IsClear = false;
		mDraw_z = z;
		mDraw_x = GLViewBase.mEye_Centre_x;
		mDraw_y = GLViewBase.mEye_Centre_y;
		page=1;
		haloindex=-1;

		mTex = TextureData.Load_CommonUse_5(gl);
		mTexture1 = TextureData.Load_Effect_CommonUse_1(gl);
		mTex3 = TextureData.Load_CommonUse_3(gl);


		mRenderTexture_Back = ManageRecoverPool.CreateRenderTexture(mDraw_x,
				mDraw_y, mDraw_z, 570, 428, 0, 587, 467, 431,
				TextureData.Load_Effect_CommonUse_2(gl), 0, 0);
		
		mRenderTexture_Back2 = ManageRecoverPool.CreateRenderTexture(mDraw_x,
				mDraw_y, mDraw_z, 470, 340, 0, 702, 345, 153,
				mTexture1, 0, 0);

		mRenderTexture_exit = ManageRecoverPool.CreateRenderTexture(mDraw_x+272,
				mDraw_y+205, mDraw_z, 60, 60, 775,0,52,51, mTexture1, 0, 0);

		mRenderTexture_up = ManageRecoverPool.CreateRenderTexture(mDraw_x+53,
				mDraw_y+134, mDraw_z, 69, 40,
				440, 437, 69, 40,
				mTexture1, 0, 0);
		
		mRenderTexture_dowan = ManageRecoverPool.CreateRenderTexture(mDraw_x+53,
				mDraw_y-142, mDraw_z, 69, 40, 587, 438, 69,40,
				mTexture1, 0, 0);
		

		mRenderLine = ManageRecoverPool.CreateRenderTexture(mDraw_x+52,
				mDraw_y-2, mDraw_z, 4, 303,317,41,4, 303,
				mTex, 3, 0);
		
		mRenderTexture_AvatarGuide = ManageRecoverPool.CreateRenderTexture(mDraw_x+148,
				mDraw_y+47, mDraw_z, 116,118,891, 179,116,118, mTex,
				0, 0);

		// PlayerIcon is 1-based: icon n maps to x (n-1)*66 in mTex3 and to
		// PlayerAvatarBuffer[n-1]; e.g. icon 3 starts at x 132 and uses entry 2.
		mRenderTexture_Avatar = ManageRecoverPool.CreateRenderTexture(mDraw_x+148,
				mDraw_y+47, mDraw_z, 90, 90, (PlayerData.PlayerIcon-1)*66, 0,66,63,
				mTex3, 0, 0);
		
		mRenderTexture_Ok = ManageRecoverPool.CreateRenderTexture(mDraw_x+148,
				mDraw_y-51, mDraw_z, 115,43,905,0,115,43, mTexture1,
				0, 0);

		// One quad is reused for every grid cell; DrawObject moves and retextures it before each
		// draw.
		mRenderTexture_AvatarArr = ManageRecoverPool.CreateRenderTexture(mDraw_x-197,
				mDraw_y+115, mDraw_z, 66,63,0,0,66,63, TextureBufferData.Tex_PlayerIcon,
				0, 0);
		
		mRenderTexture_Avatar.UpDataTex(TextureBufferData.PlayerAvatarBuffer[PlayerData.PlayerIcon-1].Buffer_normal);

		// Full-screen 800x480 colour rect, drawn first so it lies beneath the panel.
		mRender_Temp = new RenderColoarRect(GLViewBase.mEye_Centre_x,
				GLViewBase.mEye_Centre_y, z, 800, 480, 0, 0, 0, 0.7f, 0);
		mExit_0 = Utils.getRectFloatBuffer(775, 0, 52, 51,
				TextureData.Load_Effect_CommonUse_1(gl));
		mExit_1 = Utils.getRectFloatBuffer(832, 0, 52, 51,
				TextureData.Load_Effect_CommonUse_1(gl));
		mUp_0 = Utils.getRectFloatBuffer(440, 437, 69, 40,
				TextureData.Load_Effect_CommonUse_1(gl));
		mUp_1 = Utils.getRectFloatBuffer(513, 438, 69, 40,
				TextureData.Load_Effect_CommonUse_1(gl));
		mDowan_0 = Utils.getRectFloatBuffer(587, 438, 69, 40,
				TextureData.Load_Effect_CommonUse_1(gl));
		mDowan_1 = Utils.getRectFloatBuffer(664, 440, 69, 40,
				TextureData.Load_Effect_CommonUse_1(gl));
		mOk_0 = Utils.getRectFloatBuffer(905, 0, 115, 43,
				mTexture1);
		mOk_1 = Utils.getRectFloatBuffer(905, 45, 115, 43,
				mTexture1);

		mButton_Ok = new PictureButton(mRenderTexture_Ok, mOk_0, mOk_1, (byte) 0);
		mButton_Ok.setTouchUpListener(new ListenerTouchUp() {

			public void OnTounchUp() {

				// 播放按钮按下音效
				ManagerAudio.PlaySound("button", 100);

				// The selected icon number is (page-1)*12+haloindex+1, so page 1 gives 1..12 and
				// page 2 gives 13..15; e.g. page 2, cell 1 gives 12+1+1 = 14. A value above 15
				// logs error -9901 and nothing is sent.
				if((page-1)*12+haloindex+1>15){
					LogData.PrintErrorCodeData_1(-9901, 2,null,null,null);
					return;
				}
				if (MsgData.TextType == 1 && haloindex >= 0) {
					// With haloindex still -1 (no cell tapped since init), nothing is sent.
					ManageMessage.Send_CHANGE_AVATAR((page-1)*12+haloindex+1);
					ManagerClear.SetTounchContrl(1, 0);
				}

			}

		});
		mButton_Up = new PictureButton(mRenderTexture_up, mUp_0, mUp_1, (byte) 0);
		mButton_Up.setTouchUpListener(new ListenerTouchUp() {

			public void OnTounchUp() {
				// The up button lowers page only from 2 to 1; on page 1 it just plays the warning
				// sound.
				if (page>1) {
					// 播放按钮按下音效
					ManagerAudio.PlaySound("button", 100);
					page--;
				} else {
					ManagerAudio.PlaySound("warring", 100);

				}
			}

		});
		
		mButton_dowan = new PictureButton(mRenderTexture_dowan, mDowan_0, mDowan_1, (byte) 0);
		mButton_dowan.setTouchUpListener(new ListenerTouchUp() {

			public void OnTounchUp() {
				// The down button raises page only from 1 to 2, so the largest index drawn is 12+2
				// = 14.
				if (page<2) {
					// 播放按钮按下音效
					ManagerAudio.PlaySound("button", 100);
					page++;
				} else {
					ManagerAudio.PlaySound("warring", 100);

				}
			}

		});

		mButton_exit = new PictureButton(mRenderTexture_exit, mExit_0, mExit_1, (byte) 0);
		mButton_exit.setTouchUpListener(new ListenerTouchUp() {

			public void OnTounchUp() {	
				ManagerAudio.PlaySound("button", 100);
				PlayScreen.GameState = PlayScreen.STATE_PLAYERINFO;
				IsClear = true;
				

			}

		});

		// Set only after every button exists, because DrawObject and TounchEvent use them as soon
		// as the state is 1.
		ObjectState = 1;
		// 触摸事件监听开启
		SetSwitchTounch(true);

	}

	public void DrawObject(GL10 gl) {

		if (ObjectState == 1) {
		

			// Drawn back to front: dim layer, panels, divider, buttons, preview, then the grid on
			// top.
			mRender_Temp.drawSelfRect(gl);
			mRenderTexture_Back.drawSelf(gl);
			mRenderTexture_Back2.drawSelf(gl);
			mRenderLine.drawSelf(gl);

			mButton_Up.DrawButton(gl);
			mButton_dowan.DrawButton(gl);
			
			mButton_exit.DrawButton(gl);
			
			mRenderTexture_AvatarGuide.drawSelf(gl);
			mRenderTexture_Avatar.drawSelf(gl);
			mButton_Ok.DrawButton(gl);
			// 第二页只显示前三个头像
			for(int i=0;i<12;i++){
				// Page 2 shows only cells 0..2, which are avatars 12..14.
				if (page>1&&i>2) {
					break;
				}else{
					// Column i%3 steps 83 px right and row i/3 steps 78 px down; e.g. i=7 gives
					// column 1, row 2, so x = centre-197+83 = centre-114 and y = centre+115-156 =
					// centre-41.
					mRenderTexture_AvatarArr.SetCen_X(mDraw_x-197+i%3*83);
					mRenderTexture_AvatarArr.SetCen_Y(mDraw_y+115-i/3*78);
					// Buffer index (page-1)*12+i; e.g. page 2, i=2 gives entry 14.
					mRenderTexture_AvatarArr.UpDataTex(TextureBufferData.PlayerAvatarBuffer[(page-1)*12+i].Buffer_normal);
					mRenderTexture_AvatarArr.drawSelf(gl);
					
				}
			}
		}

	}

	public void logicObject(GL10 gl) {
		// Only state 0 does work, so initialisation runs once, at depth -17, on the first logic
		// tick.
		switch (ObjectState) {
		case 0:
			InitializeObjectData(gl, -17);
			break;
		case 1:
			break;
		case 2:
			break;
		}

	}

	public void DestoryObject(GL10 gl) {

		// Only these four quads are released here before the singleton is dropped.
		mRenderTexture_up.Destory();
		mRenderTexture_dowan.Destory();
		mRenderTexture_exit.Destory();
		mRenderTexture_Back.Destory();
		mBuildUI = null;

	}

	public boolean TounchEvent(MotionEvent event) {

		// Touches are ignored until init has finished and the touch switch is on.
		if (ObjectState == 1 && this.SwitchTounch) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				// Buttons are tested in the order down, up, exit, OK, and the first hit consumes
				// the event, so the grid is only tested when no button was hit.
				if (mButton_dowan.onButtonDown(GLViewBase.mTounch_x,
						GLViewBase.mTounch_y)) {
					return true;
				}
				if (mButton_Up.onButtonDown(GLViewBase.mTounch_x,
						GLViewBase.mTounch_y)) {
					return true;
				}
				if (mButton_exit.onButtonDown(GLViewBase.mTounch_x,
						GLViewBase.mTounch_y)) {
					return true;
				}
				if (mButton_Ok.onButtonDown(GLViewBase.mTounch_x,
						GLViewBase.mTounch_y)) {
					return true;
				}
				// 头像格子点击选择
				for(int i=0;i<12;i++){
					if (page>1&&i>2) {
						break;
					}
					// The hit box is 82x78 around the cell centre (±41, ±39), matching the 83 by
					// 78 spacing used in DrawObject.
					if(Utils.inRectangle(GLViewBase.mTounch_x,GLViewBase.mTounch_y , mDraw_x-197+i%3*83-41, mDraw_y+115-i/3*78+39, mDraw_x-197+i%3*83+41, mDraw_y+115-i/3*78-39)){
						haloindex=i;
						ManagerAudio.PlaySound("button", 100);
						// The preview changes right away, but nothing is sent until OK is
						// released.
						mRenderTexture_Avatar.UpDataTex(TextureBufferData.PlayerAvatarBuffer[(page-1)*12+i].Buffer_normal);
						return true;
					}
				}
			}
			if (event.getAction() == MotionEvent.ACTION_UP) {
				
				// Each button receives the release only if its own IsClick is set, so a release
				// over a button that did not take the press does nothing.
				if (mButton_dowan.IsClick) {
					mButton_dowan.onButtonUp(GLViewBase.mTounch_x,
							GLViewBase.mTounch_y);
				}
				if (mButton_Up.IsClick) {
					mButton_Up.onButtonUp(GLViewBase.mTounch_x,
							GLViewBase.mTounch_y);
				}
				if (mButton_exit.IsClick) {
					mButton_exit.onButtonUp(GLViewBase.mTounch_x,
							GLViewBase.mTounch_y);
				}
				if (mButton_Ok.IsClick) {
					mButton_Ok.onButtonUp(GLViewBase.mTounch_x,
							GLViewBase.mTounch_y);
				}

			}

		}
		

		// Touch-up events and presses that hit nothing return false.
		return false;

	}

}
