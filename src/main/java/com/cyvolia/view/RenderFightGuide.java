/*
 * Builds and animates the in-battle guide overlay: a banner, two tip images, a moving finger hint
 * and a swipe hint, all cut from one UI texture. It is a lazily created singleton driven by the
 * render loop. The first logicObject call (state 0) builds the nodes, and each later call moves
 * the finger. DrawObject renders only after that build, and the swipe hint is drawn only while the
 * saved formation list is non-empty.
 */
package com.cyvolia.view;

import android.view.MotionEvent;

import com.cyvolia.Display.DisplayNodeData;
import com.cyvolia.Display.ManagerDisplayUI;
import com.cyvolia.Display.RenderTexVertexData;
import com.cyvolia.Display.RenderVertexData;
import com.cyvolia.Display.UnitDisplayPiece;
import com.cyvolia.data.BattlefieldData;
import com.cyvolia.data.MediaData;
import com.cyvolia.data.TextureData;
import com.cyvolia.tool.GLViewBase;
import com.cyvolia.tool.Texture;

import javax.microedition.khronos.opengles.GL10;

public class RenderFightGuide extends RenderObject {

	private Texture mUI_Tex10;

	private ManagerDisplayUI displayUI;
	/**
	 * Singleton holder; DestoryObject sets it back to null so getInstance creates a fresh, unbuilt
	 * guide.
	 */
	public static RenderFightGuide mBuildUI = null;

	private DisplayNodeData displayNode_Guide1;
	private DisplayNodeData displayNode_Finger1;
	private UnitDisplayPiece UnitPiece_Guide1;
	private UnitDisplayPiece UnitPiece_Guide2;
	private UnitDisplayPiece UnitPiece_Finger;
	private DisplayNodeData displayNode_Tips;
	private DisplayNodeData displayNode_Tips2;
	private UnitDisplayPiece UnitPiece_Tips;
	public static boolean IsClear = false;
	private float mDraw_x;
	private float mDraw_y;
	private float mDraw_z;
	private float move_finger_x;
	private float move_finger_y;
	private float finger_x = 0;
	private float finger_y = 0;

	/**
	 * 获取战斗引导界面单例
	 */
	public static RenderFightGuide getInstance() {

		if (mBuildUI == null) {
			mBuildUI = new RenderFightGuide();
		}
		return mBuildUI;
	}

	public RenderFightGuide() {
		// State 0 makes the first logicObject call run InitializeObjectData; touch stays off until
		// that finishes.
		ObjectState = 0;
		SetSwitchTounch(false);
	}

	public void InitializeObjectData(GL10 gl, float my_z) {

		IsClear = false;
		mDraw_z = my_z;
		mDraw_x = GLViewBase.mEye_Centre_x;
		mDraw_y = GLViewBase.mEye_Centre_y;

		mUI_Tex10 = TextureData.Load_CommonUse_10(gl);

		displayUI = new ManagerDisplayUI();
		displayUI.SetViewPoint(mDraw_x, mDraw_y, mDraw_z);
		displayUI.SetDisplay(true);

		// 创建底图信息
		displayNode_Guide1 = new DisplayNodeData(mUI_Tex10, false, 135, 1, 3, 1);
		displayNode_Guide1.SetVector(mDraw_x, mDraw_y, mDraw_z);
		displayNode_Guide1.SetTrimValuse(-255.0f + 130, -88);
		displayUI.AddDisplayNode(displayNode_Guide1);
		// Vertex sizes in this method are half the texture region sizes, e.g. 140×33 over a 280×66
		// region.
		UnitPiece_Guide1 = MediaData.CreateDisplayPiece(false,0, 1, 3,0);
		RenderVertexData verData = MediaData
				.CreateVerTexData(0, 0, 0, 140, 33);
		RenderTexVertexData texverData = MediaData.CreateTexVerTexData(0, 1024-27-499,
				280, 22*3, mUI_Tex10);	
		UnitPiece_Guide1.SetDisplayPieceData(verData, texverData);
		displayNode_Guide1.AddPiece(UnitPiece_Guide1);
		
		//标题图片组
		displayNode_Tips = new DisplayNodeData(mUI_Tex10, false, 0, 1, 3,0);
		displayUI.AddDisplayNode(displayNode_Tips);
		
		//标题1
		UnitPiece_Tips = MediaData.CreateDisplayPiece(false,0, 1, 3,0);
		UnitPiece_Tips.SetVector(mDraw_x, mDraw_y, mDraw_z);
		verData = MediaData.CreateVerTexData(
				20, -120,
				0, 53, 38.5f);
		texverData = MediaData.CreateTexVerTexData(595, 358,
				53 * 2, 77, mUI_Tex10);	
		UnitPiece_Tips.SetDisplayPieceData(verData, texverData);
		displayNode_Tips.AddPiece(UnitPiece_Tips);
		
		//标题2
		UnitPiece_Tips = MediaData.CreateDisplayPiece(false,0, 1, 3,0);
		UnitPiece_Tips.SetVector(mDraw_x, mDraw_y, mDraw_z);
		verData = MediaData.CreateVerTexData(
				-63-9,-35, 
				0, 53, 38.5f);
		texverData = MediaData.CreateTexVerTexData(902, 428,
				53 * 2, 77, mUI_Tex10);	
		UnitPiece_Tips.SetDisplayPieceData(verData, texverData);
		displayNode_Tips.AddPiece(UnitPiece_Tips);
		
		//手指点击
		displayNode_Finger1 = new DisplayNodeData(mUI_Tex10, false, 315, 1, 0, 1);
		displayNode_Finger1.SetVector(mDraw_x, mDraw_y, mDraw_z);
		// On a fresh instance finger_x is still 0 here, so this trims to (0,0); the first state-1
		// logicObject call replaces it with the animated position.
		displayNode_Finger1.SetTrimValuse(
				finger_x, 
				finger_x);
		displayUI.AddDisplayNode(displayNode_Finger1);
		UnitPiece_Finger = MediaData.CreateDisplayPiece(false,0, 1, 3,0);
		verData = MediaData.CreateVerTexData(0, 0,0,
				27, 40);
		texverData = MediaData.CreateTexVerTexData(703, 405,
				54, 80, mUI_Tex10);	
		UnitPiece_Finger.SetDisplayPieceData(verData, texverData);
		displayNode_Finger1.AddPiece(UnitPiece_Finger);
		
		//滑动部分
		displayNode_Tips2 = new DisplayNodeData(mUI_Tex10, false, 0, 1, 3,1);
		displayNode_Tips2.SetVector(mDraw_x,mDraw_y,mDraw_z);
		displayNode_Tips2.SetTrimValuse(270, -60);
		UnitPiece_Guide2 = MediaData.CreateDisplayPiece(false,0, 1, 3,0);
		verData = MediaData.CreateVerTexData(
				0, 0, 0,
				68,41.5f);
		texverData = MediaData.CreateTexVerTexData(773, 344,
				136,83, mUI_Tex10);	
		UnitPiece_Guide2.SetDisplayPieceData(verData, texverData);
		displayNode_Tips2.AddPiece(UnitPiece_Guide2);
		// Sets the finger start point and per-step velocity before state 1 begins moving it.
		load();
		ObjectState = 1;
		SetSwitchTounch(true);
	}
	private void load(){
		finger_x = -52;
		finger_y = -243;
		
		move_finger_x = -6.4f;
		move_finger_y = 6.8f;
	}

	@Override
	public void DrawObject(GL10 gl) {

		if (ObjectState == 0)
			return;

		displayUI.DisplayLogic(gl);
		displayUI.onDraw(gl);
		if(BattlefieldData.SaveFormation.size()>0){
			displayNode_Tips2.UpDataLogic();
			displayNode_Tips2.DrawObject(gl);
		}
	}

	/**
	 * 状态0初始化界面,状态1移动引导手指,超出范围后回到起点
	 */
	public void logicObject(GL10 gl) {

		switch (ObjectState) {
	
		case 0:
			this.InitializeObjectData(gl, -17);
			break;
		case 1:
			// Each call moves the finger by (-6.4, +6.8) from (-52, -243). The x test trips first:
			// after 30 steps x = -52 - 192 = -244 < -240, while y is only -39, not above -39, so
			// the hint loops every 30 steps.
			finger_x+=move_finger_x;
			finger_y+=move_finger_y;
			if(finger_x<-220-20||finger_y>-40+1){
				finger_x = -52;
				finger_y = -243;
			}
			// Alpha falls linearly with x: 168/150 = 1.12 at the start, 0 at x = -220, and below 0
			// for the last few steps before the reset.
			displayNode_Finger1.setAlpha((finger_x+220)/150.0f);
			displayNode_Finger1.SetTrimValuse(finger_x, finger_y);
		}
	}

	public void DestoryObject(GL10 gl) {

		// Clears the pieces of all four nodes, including the separately drawn swipe hint, then
		// nulls the singleton so getInstance rebuilds from state 0.
		displayNode_Guide1.ClearPiece();
		displayNode_Finger1.ClearPiece();
		displayNode_Tips.ClearPiece();
		displayNode_Tips2.ClearPiece();
		// 单例置空
		mBuildUI = null;
	}

	public boolean TounchEvent(MotionEvent event) {
		
		if (ObjectState == 1 && SwitchTounch) {
			
			switch (event.getAction()) {

			case MotionEvent.ACTION_DOWN:
				
				break;
			case MotionEvent.ACTION_MOVE:
				
				break;
			case MotionEvent.ACTION_UP:
				

				break;
			}
		}

		// Returns false for every event, whatever the state or action.
		return false;
	}
}
