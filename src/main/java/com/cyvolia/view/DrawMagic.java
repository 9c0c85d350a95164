/*
 * Shows an upgrade panel for three troop types of a building and sends an upgrade request for the
 * selected one. Opening takes two steps: the constructor or SetUIData sets ObjectState to 0, and
 * the next logicObject tick calls ResetData. The first time, ResetData builds every texture and
 * button; after that it only re-centres them on the camera and refreshes troop data, then sets
 * ObjectState to 1 with touch enabled. UpDataTroop turns the grades, level tables and resources in
 * FightData and GameData into per-slot lock and max flags, plus the current and next level data
 * that DrawObject shows. The selected slot, troopchoose, is shared by the slot buttons, the
 * upgrade button, the introduction prompt and drawing, while STATE_Prompt routes drawing, logic
 * and all touches to the shared DrawAcceptPrompt.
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
 * Single panel reached through getInstance; after DestoryObject the next getInstance makes a fresh
 * one whose mRenderTexture_Back is null, so ResetData rebuilds all textures and buttons.
 */
public class DrawMagic extends RenderObject {
	private static DrawMagic mBuildUI;

	//驻军对应的类型
	private int[] PromationType = {7, 8, 9};
	
	
	/**
	 * Equal to the int default, so a new panel starts with no prompt showing.
	 */
	public final int STATE_Normal = 0;
	public final int STATE_Prompt = 1;
	
	
	/**
	 * Set to STATE_Prompt only by Into_Prompt_Introduce and back to STATE_Normal only by the
	 * prompt's OK callback.
	 */
	public int state;
	public static boolean IsClear = false;
	//城堡等级未达到兵种等级是否显示锁  true:显示 
	private boolean[] IsLock = new boolean[3];
	//是否已经满级
	private boolean[] IsMaxGrade = new boolean[3];
	
	/**
	 * Set by SetUIData; only its BuildID is read, when the upgrade button sends its request.
	 */
	private Build mbuild;

	//判断是否能升级
	private boolean IsPromation;
	
	/**
	 * Panel centre copied from the GLViewBase eye centre on each open; every element position is
	 * an offset from it, so the panel follows the camera between openings but not while open.
	 */
	private float mDraw_x ;
	private float mDraw_y ;
	private float mDraw_z ;
	
	//贴图
	private Texture mTexture_Smithy;
	/**
	 * Second sheet, used for the frame, exit button, lock, max-grade badge and digits;
	 * mTexture_Smithy holds the rest.
	 */
	private Texture mTexture1;
	
	//界面框
	private RenderTexture mRenderTexture_Back;
	//内框
	private RenderTexture mRenderTexture_Back2;
	private RenderTexture mRenderTexture_Exit;
	//兵种升级字样
	private RenderTexture mRenderTexture_Tittle;	
	//大树枝
	private RenderTexture mRenderTexture_LargeGuide;	
	//资源树枝
	private RenderTexture mRenderTexture_ResGuide;	
	//说明字样
	private RenderTexture mRenderTexture_Text;
	//箭头
	private RenderTexture mRenderTexture_Arrows;
	//向导
	private RenderTexture mRenderTexture_Guide[];
	//司铎身体
	private RenderTexture mRenderTexture_Priest;
	//法师身体
	private RenderTexture mRenderTexture_Flamen;
	//天使身体
	private RenderTexture mRenderTexture_Angel;
	private RenderTexture mRenderTexture_Promation;
	/**
	 * Large portrait of the selected troop; its region is swapped among mtarget_1..3 when a slot
	 * is chosen.
	 */
	private RenderTexture mRenderTexture_target;
	private RenderTexture mRenderTexture_Introduce;
	/**
	 * One lock texture, moved and drawn once per locked slot on each frame.
	 */
	private RenderTexture mRenderLock;
	/**
	 * One badge, drawn for each max-grade slot and again beside the stats when the selected troop
	 * is at max.
	 */
	private RenderTexture mRenderMaxGrade;
	
	
	//等级图标
	private RenderTexture mRenderTextureGrade;
	
	/**
	 * Texture-coordinate buffers for the two looks of each button, passed to PictureButton as its
	 * two skins.
	 */
	private FloatBuffer mIntroduce_0;
	private FloatBuffer mIntroduce_1;
	
	private FloatBuffer mExit_0;
	private FloatBuffer mExit_1;
	
	/**
	 * For slot buttons, mGuide_1 marks the selected slot and mGuide_0 the others.
	 */
	private FloatBuffer mGuide_0;
	private FloatBuffer mGuide_1;
	
	private FloatBuffer mPromation_0;
	private FloatBuffer mPromation_1;
	
	
	/**
	 * Portrait regions for slots 1..3, the same source rectangles as the Priest, Flamen and Angel
	 * bodies.
	 */
	private FloatBuffer mtarget_1;
	private FloatBuffer mtarget_2;
	private FloatBuffer mtarget_3;
	

	
	
	/**
	 * Shared prompt, fetched once in InitializeObjectData and reset by ResetData on each reopen.
	 */
	private DrawAcceptPrompt mAcceptPrompt;
	
	private PictureButton mButton_Exit;
	private PictureButton mButton_Promation;
	private PictureButton mButton_Introduce;
	/**
	 * One button per slot over mRenderTexture_Guide; unlike the other buttons they act on touch
	 * down.
	 */
	private PictureButton mButton_Guide[];
	

	/**
	 * One DrawNumber reused for every number on the panel; value, position, colour and sign
	 * display persist between draws, so each draw sets what it needs. Colour 1 is used for current
	 * values and met costs, 2 for unmet costs, 3 for next-level values.
	 */
	private DrawNumber Number;
	/**
	 * Level data for grade+1 of the selected troop; left unchanged when that troop is at max
	 * grade, where DrawObject does not read it.
	 */
	private TroopLevelData NextTroopData;
	/**
	 * After UpDataTroop, the selected troop's current level; its UpGrade fields are the cost of
	 * the next upgrade.
	 */
	private TroopLevelData NowlevelData;
	
	/**
	 * Selected slot, 1-based (1..3), so every array use subtracts 1; set to 1 only on first build,
	 * so a reopened panel keeps the last choice.
	 */
	private int troopchoose;
	
	/**
	 * Starts hidden with touch off so the first logicObject tick runs ResetData, which builds
	 * everything.
	 */
	public DrawMagic(){
		ObjectState = 0;
		SetSwitchTounch(false);
	}
	
	/**
	 * Stores the building and computes lock and max flags as UpDataTroop does, then returns to
	 * ObjectState 0 so the next tick refreshes through ResetData. NowlevelData is left at the last
	 * slot's level here; UpDataTroop reassigns it before anything is drawn.
	 */
	public void SetUIData(Build mBuild){
		mbuild = mBuild;
		//设置
		for(int i=0;i<PromationType.length;i++){
			IsLock[i] = true;
			IsMaxGrade[i] = false;
			NowlevelData = FightData.PlayerSoldiersData[PromationType[i]].getLevelData(FightData.PlayerSoldiersGrade[PromationType[i]]);
			// Example: castle grade 4 against UpGradeCastleGrade 5 keeps the slot locked; castle
			// grade 5 unlocks it.
			if(GameData.CastleGrade >= NowlevelData.UpGradeCastleGrade){
				IsLock[i] = false;
			}
			if(FightData.PlayerSoldiersGrade[PromationType[i]] >= FightData.PlayerSoldiersData[PromationType[i]].MaxGrade){
				IsMaxGrade[i] = true;
			}
		}
		ObjectState = 0;
		SetSwitchTounch(false);
	}
	
	/**
	 * Creates the panel lazily on first call.
	 */
	public static DrawMagic  getInstance(){
		if(mBuildUI == null){
			mBuildUI = new DrawMagic();
		}
		return mBuildUI;
	}
	
	/**
	 * On first open, with no frame texture yet, builds everything through InitializeObjectData;
	 * later opens only move the existing textures to the current eye centre, reset the prompt and
	 * refresh troop data. Both paths end with ObjectState 1 and touch on.
	 */
	public void ResetData(GL10 gl,float z){
		if(mRenderTexture_Back == null){
			InitializeObjectData(gl,z);
		}else{
			IsClear = false;
			
			mDraw_z = z;
			mDraw_x = GLViewBase.mEye_Centre_x ;
			mDraw_y = GLViewBase.mEye_Centre_y;
			
			// Offsets must stay equal to those in InitializeObjectData, or a reopened panel is
			// laid out differently from the first one.
			mRenderTexture_Back.SetCen_X(mDraw_x+2);mRenderTexture_Back.SetCen_Y(mDraw_y-10);
			mRenderTexture_Back2.SetCen_X(mDraw_x+2);mRenderTexture_Back2.SetCen_Y(mDraw_y-12);
			mRenderTexture_Exit.SetCen_X(mDraw_x+369);mRenderTexture_Exit.SetCen_Y(mDraw_y+194);
			mRenderTexture_Tittle.SetCen_X(mDraw_x-2);mRenderTexture_Tittle.SetCen_Y(mDraw_y+212);
			mRenderTexture_LargeGuide.SetCen_X(mDraw_x-228);mRenderTexture_LargeGuide.SetCen_Y(mDraw_y-10);
			mRenderTexture_ResGuide.SetCen_X(mDraw_x+113);mRenderTexture_ResGuide.SetCen_Y(mDraw_y-63);
			mRenderTexture_Text.SetCen_X(mDraw_x-311);mRenderTexture_Text.SetCen_Y(mDraw_y-102);
			mRenderTexture_Arrows.SetCen_X(mDraw_x-205);mRenderTexture_Arrows.SetCen_Y(mDraw_y-100);
			
			// Slot frames and troop bodies share centres at x offsets -36, +115 and +267, so each
			// body sits inside its slot button.
			mRenderTexture_Guide[0].SetCen_X(mDraw_x-36);mRenderTexture_Guide[0].SetCen_Y(mDraw_y+86);
			mRenderTexture_Guide[1].SetCen_X(mDraw_x+115);mRenderTexture_Guide[1].SetCen_Y(mDraw_y+86);
			mRenderTexture_Guide[2].SetCen_X(mDraw_x+267);mRenderTexture_Guide[2].SetCen_Y(mDraw_y+86);
			
			
			
			mRenderTexture_Priest.SetCen_X(mDraw_x-36);mRenderTexture_Priest.SetCen_Y(mDraw_y+86);
			mRenderTexture_Flamen.SetCen_X(mDraw_x+115);mRenderTexture_Flamen.SetCen_Y(mDraw_y+86);
			mRenderTexture_Angel.SetCen_X(mDraw_x+267);mRenderTexture_Angel.SetCen_Y(mDraw_y+86);
			
			
			mRenderTexture_Promation.SetCen_X(mDraw_x+273);mRenderTexture_Promation.SetCen_Y(mDraw_y-158);
			mRenderTexture_target.SetCen_X(mDraw_x-229);mRenderTexture_target.SetCen_Y(mDraw_y+54);
			mRenderTexture_Introduce.SetCen_X(mDraw_x-20);mRenderTexture_Introduce.SetCen_Y(mDraw_y-165);
			
			//提示框
			mAcceptPrompt.ReNewsDataInitializeObject();
			
			//更新兵种
			UpDataTroop();
			
			// DrawObject and TounchEvent do nothing until this is set.
			ObjectState = 1;
			SetSwitchTounch(true);	
		}
	}
	
	
	@Override
	public void InitializeObjectData(GL10 gl,float z){
		IsClear = false;
		// Slot 1 matches the selected skin given to Guide[0] and the mtarget_1 region given to the
		// portrait below.
		troopchoose = 1 ;
		
		mDraw_z = z;
		mDraw_x = GLViewBase.mEye_Centre_x ;
		mDraw_y = GLViewBase.mEye_Centre_y;
		
        //加载贴图
        mTexture_Smithy = TextureData.Load_CommonUse_4(gl);
        // mTexture_Smithy feeds titles, guides, bodies and most buttons; mTexture1 feeds the
        // frame, exit button, lock, badge and digits.
        mTexture1 = TextureData.Load_Effect_CommonUse_1(gl);
		
		// The four numbers before the texture form the same kind of rectangle passed to
		// Utils.getRectFloatBuffer, as the Introduce and Promation skins below show.
		mRenderTexture_Back = ManageRecoverPool.CreateRenderTexture(mDraw_x+2, mDraw_y-10, mDraw_z, 772, 433, 0, 0, 772, 433, mTexture1,0,0);
		mRenderTexture_Back2 = ManageRecoverPool.CreateRenderTexture(mDraw_x+2, mDraw_y-12, mDraw_z, 690, 353, 0, 702, 345, 153, mTexture1,0,0);
		mRenderTexture_Exit = ManageRecoverPool.CreateRenderTexture(mDraw_x+369, mDraw_y+194, mDraw_z, 62, 62, 775, 0, 52, 51, mTexture1,0,0);
		mRenderTexture_Tittle = ManageRecoverPool.CreateRenderTexture(mDraw_x-2, mDraw_y+212, mDraw_z, 301, 54, 400, 510, 301, 54, mTexture_Smithy,0,0);
		mRenderTexture_LargeGuide = ManageRecoverPool.CreateRenderTexture(mDraw_x-228, mDraw_y-10, mDraw_z, 216, 332, 801, 684, 216, 332, mTexture_Smithy,0,0);
		mRenderTexture_ResGuide = ManageRecoverPool.CreateRenderTexture(mDraw_x+113, mDraw_y-63, mDraw_z, 449, 115, 260, 784, 449, 115, mTexture_Smithy,0,0);
		mRenderTexture_Text = ManageRecoverPool.CreateRenderTexture(mDraw_x-311, mDraw_y-102, mDraw_z, 35, 106, 452, 666, 35, 106, mTexture_Smithy,0,0);
		mRenderTexture_Arrows = ManageRecoverPool.CreateRenderTexture(mDraw_x-205, mDraw_y-100, mDraw_z, 56, 40, 559, 622, 56, 40, mTexture_Smithy,0,0);
		mRenderTexture_Guide = new RenderTexture[3];
		mRenderTexture_Guide[0] = ManageRecoverPool.CreateRenderTexture(mDraw_x-36, mDraw_y+86, mDraw_z, 129, 142, 130, 783, 129, 142, mTexture_Smithy,0,0);
		mRenderTexture_Guide[1] = ManageRecoverPool.CreateRenderTexture(mDraw_x+115, mDraw_y+86, mDraw_z, 129, 142, 0, 783, 129, 142, mTexture_Smithy,0,0);
		// Guide[0] starts on region 130,783 (mGuide_1, selected) and the others on 0,783
		// (mGuide_0), matching troopchoose 1.
		mRenderTexture_Guide[2] = ManageRecoverPool.CreateRenderTexture(mDraw_x+267, mDraw_y+86, mDraw_z, 129, 142, 0, 783, 129, 142, mTexture_Smithy,0,0); 
		mRenderTexture_Priest = ManageRecoverPool.CreateRenderTexture(mDraw_x-36, mDraw_y+86, mDraw_z, 129, 129, 800, 0, 200, 200, mTexture_Smithy,3,0);
		mRenderTexture_Flamen = ManageRecoverPool.CreateRenderTexture(mDraw_x+115, mDraw_y+86, mDraw_z, 129, 129, 600, 0, 200, 200, mTexture_Smithy,3,0);
		mRenderTexture_Angel = ManageRecoverPool.CreateRenderTexture(mDraw_x+267, mDraw_y+86, mDraw_z, 129, 129, 400, 200, 200, 200, mTexture_Smithy,3,0);
		mRenderTexture_Promation = ManageRecoverPool.CreateRenderTexture(mDraw_x+273, mDraw_y-158, mDraw_z, 115, 43, 420, 621, 115, 43, mTexture_Smithy,0,0);
		mRenderTexture_target = ManageRecoverPool.CreateRenderTexture(mDraw_x-229, mDraw_y+54, mDraw_z, 197, 188, 800, 0, 200, 200, mTexture_Smithy,3,0);    
		// Lock, badge and grade icon get placeholder centres; DrawObject moves them before every
		// draw.
		mRenderLock = ManageRecoverPool.CreateRenderTexture(mDraw_x, mDraw_y, mDraw_z, 65, 71, 946, 365, 65, 71, mTexture1,3,0);
		mRenderMaxGrade = ManageRecoverPool.CreateRenderTexture(mDraw_x, mDraw_y, mDraw_z, 80, 58, 934, 690, 80, 58, mTexture1,3,0);
		mRenderTextureGrade = ManageRecoverPool.CreateRenderTexture(mDraw_x, mDraw_y+100, mDraw_z, 60, 61, 585, 670, 60, 61, mTexture_Smithy,3,0);
		mRenderTexture_Introduce = ManageRecoverPool.CreateRenderTexture(mDraw_x-20, mDraw_y-165, mDraw_z, 102, 38, 696, 730, 102, 38, mTexture_Smithy,0,0);
    	
		
		mIntroduce_0 = Utils.getRectFloatBuffer(696, 730, 102,38, mTexture_Smithy);         
    	mIntroduce_1 = Utils.getRectFloatBuffer(695, 689, 102,38, mTexture_Smithy);       
		
    	mExit_0 = Utils.getRectFloatBuffer(775, 0, 52,51, mTexture1);
		mExit_1 = Utils.getRectFloatBuffer(832, 0, 52,51, mTexture1);
		
		mGuide_0 = Utils.getRectFloatBuffer(0, 783, 129,142, mTexture_Smithy);
		mGuide_1 = Utils.getRectFloatBuffer(130, 783, 129,142, mTexture_Smithy);
		
		mPromation_0 = Utils.getRectFloatBuffer(420, 621, 115,43, mTexture_Smithy);
		mPromation_1 = Utils.getRectFloatBuffer(303, 621, 115,43, mTexture_Smithy);
		
		mtarget_1 = Utils.getRectFloatBuffer(800, 0, 200,200, mTexture_Smithy);
		mtarget_2 = Utils.getRectFloatBuffer(600, 0, 200,200, mTexture_Smithy);
		mtarget_3 = Utils.getRectFloatBuffer(400, 200, 200,200, mTexture_Smithy);
		
		mAcceptPrompt = DrawAcceptPrompt.getInstance();
		//数字
		Number = new DrawNumber();
		// Colours 2 and 3 are added next to the base colour, and colour 1 is left selected.
		Number.setNumber(1, 0);
		Number.SetNumberSpaceTrim(-3);
		Number.InitializeData(gl, mTexture1, mDraw_x, mDraw_y, mDraw_z, 484, 783, 200, 25, 140,false);
		Number.AddSignColour(1, 484+157, 783-28, 20, 25);
		Number.AddNumberColour(2, 484, 815, 200, 25);Number.AddSignColour(2, 684-18, 783-28, 20, 25);
		Number.AddNumberColour(3, 484, 845, 200, 25);Number.SetNumberColour(1);

		
		// Closes the UI through PlayScreen on touch up.
		mButton_Exit = new PictureButton(mRenderTexture_Exit, mExit_0, mExit_1,(byte)0);
		mButton_Exit.setTouchUpListener(new ListenerTouchUp() {
			
			@Override
			public void OnTounchUp() {
	    		PlayScreen.ExitUI();
			}
		});

		// Opens the description prompt for the selected slot.
		mButton_Introduce = new PictureButton(mRenderTexture_Introduce, mIntroduce_0, mIntroduce_1,(byte)0);
		mButton_Introduce.setTouchUpListener(new ListenerTouchUp() {
			@Override
			public void OnTounchUp() {
				ManagerAudio.PlaySound("button", 100);
				Into_Prompt_Introduce();
			}
		});

		mButton_Promation = new PictureButton(mRenderTexture_Promation, mPromation_0, mPromation_1,(byte)0);
		mButton_Promation.setTouchUpListener(new ListenerTouchUp() {
			@Override
			public void OnTounchUp() {
				// IsPromation is the flag cached by the last UpDataTroop, and it already includes
				// the lock check; the max-grade check is added here. Any failure shows a dialog
				// instead of sending.
				if(IsPromation == false || IsLock[troopchoose-1] == true ||IsMaxGrade[troopchoose-1] == true){
					ManagerClear.CreateDialogContent_1(2, "条件不够不能升级", null, null, null);
				}else{
					ManagerAudio.PlaySound("button", 100);
					// Sends the building id and the selected slot's troop type code; nothing here
					// changes local grades, so the shown numbers change only when UpDataTroop runs
					// again.
					ManageMessage.Send_SolderUpdata(mbuild.BuildID, PromationType[troopchoose-1]);
					ManagerClear.SetTounchContrl(2, ManagerClear.TOUNCHCONTRL_TIME_0);
				}
			}
		});

		mButton_Guide = new PictureButton[3];
		// On touch down: highlight this slot, clear the other two, switch the portrait to the
		// matching region, then recompute data for the new choice.
		mButton_Guide[0] = new PictureButton(mRenderTexture_Guide[0], mGuide_0, mGuide_1,(byte)3);
		mButton_Guide[0].setTouchDownListener(new ListenerTouchDown() {
			@Override
			public void OnTounchDown() {
				ManagerAudio.PlaySound("button", 100);
				mButton_Guide[0].setStateSkin(mGuide_1);mButton_Guide[1].setStateSkin(mGuide_0);mButton_Guide[2].setStateSkin(mGuide_0);
				troopchoose = 1;
				mRenderTexture_target.UpDataTex(mtarget_1);
				UpDataTroop();
			}
		});
		mButton_Guide[1] = new PictureButton(mRenderTexture_Guide[1], mGuide_0, mGuide_1,(byte)3);
		mButton_Guide[1].setTouchDownListener(new ListenerTouchDown() {
			@Override
			public void OnTounchDown() {
				ManagerAudio.PlaySound("button", 100);
				mButton_Guide[0].setStateSkin(mGuide_0);mButton_Guide[1].setStateSkin(mGuide_1);mButton_Guide[2].setStateSkin(mGuide_0);
				troopchoose = 2;
				mRenderTexture_target.UpDataTex(mtarget_2);
				UpDataTroop();
			}
		});
		mButton_Guide[2] = new PictureButton(mRenderTexture_Guide[2], mGuide_0, mGuide_1,(byte)3);
		mButton_Guide[2].setTouchDownListener(new ListenerTouchDown() {
			@Override
			public void OnTounchDown() {
				ManagerAudio.PlaySound("button", 100);
				mButton_Guide[0].setStateSkin(mGuide_0);mButton_Guide[1].setStateSkin(mGuide_0);mButton_Guide[2].setStateSkin(mGuide_1);
				troopchoose = 3;
				mRenderTexture_target.UpDataTex(mtarget_3);
				UpDataTroop();
			}
		});
		UpDataTroop();
		ObjectState = 1;
		SetSwitchTounch(true);
	}
	
	
	
	
	@Override
	public void DrawObject(GL10 gl) {
		// Nothing is drawn before ResetData has run.
		if(ObjectState == 0)
			return;
		
		// Drawn in this order, from the frame to the prompt.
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
		for(int i=0;i<mButton_Guide.length;i++){
			mButton_Guide[i].DrawButton(gl);
		}		
		mRenderTexture_Priest.drawSelf(gl);
		mRenderTexture_Flamen.drawSelf(gl);
		mRenderTexture_Angel.drawSelf(gl);
		mRenderTexture_target.drawSelf(gl);
		//等级
		mRenderTextureGrade.SetCen_X(mDraw_x-229+80);
		mRenderTextureGrade.SetCen_Y(mDraw_y+54-80);
		mRenderTextureGrade.drawSelf(gl);
		Number.SetDrawPoint(mDraw_x-229+75, mDraw_y+54-80);
		Number.setNumber(FightData.PlayerSoldiersGrade[PromationType[troopchoose-1]], 0);
		// Kept by the shared DrawNumber for the later numbers in this frame.
		Number.SetSignShowData(0);
		Number.SetNumberColour(1);
		Number.DrawObject(gl);
		// Per slot: a lock over locked slots, otherwise a grade badge and number; for slot 2 the
		// badge centre is mDraw_x-36+302+50 = mDraw_x+316. The max badge is added for max-grade
		// slots whether locked or not.
		for(int i=0;i<PromationType.length;i++){
			if(IsLock[i] == true){
				mRenderLock.SetCen_X(mDraw_x+10+i*141);
				mRenderLock.SetCen_Y(mDraw_y+80);
				mRenderLock.drawSelf(gl);	
			}else{
				mRenderTextureGrade.SetCen_X(mDraw_x-36+i*151+50);
				mRenderTextureGrade.SetCen_Y(mDraw_y+130);
				mRenderTextureGrade.drawSelf(gl);
				Number.setNumber(FightData.PlayerSoldiersGrade[PromationType[i]], 0);
				Number.SetDrawPoint(mDraw_x-36+i*151+45, mDraw_y+130);
				Number.DrawObject(gl);
			}
			if(IsMaxGrade[i] == true){
				mRenderMaxGrade.SetCen_X(mDraw_x-14+i*141);
				mRenderMaxGrade.SetCen_Y(mDraw_y+50);
				mRenderMaxGrade.drawSelf(gl);
			}
			
		}
		mRenderTexture_Arrows.drawSelf(gl);
		//当前
		Number.setNumber(FightData.PlayerSoldiersGrade[PromationType[troopchoose-1]], 0);
		Number.SetDrawPoint(mDraw_x+-270, mDraw_y+-57);
		Number.SetNumberColour(1);
		Number.DrawObject(gl);
		Number.setNumber(NowlevelData.BaseHP, 0);
		Number.SetDrawPoint(mDraw_x+-270, mDraw_y+-87);
		Number.DrawObject(gl);
		Number.setNumber(NowlevelData.BaseAttack, 0);
		Number.SetDrawPoint(mDraw_x+-270, mDraw_y+-116);
		Number.DrawObject(gl);
		Number.setNumber(NowlevelData.BaseDefense, 0);
		Number.SetDrawPoint(mDraw_x+-270, mDraw_y+-146);
		Number.DrawObject(gl);
		//下一级
		if(IsMaxGrade[troopchoose-1] == false){
			Number.setNumber(FightData.PlayerSoldiersGrade[PromationType[troopchoose-1]]+1, 0);
			Number.SetDrawPoint(mDraw_x+-160, mDraw_y+-57);
			Number.SetNumberColour(3);
			Number.DrawObject(gl);
			Number.setNumber(NextTroopData.BaseHP, 0);
			Number.SetDrawPoint(mDraw_x+-160, mDraw_y+-87);
			Number.DrawObject(gl);
			Number.setNumber(NextTroopData.BaseAttack, 0);
			Number.SetDrawPoint(mDraw_x+-160, mDraw_y+-116);
			Number.DrawObject(gl);
			Number.setNumber(NextTroopData.BaseDefense, 0);
			Number.SetDrawPoint(mDraw_x+-160, mDraw_y+-146);
			Number.DrawObject(gl);
		}else{
			mRenderMaxGrade.SetCen_X(mDraw_x-171);
			mRenderMaxGrade.SetCen_Y(mDraw_y-106);
			mRenderMaxGrade.drawSelf(gl);
		}
		
		
		// Upgrade costs of the current level: gold and castle grade on the upper row, crystal and
		// wood on the lower, each in colour 1 if GameData says it is met and colour 2 if not;
		// hidden at max grade.
		if(IsMaxGrade[troopchoose-1] == false){
			//升级需求
			if(GameData.IsEnoughGold(NowlevelData.UpGradeGold)){
				Number.setNumber(NowlevelData.UpGradeGold, 0);
				Number.SetDrawPoint(mDraw_x, mDraw_y+-50);
				Number.SetNumberColour(1);
				Number.DrawObject(gl);
			}else{
				Number.setNumber(NowlevelData.UpGradeGold, 0);
				Number.SetDrawPoint(mDraw_x, mDraw_y+-50);
				Number.SetNumberColour(2);
				Number.DrawObject(gl);
			}
			if(GameData.IsEnoughCastleGrade(NowlevelData.UpGradeCastleGrade)){
				Number.setNumber(NowlevelData.UpGradeCastleGrade, 0);
				Number.SetDrawPoint(mDraw_x+228, mDraw_y+-50);
				Number.SetNumberColour(1);
				Number.DrawObject(gl);
			}else{
				Number.setNumber(NowlevelData.UpGradeCastleGrade, 0);
				Number.SetDrawPoint(mDraw_x+228, mDraw_y+-50);
				Number.SetNumberColour(2);
				Number.DrawObject(gl);
			}
			
			if(GameData.IsEnoughCrystalmines(NowlevelData.UpGradeCrystal)){
				Number.setNumber(NowlevelData.UpGradeCrystal, 0);
				Number.SetDrawPoint(mDraw_x, mDraw_y+-98);
				Number.SetNumberColour(1);
				Number.DrawObject(gl);
			}else{
				Number.setNumber(NowlevelData.UpGradeCrystal, 0);
				Number.SetDrawPoint(mDraw_x, mDraw_y+-98);
				Number.SetNumberColour(2);
				Number.DrawObject(gl);
			}
			
			if(GameData.IsEnoughWood(NowlevelData.UpGradeWood)){
				Number.setNumber(NowlevelData.UpGradeWood, 0);
				Number.SetDrawPoint(mDraw_x+228, mDraw_y+-98);
				Number.SetNumberColour(1);
				Number.DrawObject(gl);
			}else{
				Number.setNumber(NowlevelData.UpGradeWood, 0);
				Number.SetDrawPoint(mDraw_x+228, mDraw_y+-98);
				Number.SetNumberColour(2);
				Number.DrawObject(gl);
			}
		}
		
		// Prompt drawn last so it covers the panel.
		switch(state){		
		case STATE_Prompt:
			mAcceptPrompt.DrawObject(gl);
			break;
		
		}
	}
	
	
	@Override
	public void logicObject(GL10 gl) {
		// ObjectState 0 means an open or refresh is pending; ResetData at z -17 sets it to 1.
		switch(ObjectState){
		case 0:
			ResetData(gl,-17);
			break;
		case 1:
			switch(state){
			case STATE_Prompt:
				mAcceptPrompt.logicObject(gl);
				break;			
			}
			break;
		}
	}

	@Override
	public void DestoryObject(GL10 gl) {
		// Clearing the reference makes the next getInstance build and load a new panel.
		mBuildUI = null;

	}
	
	@Override
	public boolean TounchEvent(MotionEvent mMotionEvent) {
		// Ignores touches until the panel is open and touch is on.
		if(ObjectState != 1 || SwitchTounch == false)
			return false;
		
		switch(state){
		case STATE_Prompt:
			//提示框显示时吞掉所有触摸
			mAcceptPrompt.TounchEvent(mMotionEvent);
			return true;
		default:
			
			// On press the first button under the point claims it, checked as exit, upgrade,
			// introduce, then slots; the point is read from GLViewBase, not from the event.
			if(mMotionEvent.getAction() == MotionEvent.ACTION_DOWN){
				if(mButton_Exit.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y) == true){
					return true;
				}
				if(mButton_Promation.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y) == true){
					return true;
				}
				if(mButton_Introduce.onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y) == true){
					return true;
				}
				for(int i=0;i<mButton_Guide.length;i++){
					if(mButton_Guide[i].onButtonDown(GLViewBase.mTounch_x, GLViewBase.mTounch_y) == true){
						return true;
					}
				}
			}
			// On release each button that took the press gets onButtonUp with the release point;
			// this path falls through to return false, so a release is never reported as consumed.
			if(mMotionEvent.getAction() == MotionEvent.ACTION_UP){
				if(mButton_Exit.IsClick ){	
					mButton_Exit.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
				}
				if(mButton_Promation.IsClick ){	
					mButton_Promation.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
				}
				if(mButton_Introduce.IsClick ){	
					mButton_Introduce.onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
				}
				for(int i=0;i<mButton_Guide.length;i++){
					if(mButton_Guide[i].IsClick ){	
						mButton_Guide[i].onButtonUp(GLViewBase.mTounch_x, GLViewBase.mTounch_y);
					}
				}
			}
		}
		
		return false;
	}
	
	/**
	 * Recomputes lock and max flags for all slots, then the selected slot's current and next level
	 * data and the upgrade flag. NowlevelData is assigned again after the loop because the loop
	 * leaves it holding the last slot's level.
	 */
	public void UpDataTroop(){
		//设置
		for(int i=0;i<PromationType.length;i++){
			IsLock[i] = true;
			IsMaxGrade[i] = false;
			NowlevelData = FightData.PlayerSoldiersData[PromationType[i]].getLevelData(FightData.PlayerSoldiersGrade[PromationType[i]]);
			if(GameData.CastleGrade >= NowlevelData.UpGradeCastleGrade){
				IsLock[i] = false;
			}
			if(FightData.PlayerSoldiersGrade[PromationType[i]] >= FightData.PlayerSoldiersData[PromationType[i]].MaxGrade){
				IsMaxGrade[i] = true;
			}
		}
		
		NowlevelData = FightData.PlayerSoldiersData[PromationType[troopchoose-1]].getLevelData(FightData.PlayerSoldiersGrade[PromationType[troopchoose-1]]);
		if(IsMaxGrade[troopchoose-1] == false){
			// Fetched only below max grade, so getLevelData is never asked for MaxGrade+1 here.
			NextTroopData = FightData.PlayerSoldiersData[PromationType[troopchoose-1]].getLevelData(FightData.PlayerSoldiersGrade[PromationType[troopchoose-1]]+1);
		}
		
		IsPromation();
	}
	
	//判断是否能升级
	public boolean IsPromation(){
		// True only if the selected slot is unlocked and GameData reports enough crystal, wood and
		// gold for the current level's costs; castle grade is covered through the lock flag.
		if(IsLock[troopchoose-1] == false
				&& GameData.IsEnoughCrystalmines(NowlevelData.UpGradeCrystal)
				&& GameData.IsEnoughWood(NowlevelData.UpGradeWood)
				&& GameData.IsEnoughGold(NowlevelData.UpGradeGold)){
			IsPromation = true;
		}else{
			IsPromation = false;
		}
		
		return IsPromation;
	}
	
	public void Into_Prompt_Introduce(){
		// Shows the selected troop's name and description; OK returns to STATE_Normal and cancel
		// does nothing.
		mAcceptPrompt.SetListenerPrompt(1, new ListenerAcceptPrompt() {
			
			@Override
			public void Accecpt_ok() {
				state = STATE_Normal;
			}
			
			@Override
			public void Accecpt_no() {
			}
		}, FightData.PlayerSoldiersData[PromationType[troopchoose-1]].TroopName, FightData.PlayerSoldiersData[PromationType[troopchoose-1]].TroopDescription);
		// From here drawing, logic and touch go to the prompt until OK.
		state = STATE_Prompt;
	}
	
	
}
