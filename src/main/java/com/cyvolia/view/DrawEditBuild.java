/*
 * Shows a radial action menu over one selected building and carries out whichever action the
 * player picks. SetEditBuild runs first: it sets the action flags in the building's
 * Build_edit_type array from the building's state and type, then takes the list of enabled action
 * codes and works out the angle between buttons. While ObjectState is 0, logicObject calls
 * ResetData, which falls through to InitializeObjectData on first use, to place one PictureButton
 * per code on a circle of radius 93 around the building. It then sets ObjectState to 1, which
 * turns on drawing, touch and dispatch. A touch-up on a button sets mChooseButton, and the next
 * logicObject call runs the matching Build_* handler. Confirm handlers branch on MsgData.TextType:
 * 0 applies the change to local game data, and 1 sends a message through ManageMessage and locks
 * touch.
 */
package com.cyvolia.view;

import android.graphics.Color;
import android.graphics.Paint.Align;
import android.view.MotionEvent;

import com.cyvolia.Build.Build;
import com.cyvolia.Build.Build_Barbette;
import com.cyvolia.Build.Build_Barracks;
import com.cyvolia.Build.Build_Crystal;
import com.cyvolia.Build.Build_Farmland;
import com.cyvolia.Build.Build_Griffin;
import com.cyvolia.Build.Build_Mill;
import com.cyvolia.Build.Build_MineField;
import com.cyvolia.Build.Build_Temple;
import com.cyvolia.Build.ManageBuild;
import com.cyvolia.GoodsEquipment.ManageGoods;
import com.cyvolia.Manager.ManageRecoverPool;
import com.cyvolia.Manager.ManageRefresh;
import com.cyvolia.Manager.ManagerAudio;
import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.Message.ManageMessage;
import com.cyvolia.Message.MsgData;
import com.cyvolia.Model.DrawText;
import com.cyvolia.Model.PictureButton;
import com.cyvolia.data.GameData;
import com.cyvolia.data.LogData;
import com.cyvolia.data.ShopData;
import com.cyvolia.data.TextureData;
import com.cyvolia.data.finalData;
import com.cyvolia.interfaces.ListenerAcceptPrompt;
import com.cyvolia.interfaces.ListenerTouchUp;
import com.cyvolia.tool.GLViewBase;
import com.cyvolia.tool.RenderColoarRect;
import com.cyvolia.tool.RenderTexture;
import com.cyvolia.tool.Texture;
import com.cyvolia.tool.Utils;

import java.nio.FloatBuffer;
import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;

/**
 * One shared menu, reached through getIntance. Every action except upgrade keeps a render, two
 * texture-coordinate buffers and a button that are built the first time the action appears and
 * only moved on later uses.
 */
public class DrawEditBuild extends RenderObject{
	
	/**
	 * Texture atlas loaded in InitializeObjectData; the ring and every button image are
	 * sub-rectangles of it, so it must be loaded before any CreateDealObject call.
	 */
	private Texture mUI_Tex2;
	//黑色半透背景
	private RenderColoarRect mRender_Temp;
	//按钮所在的大圆
	private RenderTexture mRender_Round;
	
	//移动
	private RenderTexture	mRender_Move;
	/**
	 * The _0/_1 buffer pair of each action holds the two atlas rectangles given to its
	 * PictureButton as the button's two images.
	 */
	private FloatBuffer		mMove_0;
	private FloatBuffer		mMove_1;
	private PictureButton	mButton_Move;
	
	//查看
	public RenderTexture	mRender_See;
	private FloatBuffer		mSee_0;
	private FloatBuffer		mSee_1;
	private PictureButton	mButton_See;
	
	//招募
	public RenderTexture	mRender_Recruit;
	private FloatBuffer		mRecruit_0;
	private FloatBuffer		mRecruit_1;
	private PictureButton	mButton_Recruit;

	
	//训练
	private RenderTexture	mRender_Train;
	private FloatBuffer		mTrain_0;
	private FloatBuffer		mTrain_1;
	private PictureButton	mButton_Train;
	
	//出售
	private RenderTexture 	mRender_Sell;
	private FloatBuffer		mSell_0;
	private FloatBuffer		mSell_1;
	private PictureButton	mButton_Sell;
	
	//生产
	public RenderTexture 	mRender_Production;
	private FloatBuffer		mProduction_0;
	private FloatBuffer		mProduction_1;
	private PictureButton	mButton_Production;
	
	//升级
	private RenderTexture 	mRender_Upgrade;
	private FloatBuffer		mUpgrade_0;
	private FloatBuffer		mUpgrade_1;
	private PictureButton	mButton_Upgrade;
	
	//加速
	private RenderTexture 	mRender_Upshift;
	private FloatBuffer		mUpshift_0;
	private FloatBuffer		mUpshift_1;
	private PictureButton	mButton_Upshift;
	
	//回收
	private RenderTexture 	mRender_Recove;
	private FloatBuffer		mRecove_0;
	private FloatBuffer		mRecove_1;
	private PictureButton	mButton_Recove;
	
	//城防
	private RenderTexture	mRender_CityDefense;
	private FloatBuffer		mCityDefense_0;
	private FloatBuffer		mCityDefense_1;
	private PictureButton	mButton_CityDefense;
	
	//易物
	private RenderTexture	mRender_Exchange;
	private FloatBuffer 	mExchange_0;
	private FloatBuffer 	mExchange_1;
	private PictureButton	mButton_Exchange;
	
	//防守
	private RenderTexture	mRender_Resist;
	private FloatBuffer 	mResist_0;
	private FloatBuffer 	mResist_1;
	private PictureButton	mButton_Resist;
	
	//收获
	private RenderTexture	mRender_Harvest;
	private FloatBuffer 	mHarvest_0;
	private FloatBuffer 	mHarvest_1;
	private PictureButton	mButton_Harvest;
	
	//按钮列表存储，存储当前建筑所有的功能
	public Vector<Byte> EditType;
	
	/**
	 * Set by ManageBuild.IsCanUpGrade in SetEditBuild. 1 gives the upgrade button its two distinct
	 * images and lets the confirm prompt upgrade at once; -9906 and -9939 only log an error code;
	 * any other value leads to the offer to pay beads instead.
	 */
	private int LogUpGrade;//升级是检测结果
	/**
	 * Bead price for the upgrade, worked out by getBuildUpNeedBeads when the upgrade flag is set;
	 * the beads prompt shows it and checks it.
	 */
	private int showBeads;//升级检测用魔晶数量
	
	/**
	 * Set back to false each time the layout is built; nothing in this class reads it.
	 */
	public  static boolean IsClear;
	/**
	 * Written only by the online branch of Build_Recove, just before the recycle message is sent.
	 */
	public	static int recoverID;
	/**
	 * Goods index worked out for the recycled building in the online branch of Build_Recove, using
	 * the same type-to-index table as the offline branch.
	 */
	public	static int recoverType;
	/**
	 * Building whose menu is open. SetEditBuild must set it before layout, drawing or any handler
	 * runs, because all of them read it without a null check.
	 */
	protected Build 	mBuild;
	/**
	 * Centre of the ring, taken from the building's edit anchor. Button positions, the touch
	 * square and the info text are all placed relative to it.
	 */
	public float	mDraw_x;
	public float	mDraw_y;
	
	
	private DrawText mDraw_Name;//建筑信息文字
	
	public int mTypeNumber;
	
	/**
	 * -1 means nothing chosen; 1 to 13 are the same action codes stored in EditType. Button
	 * listeners set it and logicObject acts on it every tick until something sets it back to -1.
	 */
	public int mChooseButton;//检测点到哪个按钮
	
	/**
	 * Degrees between neighbouring buttons on the ring; see the integer division in SetEditBuild.
	 */
	public  float	Unit_angle;
	
	/**
	 * Single shared instance, created lazily by getIntance.
	 */
	private static DrawEditBuild	mDrawClick;
	
	private String UpGradeMessage;
	/**
	 * Starts in state 0 with touch off, so nothing is drawn or handled until a logic tick has
	 * built the layout.
	 */
	public DrawEditBuild()
	{
		LogUpGrade = 0;
		ObjectState = 0;
		SetSwitchTounch(false);
	}
	/**
	 * Creates the instance on the first call and returns the same one afterwards.
	 */
	public static DrawEditBuild getIntance()
	{
	
			if(mDrawClick == null)
				mDrawClick = new DrawEditBuild();		
			return mDrawClick;	
	}
	
	
	//设置编辑项
	public void 	SetEditBuild(Build mBuild)
	{
		// The flags are worked out again on every call, and later blocks override earlier ones, so
		// their order matters. For example, a type-16 building in state 0 first gets sell and
		// recycle turned on, then the switch at the end turns both off.
		this.mBuild = mBuild;
		

		// Recycle and sell are offered only for a building in state 0 whose type is not 1.
		if(mBuild.BuildState == 0&&mBuild.Build_type!=1)
		{
			mBuild.Build_edit_type[9] = true;//回收
		}else
		{
			mBuild.Build_edit_type[9] = false;
		}
		
		if(mBuild.BuildState == 0&&mBuild.Build_type!=1)
		{
			mBuild.Build_edit_type[4] = true;//出售
		}else
		{
			mBuild.Build_edit_type[4] = false;
		}
		
		// Production and recruit are both cleared first, so only the slot named by
		// ProductionEditType can be on. That value is used directly as an array index, e.g. 3
		// turns on recruit and 5 turns on production.
		mBuild.Build_edit_type[5] = false;//生产
		mBuild.Build_edit_type[3] = false;//招募
		
		if(mBuild.BuildState == 0&&mBuild.ProductionEditType!=0)
		{
			mBuild.Build_edit_type[mBuild.ProductionEditType] = true;
		}else
		{
			mBuild.Build_edit_type[5] = false;
			mBuild.Build_edit_type[3] = false;
		}
		
		// The requirement text is built here, while the building is known, so that Build_UpGrade
		// can show it later. Type 1 is gated by player level and every other type by castle level.
		if(ManageBuild.IsShowBuildGrade(mBuild))
		{
			mBuild.Build_edit_type[6] = true;//升级
			LogUpGrade = ManageBuild.IsCanUpGrade(mBuild);
			if(mBuild.Build_type == 1)
			{
				UpGradeMessage = "需要玩家等级："+mBuild.NextUpGradeCondition+"，金币:"
						+ManageBuild.Up_Gold+"，木材:"+ManageBuild.Up_Wood+"，水晶:"+ManageBuild.Up_Crystal;
			}else
			{
				UpGradeMessage = "需要城堡等级："+mBuild.NextUpGradeCondition+"，金币:"
						+ManageBuild.Up_Gold+"，木材:"+ManageBuild.Up_Wood+"，水晶:"+ManageBuild.Up_Crystal;
			}
			// Computed only when upgrade is shown; otherwise showBeads keeps the value from the
			// previous building.
			showBeads = getBuildUpNeedBeads();
		}else
		{
			mBuild.Build_edit_type[6] = false;
		}
		
		//建造中
		if(mBuild.BuildState == 2)
		{
			// State 2 turns on speed-up and see. The else branch clears only speed-up, so flag 2
			// keeps whatever value the building's array already held.
			mBuild.Build_edit_type[7] = true;//加速建造
			mBuild.Build_edit_type[2] = true;//查看建造
		}else
			mBuild.Build_edit_type[7] = false;
		
		
		// Both are cleared, and then a type-1 building gets exactly one of them: city defence if
		// GameData.IsOccupatriaCastle() is false, resist if it is true.
		mBuild.Build_edit_type[10] = false;//城防
		mBuild.Build_edit_type[11] = false;//抵抗
		
		if(mBuild.Build_type == 1)
		{
			mBuild.Build_edit_type[2] = true;//查看建造
			if(!GameData.IsOccupatriaCastle())//如果没有被占领，则显示设置城防
				mBuild.Build_edit_type[10] = true;
			else//被占领显示解除按钮
				mBuild.Build_edit_type[11] = true;
		}
			

		
		// Final per-type overrides: types 3, 4 and 5 lose production even when ProductionEditType
		// turned it on, and type 16 loses sell and recycle.
		switch(mBuild.Build_type)
		{
		case 3:
		case 4:
		case 5:
			{
				mBuild.Build_edit_type[5] = false;//所有产出类都没有生产功能
			}break;
		case 16:
			{
				mBuild.Build_edit_type[4] = false;//所有的交易都没有拆除和回收
				mBuild.Build_edit_type[9] = false;
			}break;
		}
		
		// getEditArray builds the list of action codes from the flags; its order is the order of
		// the buttons around the ring. Codes 1, 8, 12 and 13 are never set here, so they come only
		// from the building's own array.
		EditType = mBuild.getEditArray();
		mDraw_x = mBuild.getBuildEdit_x();
		mDraw_y = mBuild.getBuildEdit_y();
		// Integer division happens before the value is widened to float: 3 actions give 120, 7
		// give 51 (not 51.43), so the gap after the last button is a little wider. The list must
		// not be empty, because 360/0 on ints throws ArithmeticException.
		Unit_angle = 360/EditType.size();
		// Setting ObjectState back to 0 makes the next logicObject call build the layout again for
		// this building.
		ManagerClear.OpenTounch();
		ObjectState = 0;
	
	
	}
	

	/**
	 * Called from logicObject while ObjectState is 0. On first use the ring does not exist yet, so
	 * it hands off to InitializeObjectData and returns. Later calls only move the shared renders
	 * to the new building and lay out its buttons.
	 */
	public void ResetData(GL10 gl,float offsetZ)
	{
		if(mRender_Round==null)
		{
			InitializeObjectData(gl,offsetZ);
			return;
		}
			
		IsClear=false;
		mChooseButton = -1;
		
		//黑色背景设中
		mRender_Temp.SetCen_X(GLViewBase.mEye_Centre_x);
		mRender_Temp.SetCen_Y(GLViewBase.mEye_Centre_y);
		
		mRender_Round.SetCen_X(mDraw_x);
		mRender_Round.SetCen_Y(mDraw_y);
			
		//创建建筑信息显示
		CreatePlayerNews();
	
	
		// Buttons sit on a circle of radius 93 around mDraw. With 2 buttons, Unit_angle is 180, so
		// i=0 is at -180° (-93, 0) and i=1 at 0° (93, 0). With 3 or more, the first button is at
		// -270°, which is the same as 90°. For 4 buttons that gives (0, 93), (-93, 0), (0, -93)
		// and (93, 0).
		for(int i = 0;i<EditType.size();i++)
		{
			if(EditType.size()<=2)
			{
				Point_x = (float) (93*Math.cos(Math.toRadians(i*Unit_angle-180)));
				Point_y = (float) (93*Math.sin(Math.toRadians(i*Unit_angle-180)));
				CreateDealObject(EditType.elementAt(i),Point_x,Point_y,offsetZ);
			}else
			{
				Point_x = (float) (93*Math.cos(Math.toRadians(i*Unit_angle-270)));
				Point_y = (float) (93*Math.sin(Math.toRadians(i*Unit_angle-270)));
				CreateDealObject(EditType.elementAt(i),Point_x,Point_y,offsetZ);
			}
			 
		}
	
		// From now on DrawObject paints, logicObject dispatches and TounchEvent accepts input.
		ObjectState = 1;
		SetSwitchTounch(true);
	}
	
	/**
	 * First-time layout. The ObjectState==0 check means calling it again after the layout is done
	 * does nothing.
	 */
	public void InitializeObjectData(GL10 gl,float offsetZ)
	{
		if(ObjectState==0)
		{
			IsClear=false;
			mChooseButton = -1;
	
			// The atlas is loaded once; ResetData never loads it again, so later layouts keep
			// using this texture.
			mUI_Tex2 = TextureData.Load_CommonUse_2(gl);
	    	
			//黑色背景设中
			mRender_Temp = new RenderColoarRect(GLViewBase.mEye_Centre_x,GLViewBase.mEye_Centre_y,offsetZ,800,480,0,0,0,0.7f,0);
			//大圆中心
			mRender_Round = ManageRecoverPool.CreateRenderTexture(mDraw_x,mDraw_y,offsetZ,185,185,0,286,185,185,mUI_Tex2,0,0);
			// Every ring and button render has SetScale(true) turned on in the same way.
			mRender_Round.SetScale(true);
			
			//创建建筑信息显示
			CreatePlayerNews();

			// Same layout as in ResetData, written as -180+i*angle instead of i*angle-180. The two
			// loops must be changed together or first and later openings will place buttons
			// differently.
			for(int i = 0;i<EditType.size();i++)
			{
				if(EditType.size()<=2)
				{
					Point_x = (float) (93*Math.cos(Math.toRadians(-180+i*Unit_angle)));
					Point_y = (float) (93*Math.sin(Math.toRadians(-180+i*Unit_angle)));
					CreateDealObject(EditType.elementAt(i),Point_x,Point_y,offsetZ);
				}else
				{
					Point_x = (float) (93*Math.cos(Math.toRadians(-270+i*Unit_angle)));
					Point_y = (float) (93*Math.sin(Math.toRadians(-270+i*Unit_angle)));
					CreateDealObject(EditType.elementAt(i),Point_x,Point_y,offsetZ);
				}
				 
			}
		
			ObjectState = 1;
			SetSwitchTounch(true);
		}
	}
	/***
	 * 设置当前选中的按键功能id
	 * @param id  按钮功能id
	 */
	public void SetEditType(int id)
	{
		// Lets outside code trigger an action directly; the next logicObject call acts on it just
		// as if the player had tapped the button.
		mChooseButton = id;
	}
	
	
	/**
	 * Scratch fields written by the layout loops just before each CreateDealObject call.
	 */
	float	Point_x;//按钮相对圆心的偏移
	float 	Point_y;
	/**
	 * type is an action code and the offsets are relative to the ring centre. A render that
	 * already exists is only moved. A missing one is built from the atlas together with its two
	 * buffers and a button whose touch-up plays a sound and stores the code in mChooseButton.
	 * Upgrade is rebuilt on every call, and unknown codes do nothing.
	 */
	public void CreateDealObject(int type,float offsetX,float offsetY,float offsetZ)
	{
		
		switch(type)
		{
		case 1://移动
			{
				if(mRender_Move != null)
				{
					mRender_Move.SetCen_X(mDraw_x+offsetX);
					mRender_Move.SetCen_Y(mDraw_y+offsetY);
				}else
				{
					
					// The render starts on the same atlas rectangle as mMove_0, so the button
					// first shows its first image.
					mRender_Move = ManageRecoverPool.CreateRenderTexture(mDraw_x+offsetX,mDraw_y+offsetY,offsetZ,72,82,545,369,72,82,mUI_Tex2,0,0);
					mRender_Move.SetScale(true);
					mMove_0 = Utils.getRectFloatBuffer(545,369,72,82,mUI_Tex2);
					mMove_1 = Utils.getRectFloatBuffer(617,369,72,82,mUI_Tex2);
					
					mButton_Move = new PictureButton(mRender_Move,mMove_0,mMove_1,(byte)0);
					mButton_Move.setTouchUpListener(new ListenerTouchUp() {
						
						@Override
						public void OnTounchUp() {
							ManagerAudio.PlaySound("button", 100);
							mChooseButton = 1;
						}
					});
				}
			}break;
		case 2://查看
			{
				
				if(mRender_See != null)
				{
					mRender_See.SetCen_X(mDraw_x+offsetX);
					mRender_See.SetCen_Y(mDraw_y+offsetY);
				}else
				{	
					
					mRender_See = ManageRecoverPool.CreateRenderTexture(mDraw_x+offsetX,mDraw_y+offsetY,offsetZ,67,82,185,286,67,82,mUI_Tex2,0,0);
					mRender_See.SetScale(true);
					mSee_0 = Utils.getRectFloatBuffer(185,286,67,82,mUI_Tex2);
					mSee_1 = Utils.getRectFloatBuffer(257,286,67,82,mUI_Tex2);
					
					mButton_See = new PictureButton(mRender_See,mSee_0,mSee_1,(byte)0);
					mButton_See.setTouchUpListener(new ListenerTouchUp() {
						
						@Override
						public void OnTounchUp() {
							ManagerAudio.PlaySound("button", 100);
							mChooseButton = 2;
						}
					});
				}
			}break;
		case 3://招募
			{	
				if(mRender_Recruit != null)
				{
					mRender_Recruit.SetCen_X(mDraw_x+offsetX);
					mRender_Recruit.SetCen_Y(mDraw_y+offsetY);
					// During guide steps 9, 14 and 18 the guide highlight follows this button: its
					// screen offset is the draw centre times GLViewBase.mScalef minus the eye
					// centre. Both branches do this so the highlight also lands correctly when the
					// render is reused.
					if(DrawGuide.getInstance().GuideState==9||
							DrawGuide.getInstance().GuideState==14||
							DrawGuide.getInstance().GuideState==18)
						DrawGuide.getInstance().setShadowButton(mRender_Recruit.DrawCentre_x*GLViewBase.mScalef-
						GLViewBase.mEye_Centre_x, mRender_Recruit.DrawCentre_y*GLViewBase.mScalef-
						GLViewBase.mEye_Centre_y);
				}else
				{
					
					mRender_Recruit = ManageRecoverPool.CreateRenderTexture(mDraw_x+offsetX,mDraw_y+offsetY,offsetZ,67,82,689,369,67,82,mUI_Tex2,0,0);
					mRender_Recruit.SetScale(true);
					mRecruit_0 = Utils.getRectFloatBuffer(689,369,67,82,mUI_Tex2);
					mRecruit_1 = Utils.getRectFloatBuffer(761,368,67,82,mUI_Tex2);
					
					mButton_Recruit = new PictureButton(mRender_Recruit,mRecruit_0,mRecruit_1,(byte)0);
					mButton_Recruit.setTouchUpListener(new ListenerTouchUp() {
						
						@Override
						public void OnTounchUp() {
							ManagerAudio.PlaySound("button", 100);
							mChooseButton = 3;
						}
					});
					// Same highlight as in the reuse branch. Unlike production and speed-up, this
					// one does not check PlayScreen.STATE_GUIDE.
					if(DrawGuide.getInstance().GuideState==9||
							DrawGuide.getInstance().GuideState==14||
							DrawGuide.getInstance().GuideState==18)
						DrawGuide.getInstance().setShadowButton(mRender_Recruit.DrawCentre_x*GLViewBase.mScalef-
						GLViewBase.mEye_Centre_x, mRender_Recruit.DrawCentre_y*GLViewBase.mScalef-
						GLViewBase.mEye_Centre_y);
					
				}
			}break;
		case 4://出售
			{
						
				if(mRender_Sell != null)
				{
					mRender_Sell.SetCen_X(mDraw_x+offsetX);
					mRender_Sell.SetCen_Y(mDraw_y+offsetY);
				}else
				{
					
					mRender_Sell = ManageRecoverPool.CreateRenderTexture(mDraw_x+offsetX,mDraw_y+offsetY,offsetZ,67,82,473,286,67,82,mUI_Tex2,0,0);
					mRender_Sell.SetScale(true);
					mSell_0 = Utils.getRectFloatBuffer(473,286,67,82,mUI_Tex2);
					mSell_1 = Utils.getRectFloatBuffer(545,286,67,82,mUI_Tex2);
					
					mButton_Sell = new PictureButton(mRender_Sell,mSell_0,mSell_1,(byte)0);
					mButton_Sell.setTouchUpListener(new ListenerTouchUp() {
						
						@Override
						public void OnTounchUp() {
							ManagerAudio.PlaySound("button", 100);
							mChooseButton = 4;
						}
					});
				}
			}break;
		
			
			
			
		case 5://生产
			{
				
				if(mRender_Production != null)
				{
					mRender_Production.SetCen_X(mDraw_x+offsetX);
					mRender_Production.SetCen_Y(mDraw_y+offsetY);
					
					// Only in guide mode, at steps 1 or 5, is the highlight moved onto the
					// production button.
					if(PlayScreen.STATE_GUIDE)
					if(DrawGuide.getInstance().GuideState==1||
							DrawGuide.getInstance().GuideState==5)
						DrawGuide.getInstance().setShadowButton(mRender_Production.DrawCentre_x*GLViewBase.mScalef-
						GLViewBase.mEye_Centre_x, mRender_Production.DrawCentre_y*GLViewBase.mScalef-
						GLViewBase.mEye_Centre_y);
				}else
				{
					mRender_Production = ManageRecoverPool.CreateRenderTexture(mDraw_x+offsetX,mDraw_y+offsetY,offsetZ,67,82,256,369,67,82,mUI_Tex2,0,0);
					mRender_Production.SetScale(true);
					mProduction_0 = Utils.getRectFloatBuffer(256,369,67,82,mUI_Tex2);
					mProduction_1 = Utils.getRectFloatBuffer(329,369,67,82,mUI_Tex2);
					mButton_Production = new PictureButton(mRender_Production,mProduction_0,mProduction_1,(byte)0);
					mButton_Production.setTouchUpListener(new ListenerTouchUp() {
						
						@Override
						public void OnTounchUp() {
							ManagerAudio.PlaySound("button", 100);
							mChooseButton = 5;
						}
					});
					if(PlayScreen.STATE_GUIDE)
					if(DrawGuide.getInstance().GuideState==1||
							DrawGuide.getInstance().GuideState==5)
						DrawGuide.getInstance().setShadowButton(mRender_Production.DrawCentre_x*GLViewBase.mScalef-
						GLViewBase.mEye_Centre_x, mRender_Production.DrawCentre_y*GLViewBase.mScalef-
						GLViewBase.mEye_Centre_y);
				}
			}break;
		case 6://升级
			{	
				// The images depend on LogUpGrade, which is why this render is created again every
				// time instead of reused. When the upgrade is not possible, both buffers are the
				// same rectangle, so pressing the button shows no change of image.
				if(LogUpGrade == 1)//可以升级
				{
					mRender_Upgrade = ManageRecoverPool.CreateRenderTexture(
							mDraw_x+offsetX,mDraw_y+offsetY,offsetZ,67, 82,905,286,67,82,mUI_Tex2,0,0);
					mUpgrade_0 = Utils.getRectFloatBuffer(905,286,67,82,mUI_Tex2);
					mUpgrade_1 = Utils.getRectFloatBuffer(0,472,67,82,mUI_Tex2);
				}else
				{
					mRender_Upgrade = ManageRecoverPool.CreateRenderTexture(
							mDraw_x+offsetX,mDraw_y+offsetY,offsetZ,67, 78,72,472,67,82,mUI_Tex2,0,0);
					mUpgrade_0 = Utils.getRectFloatBuffer(72,472,67,82,mUI_Tex2);
					mUpgrade_1 = Utils.getRectFloatBuffer(72,472,67,82,mUI_Tex2);
				}
			
				mRender_Upgrade.SetScale(true);
				mButton_Upgrade = new PictureButton(mRender_Upgrade,mUpgrade_0,mUpgrade_1,(byte)0);
					mButton_Upgrade.setTouchUpListener(new ListenerTouchUp() {
						
						@Override
						public void OnTounchUp() {
							ManagerAudio.PlaySound("button", 100);
							mChooseButton = 6;
						}
					});
					// At guide step 12 the highlight moves onto the upgrade button, whichever
					// images it has.
					if(DrawGuide.getInstance().GuideState==12)
						DrawGuide.getInstance().setShadowButton(mRender_Upgrade.DrawCentre_x*GLViewBase.mScalef-
						GLViewBase.mEye_Centre_x, mRender_Upgrade.DrawCentre_y*GLViewBase.mScalef-
						GLViewBase.mEye_Centre_y);
			}break;
		case 7://加速升级
			{
				
				if(mRender_Upshift != null)
				{
					mRender_Upshift.SetCen_X(mDraw_x+offsetX);
					mRender_Upshift.SetCen_Y(mDraw_y+offsetY);
					
					// Guide steps 2, 6, 10 and 15 point the highlight at the speed-up button. Any
					// other case, including guide mode being off, prints the current step to
					// standard output instead.
					if(PlayScreen.STATE_GUIDE && (DrawGuide.getInstance().GuideState==2||
							DrawGuide.getInstance().GuideState==6||
							DrawGuide.getInstance().GuideState==10||
							DrawGuide.getInstance().GuideState==15))
						DrawGuide.getInstance().setShadowButton(mRender_Upshift.DrawCentre_x*GLViewBase.mScalef-
						GLViewBase.mEye_Centre_x, mRender_Upshift.DrawCentre_y*GLViewBase.mScalef-
						GLViewBase.mEye_Centre_y);
					else
						System.out.println("guide="+DrawGuide.getInstance().GuideState);
				
				}else
				{
					
					mRender_Upshift = ManageRecoverPool.CreateRenderTexture(mDraw_x+offsetX,mDraw_y+offsetY,offsetZ,67,82,761,286,67,82,mUI_Tex2,0,0);
					mRender_Upshift.SetScale(true);
					mUpshift_0 = Utils.getRectFloatBuffer(761,286,67,82,mUI_Tex2);
					mUpshift_1 = Utils.getRectFloatBuffer(833,286,67,82,mUI_Tex2);
					
					mButton_Upshift = new PictureButton(mRender_Upshift,mUpshift_0,mUpshift_1,(byte)0);
					mButton_Upshift.setTouchUpListener(new ListenerTouchUp() {
						
						@Override
						public void OnTounchUp() {
							ManagerAudio.PlaySound("button", 100);
							mChooseButton = 7;
						}
					});
					// The same four steps as in the reuse branch, checked in a different order;
					// the result is the same.
					if(PlayScreen.STATE_GUIDE)
					if(DrawGuide.getInstance().GuideState==2||
							DrawGuide.getInstance().GuideState==15||
							DrawGuide.getInstance().GuideState==6||
							DrawGuide.getInstance().GuideState==10)
						DrawGuide.getInstance().setShadowButton(mRender_Upshift.DrawCentre_x*GLViewBase.mScalef-
						GLViewBase.mEye_Centre_x, mRender_Upshift.DrawCentre_y*GLViewBase.mScalef-
						GLViewBase.mEye_Centre_y);
				}
			}break;
		case 8://训练
			{	
					
					if(mRender_Train != null)
					{
						mRender_Train.SetCen_X(mDraw_x+offsetX);
						mRender_Train.SetCen_Y(mDraw_y+offsetY);
					}else
					{
						
						// Like the other buttons, the render starts on its first-image rectangle
						// (mTrain_0).
						mRender_Train = ManageRecoverPool.CreateRenderTexture(mDraw_x+offsetX,mDraw_y+offsetY,offsetZ,67,82,401,369,72,82,mUI_Tex2,0,0);
						mRender_Train.SetScale(true);
						mTrain_0 = Utils.getRectFloatBuffer(401,369,72,82,mUI_Tex2);
						mTrain_1 = Utils.getRectFloatBuffer(473,369,72,82,mUI_Tex2);
						
						mButton_Train = new PictureButton(mRender_Train,mTrain_0,mTrain_1,(byte)0);
						mButton_Train.setTouchUpListener(new ListenerTouchUp() {
							
							@Override
							public void OnTounchUp() {
								ManagerAudio.PlaySound("button", 100);
								mChooseButton = 8;
							}
						});
					}
			}break;
		case 9://回收
			{

				if(mRender_Recove != null)
				{
					mRender_Recove.SetCen_X(mDraw_x+offsetX);
					mRender_Recove.SetCen_Y(mDraw_y+offsetY);
				}else
				{
					
					mRender_Recove = ManageRecoverPool.CreateRenderTexture(mDraw_x+offsetX,mDraw_y+offsetY,offsetZ,67,82,617,286,72,82,mUI_Tex2,0,0);
					mRender_Recove.SetScale(true);
					mRecove_0 = Utils.getRectFloatBuffer(617,286,72,82,mUI_Tex2);
					mRecove_1 = Utils.getRectFloatBuffer(689,286,72,82,mUI_Tex2);
					
					mButton_Recove = new PictureButton(mRender_Recove,mRecove_0,mRecove_1,(byte)0);
					mButton_Recove.setTouchUpListener(new ListenerTouchUp() {
						
						@Override
						public void OnTounchUp() {
							ManagerAudio.PlaySound("button", 100);
							mChooseButton = 9;
						}
					});
				}
			
			}break;
		case 10://城防
			{	
				
				if(mRender_CityDefense != null)
				{
					mRender_CityDefense.SetCen_X(mDraw_x+offsetX);
					mRender_CityDefense.SetCen_Y(mDraw_y+offsetY);
				}else
				{
					
					mRender_CityDefense = ManageRecoverPool.CreateRenderTexture(mDraw_x+offsetX,mDraw_y+offsetY,offsetZ,67,82,329,286,72,82,mUI_Tex2,0,0);
					mRender_CityDefense.SetScale(true);
					mCityDefense_0 = Utils.getRectFloatBuffer(329,286,72,82,mUI_Tex2);
					mCityDefense_1 = Utils.getRectFloatBuffer(401,286,72,82,mUI_Tex2);
					
					mButton_CityDefense = new PictureButton(mRender_CityDefense,mCityDefense_0,mCityDefense_1,(byte)0);
					mButton_CityDefense.setTouchUpListener(new ListenerTouchUp() {
						
						@Override
						public void OnTounchUp() {
							ManagerAudio.PlaySound("button", 100);
							mChooseButton = 10;
						}
					});
				}
			}break;
		case 11://防守
		{	
			if(mRender_Resist != null)
			{
				mRender_Resist.SetCen_X(mDraw_x+offsetX);
				mRender_Resist.SetCen_Y(mDraw_y+offsetY);
			}else
			{
				
				mRender_Resist = ManageRecoverPool.CreateRenderTexture(mDraw_x+offsetX,mDraw_y+offsetY,offsetZ,67,82,185,370,70,80,mUI_Tex2,0,0);
				mRender_Resist.SetScale(true);
				mResist_0 = Utils.getRectFloatBuffer(185,370,70,80,mUI_Tex2);
				mResist_1 = Utils.getRectFloatBuffer(185,453,70,80,mUI_Tex2);
				
				mButton_Resist = new PictureButton(mRender_Resist,mResist_0,mResist_1,(byte)0);
				mButton_Resist.setTouchUpListener(new ListenerTouchUp() {
					
					@Override
					public void OnTounchUp() {
						ManagerAudio.PlaySound("button", 100);
						mChooseButton = 11;
					}
				});
			}
		}break;
		// Exchange button. SetEditBuild never changes flag 12, so whether it shows depends only on
		// the building's own flags.
		case 12:
		{
			
			if(mRender_Exchange != null)
			{
				mRender_Exchange.SetCen_X(mDraw_x+offsetX);
				mRender_Exchange.SetCen_Y(mDraw_y+offsetY);
			}else
			{
				mRender_Exchange = ManageRecoverPool.CreateRenderTexture(mDraw_x+offsetX,mDraw_y+offsetY,offsetZ,67,82,403,453,72,82,mUI_Tex2,0,0);
				mRender_Exchange.SetScale(true);
				mExchange_0 = Utils.getRectFloatBuffer(403,453,72,82,mUI_Tex2);
				mExchange_1 = Utils.getRectFloatBuffer(476,453,72,82,mUI_Tex2);
				
				mButton_Exchange = new PictureButton(mRender_Exchange,mExchange_0,mExchange_1,(byte)0);
				mButton_Exchange.setTouchUpListener(new ListenerTouchUp() {
					
					@Override
					public void OnTounchUp() {
						ManagerAudio.PlaySound("button", 100);
						mChooseButton = 12;
					}
				});
			}
		}break;
		// Harvest button. Flag 13 is also left unchanged by SetEditBuild. Its second image comes
		// from a rectangle to the left of the first.
		case 13:
		{	
			if(mRender_Harvest != null)
			{
				mRender_Harvest.SetCen_X(mDraw_x+offsetX);
				mRender_Harvest.SetCen_Y(mDraw_y+offsetY);
			}else
			{
				
				mRender_Harvest = ManageRecoverPool.CreateRenderTexture(mDraw_x+offsetX,mDraw_y+offsetY,offsetZ,67,82,331,453,69,78,mUI_Tex2,0,0);
				mRender_Harvest.SetScale(true);
				mHarvest_0 = Utils.getRectFloatBuffer(331,453,69,78,mUI_Tex2);
				mHarvest_1 = Utils.getRectFloatBuffer(259,453,69,78,mUI_Tex2);
				
				mButton_Harvest = new PictureButton(mRender_Harvest,mHarvest_0,mHarvest_1,(byte)0);
				mButton_Harvest.setTouchUpListener(new ListenerTouchUp() {
					
					@Override
					public void OnTounchUp() {
						ManagerAudio.PlaySound("button", 100);
						mChooseButton = 13;
					}
				});
			}
		}break;
		// Codes outside 1 to 13 create nothing, and DrawObject likewise has no case for them.
		default:
			break;
		}
	
	}

	/**
	 * Draws only in state 1, in this order: dim background (skipped in guide mode), the selected
	 * building again on top of it, the ring, the buttons in EditType order, then the info text.
	 * Every code in EditType must have a button built by the layout, or the matching DrawButton
	 * call finds a null field.
	 */
	@Override
	public void DrawObject(GL10 gl) {
		if(ObjectState==1)
		{	
			//黑色半透背景
			if(!PlayScreen.STATE_GUIDE)
				mRender_Temp.drawSelfRect(gl);
			mBuild.DrawObject(gl);//当前选中建筑显示
			mRender_Round.drawSelf(gl);
			// The list order decides which buttons are drawn over others where they overlap.
			for(int i = 0; i < EditType.size(); i++)
			{
				switch(EditType.elementAt(i))
				{
				case 1://移动
					{	
						mButton_Move.DrawButton(gl);
					}break;
				case 2://查看
					{	
						mButton_See.DrawButton(gl);
					}break;
				case 4://出售
					{	
						mButton_Sell.DrawButton(gl);
					}break;
				case 5://生产
					{	
						mButton_Production.DrawButton(gl);
					}break;
				case 3://招募
					{	
						mButton_Recruit.DrawButton(gl);
					}break;
				case 6://升级
					{	
						mButton_Upgrade.DrawButton(gl);
					}break;
				case 7://加速升级
					{	
						mButton_Upshift.DrawButton(gl);
					}break;
				case 8://训练
					{	
						mButton_Train.DrawButton(gl);
					}break;
				case 9://回收
					{	
						mButton_Recove.DrawButton(gl);
					}break;
				case 10://城防
					{	
						mButton_CityDefense.DrawButton(gl);
					}break;
				case 11://防守
				{	
					mButton_Resist.DrawButton(gl);
				}break;
				case 12:
				{
					mButton_Exchange.DrawButton(gl);
				}break;
				case 13://收获
				{	
					mButton_Harvest.DrawButton(gl);
				}break;
				}
			}
			mDraw_Name.DrawObject(gl);

		}
		
	}

	/**
	 * State 0 builds the layout at depth -19. State 1 runs the handler for mChooseButton on every
	 * tick. Build_Move, Build_See, Build_Production, Build_Exchange and Build_Train set the choice
	 * back to -1 themselves; the other handlers leave that to something else.
	 */
	@Override
	public void logicObject(GL10 gl) {
		switch(ObjectState)
		{
		case 0:
			ResetData(gl,-19);
			
			break;
		case 1:
			switch(mChooseButton)
			{
				case 1:Build_Move();break;
				case 2:Build_See();break;
				case 3:Build_recruit();break;
				case 4:Build_Sell();break;
				case 5:Build_Production();break;
				case 6:Build_UpGrade();break;
				case 7:Production_UpShift();break;
				case 8:Build_Train();break;
				case 9:Build_Recove();break;
				case 10:Build_CityDefense();break;
				case 11:Build_Resist();break;
				case 12:Build_Exchange();break;
				case 13:Build_ResHarvest();break;
			}
			break;
		default:
			break;

		}
	}
	/**
	 * Only empties the action list. The renders, buffers and buttons stay in their fields so
	 * CreateDealObject can reuse them.
	 */
	@Override
	public void DestoryObject(GL10 gl) {
		EditType.clear();
	}
	/**
	 * Takes touch only in state 1 with touch enabled, and always tests the map-space touch point
	 * kept by PlayScreen, not the event's own coordinates.
	 */
	public boolean TounchEvent(MotionEvent event)
	{
			boolean IsTemp = false;
			
			if(ObjectState==1&&SwitchTounch)
			{
				if(event.getAction() == MotionEvent.ACTION_DOWN)
				{
					// A press outside the square from mDraw_x-150 to mDraw_x+150 and mDraw_y-150
					// to mDraw_y+150 closes the menu: display mode 1 ends with 0 and mode 2 with
					// 42. It returns false so the event is not treated as consumed here.
					if(!Utils.inRectangle(PlayScreen.mTounch_Map_x, PlayScreen.mTounch_Map_y,
							mDraw_x-150,mDraw_y+150,mDraw_x+150,mDraw_y-150))
					{
						if(PlayScreen.DisplayMode == 1)
						PlayScreen.EndState_EditBuild(0);
						else if(PlayScreen.DisplayMode == 2)
							PlayScreen.EndState_EditBuild(42);
						return false;
					}

					// Presses are tested in a fixed order, gated by the flag array rather than by
					// EditType, and the first button hit takes the event. Buttons left over from
					// an earlier building are skipped because their flags are now off.
					if(mBuild.Build_edit_type[1] && mButton_Move != null)
					{
						if(mButton_Move.onButtonDown(PlayScreen.mTounch_Map_x, PlayScreen.mTounch_Map_y))
							return true;
					}
					if(mBuild.Build_edit_type[2] && mButton_See != null)//查看
					{
						if(mButton_See.onButtonDown(PlayScreen.mTounch_Map_x,PlayScreen.mTounch_Map_y))
							return true;
					}

					if(mBuild.Build_edit_type[4] && mButton_Sell != null)//出售
					{
						if(mButton_Sell.onButtonDown(PlayScreen.mTounch_Map_x,PlayScreen.mTounch_Map_y))
							return true;
					}
					
					if(mBuild.Build_edit_type[5] && mButton_Production != null)//生产
					{
						if(mButton_Production.onButtonDown(PlayScreen.mTounch_Map_x,PlayScreen.mTounch_Map_y))
							return true;
					}
					
					if(mBuild.Build_edit_type[3] && mButton_Recruit != null)//招募
					{
						if(mButton_Recruit.onButtonDown(PlayScreen.mTounch_Map_x,PlayScreen.mTounch_Map_y))
							return true;
					}
					
					if(mBuild.Build_edit_type[6] && mButton_Upgrade != null)//升级
					{
						if(mButton_Upgrade.onButtonDown(PlayScreen.mTounch_Map_x,PlayScreen.mTounch_Map_y))
							return true;
					}
					
					if(mBuild.Build_edit_type[7] && mButton_Upshift != null)//加速升级
					{
						if(mButton_Upshift.onButtonDown(PlayScreen.mTounch_Map_x,PlayScreen.mTounch_Map_y))
							return true;
					}
					
					if(mBuild.Build_edit_type[8] && mButton_Train != null)//训练
					{
						if(mButton_Train.onButtonDown(PlayScreen.mTounch_Map_x,PlayScreen.mTounch_Map_y))
							return true;
					}
					
					if(mBuild.Build_edit_type[9] && mButton_Recove != null)//回收
					{
						if(mButton_Recove.onButtonDown(PlayScreen.mTounch_Map_x,PlayScreen.mTounch_Map_y))
							return true;
					}
					
					if(mBuild.Build_edit_type[10] && mButton_CityDefense != null)//城防
					{
						if(mButton_CityDefense.onButtonDown(PlayScreen.mTounch_Map_x,PlayScreen.mTounch_Map_y))
							return true;
					}
					
					if(mBuild.Build_edit_type[11] && mButton_Resist != null)//防守
					{
						if(mButton_Resist.onButtonDown(PlayScreen.mTounch_Map_x,PlayScreen.mTounch_Map_y))
							return true;
					}
					if(mBuild.Build_edit_type[12] && mButton_Exchange != null)//易物
					{
						if(mButton_Exchange.onButtonDown(PlayScreen.mTounch_Map_x,PlayScreen.mTounch_Map_y))
							return true;
					}
					if(mBuild.Build_edit_type[13] && mButton_Harvest != null)//收获
					{
						if(mButton_Harvest.onButtonDown(PlayScreen.mTounch_Map_x,PlayScreen.mTounch_Map_y))
							return true;
					}
				}

				// On release, the first button still marked IsClick gets onButtonUp; its listener
				// may then set mChooseButton. If none is marked, the choice is cleared to -1.
				if(event.getAction() == MotionEvent.ACTION_UP)
				{
					
					if(mButton_Move != null)
					{
						if(mButton_Move.IsClick)//移动
						{
							mButton_Move.onButtonUp(PlayScreen.mTounch_Map_x, PlayScreen.mTounch_Map_y);
							return true;
						}
					}
					
					if(mButton_See != null)
					{
						if(mButton_See.IsClick)//查看
						{
							mButton_See.onButtonUp(PlayScreen.mTounch_Map_x, PlayScreen.mTounch_Map_y);
							return true;
						}
					}

					if(mButton_Sell != null)
					{
						if(mButton_Sell.IsClick)//出售
						{
							mButton_Sell.onButtonUp(PlayScreen.mTounch_Map_x, PlayScreen.mTounch_Map_y);
							return true;
						}
					}
					
					if(mButton_Recruit != null)
					{
						if(mButton_Recruit.IsClick)//招募
						{
							mButton_Recruit.onButtonUp(PlayScreen.mTounch_Map_x, PlayScreen.mTounch_Map_y);
							return true;
						}
					}
					
					if(mButton_Production != null)
					{
						if(mButton_Production.IsClick)//生产
						{
							mButton_Production.onButtonUp(PlayScreen.mTounch_Map_x, PlayScreen.mTounch_Map_y);
							return true;
						}
					}
					
					if(mButton_Upgrade != null)
					{
						if(mButton_Upgrade.IsClick)//升级
						{
							mButton_Upgrade.onButtonUp(PlayScreen.mTounch_Map_x, PlayScreen.mTounch_Map_y);
							return true;
						}
					}
					
					if(mButton_Upshift != null)
					{
						if(mButton_Upshift.IsClick)//加速升级
						{
							mButton_Upshift.onButtonUp(PlayScreen.mTounch_Map_x, PlayScreen.mTounch_Map_y);
							return true;
						}
					}
					
					if(mButton_Train != null)
					{
						if(mButton_Train.IsClick)//训练
						{
							mButton_Train.onButtonUp(PlayScreen.mTounch_Map_x, PlayScreen.mTounch_Map_y);
							return true;
						}
					}
					
					if(mButton_Recove != null)
					{
						if(mButton_Recove.IsClick)//回收
						{
							mButton_Recove.onButtonUp(PlayScreen.mTounch_Map_x, PlayScreen.mTounch_Map_y);
							return true;
						}
					}
					
					if(mButton_CityDefense != null)
					{
						if(mButton_CityDefense.IsClick)//城防
						{
							mButton_CityDefense.onButtonUp(PlayScreen.mTounch_Map_x, PlayScreen.mTounch_Map_y);
							return true;
						}
					}
					
					if(mButton_Resist != null)
					{
						if(mButton_Resist.IsClick)//防守
						{
							mButton_Resist.onButtonUp(PlayScreen.mTounch_Map_x, PlayScreen.mTounch_Map_y);
							return true;
						}
					}
					if(mButton_Exchange != null)
					{
						if(mButton_Exchange.IsClick)//易物
						{
							mButton_Exchange.onButtonUp(PlayScreen.mTounch_Map_x, PlayScreen.mTounch_Map_y);
							return true;
						}
					}
					if(mButton_Harvest != null)
					{
						if(mButton_Harvest.IsClick)//收获
						{
							mButton_Harvest.onButtonUp(PlayScreen.mTounch_Map_x, PlayScreen.mTounch_Map_y);
							return true;
						}
					}
					mChooseButton = -1;
					
				}

				
				
				
				// Any event inside the menu is consumed, even when no button was hit.
				return true;
			}
			
			return IsTemp;
	}
	//移动
	public void	Build_Move()
	{	
		// Takes the building off the map and clears its cells, then hands it to planing mode so it
		// can be placed again. The edit reference is dropped afterwards.
		ManageBuild.EditRemoveBuild(mBuild);
		GameData.PlayMapData.UpdataCellPoint(mBuild, 0);
		PlayScreen.Into_Planing(mBuild, 1);
		PlayScreen.mEditBuild = null;
		mChooseButton = -1;
	}
		
	
	//出售
	public void Build_Sell()
	{
		
		// The prompt offers half of each shop price, with integer division: NeedGold 301 gives
		// 150. On accept, TextType 0 sells the building and frees its cells locally; TextType 1
		// asks by message for deletion and locks touch. Declining only closes the prompt.
		PlayScreen.Into_PromptState(new ListenerAcceptPrompt() {
			
			@Override
			public void Accecpt_ok() {
				if(MsgData.TextType == 0)
				{
					mBuild.SellBuild();
					GameData.PlayMapData.UpdataCellPoint(mBuild, 0);
					PlayScreen.EndState_EditBuild(0);
				}else if(MsgData.TextType == 1)
				{
					ManageMessage.Send_DellBuild_Msg(mBuild.BuildID);
					PlayScreen.EndState_EditBuild(0);
					ManagerClear.SetTounchContrl(2,ManagerClear.TOUNCHCONTRL_TIME_0);
				}
			}
			
			@Override
			public void Accecpt_no() {
				PlayScreen.End_PromptState();
			}
		},"提示","回收次建筑得到金币:"+ShopData.mBuildShopData[mBuild.Build_type].NeedGold/2
				+",木材:"+ShopData.mBuildShopData[mBuild.Build_type].NeedWood/2
				+",水晶:"+ShopData.mBuildShopData[mBuild.Build_type].NeedCrystal/2
				+"。确定要删除建筑吗？");
		
	}
	
	//生产(生产水晶、金币、木材)
	public void Build_Production()
	{	
		// Types 3, 4 and 5 open their own production screens and type 6 opens seed choice. Any
		// other type opens nothing, but the menu is still closed.
		switch(mBuild.Build_type)
		{
		case 3://金矿
			PlayScreen.Into_Gold(mBuild);break;
		case 4://磨坊
			PlayScreen.Into_Mill(mBuild);break;
		case 5://水晶
			PlayScreen.Into_Crystal(mBuild);break;
		case 6://农田，种植的作物
			PlayScreen.IntoState_Seed(mBuild);
			break;
		}
		PlayScreen.mEditBuild = null;
		mChooseButton = -1;
	}
	
	
	//招募
	public void Build_recruit()
	{	
		
		// Types 8 to 11 set the game state before entering their screen. Type 7 only enters the
		// altar screen. Any other type ends editing at once.
		switch(mBuild.Build_type)
		{
		case 7://英雄祭坛
			PlayScreen.Into_HeroAltar(mBuild);break;
		case 8://兵营
			PlayScreen.GameState = PlayScreen.STATE_PRODUCTION_BAR;
			PlayScreen.Into_Barrscks(mBuild);break;
		case 9://箭塔
			PlayScreen.GameState = PlayScreen.STATE_ARTILLERYMENBARRACK;
			PlayScreen.Into_Barbette(mBuild);
			
			break;
		case 10://格里芬
			PlayScreen.GameState = PlayScreen.STATE_GRIFFINCLIFFS;
			PlayScreen.Into_Griffin(mBuild);break;
		case 11://净化神庙
			PlayScreen.GameState = PlayScreen.STATE_LIGHTTEMPLE;
			PlayScreen.Into_Temple(mBuild);break;
		default:
			PlayScreen.EndState_EditBuild(0);
			break;
		}
		
		
	}
	
	//查看
	public void Build_See()
	{
		
		// Type 1 opens the castle screen. Farmland shows the time still left, plan time minus
		// DroopTime, with mode 0. Types 8 to 11 show the full plan time with mode 3. The casts
		// rely on each type code having its matching Build_ subclass.
		switch(mBuild.Build_type)
		{
		case 1:
			{
				PlayScreen.GameState = PlayScreen.STATE_MYCASTLE;
				RenderMainCastle.getInstance().IntializeData();				
			}break;
		case 6:
		{
			PlayScreen.GameState = PlayScreen.STATE_TIMESEE;
			
			DrawPromptTimeUI.getInstance().SetPromptData(
					(byte)0, 
					(int)(((Build_Farmland)mBuild).ProductionFood.productionPlan.time -
					((Build_Farmland)mBuild).ProductionFood.DroopTime)
					,((Build_Farmland)mBuild).ProductionFood.productionData.Description
					,mBuild);
			
			// The time prompt is laid out at once at depth -17, since this handler replaces the
			// current screen directly.
			DrawPromptTimeUI.getInstance().InitializeObjectData(GLViewBase.gl, -17);
		}break;
		case 8:
		{
			PlayScreen.GameState = PlayScreen.STATE_TIMESEE;
			
			DrawPromptTimeUI.getInstance().SetPromptData(
					(byte)3, 
					(int)(((Build_Barracks)mBuild).
							Production.productionPlan.time
							)
					,((Build_Barracks)mBuild).Production.productionData.Description
					,mBuild);

			DrawPromptTimeUI.getInstance().InitializeObjectData(GLViewBase.gl, -17);
		}break;
		case 9://箭塔
			{
			PlayScreen.GameState = PlayScreen.STATE_TIMESEE;
			
			DrawPromptTimeUI.getInstance().SetPromptData(
					(byte)3, 
					(int)(((Build_Barbette)mBuild).
							Production.productionPlan.time
							)
					,((Build_Barbette)mBuild).Production.productionData.Description
					,mBuild);

			DrawPromptTimeUI.getInstance().InitializeObjectData(GLViewBase.gl, -17);
			
			}break;
		case 10:
		{
			PlayScreen.GameState = PlayScreen.STATE_TIMESEE;
			
			DrawPromptTimeUI.getInstance().SetPromptData(
					(byte)3, 
					(int)(((Build_Griffin)mBuild).
							Production.productionPlan.time
							)
					,((Build_Griffin)mBuild).Production.productionData.Description
					,mBuild);

			DrawPromptTimeUI.getInstance().InitializeObjectData(GLViewBase.gl, -17);
		}break;
		case 11:
		{
			PlayScreen.GameState = PlayScreen.STATE_TIMESEE;
			
			DrawPromptTimeUI.getInstance().SetPromptData(
					(byte)3, 
					(int)(((Build_Temple)mBuild).
							Production.productionPlan.time
							)
					,((Build_Temple)mBuild).Production.productionData.Description
					,mBuild);
			
			DrawPromptTimeUI.getInstance().InitializeObjectData(GLViewBase.gl, -17);
		}break;
		
		}
		PlayScreen.mEditBuild = null;
		mChooseButton = -1;
	}
	
	/**
	 * Only type 16 opens the exchange state; for any type the menu is then closed.
	 */
	public void Build_Exchange()
	{	
		switch(mBuild.Build_type)
		{
		case 16:
			PlayScreen.GameState = PlayScreen.STATE_EXCHANGE;
			break;
		}

		PlayScreen.mEditBuild = null;
		mChooseButton = -1;

	}

	/**
	 * Adds up the upgrade resources, each weighted by finalData.ParitiesValuse, and rounds up to a
	 * whole bead. A sum of 12.25 leaves a remainder of 0.25, so 1 is added to make 13.25, which
	 * casts to 13. A sum of 12.0 stays 12.
	 */
	public int getBuildUpNeedBeads() 
	{
		float isRoundUp = (ManageBuild.Up_Gold * finalData.ParitiesValuse[0])
				+(ManageBuild.Up_Wood * finalData.ParitiesValuse[1])
				+(ManageBuild.Up_Crystal * finalData.ParitiesValuse[2]);	
		if(isRoundUp%1 > 0)
			isRoundUp += 1;
		return (int) isRoundUp;
		
	}
	
	//升级
	public void Build_UpGrade()
	{
		// At guide step 12 the highlight is moved to the fixed point (-85, -100) before the
		// confirm prompt opens.
		if(DrawGuide.getInstance().GuideState==12)
			DrawGuide.getInstance().setShadowButton(-85, -100);
		// The confirm prompt shows UpGradeMessage, built in SetEditBuild for this building.
		PlayScreen.Into_PromptState(new ListenerAcceptPrompt() {
			
			@Override
			public void Accecpt_ok() {
				if(LogUpGrade == 1)//可以升级
				{	
					if(MsgData.TextType == 0)//单机版升级的处理
					{
						// Offline upgrade: start the upgrade, turn off the production log switch
						// for types 3 to 5, and load the cost data for the next grade.
						mBuild.Into_BuildUpGrade();
						switch(mBuild.Build_type)
						{
						case 3:
							((Build_MineField)mBuild).Production.SetLogSwitch(false);break;
						case 4:
							((Build_Mill)mBuild).Production.SetLogSwitch(false);break;
						case 5:
							((Build_Crystal)mBuild).Production.SetLogSwitch(false);break;
						}
						ManageBuild.getBuildConsumeData(mBuild.Build_type, mBuild.Build_Grade+1);
						PlayScreen.EndState_EditBuild(0);
					}else if(MsgData.TextType == 1)
					{				
						// Online upgrade with resources; the first argument is 1 here and 0 in the
						// beads path.
						ManageMessage.Send_UpgradeBuild_Msg(1,mBuild.BuildID);
						PlayScreen.EndState_EditBuild(0);
						ManagerClear.SetTounchContrl(2,ManagerClear.TOUNCHCONTRL_TIME_0);
					}
			
					mChooseButton = -1;
					
				}else if(LogUpGrade == -9906 || LogUpGrade == -9939)//防错误检测
				{	
					PlayScreen.End_PromptState();
					LogData.PrintErrorCodeData(LogUpGrade,2,null,null,null);
				}else//其他情况是资源不够
				{	
					// Replaces the current prompt with a second one offering to pay showBeads
					// beads. Its accept path checks the bead balance before doing the same local
					// or online upgrade.
					DrawAcceptPrompt.getInstance().SetListenerPrompt(0, new ListenerAcceptPrompt() {//魔晶升级的窗口	
						@Override
						public void Accecpt_ok() {
							if(GameData.IsEnoughBeads(showBeads))
							{
								if(MsgData.TextType == 0)//单机版升级的处理
								{
									mBuild.Into_BuildUpGrade();
									
									switch(mBuild.Build_type)
									{
									case 3:
										((Build_MineField)mBuild).Production.SetLogSwitch(false);break;
									case 4:
										((Build_Mill)mBuild).Production.SetLogSwitch(false);break;
									case 5:
										((Build_Crystal)mBuild).Production.SetLogSwitch(false);break;
									}
									ManageBuild.getBuildConsumeData(mBuild.Build_type, mBuild.Build_Grade+1);
									PlayScreen.EndState_EditBuild(0);
								}else if(MsgData.TextType == 1)
								{
									
									ManageMessage.Send_UpgradeBuild_Msg(0,mBuild.BuildID);
									PlayScreen.EndState_EditBuild(0);
									ManagerClear.SetTounchContrl(2,ManagerClear.TOUNCHCONTRL_TIME_0);
								}
								mChooseButton = -1;
							}else
							{
								PlayScreen.End_PromptState();
								ManagerClear.CreateDialogContent(2,"魔晶数量不够,去商城购买", null, null, null);
							}
							
						}
						
						@Override
						public void Accecpt_no() {
							PlayScreen.End_PromptState();
						}
					}, "提示","资源不够,是否直接花费"+showBeads+"魔晶升级?");		
				}
			}
			
			@Override
			public void Accecpt_no() {
				PlayScreen.End_PromptState();
			}
		},"确定升级吗？",UpGradeMessage);
	
	}
	/**
	 * Bead cost and a message flag for speed-up: 0 for farmland, 1 for types 8 to 11. They are
	 * fields so the prompt listener can read the values worked out when the prompt opened.
	 */
	int count = 0;
	int count1 = 0;
	//加速升级（提升生产度）
	public void Production_UpShift()
	{
		// Reset so that a building type not handled below shows a cost of 0.
		count = 0;
		switch(mBuild.Build_type)
		{
		case 6:
			count1 = 0;
			// Farmland is priced on its time still left; the other types are priced on their full
			// plan time.
			count = finalData.getUpshiftConsumeIngot((int) (((Build_Farmland)mBuild).
					ProductionFood.productionPlan.time-((Build_Farmland)mBuild).ProductionFood.DroopTime));
			if(DrawGuide.getInstance().GuideState==2)
				DrawGuide.getInstance().setShadowButton(-85, -100);
			break;
		case 8:
			count1 = 1;
			count = finalData.getUpshiftConsumeIngot((int) (((Build_Barracks)mBuild)
					.Production.productionPlan.time));
			if(DrawGuide.getInstance().GuideState==10)
				DrawGuide.getInstance().setShadowButton(-85, -100);
			break;
		case 9:
			count1 = 1;
			count = finalData.getUpshiftConsumeIngot((int) (((Build_Barbette)mBuild)
					.Production.productionPlan.time));
			if(DrawGuide.getInstance().GuideState==15)
				DrawGuide.getInstance().setShadowButton(-85, -100);
			break;
		case 10:
			count1 = 1;
			count = finalData.getUpshiftConsumeIngot((int) (((Build_Griffin)mBuild)
					.Production.productionPlan.time));
			break;
		case 11:
			count1 = 1;
			count = finalData.getUpshiftConsumeIngot((int) (((Build_Temple)mBuild)
					.Production.productionPlan.time));
			break;
		}
		
		PlayScreen.Into_PromptState(new ListenerAcceptPrompt() {
			
			@Override
			public void Accecpt_ok() {
				PlayScreen.End_PromptState();
				// The prompt is closed before the bead check. Only the offline path takes the
				// beads off locally; after that it moves the guide on from step 2 to 3, 6 to 7 or
				// 10 to 11.
				if(GameData.Beads>=count)
				{
					if(MsgData.TextType == 0)
					{
				
						GameData.Beads -= count;
						switch(mBuild.Build_type)
						{
						case 6://农田
							((Build_Farmland)mBuild).ProductionFood.UpShiftRipe();break;
						case 8://兵营
							((Build_Barracks)mBuild).Production.UpShiftRipe();break;
						case 9://箭塔
							((Build_Barbette)mBuild).Production.UpShiftRipe();break;
						case 10://格里芬
							((Build_Griffin)mBuild).Production.UpShiftRipe();break;
						case 11://净化神庙
							((Build_Temple)mBuild).Production.UpShiftRipe();break;
						}
						if(DrawGuide.getInstance().GuideState==2)
							DrawGuide.getInstance().UpDataState(0,3);
						if(DrawGuide.getInstance().GuideState==6)
							DrawGuide.getInstance().UpDataState(0,7);
						if(DrawGuide.getInstance().GuideState==10)
							DrawGuide.getInstance().UpDataState(0, 11);
					}else if(MsgData.TextType == 1)
					{
						// The online path sends the building id and count1, and leaves the bead
						// change to the reply.
						ManageMessage.Send_ProductionUp(mBuild.BuildID, count1);
						ManagerClear.SetTounchContrl(2,ManagerClear.TOUNCHCONTRL_TIME_0);
					}
				}else
				{
					ManagerClear.CreateDialogContent(2,"魔晶不足,去商城购买", null, null, null);
				}

				
			
			}
			
			@Override
			public void Accecpt_no() {
				PlayScreen.End_PromptState();
			}
		},"确定加速建造吗？","消耗："+count+"魔晶");
				
	}
	
	//训练
	public void Build_Train()
	{
		// Types 12 to 15 open their training screens; any other type only clears the choice.
		switch(mBuild.Build_type)
		{
		case 12:
			PlayScreen.Into_Smithy(mBuild);break;//铁匠铺
		case 13:
			PlayScreen.Into_Rcast(mBuild);break;//合成
		case 14:
			PlayScreen.Into_BeastTraining(mBuild);break;//驯兽所
		case 15:
			PlayScreen.Into_Magic(mBuild);break;//魔法工坊
		}
		mChooseButton = -1;
	}
	
	//建筑回收，服务端反回回收道具
	public void Build_Recove()
	{
		// On accept, TextType 0 removes the building, frees its cells and gives a goods item.
		// TextType 1 stores the id and goods index in the static fields, sends the recycle message
		// and locks touch.
		PlayScreen.Into_PromptState(new ListenerAcceptPrompt() {
			
			@Override
			public void Accecpt_ok() {
				//单机模式下
				if(MsgData.TextType == 0)
				{

					ManageBuild.removeClearBuild(mBuild);//删除建筑
					GameData.PlayMapData.UpdataCellPoint(mBuild, 0);
					PlayScreen.EndState_EditBuild(0);
					mChooseButton = -1;
					//由建筑类型和等级换算回收得到的物品
					int index = mBuild.Build_type;
					if(index>11)
					{
						index +=14;
					}else if(index>10)
					{
						index +=12;
					}
					else if(index>9)
					{
						index +=10;
					}else if(index>8)
					{
						index +=8;
					}else if(index>5)
					{
						index +=6;
					}else if(index>4)
					{
						index +=4;
					}else if(index>3)
					{
						index +=2;
					}
					
					ManageGoods.AddGoods_Build(index+(mBuild.Build_Grade-1),"");
				}else if(MsgData.TextType == 1)
				{
					recoverID = mBuild.BuildID;
					recoverType = mBuild.Build_type;
					if(recoverType>11)
					{
						recoverType +=14;
					}else if(recoverType>10)
					{
						recoverType +=12;
					}
					else if(recoverType>9)
					{
						recoverType +=10;
					}
					else if(recoverType>8)
					{
						recoverType +=8;
					}else if(recoverType>5)
					{
						recoverType +=6;
					}else if(recoverType>4)
					{
						recoverType +=4;
					}else if(recoverType>3)
					{
						recoverType +=2;
					}
					recoverType +=(mBuild.Build_Grade-1);
					ManageMessage.Send_BuildBack(mBuild.BuildID);
					PlayScreen.EndState_EditBuild(0);
					ManagerClear.SetTounchContrl(2,ManagerClear.TOUNCHCONTRL_TIME_0);
				}
			}
			
			@Override
			public void Accecpt_no() {
				PlayScreen.End_PromptState();
			}
		},"建筑回收提示","确定要回收建筑吗？");
		
		
	}
	
	//城防
	public void  Build_CityDefense()
	{
		// Sets the fight type to 5, leaves the UI and starts the refresh activity with data 1.
		DrawFight.FightType = 5;//城防
		PlayScreen.ExitUI();
		ManageRefresh.startRefreshActivity();
		ManageRefresh.SetRefreshData(1);
	}
	
	//抵抗
	public void  Build_Resist()
	{
		// Sets the fight type to 2, leaves the UI, sends a plunder message with the player's own
		// GUID and locks touch before starting the refresh activity.
		DrawFight.FightType = 2;
		PlayScreen.ExitUI();
		
		//发送信息到服务端
		ManageMessage.Send_CastlePlunder(MsgData.RoleGUID);
		ManagerClear.SetTounchContrl(2,ManagerClear.TOUNCHCONTRL_TIME_0);
		ManageRefresh.startRefreshActivity();

	}
	
	//收获：矿场，磨坊，晶石
	public void Build_ResHarvest()
	{
		// Only types 3, 4 and 5 have something to harvest, but the UI is left for every type.
		switch(mBuild.Build_type)
		{
		case 3://矿场
			((Build_MineField)mBuild).Production.IshHarvest(); break;
		case 4://磨坊
			((Build_Mill)mBuild).Production.IshHarvest(); break;
		case 5://晶石
			((Build_Crystal)mBuild).Production.IshHarvest();break;
		}
		// Unlike the other handlers, this one does not clear mChooseButton or mEditBuild itself.
		PlayScreen.ExitUI();
	}
	
	/**
	 * Changes the shared finalData.paint (anti-aliasing on, centre alignment, size 20, black), so
	 * other users of that paint see these settings. It then writes the info block to the lower
	 * left of the ring centre.
	 */
	public void CreatePlayerNews()
	{
		finalData.paint.setAntiAlias(true);
		finalData.paint.setTextAlign(Align.CENTER);
		finalData.paint.setTextSize(20);
		finalData.paint.setColor(Color.BLACK);
		if(mDraw_Name == null)
			mDraw_Name = new DrawText();
		
		// The text area is 256 by 128 and is moved to the current building on every call. The
		// single DrawText is created once and reused.
		mDraw_Name.SetTextData(finalData.paint, mDraw_x-140, mDraw_y+100, 256,128);
		mDraw_Name.WriteStr("名称："+ShopData.mBuildShopData[mBuild.Build_type].BuildName
				, -60f, 25f, 20, -1388250, Align.LEFT);
	
		mDraw_Name.WriteStr("等级："+mBuild.Build_Grade
				, -60f, -5f, 20, -1388250, Align.LEFT);
		
		// Only the castle (type 1) gets a third line, showing GameData.Defence.
		if(mBuild.Build_type == 1)
		{
			mDraw_Name.WriteStr("城防："+GameData.Defence,
					-60f, -35f, 20, -1388250, Align.LEFT);
		}
		
		// Laid out at the same depth (-19) as the menu.
		mDraw_Name.InitializeObjectData(GLViewBase.gl, -19);
		mDraw_Name.SetTextZoom(true);
	}


}
