/*
 * Runs a full-screen hero panel built from textured OpenGL ES quads placed around the camera
 * centre. The player picks a hero from a list and views its attributes, its equipment, or a
 * compose view. While ObjectState is 0, logicObject calls ResetData, which builds everything
 * through InitializeObjectData on first use and otherwise only moves the existing quads. Once
 * ObjectState is 1, DrawObject, logicObject and TounchEvent each branch on DisplayState. A tap on
 * a hero only records the index and sets UpDataHeroContrl, and the next logicObject pass applies
 * it through SetChooseHero.
 */
package com.cyvolia.view;

import android.view.MotionEvent;

import com.cyvolia.Build.Build;
import com.cyvolia.Manager.ManageRecoverPool;
import com.cyvolia.Manager.ManagerAudio;
import com.cyvolia.Model.DrawEquipCompose;
import com.cyvolia.Model.DrawEquipNews;
import com.cyvolia.Model.DrawRoleAttribute;
import com.cyvolia.Model.DrawRoleChooseNews;
import com.cyvolia.Model.PictureButton;
import com.cyvolia.data.FightData;
import com.cyvolia.data.LogData;
import com.cyvolia.data.TextureData;
import com.cyvolia.interfaces.ListenerTouchDown;
import com.cyvolia.interfaces.ListenerTouchUp;
import com.cyvolia.tool.GLViewBase;
import com.cyvolia.tool.RenderTexture;
import com.cyvolia.tool.Texture;
import com.cyvolia.tool.Utils;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * 英雄界面
 * @ClassName: DrawHero
 * @Description: 英雄界面,包括战斗数据,装备列表,刻印列表
 */
public class DrawHero extends RenderObject {

	// 本类单例
	public static DrawHero mBuildUI;

	public Build mbuild;

	public static boolean IsClear = false;

	// 中心坐标
	private float mDraw_x, mDraw_y, mDraw_z;

	// 显示的数据类型，1:属性，2：装备，3：刻印
	private final int STATE_ATTRIBUTE = 1;

	private final int STATE_EQUIPMENT = 2;

	private final int STATE_SYNTHETIZE = 3;

	/**
	 * Holds one of the three STATE_ constants. Draw, logic and touch all switch on it, and only
	 * the tab buttons' touch-down listeners change it after setup.
	 */
	private int DisplayState;

	// 渲染对象
	private RenderTexture mRenderTexture_Back;

	// 地板,标题
	private RenderTexture mRenderTexture_floor, mRenderTexture_title;

	// 退出按钮,分隔线
	private RenderTexture mRenderTexture_Exit, mRenderSecant;

	// 英雄刻印数据展示类
	private DrawEquipCompose mRoleEquipCompose;

	// 英雄列表
	private DrawRoleChooseNews[] mRoleChooseNews;

	// 上下翻页渲染对象
	private RenderTexture mRender_up, mRender_dowan;

	// 属性，装备，刻印选择渲染对象
	private RenderTexture mRenderTexture_ChooseButton1,
			mRenderTexture_ChooseButton2, mRenderTexture_ChooseButton3;

	// 英雄属性
	private DrawRoleAttribute mRoleAttribute;

	// 英雄装备
	private DrawEquipNews mRoleEquipNews;

	// 选择的英雄
	private int herochoose;

	/**
	 * Combined with ShowChooseHero to turn a list row into a hero index (Page * ShowChooseHero +
	 * row). With Page at 0, the index is just the row number.
	 */
	private int Page;

	/**
	 * Rows per page in the hero index formula. For example, page 1, row 2 gives hero 1 * 6 + 2 =
	 * 8.
	 */
	private final int ShowChooseHero = 6;

	// 纹理对象
	private Texture mTexture_H;

	// 状态按钮选择纹理
	private FloatBuffer mButton1_0, mButton2_0, mButton3_0, mButton1_1,
			mButton2_1, mButton3_1;

	// 关闭按钮纹理
	private FloatBuffer mExit_0, mExit_1;

	// 上下翻页按钮
	private FloatBuffer mButton_Up_0, mButton_Up_1, mButton_Dowan_0,
			mButton_Dowan_1;

	// 属性选项按钮
	private PictureButton mChooseButton1, mChooseButton2, mChooseButton3;

	// 关闭界面按钮
	private PictureButton mButton_Exit;

	// 上下翻页按钮
	private PictureButton mButton_Up, mButton_Dowan;

	// 选择的英雄是否改变
	public boolean UpDataHeroContrl;

	/**
	 * Touch stays off and ObjectState stays 0 until ResetData or InitializeObjectData has placed
	 * every quad. This keeps draw and touch away from fields that are still null.
	 */
	public DrawHero() {
		Page = 0;
		ObjectState = 0;
		SetSwitchTounch(false);
	}

	/**
	 * 单例
	 */
	public static DrawHero getInstance() {
		// Created on first call. DestoryObject sets the field back to null, so the next call after
		// a destroy builds a fresh panel.
		if (mBuildUI == null) {
			mBuildUI = new DrawHero();
		}
		return mBuildUI;
	}

	/**
	 * Resetting ObjectState to 0 makes the next logicObject pass call ResetData. On an already
	 * built panel, that only repositions the quads around the current camera centre.
	 */
	public void SetAltarData(Build building) {
		mbuild = building;
		ObjectState = 0;
	}

	/**
	 * mRenderTexture_Back being non-null is the test for "already built". In that case only
	 * positions are refreshed, using the same offsets InitializeObjectData used. For example, with
	 * the camera centre at (0, 0), the back quad goes to (0, -10) and the title to (13, 209).
	 */
	public void ResetData(GL10 gl, float z) {
		if (mRenderTexture_Back != null) {
			IsClear = false;
			mDraw_z = z;
			mDraw_x = GLViewBase.mEye_Centre_x;
			// The whole panel sits 10 units below the camera centre. Every other offset is taken
			// from this shifted point.
			mDraw_y = GLViewBase.mEye_Centre_y - 10;
			mRenderTexture_Back.SetCen_X(mDraw_x);
			mRenderTexture_Back.SetCen_Y(mDraw_y);

			mRenderTexture_floor.SetCen_X(mDraw_x - 1);
			mRenderTexture_floor.SetCen_Y(mDraw_y - 18);

			mRenderTexture_title.SetCen_X(mDraw_x + 13);
			mRenderTexture_title.SetCen_Y(mDraw_y + 219);

			mRenderTexture_Exit.SetCen_X(mDraw_x + 368);
			mRenderTexture_Exit.SetCen_Y(mDraw_y + 210);

			mRenderSecant.SetCen_X(mDraw_x - 120);
			mRenderSecant.SetCen_Y(mDraw_y - 25);

			mRenderTexture_ChooseButton1.SetCen_X(mDraw_x - 277);
			mRenderTexture_ChooseButton1.SetCen_Y(mDraw_y + 157);
			mRenderTexture_ChooseButton2.SetCen_X(mDraw_x - 277 + 173);
			mRenderTexture_ChooseButton2.SetCen_Y(mDraw_y + 157);
			mRenderTexture_ChooseButton3.SetCen_X(mDraw_x + 67);
			mRenderTexture_ChooseButton3.SetCen_Y(mDraw_y + 157);

			mRender_up.SetCen_X(mDraw_x - 120);
			mRender_up.SetCen_Y(mDraw_y + 110);

			mRender_dowan.SetCen_X(mDraw_x - 120);
			mRender_dowan.SetCen_Y(mDraw_y - 160);
			
			// Hero rows stack downward 50 units apart from y + 101. Row 0 lands at y + 101 and row
			// 3 at y - 49.
			for (int i = 0; i < mRoleChooseNews.length; i++) {
				mRoleChooseNews[i].ResetData(mDraw_x - 240, mDraw_y + 101 - i
						* 50);
			}

			mRoleAttribute.ResetData(mDraw_x + 113, mDraw_y - 24);
			mRoleEquipNews.ResetData(mDraw_x, mDraw_y);
			mRoleEquipCompose.ReNewsData(mDraw_x, mDraw_y);
			// Both branches place the guide's shadow button at the same fixed spot when the guide
			// is at step 18.
			if (DrawGuide.getInstance().GuideState == 18){
				DrawGuide.getInstance().setShadowButton(295, -204);
			}
			// Switching to 1 lets DrawObject, logicObject and TounchEvent work on the repositioned
			// objects.
			ObjectState = 1;
			SetSwitchTounch(true);
		} else {
			// InitializeObjectData sets ObjectState to 1 and turns touch on by itself, so this
			// branch needs no extra state change.
			InitializeObjectData(gl, z);
			if (DrawGuide.getInstance().GuideState == 18){
				DrawGuide.getInstance().setShadowButton(295, -204);
			}
		}
	}

	@Override
	public void InitializeObjectData(GL10 gl, float z) {
		// Guarded by ObjectState, so a call after the panel is ready does nothing. Selection, page
		// and tab are reset here, but not on the repositioning path.
		if (ObjectState == 0) {

			UpDataHeroContrl = false;
			Page = 0;
			herochoose = 0;
			DisplayState = STATE_ATTRIBUTE;
			IsClear = false;
			mDraw_z = z;
			mDraw_x = GLViewBase.mEye_Centre_x;
			mDraw_y = GLViewBase.mEye_Centre_y - 10;

			mTexture_H = Texture.CreateTexture("ui/ui_heron.png", gl);

			// Each quad gets a position on the shared depth mDraw_z, a size and a rectangle inside
			// its texture. For the tab quads, these rectangles match the unselected skins built
			// further down.
			mRenderTexture_Back = ManageRecoverPool.CreateRenderTexture(mDraw_x, mDraw_y, mDraw_z, 772f, 433f, 0f,
					0f, 772f, 433f, TextureData.Load_Effect_CommonUse_1(gl), 0,
					0);
			mRenderTexture_floor = ManageRecoverPool.CreateRenderTexture(mDraw_x - 1, mDraw_y - 18, mDraw_z,
					690f, 306f, 0f, 702f, 345f, 153f,
					TextureData.Load_Effect_CommonUse_1(gl), 0, 0);
			mRenderTexture_title = ManageRecoverPool.CreateRenderTexture(mDraw_x + 13, mDraw_y + 219, mDraw_z,
					335f, 60f, 320f, 161f, 335f, 60f, mTexture_H, 3, 0);
			mRenderTexture_Exit = ManageRecoverPool.CreateRenderTexture(mDraw_x + 368, mDraw_y + 210, mDraw_z,
					52f, 51f, 775f, 0f, 52f, 51f,
					TextureData.Load_Effect_CommonUse_1(gl), 0, 0);
			mRenderSecant = ManageRecoverPool.CreateRenderTexture(mDraw_x - 120, mDraw_y - 25, mDraw_z,
					4f, 296f, 664f, 151f, 4f, 296f, mTexture_H, 0, 0);
			mRenderTexture_ChooseButton1 = ManageRecoverPool.CreateRenderTexture(mDraw_x - 277, mDraw_y + 157, mDraw_z,
					114f, 42f, 0f, 0f, 114f, 42f, mTexture_H, 3, 0);
			mRenderTexture_ChooseButton2 = ManageRecoverPool.CreateRenderTexture(mDraw_x - 277 + 173, mDraw_y + 157, mDraw_z,
					114f, 42f, 0f, 45f, 114f, 42f, mTexture_H, 3, 0);
			mRenderTexture_ChooseButton3 = ManageRecoverPool.CreateRenderTexture(mDraw_x + 67, mDraw_y + 157, mDraw_z,
					114f, 42f, 0f, 90f, 114f, 42f, mTexture_H, 3, 0);

			mRender_up = ManageRecoverPool.CreateRenderTexture(mDraw_x - 120, mDraw_y + 110, mDraw_z,
					50f, 30f, 440f, 437f, 69f, 40f,
					TextureData.Load_Effect_CommonUse_1(gl), 0, 0);
			mRender_dowan = ManageRecoverPool.CreateRenderTexture(mDraw_x - 120, mDraw_y - 160, mDraw_z,
					50f, 30f, 587f, 438f, 69f, 40f,
					TextureData.Load_Effect_CommonUse_1(gl), 0, 0);

			// One list row per entry in FightData.GameHero. Each row's grade is looked up in
			// PlayerSoldiersGrade using the hero id, not the row index.
			mRoleChooseNews = new DrawRoleChooseNews[FightData.GameHero.length];

			for (int i = 0; i < mRoleChooseNews.length; i++) {
				mRoleChooseNews[i] = new DrawRoleChooseNews();
				mRoleChooseNews[i].SetRoleData(FightData.GameHero[i],
						FightData.PlayerSoldiersGrade[FightData.GameHero[i]],
						mDraw_x - 240, mDraw_y + 101 - i * 50, mDraw_z);
				mRoleChooseNews[i].InitializeObjectData(gl);
				// Every row starts unhighlighted. SetChooseHero below then highlights the current
				// selection.
				mRoleChooseNews[i].setClickType(false);
			}

			// On a fresh instance mRoleAttribute is still null here, so this call only sets the
			// row highlight and skips the data reload.
			SetChooseHero(herochoose);

			// The attribute and equipment panels are bound to the selected row's hero type, and
			// the attribute panel also to its grade. This is the same data SetChooseHero later
			// compares against.
			mRoleAttribute = new DrawRoleAttribute();
			mRoleAttribute.SetRoleData(
					mRoleChooseNews[herochoose].getRoleType(),
					mRoleChooseNews[herochoose].getRoleGrade(), mDraw_x + 113,
					mDraw_y - 24, mDraw_z);
			mRoleAttribute.InitializeObjectData(gl);

			mRoleEquipNews = new DrawEquipNews();
			mRoleEquipNews.SetIntroduceData(
					mRoleChooseNews[herochoose].getRoleType(), mDraw_x, mDraw_y,
					mDraw_z);
			mRoleEquipNews.InitializeObjectData(gl);

			mRoleEquipCompose = new DrawEquipCompose();
			mRoleEquipCompose.SetData(mDraw_x, mDraw_y, mDraw_z);
			mRoleEquipCompose.InitializeObjectData(gl);

			// Each tab has a _0 skin and a _1 skin, the _1 region lying 116 units to the right of
			// the _0 one in the atlas. The tab listeners give _1 to the active tab and _0 to the
			// others.
			mButton1_0 = Utils.getRectFloatBuffer(0, 0, 114, 42, mTexture_H);
			mButton1_1 = Utils
					.getRectFloatBuffer(116, 0, 114, 42, mTexture_H);
			mButton2_0 = Utils
					.getRectFloatBuffer(0, 45, 114, 42, mTexture_H);
			mButton2_1 = Utils.getRectFloatBuffer(116, 45, 114, 42,
					mTexture_H);
			mButton3_0 = Utils.getRectFloatBuffer(0, 90, 114, 42, mTexture_H);
			mButton3_1 = Utils.getRectFloatBuffer(116, 90, 114, 42,
					mTexture_H);

			// Two skins for the close button, taken from adjacent regions of the shared common
			// texture.
			mExit_0 = Utils.getRectFloatBuffer(775, 0, 52, 51,
					TextureData
							.Load_Effect_CommonUse_1(gl));
			mExit_1 = Utils
					.getRectFloatBuffer(832, 0, 52, 51,
							TextureData
									.Load_Effect_CommonUse_1(gl));

			mButton_Up_0 = Utils
					.getRectFloatBuffer(440, 437, 69, 40,
							TextureData
									.Load_Effect_CommonUse_1(gl));
			mButton_Up_1 = Utils
					.getRectFloatBuffer(513, 438, 69, 40,
							TextureData
									.Load_Effect_CommonUse_1(gl));
			mButton_Dowan_0 = Utils
					.getRectFloatBuffer(587, 438, 69, 40,
							TextureData
									.Load_Effect_CommonUse_1(gl));
			mButton_Dowan_1 = Utils
					.getRectFloatBuffer(664, 440, 69, 40,
							TextureData
									.Load_Effect_CommonUse_1(gl));

			mButton_Up = new PictureButton(mRender_up, mButton_Up_0,
					mButton_Up_1, (byte) 0);
			mButton_Up.setTouchUpListener(new ListenerTouchUp() {

				@Override
				public void OnTounchUp() {
				}
			});

			mButton_Dowan = new PictureButton(mRender_dowan, mButton_Dowan_0,
					mButton_Dowan_1, (byte) 0);
			mButton_Dowan.setTouchUpListener(new ListenerTouchUp() {

				@Override
				public void OnTounchUp() {
				}
			});

			mButton_Exit = new PictureButton(mRenderTexture_Exit, mExit_0,
					mExit_1, (byte) 0);
			// The close button acts on release: its touch-up listener asks PlayScreen to leave
			// this UI.
			mButton_Exit.setTouchUpListener(new ListenerTouchUp() {

				@Override
				public void OnTounchUp() {
					PlayScreen.ExitUI();
				}
			});

			mChooseButton1 = new PictureButton(
					mRenderTexture_ChooseButton1, mButton1_0,
					mButton1_1, (byte) 3);
			// Tabs act on touch-down. Each listener plays the click sound, gives exactly one tab
			// its _1 skin, and switches DisplayState.
			mChooseButton1.setTouchDownListener(new ListenerTouchDown() {

				@Override
				public void OnTounchDown() {
					ManagerAudio.PlaySound("button", 100);
					mChooseButton1.setStateSkin(mButton1_1);
					mChooseButton2.setStateSkin(mButton2_0);
					mChooseButton3.setStateSkin(mButton3_0);
					DisplayState = STATE_ATTRIBUTE;
				}
			});
			mChooseButton2 = new PictureButton(
					mRenderTexture_ChooseButton2, mButton2_0,
					mButton2_1, (byte) 3);
			mChooseButton2.setTouchDownListener(new ListenerTouchDown() {

				@Override
				public void OnTounchDown() {
					ManagerAudio.PlaySound("button", 100);
					mChooseButton1.setStateSkin(mButton1_0);
					mChooseButton2.setStateSkin(mButton2_1);
					mChooseButton3.setStateSkin(mButton3_0);
					// The equipment counts are refreshed each time this tab is opened, before it
					// is drawn.
					mRoleEquipNews.EquipNumberUpData();
					DisplayState = STATE_EQUIPMENT;
				}
			});
			mChooseButton3 = new PictureButton(
					mRenderTexture_ChooseButton3, mButton3_0,
					mButton3_1, (byte) 3);
			mChooseButton3.setTouchDownListener(new ListenerTouchDown() {

				@Override
				public void OnTounchDown() {
					ManagerAudio.PlaySound("button", 100);
					mChooseButton1.setStateSkin(mButton1_0);
					mChooseButton2.setStateSkin(mButton2_0);
					mChooseButton3.setStateSkin(mButton3_1);
					DisplayState = STATE_SYNTHETIZE;
				}
			});

			// The starting skins match the starting STATE_ATTRIBUTE, so the attribute tab shows as
			// selected.
			mChooseButton1.setStateSkin(mButton1_1);
			mChooseButton2.setStateSkin(mButton2_0);
			mChooseButton3.setStateSkin(mButton3_0);

			DisplayState = STATE_ATTRIBUTE;

			// Set only after every field above is created, because draw, logic and touch all check
			// ObjectState before using them.
			ObjectState = 1;
			SetSwitchTounch(true);
		}
	}

	@Override
	public void DrawObject(GL10 gl) {
		// Background, title and floor are drawn first, then the tab and close buttons, then the
		// active tab's content. The attribute and equipment tabs share the hero list, separator
		// and page buttons; the compose view replaces all of them.
		if (ObjectState == 1) {

			mRenderTexture_Back.drawSelf(gl);
			mRenderTexture_title.drawSelf(gl);
			mRenderTexture_floor.drawSelf(gl);

			mChooseButton1.DrawButton(gl);
			mChooseButton2.DrawButton(gl);
			mChooseButton3.DrawButton(gl);
			mButton_Exit.DrawButton(gl);

			switch (DisplayState) {
			case STATE_ATTRIBUTE:
				for (int i = 0; i < mRoleChooseNews.length; i++) {
					mRoleChooseNews[i].Draw(gl);
				}
				mRenderSecant.drawSelf(gl);
				mButton_Up.DrawButton(gl);
				mButton_Dowan.DrawButton(gl);
				mRoleAttribute.Draw(gl);
				break;
			case STATE_EQUIPMENT:
				for (int i = 0; i < mRoleChooseNews.length; i++) {
					mRoleChooseNews[i].Draw(gl);
				}
				mRenderSecant.drawSelf(gl);
				mButton_Up.DrawButton(gl);
				mButton_Dowan.DrawButton(gl);
				mRoleEquipNews.Draw(gl);
				break;
			case STATE_SYNTHETIZE:
				mRoleEquipCompose.Draw(gl);
				break;
			}
		}
	}

	@Override
	public void logicObject(GL10 gl) {
		// In state 0 the panel is (re)placed at depth -17. Sub-panel logic only runs once
		// ObjectState is 1.
		switch (ObjectState) {
		case 0:
			ResetData(gl, -17);
			break;
		case 1:
			// Applies a hero tap recorded by TounchEvent, then clears the flag so SetChooseHero
			// runs once per tap.
			if (UpDataHeroContrl) {
				SetChooseHero(herochoose);
				UpDataHeroContrl = false;
			}

			switch (DisplayState) {
			case STATE_ATTRIBUTE:
				mRoleAttribute.Logic(gl);
				for (int i = 0; i < mRoleChooseNews.length; i++) {
					mRoleChooseNews[i].Logic(gl);
				}
				break;
			case STATE_EQUIPMENT:
				mRoleEquipNews.Logic(gl);
				for (int i = 0; i < mRoleChooseNews.length; i++) {
					mRoleChooseNews[i].Logic(gl);
				}
				break;
			case STATE_SYNTHETIZE:
				mRoleEquipCompose.Logic(gl);
				break;
			}

			break;
		}
	}

	@Override
	public void DestoryObject(GL10 gl) {
		// The null checks cover a destroy that happens before InitializeObjectData has created the
		// sub-panels.
		if (mRoleAttribute != null)
			mRoleAttribute.Destory(gl);
		if (mRoleEquipNews != null)
			mRoleEquipNews.DestoryObject(gl);
		if (mRoleEquipCompose != null)
			mRoleEquipCompose.DestoryObject(gl);

		LogData.PrintLog("销毁英雄界面", 0);
		mBuildUI = null;
	}

	@Override
	public boolean TounchEvent(MotionEvent e) {
		// Touches go first to the active sub-panel, then to the hero rows (attribute and equipment
		// tabs only), then to the close and tab buttons. The first handler that returns true
		// consumes the event.
		if (ObjectState == 1 && SwitchTounch) {

			switch (DisplayState) {
			case STATE_ATTRIBUTE:
				if (mRoleAttribute.TounchEvent(e))
					return true;
				for (int i = 0; i < mRoleChooseNews.length; i++) {
					if (mRoleChooseNews[i].TounchEvent(e)) {
						// The row index maps to a hero index. On page 0, tapping row 2 selects
						// hero 2.
						herochoose = Page * ShowChooseHero + i;
						UpDataHeroContrl = true;
						// 按钮声音
						ManagerAudio.PlaySound("button", 100);
						return true;
					}
				}
				break;
			case STATE_EQUIPMENT:
				if (mRoleEquipNews.TounchEvent(e))
					return true;
				for (int i = 0; i < mRoleChooseNews.length; i++) {
					if (mRoleChooseNews[i].TounchEvent(e)) {
						herochoose = Page * ShowChooseHero + i;
						UpDataHeroContrl = true;
						// 按钮声音
						ManagerAudio.PlaySound("button", 100);
						return true;
					}
				}
				break;
			case STATE_SYNTHETIZE:
				if (mRoleEquipCompose.TounchEvent(e))
					return true;
				break;
			}
			// Button hit tests use GLViewBase's stored touch coordinates rather than values read
			// from e. A touch-down on any button is consumed.
			if (e.getAction() == MotionEvent.ACTION_DOWN) {
				if (mButton_Exit.onButtonDown(GLViewBase.mTounch_x,
						GLViewBase.mTounch_y))
					return true;
				if (mChooseButton1.onButtonDown(GLViewBase.mTounch_x,
						GLViewBase.mTounch_y))
					return true;
				if (mChooseButton2.onButtonDown(GLViewBase.mTounch_x,
						GLViewBase.mTounch_y))
					return true;
				if (mChooseButton3.onButtonDown(GLViewBase.mTounch_x,
						GLViewBase.mTounch_y))
					return true;
			} else if (e.getAction() == MotionEvent.ACTION_UP) {
				// On release, only buttons whose IsClick flag is set receive onButtonUp. A release
				// in this branch still returns false.
				if (mButton_Exit.IsClick)
					mButton_Exit.onButtonUp(GLViewBase.mTounch_x,
							GLViewBase.mTounch_y);

				if (mChooseButton1.IsClick)
					mChooseButton1.onButtonUp(GLViewBase.mTounch_x,
							GLViewBase.mTounch_y);

				if (mChooseButton2.IsClick)
					mChooseButton2.onButtonUp(GLViewBase.mTounch_x,
							GLViewBase.mTounch_y);

				if (mChooseButton3.IsClick)
					mChooseButton3.onButtonUp(GLViewBase.mTounch_x,
							GLViewBase.mTounch_y);
			}

			return false;
		}
		return false;
	}

	/**
	 * （设置选择的英雄，通过点击英雄设置）
	 */
	public void SetChooseHero(int herochoose) {

		// The highlight uses the parameter, while the reload below reads the field
		// DrawHero.this.herochoose. Both shown callers pass the field, so the two agree.
		for (int i = 0; i < mRoleChooseNews.length; i++) {
			if (i != herochoose) {
				mRoleChooseNews[i].setClickType(false);
			} else {
				mRoleChooseNews[i].setClickType(true);
			}
		}
		
		// The panels are rebuilt only when the chosen hero's type or grade differs from what the
		// attribute panel shows. Tapping the hero already displayed changes only the highlight.
		if (mRoleAttribute != null 
				&& (mRoleAttribute.RoleType != mRoleChooseNews[herochoose].getRoleType() 
				|| mRoleAttribute.RoleGrade != mRoleChooseNews[herochoose].getRoleGrade()) ) {
			// There is no gl parameter here, so the attribute panel is rebuilt with the GL handle
			// kept in GLViewBase.gl.
			mRoleAttribute.SetRoleData(
					mRoleChooseNews[DrawHero.this.herochoose].getRoleType(),
					mRoleChooseNews[DrawHero.this.herochoose].getRoleGrade(), mDraw_x + 113,
					mDraw_y - 24, mDraw_z);
			if (mRoleAttribute != null)
				mRoleAttribute.ReNewsDataInitializeObject(GLViewBase.gl);
			else {
				mRoleAttribute.InitializeObjectData(GLViewBase.gl);
			}
			
			// The equipment panel is re-pointed at the new hero type and then refreshed through
			// ReNewsData.
			mRoleEquipNews.SetIntroduceData(
					mRoleChooseNews[DrawHero.this.herochoose].getRoleType(), mDraw_x, mDraw_y,
					mDraw_z);
			
			if (mRoleEquipNews != null)
				mRoleEquipNews.ReNewsData();
			else {
				mRoleEquipNews.InitializeObjectData(GLViewBase.gl);
			}
		}
	}
}
