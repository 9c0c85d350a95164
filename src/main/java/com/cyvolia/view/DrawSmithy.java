/*
 * Shows and runs a singleton upgrade panel for three player troop types. It reads troop grades and
 * level tables from FightData and resources from GameData, and raises a troop's grade either
 * locally or by sending a message. logicObject calls ResetData while ObjectState is 0. On the
 * first call that builds every texture and button through InitializeObjectData; later calls only
 * recentre the panel on the current eye position. UpDataTroop then refreshes the lock and
 * max-grade flags and the cached level data for the selected troop, and DrawObject and TounchEvent
 * only act once ObjectState is 1. The selection index troopchoose, the flag arrays and the cached
 * level data are shared by the button listeners, the drawing code and the upgrade check. While
 * state is STATE_Prompt, the accept prompt gets the drawing, logic and every touch.
 */
package com.cyvolia.view;

import android.view.MotionEvent;

import com.cyvolia.Build.Build;
import com.cyvolia.Manager.ManageRecoverPool;
import com.cyvolia.Manager.ManagerAudio;
import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.Message.ManageMessage;
import com.cyvolia.Message.MsgData;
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

public class DrawSmithy extends RenderObject {
	/**
	 * Singleton returned by getInstance; DestoryObject clears it, so the next getInstance builds a
	 * fresh panel.
	 */
	private static DrawSmithy mBuildUI;
	public static boolean IsClear = false;

	private RenderTexture mRenderTexture_Back;
	private RenderTexture mRenderTexture_Back2;
	private RenderTexture mRenderTexture_Exit;
	private RenderTexture mRenderTexture_Tittle;
	private RenderTexture mRenderTexture_LargeGuide;
	private RenderTexture mRenderTexture_ResGuide;
	private RenderTexture mRenderTexture_Text;
	private RenderTexture mRenderTexture_Arrows;
	private RenderTexture[] mRenderTexture_Guide;
	private RenderTexture mRenderTexture_Infantry;
	private RenderTexture mRenderTexture_Patrol;
	private RenderTexture mRenderTexture_Knight;
	private RenderTexture mRenderTexture_Promation;
	private RenderTexture mRenderTexture_target;
	private RenderTexture mRenderLock;
	private RenderTexture mRenderTextureGrade;
	private RenderTexture mRenderMaxGrade;
	private RenderTexture mRenderTexture_Introduce;

	private PictureButton mButton_Exit, mButton_Promation, mButton_Introduce;
	private PictureButton[] mButton_Guide;

	private DrawAcceptPrompt mAcceptPrompt;

	/**
	 * After UpDataTroop, NowlevelData holds the selected troop's current-grade data and
	 * NextTroopData its next-grade data; NextTroopData is only refreshed and read while the
	 * selected troop is below max grade.
	 */
	private TroopLevelData NowlevelData, NextTroopData;

	/**
	 * One DrawNumber is reused for every number on the panel, so each draw sets value, position
	 * and colour first; the colour carries over to later draws that don't set it.
	 */
	private DrawNumber Number;

	private Texture mTexture_Smithy;
	private Texture mTexture1;

	/**
	 * Each _0/_1 pair holds the two skins handed to a PictureButton; for the troop slots the
	 * listeners set _1 on the chosen slot and _0 on the rest.
	 */
	private FloatBuffer mIntroduce_0, mIntroduce_1;
	private FloatBuffer mExit_0, mExit_1;
	private FloatBuffer mGuide_0, mGuide_1;
	private FloatBuffer mPromation_0, mPromation_1;

	/**
	 * Portrait regions swapped into mRenderTexture_target when a slot is chosen; they use the same
	 * texture rectangles as the infantry, patrol and knight icons.
	 */
	private FloatBuffer mtarget_1, mtarget_2, mtarget_3;

	/**
	 * Eye centre captured on init and reset; every position on the panel is an offset from it.
	 */
	private float mDraw_x, mDraw_y, mDraw_z;

	private Build mbuild;
	/**
	 * One-based selected slot, 1 to 3; troopchoose - 1 indexes PromationType, IsLock and
	 * IsMaxGrade. It is set to 1 only in InitializeObjectData, so a later ResetData keeps the last
	 * selection.
	 */
	private int troopchoose;
	private boolean IsPromation;
	private final String TextString1 = "升级条件不够！";

	/**
	 * Maps slot 0..2 to the troop ids 1, 2 and 3 used to index FightData.PlayerSoldiersData and
	 * PlayerSoldiersGrade.
	 */
	private int[] PromationType = { 1, 2, 3 };
	/**
	 * True when the castle grade is below the grade required by the troop's current level, e.g.
	 * castle grade 3 against a requirement of 4 locks the slot.
	 */
	private boolean[] IsLock = new boolean[3];

	private boolean[] IsMaxGrade = new boolean[3];

	public final int STATE_Normal = 0;
	public final int STATE_Prompt = 1;
	/**
	 * Routes drawing, logic and touches to mAcceptPrompt while it equals STATE_Prompt.
	 */
	public int state;

	/**
	 * ObjectState 0 makes the first logicObject tick build the panel; touches stay off until then.
	 */
	public DrawSmithy() {
		ObjectState = 0;
		SetSwitchTounch(false);
	}

	/**
	 * Stores the building and recomputes the per-slot flags like UpDataTroop's loop, leaving
	 * NowlevelData on slot 2's data; resetting ObjectState to 0 makes the next logic tick call
	 * ResetData, which refreshes the selected troop.
	 */
	public void SetUIData(Build mbuild) {
		this.mbuild = mbuild;

		for (int i = 0; i < PromationType.length; i++) {

			IsLock[i] = true;
			IsMaxGrade[i] = false;

			NowlevelData = FightData.PlayerSoldiersData[PromationType[i]]
					.getLevelData(FightData.PlayerSoldiersGrade[PromationType[i]]);

			if (GameData.CastleGrade >= NowlevelData.UpGradeCastleGrade) {
				IsLock[i] = false;
			}

			if (FightData.PlayerSoldiersGrade[PromationType[i]] >= FightData.PlayerSoldiersData[PromationType[i]].MaxGrade) {
				IsMaxGrade[i] = true;
			}
		}

		ObjectState = 0;
		SetSwitchTounch(false);
	}

	/**
	 * Creates the instance lazily on first call.
	 */
	public static DrawSmithy getInstance() {
		if (mBuildUI == null) {
			mBuildUI = new DrawSmithy();
		}
		return mBuildUI;

	}

	/**
	 * The first call builds everything. Later calls only move each fixed element back to its
	 * offset from the current eye centre, reset the prompt and refresh troop data. The lock,
	 * max-grade and grade badges are skipped because DrawObject places them on every frame.
	 */
	public void ResetData(GL10 gl, float z) {
		// mRenderTexture_Back doubles as the marker that textures and buttons already exist.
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

			mRenderTexture_Guide[0].SetCen_X(mDraw_x - 36);
			mRenderTexture_Guide[0].SetCen_Y(mDraw_y + 86);

			mRenderTexture_Guide[1].SetCen_X(mDraw_x + 115);
			mRenderTexture_Guide[1].SetCen_Y(mDraw_y + 86);

			mRenderTexture_Guide[2].SetCen_X(mDraw_x + 267);
			mRenderTexture_Guide[2].SetCen_Y(mDraw_y + 86);

			mRenderTexture_Infantry.SetCen_X(mDraw_x - 36);
			mRenderTexture_Infantry.SetCen_Y(mDraw_y + 86);

			mRenderTexture_Patrol.SetCen_X(mDraw_x + 115);
			mRenderTexture_Patrol.SetCen_Y(mDraw_y + 86);

			mRenderTexture_Knight.SetCen_X(mDraw_x + 267);
			mRenderTexture_Knight.SetCen_Y(mDraw_y + 86);

			mRenderTexture_Promation.SetCen_X(mDraw_x + 273);
			mRenderTexture_Promation.SetCen_Y(mDraw_y - 158);

			mRenderTexture_target.SetCen_X(mDraw_x - 229);
			mRenderTexture_target.SetCen_Y(mDraw_y + 54);

			mRenderTexture_Introduce.SetCen_X(mDraw_x - 20);
			mRenderTexture_Introduce.SetCen_Y(mDraw_y - 165);

			mAcceptPrompt.ReNewsDataInitializeObject();

			UpDataTroop();

			// ObjectState 1 lets DrawObject draw and TounchEvent accept input.
			ObjectState = 1;
			SetSwitchTounch(true);
		}
	}

	@Override
	public void InitializeObjectData(GL10 gl, float z) {
		IsClear = false;
		troopchoose = 1;

		mDraw_z = z;
		mDraw_x = GLViewBase.mEye_Centre_x;
		mDraw_y = GLViewBase.mEye_Centre_y;

		mTexture_Smithy = TextureData.Load_CommonUse_4(gl);
		mTexture1 = TextureData.Load_Effect_CommonUse_1(gl);

		// The centre offsets here must match the SetCen calls in ResetData, or the panel shifts
		// when it is reopened.
		mRenderTexture_Back = ManageRecoverPool.CreateRenderTexture(mDraw_x + 2, mDraw_y - 10, mDraw_z, 772, 433, 0,
				0, 772, 433, mTexture1, 0, 0);

		mRenderTexture_Back2 = ManageRecoverPool.CreateRenderTexture(mDraw_x + 2, mDraw_y - 12, mDraw_z, 690, 353, 0,
				702, 345, 153, mTexture1, 0, 0);

		mRenderTexture_Exit = ManageRecoverPool.CreateRenderTexture(mDraw_x + 369, mDraw_y + 194, mDraw_z, 62, 62, 775,
				0, 52, 51, mTexture1, 0, 0);

		mRenderTexture_Tittle = ManageRecoverPool.CreateRenderTexture(mDraw_x - 2, mDraw_y + 212, mDraw_z, 301, 54,
				702, 565, 301, 54, mTexture_Smithy, 0, 0);

		mRenderTexture_LargeGuide = ManageRecoverPool.CreateRenderTexture(mDraw_x - 228, mDraw_y - 10, mDraw_z, 216,
				332, 801, 684, 216, 332, mTexture_Smithy, 0, 0);

		mRenderTexture_ResGuide = ManageRecoverPool.CreateRenderTexture(mDraw_x + 113, mDraw_y - 63, mDraw_z, 449, 115,
				260, 784, 449, 115, mTexture_Smithy, 0, 0);

		mRenderTexture_Text = ManageRecoverPool.CreateRenderTexture(mDraw_x - 311, mDraw_y - 102, mDraw_z, 35, 106,
				452, 666, 35, 106, mTexture_Smithy, 0, 0);

		mRenderTexture_Arrows = ManageRecoverPool.CreateRenderTexture(mDraw_x - 205, mDraw_y - 100, mDraw_z, 56, 40,
				559, 622, 56, 40, mTexture_Smithy, 0, 0);

		mRenderTexture_Guide = new RenderTexture[3];

		// Slot 0 starts on the rectangle of mGuide_1 and the other slots on mGuide_0's, so the
		// first slot looks selected, matching troopchoose = 1.
		mRenderTexture_Guide[0] = ManageRecoverPool.CreateRenderTexture(mDraw_x - 36, mDraw_y + 86, mDraw_z, 129, 142,
				130, 783, 129, 142, mTexture_Smithy, 0, 0);

		mRenderTexture_Guide[1] = ManageRecoverPool.CreateRenderTexture(mDraw_x + 115, mDraw_y + 86, mDraw_z, 129, 142,
				0, 783, 129, 142, mTexture_Smithy, 0, 0);

		mRenderTexture_Guide[2] = ManageRecoverPool.CreateRenderTexture(mDraw_x + 267, mDraw_y + 86, mDraw_z, 129, 142,
				0, 783, 129, 142, mTexture_Smithy, 0, 0);

		mRenderTexture_Infantry = ManageRecoverPool.CreateRenderTexture(mDraw_x - 36, mDraw_y + 86, mDraw_z, 129, 129,
				0, 0, 200, 200, mTexture_Smithy, 3, 0);

		mRenderTexture_Patrol = ManageRecoverPool.CreateRenderTexture(mDraw_x + 115, mDraw_y + 86, mDraw_z, 129, 129,
				200, 0, 200, 200, mTexture_Smithy, 3, 0);

		mRenderTexture_Knight = ManageRecoverPool.CreateRenderTexture(mDraw_x + 267, mDraw_y + 86, mDraw_z, 129, 129,
				0, 200, 200, 200, mTexture_Smithy, 3, 0);

		mRenderTexture_Promation = ManageRecoverPool.CreateRenderTexture(mDraw_x + 273, mDraw_y - 158, mDraw_z, 115,
				43, 420, 621, 115, 43, mTexture_Smithy, 0, 0);

		mRenderTexture_target = ManageRecoverPool.CreateRenderTexture(mDraw_x - 229, mDraw_y + 54, mDraw_z, 197, 188,
				0, 0, 200, 200, mTexture_Smithy, 3, 0);

		// The lock, max-grade and grade badges are created at the centre and moved just before
		// each draw, since each is drawn several times per frame.
		mRenderLock = ManageRecoverPool.CreateRenderTexture(mDraw_x, mDraw_y, mDraw_z, 65, 71, 946, 365, 65, 71,
				mTexture1, 3, 0);

		mRenderMaxGrade = ManageRecoverPool.CreateRenderTexture(mDraw_x, mDraw_y, mDraw_z, 80, 58, 934, 690, 80, 58,
				mTexture1, 3, 0);

		mRenderTextureGrade = ManageRecoverPool.CreateRenderTexture(mDraw_x, mDraw_y + 100, mDraw_z, 60, 61, 585, 670,
				60, 61, mTexture_Smithy, 3, 0);

		mRenderTexture_Introduce = ManageRecoverPool.CreateRenderTexture(mDraw_x - 20, mDraw_y - 165, mDraw_z, 102, 38,
				696, 730, 102, 38, mTexture_Smithy, 0, 0);
		mIntroduce_0 = Utils.getRectFloatBuffer(696, 730, 102, 38, mTexture_Smithy);
		mIntroduce_1 = Utils.getRectFloatBuffer(695, 689, 102, 38, mTexture_Smithy);

		mExit_0 = Utils.getRectFloatBuffer(775, 0, 52, 51, mTexture1);
		mExit_1 = Utils.getRectFloatBuffer(832, 0, 52, 51, mTexture1);

		mGuide_0 = Utils.getRectFloatBuffer(0, 783, 129, 142, mTexture_Smithy);
		mGuide_1 = Utils.getRectFloatBuffer(130, 783, 129, 142, mTexture_Smithy);

		mPromation_0 = Utils.getRectFloatBuffer(420, 621, 115, 43, mTexture_Smithy);
		mPromation_1 = Utils.getRectFloatBuffer(303, 621, 115, 43, mTexture_Smithy);

		mtarget_1 = Utils.getRectFloatBuffer(0, 0, 200, 200, mTexture_Smithy);
		mtarget_2 = Utils.getRectFloatBuffer(200, 0, 200, 200, mTexture_Smithy);
		mtarget_3 = Utils.getRectFloatBuffer(0, 200, 200, 200, mTexture_Smithy);

		mAcceptPrompt = DrawAcceptPrompt.getInstance();

		// Colour 1 is the default number colour; DrawObject uses colour 2 for costs the player
		// can't meet and colour 3 for next-grade values.
		Number = new DrawNumber();
		Number.setNumber(1, 0);
		Number.SetNumberSpaceTrim(-3);
		Number.InitializeData(gl, mTexture1, mDraw_x, mDraw_y, mDraw_z, 484, 783, 200, 25, 140, false);

		Number.AddSignColour(1, 641, 755, 20, 25);
		Number.AddNumberColour(2, 484, 815, 200, 25);
		Number.AddSignColour(2, 666, 755, 20, 25);
		Number.AddNumberColour(3, 484, 845, 200, 25);

		Number.SetNumberColour(1);

		// Closes the panel through PlayScreen.ExitUI on release.
		mButton_Exit = new PictureButton(mRenderTexture_Exit, mExit_0, mExit_1, (byte) 0);
		// 设置点击后触发的事件
		mButton_Exit.setTouchUpListener(new ListenerTouchUp() {
			@Override
			public void OnTounchUp() {
				PlayScreen.ExitUI();
			}
		});

		mButton_Introduce = new PictureButton(mRenderTexture_Introduce, mIntroduce_0, mIntroduce_1, (byte) 0);
		// 设置点击后触发的事件
		mButton_Introduce.setTouchUpListener(new ListenerTouchUp() {
			@Override
			public void OnTounchUp() {
				ManagerAudio.PlaySound("button", 100);
				Into_Prompt_Introduce();

			}
		});

		mButton_Promation = new PictureButton(mRenderTexture_Promation, mPromation_0, mPromation_1, (byte) 0);
		// 设置点击后触发的事件
		mButton_Promation.setTouchUpListener(new ListenerTouchUp() {
			@Override
			public void OnTounchUp() {
				// Upgrades only if the cached IsPromation result from the last UpDataTroop is true
				// and the slot is neither locked nor at max grade; otherwise a dialog says the
				// conditions aren't met.
				if (IsPromation == true && IsLock[troopchoose - 1] == false && IsMaxGrade[troopchoose - 1] == false) {
					ManagerAudio.PlaySound("button", 100);
					// With TextType 1 the upgrade is sent as a message with the building id and
					// troop id, and touch control is set; with TextType 0 the grade is raised
					// locally and the panel refreshed; any other value only plays the sound.
					if (MsgData.TextType == 1) {
						ManageMessage.Send_SolderUpdata(mbuild.BuildID, PromationType[troopchoose - 1]);
						ManagerClear.SetTounchContrl(2, ManagerClear.TOUNCHCONTRL_TIME_0);

					} else if (MsgData.TextType == 0) {

						// E.g. troopchoose 2 gives PromationType[1] = 2, so troop 2's grade goes
						// up by one before UpDataTroop re-reads its level data.
						FightData.PlayerSoldiersGrade[PromationType[troopchoose - 1]]++;
						UpDataTroop();
					}

				} else {
					ManagerClear.CreateDialogContent_1(2, "条件不够不能升级", null, null, null);
				}

			}
		});

		mButton_Guide = new PictureButton[3];

		// The slot buttons react on touch-down, so a slot is chosen as soon as it is pressed. Each
		// listener sets its own skin to selected and the other two to normal, swaps the portrait,
		// and refreshes the data for the new slot.
		mButton_Guide[0] = new PictureButton(mRenderTexture_Guide[0], mGuide_0, mGuide_1, (byte) 3);
		mButton_Guide[0].setTouchDownListener(new ListenerTouchDown() {

			@Override
			public void OnTounchDown() {
				ManagerAudio.PlaySound("button", 100);
				mButton_Guide[0].setStateSkin(mGuide_1);
				mButton_Guide[1].setStateSkin(mGuide_0);
				mButton_Guide[2].setStateSkin(mGuide_0);
				troopchoose = 1;
				mRenderTexture_target.UpDataTex(mtarget_1);
				UpDataTroop();

			}
		});

		mButton_Guide[1] = new PictureButton(mRenderTexture_Guide[1], mGuide_0, mGuide_1, (byte) 3);
		mButton_Guide[1].setTouchDownListener(new ListenerTouchDown() {
			@Override
			public void OnTounchDown() {
				ManagerAudio.PlaySound("button", 100);
				mButton_Guide[0].setStateSkin(mGuide_0);
				mButton_Guide[1].setStateSkin(mGuide_1);
				mButton_Guide[2].setStateSkin(mGuide_0);
				troopchoose = 2;
				mRenderTexture_target.UpDataTex(mtarget_2);
				UpDataTroop();

			}
		});

		mButton_Guide[2] = new PictureButton(mRenderTexture_Guide[2], mGuide_0, mGuide_1, (byte) 3);
		mButton_Guide[2].setTouchDownListener(new ListenerTouchDown() {
			@Override
			public void OnTounchDown() {
				ManagerAudio.PlaySound("button", 100);
				mButton_Guide[0].setStateSkin(mGuide_0);
				mButton_Guide[1].setStateSkin(mGuide_0);
				mButton_Guide[2].setStateSkin(mGuide_1);
				troopchoose = 3;
				mRenderTexture_target.UpDataTex(mtarget_3);
				UpDataTroop();

			}
		});

		// Must run before ObjectState becomes 1, since DrawObject reads NowlevelData and the flag
		// arrays.
		UpDataTroop();

		ObjectState = 1;
		SetSwitchTounch(true);

	}

	@Override
	public void DrawObject(GL10 gl) {
		if (ObjectState == 0) {
			return;
		}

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
		// The shared grade badge is moved here for the portrait, then moved again for each
		// unlocked slot in the loop below.
		mRenderTextureGrade.SetCen_X(mDraw_x - 229 + 80);
		mRenderTextureGrade.SetCen_Y(mDraw_y + 54 - 80);

		mRenderTextureGrade.drawSelf(gl);

		Number.SetDrawPoint(mDraw_x - 229 + 75, mDraw_y + 54 - 80);
		Number.setNumber(FightData.PlayerSoldiersGrade[PromationType[troopchoose - 1]], 0);
		Number.SetSignShowData(0);
		Number.SetNumberColour(1);
		Number.DrawObject(gl);

		for (int i = 0; i < mButton_Guide.length; i++) {
			mButton_Guide[i].DrawButton(gl);
		}

		mRenderTexture_Infantry.drawSelf(gl);
		mRenderTexture_Patrol.drawSelf(gl);
		mRenderTexture_Knight.drawSelf(gl);

		mRenderTexture_target.drawSelf(gl);

		// Per slot, a lock icon steps 141 units in x and a grade badge steps 151. For slot 1 the
		// lock sits at mDraw_x + 151, the badge at mDraw_x + 165 and its number at mDraw_x + 160.
		// Slot numbers use colour 1, set just above.
		for (int i = 0; i < PromationType.length; i++) {
			if (IsLock[i]) {
				mRenderLock.SetCen_X(mDraw_x + 10 + i * 141);
				mRenderLock.SetCen_Y(mDraw_y + 80);
				mRenderLock.drawSelf(gl);
			} else {
				mRenderTextureGrade.SetCen_X(mDraw_x - 36 + i * 151 + 50);
				mRenderTextureGrade.SetCen_Y(mDraw_y + 130);

				mRenderTextureGrade.drawSelf(gl);

				Number.setNumber(FightData.PlayerSoldiersGrade[PromationType[i]], 0);
				Number.SetDrawPoint(mDraw_x - 36 + i * 151 + 45, mDraw_y + 130);
				Number.DrawObject(gl);

			}

			// The max-grade badge can be drawn over a slot whether it is locked or not.
			if (IsMaxGrade[i]) {

				mRenderMaxGrade.SetCen_X(mDraw_x - 14 + i * 141);
				mRenderMaxGrade.SetCen_Y(mDraw_y + 50);
				mRenderMaxGrade.drawSelf(gl);

			}

		}

		mRenderTexture_Arrows.drawSelf(gl);

		// Left column: current grade, HP, attack and defense of the selected troop at x -270, in
		// rows at y -57, -87, -116 and -146.
		Number.setNumber(FightData.PlayerSoldiersGrade[PromationType[troopchoose - 1]], 0);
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

		// Right column: next grade and its stats at x -160 in colour 3. At max grade the max badge
		// takes their place, and NextTroopData isn't read.
		if (IsMaxGrade[troopchoose - 1] == false) {

			Number.setNumber(FightData.PlayerSoldiersGrade[PromationType[troopchoose - 1]] + 1, 0);
			Number.SetDrawPoint(-160 + mDraw_x, -57 + mDraw_y);

			Number.SetNumberColour(3);
			Number.DrawObject(gl);

			Number.setNumber(NextTroopData.BaseHP, 0);
			Number.SetDrawPoint(-160 + mDraw_x, -87 + mDraw_y);
			Number.DrawObject(gl);

			Number.setNumber(NextTroopData.BaseAttack, 0);
			Number.SetDrawPoint(-160 + mDraw_x, -116 + mDraw_y);
			Number.DrawObject(gl);

			Number.setNumber(NextTroopData.BaseDefense, 0);
			Number.SetDrawPoint(-160 + mDraw_x, -146 + mDraw_y);
			Number.DrawObject(gl);
		} else {

			mRenderMaxGrade.SetCen_X(mDraw_x - 171);
			mRenderMaxGrade.SetCen_Y(mDraw_y - 106);
			mRenderMaxGrade.drawSelf(gl);

		}

		// Upgrade costs show only below max grade: gold and castle grade in the row at y -50,
		// crystal and wood at y -98. Each is drawn in colour 1 if the player meets it and colour 2
		// if not.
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

			if (GameData.IsEnoughCastleGrade(NowlevelData.UpGradeCastleGrade)) {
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

		// The prompt is drawn last so it covers the panel.
		switch (state) {
		case STATE_Normal:
			break;
		case STATE_Prompt:
			mAcceptPrompt.DrawObject(gl);
			break;
		}

	}

	@Override
	public void logicObject(GL10 gl) {
		switch (ObjectState) {
		case 0:
			ResetData(gl, -17);
			break;
		case 1:
			switch (state) {
			case STATE_Normal:
				break;
			case STATE_Prompt:
				mAcceptPrompt.logicObject(gl);
				break;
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
		if (ObjectState != 1 || SwitchTounch == false) {
			return false;
		}
		if (state == STATE_Prompt) {
			if (mAcceptPrompt.TounchEvent(event)) {

			}
			return true;
		} else {
			// 触碰屏幕
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				if (mButton_Exit.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)
						|| mButton_Promation.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)
						|| mButton_Introduce.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)) {
					return true;
				}
				for (int i = 0; i < mButton_Guide.length; i++) {
					if (mButton_Guide[i].onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)) {
						return true;
					}
				}
			}

			if (event.getAction() == MotionEvent.ACTION_UP) {
				if (mButton_Exit.IsClick) {
					mButton_Exit.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
				}
				if (mButton_Promation.IsClick) {
					mButton_Promation.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
				}
				if (mButton_Introduce.IsClick) {
					mButton_Introduce.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
				}
				for (int i = 0; i < mButton_Guide.length; i++) {
					if (mButton_Guide[i].IsClick) {
						mButton_Guide[i].onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
					}
				}
			}
		}
		return false;
	}

	/**
	 * Recomputes IsLock and IsMaxGrade for all three slots, then reloads data for the selected one
	 * and re-runs IsPromation.
	 */
	public void UpDataTroop() {
		
		for (int i = 0; i < PromationType.length; i++) {

			IsLock[i] = true;
			IsMaxGrade[i] = false;

			NowlevelData = FightData.PlayerSoldiersData[PromationType[i]]
					.getLevelData(FightData.PlayerSoldiersGrade[PromationType[i]]);

			if (GameData.CastleGrade >= NowlevelData.UpGradeCastleGrade) {
				IsLock[i] = false;
			}

			if (FightData.PlayerSoldiersGrade[PromationType[i]] >= FightData.PlayerSoldiersData[PromationType[i]].MaxGrade) {
				IsMaxGrade[i] = true;
			}
		}
		
		// The loop above leaves NowlevelData on slot 2, so it must be reloaded for the selected
		// slot before drawing or the upgrade check reads it.
		NowlevelData = FightData.PlayerSoldiersData[PromationType[troopchoose - 1]]
				.getLevelData(FightData.PlayerSoldiersGrade[PromationType[troopchoose - 1]]);
		
		// Next-grade data is fetched only below max grade, so grade + 1 is never looked up past
		// MaxGrade.
		if (IsMaxGrade[troopchoose - 1] == false) {
			NextTroopData = FightData.PlayerSoldiersData[PromationType[troopchoose - 1]]
					.getLevelData(FightData.PlayerSoldiersGrade[PromationType[troopchoose - 1]] + 1);
		}

		IsPromation();

	}

	/**
	 * Caches in the field read by the upgrade button whether the selected slot is unlocked and the
	 * player has the crystal, wood and gold its current level asks for. The castle grade is
	 * covered through IsLock.
	 */
	public boolean IsPromation() {

		if (IsLock[troopchoose - 1] == false &&
				GameData.IsEnoughCrystalmines(NowlevelData.UpGradeCrystal)
				&& GameData.IsEnoughWood(NowlevelData.UpGradeWood)
				&& GameData.IsEnoughGold(NowlevelData.UpGradeGold)) {
			IsPromation = true;
			return true;
		}
		IsPromation = false;
		return false;

	}

	/**
	 * Fills the prompt with the selected troop's name and description and switches state, so the
	 * next frame draws it and routes touches to it. Accepting returns the panel to STATE_Normal,
	 * and declining does nothing here.
	 */
	public void Into_Prompt_Introduce() {

		mAcceptPrompt.SetListenerPrompt(1, new ListenerAcceptPrompt() {

			@Override
			public void Accecpt_ok() {
				state = STATE_Normal;
			}

			@Override
			public void Accecpt_no() {

			}

		}, FightData.PlayerSoldiersData[PromationType[troopchoose - 1]].TroopName,
				FightData.PlayerSoldiersData[PromationType[troopchoose - 1]].TroopDescription);
		state = STATE_Prompt;

	}

}
