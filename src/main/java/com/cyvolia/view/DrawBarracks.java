/*
 * Shows and drives a barracks training panel: the player picks one of three troop slots, sets a
 * batch size of 1 to 10, and starts production. Production is paid with resources or, when they
 * run short, with beads through a confirm prompt. SetUIData hands in a building, unlocks one slot
 * per building grade and puts the object back in its idle state. The next logicObject tick then
 * builds the panel on first use, or re-centres it on the camera, and switches it to the shown
 * state. While shown, DrawObject renders the panel each frame from the data UpDataProduction
 * caches for the chosen slot, and TounchEvent routes presses to button listeners that change
 * troopchoose, ProductNUM and isProduct; a second field, state, marks an open accept prompt, which
 * is then drawn over the panel and takes the logic ticks and every touch.
 */
package com.cyvolia.view;

import android.view.MotionEvent;
import android.widget.Toast;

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
import com.cyvolia.activity.Main;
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

public class DrawBarracks extends RenderObject{
	

	/**
	 * Single shared instance; getInstance creates it lazily and DestoryObject clears it, so the
	 * next call gets a new object whose render data is built again on its first logic tick.
	 */
	private static  DrawBarracks mBuildUI=null;
	
	/**
	 * Camera centre captured when the panel opens; every element and figure is placed at an offset
	 * from it, so the panel stays where it opened until the next ResetData.
	 */
	private  float mDraw_x;
	private  float mDraw_y;
	private  float mDraw_z;
	
	
	private  Build mbuild;
	/**
	 * Slot i is unlocked when i is below the building grade, e.g. grade 2 unlocks slots 0 and 1
	 * and leaves the third locked.
	 */
	private  boolean[] Product = new boolean[3];			//是否解锁士兵生产
	public static boolean IsClear = false;
	
	private RenderTexture mRenderTexture_target;			//当前训练兵种
	private RenderTexture mRenderTexture_Introduce;		    //兵种介绍文件 图片
	
	private RenderTexture mRenderTexture_Colon;			//冒号
	
	
	private RenderTexture mRenderTexture_Exit;				//退出
	private RenderTexture mRenderTexture_Right;			//数量选择     +
	private RenderTexture mRenderTexture_Left;				//数量选择     -
	private RenderTexture mRenderTexture_Product;			//生产按钮
	
	private RenderTexture mRenderTexture_Tittle;			//文字--兵营
	private RenderTexture mRenderTexture_Text;				//文字说明
	private RenderTexture mRenderTexture_Back;				
	private RenderTexture mRenderTexture_Back2;			   
	private RenderTexture mRenderTextureGrade;				//等级
	private RenderTexture mRenderTexture_LargeGuide;		//大场景引导
	private RenderTexture mRenderTexture_NumGuide;			//操作界面 数量引导
	private RenderTexture mRenderTexture_ResGuide;			//操作界面 资源引导
	
	private RenderTexture[] mRenderTexture_Guide;			//兵营切换选择引导
	private RenderTexture mRenderTexture_Infantry;			//步兵     兵种图片
	private RenderTexture mRenderTexture_Patrol;			//巡警     兵种图片
	private RenderTexture mRenderTexture_Knight;			//骑士     兵种图片
	
	private RenderTexture mRenderLock;                //锁定的士兵类型
	
	private FloatBuffer mIntroduce_0;					  //介绍1
	private FloatBuffer mIntroduce_1;					  //介绍2
	private FloatBuffer mExit_0;						  //退出1
	private FloatBuffer mExit_1;						  //退出2
	private FloatBuffer mRight_0;						  //增加数量1
	private FloatBuffer mRight_1;						  //增加数量2
	private FloatBuffer mLeft_0;						  //减少数量1
	private FloatBuffer mLeft_1;						  //减少数量2
	private FloatBuffer mProduct_0;						  //开始制造1
	private FloatBuffer mProduct_1;						  //开始制造2
	private FloatBuffer mGuide_0;						  //兵营选择按钮1
	private FloatBuffer mGuide_1;						  //兵营选择按钮2
	/**
	 * These three hold the same source rectangles as the infantry, patrol and knight pictures, so
	 * UpDataTex on mRenderTexture_target swaps the large picture to the chosen troop.
	 */
	private FloatBuffer mtarget_1;;						  //步兵
	private FloatBuffer mtarget_2;						  //巡警
	private FloatBuffer mtarget_3;						  //骑士
	private Texture mTexture_Barracks;
	private Texture mTexture1;						    //公用贴图（数字 按钮 面板样式）
	
	
	
	/**
	 * One DrawNumber draws every figure on the panel; its value, position, sign flag and colour
	 * persist between calls, so a draw that sets only some of them inherits the rest from the
	 * previous draw.
	 */
	private DrawNumber Number;
	
	private DrawAcceptPrompt mAcceptPrompt;
	
	//提示框状态
	public int state;
		
	/**
	 * Used both for ObjectState (panel idle or shown) and for state (prompt closed or open); as
	 * constant values they also serve as case labels in the switches below.
	 */
	public final int STATE_Normal = 0;
	public final int STATE_Prompt = 1;		//提示框 点击
	
	private PictureButton mButton_Introduce;	//介绍
	private PictureButton mButton_Exit;		//退出
	private PictureButton mButton_Right;		//加
	private PictureButton mButton_Left;		//减
	private PictureButton mButton_Product;	//生产
	private PictureButton[] mButton_Guide;	//兵种选择按钮

	
	/**
	 * Cost entry for the chosen slot; it and trooplevelData must be loaded before the first draw
	 * or resource check, which InitializeObjectData ensures by calling UpDataProduction.
	 */
	private ProductionData productionData;
	private TroopData troopData;
	/**
	 * Batch size, kept between 1 and 10 by the minus and plus buttons; every cost, population and
	 * time figure is multiplied by it.
	 */
	private int ProductNUM;
	/**
	 * Indexed by troopchoose - 1: slot 1 uses production type 65 and troop type 1, slot 3 uses 67
	 * and 3.
	 */
	private int ProductionType[]={65,66,67};
	private int TroopType[]={1,2,3};
	/**
	 * Chosen slot, 1 to 3; every lookup subtracts one, so it must stay within that range.
	 */
	private int troopchoose;
	/**
	 * Bead price of the current batch, set in Recurit before the production prompt is built, since
	 * the prompt text embeds it.
	 */
	private int showBeads;
	/**
	 * Result of the last IsPromation call: true when population and all four resources cover the
	 * whole batch.
	 */
	private boolean isProduct;
	private TroopLevelData trooplevelData;
	public static DrawBarracks getInstance(){
		if(mBuildUI==null){
			mBuildUI = new DrawBarracks();
		}
		return mBuildUI;		
	}
	/**
	 * Starts idle with touch off, so the first logicObject tick builds the panel through
	 * ResetData.
	 */
	public DrawBarracks(){
		ObjectState = STATE_Normal;
		SetSwitchTounch(false);
	}
	
	//更新建筑数据
	public void SetUIData(Build build){
		this.mbuild = build;
		for (int i = 0; i < Product.length; i++) {
			if (i<mbuild.Build_Grade) {
				Product[i]=true;
			}else{
				Product[i]=false;
			}
		}
		ObjectState = STATE_Normal;
		SetSwitchTounch(false);
	}
		
	//重置
	public void ResetData(GL10 gl,float ugs_z){	
		// First opening: nothing is built yet, so full construction runs instead and does its own
		// placement and state setup.
		if (mRenderTexture_Back == null) {
			this.InitializeObjectData(gl,ugs_z);
			return;
		}
		
		IsClear = false;
		// Each time the panel opens, the batch size goes back to 1 and any open prompt is cleared.
		// troopchoose is kept from the previous visit while its slot is still unlocked.
		ProductNUM = 1;
		state = 0;
		
		mDraw_z = ugs_z;
		mDraw_x = GLViewBase.mEye_Centre_x;
		mDraw_y = GLViewBase.mEye_Centre_y;
		
		
		// Same offsets as at construction, reapplied because the camera centre may differ from the
		// last opening.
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
		
		mRenderTexture_Infantry.SetCen_X(mDraw_x - 36);
		mRenderTexture_Infantry.SetCen_Y(mDraw_y + 86);
		mRenderTexture_Patrol.SetCen_X(mDraw_x + 115);
		mRenderTexture_Patrol.SetCen_Y(mDraw_y + 86);
		mRenderTexture_Knight.SetCen_X(mDraw_x + 267);
		mRenderTexture_Knight.SetCen_Y(mDraw_y + 86);
		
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
		
		//提示刷新数据
		mAcceptPrompt.ReNewsDataInitializeObject();
			
		// A slot chosen on an earlier visit may be locked now, e.g. when a lower-grade barracks is
		// opened; selection then falls back to slot 1 and the skins and large picture follow.
		// Otherwise the selector skins are left as they were.
		if (!Product[troopchoose-1]) {
			troopchoose = 1;
			mButton_Guide[0].setStateSkin(mGuide_1);
			mButton_Guide[1].setStateSkin(mGuide_0);
			mButton_Guide[2].setStateSkin(mGuide_0);
			mRenderTexture_target.UpDataTex(mtarget_1);
		}
		// Reloads cost and level data, since the player's troop grades or stock may have changed
		// since the last visit.
		UpDataProduction();
		ObjectState = STATE_Prompt;
		SetSwitchTounch(true);	
		
		// As at the end of InitializeObjectData, guide state 9 disables the guide's touch shield
		// each time the panel opens.
		if (DrawGuide.getInstance().GuideState == 9) {
			DrawGuide.getInstance().setDisabletouchshield();
		}
	}
	
	//构建
	@Override
	public void InitializeObjectData(GL10 gl,float ugs_z){	
		IsClear = false;
		ProductNUM = 1;
		troopchoose=1;
		mDraw_z = ugs_z;
		mDraw_x = GLViewBase.mEye_Centre_x;
		mDraw_y = GLViewBase.mEye_Centre_y;
		
		//获取按钮图片
		mTexture_Barracks=TextureData.Load_CommonUse_4(gl);
		
		mTexture1=TextureData.Load_Effect_CommonUse_1(gl);
		mRenderTexture_Back = ManageRecoverPool.CreateRenderTexture(mDraw_x + 2, mDraw_y - 10, mDraw_z,772,433,0,0,772,433,mTexture1,0,0);		//背景横                   
		mRenderTexture_Back2 = ManageRecoverPool.CreateRenderTexture(mDraw_x + 2, mDraw_y - 12, mDraw_z,690,353,0,702,345,153,mTexture1,0,0);	//背景竖
		mRenderTexture_Exit = ManageRecoverPool.CreateRenderTexture(mDraw_x + 369, mDraw_y + 194, mDraw_z,62,62,775,0,52,51,mTexture1,0,0);		//退出
		mRenderTexture_Tittle = ManageRecoverPool.CreateRenderTexture(mDraw_x - 2, mDraw_y +212, mDraw_z,301,54,400,400,301,54,mTexture_Barracks,0,0);	//文字--兵营
		mRenderTexture_LargeGuide= ManageRecoverPool.CreateRenderTexture(mDraw_x - 228, mDraw_y-10, mDraw_z,216,332,801,684,216,332,mTexture_Barracks,0,0);	//大场景引导
		mRenderTexture_NumGuide= ManageRecoverPool.CreateRenderTexture(mDraw_x + 116, mDraw_y-18, mDraw_z,187,43,829,621,187,43,mTexture_Barracks,0,0);		//数量引导
		mRenderTexture_ResGuide= ManageRecoverPool.CreateRenderTexture(mDraw_x + 113, mDraw_y-93, mDraw_z,449,115,0,667,449,115,mTexture_Barracks,0,0);	//资源引导
		mRenderTexture_Text= ManageRecoverPool.CreateRenderTexture(mDraw_x - 291, mDraw_y-102, mDraw_z,88,101,492,668,88,101,mTexture_Barracks,0,0);		//文字引导
		
		mRenderTexture_Colon = ManageRecoverPool.CreateRenderTexture(mDraw_x, mDraw_y, mDraw_z,14,18,641,755,20,25,mTexture1,3,0);		//冒号
		
		mRenderTexture_Guide = new RenderTexture[3];
		// Selector 0 starts with the source rectangle at x 130, the same as mGuide_1, while the
		// other two use mGuide_0's, so the first slot shows as chosen.
		mRenderTexture_Guide[0] = ManageRecoverPool.CreateRenderTexture(mDraw_x -36, mDraw_y + 86, mDraw_z,129,142,130,783,129,142,mTexture_Barracks,0,0);		//兵种选择0
		mRenderTexture_Guide[1] = ManageRecoverPool.CreateRenderTexture(mDraw_x + 115, mDraw_y + 86, mDraw_z,129,142,0,783,129,142,mTexture_Barracks,0,0);		//兵种选择1
		mRenderTexture_Guide[2] = ManageRecoverPool.CreateRenderTexture(mDraw_x +267, mDraw_y + 86, mDraw_z,129,142,0,783,129,142,mTexture_Barracks,0,0);		//兵种选择2
		
		// The troop pictures share their centres with the three selectors and are drawn after
		// them, so each picture lies over its frame.
		mRenderTexture_Infantry = ManageRecoverPool.CreateRenderTexture(mDraw_x - 36, mDraw_y + 86, mDraw_z,129,129,0,0,200,200,mTexture_Barracks,3,0);		//步兵     兵种图片
		mRenderTexture_Patrol = ManageRecoverPool.CreateRenderTexture(mDraw_x + 115, mDraw_y + 86, mDraw_z,129,129,200,0,200,200,mTexture_Barracks,3,0);		//巡警     兵种图片
		mRenderTexture_Knight = ManageRecoverPool.CreateRenderTexture(mDraw_x + 267, mDraw_y + 86, mDraw_z,129,129,0,200,200,200,mTexture_Barracks,3,0);		//骑士     兵种图片
		
		mRenderTexture_Right = ManageRecoverPool.CreateRenderTexture(mDraw_x + 225, mDraw_y - 17, mDraw_z,41,60,700,621,41,60,mTexture_Barracks,0,0);		//数量选择+
		mRenderTexture_Left = ManageRecoverPool.CreateRenderTexture(mDraw_x + 5, mDraw_y - 17, mDraw_z,41,60,743,621,41,60,mTexture_Barracks,0,0);			//数量选择-
		mRenderTexture_Product  = ManageRecoverPool.CreateRenderTexture(mDraw_x + 289, mDraw_y -165 , mDraw_z ,114,43,659,519,114,43,mTexture1,0,0);	//生产按钮
		mRenderTexture_target = ManageRecoverPool.CreateRenderTexture(mDraw_x -229, mDraw_y +54 , mDraw_z ,197,188,0,0,200,200,mTexture_Barracks,3,0);	//当前训练兵种
	
		// The lock and grade badge are single textures that DrawObject moves to each slot before
		// drawing them.
		mRenderLock = ManageRecoverPool.CreateRenderTexture(mDraw_x , mDraw_y , mDraw_z ,65,71,946,365,65,71,mTexture1,3,0);					//锁定兵种锁
		mRenderTextureGrade = ManageRecoverPool.CreateRenderTexture(mDraw_x , mDraw_y+100, mDraw_z ,60,61,585,670,60,61,mTexture_Barracks,3,0);					//兵种等级
		
		mRenderTexture_Introduce = ManageRecoverPool.CreateRenderTexture(mDraw_x - 20, mDraw_y -165 , mDraw_z ,102,38,696,730,102,38,mTexture_Barracks,0,0);
		
		// Two texture-coordinate buffers per button, passed to PictureButton as its two skins; for
		// the slot selectors, mGuide_1 marks the chosen slot.
		mIntroduce_0 = Utils.getRectFloatBuffer(696, 730, 102, 38, mTexture_Barracks);
		mIntroduce_1 = Utils.getRectFloatBuffer( 695, 689, 102, 38, mTexture_Barracks);
		mExit_0 = Utils.getRectFloatBuffer(775, 0, 52, 51, mTexture1);
		mExit_1 = Utils.getRectFloatBuffer(832,0, 52, 51,mTexture1);
		
		mRight_0 = Utils.getRectFloatBuffer(700,621,41, 60, mTexture_Barracks);
		mRight_1 = Utils.getRectFloatBuffer(657,621, 41, 60,mTexture_Barracks);
		mLeft_0 = Utils.getRectFloatBuffer(743, 621, 41, 60, mTexture_Barracks);
		mLeft_1 = Utils.getRectFloatBuffer(786,621, 41, 60,mTexture_Barracks);
				
		mProduct_0 = Utils.getRectFloatBuffer(659, 519, 114, 43, mTexture1);
		mProduct_1 = Utils.getRectFloatBuffer(659, 563, 114, 43, mTexture1);
		
		mtarget_1 = Utils.getRectFloatBuffer(0,0, 200, 200, mTexture_Barracks);
		mtarget_2 = Utils.getRectFloatBuffer(200,0, 200, 200, mTexture_Barracks);
		mtarget_3 = Utils.getRectFloatBuffer(0,200, 200, 200, mTexture_Barracks);
		
		mGuide_0 = Utils.getRectFloatBuffer(0,783, 129, 142, mTexture_Barracks);
		mGuide_1 = Utils.getRectFloatBuffer(130,783, 129, 142, mTexture_Barracks);
		
		
		mAcceptPrompt = DrawAcceptPrompt.getInstance();
		
		// Colour 1 is the figure colour used by default; colour 2 is used only where the batch
		// needs more than the player has, and each colour has its own sign glyph.
		Number = new DrawNumber();
		Number.setNumber(1, 0);
		Number.SetNumberSpaceTrim(-3);
		Number.InitializeData(gl, mTexture1, mDraw_x, mDraw_y, mDraw_z,
				484, 783, 200, 25,140,false);
		Number.AddSignColour(1, 641, 755, 20, 25);
		Number.AddNumberColour(2, 484, 815, 200, 25);
		Number.AddSignColour(2, 666, 755, 20, 25);
		Number.SetNumberColour(1);
				
		mButton_Exit = new PictureButton(mRenderTexture_Exit, mExit_0,mExit_1,(byte)0);
		mButton_Exit.setTouchUpListener(new ListenerTouchUp() {
			@Override
			public void OnTounchUp() {
				// Exit is ignored while the guide is active.
				if (!PlayScreen.STATE_GUIDE) {
					PlayScreen.ExitUI();
				}			
			}
		});
		
		mButton_Right = new PictureButton(mRenderTexture_Right, mRight_0,mRight_1,(byte)0);
		mButton_Right.setTouchUpListener(new ListenerTouchUp() {
			@Override
			public void OnTounchUp() {
				ManagerAudio.PlaySound("button", 100);
				// Caps the batch at 10; IsPromation is rerun so the production button's choice
				// between resources and beads follows the new size.
				if (ProductNUM<10) {
					ProductNUM++;
					IsPromation();
				}
			}
		});
		
		mButton_Left = new PictureButton(mRenderTexture_Left, mLeft_0,mLeft_1,(byte)0);
		mButton_Left.setTouchUpListener(new ListenerTouchUp() {
			
			@Override
			public void OnTounchUp() {
				ManagerAudio.PlaySound("button", 100);
				// Floor of 1, so a batch is never empty.
				if (ProductNUM>1) {
					ProductNUM--;
					IsPromation();
				}
			}
		});
		
		mButton_Introduce = new PictureButton(mRenderTexture_Introduce, mIntroduce_0,mIntroduce_1,(byte)0);
		mButton_Introduce.setTouchUpListener(new ListenerTouchUp() {
			@Override
			public void OnTounchUp() {
				ManagerAudio.PlaySound("button", 100);
				Into_Prompt_Introduce();
			}
		});
		
		mButton_Product = new PictureButton(mRenderTexture_Product, mProduct_0, mProduct_1,(byte)0);
		mButton_Product.setTouchUpListener(new ListenerTouchUp() {	
			@Override
			public void OnTounchUp() {
				// Guide state 9 allows only a batch of exactly 5; any other size plays a warning
				// and shows a toast instead of recruiting.
				if (DrawGuide.getInstance().GuideState == 9) {
					if (ProductNUM == 5) {
						Recurit(troopchoose, ProductNUM);
					}else {
						ManagerAudio.PlaySound("warring", 100);
						Toast.makeText( Main.main, "请招募5个步兵", Toast.LENGTH_SHORT).show();
					}
				}else {
					Recurit(troopchoose, ProductNUM);
				}
			}
		});
			
		mButton_Guide = new PictureButton[3];
		// Selectors react on touch down rather than release; each one sets its own skin to chosen
		// and the other two to normal, then reloads the data for its slot.
		mButton_Guide[0] = new PictureButton(mRenderTexture_Guide[0],mGuide_0,mGuide_1,(byte)3);
		mButton_Guide[0].setTouchDownListener(new ListenerTouchDown() {
			@Override
			public void OnTounchDown() {
				ManagerAudio.PlaySound("button", 100);
				mButton_Guide[0].setStateSkin(mGuide_1);				
				mButton_Guide[1].setStateSkin(mGuide_0);
				mButton_Guide[2].setStateSkin(mGuide_0);
				troopchoose=1;
				mRenderTexture_target.UpDataTex(mtarget_1);
				UpDataProduction();
			}
		});
		
		mButton_Guide[1] = new PictureButton(mRenderTexture_Guide[1],mGuide_0,mGuide_1,(byte)3);
		mButton_Guide[1].setTouchDownListener(new ListenerTouchDown() {
			@Override
			public void OnTounchDown() {
				// Slots 2 and 3 check the unlock flag and only show a dialog while locked; slot 1
				// has no such check.
				if(Product[1] == false){
					ManagerAudio.PlaySound("warring", 100);
					ManagerClear.CreateDialogContent(2, "请升级建筑等级",null,null,null);
				}else{
					ManagerAudio.PlaySound("button", 100);
					mButton_Guide[0].setStateSkin(mGuide_0);
					mButton_Guide[1].setStateSkin(mGuide_1);
					mButton_Guide[2].setStateSkin(mGuide_0);
					troopchoose=2;
					mRenderTexture_target.UpDataTex(mtarget_2);		///当前训练兵种
					UpDataProduction();
				}
			}
		});
		
		mButton_Guide[2] = new PictureButton(mRenderTexture_Guide[2],mGuide_0,mGuide_1,(byte)3);
		mButton_Guide[2].setTouchDownListener(new ListenerTouchDown() {
			@Override
			public void OnTounchDown() {
				if(Product[2] == false){
					ManagerAudio.PlaySound("warring", 100);
					ManagerClear.CreateDialogContent(2, "请升级建筑等级",null,null,null);
				}else{
					ManagerAudio.PlaySound("button", 100);
					mButton_Guide[0].setStateSkin(mGuide_0);
					mButton_Guide[1].setStateSkin(mGuide_0);
					mButton_Guide[2].setStateSkin(mGuide_1);
					troopchoose=3;
					mRenderTexture_target.UpDataTex(mtarget_3);
					UpDataProduction();
				}
			}
		});
		
		// Created before the first UpDataProduction call, which replaces it with the table entry
		// for slot 1.
		productionData = new ProductionData();
		UpDataProduction();
		
		
		if (DrawGuide.getInstance().GuideState == 9) {
			DrawGuide.getInstance().setDisabletouchshield();
		}
		
		//切换界面点击事件状态
		ObjectState = STATE_Prompt;
		SetSwitchTounch(true);
	}

	//绘制	
	@Override
	public void DrawObject(GL10 gl) {
		// Draws nothing while idle; once shown, it draws the panel back to front, and an open
		// prompt last so it lies on top.
		switch (ObjectState) {
		case STATE_Normal:
			return;		
		default:			
			mRenderTexture_Back.drawSelf(gl);
			mRenderTexture_Back2.drawSelf(gl);
			mRenderTexture_Tittle.drawSelf(gl);
			mRenderTexture_LargeGuide.drawSelf(gl);
			mButton_Exit.DrawButton(gl);
			mRenderTexture_NumGuide.drawSelf(gl);
			mRenderTexture_ResGuide.drawSelf(gl);
			mRenderTexture_Text.drawSelf(gl);
			mButton_Right.DrawButton(gl);
			mButton_Left.DrawButton(gl);
			mButton_Product.DrawButton(gl);
			mButton_Introduce.DrawButton(gl);
			
			mRenderTexture_target.drawSelf(gl);
			// Grade badge for the chosen troop, placed at 80 and -80 from the large picture's
			// centre at (-229, 54).
			mRenderTextureGrade.SetCen_X(mDraw_x -229+80);
			mRenderTextureGrade.SetCen_Y(mDraw_y +54-80);
			mRenderTextureGrade.drawSelf(gl);
			
			Number.SetDrawPoint(mDraw_x -229+75, mDraw_y +54-80);
			// Shows the player's current grade of the chosen troop type, the same grade
			// UpDataProduction used to pick the level data.
			Number.setNumber(FightData.PlayerSoldiersGrade[TroopType[troopchoose-1]], 0);
			Number.SetSignShowData(0);
			Number.SetNumberColour(1);
			Number.DrawObject(gl);
			
			for (int i = 0; i < mButton_Guide.length; i++) {
				mButton_Guide[i].DrawButton(gl);
			}

			mRenderTexture_Infantry.drawSelf(gl);
			mRenderTexture_Patrol.drawSelf(gl);
			mRenderTexture_Knight.drawSelf(gl);			

			// Locked slots get the lock at x = 10 + 141*i; unlocked ones get a badge at -36 +
			// 146*i + 50 with the grade number at -36 + 150*i + 45, e.g. slot i = 1 gives 151, 160
			// and 159. These numbers inherit colour 1 from the draw above.
			for(int i=0;i<Product.length;i++)
			{
				if (Product[i]==false)
				{
					mRenderLock.SetCen_X(mDraw_x + 10 + 141*i);
					mRenderLock.SetCen_Y(mDraw_y + 80);
					mRenderLock.drawSelf(gl);
					
				}else{
					mRenderTextureGrade.SetCen_X(mDraw_x -36 + 146*i+50);
					mRenderTextureGrade.SetCen_Y(mDraw_y +130);
					mRenderTextureGrade.drawSelf(gl);
					Number.setNumber(FightData.PlayerSoldiersGrade[TroopType[i]], 0);
					Number.SetDrawPoint(mDraw_x -36 + 150*i+45, mDraw_y +130);
					Number.DrawObject(gl);
				}
			}
		
			//兵种信息
			if (GameData.IsEnoughPropulation(trooplevelData.Population*ProductNUM)) {
				Number.setNumber(trooplevelData.Population*ProductNUM, 0);
				Number.SetDrawPoint(mDraw_x+-206, 62-124+ mDraw_y);	
				Number.SetSignShowData(0);
				Number.SetNumberColour(1);
				Number.DrawObject(gl);
			}else{
				Number.setNumber(trooplevelData.Population*ProductNUM, 0);
				Number.SetDrawPoint(mDraw_x+-206, 62-124+ mDraw_y);
				Number.SetSignShowData(0);
				Number.SetNumberColour(2);
				Number.DrawObject(gl);
			}

			// HP, attack and defence come from the level data for the player's grade; attack and
			// defence reuse the sign flag and colour set here.
			Number.setNumber(trooplevelData.BaseHP, 0);
			Number.SetDrawPoint(mDraw_x+-206, 34-124+ mDraw_y);	
			Number.SetSignShowData(0);
			Number.SetNumberColour(1);
			Number.DrawObject(gl);
			
			Number.setNumber(trooplevelData.BaseAttack, 0);
			Number.SetDrawPoint(mDraw_x+-206, 6-124+ mDraw_y);	
			Number.DrawObject(gl);
			
			Number.setNumber(trooplevelData.BaseDefense, 0);
			Number.SetDrawPoint(mDraw_x+-206, -18-124+ mDraw_y);	
			Number.DrawObject(gl);
			
			// Batch size, drawn between the minus button at x + 5 and the plus button at x + 225.
			Number.setNumber(ProductNUM, 0);
			Number.SetDrawPoint(mDraw_x+-206+318, -111+94+ mDraw_y);	
			Number.DrawObject(gl);
					
		
			
			//消耗资源			
			//金币
			if (GameData.IsEnoughGold(productionData.Consume_Gold*ProductNUM)) {
				Number.setNumber(productionData.Consume_Gold*ProductNUM, 0);
				Number.SetDrawPoint(mDraw_x, -80 + mDraw_y);
				Number.SetSignShowData(0);
				Number.SetNumberColour(1);
				Number.DrawObject(gl);
			} else {
				Number.setNumber(productionData.Consume_Gold*ProductNUM, 0);
				Number.SetDrawPoint(mDraw_x, -80 + mDraw_y);
				Number.SetSignShowData(0);
				Number.SetNumberColour(2);
				Number.DrawObject(gl);
			}
			
			//魔晶
			if (GameData.IsEnoughCrystalmines(productionData.Consume_crystal*ProductNUM)) {
				Number.setNumber(productionData.Consume_crystal*ProductNUM, 0);
				Number.SetDrawPoint(mDraw_x - 20, -128 + mDraw_y);
				Number.SetSignShowData(0);
				Number.SetNumberColour(1);
				Number.DrawObject(gl);
			} else {
				Number.setNumber(productionData.Consume_crystal*ProductNUM, 0);
				Number.SetDrawPoint(mDraw_x - 20, -128 + mDraw_y);
				Number.SetSignShowData(0);
				Number.SetNumberColour(2);
				Number.DrawObject(gl);
			}
			
			//时间
			Number.setNumber((TimeFormatCalculation(productionData.Consume_Time))/10000, 1);
			Number.SetDrawPoint(mDraw_x + 178, -80 + mDraw_y);
			Number.SetSignShowData(0);
			Number.SetNumberColour(1);
			Number.DrawObject(gl);
			
			Number.setNumber(TimeFormatCalculation(productionData.Consume_Time)/100, 1);
			Number.SetDrawPoint(mDraw_x + 228, -80 + mDraw_y);
			Number.DrawObject(gl);
			
			Number.setNumber(TimeFormatCalculation(productionData.Consume_Time), 1);
			Number.SetDrawPoint(mDraw_x + 278, -80 + mDraw_y);
			Number.DrawObject(gl);

			// The two colon offsets, 210 and 260, lie between the three time groups.
			mRenderTexture_Colon.drawSelf(gl, 210, -80);
			mRenderTexture_Colon.drawSelf(gl, 260, -80);
			
			//木材
			if (GameData.IsEnoughWood(productionData.Consume_Wood*ProductNUM)) {
				Number.setNumber(productionData.Consume_Wood*ProductNUM, 0);
				Number.SetDrawPoint(mDraw_x + 120, -128 + mDraw_y);
				Number.SetSignShowData(0);
				Number.SetNumberColour(1);
				Number.DrawObject(gl);
			} else {
				Number.setNumber(productionData.Consume_Wood*ProductNUM, 0);
				Number.SetDrawPoint(mDraw_x + 120, -128 + mDraw_y);
				Number.SetSignShowData(0);
				Number.SetNumberColour(2);
				Number.DrawObject(gl);
			}	
			
			//食物
			if (GameData.IsEnoughFood(productionData.Consume_Food*ProductNUM)) {
				Number.setNumber(productionData.Consume_Food*ProductNUM, 0);
				Number.SetDrawPoint(mDraw_x + 260, -128 + mDraw_y);
				Number.SetSignShowData(0);
				Number.SetNumberColour(1);
				Number.DrawObject(gl);
			} else {
				Number.setNumber(productionData.Consume_Food*ProductNUM, 0);
				Number.SetDrawPoint(mDraw_x + 260, -128 + mDraw_y);
				Number.SetSignShowData(0);
				Number.SetNumberColour(2);
				Number.DrawObject(gl);
			}															

			switch (this.state) {
			case STATE_Normal:			
				break;
			case 1:
				mAcceptPrompt.DrawObject(gl);
				break;

			default:
				break;
			}
			
			break;
		}
	}
	
	//编辑建造时间
	private int TimeFormatCalculation(int consume_Time )
	{
		int timesum = 0;
		for (int i = 0; i < ProductNUM; i++) {
				// Seconds and minutes are summed apart, since the packed add carries at 100, not 60.
				int seconds = (timesum%100) + (consume_Time%100);
				int minutes = ((timesum/100)%100) + ((consume_Time/100)%100) + (seconds>=60 ? 1 : 0);
				timesum += consume_Time;
				// At most one carry is applied per addition, and only when the two seconds parts
				// reach 60 or more.
				if (seconds>=60) {
					timesum -= 60;					
					timesum += 100;	
				}
				// The minutes sum includes the seconds carry, so a seconds carry that lifts
				// the minutes to 60 is folded into hours in the same pass.
				if (minutes>=60) {
					timesum -= 6000;						
					timesum += 10000;	
				}	
		}
		
		return timesum;
	}

	//逻辑
	@Override
	public void logicObject(GL10 gl) {
		switch (ObjectState) {
		case STATE_Normal:
			ResetData(gl,-17);
			return;
		case STATE_Prompt:
			switch (state) {
			case STATE_Normal:
				break;
			case 1:
				mAcceptPrompt.logicObject(gl);
				break;

			default:
				break;
			}
			break;

		default:
			return;
		}
	}
	
	@Override
	public void DestoryObject(GL10 gl) {
		mBuildUI = null;
	}

	//触摸
	@Override
	public boolean TounchEvent(MotionEvent event) {
		if ((ObjectState == STATE_Prompt)&&(this.SwitchTounch)) {
			switch (state) {
				
			case STATE_Normal:
				break;
			case 1:
				//提示框打开时吞掉所有触摸
				mAcceptPrompt.TounchEvent(event);
				return true;
			default:
				break;
			}
			
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				if (mButton_Exit.onButtonDown(GLViewBase.mTounch_x,GLViewBase.mTounch_y)) {
					return true;
				}
				if (mButton_Right.onButtonDown(GLViewBase.mTounch_x,GLViewBase.mTounch_y)) {
					return true;
				}
				if (mButton_Left.onButtonDown(GLViewBase.mTounch_x,GLViewBase.mTounch_y)) {
					return true;
				}
				if (mButton_Product.onButtonDown(GLViewBase.mTounch_x,GLViewBase.mTounch_y)) {
					return true;
				}
				if (mButton_Introduce.onButtonDown(GLViewBase.mTounch_x,GLViewBase.mTounch_y)) {
					return true;
				}
				

				for (int i = 0; i < mButton_Guide.length; i++) {
					if (mButton_Guide[i].onButtonDown(GLViewBase.mTounch_x,GLViewBase.mTounch_y)) {
						return true;
					}
				}
			
			}
			
			if (event.getAction() == MotionEvent.ACTION_UP) {
			    if (mButton_Exit.IsClick) {
			    	mButton_Exit.onButtonUp(GLViewBase.mTounch_x,GLViewBase.mTounch_y);
			    }
			    if (mButton_Right.IsClick) {
			    	mButton_Right.onButtonUp(GLViewBase.mTounch_x,GLViewBase.mTounch_y);
			    }
			    if (mButton_Left.IsClick) {
			    	mButton_Left.onButtonUp(GLViewBase.mTounch_x,GLViewBase.mTounch_y);
			    }
			    if (mButton_Product.IsClick) {
			    	mButton_Product.onButtonUp(GLViewBase.mTounch_x,GLViewBase.mTounch_y);
			    }
			    if (mButton_Introduce.IsClick) {
			    	mButton_Introduce.onButtonUp(GLViewBase.mTounch_x,GLViewBase.mTounch_y);
			    }
			    
			    for (int i = 0; i < mButton_Guide.length; i++) {
					if (mButton_Guide[i].IsClick) {
						mButton_Guide[i].onButtonUp(GLViewBase.mTounch_x,GLViewBase.mTounch_y);
					}
				}
			}
			return false;
		}else {
			return false;
		}
	}
		
	//更新生产信息
	public void UpDataProduction(){
		// Looks up the slot's production entry, the player's troop data and the level data for the
		// player's current grade of that troop, then refreshes isProduct.
		productionData = TextureBufferData.getProductionData(ProductionType[troopchoose-1]);
		troopData = FightData.PlayerSoldiersData[TroopType[troopchoose-1]];
		trooplevelData = troopData.getLevelData(FightData.PlayerSoldiersGrade[TroopType[troopchoose-1]]);
		IsPromation();
	}
	
	//招兵
	private void Recurit(int data,int recuritnum)
	{
		if(GameData.IsEnoughPropulation(trooplevelData.Population*ProductNUM)){
			if (isProduct) {
				if(MsgData.TextType == 0){
					ProductionMaterial count = new ProductionMaterial();
					count.SetProductionData(mbuild, ProductionType[data-1], recuritnum);
					mbuild.IntoBuild_Production(count);
				}else if (MsgData.TextType == 1) {
					ManageMessage.Send_MakeSoldier(1,mbuild.BuildID, ProductionType[troopchoose-1], ProductNUM, TroopType[troopchoose-1]);		
					ManagerClear.SetTounchContrl(2, ManagerClear.TOUNCHCONTRL_TIME_0);
				}
				PlayScreen.ExitUI();
			}else {
				ManagerAudio.PlaySound("button", 100);
				// showBeads must be set before the prompt is built, since its text is assembled in
				// that call.
				showBeads = getNeedBeads(TextureBufferData.getProductionData(ProductionType[data-1]),recuritnum);
				Into_Prompt_Production();
			}
		}else {
			ManagerClear.CreateDialogContent(2, "人口不足",null,null,null);
		}
	}
	
	//判断资源是否充足
	public boolean IsPromation(){
		if (GameData.IsEnoughPropulation(trooplevelData.Population*ProductNUM)&&
			GameData.IsEnoughCrystalmines(productionData.Consume_crystal*ProductNUM)&&
			GameData.IsEnoughWood(productionData.Consume_Wood*ProductNUM)&&
			GameData.IsEnoughGold(productionData.Consume_Gold*ProductNUM)&&
			GameData.IsEnoughFood(productionData.Consume_Food*ProductNUM)) 
		{
			isProduct = true;
			return true;
		}else {
			isProduct = false;
			return false;
		}
	}
	
	//获取需要的魔晶数量
	public int getNeedBeads(ProductionData CountData,int number){		
		float Onebeads = CountData.Consume_Gold*finalData.ParitiesValuse[0] + 
						 CountData.Consume_Wood*finalData.ParitiesValuse[1] +
						 CountData.Consume_crystal*finalData.ParitiesValuse[2] + 
						 CountData.Consume_Food*finalData.ParitiesValuse[3]; 					 
		float beads = Onebeads*number;
		// beads%1.0f is the fractional part; adding 1 before the truncating cast rounds up, while
		// a whole value is left as is.
		if (beads%1.0f > 0) {
			beads += 1;
		}
		
		return (int)beads;
	}
	
	//进入是否兑换生产
	public void Into_Prompt_Production(){
		mAcceptPrompt.SetListenerPrompt(0,new ListenerAcceptPrompt(){	
			@Override
			public void Accecpt_ok() {
					if (GameData.IsEnoughBeads(showBeads)) {
						if(MsgData.TextType == 0){
							ProductionMaterial count = new ProductionMaterial();
							count.SetProductionData(mbuild, ProductionType[troopchoose-1], ProductNUM);
							mbuild.IntoBuild_Production(count);
						}else if (MsgData.TextType == 1) {
							ManageMessage.Send_MakeSoldier(0, mbuild.BuildID, ProductionType[troopchoose-1], ProductNUM, TroopType[troopchoose-1]);
							ManagerClear.SetTounchContrl(2, ManagerClear.TOUNCHCONTRL_TIME_0);
						}
						PlayScreen.ExitUI();
					}else{
						ManagerClear.CreateDialogContent(2,"魔晶数量不够,去商城购买",null,null,null);
					}
			}	
			@Override
			public void Accecpt_no() {
				state = STATE_Normal;
			}
		},"提示", "资源不够，是否直接花费"+showBeads+"个魔晶生产？");		
			
		state = 1;
	}
	
	//进入介绍
	public void Into_Prompt_Introduce(){
		mAcceptPrompt.SetListenerPrompt(1,new ListenerAcceptPrompt(){
			@Override
			public void Accecpt_ok() {
				state = STATE_Normal;
			}	
			@Override
			public void Accecpt_no() {
			}
		}, troopData.TroopName, troopData.TroopDescription);
		
		state = 1;
	}
	
}
