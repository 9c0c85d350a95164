/*
 * Shows a troop-recruiting panel for one building: the player picks one of three troop slots,
 * unlocked by building grade, sets a count from 1 to 10, and sees population, stats, resource
 * costs and build time scaled by that count. SetUIData hands in the building and drops ObjectState
 * to 0, so the next logicObject tick calls ResetData, which builds every sprite and button once
 * and on later opens only re-centers them on the eye. Buttons change troopchoose and ProductNUM,
 * UpDataProduction reloads the cost and level records, and IsPromation caches whether resources
 * suffice. The Product button then starts production, opens a bead-payment prompt or reports low
 * population. While a prompt is open, drawing, logic and touches go to the shared
 * DrawAcceptPrompt.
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
import com.cyvolia.Model.ProductionData;
import com.cyvolia.ProductionResources.ProductionMaterial;
import com.cyvolia.data.FightData;
import com.cyvolia.data.GameData;
import com.cyvolia.data.TextureBufferData;
import com.cyvolia.data.TextureData;
import com.cyvolia.data.TroopData;
import com.cyvolia.data.TroopLevelData;
import com.cyvolia.data.finalData;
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
 * ObjectState gates everything here: 0 means the panel must be rebuilt or re-centered on the next
 * logic tick and draws nothing, 1 means it is live and takes touches.
 */
public class DrawLighttemple extends RenderObject {
	/**
	 * Lazily created by getInstance and cleared by DestoryObject, so the next getInstance after a
	 * destroy builds a fresh panel that must be initialized again.
	 */
	private static DrawLighttemple mBuildUI;
	public static boolean IsClear = false;
	private Texture mTexture_Lighttemple;
	private Texture mTexture1;

	private DrawAcceptPrompt mAcceptPrompt;

	private DrawNumber Number;

	private Build mbuild;// 建筑

	// 所生产兵种类型
	private int[] ProductionType = new int[] { 73, 74, 75 };
	// 兵种
	private int[] TroopType = new int[] { 7, 8, 9 };

	// 眼睛坐标
	private float mDraw_x, mDraw_y, mDraw_z;

	// 操作状态
	public int state;
	// 普通状态
	public final int STATE_Normal = 0;
	// 提示状态
	public final int STATE_Prompt = 1;

	// 各兵种是否已按建筑等级解锁
	private boolean[] Product = new boolean[3];

	// 纹理显示
	private RenderTexture mRenderTexture_Back, mRenderTexture_Back2,
			mRenderTexture_Exit, mRenderTexture_Tittle,
			mRenderTexture_LargeGuide, mRenderTexture_ResGuide,
			mRenderTexture_Text, mRenderTexture_NumGuide, mRenderTexture_Colon,
			mRenderTexture_Right, mRenderTexture_Left, mRenderTexture_Product,
			mRenderTexture_target, mRenderTexTure_Priest,
			mRenderTexTure_Flamen, mRenderTexTure_Angle, mRenderTextureGrade,
			mRenderLock, mRenderTexture_Introduce;
	/**
	 * Backgrounds for the three troop slots; index i matches Product[i], mButton_Guide[i],
	 * ProductionType[i] and TroopType[i].
	 */
	private RenderTexture[] mRenderTexture_Guide;

	/**
	 * Texture-coordinate rectangles: each _0/_1 pair is the idle and pressed or selected look of
	 * one button, and mtarget_1 to mtarget_3 are the large portraits swapped into
	 * mRenderTexture_target when a slot is chosen.
	 */
	private FloatBuffer mIntroduce_0, mIntroduce_1, mExit_0, mExit_1, mLeft_0,
			mLeft_1, mProduct_0, mProduct_1, mtarget_1, mtarget_2, mtarget_3,
			mGuide_0, mGuide_1, mRight_0, mRight_1;

	/**
	 * Slot buttons get touch-down listeners, all the others touch-up listeners, as wired in
	 * InitializeObjectData.
	 */
	private PictureButton mButton_Exit, mButton_Product, mButton_Guide[],
			mButton_Right, mButton_Left, mButton_Introduce;

	/**
	 * Result of the last IsPromation call; Recurit reads it without rechecking, so it reflects
	 * resources as of the last slot change, count change or reset.
	 */
	private boolean isProduct;
	private ProductionData productionData;
	/**
	 * Both follow troopchoose and the troop's current grade; they stay null until the first
	 * UpDataProduction, and DrawObject and Recurit read trooplevelData.
	 */
	private TroopData troopData;
	private TroopLevelData trooplevelData;
	/**
	 * ProductNUM is the count to recruit, kept in 1..10 by the arrow buttons; troopchoose is the
	 * 1-based slot, so every array lookup subtracts one; showBeads is the bead price Recurit
	 * computes for the prompt text and its check.
	 */
	private int ProductNUM, troopchoose, showBeads;

	/**
	 * Starts in ObjectState 0 with touches off, so nothing is drawn or clicked until logicObject
	 * runs ResetData.
	 */
	public DrawLighttemple() {
		super();
		ObjectState = 0;
		SetSwitchTounch(false);
	};

	/**
	 * Must be called before the panel shows: it stores the building used for IDs and production
	 * and unlocks slot i only when i is below Build_Grade, so grade 2 unlocks slots 0 and 1 and
	 * locks slot 2, and grade 0 locks all three.
	 */
	public void SetUIData(Build build) {
		mbuild = build;
		for (int i = 0; i < Product.length; i++) {
			if (i < mbuild.Build_Grade) {
				Product[i] = true;
			} else {
				Product[i] = false;
			}
		}
		ObjectState = 0;
		SetSwitchTounch(false);
	}

	public static DrawLighttemple getInstance() {
		if (mBuildUI == null) {
			mBuildUI = new DrawLighttemple();
		}
		return mBuildUI;
	}

	/**
	 * Runs once per instance, from ResetData while mRenderTexture_Back is still null; it loads two
	 * textures, places every sprite, wires the buttons, loads production data for slot 1 and turns
	 * the panel on last.
	 */
	@Override
	public void InitializeObjectData(GL10 gl, float z) {

		// troopchoose starts at 1 here but ResetData does not restore it, so reopening keeps the
		// previous troop selection while its slot is still unlocked.
		IsClear = false;
		ProductNUM = 1;
		troopchoose = 1;
		mDraw_z = z;
		mDraw_x = GLViewBase.mEye_Centre_x;
		mDraw_y = GLViewBase.mEye_Centre_y;

		mTexture_Lighttemple = TextureData.Load_CommonUse_4(gl);
		mTexture1 = TextureData.Load_Effect_CommonUse_1(gl);
		// Each sprite centre is an offset from the eye centre taken above, so the panel appears
		// wherever the camera was when it opened.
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
				- 2, mDraw_y + 212, mDraw_z, 301, 54, 702, 400, 301, 54,
				mTexture_Lighttemple, 0, 0);

		mRenderTexture_LargeGuide = ManageRecoverPool.CreateRenderTexture(
				mDraw_x - 228, mDraw_y - 10, mDraw_z, 216, 332, 801, 684, 216,
				332, mTexture_Lighttemple, 0, 0);

		mRenderTexture_NumGuide = ManageRecoverPool.CreateRenderTexture(
				mDraw_x + 116, mDraw_y - 18, mDraw_z, 187, 43, 829, 621, 187,
				43, mTexture_Lighttemple, 0, 0);

		mRenderTexture_ResGuide = ManageRecoverPool.CreateRenderTexture(
				mDraw_x + 113, mDraw_y - 93, mDraw_z, 449, 115, 0, 667, 449,
				115, mTexture_Lighttemple, 0, 0);
		mRenderTexture_Text = ManageRecoverPool.CreateRenderTexture(mDraw_x
				- 291, mDraw_y - 102, mDraw_z, 88, 101, 492, 668, 88, 101,
				mTexture_Lighttemple, 0, 0);
		// The colon sprite is placed at the centre here; DrawObject passes explicit offsets each
		// time it draws it.
		mRenderTexture_Colon = ManageRecoverPool.CreateRenderTexture(mDraw_x,
				mDraw_y, mDraw_z, 14, 18, 641, 755, 20, 25, mTexture1, 3, 0);

		mRenderTexture_Guide = new RenderTexture[3];
		mRenderTexture_Guide[0] = ManageRecoverPool.CreateRenderTexture(mDraw_x
				- 36, mDraw_y + 86, mDraw_z, 129, 142, 130, 783, 129, 142,
				mTexture_Lighttemple, 0, 0);
		mRenderTexture_Guide[1] = ManageRecoverPool.CreateRenderTexture(mDraw_x
				+ 115, mDraw_y + 86, mDraw_z, 129, 142, 0, 783, 129, 142,
				mTexture_Lighttemple, 0, 0);
		mRenderTexture_Guide[2] = ManageRecoverPool.CreateRenderTexture(mDraw_x
				+ 267, mDraw_y + 86, mDraw_z, 129, 142, 0, 783, 129, 142,
				mTexture_Lighttemple, 0, 0);

		// The three troop icons share the centres of the three slot backgrounds and are drawn
		// after them, so they sit on top.
		mRenderTexTure_Priest = ManageRecoverPool.CreateRenderTexture(mDraw_x
				- 36, mDraw_y + 86, mDraw_z, 129, 129, 800, 0, 200, 200,
				mTexture_Lighttemple, 3, 0);
		mRenderTexTure_Flamen = ManageRecoverPool.CreateRenderTexture(mDraw_x
				+ 115, mDraw_y + 86, mDraw_z, 129, 129, 600, 0, 200, 200,
				mTexture_Lighttemple, 3, 0);
		mRenderTexTure_Angle = ManageRecoverPool.CreateRenderTexture(mDraw_x
				+ 267, mDraw_y + 86, mDraw_z, 129, 129, 400, 200, 200, 200,
				mTexture_Lighttemple, 3, 0);
		mRenderTexture_Right = ManageRecoverPool.CreateRenderTexture(mDraw_x
				+ 225, mDraw_y - 17, mDraw_z, 41, 60, 700, 621, 41, 60,
				mTexture_Lighttemple, 0, 0);

		mRenderTexture_Left = ManageRecoverPool.CreateRenderTexture(
				mDraw_x + 5, mDraw_y - 17, mDraw_z, 41, 60, 743, 621, 41, 60,
				mTexture_Lighttemple, 0, 0);

		mRenderTexture_Product = ManageRecoverPool.CreateRenderTexture(
				mDraw_x + 289, mDraw_y - 167, mDraw_z, 114, 43, 659, 519, 114,
				43, mTexture1, 0, 0);

		// Large portrait of the chosen troop; its starting rectangle equals mtarget_1, and the
		// slot buttons swap it with UpDataTex.
		mRenderTexture_target = ManageRecoverPool.CreateRenderTexture(mDraw_x
				- 229, mDraw_y + 54, mDraw_z, 197, 188, 800, 0, 200, 200,
				mTexture_Lighttemple, 3, 0);

		// mRenderLock and mRenderTextureGrade are single sprites reused at several spots per
		// frame; DrawObject moves them with SetCen_X and SetCen_Y before each draw.
		mRenderLock = ManageRecoverPool.CreateRenderTexture(mDraw_x, mDraw_y,
				mDraw_z, 65, 71, 946, 365, 65, 71, mTexture1, 3, 0);

		mRenderTextureGrade = ManageRecoverPool.CreateRenderTexture(mDraw_x,
				mDraw_y + 100, mDraw_z, 60, 61, 585, 670, 60, 61,
				mTexture_Lighttemple, 3, 0);

		mRenderTexture_Introduce = ManageRecoverPool.CreateRenderTexture(
				mDraw_x - 20, mDraw_y - 165, mDraw_z, 102, 38, 696, 730, 102,
				38, mTexture_Lighttemple, 0, 0);

		mIntroduce_0 = Utils.getRectFloatBuffer(696, 730, 102, 38,
				mTexture_Lighttemple);
		mIntroduce_1 = Utils.getRectFloatBuffer(695, 689, 102, 38,
				mTexture_Lighttemple);
		mExit_0 = Utils
				.getRectFloatBuffer(775, 0, 52, 51, mTexture1);
		mExit_1 = Utils.getRectFloatBuffer(832, 0, 52, 51, mTexture1);

		mRight_0 = Utils.getRectFloatBuffer(700, 621, 41, 60,
				mTexture_Lighttemple);
		mRight_1 = Utils.getRectFloatBuffer(657, 621, 41, 60,
				mTexture_Lighttemple);
		mLeft_0 = Utils.getRectFloatBuffer(743, 621, 41, 60, mTexture_Lighttemple);
		mLeft_1 = Utils.getRectFloatBuffer(786, 621, 41, 60, mTexture_Lighttemple);

		mProduct_0 = Utils.getRectFloatBuffer(659, 519, 114, 43, mTexture1);
		mProduct_1 = Utils.getRectFloatBuffer(659, 563, 114, 43, mTexture1);

		mtarget_1 = Utils.getRectFloatBuffer(800, 0, 200, 200,
				mTexture_Lighttemple);
		mtarget_2 = Utils.getRectFloatBuffer(600, 0, 200, 200,
				mTexture_Lighttemple);
		mtarget_3 = Utils.getRectFloatBuffer(400, 200, 200, 200,
				mTexture_Lighttemple);

		// mGuide_0 is the unselected slot look and mGuide_1 the selected one; slot 0 starts with
		// the mGuide_1 rectangle and the others with mGuide_0, matching troopchoose 1.
		mGuide_0 = Utils.getRectFloatBuffer(0, 783, 129, 142,
				mTexture_Lighttemple);
		mGuide_1 = Utils.getRectFloatBuffer(130, 783, 129, 142,
				mTexture_Lighttemple);

		// Shared prompt instance; SetListenerPrompt later decides whether it asks for bead payment
		// or shows the troop description.
		mAcceptPrompt = DrawAcceptPrompt.getInstance();
		// 画数字类
		Number = new DrawNumber();
		// One DrawNumber draws every figure on the panel; colour 1 is the normal style and colour
		// 2, added below, marks an amount the player cannot cover.
		Number.setNumber(1, 0);
		Number.SetNumberSpaceTrim(-3);
		Number.InitializeData(gl, mTexture1, mDraw_x, mDraw_y, mDraw_z, 484,
				783, 200, 25, 140, false);
		Number.AddSignColour(1, 641, 755, 20, 25);
		Number.AddNumberColour(2, 484, 815, 200, 25);
		Number.AddSignColour(2, 666, 755, 20, 25);
		Number.SetNumberColour(1);

		// 按钮建立
		mButton_Exit = new PictureButton(mRenderTexture_Exit, mExit_0, mExit_1,
				(byte) 0);
		mButton_Exit.setTouchUpListener(new ListenerTouchUp() {
			@Override
			public void OnTounchUp() {
				PlayScreen.ExitUI();
			}
		});
		mButton_Right = new PictureButton(mRenderTexture_Right, mRight_0,
				mRight_1, (byte) 0);
		mButton_Right.setTouchUpListener(new ListenerTouchUp() {
			@Override
			public void OnTounchUp() {
				ManagerAudio.PlaySound("button", 100);
				// Caps the count at 10; each change re-runs IsPromation because every cost is
				// multiplied by ProductNUM.
				if (ProductNUM < 10) {
					ProductNUM++;
					IsPromation();
				}

			}
		});
		mButton_Left = new PictureButton(mRenderTexture_Left, mLeft_0,
				mLeft_1, (byte) 0);
		mButton_Left.setTouchUpListener(new ListenerTouchUp() {
			@Override
			public void OnTounchUp() {
				ManagerAudio.PlaySound("button", 100);
				// Keeps the count at least 1, so costs and time never fall to zero.
				if (ProductNUM > 1) {
					ProductNUM--;
					IsPromation();
				}

			}
		});
		mButton_Introduce = new PictureButton(mRenderTexture_Introduce,
				mIntroduce_0, mIntroduce_1, (byte) 0);
		mButton_Introduce.setTouchUpListener(new ListenerTouchUp() {
			@Override
			public void OnTounchUp() {
				ManagerAudio.PlaySound("button", 100);
				Into_Prompt_Introduce();
			}
		});
		mButton_Product = new PictureButton(mRenderTexture_Product,
				mProduct_0, mProduct_1, (byte) 0);
		// Passes the current slot and count; Recurit then picks between the low-population dialog,
		// the bead prompt and real production.
		mButton_Product.setTouchUpListener(new ListenerTouchUp() {
			@Override
			public void OnTounchUp() {
				Recurit(troopchoose, ProductNUM);
			}

		});
		mButton_Guide = new PictureButton[3];
		mButton_Guide[0] = new PictureButton(mRenderTexture_Guide[0], mGuide_0,
				mGuide_1, (byte) 3);
		// Slot 0 needs no unlock check: it marks itself selected and the other two unselected,
		// switches the portrait and reloads costs.
		mButton_Guide[0].setTouchDownListener(new ListenerTouchDown() {
			@Override
			public void OnTounchDown() {
				ManagerAudio.PlaySound("button", 100);
				mButton_Guide[0].setStateSkin(mGuide_1);
				mButton_Guide[1].setStateSkin(mGuide_0);
				mButton_Guide[2].setStateSkin(mGuide_0);
				troopchoose = 1;
				mRenderTexture_target.UpDataTex(mtarget_1);
				UpDataProduction();
			}
		});
		mButton_Guide[1] = new PictureButton(mRenderTexture_Guide[1], mGuide_0,
				mGuide_1, (byte) 3);
		mButton_Guide[1].setTouchDownListener(new ListenerTouchDown() {
			@Override
			public void OnTounchDown() {
				// A locked slot leaves troopchoose, skins and portrait unchanged and only shows a
				// dialog asking for a higher building grade.
				if (Product[1]) {
					ManagerAudio.PlaySound("button", 100);
					mButton_Guide[0].setStateSkin(mGuide_0);
					mButton_Guide[1].setStateSkin(mGuide_1);
					mButton_Guide[2].setStateSkin(mGuide_0);
					troopchoose = 2;
					mRenderTexture_target.UpDataTex(mtarget_2);
					UpDataProduction();
				} else {
					ManagerAudio.PlaySound("warring", 100);
					ManagerClear.CreateDialogContent(
							2, "请升级建筑等级", null, null,
							null);
				}

			}
		});
		mButton_Guide[2] = new PictureButton(mRenderTexture_Guide[2], mGuide_0,
				mGuide_1, (byte) 3);
		mButton_Guide[2].setTouchDownListener(new ListenerTouchDown() {
			@Override
			public void OnTounchDown() {
				// Same as slot 1 but tests Product[2]; the locked path only shows the dialog.
				if (Product[2]) {
					mButton_Guide[0].setStateSkin(mGuide_0);
					mButton_Guide[1].setStateSkin(mGuide_0);
					mButton_Guide[2].setStateSkin(mGuide_1);
					troopchoose = 3;
					mRenderTexture_target.UpDataTex(mtarget_3);
					UpDataProduction();
				} else {
					ManagerClear.CreateDialogContent(
							2, "请升级建筑等级", null, null,
							null);
				}
			}
		});

		// Placeholder record that UpDataProduction replaces at once with the one for slot
		// troopchoose.
		productionData = new ProductionData();
		UpDataProduction();

		// Only now may DrawObject and TounchEvent run, since they read trooplevelData and the
		// buttons built above.
		ObjectState = 1;
		SetSwitchTounch(true);
	}

	/**
	 * Draws back to front: frame, title, buttons, stats of the chosen troop, slot icons with lock
	 * or grade badges, then costs and time, and the prompt last when one is open so it covers the
	 * rest.
	 */
	@Override
	public void DrawObject(GL10 gl) {
		switch (ObjectState) {
		case 1:

			// 纹理渲染
			mRenderTexture_Back.drawSelf(gl);
			mRenderTexture_Back2.drawSelf(gl);
			mRenderTexture_Tittle.drawSelf(gl);

			mRenderTexture_LargeGuide.drawSelf(gl);

			mButton_Exit.DrawButton(gl);
			mButton_Introduce.DrawButton(gl);

			mRenderTexture_NumGuide.drawSelf(gl);
			mRenderTexture_ResGuide.drawSelf(gl);
			mRenderTexture_Text.drawSelf(gl);

			mButton_Right.DrawButton(gl);
			mButton_Left.DrawButton(gl);

			mButton_Product.DrawButton(gl);
			mRenderTexture_target.drawSelf(gl);
			// 渲染兵力等级
			mRenderTextureGrade.SetCen_X(mDraw_x - 229 + 80);
			mRenderTextureGrade.SetCen_Y(mDraw_y + 54 - 80);
			mRenderTextureGrade.drawSelf(gl);

			// The same Number object is repositioned, refilled and recoloured for each figure;
			// colour and sign settings persist between calls, so figures drawn without
			// SetNumberColour reuse the last colour, as attack, defense and count reuse colour 1
			// from the HP figure.
			Number.SetDrawPoint(mDraw_x - 229 + 75, mDraw_y + 54 - 80);
			// Shows the grade of the chosen troop; TroopType maps slot troopchoose-1 to the index
			// into the FightData arrays.
			Number.setNumber(
					FightData.PlayerSoldiersGrade[TroopType[troopchoose - 1]], 0);
			Number.SetSignShowData(0);
			Number.SetNumberColour(1);
			Number.DrawObject(gl);

			for (int i = 0; i < mButton_Guide.length; i++) {
				mButton_Guide[i].DrawButton(gl);
			}

			mRenderTexTure_Priest.drawSelf(gl);
			mRenderTexTure_Flamen.drawSelf(gl);
			mRenderTexTure_Angle.drawSelf(gl);

			// 渲染建筑是否解锁
			for (int i = 0; i < Product.length; i++) {
				// Locked slots get the lock sprite at 10 + i*141 across; unlocked ones get a grade
				// badge and the troop's grade at different spacings, so slot 2 puts the lock at
				// x+292, or the badge at x+306 and its number at x+309.
				if (!Product[i]) {
					mRenderLock.SetCen_X(mDraw_x + 10 + i * 141);
					mRenderLock.SetCen_Y(mDraw_y + 80);
					mRenderLock.drawSelf(gl);
				} else {
					mRenderTextureGrade.SetCen_X(mDraw_x - 36 + i * 146 + 50);
					mRenderTextureGrade.SetCen_Y(mDraw_y + 130);
					mRenderTextureGrade.drawSelf(gl);
					// No colour is set in this loop, so these grade figures keep colour 1 from the
					// header grade drawn just before.
					Number.setNumber(FightData.PlayerSoldiersGrade[TroopType[i]],
							0);
					Number.SetDrawPoint(mDraw_x - 36 + i * 150 + 45,
							mDraw_y + 130);
					Number.DrawObject(gl);
				}
			}

			// 数字渲染
			if (GameData.IsEnoughPropulation(trooplevelData.Population
					* ProductNUM)) {
				// Needed population is per-unit population times ProductNUM, drawn in colour 2
				// when GameData reports the player cannot cover it.
				Number.setNumber(
						trooplevelData.Population * ProductNUM, 0);
				Number.SetDrawPoint(mDraw_x + -206, -62 + mDraw_y);
				Number.SetSignShowData(0);
				Number.SetNumberColour(1);
				Number.DrawObject(gl);
			} else {
				Number.setNumber(
						trooplevelData.Population * ProductNUM, 0);
				Number.SetDrawPoint(mDraw_x + -206, -62 + mDraw_y);
				Number.SetSignShowData(0);
				Number.SetNumberColour(2);
				Number.DrawObject(gl);
			}
			// HP, attack and defense come from the level record of the troop's current grade and
			// do not scale with the count.
			Number.setNumber(trooplevelData.BaseHP, 0);

			Number.SetDrawPoint(mDraw_x + -206, -90 + mDraw_y);
			Number.SetSignShowData(0);
			Number.SetNumberColour(1);
			Number.DrawObject(gl);

			Number.setNumber(trooplevelData.BaseAttack, 0);
			Number.SetDrawPoint(mDraw_x + -206, -118 + mDraw_y);
			Number.DrawObject(gl);

			Number.setNumber(trooplevelData.BaseDefense, 0);
			Number.SetDrawPoint(mDraw_x + -206, -142 + mDraw_y);
			Number.DrawObject(gl);

			Number.setNumber(
					ProductNUM, 0);
			Number.SetDrawPoint(mDraw_x + 112, -17 + mDraw_y);
			Number.DrawObject(gl);

			// Each resource cost is scaled by ProductNUM and tested with the same GameData check
			// IsPromation uses for that resource, choosing colour 1 or 2 every frame.
			if (GameData.IsEnoughGold(productionData.Consume_Gold
					* ProductNUM)) {

				Number.setNumber(
						productionData.Consume_Gold * ProductNUM, 0);
				Number.SetDrawPoint(mDraw_x, mDraw_y + -80);
				Number.SetSignShowData(0);
				Number.SetNumberColour(1);
				Number.DrawObject(gl);
			} else {
				Number.setNumber(
						productionData.Consume_Gold * ProductNUM, 0);
				Number.SetDrawPoint(mDraw_x, mDraw_y + -80);
				Number.SetSignShowData(0);
				Number.SetNumberColour(2);
				Number.DrawObject(gl);

			}

			if (GameData.IsEnoughCrystalmines(productionData.Consume_crystal
					* ProductNUM)) {

				Number.setNumber(productionData.Consume_crystal
						* ProductNUM, 0);
				Number.SetDrawPoint(mDraw_x - 20, mDraw_y + -128);
				Number.SetSignShowData(0);
				Number.SetNumberColour(1);
				Number.DrawObject(gl);
			} else {

				Number.setNumber(productionData.Consume_crystal
						* ProductNUM, 0);
				Number.SetDrawPoint(mDraw_x - 20, mDraw_y + -128);
				Number.SetSignShowData(0);
				Number.SetNumberColour(2);
				Number.DrawObject(gl);

			}
			// The packed total from TimeFormatCalculation is shown as three figures: divided by
			// 10000, by 100, and whole; a total of 13005 (1:30:05) passes 1, 130 and 13005. These
			// calls pass 1 as the second argument where the others pass 0.
			Number.setNumber(TimeFormatCalculation(
					productionData.Consume_Time) / 10000, 1);
			Number.SetDrawPoint(mDraw_x + 178, mDraw_y + -80);
			Number.SetSignShowData(0);
			Number.SetNumberColour(1);
			Number.DrawObject(gl);

			Number.setNumber(
					TimeFormatCalculation(productionData.Consume_Time) / 100, 1);
			Number.SetDrawPoint(mDraw_x + 228, mDraw_y + -80);
			Number.DrawObject(gl);

			Number.setNumber(TimeFormatCalculation(
					productionData.Consume_Time), 1);
			Number.SetDrawPoint(mDraw_x + 278, mDraw_y + -80);
			Number.DrawObject(gl);

			// The two colons fall between the time figures drawn at offsets 178, 228 and 278.
			mRenderTexture_Colon.drawSelf(gl, 210, -80);
			mRenderTexture_Colon.drawSelf(gl, 260, -80);

			if (GameData.IsEnoughWood(productionData.Consume_Wood
					* ProductNUM)) {
				Number.setNumber(productionData.Consume_Wood
						* ProductNUM, 0);
				Number.SetDrawPoint(mDraw_x + 120, mDraw_y + -128);
				Number.SetSignShowData(0);
				Number.SetNumberColour(1);
				Number.DrawObject(gl);
			} else {
				Number.setNumber(productionData.Consume_Wood
						* ProductNUM, 0);
				Number.SetDrawPoint(mDraw_x + 120, mDraw_y + -128);
				Number.SetSignShowData(0);
				Number.SetNumberColour(2);
				Number.DrawObject(gl);
			}

			if (GameData.IsEnoughFood(productionData.Consume_Food
					* ProductNUM)) {

				Number.setNumber(productionData.Consume_Food
						* ProductNUM, 0);

				Number.SetDrawPoint(mDraw_x + 260, mDraw_y + -128);
				Number.SetSignShowData(0);
				Number.SetNumberColour(1);
				Number.DrawObject(gl);
			} else {
				Number.setNumber(productionData.Consume_Food
						* ProductNUM, 0);
				Number.SetDrawPoint(mDraw_x + 260, mDraw_y + -128);
				Number.SetSignShowData(0);
				Number.SetNumberColour(2);
				Number.DrawObject(gl);

			}
			// 特定渲染状态
			switch (state) {
			case STATE_Normal:
				break;
			case STATE_Prompt:
				mAcceptPrompt.DrawObject(gl);
				break;
			}

			break;
		case 0:
			break;
		}
	}

	// 按生产数量累加时间，时分秒各占两位十进制数
	private int TimeFormatCalculation(int time) {
		// Adds time once per unit and carries by hand; with time 45 (0:00:45) and ProductNUM 2,
		// the first pass leaves 45, then seconds reach 90, the carry fires and 90 becomes 130,
		// read as 0:01:30.
		int sum = 0;
		for (int i = 0; i < ProductNUM; i++) {
			// Seconds and minutes are summed apart, since the packed add carries at 100, not 60.
			int seconds = sum % 100 + time % 100;
			// A seconds carry adds one to the minute field before the minute test; with time 3045
			// (0:30:45) twice, the second pass gives seconds 90 and minutes 61, so 6090 becomes
			// 6130 and then 10130, read as 1:01:30.
			int minutes = (sum / 100) % 100 + (time / 100) % 100 + (seconds >= 60 ? 1 : 0);
			sum += time;
			// The carries assume the seconds and minutes fields of time are each under 60; the
			// hour field has no cap and grows into higher digits.
			if (seconds >= 60) {
				sum -= 60;
				sum += 100;
			}
			if (minutes >= 60) {
				sum -= 6000;
				sum += 10000;
			}

		}

		return sum;
	}

	/**
	 * ObjectState 0 triggers ResetData at a fixed depth of -17 on the next tick; in state 1 only
	 * an open prompt needs per-frame logic.
	 */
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

	/**
	 * Only drops the static reference; nothing else is released here, and a later getInstance
	 * builds a new object.
	 */
	@Override
	public void DestoryObject(GL10 gl) {
		mBuildUI = null;

	}

	/**
	 * Returns true for a down that lands on a button, and for every event while a prompt is open;
	 * in normal state, ACTION_UP and other actions return false even when they fire a button.
	 */
	@Override
	public boolean TounchEvent(MotionEvent event) {
		boolean istounch = false;
		if (ObjectState == 1 && SwitchTounch) {
			switch (state) {
			case STATE_Prompt:
				// Every event goes to the prompt while it is open, and the panel reports it as
				// handled whatever the prompt returns.
				istounch = mAcceptPrompt.TounchEvent(event) ? true : true;
				break;
			default:
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					// The || chain stops at the first button that accepts the down, so at most one
					// of these five is pressed; the break then leaves the switch and the slot
					// buttons are not tested.
					if (mButton_Exit.onButtonDown(GLViewBase.mTounch_x,
							GLViewBase.mTounch_y)
							|| mButton_Right.onButtonDown(GLViewBase.mTounch_x,
									GLViewBase.mTounch_y)
							|| mButton_Left.onButtonDown(GLViewBase.mTounch_x,
									GLViewBase.mTounch_y)
							|| mButton_Product.onButtonDown(
									GLViewBase.mTounch_x, GLViewBase.mTounch_y)
							|| mButton_Introduce.onButtonDown(
									GLViewBase.mTounch_x, GLViewBase.mTounch_y)) {
						istounch = true;
						break;
					}
					for (int i = 0; i < mButton_Guide.length; i++) {
						if (mButton_Guide[i].onButtonDown(GLViewBase.mTounch_x,
								GLViewBase.mTounch_y)) {
							istounch = true;
							break;
						}
					}
				}
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (mButton_Exit.IsClick)
						mButton_Exit.onButtonUp(GLViewBase.mTounch_x,
								GLViewBase.mTounch_y);
					if (mButton_Right.IsClick)
						mButton_Right.onButtonUp(GLViewBase.mTounch_x,
								GLViewBase.mTounch_y);
					if (mButton_Left.IsClick)
						mButton_Left.onButtonUp(GLViewBase.mTounch_x,
								GLViewBase.mTounch_y);
					if (mButton_Product.IsClick)
						mButton_Product.onButtonUp(GLViewBase.mTounch_x,
								GLViewBase.mTounch_y);
					if (mButton_Introduce.IsClick)
						mButton_Introduce.onButtonUp(GLViewBase.mTounch_x,
								GLViewBase.mTounch_y);
					for (int i = 0; i < mButton_Guide.length; i++) {
						if (mButton_Guide[i].IsClick)
							mButton_Guide[i].onButtonUp(GLViewBase.mTounch_x,
									GLViewBase.mTounch_y);
					}
				}
				break;
			}
		}

		return istounch;
	}

	/**
	 * The first call builds everything through InitializeObjectData. Later calls only re-center
	 * the panel on the current eye position, reset the count and state, drop a troop selection the
	 * building has not unlocked, and reload the production and level data.
	 */
	public void ResetData(GL10 gl, float z) {
		// A null mRenderTexture_Back marks an instance that was never built.
		if (mRenderTexture_Back == null)
			InitializeObjectData(gl, z);
		else {
			IsClear = false;
			ProductNUM = 1;
			state = STATE_Normal;
			mDraw_z = z;
			mDraw_x = GLViewBase.mEye_Centre_x;
			mDraw_y = GLViewBase.mEye_Centre_y;
			// These offsets repeat those in InitializeObjectData; the two lists must stay in step
			// or the panel shifts after the first reopen.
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
			mRenderTexture_ResGuide.SetCen_Y(mDraw_y - 93);

			mRenderTexture_Text.SetCen_X(mDraw_x - 291);
			mRenderTexture_Text.SetCen_Y(mDraw_y - 102);

			mRenderTexture_NumGuide.SetCen_X(mDraw_x + 116);
			mRenderTexture_NumGuide.SetCen_Y(mDraw_y - 18);

			mRenderTexture_Colon.SetCen_X(mDraw_x);
			mRenderTexture_Colon.SetCen_Y(mDraw_y);

			mRenderTexture_Guide[0].SetCen_X(mDraw_x - 36);
			mRenderTexture_Guide[0].SetCen_Y(mDraw_y + 86);
			mRenderTexture_Guide[1].SetCen_X(mDraw_x + 115);
			mRenderTexture_Guide[1].SetCen_Y(mDraw_y + 86);
			mRenderTexture_Guide[2].SetCen_X(mDraw_x + 267);
			mRenderTexture_Guide[2].SetCen_Y(mDraw_y + 86);

			mRenderTexTure_Priest.SetCen_X(mDraw_x - 36);
			mRenderTexTure_Priest.SetCen_Y(mDraw_y + 86);

			mRenderTexTure_Flamen.SetCen_X(mDraw_x + 115);
			mRenderTexTure_Flamen.SetCen_Y(mDraw_y + 86);

			mRenderTexTure_Angle.SetCen_X(mDraw_x + 267);
			mRenderTexTure_Angle.SetCen_Y(mDraw_y + 86);

			mRenderTexture_Right.SetCen_X(mDraw_x + 225);
			mRenderTexture_Right.SetCen_Y(mDraw_y - 17);

			mRenderTexture_Left.SetCen_X(mDraw_x + 5);
			mRenderTexture_Left.SetCen_Y(mDraw_y - 17);

			mRenderTexture_Product.SetCen_X(mDraw_x + 289);
			mRenderTexture_Product.SetCen_Y(mDraw_y - 167);

			mRenderTexture_target.SetCen_X(mDraw_x - 229);
			mRenderTexture_target.SetCen_Y(mDraw_y + 54);

			mRenderTexture_Introduce.SetCen_X(mDraw_x - 20);
			mRenderTexture_Introduce.SetCen_Y(mDraw_y - 165);

			mAcceptPrompt.ReNewsDataInitializeObject();

			// SetUIData may have passed a building with fewer unlocked slots, so a selection that
			// is now locked falls back to slot 1 with matching skins and portrait.
			if (!Product[troopchoose - 1]) {
				troopchoose = 1;
				mButton_Guide[0].setStateSkin(mGuide_1);
				mButton_Guide[1].setStateSkin(mGuide_0);
				mButton_Guide[2].setStateSkin(mGuide_0);
				mRenderTexture_target.UpDataTex(mtarget_1);
			}
			// Runs even when the slot is unchanged, so costs, grade stats and isProduct pick up
			// any grade or resource change since the panel last closed.
			UpDataProduction();

			ObjectState = 1;
			SetSwitchTounch(true);
		}
	}

	/**
	 * Requires troopchoose in 1..3; it fetches the production record for the slot, the troop
	 * record, then the level record for the troop's current grade, and ends by refreshing
	 * isProduct against the new costs.
	 */
	public void UpDataProduction() {
		productionData = TextureBufferData
				.getProductionData(ProductionType[troopchoose - 1]);
		troopData = FightData.PlayerSoldiersData[TroopType[troopchoose - 1]];
		trooplevelData = troopData
				.getLevelData(FightData.PlayerSoldiersGrade[TroopType[troopchoose - 1]]);
		IsPromation();
	}

	/**
	 * data and recuritnum are the slot and count from the Product button; the population check
	 * uses ProductNUM, which equals recuritnum on that path.
	 */
	private void Recurit(int data, int recuritnum) {
		// Low population blocks recruiting outright, even though beads could cover the other
		// resources.
		if (!GameData
				.IsEnoughPropulation(trooplevelData.Population * ProductNUM)) {
			ManagerClear.CreateDialogContent(2, "人口不足",
					null, null, null);
		} else {
			// When IsPromation last found a shortfall, the bead price for the whole count is
			// computed and the payment prompt opened; sending is left to its OK listener.
			if (!isProduct) {
				ManagerAudio.PlaySound("button", 100);
				showBeads = getNeedBeads(
						TextureBufferData.getProductionData(ProductionType[data - 1]),
						recuritnum);
				Into_Prompt_Production();
			}
			else {
				// With enough resources, MsgData.TextType 0 queues production on the building
				// directly, 1 sends a make-soldier request in mode 1 and sets a touch control
				// through ManagerClear; for any value the panel then closes.
				if (MsgData.TextType == 0) {
					ProductionMaterial count = new ProductionMaterial();
					count.SetProductionData(mbuild, ProductionType[data - 1],
							recuritnum);
					mbuild.IntoBuild_Production(count);
				} else if (MsgData.TextType == 1) {
					ManageMessage.Send_MakeSoldier(1, mbuild.BuildID,
							ProductionType[troopchoose - 1], ProductNUM, TroopType[troopchoose - 1]);
					ManagerClear.SetTounchContrl(2,
							ManagerClear.TOUNCHCONTRL_TIME_0);
				}
				PlayScreen.ExitUI();
			}
		}
	}

	/**
	 * True only when population, crystal, wood, gold and food each cover per-unit cost times
	 * ProductNUM; the result is stored in the field for Recurit and also returned.
	 */
	public boolean IsPromation() {
		boolean isProduct = false;
		if (GameData
				.IsEnoughPropulation(trooplevelData.Population * ProductNUM)
				&& GameData.IsEnoughCrystalmines(productionData.Consume_crystal
						* ProductNUM)
				&& GameData
						.IsEnoughWood(productionData.Consume_Wood * ProductNUM)
				&& GameData
						.IsEnoughGold(productionData.Consume_Gold * ProductNUM)
				&& GameData
						.IsEnoughFood(productionData.Consume_Food * ProductNUM))
			isProduct = true;
		else
			isProduct = false;

		this.isProduct = isProduct;

		return this.isProduct;
	}

	/**
	 * Converts one unit's costs to beads with the four ParitiesValuse rates in the order gold,
	 * wood, crystal, food, multiplies by number, and rounds any fraction up, so a weighted total
	 * of 24.6 becomes 25 while 24.0 stays 24.
	 */
	public int getNeedBeads(ProductionData CountData, int number) {
		int needbaeds = 0;

		float beadNumber = (CountData.Consume_Gold * finalData.ParitiesValuse[0]
				+ CountData.Consume_Wood * finalData.ParitiesValuse[1]
				+ CountData.Consume_crystal * finalData.ParitiesValuse[2] + CountData.Consume_Food
				* finalData.ParitiesValuse[3])
				* number;

		// 有小数部分时向上取整
		if (beadNumber % 1 > 0) {
			beadNumber += 1;
		}
		needbaeds = (int) beadNumber;

		return needbaeds;
	}

	/**
	 * Needs showBeads set first, as Recurit does; mode 0 asks whether to pay showBeads beads
	 * instead of the missing resources.
	 */
	public void Into_Prompt_Production() {
		mAcceptPrompt.SetListenerPrompt(0,
				new ListenerAcceptPrompt() {
					@Override
					public void Accecpt_ok() {
						// Paying sends make-soldier mode 0 for the current slot and count and
						// closes the panel; with too few beads a dialog appears and state stays at
						// STATE_Prompt.
						if (GameData.IsEnoughBeads(showBeads)) {
							ManageMessage.Send_MakeSoldier(0, mbuild.BuildID,
									ProductionType[troopchoose - 1], ProductNUM, TroopType[troopchoose - 1]);
							ManagerClear.SetTounchContrl(2,
									ManagerClear.TOUNCHCONTRL_TIME_0);
							PlayScreen.ExitUI();
						} else {
							ManagerClear.CreateDialogContent(
									2, "魔晶数量不够,去商城购买", null,
									null, null);
						}
					}

					@Override
					public void Accecpt_no() {
						// Cancel only returns to normal state; nothing is sent.
						state = STATE_Normal;
					}
				}, "提示", "资源不够，是否直接花费" + (showBeads) + "个魔晶生产？");
		state = STATE_Prompt;
	}

	/**
	 * Mode 1 shows the chosen troop's name and description from troopData; only Accecpt_ok returns
	 * the panel to STATE_Normal, as the other listener is empty.
	 */
	public void Into_Prompt_Introduce() {
		mAcceptPrompt.SetListenerPrompt(
				1,
				new ListenerAcceptPrompt() {
					@Override
					public void Accecpt_ok() {
						state = STATE_Normal;
					}

					@Override
					public void Accecpt_no() {
					}
				}, troopData.TroopName, troopData.TroopDescription);
		state = STATE_Prompt;
	}
}
