/*
 * Draws one fog image that, when allowed, slides right and then starts a battle. SetShowDensefog
 * switches drawing on or off and halts sliding, and SetPlayerDensefog starts or stops the slide.
 * logicObject in state 0 calls ResetData to build or reposition the image. In state 1, while the
 * fog is shown and sliding, it moves the image until it reaches x 800, then saves the formation
 * and, depending on MsgData.TextType, enters the fight or sends a battle-begin message.
 */
package com.cyvolia.view;

import android.view.MotionEvent;

import com.cyvolia.Display.DisplayNodeData;
import com.cyvolia.Display.RenderTexVertexData;
import com.cyvolia.Display.RenderVertexData;
import com.cyvolia.Display.UnitDisplayPiece;
import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.Message.ManageMessage;
import com.cyvolia.Message.MsgData;
import com.cyvolia.data.BattlefieldData;
import com.cyvolia.data.MediaData;
import com.cyvolia.data.TextureData;
import com.cyvolia.tool.GLViewBase;
import com.cyvolia.tool.Texture;

import javax.microedition.khronos.opengles.GL10;

public class RenderDensefog extends RenderObject {

	public static boolean IsPlayerPensefog;
	public static boolean IsShowPensefog;
	public static boolean IsClear = false;
	private static RenderDensefog mBuildUI;

	private DisplayNodeData NodeData_back;
	private UnitDisplayPiece UnitPiece_back;

	private float mDraw_x;
	private float mDraw_y;
	private float mDraw_z;

	/**
	 * Fog x position, starting 154 to the right of the camera centre.
	 */
	private float Pen_x;

	private Texture mTexture1;

	public RenderDensefog() {
		ObjectState = 0;
		SetSwitchTounch(false);
	}

	public static RenderDensefog getInstance() {
		if (mBuildUI == null) {
			mBuildUI = new RenderDensefog();
		}
		return mBuildUI;
	}

	/**
	 * Stops sliding and returns to state 0, so the next logicObject call puts the image back at
	 * its start through ResetData.
	 */
	public void InviSetData() {
		SetPlayerDensefog(false);
		ObjectState = 0;
	}

	public void ResetData(GL10 gl, float deepth) {
		// With no texture yet, the full build runs. Otherwise the existing node and piece are
		// reused, and only the position and texture are set again.
		if (mTexture1 == null) {
			InitializeObjectData(gl, deepth);
		} else {
			mDraw_z = deepth;
			mDraw_x = GLViewBase.mEye_Centre_x;
			mDraw_y = GLViewBase.mEye_Centre_y;

			Pen_x = mDraw_x + 154f;

			mTexture1 = TextureData.Load_CommonUse_10(gl);
			NodeData_back
					.UpDataDisplayNodeData(mTexture1, false, 0f, 1.0f, 3, 0);
			UnitPiece_back.SetDrawData(Pen_x, mDraw_y);

			ObjectState = 1;
		}
	}

	@Override
	public void InitializeObjectData(GL10 gl, float deepth) {
		IsClear = false;
		mDraw_z = deepth;
		mDraw_x = GLViewBase.mEye_Centre_x;
		mDraw_y = GLViewBase.mEye_Centre_y;

		Pen_x = mDraw_x + 154f;

		mTexture1 = TextureData.Load_CommonUse_10(gl);
		NodeData_back = new DisplayNodeData(mTexture1, false, 0f, 1.0f, 3, 0);

		UnitPiece_back = MediaData.CreateDisplayPiece(false, 0f, 1.0f, 3, 0);
		// Zero offset, because the vertex data below already holds the absolute fog position.
		UnitPiece_back.SetVector(0, 0, 0);
		RenderVertexData verData;
		RenderTexVertexData texverData;

		verData = MediaData.CreateVerTexData(Pen_x, mDraw_y, mDraw_z, 246f,
				240f);
		texverData = MediaData.CreateTexVerTexData(0f, 257f, 246f, 240f,
				mTexture1);
		UnitPiece_back.SetDisplayPieceData(verData, texverData);

		NodeData_back.AddPiece(UnitPiece_back);

		ObjectState = 1;
		SetSwitchTounch(true);
	}

	@Override
	public void DrawObject(GL10 gl) {
		if (ObjectState != 1 || !IsShowPensefog)
			return;
		NodeData_back.UpDataLogic();
		NodeData_back.DrawObject(gl);
	}

	@Override
	public void logicObject(GL10 gl) {
		switch (ObjectState) {

		case 0:
			ResetData(gl, -17f);
			break;
		case 1:
			if(IsShowPensefog){
				// With a camera centre x of 0, Pen_x starts at 154 and reaches 804 after 65 calls
				// of +10. The Pen_x < 800 test then stops both the movement and the battle start,
				// so each reset triggers them once.
				if(IsPlayerPensefog && Pen_x < 800){
					Pen_x += 10;
					if(Pen_x >= 800f){
						BattlefieldData.UpDataSaveUseFormation();
						if(MsgData.TextType  == 0){
							FightScreen.IntoState_Fight();
						}else if(MsgData.TextType == 1){
							ManagerClear.SetTounchContrl(2,
									ManagerClear.TOUNCHCONTRL_TIME_0);
							ManageMessage.Send_BattleBegin();
						}
					}
					UnitPiece_back.SetDrawData(Pen_x, mDraw_y);
				}
			}
			break;
		}
	}

	@Override
	public void DestoryObject(GL10 gl) {
		mBuildUI = null;
	}

	@Override
	public boolean TounchEvent(MotionEvent event) {
		// No touch input is handled, and the result is always false.
		if (ObjectState != 1 || !SwitchTounch)
			return false;
		return false;
	}

	public static void SetShowDensefog(boolean IsShow) {
		IsShowPensefog = IsShow;
		IsPlayerPensefog = false;
	}

	public static void SetPlayerDensefog(boolean IsPlayerDensefog) {
		IsPlayerPensefog = IsPlayerDensefog;
	}

}
