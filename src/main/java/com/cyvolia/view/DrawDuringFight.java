/*
 * Runs the battle-screen HUD as one shared instance: it builds its textures on the first logic
 * tick, then each tick updates the base defence bars, the chosen hero's MP bar and which skill
 * buttons are ready. It also draws all of this. Touches are handled in pairs: a press records
 * which hero, skill or prop was hit, and the release commits it. A committed action switches
 * heroes, casts a skill at a map cell or fires a prop listener. With MsgData.TextType 1, casts,
 * prop use and step requests are sent through ManageMessage instead of being applied locally.
 * State is shared with other code through BattlefieldData statics and the public static flags
 * IsRefresh and IsBattlefieldOver.
 */
package com.cyvolia.view;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.cyvolia.Effect.Animation;
import com.cyvolia.GoodsEquipment.Prop;
import com.cyvolia.Manager.ManageRecoverPool;
import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.Message.ManageMessage;
import com.cyvolia.Message.MsgData;
import com.cyvolia.Model.DrawRoleNews;
import com.cyvolia.Model.DrawText;
import com.cyvolia.Model.PictureButton;
import com.cyvolia.Skill.ManageSkill;
import com.cyvolia.Skill.SkillXMLData;
import com.cyvolia.Troop.ManagerTroop;
import com.cyvolia.Troop.Troop;
import com.cyvolia.Troop.TroopLogic;
import com.cyvolia.data.BattlefieldData;
import com.cyvolia.data.GameData;
import com.cyvolia.data.PlayerData;
import com.cyvolia.data.TextureBufferData;
import com.cyvolia.data.finalData;
import com.cyvolia.interfaces.ListenerTouchUp;
import com.cyvolia.tool.GLViewBase;
import com.cyvolia.tool.RenderTexture;
import com.cyvolia.tool.Texture;
import com.cyvolia.tool.Utils;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * ObjectState 0 means the textures are not built yet; InitializeObjectData sets it to 1, and only
 * then do DrawObject and TounchEvent act.
 */
public class DrawDuringFight extends RenderObject
{
	public static boolean IsClear = false;
	/**
	 * Milliseconds logicObject waits, once the refresh timer is armed, before sending a battle
	 * step request.
	 */
	public final int TimeGap = 2000;
	/**
	 * Cleared in DestoryObject, so the next getInstance builds a fresh instance that starts again
	 * at ObjectState 0.
	 */
	private static DrawDuringFight mBuildUI;
	private RenderTexture mRenderTexture_Back, mRenderTexture_Exit,
			mRenderTexturePropFrame;
	private RenderTexture[] mRenderTexture_Skill;
	private RenderTexture mRender_SkillMP, mRender_SkillRenewBack,
			mRenderSkillPrompt, mRenderture_Avarta1, mRenderture_Avarta2,
			mRenderture_PlayerHP, mRenderture_EnemyHP, mRenderture_Icon1,
			mRenderture_Icon2, mRenderTexture_Scope;
	private PictureButton mButton_Exit;
	private PictureButton[] mButton_Props;
	private Animation mSkillRelease;
	private FloatBuffer mExit_0, mExit_1;
	private DrawRoleNews[] mDrawRoleNews;
	private DrawRoleNews[] mDrawEnemyRoleNews;
	private RenderTexture[] mRenderTexture_Props;
	private Texture mTexture_DuringF;
	private Troop[] PlayerHero;
	private Troop ChooseHero;
	/**
	 * One entry per skill button, true when the chosen hero has enough MP to cast it; UpdataHP
	 * recomputes these every tick, and they also decide where the release animation shows.
	 */
	private boolean[] SkillReleaseState = { true, true, true };
	/**
	 * True when a prop slot is empty or used, so its button is neither drawn nor hit-tested.
	 */
	private boolean[] PropUseState;
	private float mDraw_x, mDraw_y, mDraw_z;
	/**
	 * ChoosePoint indexes PlayerHero and mDrawRoleNews for the selected hero; ChooseSkillP is the
	 * button index of the last cast; ChooseProp is the pressed prop slot, or -1 when none is
	 * pressed.
	 */
	private int HeroNumber, EnemyHeroN, SkillNumber, PropNumber, ChoosePoint,
			ChooseSkillP, ChooseProp = -1;
	public int Scope_x, Scope_y;
	public float DrawScope_x, DrawScope_y;

	int[] chooseprop = { 2, 4, 6 };
	/**
	 * SkillMPUnit is the full MP bar width in pixels, the same 231 as the source width of
	 * mRender_SkillMP.
	 */
	private float SKillMP, SkillMPUnit = 231.0f;

	private int PlayerHP, EnemyHP;
	/**
	 * Pixels per defence point: the 136-pixel bar divided by the starting defence.
	 */
	private float PlayUnit, EnemyUnit;
	private int PlayDefence, EnemyDefence;

	/**
	 * Time in milliseconds; 0 means the refresh timer is not armed yet.
	 */
	public long TimeContrl;
	/**
	 * True while a skill that needs a target point is held, so the scope marker and prompt are
	 * drawn and follow the finger.
	 */
	public boolean IsChooseScope;

	public DrawText PlayerName;

	private Prop useGoods;
	private SkillXMLData ReleasePropSkill;

	public static boolean IsBattlefieldOver;
	public static boolean IsRefresh;

	/**
	 * Map cell {x, y} from getCellPoint1 for the last targeted cast.
	 */
	int[] ScopeValuse;

	// 按下时选中的英雄和技能下标，-1 表示未选中
	int herobutton = -1;
	int Skillbutton = -1;

	/**
	 * Creates the instance on the first call and returns that same one until DestoryObject clears
	 * it.
	 */
	public static DrawDuringFight getInstance()
	{
		if (mBuildUI == null)
		{
			mBuildUI = new DrawDuringFight();
		}
		return mBuildUI;
	}

	/**
	 * Arrays are sized for two heroes and three skill and prop slots; ObjectState 0 and touch off
	 * mean the UI is built on the first logic tick, before any touch is handled.
	 */
	public DrawDuringFight()
	{
		PlayerHero = new Troop[2];
		mDrawRoleNews = new DrawRoleNews[2];
		mDrawEnemyRoleNews = new DrawRoleNews[2];
		mRenderTexture_Skill = new RenderTexture[3];
		mRenderTexture_Props = new RenderTexture[3];
		mButton_Props = new PictureButton[3];
		PropUseState = new boolean[3];
		ObjectState = 0;
		SetSwitchTounch(false);
	}

	/**
	 * Resets the per-battle flags and selects the first player hero. InitializeObjectData reads
	 * the HeroNumber and ChooseHero set here, so this must run first. A null prop slot is marked
	 * used so it stays hidden; each filled slot adds one to PropNumber.
	 */
	public void SetDuringFightData()
	{
		IsChooseScope = false;
		SKillMP = 0;
		IsRefresh = true;
		IsBattlefieldOver = false;
		BattlefieldData.IsClientFightOver = false;
		BattlefieldData.IsReceiveFightOver = false;
		IsClear = false;
		TimeContrl = 0;
		getHeroData();
		ChooseHero = PlayerHero[0];
		ChoosePoint = 0;

		for (int i = 0; i < BattlefieldData.BattleProp.length; i++)
		{
			if (BattlefieldData.BattleProp[i] != null)
			{
				PropUseState[i] = false;
				PropNumber++;
			}
			else
			{
				PropUseState[i] = true;
			}

		}
		FightScreen.mFightMap.SetShowCell(false);

	}

	/**
	 * Builds every texture around the eye centre at depth z and ends by setting ObjectState 1 and
	 * enabling touch, so drawing and input start only once all fields exist.
	 */
	@Override
	public void InitializeObjectData(GL10 gl, float z)
	{
		IsChooseScope = false;
		IsRefresh = true;
		IsBattlefieldOver = false;
		IsClear = false;
		TimeContrl = 0;
		mDraw_z = z;
		mDraw_x = GLViewBase.mEye_Centre_x;
		mDraw_y = GLViewBase.mEye_Centre_y;
		// With TextType 0 both bases start at 100 defence; otherwise only the player's comes from
		// GameData, and the enemy's keeps whatever BattlefieldData already holds.
		if (MsgData.TextType == 0)
		{
			BattlefieldData.Play_Defence = 100;
			BattlefieldData.Enemy_Defence = 100;
		}
		else
		{
			BattlefieldData.Play_Defence = GameData.Defence;
		}

		// 获取图片
		mTexture_DuringF = Texture.CreateTexture("ui/ui_tex10.png", gl);

		CreatePlayerNews();

		mRenderTexture_Back = ManageRecoverPool.CreateRenderTexture(mDraw_x,
				mDraw_y - 200, mDraw_z, 800, 86, 0, 169, 800, 86,
				mTexture_DuringF, 0, 0);
		mRenderTexturePropFrame = ManageRecoverPool.CreateRenderTexture(
				mDraw_x, mDraw_y - 198, mDraw_z, 56, 56, 759, 0, 56, 56,
				mTexture_DuringF, 0, 0);

		mRender_SkillRenewBack = ManageRecoverPool.CreateRenderTexture(mDraw_x
				- 6, mDraw_y - 225, mDraw_z, 239, 15, 529, 261, 239, 15,
				mTexture_DuringF, 0, 0);
		mRender_SkillMP = ManageRecoverPool.CreateRenderTexture(mDraw_x - 6,
				mDraw_y - 225, mDraw_z, 0, 0, 533, 281, 231, 8,
				mTexture_DuringF, 0, 0);
		mRenderSkillPrompt = ManageRecoverPool.CreateRenderTexture(mDraw_x,
				mDraw_y + 200, mDraw_z, 220, 23, 534, 297, 220, 23,
				mTexture_DuringF, 0, 0);

		mRenderTexturePropFrame = ManageRecoverPool.CreateRenderTexture(
				mDraw_x, mDraw_y - 198, mDraw_z, 65, 65, 694, 0, 65, 65,
				mTexture_DuringF, 0, 0);

		// Hero i is centred at mDraw_x - 344 + i * 125, e.g. the second hero at mDraw_x - 219;
		// TounchEvent uses the same centres for its hit boxes.
		for (int i = 0; i < HeroNumber; i++)
		{
			mDrawRoleNews[i] = new DrawRoleNews();
			mDrawRoleNews[i].SetRoleData(PlayerHero[i], mDraw_x - 344 + i * 125,
					mDraw_y - 198, mDraw_z);
			mDrawRoleNews[i].InitializeObjectData(gl);

			if (ChooseHero == PlayerHero[i])
			{
				mDrawRoleNews[i].SetClickState(true);
			}
		}

		// 释放技能用到的图片
		for (int i = 0; i < mRenderTexture_Skill.length; i++)
		{
			// Skill icons sit 84 pixels apart starting at mDraw_x - 90; their pictures are set by
			// UpDataSkillIconBuffer.
			mRenderTexture_Skill[i] = ManageRecoverPool.CreateRenderTexture(
					mDraw_x - 90 + i * 84, mDraw_y - 186, mDraw_z, 56, 56, 0, 0, 65, 65,
					TextureBufferData.Tex_PlayerIcon, 0, 0);
		}
		UpDataSkillIconBuffer(ChooseHero);
		// One animation is shared by all skill buttons; DrawObject moves it over each ready button
		// before drawing it.
		mSkillRelease = new Animation();
		mSkillRelease.SetAnimationData(56, mDraw_x - 90, mDraw_y - 186, mDraw_z, 65, 0,
				3, false, 0);
		mSkillRelease.InitializeAnimation(gl);

		// 释放道具用到的图片
		mRenderTexture_Props[0] = ManageRecoverPool.CreateRenderTexture(
				mDraw_x + 189, mDraw_y - 198, mDraw_z, 65, 65, 0, 0, 0, 0,
				TextureBufferData.Tex_Prop, 0, 0);
		mRenderTexture_Props[1] = ManageRecoverPool.CreateRenderTexture(
				mDraw_x + 273, mDraw_y - 198, mDraw_z, 65, 65, 0, 0, 0, 0,
				TextureBufferData.Tex_Prop, 0, 0);
		mRenderTexture_Props[2] = ManageRecoverPool.CreateRenderTexture(
				mDraw_x + 357, mDraw_y - 198, mDraw_z, 65, 65, 0, 0, 0, 0,
				TextureBufferData.Tex_Prop, 0, 0);
		// Filled prop slots get an icon and a button here; empty slots keep a texture but get no
		// button.
		SetupPropBuffer();

		// 获取按钮
		mRenderTexture_Exit = ManageRecoverPool.CreateRenderTexture(mDraw_x
				+ 197, mDraw_y - 124, mDraw_z, 70, 59, 138, 0, 70, 59,
				mTexture_DuringF, 0, 0);

		/** 主基地血量 */

		PlayDefence = BattlefieldData.Play_Defence;
		EnemyDefence = BattlefieldData.Enemy_Defence;

		// With a starting defence of 100 the unit is 1.36, so 50 defence left gives a 68-pixel
		// bar.
		PlayUnit = 136.0f / PlayDefence;
		EnemyUnit = 136.0f / EnemyDefence;

		mRenderture_Avarta1 = ManageRecoverPool.CreateRenderTexture(mDraw_x
				- 289, mDraw_y + 203, mDraw_z, 212, 63, 568, 75, 212, 63,
				mTexture_DuringF, 0, 0);

		mRenderture_Avarta2 = ManageRecoverPool.CreateRenderTexture(mDraw_x
				+ 289, mDraw_y + 203, mDraw_z, 212, 63, 808, 75, 212, 63,
				mTexture_DuringF, 0, 0);

		mRenderture_PlayerHP = ManageRecoverPool.CreateRenderTexture(mDraw_x
				- 261, mDraw_y + 219, mDraw_z, 136, 12, 883, 5, 136, 12,
				mTexture_DuringF, 0, 0);

		mRenderture_EnemyHP = ManageRecoverPool.CreateRenderTexture(mDraw_x
				+ 257, mDraw_y + 219, mDraw_z, 136, 12, 883, 5, 136, 12,
				mTexture_DuringF, 0, 1);

		mRenderture_Icon1 = ManageRecoverPool.CreateRenderTexture(mDraw_x
				- 362, mDraw_y + 204, mDraw_z, 56, 56, 964, 6, 48, 47, // 头像1
				TextureBufferData.Tex_PlayerIcon, 0, 0);
		mRenderture_Icon1.UpDataTex(TextureBufferData.PlayerIcon.Buffer_normal);

		mRenderture_Icon2 = ManageRecoverPool.CreateRenderTexture(mDraw_x
				+ 360, mDraw_y + 204, mDraw_z, 56, 56, 964, 6, 48, 47, // 头像2
				TextureBufferData.Tex_PlayerIcon, 0, 0);

		// Without an enemy icon, the player's icon is shown on the enemy side too.
		if (BattlefieldData.EnemyIcon == null)
		{
			mRenderture_Icon2
					.UpDataTex(TextureBufferData.PlayerIcon.Buffer_normal);
		}
		else
		{
			mRenderture_Icon2
					.UpDataTex(BattlefieldData.EnemyIcon.Buffer_normal);
		}

		// Created at the last scope position; DrawObject re-centres it on every frame it is shown.
		mRenderTexture_Scope = ManageRecoverPool.CreateRenderTexture(DrawScope_x,
				DrawScope_y, mDraw_z, 104, 100, 915, 313, 104, 100,
				mTexture_DuringF, 3, 0);

		// Normal and pressed looks of the exit button, two neighbouring 70-pixel cells of the
		// atlas.
		mExit_0 = Utils.getRectFloatBuffer(138, 0, 70, 59, mTexture_DuringF);
		mExit_1 = Utils.getRectFloatBuffer(208, 0, 70, 59, mTexture_DuringF);
		mButton_Exit = new PictureButton(mRenderTexture_Exit, mExit_0, mExit_1,
				(byte) 0);

		mButton_Exit.setTouchUpListener(new ListenerTouchUp()
		{

			@Override
			public void OnTounchUp()
			{
				ManagerClear.ExitFightView();
			}
		});

		// Each hero gets a common attack built from its skill data entry 4, once per
		// initialization.
		for (int i = 0; i < HeroNumber; i++)
		{
			ManageSkill.CreateCommonAttack(PlayerHero[i], null,
					TroopLogic.getSkillData(PlayerHero[i], 4), 1,
					0, 0, 0);
		}

		ObjectState = 1;
		SetSwitchTounch(true);
	}

	/**
	 * Collects troops of camp 0 with Ishero 1 in ManagerTroop order; PlayerHero has two entries,
	 * so at most two such heroes fit.
	 */
	public void getHeroData()
	{ // 获取英雄兵
		HeroNumber = 0;
		EnemyHeroN = 0;

		for (Troop data : ManagerTroop.GameTroop)
		{
			if (data.mCamp == 0
					&& data.troopData.Ishero == 1)
			{
				PlayerHero[HeroNumber] = data;
				HeroNumber++;
			}

		}
	}

	/**
	 * Packs the non-zero skills of slots 1 to 3 into icon positions from 0 upward. With skills {9,
	 * 5, 0, 7}, icons 0 and 1 show slots 1 and 3 and SkillNumber becomes 2. A null troop leaves
	 * SkillNumber 0 and no skill buttons.
	 */
	public void UpDataSkillIconBuffer(Troop kind)
	{
		SkillNumber = 0;
		if (kind != null)
		{
			for (int i = 1; i < 4; i++)
			{
				if (kind.skills[i] != 0)
				{
					mRenderTexture_Skill[SkillNumber]
							.UpDataTex(TextureBufferData
									.getSkillIconBuffer(
											kind.SkillData[i].SkillIcoID).Buffer_normal);
					SkillNumber++;
				}
			}
		}
	}

	// 按钮下标对应的技能槽位（与 UpDataSkillIconBuffer 的排列一致）
	private int getSkillSlot(int button)
	{
		// Counts filled slots until the button index is reached: with skills {9, 5, 0, 7}, button
		// 1 gives slot 3.
		int n = 0;
		for (int i = 1; i < 4; i++)
		{
			if (ChooseHero.skills[i] != 0)
			{
				if (n == button)
					return i;
				n++;
			}
		}
		// A button past the last filled slot falls back to button + 1.
		return button + 1;
	}

	/**
	 * Resizes the MP bar only when the chosen hero's value changed. The left edge stays at mDraw_x
	 * - 121.5: a value of 0.5 gives width 115.5 and centre mDraw_x - 63.75.
	 */
	public void UpDataSkillMpShowNews()
	{
		if (mDrawRoleNews[ChoosePoint] != null)
		{
			if (SKillMP != mDrawRoleNews[ChoosePoint].getMPValuse())
			{
				SKillMP = mDrawRoleNews[ChoosePoint].getMPValuse();
				mRender_SkillMP.UpDataRect(mDraw_x - 121.5f + SKillMP
						* SkillMPUnit / 2f, mDraw_y - 225, SkillMPUnit * SKillMP,
						8);
			}
		}
	}

	// 初始化有效道具的图片
	private void SetupPropBuffer()
	{
		// Button i always belongs to BattleProp[i], so slot indices match the array.
		for (int i = 0; i < BattlefieldData.BattleProp.length; i++)
		{
			if (BattlefieldData.BattleProp[i] != null)
			{
				PropUseState[i] = false;
				mRenderTexture_Props[i]
						.UpDataTex(TextureBufferData
								.getPropIconBuffer(
										BattlefieldData.BattleProp[i]
												.getPropData().GoodsIcon).Buffer_normal);
				mButton_Props[i] = new PictureButton(mRenderTexture_Props[i],
						TextureBufferData.getPropIconBuffer(
								BattlefieldData.BattleProp[i].getPropData().GoodsIcon).Buffer_normal,
						TextureBufferData.getPropIconBuffer(
								BattlefieldData.BattleProp[i].getPropData().GoodsIcon).Buffer_normal,
						(byte) 0);

				// The listener reads ChooseProp, set on press in TounchEvent, not the loop index.
				// It acts only with TextType 1: it keeps the goods and its skill for UseProp,
				// sends the use request and passes touch control to ManagerClear.
				mButton_Props[i].setTouchUpListener(new ListenerTouchUp()
				{

					@Override
					public void OnTounchUp()
					{
						System.out.println(ChooseProp);
						if (MsgData.TextType == 1)
						{
							useGoods = BattlefieldData.BattleProp[ChooseProp];
							ReleasePropSkill = TextureBufferData
									.getSkillData(useGoods.getPropData().SkillID);
							ManageMessage.Send_BATTLE_USE_GOODS(useGoods.GoodsGUID);
							ManagerClear.SetTounchContrl(
									2,
									ManagerClear.TOUNCHCONTRL_TIME_0);
						}

					}
				});

			}
		}
	}

	/**
	 * Empties the slot last pressed; ChooseProp must still hold a valid index here, since -1 would
	 * throw.
	 */
	public void resetGoodsState()
	{
		BattlefieldData.BattleProp[ChooseProp] = null;
		PropUseState[ChooseProp] = true;
	}

	/**
	 * Draws nothing until initialization has set ObjectState to 1.
	 */
	@Override
	public void DrawObject(GL10 gl)
	{
		if (ObjectState == 1)
		{

			mRenderTexture_Back.drawSelf(gl);

			for (int i = 0; i < HeroNumber; i++)// 画玩家英雄
			{
				mDrawRoleNews[i].Draw(gl);
			}

			for (int i = 0; i < SkillNumber; i++)
			{
				mRender_SkillMP.drawSelf(gl);
				mRender_SkillRenewBack.drawSelf(gl);
				mRenderTexture_Skill[i].drawSelf(gl);
				// Each ready skill gets the shared release animation moved over its icon.
				if (SkillReleaseState[i])
				{
					mSkillRelease.UpDataLocation(mDraw_x - 90 + i * 84, mDraw_y - 186);
					mSkillRelease.DarwAnimation(gl);
				}
			}

			// One frame texture is moved along the prop slots, 84 pixels apart, and drawn once per
			// slot, filled or not.
			for (int i = 0; i < BattlefieldData.BattleProp.length; i++)
			{
				mRenderTexturePropFrame.SetCen_X(189 + i * 84);
				mRenderTexturePropFrame.drawSelf(gl);
			}
			for (int i = 0; i < mButton_Props.length; i++)
			{
				if (!PropUseState[i] && mButton_Props[i] != null)
				{
					mButton_Props[i].DrawButton(gl);
				}
			}
			// The marker follows DrawScope_x and DrawScope_y, which are updated on press and on
			// move.
			if (IsChooseScope)
			{
				mRenderTexture_Scope.SetCen_X(DrawScope_x);
				mRenderTexture_Scope.SetCen_Y(DrawScope_y);
				mRenderTexture_Scope.drawSelf(gl);
				mRenderSkillPrompt.drawSelf(gl);
			}

			mButton_Exit.DrawButton(gl);
			mRenderture_Avarta1.drawSelf(gl);
			mRenderture_Avarta2.drawSelf(gl);
			mRenderture_Icon1.drawSelf(gl);
			mRenderture_Icon2.drawSelf(gl);
			mRenderture_PlayerHP.drawSelf(gl);
			mRenderture_EnemyHP.drawSelf(gl);
			PlayerName.DrawObject(gl);
		}
	}

	/**
	 * The first tick, at ObjectState 0, builds the UI at depth -17; later ticks run the battle
	 * logic.
	 */
	@Override
	public void logicObject(GL10 gl)
	{
		switch (ObjectState)
		{
		case 0:
			InitializeObjectData(gl, -17.0f);
			break;
		case 1:

			if (!IsBattlefieldOver)
			{
				if (MsgData.TextType == 1)
				{
					// Once IsRefresh is set, the first tick arms TimeContrl. A tick at least
					// TimeGap later sends one step request and clears IsRefresh, so each refresh
					// sends one request.
					if (IsRefresh)// 多机战场结束刷新
					{
						if (TimeContrl == 0)
						{
							TimeContrl = System.currentTimeMillis();
						}
						else if (System.currentTimeMillis() - TimeContrl >= TimeGap)
						{
							ManageMessage
									.Send_BattleStepData(0);
							IsRefresh = false;
							TimeContrl = System.currentTimeMillis();
						}
					}
				}
			}

			else if (IsBattlefieldOver && BattlefieldData.IsReceiveFightOver
					&& BattlefieldData.IsClientFightOver)
			{
				// This runs only when the battle is over and both fight-over flags are set; the
				// loser's base defence is set to 0 before switching to the fight-over screen.
				if (BattlefieldData.battleOverData.BattleResult == 1)/* 玩家胜利 */
				{
					BattlefieldData.Enemy_Defence = 0;
				}
				else
				{
					BattlefieldData.Play_Defence = 0;
				}
				FightScreen.Into_FightOver();
			}

			// The shared animation advances once per ready skill each tick.
			for (int i = 0; i < SkillNumber; i++)
			{
				if (SkillReleaseState[i])
				{
					mSkillRelease.logic();
				}
			}
			UpdataHP();

			break;
		default:
			break;
		}
	}

	/**
	 * A bar changes only when the stored value differs; a value above the starting maximum is
	 * logged and the bar is kept. The player bar's left edge stays at mDraw_x - 329: 50 of 100
	 * gives width 68 and centre mDraw_x - 295.
	 */
	private void UpdataHP()
	{
		if (PlayerHP != BattlefieldData.Play_Defence && PlayerHP >= 0)
		{
			if (BattlefieldData.Play_Defence <= PlayDefence)
			{
				PlayerHP = BattlefieldData.Play_Defence;
				mRenderture_PlayerHP.UpDataRect(
						mDraw_x
								- 261
								- ((PlayDefence - PlayerHP) * PlayUnit) / 2f,
						mDraw_y + 219, PlayerHP * PlayUnit, 13);
			}
			else
			{
				System.err.println("玩家城防值有erro：" + BattlefieldData.Play_Defence
						+ ",最高血量：" + PlayDefence);
			}
		}

		// The enemy bar keeps its right edge at mDraw_x + 325 instead: 50 of 100 gives centre
		// mDraw_x + 291.
		if (EnemyHP != BattlefieldData.Enemy_Defence && EnemyHP >= 0)
		{
			if (BattlefieldData.Enemy_Defence <= EnemyDefence)
			{
				EnemyHP = BattlefieldData.Enemy_Defence;
				mRenderture_EnemyHP.UpDataRect(
						mDraw_x
								+ 257
								+ ((EnemyDefence - EnemyHP) * EnemyUnit) / 2f,
						mDraw_y + 219, EnemyHP * EnemyUnit, 13);
			}
			else
			{
				System.err.println("敌方城防值有erro：" + BattlefieldData.Enemy_Defence
						+ ",最高血量：" + EnemyDefence);
			}
		}

		for (int i = 0; i < HeroNumber; i++)
		{
			mDrawRoleNews[i].upDataRoleNews();
			if (ChoosePoint == i)
			{
				UpDataSkillMpShowNews();
			}

		}

		for (int i = 0; i < EnemyHeroN; i++)
		{
			mDrawEnemyRoleNews[i].upDataRoleNews();
		}

		// A chosen hero in TroopState 3 has all its skill buttons turned off, and the method
		// returns early.
		if (ChooseHero != null)
		{
			if (ChooseHero.TroopState == 3)
			{
				for (int i = 0; i < SkillNumber; i++)
				{
					SkillReleaseState[i] = false;
				}
				return;
			}
			// The thresholds are 0.3, 0.6 and 1.0 MP for buttons 0, 1 and 2; for example, RoleMP
			// 0.7 enables buttons 0 and 1.
			if (ChooseHero.RoleMP >= 0.3f)
			{
				SkillReleaseState[0] = true;
			}
			else
			{
				SkillReleaseState[0] = false;
			}

			if (ChooseHero.RoleMP >= 0.6f)
			{
				SkillReleaseState[1] = true;
			}
			else
			{
				SkillReleaseState[1] = false;
			}

			if (ChooseHero.RoleMP >= 1.0f)
			{
				SkillReleaseState[2] = true;
			}
			else
			{
				SkillReleaseState[2] = false;
			}

			// Buttons beyond SkillNumber are forced off: with two skills, button 2 stays off even
			// at full MP.
			for (int i = 0; i < 3; i++)
			{
				if (SkillNumber < i + 1)
				{
					SkillReleaseState[i] = false;
				}
			}
		}
	}

	/**
	 * Destroys each render texture, then clears the instance so the next getInstance starts again
	 * from ObjectState 0.
	 */
	@Override
	public void DestoryObject(GL10 gl)
	{
		mRenderTexture_Back.Destory();
		mRenderTexturePropFrame.Destory();
		mRender_SkillRenewBack.Destory();
		mRender_SkillMP.Destory();
		mRenderSkillPrompt.Destory();
		mRenderTexturePropFrame.Destory();
		for (int i = 0; i < HeroNumber; i++)
		{
			mDrawRoleNews[i].Destory();
		}
		for (int i = 0; i < mRenderTexture_Skill.length; i++)
		{
			mRenderTexture_Skill[i].Destory();
		}

		mRenderTexture_Props[0].Destory();
		mRenderTexture_Props[1].Destory();
		mRenderTexture_Props[2].Destory();
		mRenderTexture_Exit.Destory();
		mRenderture_Avarta1.Destory();
		mRenderture_Avarta2.Destory();
		mRenderture_PlayerHP.Destory();
		mRenderture_EnemyHP.Destory();
		mRenderture_Icon1.Destory();
		mRenderture_Icon2.Destory();
		mRenderTexture_Scope.Destory();
		PlayerName.DestoryObject(gl);
		mBuildUI = null;
		System.gc();
	}

	/**
	 * ACTION_DOWN only records what was hit, checking exit, hero, skill and prop in that order.
	 * ACTION_UP commits it if the finger is still over the same target. ACTION_MOVE drags the
	 * scope. Returns true when the event is consumed.
	 */
	@Override
	public boolean TounchEvent(MotionEvent event)
	{
		int i = 0;
		if (ObjectState == 1 && SwitchTounch)
		{
			if (event.getAction() == MotionEvent.ACTION_DOWN)
			{

				if (mButton_Exit.onButtonDown(GLViewBase.mTounch_x,
						GLViewBase.mTounch_y))
				{
					return true;
				}

				// Hero boxes are 80 by 80 around each living hero's portrait centre. A hit only
				// records herobutton and does not return, so the skill and prop checks still run.
				for (i = 0; i < HeroNumber; i++)
				{
					if (!TroopLogic.IsDead(PlayerHero[i]))
					{
						if (Utils.inRectangle(GLViewBase.mTounch_x,
								GLViewBase.mTounch_y, mDraw_x - 344 + i * 125
										- 40,
								mDraw_y - 198 + 40,
								mDraw_x - 344 + i * 125 + 40,
								mDraw_y - 198 - 40))
						{
							herobutton = i;
							break;
						}
					}
				}
				for (i = 0; i < SkillNumber; i++)
				{
					// Skill boxes are 70 by 70, centred at mDraw_x - 90 + i * 84 and mDraw_y -
					// 198; button 2 spans x from mDraw_x + 43 to mDraw_x + 113.
					if (Utils.inRectangle(GLViewBase.mTounch_x,
							GLViewBase.mTounch_y, mDraw_x - 90 + i * 84
									- 35, mDraw_y - 198
									+ 35, mDraw_x - 90 + i
									* 84 + 35, mDraw_y - 198
									- 35))
					{
						DrawScope_x = GLViewBase.mTounch_x;
						DrawScope_y = GLViewBase.mTounch_y;
						Skillbutton = i;
						IsChooseScope = false;
						// Button i holds the i-th non-empty skill of slots 1 to 3, because slot 0 is not shown.
						// releaseType 2 needs a target point, so a scope is shown.
						if (TroopLogic.getSkillData(ChooseHero, getSkillSlot(Skillbutton)).releaseType == 2)
							IsChooseScope = true;
						return true;
					}
				}

				for (i = 0; i < mButton_Props.length; i++)
				{
					if (!PropUseState[i] && mButton_Props[i] != null)
					{
						if (mButton_Props[i].onButtonDown(
								GLViewBase.mTounch_x, GLViewBase.mTounch_y))
						{
							ChooseProp = i;
							return true;
						}
					}
				}
			}

			if (event.getAction() == MotionEvent.ACTION_UP)
			{

				if (mButton_Exit.IsClick)
				{
					mButton_Exit.onButtonUp(GLViewBase.mTounch_x,
							GLViewBase.mTounch_y);
				}

				// Tapping the hero already chosen is consumed with no change. Otherwise heroes
				// switch only when the release is inside the same hero box, which also reloads the
				// skill icons and highlight.
				if (herobutton != -1)
				{
					if (herobutton == ChoosePoint)
					{
						herobutton = -1;
						return true;
					}
					else if (Utils.inRectangle(
							GLViewBase.mTounch_x,
							GLViewBase.mTounch_y,
							mDraw_x - 344 + herobutton * 125
									- 40, mDraw_y - 198
									+ 40, mDraw_x - 344
									+ herobutton * 125 + 40,
							mDraw_y - 198 - 40))
					{
						ChoosePoint = herobutton;

						ChooseHero = PlayerHero[ChoosePoint];
						UpDataSkillIconBuffer(ChooseHero);

						for (i = 0; i < HeroNumber; i++)
							if (i == herobutton)
								mDrawRoleNews[i].SetClickState(true);
							else
								mDrawRoleNews[i].SetClickState(false);
						herobutton = -1;
						return true;
					}

					herobutton = -1;
				}

				if (Skillbutton != -1)
				{
					// A targeted skill casts on the map cell under the release point only if that
					// point is inside FightScreen.BattleRect; releasing elsewhere cancels it.
					if (IsChooseScope)
					{
						if (Utils.inRectangle(FightScreen.BattleRect,
								GLViewBase.mTounch_x, GLViewBase.mTounch_y))
						{
							ChooseSkillP = Skillbutton;
							ScopeValuse = FightScreen.mFightMap.getCellPoint1(
									GLViewBase.mTounch_x, GLViewBase.mTounch_y);
							Cast(ChooseSkillP, ScopeValuse[0], ScopeValuse[1]);
							Skillbutton = -1;
							IsChooseScope = false;

							return true;
						}
						Skillbutton = -1;
						IsChooseScope = false;
						return true;
					}
					else if (Utils
							.inRectangle(
									GLViewBase.mTounch_x,
									GLViewBase.mTounch_y,
									mDraw_x - 90 + Skillbutton * 84
											- 35, mDraw_y - 198
											+ 35, mDraw_x
											- 90 + Skillbutton * 84
											+ 35, mDraw_y - 198
											- 35))
					{
						// A skill without a target casts at the chosen hero's own cell when the
						// release is on its button.
						ChooseSkillP = Skillbutton;
						Skillbutton = -1;
						Cast(ChooseSkillP, ChooseHero.getMarkCell_x(),
								ChooseHero.cell_y);
						return true;
					}
					Skillbutton = -1;
				}

				// The prop's touch-up listener reads ChooseProp, so ChooseProp is reset to -1 only
				// when no prop release is handled.
				if (ChooseProp != -1 && !PropUseState[ChooseProp]
						&& mButton_Props[ChooseProp].IsClick)
				{
					mButton_Props[ChooseProp].onButtonUp(GLViewBase.mTounch_x,
							GLViewBase.mTounch_y);

					return true;
				}
				else
				{
					ChooseProp = -1;
				}
			}
			if (event.getAction() == MotionEvent.ACTION_MOVE)
			{
				// Dragging moves the scope only while a targeted skill is held.
				if (Skillbutton != -1 && IsChooseScope)
				{
					DrawScope_x = GLViewBase.mTounch_x;
					DrawScope_y = GLViewBase.mTounch_y;
				}
			}
		}
		return false;
	}

	/**
	 * Does nothing unless the button's skill is ready. Otherwise it stores the target on the hero.
	 * TextType 0 releases the skill at once; TextType 1 sends the skill id of the button's slot
	 * and passes touch control to ManagerClear.
	 */
	private void Cast(int skillpos, int pintx, int pointy)
	{
		if (SkillReleaseState[skillpos])
		{

			TroopLogic.SetSkillReleaseData(ChooseHero, pintx, pointy);

			if (MsgData.TextType == 0)
			{
				ReleaseSkillLogic();
			}
			else if (MsgData.TextType == 1)
			{
				ManageMessage.Send_SkillRelease(ChooseHero.TroopID,
						ChooseHero.troopData.SkillData[getSkillSlot(skillpos)].SkillID,
						pintx, pointy);

				ManagerClear.SetTounchContrl(
						2,
						ManagerClear.TOUNCHCONTRL_TIME_0);
			}

		}
	}

	/**
	 * Spends all MP and turns off all three buttons before releasing, passing the button index
	 * held in ChooseSkillP.
	 */
	public void ReleaseSkillLogic()
	{
		ChooseHero.RoleMP = 0;
		SkillReleaseState[0] = false;
		SkillReleaseState[1] = false;
		SkillReleaseState[2] = false;
		ChooseHero.ReleaseSkill(ChooseSkillP);
	}

	/**
	 * Relies on useGoods and ReleasePropSkill set by the prop listener; the attack has no caster
	 * and uses the prop's SkillGrade.
	 */
	public void UseProp()
	{
		ManageSkill.CreateCommonAttack(null, null, ReleasePropSkill, useGoods
				.getPropData().SkillGrade, 0, 0, 0);
	}

	/**
	 * Sets up the shared finalData.paint, then writes the player name left-aligned at -324 and the
	 * enemy name right-aligned at +324 on one 1024 by 64 text texture; an existing DrawText is
	 * reused.
	 */
	public void CreatePlayerNews()
	{

		finalData.paint.setAntiAlias(true);
		finalData.paint.setTextAlign(Paint.Align.CENTER);
		finalData.paint.setTextSize(18);
		finalData.paint.setColor(Color.BLACK);
		if (PlayerName == null)
			PlayerName = new DrawText();
		PlayerName.SetTextData(finalData.paint, mDraw_x, mDraw_y + 185, 1024,
				64);
		PlayerName.WriteStr(PlayerData.PlayerName, -324, 0,
				22, -1388250,
				Paint.Align.LEFT);
		PlayerName.WriteStr(BattlefieldData.EnemyName, 324, 0,
				22, -1388250,
				Paint.Align.RIGHT);
		PlayerName.InitializeObjectData(GLViewBase.gl, mDraw_z);
	}

}
