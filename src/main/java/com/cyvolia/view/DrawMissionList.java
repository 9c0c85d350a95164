/*
 * Draws a paged mission panel with OpenGL ES. It shows five mission-name rows per page and a
 * detail area with each term's progress, up to four award icons with their numbers, and a button
 * that submits a finished mission. Touch listeners only change shared fields: the page number, the
 * focused mission index, and the refresh flags IsRefreshList and IsRefreshMissionData. On the next
 * tick, logicObject reads those flags, rebuilds the text textures and award skins, and resets the
 * flags so that DrawObject paints the new state. One instance is created lazily and starts in
 * ObjectState 0, so the first logicObject call runs InitializeObjectData, which switches to state
 * 1 and turns touch on.
 */
package com.cyvolia.view;

import android.graphics.Paint;
import android.view.MotionEvent;

import com.cyvolia.Manager.ManageRecoverPool;
import com.cyvolia.Manager.ManagerAudio;
import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.Message.ManageMessage;
import com.cyvolia.Message.MsgData;
import com.cyvolia.Model.DrawNumber;
import com.cyvolia.Model.DrawText;
import com.cyvolia.Model.PictureButton;
import com.cyvolia.data.GameData;
import com.cyvolia.data.TextureData;
import com.cyvolia.data.finalData;
import com.cyvolia.interfaces.ListenerTouchDown;
import com.cyvolia.interfaces.ListenerTouchUp;
import com.cyvolia.tool.GLViewBase;
import com.cyvolia.tool.RenderTexture;
import com.cyvolia.tool.Texture;
import com.cyvolia.tool.Utils;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * One panel object whose drawing, logic and touch methods are driven by its owner. All list
 * positions are derived from missionpage and GameData.MissionData.
 */
public class DrawMissionList extends RenderObject {

	/**
	 * Lazily created single instance. DestoryObject sets it back to null, so the next getInstance
	 * call builds a fresh panel in state 0.
	 */
	private static DrawMissionList mBuildUI = null;

	private RenderTexture mRenderTexture_Back;
	private RenderTexture mRenderTexture_Back2;
	private RenderTexture mRenderTexture_Tittle;
	private PictureButton mButton_Exit;
	private RenderTexture mRenderTexture_Text1;
	private RenderTexture mRenderTexture_Text2;
	private PictureButton mButton_Up;
	private PictureButton mButton_Down;
	private PictureButton[] mButton_MissionGuide;

	private PictureButton mButton_Complete;
	/**
	 * Reset to false by InitializeObjectData and set to true by the exit button's release handler
	 * after PlayScreen.ExitUI runs.
	 */
	public static boolean IsClear = false;

	/**
	 * Award icon regions, indexed by an award's sType minus one, so sType 1 to 4 selects entries 0
	 * to 3.
	 */
	private FloatBuffer[] mAward;
	private FloatBuffer mComplete_0;
	private FloatBuffer mComplete_1;
	private FloatBuffer mComplete_2;
	private FloatBuffer mExit_0;
	private FloatBuffer mExit_1;
	/**
	 * Zero-sized texture region that logicObject gives to award slots with no award, so those
	 * slots draw nothing.
	 */
	private FloatBuffer mNone;
	private FloatBuffer mButton_0;
	private FloatBuffer mButton_1;
	private FloatBuffer mMissionGuide_0;
	private FloatBuffer mMissionGuide_1;

	private RenderTexture mRenderTexture_Exit;
	private RenderTexture mRenderTexture_UpButton;
	private RenderTexture mRenderTexture_DownButton;

	private RenderTexture[] mRenderTexture_MissionGuide;

	private RenderTexture[] mRenderTexture_MissionAward;
	private RenderTexture mRenderTexture_Complete;
	private RenderTexture mRenderTexture_Sign;
	private RenderTexture mRenderTexture_Line1;
	private RenderTexture mRenderTexture_Line2;
	private RenderTexture mRenderTexture_Line3;

	private Texture mTexture1;
	private Texture mTexture_Mission;

	private float mDraw_x;
	private float mDraw_y;
	private float mDraw_z;

	private DrawText MissionText;
	private DrawText MissionInfo;
	private DrawNumber mDraw_Nume;

	/**
	 * Base reward for daily missions. DrawObject recomputes it from GameData.RoleGrade on every
	 * frame while a daily mission is focused.
	 */
	private double DaliyData;

	/**
	 * Polled in state 1: when true, the next tick removes the mission at
	 * RenderGameUI.MISSIONINDEX, forces a rewrite of the name list and clears the flag.
	 */
	public static boolean removeMission = false;

	/**
	 * Starts in state 0 with touch disabled, so nothing is drawn or hit-tested until the first
	 * logic tick has built the sprites.
	 */
	public DrawMissionList() {
		ObjectState = 0;
		SetSwitchTounch(false);
	}

	/**
	 * Creates the panel on first use and returns the same object until DestoryObject clears it.
	 */
	public static DrawMissionList getInstance() {
		if (mBuildUI == null) {
			mBuildUI = new DrawMissionList();
		}
		return mBuildUI;
	}

	/**
	 * True only while the focused mission has CompleteSign 2. The complete button's release
	 * handler needs it before it sends anything.
	 */
	private boolean isComplete = false;

	/**
	 * Builds every sprite relative to the eye centre, wires the button listeners, and last sets
	 * the refresh flags and state 1, so the next tick fills in the text.
	 */
	@Override
	public void InitializeObjectData(GL10 gl, float z) {

		// Cleared on each build so a value left from an earlier exit does not carry over.
		IsClear = false;

		mDraw_z = z;
		mDraw_x = GLViewBase.mEye_Centre_x;
		mDraw_y = GLViewBase.mEye_Centre_y;

		// Pages are 1-based. Row r of the page maps to list index (missionpage - 1) * 5 + r.
		missionpage = 1;

		IsRefreshMissionData = 0;
		MissionIndexFoucs = 0;

		IsRefreshList = false;

		mTexture_Mission = TextureData.Load_CommonUse_5(gl);
		mTexture1 = TextureData.Load_Effect_CommonUse_1(gl);

		// ///////////////////RenderTexture///////////////////

		mRenderTexture_Back = ManageRecoverPool.CreateRenderTexture(mDraw_x,
				mDraw_y, mDraw_z, 772, 433, 0, 0, 772, 433, mTexture1, 0, 0);

		// In these calls, the numbers after z are the on-screen width and height followed by the
		// source rectangle in the texture. For example, the exit sprite draws at 62x62 from the
		// 52x51 region at 775,0, the same region as mExit_0.
		mRenderTexture_Back2 = ManageRecoverPool.CreateRenderTexture(mDraw_x,
				mDraw_y, mDraw_z, 705, 365, 0, 702, 345, 153, mTexture1, 0, 0);

		mRenderTexture_Tittle = ManageRecoverPool.CreateRenderTexture(mDraw_x,
				mDraw_y + 210, mDraw_z, 301, 54, 504, 350, 301, 54,
				mTexture_Mission, 0, 0);

		mRenderTexture_Exit = ManageRecoverPool.CreateRenderTexture(mDraw_x
				+ 364, mDraw_y + 190, mDraw_z, 62, 62, 775, 0, 52, 51,
				mTexture1, 0, 0);

		mRenderTexture_Text1 = ManageRecoverPool.CreateRenderTexture(
				mDraw_x - 70, mDraw_y - 104, mDraw_z, 84, 24, 1, 224, 84, 24,
				mTexture_Mission, 0, 0);

		mRenderTexture_Text2 = ManageRecoverPool.CreateRenderTexture(
				mDraw_x - 70, mDraw_y + 135, mDraw_z, 84, 24, 88, 224, 84, 24,
				mTexture_Mission, 0, 0);

		mRenderTexture_UpButton = ManageRecoverPool.CreateRenderTexture(mDraw_x
				- 235, mDraw_y + 164, mDraw_z, 56, 46, 903, 4, 46, 38,
				mTexture_Mission, 0, 0);

		mRenderTexture_DownButton = ManageRecoverPool.CreateRenderTexture(
				mDraw_x - 235, mDraw_y - 187, mDraw_z, 56, 46, 903, 4, 46, 38,
				mTexture_Mission, 0, 0);
		// The down arrow reuses the up arrow's texture region and is rotated 180 degrees about the
		// z axis.
		mRenderTexture_DownButton.SetRotateAngle(180, 0, 0, 1);

		// Row backgrounds are spaced 59 to 61 px apart from +109 down to -129. Row 0 starts with
		// the highlighted region at 818,110, which matches InitializeObjectData focusing the first
		// mission.
		mRenderTexture_MissionGuide = new RenderTexture[5];

		mRenderTexture_MissionGuide[0] = ManageRecoverPool.CreateRenderTexture(
				mDraw_x - 237, mDraw_y + 109, mDraw_z, 220, 58, 818, 110, 190,
				58, mTexture_Mission, 0, 0);

		mRenderTexture_MissionGuide[1] = ManageRecoverPool.CreateRenderTexture(
				mDraw_x - 237, mDraw_y + 48, mDraw_z, 220, 58, 819, 46, 190,
				58, mTexture_Mission, 0, 0);

		mRenderTexture_MissionGuide[2] = ManageRecoverPool.CreateRenderTexture(
				mDraw_x - 237, mDraw_y - 11, mDraw_z, 220, 58, 819, 46, 190,
				58, mTexture_Mission, 0, 0);

		mRenderTexture_MissionGuide[3] = ManageRecoverPool.CreateRenderTexture(
				mDraw_x - 237, mDraw_y - 70, mDraw_z, 220, 58, 819, 46, 190,
				58, mTexture_Mission, 0, 0);

		mRenderTexture_MissionGuide[4] = ManageRecoverPool.CreateRenderTexture(
				mDraw_x - 237, mDraw_y - 129, mDraw_z, 220, 58, 819, 46, 190,
				58, mTexture_Mission, 0, 0);

		// Icon slots 1, 2 and 3 sit left to right at -96, 0 and +96, and slot 0 sits rightmost at
		// +192. The award numbers in DrawObject use the same x order.
		mRenderTexture_MissionAward = new RenderTexture[4];

		mRenderTexture_MissionAward[1] = ManageRecoverPool
				.CreateRenderTexture(mDraw_x - 96, mDraw_y - 155, mDraw_z, 32,
						34, 0, 0, 32, 34, mTexture_Mission, 0, 0);

		mRenderTexture_MissionAward[2] = ManageRecoverPool
				.CreateRenderTexture(mDraw_x - 0, mDraw_y - 155, mDraw_z, 32,
						34, 0, 0, 32, 34, mTexture_Mission, 0, 0);

		mRenderTexture_MissionAward[3] = ManageRecoverPool
				.CreateRenderTexture(mDraw_x + 96, mDraw_y - 155, mDraw_z, 32,
						34, 0, 0, 32, 34, mTexture_Mission, 0, 0);

		mRenderTexture_MissionAward[0] = ManageRecoverPool
				.CreateRenderTexture(mDraw_x + 192, mDraw_y - 155, mDraw_z, 32,
						34, 0, 0, 32, 34, mTexture_Mission, 0, 0);

		mRenderTexture_Complete = ManageRecoverPool.CreateRenderTexture(mDraw_x
				+ 111, mDraw_y - 49, mDraw_z, 90, 40, 810, 577, 79, 36,
				mTexture_Mission, 0, 0);

		mRenderTexture_Sign = ManageRecoverPool.CreateRenderTexture(mDraw_x,
				mDraw_y, mDraw_z, 60, 45, 815, 178, 71, 53, mTexture_Mission, 0,
				0);

		// Line1 is a vertical divider. Line2 and Line3 use the same strip and are turned 90
		// degrees to act as horizontal separators in the detail area.
		mRenderTexture_Line1 = ManageRecoverPool.CreateRenderTexture(mDraw_x
				- 120, mDraw_y, mDraw_z, 4, 341, 3, 335, 4, 341,
				mTexture_Mission, 3, 0);

		mRenderTexture_Line2 = ManageRecoverPool.CreateRenderTexture(mDraw_x
				+ 115, mDraw_y - 20, mDraw_z, 4, 441, 3, 335, 4, 341,
				mTexture_Mission, 3, 0);

		mRenderTexture_Line3 = ManageRecoverPool.CreateRenderTexture(mDraw_x
				+ 115, mDraw_y - 75, mDraw_z, 4, 441, 3, 335, 4, 341,
				mTexture_Mission, 3, 0);
		mRenderTexture_Line2.SetRotateAngle(90);
		mRenderTexture_Line3.SetRotateAngle(90);

		// //////////////////FloatBuffer///////////////////////

		mComplete_0 = Utils.getRectFloatBuffer(807, 628, 79, 36,
				mTexture_Mission);
		// mComplete_0 and mComplete_1 are the normal and pressed skins of an active complete
		// button. mComplete_2 is the inactive skin, used for both states when the mission is not
		// finished.
		mComplete_1 = Utils.getRectFloatBuffer(889, 628, 79, 36,
				mTexture_Mission);
		mComplete_2 = Utils.getRectFloatBuffer(810, 577, 79, 36,
				mTexture_Mission);
		mExit_0 = Utils.getRectFloatBuffer(775, 0, 52, 51, mTexture1);
		mExit_1 = Utils.getRectFloatBuffer(832, 0, 52, 51, mTexture1);

		mButton_0 = Utils.getRectFloatBuffer(903, 4, 46, 38, mTexture_Mission);
		mButton_1 = Utils.getRectFloatBuffer(854, 4, 46, 38, mTexture_Mission);

		mMissionGuide_0 = Utils.getRectFloatBuffer(819, 46, 190, 58,
				mTexture_Mission);
		mMissionGuide_1 = Utils.getRectFloatBuffer(818, 110, 190, 58,
				mTexture_Mission);

		// Region order here fixes which icon each award sType shows, because logicObject indexes
		// this array by sType - 1.
		mAward = new FloatBuffer[4];

		mAward[0] = Utils.getRectFloatBuffer(3, 250, 32, 34, mTexture_Mission);
		mAward[1] = Utils.getRectFloatBuffer(110, 250, 32, 34, mTexture_Mission);
		mAward[2] = Utils.getRectFloatBuffer(145, 250, 32, 34, mTexture_Mission);
		mAward[3] = Utils.getRectFloatBuffer(38, 250, 32, 34, mTexture_Mission);

		mNone = Utils.getRectFloatBuffer(0, 0, 0, 0, mTexture_Mission);

		// ////////////////////DrawText///////////////////////////////////////////

		MissionText = new DrawText();
		// A single 256x512 text texture holds all five names. logicObject writes them at y offsets
		// 118, 59, 0, -59 and -118, which match the row spacing.
		MissionText.SetTextData("", finalData.paint, GLViewBase.mEye_Centre_x
				- 242, GLViewBase.mEye_Centre_y - 18, 256, 512);
		MissionText.InitializeObjectData(gl, z);

		MissionInfo = new DrawText();
		// Text area for the focused mission's terms. Each case of logicObject clears it and
		// rewrites it.
		MissionInfo.SetTextData("", finalData.paint, GLViewBase.mEye_Centre_x
				+ 120, GLViewBase.mEye_Centre_y + 95, 1024, 256);
		MissionInfo.InitializeObjectData(gl, z);

		// ///////////////////////////DrawNumber/////////////////////////////////
		mDraw_Nume = new DrawNumber();

		// The starting value is never shown, because DrawObject sets a new number before each
		// draw. This one object draws all four award numbers by being moved between them.
		mDraw_Nume.setNumber(GameData.Gold, 0);

		mDraw_Nume.InitializeData(gl, mTexture1,
				GLViewBase.mEye_Centre_x - 105,
				GLViewBase.mEye_Centre_y + 218, z, 484, 783, 200, 25, 120,
				false);

		// Starts with the inactive skin. logicObject switches it to the active pair only for a
		// mission with CompleteSign 2.
		mButton_Complete = new PictureButton(mRenderTexture_Complete,
				mComplete_2, mComplete_2, (byte) 0);
		mButton_Complete.setTouchUpListener(new ListenerTouchUp() {
			@Override
			public void OnTounchUp() {
				// A focus of -1 means no mission is selected, and isComplete blocks unfinished
				// missions. The completion message and the ManagerClear call happen only when
				// MsgData.TextType is 1.
				if (MissionIndexFoucs != -1 && isComplete) {
					ManagerAudio.PlaySound("button", 100);

					if (MsgData.TextType == 1) {
						ManageMessage.Send_Mission_Complete(GameData.MissionData
								.get(MissionIndexFoucs).MissionID);
						ManagerClear.SetTounchContrl(2,
								ManagerClear.TOUNCHCONTRL_TIME_0);
					}

				}
			}

		});
		mButton_Exit = new PictureButton(mRenderTexture_Exit, mExit_0, mExit_1,
				(byte) 0);
		mButton_Exit.setTouchUpListener(new ListenerTouchUp() {
			@Override
			public void OnTounchUp() {
				PlayScreen.ExitUI();
				IsClear = true;
			}

		});

		mButton_Up = new PictureButton(mRenderTexture_UpButton, mButton_0,
				mButton_1, (byte) 0);

		mButton_Up.setTouchUpListener(new ListenerTouchUp() {
			@Override
			public void OnTounchUp() {
				// Presses are ignored while a list rewrite is pending, so two taps before the next
				// tick cannot step two pages over names that were never drawn.
				if (!IsRefreshList) {
					ManagerAudio.PlaySound("button", 100);
					if (missionpage > 1) {
						missionpage--;

						// Every row highlight is cleared because the rows now stand for other
						// missions. MissionIndexFoucs and the detail area are left unchanged.
						mButton_MissionGuide[0].setStateSkin(mMissionGuide_0);
						mButton_MissionGuide[1].setStateSkin(mMissionGuide_0);
						mButton_MissionGuide[2].setStateSkin(mMissionGuide_0);
						mButton_MissionGuide[3].setStateSkin(mMissionGuide_0);
						mButton_MissionGuide[4].setStateSkin(mMissionGuide_0);

						IsRefreshList = true;
					}

				}
			}

		});

		mButton_Down = new PictureButton(mRenderTexture_DownButton, mButton_0,
				mButton_1, (byte) 0);
		mButton_Down.setTouchUpListener(new ListenerTouchUp() {
			@Override
			public void OnTounchUp() {
				if (!IsRefreshList) {
					ManagerAudio.PlaySound("button", 100);
					// A next page exists only if the list holds more than missionpage * 5
					// missions. For example, with 11 missions on page 2, 11 > 10, so page 3 opens
					// and shows only index 10.
					if (GameData.MissionData.size() > missionpage * 5) {
						missionpage++;

						mButton_MissionGuide[0].setStateSkin(mMissionGuide_0);
						mButton_MissionGuide[1].setStateSkin(mMissionGuide_0);
						mButton_MissionGuide[2].setStateSkin(mMissionGuide_0);
						mButton_MissionGuide[3].setStateSkin(mMissionGuide_0);
						mButton_MissionGuide[4].setStateSkin(mMissionGuide_0);

						IsRefreshList = true;
					}
				}
			}

		});

		mButton_MissionGuide = new PictureButton[5];

		mButton_MissionGuide[0] = new PictureButton(mRenderTexture_MissionGuide[0], mMissionGuide_0,
				mMissionGuide_1, (byte) 3);

		// Rows select on touch-down rather than release. The listener highlights this row only,
		// asks logicObject to load row 1's details (code 1), and focuses its absolute index.
		mButton_MissionGuide[0].setTouchDownListener(new ListenerTouchDown() {
			@Override
			public void OnTounchDown() {
				ManagerAudio.PlaySound("button", 100);

				mButton_MissionGuide[0].setStateSkin(mMissionGuide_1);
				mButton_MissionGuide[1].setStateSkin(mMissionGuide_0);
				mButton_MissionGuide[2].setStateSkin(mMissionGuide_0);
				mButton_MissionGuide[3].setStateSkin(mMissionGuide_0);
				mButton_MissionGuide[4].setStateSkin(mMissionGuide_0);

				IsRefreshMissionData = 1;
				// For example, tapping row 0 on page 2 focuses index (2 - 1) * 5 = 5.
				MissionIndexFoucs = (missionpage - 1) * 5;
				System.out.println("clickmission1");
			}
		});

		// Same pattern as row 0 for the second row: refresh code 2, index offset +1.
		mButton_MissionGuide[1] = new PictureButton(mRenderTexture_MissionGuide[1], mMissionGuide_0,
				mMissionGuide_1, (byte) 3);

		mButton_MissionGuide[1].setTouchDownListener(new ListenerTouchDown() {
			@Override
			public void OnTounchDown() {
				ManagerAudio.PlaySound("button", 100);

				mButton_MissionGuide[0].setStateSkin(mMissionGuide_0);
				mButton_MissionGuide[1].setStateSkin(mMissionGuide_1);
				mButton_MissionGuide[2].setStateSkin(mMissionGuide_0);
				mButton_MissionGuide[3].setStateSkin(mMissionGuide_0);
				mButton_MissionGuide[4].setStateSkin(mMissionGuide_0);

				IsRefreshMissionData = 2;
				MissionIndexFoucs = (missionpage - 1) * 5 + 1;
			}
		});

		// Third row: refresh code 3, index offset +2.
		mButton_MissionGuide[2] = new PictureButton(mRenderTexture_MissionGuide[2], mMissionGuide_0,
				mMissionGuide_1, (byte) 3);

		mButton_MissionGuide[2].setTouchDownListener(new ListenerTouchDown() {
			@Override
			public void OnTounchDown() {
				ManagerAudio.PlaySound("button", 100);

				mButton_MissionGuide[0].setStateSkin(mMissionGuide_0);
				mButton_MissionGuide[1].setStateSkin(mMissionGuide_0);
				mButton_MissionGuide[2].setStateSkin(mMissionGuide_1);
				mButton_MissionGuide[3].setStateSkin(mMissionGuide_0);
				mButton_MissionGuide[4].setStateSkin(mMissionGuide_0);

				IsRefreshMissionData = 3;
				MissionIndexFoucs = (missionpage - 1) * 5 + 2;
			}
		});

		// Fourth row: refresh code 4, index offset +3.
		mButton_MissionGuide[3] = new PictureButton(mRenderTexture_MissionGuide[3], mMissionGuide_0,
				mMissionGuide_1, (byte) 3);

		mButton_MissionGuide[3].setTouchDownListener(new ListenerTouchDown() {
			@Override
			public void OnTounchDown() {
				ManagerAudio.PlaySound("button", 100);

				mButton_MissionGuide[0].setStateSkin(mMissionGuide_0);
				mButton_MissionGuide[1].setStateSkin(mMissionGuide_0);
				mButton_MissionGuide[2].setStateSkin(mMissionGuide_0);
				mButton_MissionGuide[3].setStateSkin(mMissionGuide_1);
				mButton_MissionGuide[4].setStateSkin(mMissionGuide_0);

				IsRefreshMissionData = 4;
				MissionIndexFoucs = (missionpage - 1) * 5 + 3;
			}
		});

		// Fifth row: refresh code 5, index offset +4.
		mButton_MissionGuide[4] = new PictureButton(mRenderTexture_MissionGuide[4], mMissionGuide_0,
				mMissionGuide_1, (byte) 3);

		mButton_MissionGuide[4].setTouchDownListener(new ListenerTouchDown() {
			@Override
			public void OnTounchDown() {
				ManagerAudio.PlaySound("button", 100);

				mButton_MissionGuide[0].setStateSkin(mMissionGuide_0);
				mButton_MissionGuide[1].setStateSkin(mMissionGuide_0);
				mButton_MissionGuide[2].setStateSkin(mMissionGuide_0);
				mButton_MissionGuide[3].setStateSkin(mMissionGuide_0);
				mButton_MissionGuide[4].setStateSkin(mMissionGuide_1);

				IsRefreshMissionData = 5;
				MissionIndexFoucs = (missionpage - 1) * 5 + 4;
			}
		});

		// Forces the first logic tick to write the page's names and load the details of the first
		// mission, or clear the details when there is no mission.
		IsRefreshList = true;
		IsRefreshMissionData = GameData.MissionData.isEmpty() ? -1 : 1;
		// Drawing and touch turn on only after every sprite, buffer and listener exists, because
		// the draw and touch paths read them all.
		ObjectState = 1;
		SetSwitchTounch(true);

	}

	/**
	 * 1-based page number, changed only by the up and down buttons and reset to 1 by
	 * InitializeObjectData.
	 */
	private int missionpage;
	/**
	 * Absolute index into GameData.MissionData of the selected mission, or -1 when none is
	 * selected, for example after an empty list was loaded.
	 */
	public int MissionIndexFoucs;
	/**
	 * 0 means the details are up to date, -1 asks logicObject to clear the details, and 1 to 5 ask
	 * it to load the mission in that row of the current page.
	 */
	public int IsRefreshMissionData;
	/**
	 * When true, logicObject rewrites the five names on its next tick, and DrawObject hides the
	 * names until then.
	 */
	public boolean IsRefreshList;

	/**
	 * Paints from the back to the front: backgrounds, buttons, dividers, rows, names, completion
	 * signs, then details. Nothing is drawn before state 1.
	 */
	@Override
	public void DrawObject(GL10 gl) {

		if (ObjectState == 1) {

			mRenderTexture_Back.drawSelf(gl);

			mRenderTexture_Back2.drawSelf(gl);

			mRenderTexture_Tittle.drawSelf(gl);

			mButton_Exit.DrawButton(gl);

			mRenderTexture_Text1.drawSelf(gl);

			mRenderTexture_Text2.drawSelf(gl);

			mButton_Up.DrawButton(gl);

			mButton_Down.DrawButton(gl);

			mRenderTexture_Line1.drawSelf(gl);

			mRenderTexture_Line2.drawSelf(gl);

			mRenderTexture_Line3.drawSelf(gl);

			// Visible rows = min(5, size - (missionpage - 1) * 5). For example, 7 missions on page
			// 2 give 2 rows, so empty rows are neither drawn nor touchable.
			for (int i = 0; i < 5
					&& i < GameData.MissionData.size() - (missionpage - 1) * 5; i++) {
				mButton_MissionGuide[i].DrawButton(gl);
			}

			mButton_Complete.DrawButton(gl);

			// The names stay hidden while a rewrite is pending, so names from the previous page
			// are not shown under the new page.
			if (!IsRefreshList) {
				MissionText.DrawObject(gl);
			}

			for (int i = 0; i < 5
					&& i < GameData.MissionData.size() - (missionpage - 1) * 5; i++) {
				if (GameData.MissionData.get((missionpage - 1) * 5 + i).CompleteSign == 2) {
					// Completed missions (CompleteSign 2) get the sign sprite on their row. The
					// row's y offset falls by 60 px per row from 109.
					mRenderTexture_Sign.drawSelf(gl, -157, 109 - i * 60);
				}

			}

			// Details are drawn only after logicObject has handled a refresh request, so the text
			// and icons match the current focus.
			if (IsRefreshMissionData == 0) {

				MissionInfo.DrawObject(gl);

				for (int i = 0; i < mRenderTexture_MissionAward.length; i++) {
					mRenderTexture_MissionAward[i].drawSelf(gl);
				}
				// With no focus, only the award icons are drawn, and case -1 has already blanked
				// them with mNone, so no number is read from the list.
				if (MissionIndexFoucs == -1) {
					return;
				}
				// daily missions show rewards computed from the role grade
				if (GameData.MissionData.get(MissionIndexFoucs).sType == 2) {

					// Rewards are (30 + g² + g²/50) * 10 for role grade g. For example, g = 10
					// gives (30 + 100 + 2) * 10 = 1320. The casts below truncate before the
					// integer division, giving 1320, 660, 440 and 330.
					DaliyData = (30 + Math.pow(GameData.RoleGrade, 2) + Math
							.pow(GameData.RoleGrade, 2) / 50)
							* 10;

					mDraw_Nume.setNumber((int) DaliyData, 0);
					mDraw_Nume
							.SetDrawPoint(GLViewBase.mEye_Centre_x - 66,
									GLViewBase.mEye_Centre_y - 157);
					mDraw_Nume.DrawObject(gl);

					mDraw_Nume.setNumber((int) DaliyData / 2, 0);
					mDraw_Nume.SetDrawPoint(GLViewBase.mEye_Centre_x + 30,
							GLViewBase.mEye_Centre_y - 157);
					mDraw_Nume.DrawObject(gl);

					mDraw_Nume.setNumber((int) DaliyData / 3, 0);
					mDraw_Nume.SetDrawPoint(GLViewBase.mEye_Centre_x + 126,
							GLViewBase.mEye_Centre_y - 157);
					mDraw_Nume.DrawObject(gl);

					mDraw_Nume.setNumber((int) DaliyData / 4, 0);
					mDraw_Nume.SetDrawPoint(GLViewBase.mEye_Centre_x + 225,
							GLViewBase.mEye_Centre_y - 157);
					mDraw_Nume.DrawObject(gl);

					// The early return skips the award-list numbers, so a daily mission shows only
					// the numbers computed from the role grade.
					return;

				}

				// Award index 1, 2 and 3 numbers go left to right, and index 0 goes last, matching
				// the icon layout. Slots past the award count get no number.
				int awardCount = GameData.MissionData.get(MissionIndexFoucs).award.size();
				if (awardCount > 1) {
					mDraw_Nume.setNumber(
							GameData.MissionData.get(MissionIndexFoucs).award.get(1).NUM,
							0);
					mDraw_Nume.SetDrawPoint(GLViewBase.mEye_Centre_x - 66,
							GLViewBase.mEye_Centre_y - 157);
					mDraw_Nume.DrawObject(gl);
				}

				if (awardCount > 2) {
					mDraw_Nume.setNumber(
							GameData.MissionData.get(MissionIndexFoucs).award.get(2).NUM,
							0);
					mDraw_Nume.SetDrawPoint(GLViewBase.mEye_Centre_x + 30,
							GLViewBase.mEye_Centre_y - 157);
					mDraw_Nume.DrawObject(gl);
				}

				if (awardCount > 3) {
					mDraw_Nume.setNumber(
							GameData.MissionData.get(MissionIndexFoucs).award.get(3).NUM,
							0);
					mDraw_Nume.SetDrawPoint(GLViewBase.mEye_Centre_x + 126,
							GLViewBase.mEye_Centre_y - 157);
					mDraw_Nume.DrawObject(gl);
				}

				if (awardCount > 0) {
					mDraw_Nume
							.setNumber(
									GameData.MissionData.get(MissionIndexFoucs).award
											.get(0).NUM, 0);
					mDraw_Nume.SetDrawPoint(GLViewBase.mEye_Centre_x + 225,
							GLViewBase.mEye_Centre_y - 157);
					mDraw_Nume.DrawObject(gl);
				}

			}

		}

	}

	/**
	 * Runs once per tick. State 0 builds the panel. State 1 handles a pending removal, then a
	 * pending name rewrite, then a pending detail refresh, in that order.
	 */
	@Override
	public void logicObject(GL10 gl) {
		switch (ObjectState) {
		case 0:
			// Builds at depth -17, and that depth is reused for every later text upload.
			InitializeObjectData(gl, -17);
			break;
		case 1:
			if (removeMission) {
				// Removing a mission shifts later entries up, so the names are rewritten. The
				// detail area and focus are not refreshed here.
				GameData.removeMissData(RenderGameUI.MISSIONINDEX);
				IsRefreshList = true;
				removeMission = false;
			}

			if (IsRefreshList) {

				// Clears the name texture, then writes one name per filled row. Each exit path
				// calls InitializeObjectData after the writes so that what was written gets
				// uploaded.
				MissionText.SetTextData("", finalData.paint,
						GLViewBase.mEye_Centre_x - 242,
						GLViewBase.mEye_Centre_y - 18, 256, 512);
				MissionText.InitializeObjectData(gl, mDraw_z);

				// The page has no missions left, for example after a removal emptied the last
				// page, so the names are uploaded empty and the rewrite ends.
				if (GameData.MissionData.size() <= (missionpage - 1) * 5) {
					MissionText.InitializeObjectData(gl, mDraw_z);

					IsRefreshList = false;
					break;
				}
				System.err.println("MissionID="
						+ GameData.MissionData.get((missionpage - 1) * 5).MissionID);
				// Black names, centred, at size 20. Each row is 59 px lower than the row before
				// it.
				MissionText.WriteStr(
						GameData.MissionData.get((missionpage - 1) * 5).Name,
						0, 118, 20, 0xff000000, Paint.Align.CENTER);

				if (GameData.MissionData.size() <= (missionpage - 1) * 5 + 1) {
					MissionText.InitializeObjectData(gl, mDraw_z);
					IsRefreshList = false;

					break;
				}
				System.err.println(GameData.MissionData
						.get((missionpage - 1) * 5 + 1).MissionID);
				MissionText.WriteStr(
						GameData.MissionData.get((missionpage - 1) * 5 + 1).Name,
						0, 59, 20, 0xff000000, Paint.Align.CENTER);

				if (GameData.MissionData.size() <= (missionpage - 1) * 5 + 2) {
					MissionText.InitializeObjectData(gl, mDraw_z);
					IsRefreshList = false;
					break;
				}
				MissionText.WriteStr(
						GameData.MissionData.get((missionpage - 1) * 5 + 2).Name,
						0, 0, 20, 0xff000000, Paint.Align.CENTER);

				if (GameData.MissionData.size() <= (missionpage - 1) * 5 + 3) {
					MissionText.InitializeObjectData(gl, mDraw_z);
					IsRefreshList = false;
					break;
				}
				MissionText.WriteStr(
						GameData.MissionData.get((missionpage - 1) * 5 + 3).Name,
						0, -59, 20, 0xff000000, Paint.Align.CENTER);

				if (GameData.MissionData.size() <= (missionpage - 1) * 5 + 4) {
					MissionText.InitializeObjectData(gl, mDraw_z);
					IsRefreshList = false;
					break;
				}
				MissionText.WriteStr(
						GameData.MissionData.get((missionpage - 1) * 5 + 4).Name,
						0, -118, 20, 0xff000000, Paint.Align.CENTER);

				MissionText.InitializeObjectData(gl, mDraw_z);

				IsRefreshList = false;

			}

			// Consumes the request from a row tap or from InitializeObjectData. Each case ends by
			// setting 0 so DrawObject shows the result.
			switch (IsRefreshMissionData) {
			// No mission to show: clears the term text, blanks all four icons, makes the complete
			// button inactive, removes every row highlight and sets the focus to -1.
			case -1:

				MissionInfo
						.SetTextData("", finalData.paint,
								GLViewBase.mEye_Centre_x + 120,
								GLViewBase.mEye_Centre_y + 95, 1024, 256);
				MissionInfo.InitializeObjectData(gl, mDraw_z);

				for (int i = 0; i < 4; i++) {
					mRenderTexture_MissionAward[i].UpDataTex(mNone);
				}

				mButton_Complete.UpdataDisplay(mRenderTexture_Complete,
						mComplete_2, mComplete_2);
				isComplete = false;

				mButton_MissionGuide[0].setStateSkin(mMissionGuide_0);
				mButton_MissionGuide[1].setStateSkin(mMissionGuide_0);
				mButton_MissionGuide[2].setStateSkin(mMissionGuide_0);
				mButton_MissionGuide[3].setStateSkin(mMissionGuide_0);
				mButton_MissionGuide[4].setStateSkin(mMissionGuide_0);

				MissionIndexFoucs = -1;
				IsRefreshMissionData = 0;
				break;
			// Loads the first row of the page. Each term writes its text left-aligned at x -200
			// and its progress right-aligned at x 170, with rows 26 px apart.
			case 1:

				MissionInfo
						.SetTextData("", finalData.paint,
								GLViewBase.mEye_Centre_x + 120,
								GLViewBase.mEye_Centre_y + 95, 1024, 256);

				for (int i = 0; i < GameData.MissionData.get((missionpage - 1)
						* 5).term.size(); i++) {
					MissionInfo.WriteStr(
							GameData.MissionData.get((missionpage - 1) * 5).term
									.get(i).info, -200, -(i) * 26, 19,
							0xff000000, Paint.Align.LEFT);

					// Mission IDs 801 to 844 show 1/1 or 0/1 from CompleteSign instead of the
					// term's CNUM/Dmand counter.
					if (GameData.MissionData.get((missionpage - 1) * 5).MissionID > 800
							&& GameData.MissionData.get((missionpage - 1) * 5).MissionID < 845) {
						if (GameData.MissionData.get((missionpage - 1) * 5).CompleteSign == 2) {
							MissionInfo.WriteStr("1/1", 170, -i * 26, 19,
									0xff000000, Paint.Align.RIGHT);
						} else {
							MissionInfo.WriteStr("0/1", 170, -i * 26, 19,
									0xff000000, Paint.Align.RIGHT);

						}

					} else {
						MissionInfo
								.WriteStr(
										GameData.MissionData
												.get((missionpage - 1) * 5).term
												.get(i).CNUM
												+ "/"
												+ GameData.MissionData
														.get((missionpage - 1) * 5).term
														.get(i).Dmand, 170, -i
												* 26, 19, 0xff000000,
										Paint.Align.RIGHT);
					}

				}
				MissionInfo.InitializeObjectData(gl, mDraw_z);

				// Icon slot i takes award i's icon through mAward[sType - 1]. For example, two
				// awards fill slots 0 and 1 and blank slots 2 and 3 with mNone.
				for (int i = 0; i < 4; i++) {

					if (GameData.MissionData.get((missionpage - 1) * 5).award
							.size() > i) {

						mRenderTexture_MissionAward[i]
								.UpDataTex(mAward[GameData.MissionData
										.get((missionpage - 1) * 5).award
										.get(i).sType - 1]);

					} else {
						mRenderTexture_MissionAward[i].UpDataTex(mNone);
					}

				}

				// The complete button gets its active normal and pressed skins, and isComplete is
				// set, only when the mission is finished (CompleteSign 2).
				if (GameData.MissionData.get((missionpage - 1) * 5).CompleteSign == 2) {
					mButton_Complete.UpdataDisplay(mRenderTexture_Complete,
							mComplete_0, mComplete_1);

					isComplete = true;
				} else {
					mButton_Complete.UpdataDisplay(mRenderTexture_Complete,
							mComplete_2, mComplete_2);
					isComplete = false;
				}

				// Resetting to 0 lets DrawObject draw the new details from the next frame.
				IsRefreshMissionData = 0;

				break;
			// Same steps as case 1, for the second row of the page (index offset +1).
			case 2:

				MissionInfo
						.SetTextData("", finalData.paint,
								GLViewBase.mEye_Centre_x + 120,
								GLViewBase.mEye_Centre_y + 95, 1024, 256);

				for (int i = 0; i < GameData.MissionData
						.get((missionpage - 1) * 5 + 1).term.size(); i++) {
					MissionInfo.WriteStr(
							GameData.MissionData.get((missionpage - 1) * 5 + 1).term
									.get(i).info, -200, -(i) * 26, 19,
							0xff000000, Paint.Align.LEFT);

					if (GameData.MissionData.get((missionpage - 1) * 5 + 1).MissionID > 800
							&& GameData.MissionData.get((missionpage - 1) * 5 + 1).MissionID < 845) {
						if (GameData.MissionData.get((missionpage - 1) * 5 + 1).CompleteSign == 2) {
							MissionInfo.WriteStr("1/1", 170, -i * 26, 19,
									0xff000000, Paint.Align.RIGHT);
						} else {
							MissionInfo.WriteStr("0/1", 170, -i * 26, 19,
									0xff000000, Paint.Align.RIGHT);

						}

					} else {
						MissionInfo
								.WriteStr(
										GameData.MissionData
												.get((missionpage - 1) * 5 + 1).term
												.get(i).CNUM
												+ "/"
												+ GameData.MissionData
														.get((missionpage - 1) * 5 + 1).term
														.get(i).Dmand, 170, -i
												* 26, 19, 0xff000000,
										Paint.Align.RIGHT);
					}

				}
				MissionInfo.InitializeObjectData(gl, mDraw_z);

				for (int i = 0; i < 4; i++) {

					if (GameData.MissionData.get((missionpage - 1) * 5 + 1).award
							.size() > i) {

						mRenderTexture_MissionAward[i]
								.UpDataTex(mAward[GameData.MissionData
										.get((missionpage - 1) * 5 + 1).award
										.get(i).sType - 1]);

					} else {
						mRenderTexture_MissionAward[i].UpDataTex(mNone);
					}

				}

				if (GameData.MissionData.get((missionpage - 1) * 5 + 1).CompleteSign == 2) {
					mButton_Complete.UpdataDisplay(mRenderTexture_Complete,
							mComplete_0, mComplete_1);

					isComplete = true;
				} else {
					mButton_Complete.UpdataDisplay(mRenderTexture_Complete,
							mComplete_2, mComplete_2);
					isComplete = false;
				}

				IsRefreshMissionData = 0;

				break;

			// Same steps as case 1, for the third row of the page (index offset +2).
			case 3:

				MissionInfo
						.SetTextData("", finalData.paint,
								GLViewBase.mEye_Centre_x + 120,
								GLViewBase.mEye_Centre_y + 95, 1024, 256);

				for (int i = 0; i < GameData.MissionData
						.get((missionpage - 1) * 5 + 2).term.size(); i++) {
					MissionInfo.WriteStr(
							GameData.MissionData.get((missionpage - 1) * 5 + 2).term
									.get(i).info, -200, -(i) * 26, 19,
							0xff000000, Paint.Align.LEFT);

					if (GameData.MissionData.get((missionpage - 1) * 5 + 2).MissionID > 800
							&& GameData.MissionData.get((missionpage - 1) * 5 + 2).MissionID < 845) {
						if (GameData.MissionData.get((missionpage - 1) * 5 + 2).CompleteSign == 2) {
							MissionInfo.WriteStr("1/1", 170, -i * 26, 19,
									0xff000000, Paint.Align.RIGHT);
						} else {
							MissionInfo.WriteStr("0/1", 170, -i * 26, 19,
									0xff000000, Paint.Align.RIGHT);

						}

					} else {
						MissionInfo
								.WriteStr(
										GameData.MissionData
												.get((missionpage - 1) * 5 + 2).term
												.get(i).CNUM
												+ "/"
												+ GameData.MissionData
														.get((missionpage - 1) * 5 + 2).term
														.get(i).Dmand, 170, -i
												* 26, 19, 0xff000000,
										Paint.Align.RIGHT);
					}

				}

				MissionInfo.InitializeObjectData(gl, mDraw_z);

				for (int i = 0; i < 4; i++) {

					if (GameData.MissionData.get((missionpage - 1) * 5 + 2).award
							.size() > i) {

						mRenderTexture_MissionAward[i]
								.UpDataTex(mAward[GameData.MissionData
										.get((missionpage - 1) * 5 + 2).award
										.get(i).sType - 1]);

					} else {
						mRenderTexture_MissionAward[i].UpDataTex(mNone);
					}

				}

				if (GameData.MissionData.get((missionpage - 1) * 5 + 2).CompleteSign == 2) {
					mButton_Complete.UpdataDisplay(mRenderTexture_Complete,
							mComplete_0, mComplete_1);
					isComplete = true;

				} else {
					mButton_Complete.UpdataDisplay(mRenderTexture_Complete,
							mComplete_2, mComplete_2);

					isComplete = false;
				}

				IsRefreshMissionData = 0;

				break;

			// Same steps as case 1, for the fourth row of the page (index offset +3).
			case 4:

				MissionInfo
						.SetTextData("", finalData.paint,
								GLViewBase.mEye_Centre_x + 120,
								GLViewBase.mEye_Centre_y + 95, 1024, 256);

				for (int i = 0; i < GameData.MissionData
						.get((missionpage - 1) * 5 + 3).term.size(); i++) {
					MissionInfo.WriteStr(
							GameData.MissionData.get((missionpage - 1) * 5 + 3).term
									.get(i).info, -200, -(i) * 26, 19,
							0xff000000, Paint.Align.LEFT);

					if (GameData.MissionData.get((missionpage - 1) * 5 + 3).MissionID > 800
							&& GameData.MissionData.get((missionpage - 1) * 5 + 3).MissionID < 845) {
						if (GameData.MissionData.get((missionpage - 1) * 5 + 3).CompleteSign == 2) {
							MissionInfo.WriteStr("1/1", 170, -i * 26, 19,
									0xff000000, Paint.Align.RIGHT);
						} else {
							MissionInfo.WriteStr("0/1", 170, -i * 26, 19,
									0xff000000, Paint.Align.RIGHT);

						}

					} else {
						MissionInfo
								.WriteStr(
										GameData.MissionData
												.get((missionpage - 1) * 5 + 3).term
												.get(i).CNUM
												+ "/"
												+ GameData.MissionData
														.get((missionpage - 1) * 5 + 3).term
														.get(i).Dmand, 170, -i
												* 26, 19, 0xff000000,
										Paint.Align.RIGHT);
					}
				}
				MissionInfo.InitializeObjectData(gl, mDraw_z);

				for (int i = 0; i < 4; i++) {

					if (GameData.MissionData.get((missionpage - 1) * 5 + 3).award
							.size() > i) {

						mRenderTexture_MissionAward[i]
								.UpDataTex(mAward[GameData.MissionData
										.get((missionpage - 1) * 5 + 3).award
										.get(i).sType - 1]);

					} else {
						mRenderTexture_MissionAward[i].UpDataTex(mNone);
					}

				}

				if (GameData.MissionData.get((missionpage - 1) * 5 + 3).CompleteSign == 2) {
					mButton_Complete.UpdataDisplay(mRenderTexture_Complete,
							mComplete_0, mComplete_1);
					isComplete = true;

				} else {
					mButton_Complete.UpdataDisplay(mRenderTexture_Complete,
							mComplete_2, mComplete_2);

					isComplete = false;
				}

				IsRefreshMissionData = 0;

				break;
			// Same steps as case 1, for the fifth row of the page (index offset +4).
			case 5:

				MissionInfo
						.SetTextData("", finalData.paint,
								GLViewBase.mEye_Centre_x + 120,
								GLViewBase.mEye_Centre_y + 95, 1024, 256);

				for (int i = 0; i < GameData.MissionData
						.get((missionpage - 1) * 5 + 4).term.size(); i++) {
					MissionInfo.WriteStr(
							GameData.MissionData.get((missionpage - 1) * 5 + 4).term
									.get(i).info, -200, -(i) * 26, 19,
							0xff000000, Paint.Align.LEFT);

					if (GameData.MissionData.get((missionpage - 1) * 5 + 4).MissionID > 800
							&& GameData.MissionData.get((missionpage - 1) * 5 + 4).MissionID < 845) {
						if (GameData.MissionData.get((missionpage - 1) * 5 + 4).CompleteSign == 2) {
							MissionInfo.WriteStr("1/1", 170, -i * 26, 19,
									0xff000000, Paint.Align.RIGHT);
						} else {
							MissionInfo.WriteStr("0/1", 170, -i * 26, 19,
									0xff000000, Paint.Align.RIGHT);

						}

					} else {
						MissionInfo
								.WriteStr(
										GameData.MissionData
												.get((missionpage - 1) * 5 + 4).term
												.get(i).CNUM
												+ "/"
												+ GameData.MissionData
														.get((missionpage - 1) * 5 + 4).term
														.get(i).Dmand, 170, -i
												* 26, 19, 0xff000000,
										Paint.Align.RIGHT);
					}
				}
				MissionInfo.InitializeObjectData(gl, mDraw_z);

				for (int i = 0; i < 4; i++) {

					if (GameData.MissionData.get((missionpage - 1) * 5 + 4).award
							.size() > i) {

						mRenderTexture_MissionAward[i]
								.UpDataTex(mAward[GameData.MissionData
										.get((missionpage - 1) * 5 + 4).award
										.get(i).sType - 1]);

					} else {
						mRenderTexture_MissionAward[i].UpDataTex(mNone);
					}

				}

				if (GameData.MissionData.get((missionpage - 1) * 5 + 4).CompleteSign == 2) {
					mButton_Complete.UpdataDisplay(mRenderTexture_Complete,
							mComplete_0, mComplete_1);
					isComplete = true;

				} else {
					mButton_Complete.UpdataDisplay(mRenderTexture_Complete,
							mComplete_2, mComplete_2);

					isComplete = false;
				}

				IsRefreshMissionData = 0;

				break;

			}

			break;
		}
	}

	/**
	 * Frees the two text objects and the number drawer, then clears the shared instance so a later
	 * getInstance call starts again from state 0.
	 */
	@Override
	public void DestoryObject(GL10 gl) {
		MissionText.DestoryObject(gl);
		MissionInfo.DestoryObject(gl);
		mDraw_Nume.Destory();

		mBuildUI = null;
	}

	/**
	 * Acts only in state 1 with touch enabled. On ACTION_DOWN, the first control hit wins and
	 * returns true, tested in this order: exit, up, down, complete, then the visible rows.
	 */
	@Override
	public boolean TounchEvent(MotionEvent event) {

		if (ObjectState == 1 && SwitchTounch) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				if (mButton_Exit.onButtonDown(GLViewBase.mTounch_x,
						GLViewBase.mTounch_y))
					return true;

				if (mButton_Up.onButtonDown(GLViewBase.mTounch_x,
						GLViewBase.mTounch_y))
					return true;

				if (mButton_Down.onButtonDown(GLViewBase.mTounch_x,
						GLViewBase.mTounch_y))
					return true;

				if (mButton_Complete.onButtonDown(GLViewBase.mTounch_x,
						GLViewBase.mTounch_y))
					return true;

				// Only visible rows are hit-tested, using the same count as DrawObject, so a
				// hidden row on a short last page cannot be tapped.
				for (int i = 0; i < 5
						&& i < GameData.MissionData.size() - (missionpage - 1)
						* 5; i++) {
					if (mButton_MissionGuide[i].onButtonDown(
							GLViewBase.mTounch_x, GLViewBase.mTounch_y)) {
						return true;
					}

				}

			}

			// On ACTION_UP, every button marked IsClick gets its release, whether or not an
			// earlier button consumed it. The up event itself always returns false.
			if (event.getAction() == MotionEvent.ACTION_UP) {
				if (mButton_Exit.IsClick) {
					mButton_Exit.onButtonUp(GLViewBase.mTounch_x,
							GLViewBase.mTounch_y);
				}

				if (mButton_Up.IsClick) {
					mButton_Up.onButtonUp(GLViewBase.mTounch_x,
							GLViewBase.mTounch_y);
				}

				if (mButton_Down.IsClick) {
					mButton_Down.onButtonUp(GLViewBase.mTounch_x,
							GLViewBase.mTounch_y);
				}

				if (mButton_Complete.IsClick) {
					mButton_Complete.onButtonUp(GLViewBase.mTounch_x,
							GLViewBase.mTounch_y);

				}

				for (int i = 0; i < 5
						&& i < GameData.MissionData.size() - (missionpage - 1)
						* 5; i++) {

					if (mButton_MissionGuide[i].IsClick) {
						mButton_MissionGuide[i].onButtonUp(
								GLViewBase.mTounch_x, GLViewBase.mTounch_y);
					}
				}

				return false;
			}

		}

		return false;
	}

}
