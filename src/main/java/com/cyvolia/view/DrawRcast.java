/*
 * Builds, draws and drives an OpenGL ES upgrade panel for three soldier types, laid out around the
 * current eye centre. A single instance is configured by SetUIData. The first logicObject call
 * then runs ResetData, which builds every texture and button once and afterwards only repositions
 * them. DrawObject paints the panel each frame, and TounchEvent routes presses to the exit,
 * upgrade, introduce and three tab buttons. Selecting a tab sets troopchoose and calls
 * UpDataTroop, which refreshes the lock, max-grade and current/next level data from FightData and
 * GameData. While state is STATE_Prompt, a shared DrawAcceptPrompt dialog is drawn on top and
 * receives all touches.
 */
package com.cyvolia.view;

import android.view.MotionEvent;

import com.cyvolia.Build.Build;
import com.cyvolia.Manager.ManageRecoverPool;
import com.cyvolia.Manager.ManagerAudio;
import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.Message.ManageMessage;
import com.cyvolia.Model.DrawNumber;
import com.cyvolia.Model.DrawText;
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

public class DrawRcast extends RenderObject {
	/**
	 * Singleton held by getInstance. DestoryObject sets it back to null, so the next getInstance
	 * builds a fresh object whose null textures force a full InitializeObjectData.
	 */
	private static DrawRcast mBuildUI;
	/**
	 * Compared against STATE_Normal and STATE_Prompt in DrawObject, logicObject and TounchEvent.
	 * Into_Prompt_Introduce sets it to the prompt state, and the dialog's OK listener sets it back
	 * to normal.
	 */
	public int state;//0 正常  1 对话框
	/**
	 * Set only by SetUIData; its BuildID is sent with the upgrade message.
	 */
	private Build mbuild;
	
	//UI
	private RenderTexture mRenderTexture_Back;//底图1
	private RenderTexture mRenderTexture_Back2;//底图2
	private RenderTexture mRenderTexture_Tittle;//标题
	private RenderTexture mRenderTexture_Plane;//飞机的图
	private RenderTexture mRenderTexture_Robot;//卫兵的图
	private RenderTexture mRenderTexture_Hackbuteer;//火枪手
	private RenderTexture mRenderTexture_target;//头像框
	/**
	 * Tab backgrounds: index i belongs to troopchoose i+1 and to PromationType[i].
	 */
	private RenderTexture mRenderTexture_Guide[];//导航 卫兵 火枪手 飞机
	private RenderTexture mRenderTexture_Arrows;//箭头
	private RenderTexture mRenderTexture_ResGuide;//小导航
	private RenderTexture mRenderTexture_Text;//大导航左边的字
	private RenderTexture mRenderTexture_LargeGuide;//大导航
	private RenderTexture mRenderTexture_Exit;//退出按钮
	private RenderTexture mRenderTexture_Promation;//升级按钮
	private RenderTexture mRenderLock;//锁
	private RenderTexture mRenderMaxGrade;//满级
	private RenderTexture mRenderTextureGrade;//等级底图
	
	private RenderTexture mRenderTexture_Introduce;// 提升士兵 拦介绍
	
	
	
	//背景图
	private Texture mTexture_Smithy;
	/**
	 * Second atlas, used by the backgrounds, exit button, lock and max-grade stamps and all
	 * digits.
	 */
	private Texture mTexture1;
	
	private PictureButton mButton_Exit;//退出按钮 
	private PictureButton mButton_Promation;//升级按钮
	private PictureButton mButton_Introduce;// 士兵等级 介绍 按钮
	/**
	 * Exactly one tab shows the mGuide_1 skin at a time; each tab listener resets the other two to
	 * mGuide_0.
	 */
	private PictureButton mButton_Guide[];//三个导航 卫兵 火枪手 飞机
	//按钮的纹理坐标
	private FloatBuffer mIntroduce_0;
	private FloatBuffer mIntroduce_1;
	
	/**
	 * Each _0/_1 pair holds the two skins of one button, built in InitializeObjectData from atlas
	 * rectangles of the same size.
	 */
	private FloatBuffer mExit_0;
	private FloatBuffer mExit_1;
	private FloatBuffer mGuide_0;
	private FloatBuffer mGuide_1;
	private FloatBuffer mPromation_0;
	private FloatBuffer mPromation_1;
	/**
	 * Portrait-frame skins per tab: they use the same atlas cells as mRenderTexture_Hackbuteer,
	 * Robot and Plane respectively.
	 */
	private FloatBuffer mtarget_1;
	private FloatBuffer mtarget_2;
	private FloatBuffer mtarget_3;
	
	//可以升级的兵种类型
	private int []PromationType={4,5,6};
	//目前的数据
	private TroopLevelData NowlevelData;
	//下一级的数据
	private TroopLevelData NextTroopData;
	/**
	 * Kept in 1..3 and always used as troopchoose-1 to index PromationType, IsLock and IsMaxGrade.
	 * It is 0 until ResetData or InitializeObjectData set it to 1.
	 */
	private int troopchoose;//选中哪个兵 1~3
	/**
	 * IsLock[i] is true while GameData.CastleGrade is below the current level's UpGradeCastleGrade
	 * for PromationType[i].
	 */
	private boolean []IsLock;//目前 个士兵的锁
	/**
	 * IsMaxGrade[i] is true once the soldier's grade has reached its MaxGrade, so no next level is
	 * loaded or shown.
	 */
	private boolean []IsMaxGrade;//是否是满级	
	/**
	 * Cached result of IsPromation(), refreshed only inside UpDataTroop; the upgrade button reads
	 * this cached value instead of re-checking resources.
	 */
	private boolean IsPromation;
	private DrawText mText;
	
	//对话框
	private DrawAcceptPrompt mAcceptPrompt;
	
	//空间位置
	private float mDraw_x;
	private float mDraw_y;
	private float mDraw_z;
	
	//绘制数字
	private DrawNumber Number;
	public static boolean IsClear = false;
	
	/**
	 * These values are what the state field is compared against; they are the same numbers as the
	 * comment on that field.
	 */
	public final int STATE_Normal = 0;
	public final int STATE_Prompt = 1;
	/**
	 * ObjectState 0 makes the first logicObject call run ResetData. Touch stays off until the
	 * panel is built. Both arrays are sized 3 to match PromationType.
	 */
	public DrawRcast() {
		ObjectState = 0;
		SetSwitchTounch(false);
		IsLock = new boolean[3];
		IsMaxGrade = new boolean[3];
	}

	/**
	 * 设置数据
	 * @param build
	 */
	public void SetUIData(Build build) {
		// Uses the same lock and max-grade rules as the loop in UpDataTroop. For example,
		// CastleGrade 3 against UpGradeCastleGrade 4 leaves IsLock[i] true.
		mbuild = build;
		for (int i = 0; i < PromationType.length; i++) {
			IsLock[i] = true;
			IsMaxGrade[i] = false;
			// Overwritten on every iteration, so after the loop it holds data for the last type,
			// not the selected one; UpDataTroop reloads it for troopchoose.
			NowlevelData = FightData.PlayerSoldiersData[PromationType[i]].getLevelData(FightData.PlayerSoldiersGrade[(PromationType[i])]);
			if (GameData.CastleGrade >= NowlevelData.UpGradeCastleGrade) {
				IsLock[i] = false;
			}
			if (FightData.PlayerSoldiersGrade[(PromationType[i])] >= FightData.PlayerSoldiersData[PromationType[i]].MaxGrade) {
				IsMaxGrade[i] = true;
			}
		}
		// Returning to state 0 makes the next logic frame call ResetData, which repositions the
		// panel around the current eye point.
		ObjectState = 0;
		SetSwitchTounch(false);

	}

	/**
	 * Creates the instance lazily on the first call and returns that same object afterwards.
	 */
	public static DrawRcast getInstance() {
		if (mBuildUI == null) {
			mBuildUI = new DrawRcast();
		}
		return mBuildUI;
	}

	/**
	 * The first call, with textures still null, does the full build. Later calls only re-centre
	 * every piece on the eye point, reselect the first tab, reset the dialog and reload troop
	 * data. Both paths end with ObjectState 1 and touch enabled.
	 */
	public void ResetData(GL10 gl, float z) {
		if (mRenderTexture_Back == null) {
			this.InitializeObjectData(gl, z);
		} else {
			IsClear = false;
			troopchoose = 1;
			// The first tab's selected skin, troopchoose 1 and mtarget_1 must agree, as they do in
			// the first tab's listener.
			mButton_Guide[0].setStateSkin(mGuide_1);
			mButton_Guide[1].setStateSkin(mGuide_0);
			mButton_Guide[2].setStateSkin(mGuide_0);
			mRenderTexture_target.UpDataTex(mtarget_1);
			mDraw_z=z;
			// All offsets below are relative to the eye centre so the panel follows the camera.
			// With the eye at (400,240), the exit button lands at (769,434).
			mDraw_x = GLViewBase.mEye_Centre_x; 
			mDraw_y = GLViewBase.mEye_Centre_y;
			mRenderTexture_Back.SetCen_X(mDraw_x+2);
			mRenderTexture_Back.SetCen_Y(mDraw_y-10);
			mRenderTexture_Back2.SetCen_X(mDraw_x+2);
			mRenderTexture_Back2.SetCen_Y(mDraw_y-12);
			mRenderTexture_Exit.SetCen_X(mDraw_x+369);
			mRenderTexture_Exit.SetCen_Y(mDraw_y+194);
			
			mRenderTexture_Tittle.SetCen_X(mDraw_x-2);
			mRenderTexture_Tittle.SetCen_Y(mDraw_y+212);
			
			mRenderTexture_LargeGuide.SetCen_X(mDraw_x-228);
			mRenderTexture_LargeGuide.SetCen_Y(mDraw_y-10);
			mRenderTexture_ResGuide.SetCen_X(mDraw_x+113);
			mRenderTexture_ResGuide.SetCen_Y(mDraw_y-63);
			//大导航左边的字
			mRenderTexture_Text.SetCen_X(mDraw_x-311);
			mRenderTexture_Text.SetCen_Y(mDraw_y-102);
			//箭头
			mRenderTexture_Arrows.SetCen_X(mDraw_x-205);
			mRenderTexture_Arrows.SetCen_Y(mDraw_y-100);
			//卫兵 火枪 飞机
			mRenderTexture_Guide[0].SetCen_X(mDraw_x-36);
			mRenderTexture_Guide[0].SetCen_Y(mDraw_y+86);
			mRenderTexture_Guide[1].SetCen_X(mDraw_x+115);
			mRenderTexture_Guide[1].SetCen_Y(mDraw_y+86);
			mRenderTexture_Guide[2].SetCen_X(mDraw_x+267);
			mRenderTexture_Guide[2].SetCen_Y(mDraw_y+86);
			
			// Each portrait shares its centre with the tab at the same index, so it sits on that
			// tab's background.
			mRenderTexture_Hackbuteer.SetCen_X(mDraw_x-36);
			mRenderTexture_Hackbuteer.SetCen_Y(mDraw_y+86);
			mRenderTexture_Robot.SetCen_X(mDraw_x+115);
			mRenderTexture_Robot.SetCen_Y(mDraw_y+86);
			mRenderTexture_Plane.SetCen_X(mDraw_x+267);
			mRenderTexture_Plane.SetCen_Y(mDraw_y+86);
			//升级 按钮
			mRenderTexture_Promation.SetCen_X(mDraw_x+273);
			mRenderTexture_Promation.SetCen_Y(mDraw_y-158);
			//头像框
			mRenderTexture_target.SetCen_X(mDraw_x-229);
			mRenderTexture_target.SetCen_Y(mDraw_y+54);
			
			//士兵等级介绍按钮
			mRenderTexture_Introduce.SetCen_X(mDraw_x-20);
			mRenderTexture_Introduce.SetCen_Y(mDraw_y-165);
			
			// 对话框重置数据
			mAcceptPrompt.ReNewsDataInitializeObject();
			
			//获取目前 兵的数据
			UpDataTroop();
			
			// Enables drawing and touch handling; DrawObject and TounchEvent ignore the panel
			// while this is 0.
			ObjectState = 1;
			SetSwitchTounch(true);
		}

	}

	@Override
	public void InitializeObjectData(GL10 gl, float z) {
		IsClear = false;
		troopchoose = 1;
		mDraw_z=z;
		//视点的中心
		mDraw_x = GLViewBase.mEye_Centre_x; 
		mDraw_y = GLViewBase.mEye_Centre_y;
		//加载UI 图片
		mTexture_Smithy = TextureData.Load_CommonUse_4(gl);
		mTexture1 = TextureData.Load_Effect_CommonUse_1(gl);
		
		// The four numbers after the on-screen size match the atlas rectangle given to
		// Utils.getRectFloatBuffer for the same skin. For example, the exit button is 62x62 on
		// screen, taken from the 52x51 rectangle at 775,0.
		mRenderTexture_Back = ManageRecoverPool.CreateRenderTexture(mDraw_x+2, mDraw_y-10, mDraw_z,
				772,433,0,0,772,433, mTexture1,0,0);
		mRenderTexture_Back2 = ManageRecoverPool.CreateRenderTexture(mDraw_x+2, mDraw_y-12, mDraw_z,
				690,353,0,702,345,153, mTexture1,0,0);
		mRenderTexture_Exit=ManageRecoverPool.CreateRenderTexture(mDraw_x+369, mDraw_y+194, mDraw_z,
				62,62,775,0,52,51, mTexture1,0,0);
		mRenderTexture_Tittle=ManageRecoverPool.CreateRenderTexture(mDraw_x-2, mDraw_y+212, mDraw_z,
				301,54,400,455,301,54, mTexture_Smithy,0,0);
		mRenderTexture_LargeGuide = ManageRecoverPool.CreateRenderTexture(mDraw_x-228, mDraw_y-10, mDraw_z,
				216,332,801,684,216,332,mTexture_Smithy,0,0);
		mRenderTexture_ResGuide = ManageRecoverPool.CreateRenderTexture(mDraw_x+113, mDraw_y-63, mDraw_z,
				449,115,260,784,449,115,mTexture_Smithy,0,0);
		mRenderTexture_Text = ManageRecoverPool.CreateRenderTexture(mDraw_x-311,mDraw_y-102, mDraw_z,
				35,106,452,666,35,106,mTexture_Smithy,0,0);
		mRenderTexture_Arrows = ManageRecoverPool.CreateRenderTexture(mDraw_x-205, mDraw_y-100,mDraw_z,
				56,40,559,622,56,40,mTexture_Smithy,0,0);
		mRenderTexture_Guide = new RenderTexture[3];
		mRenderTexture_Guide[0] = ManageRecoverPool.CreateRenderTexture(mDraw_x-36, mDraw_y+86, mDraw_z,
				129,142,130,783,129,142, mTexture_Smithy,0,0);
		mRenderTexture_Guide[1] = ManageRecoverPool.CreateRenderTexture(mDraw_x+115, mDraw_y+86, mDraw_z,
				129,142,0,783,129,142, mTexture_Smithy,0,0);
		mRenderTexture_Guide[2] = ManageRecoverPool.CreateRenderTexture(mDraw_x+267, mDraw_y+86, mDraw_z,
				129,142,0,783,129,142, mTexture_Smithy,0,0);

		// Portraits are drawn at 129x129 from 200x200 atlas cells; the target frame uses the same
		// cells at 197x188.
		mRenderTexture_Hackbuteer=ManageRecoverPool.CreateRenderTexture(mDraw_x-36, mDraw_y+86, mDraw_z,
				129,129,600,200,200,200, mTexture_Smithy,3,0);
		mRenderTexture_Robot=ManageRecoverPool.CreateRenderTexture(mDraw_x+115, mDraw_y+86, mDraw_z,
				129,129,0,400,200,200, mTexture_Smithy,3,0);
		mRenderTexture_Plane=ManageRecoverPool.CreateRenderTexture(mDraw_x+267, mDraw_y+86, mDraw_z,
				129,129,400,0,200,200, mTexture_Smithy,3,0);
		mRenderTexture_Promation =ManageRecoverPool.CreateRenderTexture( mDraw_x+273, mDraw_y-158, mDraw_z,
				115,43,420,621,115,43,mTexture_Smithy,0,0);
		// Starts on the atlas cell used by mtarget_1, matching troopchoose 1.
		mRenderTexture_target=ManageRecoverPool.CreateRenderTexture(mDraw_x-229, mDraw_y+54, mDraw_z,
				197,188,600,200,200,200, mTexture_Smithy,3,0);
		
		// These three positions are placeholders: DrawObject sets their centres before every draw,
		// because each texture is reused at several spots.
		mRenderLock=ManageRecoverPool.CreateRenderTexture(mDraw_x ,mDraw_y ,mDraw_z,
				65,71,946,365,65,71, mTexture1,3,0);
		mRenderMaxGrade=ManageRecoverPool.CreateRenderTexture(mDraw_x ,mDraw_y ,mDraw_z,
				80,58,934,690,80,58, mTexture1,3,0);
		mRenderTextureGrade=ManageRecoverPool.CreateRenderTexture(mDraw_x ,mDraw_y+100 ,mDraw_z,
				60,61,585,670,60,61, mTexture_Smithy,3,0);
		
		// 提升士兵 拦介绍
		mRenderTexture_Introduce = ManageRecoverPool.CreateRenderTexture(mDraw_x-20,mDraw_y-165,mDraw_z, 
				102,38,696,730,102,38,mTexture_Smithy,0, 0);
				
		
		mIntroduce_0 = Utils.getRectFloatBuffer(696, 730, 102, 38, mTexture_Smithy);
		mIntroduce_1 = Utils.getRectFloatBuffer(695, 689, 102, 38, mTexture_Smithy);
		
		
		mExit_0= Utils.getRectFloatBuffer(775, 0, 52, 51, mTexture1);
		mExit_1= Utils.getRectFloatBuffer(832, 0, 52, 51, mTexture1);
		mGuide_0= Utils.getRectFloatBuffer(0, 783, 129, 142, mTexture_Smithy);
		mGuide_1= Utils.getRectFloatBuffer(130, 783, 129, 142, mTexture_Smithy);
		mPromation_0= Utils.getRectFloatBuffer(420, 621, 115, 43, mTexture_Smithy);
		mPromation_1= Utils.getRectFloatBuffer(303, 621, 115, 43, mTexture_Smithy);
		mtarget_1= Utils.getRectFloatBuffer(600, 200, 200, 200, mTexture_Smithy);
		mtarget_2= Utils.getRectFloatBuffer(0, 400, 200, 200, mTexture_Smithy);
		mtarget_3= Utils.getRectFloatBuffer(400, 0, 200, 200, mTexture_Smithy);
	
		//对话框
		mAcceptPrompt=DrawAcceptPrompt.getInstance();
		
		//初始化数字
		Number = new DrawNumber();
		// One DrawNumber is reused for every value. Rows 1 to 3 are registered below: row 1 is
		// used for current values and affordable costs, row 2 for costs the player cannot meet,
		// and row 3 for next-level values.
		Number.setNumber(1, 0);//初始化最要显示多少个数字
		Number.SetNumberSpaceTrim(-3);//设置数字之间的修正
		Number.InitializeData(gl, mTexture1, mDraw_x, mDraw_y, mDraw_z,
				484, 783, 200, 25, 140, false);// 往纹理添加数字
		Number.AddSignColour(1, 641, 755, 20,25);
		Number.AddNumberColour(2, 484, 815, 200, 25);
		Number.AddSignColour(2, 666, 755, 20, 25);
		Number.AddNumberColour(3, 484, 845, 200, 25);
		Number.SetNumberColour(1);//设置那一行的颜色
			

		mButton_Exit = new PictureButton(mRenderTexture_Exit, mExit_0, mExit_1,
				(byte) 0);
		// Exit fires on release, through PlayScreen.ExitUI.
		mButton_Exit.setTouchUpListener(new ListenerTouchUp() {

			@Override
			public void OnTounchUp() {
				PlayScreen.ExitUI();
			}

		});

		// 士兵等级 介绍按钮
		
		mButton_Introduce = new PictureButton(mRenderTexture_Introduce, mIntroduce_0,
				mIntroduce_1, (byte) 0);
		mButton_Introduce.setTouchUpListener(new ListenerTouchUp() {
			@Override
			public void OnTounchUp() {
				ManagerAudio.PlaySound("button", 100);// 按钮的音乐
				Into_Prompt_Introduce();
			}
		});
		
		
		mButton_Promation=new PictureButton( mRenderTexture_Promation,mPromation_0,
				mPromation_1,(byte) 0);
		mButton_Promation.setTouchUpListener(new ListenerTouchUp() {	
			@Override
			public void OnTounchUp() {
				// Requires the cached IsPromation flag, an unlocked soldier and a grade below max.
				// Otherwise a dialog is shown, whose text says the conditions for upgrading are
				// not met. The message carries the building ID and the soldier type from
				// PromationType.
				if (IsPromation== true&&IsLock[troopchoose-1]==false&&IsMaxGrade[troopchoose-1]==false) {
					ManagerAudio.PlaySound("button", 100);// 按钮的音乐
					ManageMessage.Send_SolderUpdata(mbuild.BuildID,PromationType[troopchoose-1]);
					ManagerClear.SetTounchContrl(2,ManagerClear.TOUNCHCONTRL_TIME_0);
				}else {
					
					ManagerClear.CreateDialogContent_1(2, "条件不够不能升级", null, null, null);
				}
			}		
		});
		mButton_Guide= new PictureButton[3];
	
		// Tabs are built with mode byte 3 and react on touch-down, so the selection switches on
		// press. The other buttons use mode 0 with touch-up listeners.
		mButton_Guide [0] = new PictureButton(mRenderTexture_Guide[0],mGuide_0,
				mGuide_1,(byte) 3);
		mButton_Guide[0].setTouchDownListener(new ListenerTouchDown() {
			@Override
			public void OnTounchDown() {
				ManagerAudio.PlaySound("button", 100);// 按钮的音乐
				mButton_Guide[0].setStateSkin(mGuide_1);
				mButton_Guide[1].setStateSkin(mGuide_0);
				mButton_Guide[2].setStateSkin(mGuide_0);
				troopchoose = 1;
				mRenderTexture_target.UpDataTex(mtarget_1);
				UpDataTroop();
			}		
		});
		
		
		mButton_Guide[1] = new PictureButton(mRenderTexture_Guide[1],mGuide_0,
				mGuide_1,(byte) 3);
		mButton_Guide [1].setTouchDownListener(new ListenerTouchDown() {
			@Override
			public void OnTounchDown() {
				ManagerAudio.PlaySound("button", 100);// 按钮的音乐
				mButton_Guide[0].setStateSkin(mGuide_0);
				mButton_Guide[1].setStateSkin(mGuide_1);
				mButton_Guide[2].setStateSkin(mGuide_0);
				troopchoose = 2;
				mRenderTexture_target.UpDataTex(mtarget_2);
				UpDataTroop();
			}		
		});
		
		mButton_Guide [2] = new PictureButton(mRenderTexture_Guide[2],mGuide_0,
				mGuide_1,(byte) 3);
		mButton_Guide [2].setTouchDownListener(new ListenerTouchDown() {
			@Override
			public void OnTounchDown() {
				ManagerAudio.PlaySound("button", 100);// 按钮的音乐
				mButton_Guide[0].setStateSkin(mGuide_0);
				mButton_Guide[1].setStateSkin(mGuide_0);
				mButton_Guide[2].setStateSkin(mGuide_1);
				troopchoose = 3;
				mRenderTexture_target.UpDataTex(mtarget_3);
				UpDataTroop();
			}		
		});
		//获取目前 兵的数据
		UpDataTroop();
		ObjectState = 1;
		SetSwitchTounch(true);
	}

	@Override
	public void DrawObject(GL10 gl) {
		// Nothing is drawn while ObjectState is 0, which covers the frame before ResetData has
		// run.
		if (ObjectState != 0) {
			mRenderTexture_Back.drawSelf(gl);
			mRenderTexture_Back2.drawSelf(gl);
			mRenderTexture_Tittle.drawSelf(gl);
			mButton_Exit.DrawButton(gl);
			mButton_Promation.DrawButton(gl);
			mButton_Introduce.DrawButton(gl);// 等级 介绍 按钮
			
			mRenderTexture_LargeGuide.drawSelf(gl);
			mRenderTexture_Text.drawSelf(gl);
			mRenderTexture_ResGuide.drawSelf(gl);
			mRenderTexture_target.drawSelf(gl);
			// The grade badge sits 80 px right and 80 px down from the portrait frame; with the
			// eye at (0,0) that is (-149,-26), and the digits go 5 px left of it.
			mRenderTextureGrade.SetCen_X(mDraw_x-229+80);
			mRenderTextureGrade.SetCen_Y(mDraw_y+54-80);
			mRenderTextureGrade.drawSelf(gl);
			
			Number.SetDrawPoint(mDraw_x-229+75,mDraw_y+54-80);
			// The number drawer keeps its colour between calls, so values drawn without
			// SetNumberColour reuse the last colour set.
			Number.setNumber(FightData.PlayerSoldiersGrade[PromationType[troopchoose-1]], 0);
			Number.SetSignShowData(0);
			Number.SetNumberColour(1);
			Number.DrawObject(gl);
			//绘制三个导航按钮
			for (int i = 0; i < mButton_Guide.length; i++) {
				mButton_Guide[i].DrawButton(gl);
			}
			mRenderTexture_Hackbuteer.drawSelf(gl);
			mRenderTexture_Robot.drawSelf(gl);
			mRenderTexture_Plane.drawSelf(gl);
			mRenderTexture_target.drawSelf(gl);
			
			// For each tab: a lock stamp at x offset -14+i*141, or a grade badge at -36+i*151+50
			// (i=2 gives 316). The max-grade stamp is drawn at the same spot as the lock.
			for (int i = 0; i < PromationType.length; i++) {
				if (IsLock[i]==true) {
					mRenderLock.SetCen_X(mDraw_x-14+i*141);
					mRenderLock.SetCen_Y(mDraw_y+50);
					mRenderLock.drawSelf(gl);
				}else {	
					
					mRenderTextureGrade.SetCen_X(mDraw_x-36+i*151+50);
					mRenderTextureGrade.SetCen_Y(mDraw_y+130);
					mRenderTextureGrade.drawSelf(gl);
					
					Number.setNumber(FightData.PlayerSoldiersGrade[PromationType[i]],0);
					Number.SetDrawPoint(mDraw_x-36+i*151+45, mDraw_y+130);
					Number.DrawObject(gl);
				}
				if (IsMaxGrade[i]==true){
					mRenderMaxGrade.SetCen_X(mDraw_x-14+i*141);
					mRenderMaxGrade.SetCen_Y(mDraw_y+50);
					mRenderMaxGrade.drawSelf(gl);
				}
			}
			//箭头
			mRenderTexture_Arrows.drawSelf(gl);
			//目前兵的等级
			Number.setNumber(FightData.PlayerSoldiersGrade[PromationType[troopchoose-1]], 0);
			Number.SetDrawPoint(-270+mDraw_x, -57+mDraw_y);
			Number.SetNumberColour(1);
			Number.DrawObject(gl);
			//目前兵的属性	又上到下  血量 攻击 防御
			Number.setNumber(NowlevelData.BaseHP, 0);
			Number.SetDrawPoint(-270+mDraw_x, -87+mDraw_y);
			Number.DrawObject(gl);
			Number.setNumber(NowlevelData.BaseAttack, 0);
			Number.SetDrawPoint(-270+mDraw_x, -116+mDraw_y);
			Number.DrawObject(gl);
			Number.setNumber(NowlevelData.BaseDefense, 0);
			Number.SetDrawPoint(-270+mDraw_x, -146+mDraw_y);
			Number.DrawObject(gl);
				// NextTroopData is read only when not at max grade, the same case in which
				// UpDataTroop loads it. At max grade the stamp is drawn over the next-level column
				// instead.
				if (IsMaxGrade[troopchoose-1]==false) {
					//下一级兵的数据
					Number.setNumber(FightData.PlayerSoldiersGrade[PromationType[troopchoose-1]]+1, 0);
					Number.SetDrawPoint(-160+mDraw_x, -57+mDraw_y);
					Number.SetNumberColour(3);
					Number.DrawObject(gl);
					Number.setNumber(NextTroopData.BaseHP, 0);
					Number.SetDrawPoint(-160+mDraw_x, -87+mDraw_y);
					Number.DrawObject(gl);
					Number.setNumber(NextTroopData.BaseAttack, 0);
					Number.SetDrawPoint(-160+mDraw_x, -116+mDraw_y);
					Number.DrawObject(gl);
					Number.setNumber(NextTroopData.BaseDefense, 0);
					Number.SetDrawPoint(-160+mDraw_x, -146+mDraw_y);
					Number.DrawObject(gl);
				}else {
					mRenderMaxGrade.SetCen_X(mDraw_x-171);
					mRenderMaxGrade.SetCen_Y(mDraw_y-106);
					mRenderMaxGrade.drawSelf(gl);
					
				}
			
			// Each cost is drawn in row 1 when affordable and row 2 when not. Gold is at offset
			// (0,-50), castle grade at (228,-50), crystal at (0,-98) and wood at (228,-98).
			if (IsMaxGrade[troopchoose-1]==false) {
				if (GameData.IsEnoughGold(NowlevelData.UpGradeGold)) {
					Number.setNumber(NowlevelData.UpGradeGold, 0);
					Number.SetDrawPoint(mDraw_x, mDraw_y+-50);
					Number.SetNumberColour(1);
					Number.DrawObject(gl);
				}else {
					Number.setNumber(NowlevelData.UpGradeGold, 0);
					Number.SetDrawPoint(mDraw_x, mDraw_y+-50);
					Number.SetNumberColour(2);
					Number.DrawObject(gl);
				}
				if (GameData.IsEnoughCastleGrade(NowlevelData.UpGradeCastleGrade)) {
					Number.setNumber(NowlevelData.UpGradeCastleGrade, 0);
					Number.SetDrawPoint(mDraw_x+228, mDraw_y+-50);
					Number.SetNumberColour(1);
					Number.DrawObject(gl);
				}else {
					Number.setNumber(NowlevelData.UpGradeCastleGrade, 0);
					Number.SetDrawPoint(mDraw_x+228, mDraw_y+-50);
					Number.SetNumberColour(2);
					Number.DrawObject(gl);
				}
				if (GameData.IsEnoughCrystalmines(NowlevelData.UpGradeCrystal)) {
					Number.setNumber(NowlevelData.UpGradeCrystal, 0);
					Number.SetDrawPoint(mDraw_x , mDraw_y+-98);
					Number.SetNumberColour(1);
					Number.DrawObject(gl);
				}else {
					Number.setNumber(NowlevelData.UpGradeCrystal, 0);
					Number.SetDrawPoint(mDraw_x , mDraw_y+-98);
					Number.SetNumberColour(2);
					Number.DrawObject(gl);
				}
				if (GameData.IsEnoughWood(NowlevelData.UpGradeWood)) {
					Number.setNumber(NowlevelData.UpGradeWood, 0);
					Number.SetDrawPoint(mDraw_x+228, mDraw_y+-98);
					Number.SetNumberColour(1);
					Number.DrawObject(gl);
				}else {
					Number.setNumber(NowlevelData.UpGradeWood, 0);
					Number.SetDrawPoint(mDraw_x+228, mDraw_y+-98);
					Number.SetNumberColour(2);
					Number.DrawObject(gl);
					
				}
			}
			// The dialog is drawn after everything else so it appears over the panel.
			switch (state) {
			case STATE_Normal:

				break;

			case STATE_Prompt:
				mAcceptPrompt.DrawObject(gl);
				break;

			default:
				break;
			}
			
		}

	}

	@Override
	public void logicObject(GL10 gl) {
		switch (ObjectState) {
		case 0:
			
			// ObjectState 0 leads into ResetData at depth -17; ResetData sets ObjectState to 1, so
			// this runs once per open.
			ResetData(gl, -17);
			break;
		case 1:
			switch (state) {
			case STATE_Normal:

				break;

			case STATE_Prompt:
				// Dialog logic runs only while the prompt is open; the normal state needs no
				// per-frame work.
				mAcceptPrompt.logicObject(gl);
				break;

			default:
				break;
			}
			break;
			

		}
	}

	@Override
	public void DestoryObject(GL10 gl) {
		 // Only the static reference is dropped; the next getInstance builds a new object, and its
		 // null textures force a full rebuild.
		 mBuildUI = null;
	}

	@Override
	public boolean TounchEvent(MotionEvent event) {
		// Touches are ignored until the panel is built and touch is switched on.
		if ((ObjectState == 1 && SwitchTounch == true)) {
			switch (state) {
			case STATE_Normal:
				break;

			case STATE_Prompt:
				// 对话框打开时触摸全部交给对话框
				mAcceptPrompt.TounchEvent(event);
				return true;
			}

			// Press: buttons are tested in the order exit, upgrade, introduce, then tabs, and the
			// first hit returns true so no second button is pressed.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				if (mButton_Exit.onButtonDown(GLViewBase.mTounch_x,GLViewBase.mTounch_y)|| 
						mButton_Promation.onButtonDown(GLViewBase.mTounch_x,GLViewBase.mTounch_y)
						|| mButton_Introduce.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)) {
					return true;
				}
				for (int i = 0; i < mButton_Guide.length; i++) {
					if (mButton_Guide[i].onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y)) {
						return true;
					}
				}
			}
			// Release is passed only to buttons whose IsClick flag is set, and false is returned
			// even when one of them handles it.
			if (event.getAction() == MotionEvent.ACTION_UP) {
				if (mButton_Exit.IsClick == true) {
					mButton_Exit.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
				}
				if (mButton_Promation.IsClick==true) {
					mButton_Promation.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
				}
				if (mButton_Introduce.IsClick == true) {
					mButton_Introduce.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
				}
				
				for (int i = 0; i < mButton_Guide.length; i++) {
					if (mButton_Guide[i].IsClick == true) {
						mButton_Guide[i].onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
					}
				}
			}

			return false;
		}
		return false;
	}

	/**
	 * 获取目前 兵的数据
	 */
	public void UpDataTroop() {

		// Recomputes lock and max-grade flags for all three soldiers, so the tab stamps stay
		// current after grades or castle level change.
		for (int i = 0; i < PromationType.length; i++) {
			IsLock[i] = true;
			IsMaxGrade[i] = false;
			NowlevelData = FightData.PlayerSoldiersData[PromationType[i]]
					.getLevelData(FightData.PlayerSoldiersGrade[(PromationType[i])]);
			if (GameData.CastleGrade >= NowlevelData.UpGradeCastleGrade) {
				IsLock[i] = false;
			}
			if (FightData.PlayerSoldiersGrade[(PromationType[i])] >= FightData.PlayerSoldiersData[PromationType[i]].MaxGrade) {
				IsMaxGrade[i] = true;
			}
		}
			// Reloads NowlevelData for the selected soldier, because the loop leaves it holding
			// the last type.
			NowlevelData = FightData.PlayerSoldiersData[PromationType[troopchoose-1]]
				.getLevelData(FightData.PlayerSoldiersGrade[(PromationType[troopchoose-1])]);
			if (IsMaxGrade[troopchoose-1]==false) {
				
				// The next level is fetched as current grade + 1. This is skipped at max grade, so
				// NextTroopData can keep an older value.
				NextTroopData = FightData.PlayerSoldiersData[PromationType[troopchoose-1]]
					.getLevelData(FightData.PlayerSoldiersGrade[(PromationType[troopchoose-1])]+1);
			}
		// The return value is dropped; only the cached IsPromation field matters here.
		IsPromation();
	}
	/**
	 * 检测是否可以升级
	 * @return 是否可以升级
	 */
	public boolean IsPromation() {
		// Requires an unlocked soldier and enough crystal, wood and gold. For example, a locked
		// soldier gives false even with all resources, and the castle grade is covered by IsLock.
		if (IsLock[troopchoose-1]==false&&GameData.IsEnoughCrystalmines(NowlevelData.UpGradeCrystal)&&GameData.IsEnoughWood(NowlevelData.UpGradeWood)&&GameData.IsEnoughGold(NowlevelData.UpGradeGold)) {
			IsPromation = true;
			return true;
		}else {
			IsPromation = false;
		}
		return false;
	}
	
	//士兵等级 介绍 对话框
		public void Into_Prompt_Introduce() {
			// Opens the dialog in mode 1 with the selected soldier's name and description. OK
			// returns to the normal state; the other callback leaves state unchanged.
			mAcceptPrompt.SetListenerPrompt(1, new ListenerAcceptPrompt() {
				@Override
				public void Accecpt_ok() {
					state = STATE_Normal;
				}

				@Override
				public void Accecpt_no() {

				}
			},
					FightData.PlayerSoldiersData[PromationType[troopchoose - 1]].TroopName,
					FightData.PlayerSoldiersData[PromationType[troopchoose - 1]].TroopDescription);
			// Set after the listener is registered, so the next draw and touch already go to a
			// configured dialog.
			state = STATE_Prompt;
		}

}
