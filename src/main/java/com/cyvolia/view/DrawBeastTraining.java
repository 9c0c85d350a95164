/*
 * Builds, lays out and draws a single shared panel for upgrading two troop types, indexes 10 and
 * 11 of FightData's soldier arrays, and turns its taps into upgrade requests. logicObject drives
 * the lifecycle: while ObjectState is 0 it calls ResetData. On first use that creates every sprite
 * and button through InitializeObjectData; later it only re-centres them on the camera. It then
 * refreshes troop data, sets ObjectState to 1 and enables touch. DrawObject and TounchEvent act
 * only after that, both reading the shared selection troopchoose and the lock, max-grade and level
 * data that UpDataTroop computes. While state is STATE_Prompt, drawing, logic and touches are
 * handed to the shared DrawAcceptPrompt.
 */
package com.cyvolia.view;

import android.view.MotionEvent;

import com.cyvolia.Build.Build;
import com.cyvolia.Manager.ManageRecoverPool;
import com.cyvolia.Manager.ManagerAudio;
import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.Message.ManageMessage;
import com.cyvolia.Model.DrawNumber;
import com.cyvolia.Model.PictureButton;
import com.cyvolia.data.FightData;
import com.cyvolia.data.GameData;
import com.cyvolia.data.TextureData;
import com.cyvolia.data.TroopLevelData;
import com.cyvolia.interfaces.ListenerAcceptPrompt;
import com.cyvolia.interfaces.ListenerTouchDown;
import com.cyvolia.interfaces.ListenerTouchUp;
import com.cyvolia.tool.GLViewBase;
import com.cyvolia.tool.RenderTexture;
import com.cyvolia.tool.Texture;
import com.cyvolia.tool.Utils;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Panel screen driven by the RenderObject hooks; one instance is shared through getInstance.
 */
public class DrawBeastTraining extends RenderObject {

	/**
	 * Values for state. Being final ints with constant initialisers, they can serve as case labels
	 * in the switches below.
	 */
	public final int STATE_Normal = 0;

	public final int STATE_Prompt = 1;

	/**
	 * Starts at 0, STATE_Normal; only Into_Prompt_Introduce sets STATE_Prompt and only the
	 * prompt's OK callback sets it back.
	 */
	public int state;

	/**
	 * 1-based troop selection: 1 picks PromationType[0] (type 10) and 2 picks PromationType[1]
	 * (type 11), hence every troopchoose - 1 index. It is set to 1 only in InitializeObjectData,
	 * so ResetData keeps the last choice.
	 */
	private int troopchoose;

	/**
	 * Soldier-type indexes into FightData.PlayerSoldiersData and PlayerSoldiersGrade; its length
	 * of 2 bounds every per-troop loop, so only the first two slots of IsLock and IsMaxGrade are
	 * used.
	 */
	private int PromationType[] = { 10, 11 };

	/**
	 * Panel centre, copied from the camera eye centre, plus depth; every sprite is positioned as
	 * an offset from these.
	 */
	private float mDraw_x, mDraw_y, mDraw_z;

	/**
	 * Cached result of IsPromation(), refreshed only by UpDataTroop, so resource changes reach the
	 * upgrade button's check only after the next refresh.
	 */
	private boolean IsPromation;

	private RenderTexture mRenderTextureGrade;

	private Texture mTexture_Smithy;

	private Texture mTexture1;

	/**
	 * Per troop: true while GameData.CastleGrade is below the current level's UpGradeCastleGrade.
	 */
	private boolean[] IsLock = new boolean[3];

	/**
	 * Per troop: true once its grade reaches MaxGrade; NextTroopData is then not refreshed, and
	 * the next-level column is replaced by the max badge.
	 */
	private boolean[] IsMaxGrade = new boolean[3];

	private RenderTexture mRenderLock;

	private RenderTexture mRenderMaxGrade;

	/**
	 * One number renderer is reused for every figure on the panel, so its value, position and
	 * colour must be set before each DrawObject call.
	 */
	private DrawNumber Number;

	private RenderTexture mRenderTexture_Exit, mRenderTexture_Tittle,
			mRenderTexture_LargeGuide, mRenderTexture_ResGuide,
			mRenderTexture_Text, mRenderTexture_Arrows;

	private RenderTexture mRenderTexture_Guide[];

	private RenderTexture mRenderTexture_Dhawk, mRenderTexture_Griffon;

	private RenderTexture mRenderTexture_Back, mRenderTexture_Back2;

	private RenderTexture mRenderTexture_target;

	private RenderTexture mRenderTexture_Promation;

	private FloatBuffer mGuide_0, mGuide_1;

	private FloatBuffer mPromation_0, mPromation_1;

	private FloatBuffer mtarget_1, mtarget_2;

	private PictureButton[] mButton_Guide;

	private PictureButton mButton_Promation;

	/**
	 * Level data of the selected troop at its current grade and at grade + 1; NextTroopData is
	 * only valid while IsMaxGrade for the selection is false.
	 */
	private TroopLevelData NowlevelData, NextTroopData;

	private RenderTexture mRenderTexture_Introduce;

	private FloatBuffer mIntroduce_0, mIntroduce_1;

	private PictureButton mButton_Introduce;

	private Build mbuild;

	private DrawAcceptPrompt mAcceptPrompt;

	public static boolean IsClear = false;

	/**
	 * Returned by getInstance and cleared by DestoryObject, so the next getInstance builds a fresh
	 * panel that reloads its textures.
	 */
	private static DrawBeastTraining mBuildUI = null;
	private PictureButton mButton_Exit;

	/**
	 * ObjectState 0 makes the first logicObject tick build the panel; touch stays off until then.
	 */
	public DrawBeastTraining() {

		ObjectState = 0;
		this.SetSwitchTounch(false);
	}

	/**
	 * Binds the panel to a building, whose BuildID is sent with upgrade requests, and pre-computes
	 * lock flags. Resetting ObjectState to 0 disables touch and makes the next logicObject tick
	 * run ResetData, whose UpDataTroop call recomputes IsLock and IsMaxGrade.
	 */
	public void SetUIData(Build build) {
		mbuild = build;
		for (int i = 0; i < PromationType.length; i++) {
			IsLock[i] = true;
			IsMaxGrade[i] = true;
			NowlevelData = FightData.PlayerSoldiersData[PromationType[i]]
					.getLevelData(FightData.PlayerSoldiersGrade[PromationType[i]]);
			if (GameData.CastleGrade >= NowlevelData.UpGradeCastleGrade) {
				IsLock[i] = false;
			}

		}
		ObjectState = 0;
		this.SetSwitchTounch(false);
	}

	/**
	 * Lazily creates the shared instance on first call.
	 */
	public static DrawBeastTraining getInstance() {
		if (mBuildUI == null) {
			mBuildUI = new DrawBeastTraining();
		}
		return mBuildUI;
	}

	/**
	 * Called from logicObject while ObjectState is 0. The null check on the background sprite
	 * tells first use from a re-show. First use builds everything; later calls only move the
	 * existing sprites to the current camera centre, using the offsets from creation. mRenderLock,
	 * mRenderMaxGrade and mRenderTextureGrade are not moved here because DrawObject positions them
	 * every frame.
	 */
	public void ResetData(GL10 gl, float z) {

		if (mRenderTexture_Back == null) {
			InitializeObjectData(gl, z);
		} else {
			IsClear = false;
			mDraw_z = z;
			mDraw_x = GLViewBase.mEye_Centre_x;
			mDraw_y = GLViewBase.mEye_Centre_y;

			mRenderTexture_Back.SetCen_X(mDraw_x + 2);
			mRenderTexture_Back.SetCen_Y(mDraw_y - 10);

			mRenderTexture_Back2.SetCen_X(mDraw_x + 2);
			mRenderTexture_Back2.SetCen_Y(mDraw_y - 12);

			mRenderTexture_Exit.SetCen_X(mDraw_x + 369);
			mRenderTexture_Exit.SetCen_Y(mDraw_y + 194);

			mRenderTexture_Tittle.SetCen_X(mDraw_x - 2);
			mRenderTexture_Tittle.SetCen_Y(mDraw_y + 212);

			mRenderTexture_LargeGuide.SetCen_X(mDraw_x - 228);
			mRenderTexture_LargeGuide.SetCen_Y(mDraw_y - 10);

			mRenderTexture_ResGuide.SetCen_X(mDraw_x + 113);
			mRenderTexture_ResGuide.SetCen_Y(mDraw_y - 63);

			mRenderTexture_Text.SetCen_X(mDraw_x - 311);
			mRenderTexture_Text.SetCen_Y(mDraw_y - 102);

			mRenderTexture_Arrows.SetCen_X(mDraw_x - 205);
			mRenderTexture_Arrows.SetCen_Y(mDraw_y - 100);

			mRenderTexture_Guide[0].SetCen_X(mDraw_x - 6);
			mRenderTexture_Guide[0].SetCen_Y(mDraw_y + 86);

			mRenderTexture_Guide[1].SetCen_X(mDraw_x + 229);
			mRenderTexture_Guide[1].SetCen_Y(mDraw_y + 86);

			mRenderTexture_Dhawk.SetCen_X(mDraw_x - 6);
			mRenderTexture_Dhawk.SetCen_Y(mDraw_y + 86);

			mRenderTexture_Griffon.SetCen_X(mDraw_x + 229);
			mRenderTexture_Griffon.SetCen_Y(mDraw_y + 86);

			mRenderTexture_Promation.SetCen_X(mDraw_x + 273);
			mRenderTexture_Promation.SetCen_Y(mDraw_y - 158);

			mRenderTexture_target.SetCen_X(mDraw_x - 229);
			mRenderTexture_target.SetCen_Y(mDraw_y + 54);

			mRenderTexture_Introduce.SetCen_X(mDraw_x - 20);
			mRenderTexture_Introduce.SetCen_Y(mDraw_y - 165);
			// Re-reads grades and castle level, which may have changed while the panel was hidden,
			// before touch is turned back on.
			UpDataTroop();
			ObjectState = 1;
			this.SetSwitchTounch(true);
		}

	}

	/**
	 * Loads the two texture atlases and creates all sprites, button skins and listeners, then does
	 * the same refresh and state change as ResetData. Sprite arguments are centre x, y and depth,
	 * drawn width and height, then a source rectangle in the atlas. For example, the exit sprite
	 * uses rectangle 775,0,52,51, the same as mExit_0.
	 */
	@Override
	public void InitializeObjectData(GL10 gl, float z) {
		IsClear = false;
		troopchoose = 1;
		mDraw_z = z;
		mDraw_x = GLViewBase.mEye_Centre_x;
		mDraw_y = GLViewBase.mEye_Centre_y;

		mTexture_Smithy = TextureData.Load_CommonUse_4(gl);
		mTexture1 = TextureData.Load_Effect_CommonUse_1(gl);

		mRenderTexture_Back = ManageRecoverPool.CreateRenderTexture(
				mDraw_x + 2, mDraw_y - 10, mDraw_z, 772, 433, 0, 0, 772, 433,
				mTexture1, 0, 0);

		mRenderTexture_Back2 = ManageRecoverPool.CreateRenderTexture(
				mDraw_x + 2, mDraw_y - 12, mDraw_z, 690, 353, 0, 702, 345, 153,
				mTexture1, 0, 0);

		mRenderTexture_Exit = ManageRecoverPool.CreateRenderTexture(mDraw_x
				+ 369, mDraw_y + 194, mDraw_z, 62, 62, 775, 0, 52, 51,
				mTexture1, 0, 0);

		mRenderTexture_Tittle = ManageRecoverPool.CreateRenderTexture(mDraw_x
				- 2, mDraw_y + 212, mDraw_z, 301, 54, 400, 565, 301, 54,
				mTexture_Smithy, 0, 0);

		mRenderTexture_LargeGuide = ManageRecoverPool
				.CreateRenderTexture(mDraw_x - 228, mDraw_y - 10, mDraw_z, 216,
						332, 801, 684, 216, 332, mTexture_Smithy,
						0, 0);

		mRenderTexture_ResGuide = ManageRecoverPool.CreateRenderTexture(
				mDraw_x + 113, mDraw_y - 63, mDraw_z, 449, 115, 260, 784, 449,
				115, mTexture_Smithy, 0, 0);

		mRenderTexture_Text = ManageRecoverPool.CreateRenderTexture(
				mDraw_x - 311, mDraw_y - 102, mDraw_z, 35, 106, 452, 666, 35,
				106, mTexture_Smithy, 0, 0);

		mRenderTexture_Arrows = ManageRecoverPool.CreateRenderTexture(mDraw_x
				- 205, mDraw_y - 100, mDraw_z, 56, 40, 559, 622, 56, 40,
				mTexture_Smithy, 0, 0);

		// Guide slot 0 starts on rectangle 130,783 (the mGuide_1 skin) and slot 1 on 0,783
		// (mGuide_0), matching the initial troopchoose of 1.
		mRenderTexture_Guide = new RenderTexture[2];
		mRenderTexture_Guide[0] = ManageRecoverPool.CreateRenderTexture(mDraw_x
				- 6, mDraw_y + 86, mDraw_z, 129, 142, 130, 783, 129, 142,
				mTexture_Smithy, 0, 0);

		mRenderTexture_Guide[1] = ManageRecoverPool.CreateRenderTexture(mDraw_x
				+ 229, mDraw_y + 86, mDraw_z, 129, 142, 0, 783, 129, 142,
				mTexture_Smithy, 0, 0);

		// Troop portraits drawn over the guide slots; Dhawk uses the 200,400 rectangle and Griffon
		// 200,200, the same rectangles as mtarget_1 and mtarget_2.
		mRenderTexture_Dhawk = ManageRecoverPool.CreateRenderTexture(mDraw_x
				- 6, mDraw_y + 86, mDraw_z, 129, 129, 200, 400, 200, 200,
				mTexture_Smithy, 3, 0);

		mRenderTexture_Griffon = ManageRecoverPool
				.CreateRenderTexture(mDraw_x + 229, mDraw_y + 86, mDraw_z, 129,
						129, 200, 200, 200, 200, mTexture_Smithy,
						3, 0);

		mRenderTexture_Promation = ManageRecoverPool.CreateRenderTexture(
				mDraw_x + 273, mDraw_y - 158, mDraw_z, 115, 43, 420, 621, 115,
				43, mTexture_Smithy, 0, 0);

		// Large portrait of the selected troop; it starts on the mtarget_1 rectangle to match
		// troopchoose 1 and is retextured by the guide buttons.
		mRenderTexture_target = ManageRecoverPool.CreateRenderTexture(mDraw_x
				- 229, mDraw_y + 54, mDraw_z, 197, 188, 200, 400, 200, 200,
				mTexture_Smithy, 3, 0);

		// Lock, max-grade and grade badge sprites are created at the panel centre and moved in
		// DrawObject before each draw, since one sprite is drawn at several places per frame.
		mRenderLock = ManageRecoverPool.CreateRenderTexture(mDraw_x, mDraw_y,
				mDraw_z, 65, 71, 946, 365, 65, 71, mTexture1,
				3, 0);

		mRenderMaxGrade = ManageRecoverPool.CreateRenderTexture(mDraw_x,
				mDraw_y, mDraw_z, 80, 58, 934, 690, 80, 58, mTexture1,
				3, 0);

		mRenderTextureGrade = ManageRecoverPool.CreateRenderTexture(mDraw_x,
				mDraw_y + 100, mDraw_z, 60, 61, 585, 670, 60, 61,
				mTexture_Smithy, 3, 0);

		mRenderTexture_Introduce = ManageRecoverPool.CreateRenderTexture(
				mDraw_x - 20, mDraw_y - 165, mDraw_z, 102, 38, 696, 730, 102,
				38, mTexture_Smithy, 0, 0);
		// Alternate texture-coordinate buffers that the buttons and guide listeners swap in with
		// setStateSkin or UpDataTex.
		mIntroduce_0 = Utils.getRectFloatBuffer(696, 730, 102, 38, mTexture_Smithy);
		mIntroduce_1 = Utils.getRectFloatBuffer(695, 689, 102, 38,
				mTexture_Smithy);

		mExit_0 = Utils.getRectFloatBuffer(775, 0, 52, 51, mTexture1);
		mExit_1 = Utils.getRectFloatBuffer(832, 0, 52, 51, mTexture1);

		mGuide_0 = Utils.getRectFloatBuffer(0, 783, 129, 142, mTexture_Smithy);
		mGuide_1 = Utils.getRectFloatBuffer(130, 783, 129, 142, mTexture_Smithy);

		mPromation_0 = Utils.getRectFloatBuffer(420, 621, 115, 43,
				mTexture_Smithy);
		mPromation_1 = Utils.getRectFloatBuffer(303, 621, 115, 43,
				mTexture_Smithy);

		mtarget_1 = Utils
				.getRectFloatBuffer(200, 400, 200, 200, mTexture_Smithy);

		mtarget_2 = Utils
				.getRectFloatBuffer(200, 200, 200, 200, mTexture_Smithy);

		mAcceptPrompt = DrawAcceptPrompt.getInstance();

		// Colour 1 is used without any AddNumberColour(1, ...) call, so it is the row given to
		// InitializeData. Colours 2 and 3 are added from rows below it in the same atlas.
		// DrawObject uses 1 for met values, 2 for unmet costs and 3 for next-level stats.
		Number = new DrawNumber();
		Number.setNumber(1, 0);
		Number.SetNumberSpaceTrim(-3);
		Number.InitializeData(gl, mTexture1, mDraw_x, mDraw_y, mDraw_z, 484,
				783, 200, 25, 140, false);
		Number.AddSignColour(1, 641, 755, 20, 25);
		Number.AddNumberColour(2, 484, 815, 200, 25);
		Number.AddSignColour(2, 666, 755, 20, 25);
		Number.AddNumberColour(3, 484, 845, 200, 25);
		Number.SetNumberColour(1);
		// Exit acts on release and leaves through PlayScreen.ExitUI.
		mButton_Exit = new PictureButton(mRenderTexture_Exit, mExit_0, mExit_1,
				(byte) 0);

		mButton_Exit.setTouchUpListener(new ListenerTouchUp() {
			@Override
			public void OnTounchUp() {
				PlayScreen.ExitUI();
			}
		});

		mButton_Promation = new PictureButton(mRenderTexture_Promation,
				mPromation_0, mPromation_1, (byte) 0);

		mButton_Promation.setTouchUpListener(new ListenerTouchUp() {
			@Override
			public void OnTounchUp() {
				// The upgrade is refused when the cached IsPromation flag is false or the selected
				// troop is locked or at max grade; a dialog and a warning sound are shown instead.
				if ((IsPromation == false)
						|| (IsLock[troopchoose - 1] == true)
						|| (IsMaxGrade[troopchoose - 1] == true)) {
					ManagerClear.CreateDialogContent_1(2, "条件不够不能升级",
							null, null, null);

					ManagerAudio.PlaySound("warring", 100);

				} else {
					ManagerAudio.PlaySound("button", 100);
					// Sends the building ID and the soldier type; e.g. troopchoose 2 sends type
					// 11. Grades are not changed here, so the panel shows the new level only after
					// UpDataTroop runs again.
					ManageMessage.Send_SolderUpdata(mbuild.BuildID,
							PromationType[troopchoose - 1]);

					ManagerClear.SetTounchContrl(2,
							ManagerClear.TOUNCHCONTRL_TIME_0);

				}
			}
		});
		mButton_Guide = new PictureButton[2];

		// Guide buttons react on touch-down. Each gives its own slot the selected skin and the
		// other slot the unselected one, sets troopchoose, swaps the large portrait and recomputes
		// the shown data.
		mButton_Guide[0] = new PictureButton(mRenderTexture_Guide[0], mGuide_0,
				mGuide_1, (byte) 3);
		mButton_Guide[0].setTouchDownListener(new ListenerTouchDown() {
			@Override
			public void OnTounchDown() {
				ManagerAudio.PlaySound("button", 100);
				mButton_Guide[0].setStateSkin(mGuide_1);
				mButton_Guide[1].setStateSkin(mGuide_0);
				troopchoose = 1;
				mRenderTexture_target.UpDataTex(mtarget_1);
				UpDataTroop();

			}
		});

		mButton_Guide[1] = new PictureButton(mRenderTexture_Guide[1], mGuide_0,
				mGuide_1, (byte) 3);
		mButton_Guide[1].setTouchDownListener(new ListenerTouchDown() {
			@Override
			public void OnTounchDown() {
				ManagerAudio.PlaySound("button", 100);
				mButton_Guide[0].setStateSkin(mGuide_0);
				mButton_Guide[1].setStateSkin(mGuide_1);
				troopchoose = 2;
				mRenderTexture_target.UpDataTex(mtarget_2);
				UpDataTroop();
			}
		});

		// Opens the introduction prompt for the currently selected troop on release.
		mButton_Introduce = new PictureButton(mRenderTexture_Introduce,
				mIntroduce_0, mIntroduce_1, (byte) 0);

		mButton_Introduce.setTouchUpListener(new ListenerTouchUp() {
			@Override
			public void OnTounchUp() {
				ManagerAudio.PlaySound("button", 100);
				Into_Prompt_Introduce();
			}
		});
		UpDataTroop();
		ObjectState = 1;
		this.SetSwitchTounch(true);

	}

	/**
	 * Draws only once ObjectState is non-zero, i.e. after the first ResetData. The order is back
	 * to front: background and title, then buttons and guides, then the figures, with the prompt
	 * last so it covers the panel.
	 */
	@Override
	public void DrawObject(GL10 gl) {

		if (ObjectState != 0) {
			mRenderTexture_Back.drawSelf(gl);

			mRenderTexture_Back2.drawSelf(gl);
			mRenderTexture_Tittle.drawSelf(gl);

			mButton_Exit.DrawButton(gl);
			mButton_Promation.DrawButton(gl);
			mButton_Introduce.DrawButton(gl);
			mRenderTexture_LargeGuide.drawSelf(gl);
			mRenderTexture_Text.drawSelf(gl);
			mRenderTexture_ResGuide.drawSelf(gl);
			mRenderTexture_target.drawSelf(gl);

			// Grade badge on the large portrait, centred at mDraw_x - 149, mDraw_y - 26, with the
			// selected troop's grade drawn 5 units left of that centre.
			mRenderTextureGrade.SetCen_X(mDraw_x - 229 + 80);
			mRenderTextureGrade.SetCen_Y(mDraw_y + 54 - 80);
			mRenderTextureGrade.drawSelf(gl);

			Number.SetDrawPoint(mDraw_x - 229 + 75, mDraw_y + 54 - 80);
			Number.setNumber(
					FightData.PlayerSoldiersGrade[PromationType[troopchoose - 1]],
					0);
			Number.SetSignShowData(0);
			Number.SetNumberColour(1);
			Number.DrawObject(gl);

			for (int i = 0; i < mButton_Guide.length; i++) {
				mButton_Guide[i].DrawButton(gl);
			}
			mRenderTexture_Dhawk.drawSelf(gl);
			mRenderTexture_Griffon.drawSelf(gl);
			mRenderTexture_target.drawSelf(gl);

			// Per-slot overlays spaced 270 units apart. Locks sit at mDraw_x + 10 and + 280.
			// Unlocked slots instead show a grade badge at mDraw_x + 36 or + 306, 130 above
			// centre. The max badge at mDraw_x - 14 or + 256 is drawn on top either way.
			for (int i = 0; i < PromationType.length; i++) {

				if (IsLock[i] == true) {
					mRenderLock.SetCen_X(mDraw_x + 10 + i * 270);
					mRenderLock.SetCen_Y(mDraw_y + 80);
					mRenderLock.drawSelf(gl);
				} else {

					mRenderTextureGrade.SetCen_X(mDraw_x - 14 + i * 270 + 50);
					mRenderTextureGrade.SetCen_Y(mDraw_y + 130);
					mRenderTextureGrade.drawSelf(gl);

					Number.setNumber(
							FightData.PlayerSoldiersGrade[PromationType[i]], 0);
					Number.SetDrawPoint(mDraw_x - 14 + i * 270 + 50, mDraw_y
							+ 130);
					Number.DrawObject(gl);

				}
				if (IsMaxGrade[i] == true) {
					mRenderMaxGrade.SetCen_X(mDraw_x - 14 + i * 270);
					mRenderMaxGrade.SetCen_Y(mDraw_y + 50);
					mRenderMaxGrade.drawSelf(gl);
				}
			}
			// Current-level column at x - 270: grade, HP, attack and defence in rows about 30
			// units apart, from y - 57 down to y - 146.
			mRenderTexture_Arrows.drawSelf(gl);

			Number.setNumber(
					FightData.PlayerSoldiersGrade[PromationType[troopchoose - 1]],
					0);
			Number.SetDrawPoint(-270 + mDraw_x, -57 + mDraw_y);
			Number.SetNumberColour(1);
			Number.DrawObject(gl);

			Number.setNumber(NowlevelData.BaseHP, 0);
			Number.SetDrawPoint(-270 + mDraw_x, -87 + mDraw_y);
			Number.DrawObject(gl);

			Number.setNumber(NowlevelData.BaseAttack, 0);
			Number.SetDrawPoint(-270 + mDraw_x, -116 + mDraw_y);
			Number.DrawObject(gl);

			Number.setNumber(NowlevelData.BaseDefense, 0);
			Number.SetDrawPoint(-270 + mDraw_x, -146 + mDraw_y);
			Number.DrawObject(gl);

			// Next-level column at x - 160 in colour 3, reading NextTroopData, which UpDataTroop
			// only fills while the troop is below max; at max a single badge replaces the column.
			if (IsMaxGrade[troopchoose - 1] == false) {
				Number.setNumber(
						FightData.PlayerSoldiersGrade[PromationType[troopchoose - 1]] + 1,
						0);
				Number.SetDrawPoint(mDraw_x + -160, -57 + mDraw_y);
				Number.SetNumberColour(3);
				Number.DrawObject(gl);

				Number.setNumber(NextTroopData.BaseHP, 0);
				Number.SetDrawPoint(mDraw_x + -160, -87 + mDraw_y);
				Number.DrawObject(gl);

				Number.setNumber(NextTroopData.BaseAttack, 0);
				Number.SetDrawPoint(mDraw_x + -160, -116 + mDraw_y);
				Number.DrawObject(gl);

				Number.setNumber(NextTroopData.BaseDefense, 0);
				Number.SetDrawPoint(mDraw_x + -160, -146 + mDraw_y);
				Number.DrawObject(gl);
			} else {
				mRenderMaxGrade.SetCen_X(mDraw_x - 171);
				mRenderMaxGrade.SetCen_Y(mDraw_y - 106);
				mRenderMaxGrade.drawSelf(gl);
			}

			// Next-level costs: gold, castle grade, crystal and wood. Each is drawn in colour 1
			// when GameData reports enough and colour 2 when not, and these checks run every frame
			// even though IsPromation is cached.
			if (IsMaxGrade[troopchoose - 1] == false) {

				if (GameData.IsEnoughGold(NowlevelData.UpGradeGold)) {
					Number.setNumber(NowlevelData.UpGradeGold, 0);
					Number.SetDrawPoint(mDraw_x, mDraw_y + -50);
					Number.SetNumberColour(1);
					Number.DrawObject(gl);
				} else {
					Number.setNumber(NowlevelData.UpGradeGold, 0);
					Number.SetDrawPoint(mDraw_x, mDraw_y + -50);
					Number.SetNumberColour(2);
					Number.DrawObject(gl);
				}

				if (GameData
						.IsEnoughCastleGrade(NowlevelData.UpGradeCastleGrade)) {
					Number.setNumber(NowlevelData.UpGradeCastleGrade, 0);
					Number.SetDrawPoint(mDraw_x + 228, mDraw_y + -50);
					Number.SetNumberColour(1);
					Number.DrawObject(gl);
				} else {
					Number.setNumber(NowlevelData.UpGradeCastleGrade, 0);
					Number.SetDrawPoint(mDraw_x + 228, mDraw_y + -50);
					Number.SetNumberColour(2);
					Number.DrawObject(gl);
				}

				if (GameData.IsEnoughCrystalmines(NowlevelData.UpGradeCrystal)) {
					Number.setNumber(NowlevelData.UpGradeCrystal, 0);
					Number.SetDrawPoint(mDraw_x, mDraw_y + -98);
					Number.SetNumberColour(1);
					Number.DrawObject(gl);
				} else {
					Number.setNumber(NowlevelData.UpGradeCrystal, 0);
					Number.SetDrawPoint(mDraw_x, mDraw_y + -98);
					Number.SetNumberColour(2);
					Number.DrawObject(gl);
				}

				if (GameData.IsEnoughWood(NowlevelData.UpGradeWood)) {
					Number.setNumber(NowlevelData.UpGradeWood, 0);
					Number.SetDrawPoint(mDraw_x + 228, mDraw_y + -98);
					Number.SetNumberColour(1);
					Number.DrawObject(gl);
				} else {
					Number.setNumber(NowlevelData.UpGradeWood, 0);
					Number.SetDrawPoint(mDraw_x + 228, mDraw_y + -98);
					Number.SetNumberColour(2);
					Number.DrawObject(gl);
				}
			}

			// the introduction prompt is shown whatever the troop's grade
			switch (state) {

			case STATE_Prompt:

				mAcceptPrompt.DrawObject(gl);
				break;

			}
		}
	}

	/**
	 * Per-frame logic: ObjectState 0 builds or re-centres the panel at depth -17; ObjectState 1
	 * only ticks the prompt while it is open.
	 */
	@Override
	public void logicObject(GL10 gl) {
		switch (ObjectState) {
		case 0:

			ResetData(gl, -17.0F);
			break;
		case 1:
			switch (state) {

			case STATE_Prompt:

				mAcceptPrompt.logicObject(gl);
				break;
			default:
				break;
			}

			break;
		}
	}

	/**
	 * Only drops the singleton reference, so the next getInstance creates a new panel that runs
	 * InitializeObjectData again.
	 */
	@Override
	public void DestoryObject(GL10 gl) {
		mBuildUI = null;
	}

	/**
	 * Handles touches only when the panel is built and touch is enabled. On ACTION_DOWN the first
	 * button hit claims the event and true is returned. On ACTION_UP each button still marked
	 * IsClick gets onButtonUp, which runs the touch-up listeners of the exit, upgrade and
	 * introduction buttons. Up events and misses return false.
	 */
	@Override
	public boolean TounchEvent(MotionEvent event) {

		if ((ObjectState == 1) && (SwitchTounch == true)) {

			switch (state) {
			case STATE_Prompt:
				// the prompt takes every touch while it is open
				mAcceptPrompt.TounchEvent(event);
				return true;
			default:
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					if ((mButton_Exit.onButtonDown(GLViewBase.mTounch_x,
							GLViewBase.mTounch_y) == true)
							|| (mButton_Promation.onButtonDown(GLViewBase.mTounch_x,
									GLViewBase.mTounch_y) == true)
							|| (mButton_Introduce.onButtonDown(GLViewBase.mTounch_x,
									GLViewBase.mTounch_y) == true)) {

						return true;
					}

					// Guide buttons are checked after the action buttons, so a touch that hits
					// both goes to the action button.
					for (int i = 0; i < mButton_Guide.length; i++) {
						if (mButton_Guide[i].onButtonDown(GLViewBase.mTounch_x,
								GLViewBase.mTounch_y) == true) {

							return true;
						}
					}
				}

				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (mButton_Exit.IsClick == true) {
						mButton_Exit.onButtonUp(GLViewBase.mTounch_x,
								GLViewBase.mTounch_y);
					}
					if (mButton_Promation.IsClick == true) {
						mButton_Promation.onButtonUp(GLViewBase.mTounch_x,
								GLViewBase.mTounch_y);
					}
					if (mButton_Introduce.IsClick == true) {
						mButton_Introduce.onButtonUp(GLViewBase.mTounch_x,
								GLViewBase.mTounch_y);
					}

					for (int i = 0; i < mButton_Guide.length; i++) {
						if (mButton_Guide[i].IsClick == true) {
							mButton_Guide[i].onButtonUp(GLViewBase.mTounch_x,
									GLViewBase.mTounch_y);
						}
					}
				}
				break;
			}
		}
		return false;
	}

	/**
	 * Recomputes lock and max-grade flags for both troops, loads the selected troop's current and
	 * next level data, and refreshes the cached IsPromation flag. Example: with troopchoose 2,
	 * grade 3 and MaxGrade 5, NowlevelData is level 3 of type 11 and NextTroopData is level 4. At
	 * grade 5, IsMaxGrade[1] is true and NextTroopData is left as it was.
	 */
	public void UpDataTroop() {
		for (int i = 0; i < PromationType.length; i++) {
			IsLock[i] = true;
			IsMaxGrade[i] = false;
			// NowlevelData serves as scratch inside the loop and is reassigned for the selection
			// below.
			NowlevelData = FightData.PlayerSoldiersData[PromationType[i]]
					.getLevelData(FightData.PlayerSoldiersGrade[PromationType[i]]);
			if (GameData.CastleGrade >= NowlevelData.UpGradeCastleGrade) {
				IsLock[i] = false;
			}
			if (FightData.PlayerSoldiersGrade[PromationType[i]] >= FightData.PlayerSoldiersData[PromationType[i]].MaxGrade) {
				IsMaxGrade[i] = true;
			}

		}

		NowlevelData = FightData.PlayerSoldiersData[PromationType[troopchoose - 1]]
				.getLevelData(FightData.PlayerSoldiersGrade[PromationType[troopchoose - 1]]);
		if (IsMaxGrade[troopchoose - 1] == false) {
			NextTroopData = FightData.PlayerSoldiersData[PromationType[troopchoose - 1]]
					.getLevelData(FightData.PlayerSoldiersGrade[PromationType[troopchoose - 1]] + 1);
		}
		// Called for its side effect of updating the IsPromation field; the return value is not
		// used.
		IsPromation();

	}

	/**
	 * True only when the selected troop is unlocked and GameData reports enough crystal, wood and
	 * gold for NowlevelData. The result is stored in the field of the same name, so NowlevelData
	 * must already hold the selected troop's level data.
	 */
	public boolean IsPromation() {

		if ((IsLock[troopchoose - 1] == false)
				&& (GameData.IsEnoughCrystalmines(NowlevelData.UpGradeCrystal) == true)
				&& (GameData.IsEnoughWood(NowlevelData.UpGradeWood) == true)
				&& (GameData.IsEnoughGold(NowlevelData.UpGradeGold) == true)) {
			return IsPromation = true;
		} else {
			return IsPromation = false;
		}
	}

	/**
	 * Texture coordinates of the exit button's two skins, set in InitializeObjectData.
	 */
	private FloatBuffer	mExit_0;
	private FloatBuffer mExit_1;
	/**
	 * Shows the accept prompt with the selected troop's name and description, then switches to
	 * STATE_Prompt so drawing, logic and touches go to the prompt.
	 */
	public void Into_Prompt_Introduce() {
		mAcceptPrompt.SetListenerPrompt(1, new ListenerAcceptPrompt() {

			@Override
			public void Accecpt_ok() {
				// Returning to STATE_Normal hands touches back to the panel buttons.
				state = STATE_Normal;
			}

			@Override
			public void Accecpt_no() {

			}
		}, FightData.PlayerSoldiersData[PromationType[troopchoose - 1]].TroopName, FightData.PlayerSoldiersData[PromationType[troopchoose - 1]].TroopDescription);

		state = STATE_Prompt;
	}

}
