/*
 * Runs the pre-battle deployment screen: a bottom bar of paged soldier and hero portraits that can
 * be dragged onto the fight map, plus buttons to start, cancel, clear, save or load a formation.
 * SetEmbattleData fills in the per-battle tables and places any stored formation. On its first
 * tick logicObject builds the GL textures and buttons, and after that DrawObject renders them and
 * TounchEvent handles input. Touches mostly just raise flags (troopbutton, CreateTroop,
 * RendFormation), and the next logicObject tick acts on them. Two {type, count} tables are kept in
 * step with the troops in ManagerTroop and the marked cells in GameData.FightMapData whenever
 * troops are placed, cleared or loaded.
 */
package com.cyvolia.view;

import android.graphics.Paint;
import android.view.MotionEvent;
import android.widget.Toast;

import com.cyvolia.Display.ManageDisplay;
import com.cyvolia.Manager.ManageRecoverPool;
import com.cyvolia.Manager.ManagerAudio;
import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.Message.ManageMessage;
import com.cyvolia.Message.MsgData;
import com.cyvolia.Model.DrawNumber;
import com.cyvolia.Model.DrawText;
import com.cyvolia.Model.PictureButton;
import com.cyvolia.Troop.FormationData;
import com.cyvolia.Troop.ManagerTroop;
import com.cyvolia.Troop.Troop;
import com.cyvolia.activity.Main;
import com.cyvolia.data.BattlefieldData;
import com.cyvolia.data.FightData;
import com.cyvolia.data.FriendData;
import com.cyvolia.data.GameData;
import com.cyvolia.data.PlayerData;
import com.cyvolia.data.TextureBufferData;
import com.cyvolia.data.TextureData;
import com.cyvolia.data.finalData;
import com.cyvolia.interfaces.ListenerAcceptPrompt;
import com.cyvolia.interfaces.ListenerLogic;
import com.cyvolia.interfaces.ListenerTouchUp;
import com.cyvolia.tool.GLViewBase;
import com.cyvolia.tool.RenderTexture;
import com.cyvolia.tool.Texture;
import com.cyvolia.tool.Utils;

import java.nio.FloatBuffer;
import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;

public class DrawWarcraft extends RenderObject{
	
	/**
	 * Lazily created instance returned by getInstance; DestoryObject sets it back to null, so the
	 * next getInstance builds a fresh screen starting at ObjectState 0.
	 */
	private static DrawWarcraft      mBuildUI;
	
	public  static boolean              IsClear=false;   //是否进入了清除阶段  
	/**
	 * True from a touch-down on a usable portrait slot until the touch is lifted; only while it is
	 * true can a move of more than 15 units raise CreateTroop.
	 */
	public  static boolean              troopbutton=false; //拖拽军队图标
	/**
	 * Set true by SetEmbattleData; when false, the OK button shows the expired-battlefield dialog
	 * instead of going on.
	 */
	public  static boolean              IsCanFight;          //是否可以使战斗
	
	/**
	 * Chooses behaviour throughout: 1 and 2 run a countdown, 0, 1 and 2 show the full button set,
	 * 5 edits the defence formation and adds a help button, and 4 has its own branch only in the
	 * OK handler.
	 */
	public  int                         EmbattleType;   //布阵点击的类型
	/**
	 * Each row is {troop type, remaining count}, shown four per page; placing a troop subtracts
	 * one and clearing adds it back through UpDataChooseTroopNumber.
	 */
	private int[][]                     PlayerSoldiersNumber;     //玩家可使用的士兵数量
	/**
	 * Same {type, count} layout as the soldier table but two per page; a count of 0 or less marks
	 * the hero as already on the field.
	 */
	private int[][]                     PlayerHero;     //玩家可使用的武将数量
	/**
	 * Number of hero rows with a count of 0 or less, recomputed by getChooseHeroNumber; at 2 or
	 * more every hero slot is masked and cannot be dragged.
	 */
	private int                         ChooseHeroNumber;
	/**
	 * Touch-down point of a portrait drag; the new troop is created here, not where the finger is
	 * when the 15-unit threshold is passed.
	 */
	private float                       Dowan_x;   //记录开始点击的坐标
	private float                       Dowan_y; 
	
	/**
	 * Camp passed to ManagerTroop.CreateTroop for non-hero troops; tapping the player icon toggles
	 * it between 0 and 3.
	 */
	private int                         TroopCamp;              //设置兵营                                
	/**
	 * Type id of the dragged portrait, or -1 when the touched slot is empty or used up; reset to 0
	 * after each creation attempt.
	 */
	private int                         choosetroop=0;          //选择的士兵类型0为默认
	/**
	 * Raised by a drag past 15 units and cleared by the next logicObject tick after it creates the
	 * troop; a touch-up also clears it.
	 */
	public  boolean                     CreateTroop=false;      //是否移动士兵到战场上   
	
	private PictureButton               mButton_HeroLeft;       //武将向左按钮
	private PictureButton               mButton_HeroRight;      //武将向右按钮
	private PictureButton      	        mButton_TroopLeft;      //士兵向左按钮
	private PictureButton      	        mButton_TroopRight;     //士兵向右按钮
	private PictureButton               mButton_OK;             //确定按钮
	private PictureButton               mButton_Save;           //保存阵型
	private PictureButton               mButton_Remove;         //清除部队回到屏幕底部
	private PictureButton               mButton_Prop;           //道具按钮
	private PictureButton               mButton_Formation;      //读取阵法
	private PictureButton               mButton_Cancel;   
	private PictureButton               mButton_Question;  
	/**
	 * Highest page index, not the page count: 8 soldiers give 8/4-1 = 1 (pages 0 and 1), while 9
	 * give 9/4 = 2.
	 */
	private int                         SumTroopPage;           //总的士兵页数
	private int                         SumHeroPage;            //总的武将页数
	private RenderTexture               mHero_Leftbutton;                  
	private RenderTexture               mHero_Rightbutton;        
	private RenderTexture               mTroop_Leftbutton;                  
	private RenderTexture               mTroop_Rightbutton;  
	
	private RenderTexture               mRenderture_PlayerHP;   //我方剩余生命
	private RenderTexture               mRenderture_EnemyHP;    //敌方剩余生命
	private RenderTexture               mRenderture_ButtonNO;           
	private RenderTexture               mRenderture_ButtonOK;   
	private RenderTexture               mRenderture_ButtonSave;  
	private RenderTexture               mRenderture_ButtonFormation;   
	private RenderTexture               mRenderture_ButtonRemove;
	private RenderTexture               mRenderture_Prop;
	private RenderTexture               mRenderture_Question;
	private RenderTexture               mRenderture_Avarta1;    //头像背景框
	private RenderTexture               mRenderture_Avarta2;    //头像背景框  
	private RenderTexture               mRenderture_Back;
	private RenderTexture               mRenderture_word;
	
	private RenderTexture               mRenderture_Icon1;
	private RenderTexture               mRenderture_Icon2;
	public  DrawText                    PlayerName;
	
	private RenderTexture               mRenderture_Avatar;    //角色头像
	private RenderTexture               mRenderTemp;           //屏幕底层遮挡效果
	private RenderTexture               mRenderture_RoleCase;  //can挡板效果
	private Texture                     mTexture_Warcraft;
	/**
	 * Time of the last countdown step; 0 means the countdown has not started, so the first tick
	 * only records the time.
	 */
	private long                        time; 
	private int                         HeroPage;
	private int                         trooppage;
	
	/**
	 * Lineup index picked in the load dialog, or -1 for none; logicObject loads it on its next
	 * tick and resets it.
	 */
	private int                         RendFormation=-1;
	
	/**
	 * Each button has a _0 and a _1 texture rectangle from the same atlas, handed to its
	 * PictureButton as its two looks.
	 */
	private FloatBuffer 				mLeftbutton_0;  
	private FloatBuffer 				mLeftbutton_1;
	private FloatBuffer 				mRightbutton_0;  
	private FloatBuffer 				mRightbutton_1;
	private FloatBuffer 				mButtonSave_0;  
	private FloatBuffer 				mButtonSave_1;
	private FloatBuffer 				mButtonRemove_0;  
	private FloatBuffer 				mButtonRemove_1;
	private FloatBuffer 				mButtonF_0;  
	private FloatBuffer 				mButtonF_1;
	private FloatBuffer 				mButtonOK_0;  
	private FloatBuffer 				mButtonOK_1;
	private FloatBuffer 				mButtonNO_0;  
	private FloatBuffer 				mButtonNO_1;
	private FloatBuffer 				mButtonQuestion_0;  
	private FloatBuffer 				mButtonQuestion_1;
	private FloatBuffer                 Introduce;
	private FloatBuffer                 mButtonProp_0;  
	private FloatBuffer                 mButtonProp_1; 
	
	
	/**
	 * Screen centre captured at initialization; every widget is drawn relative to it.
	 */
	private float                       mDraw_x;
	private float                       mDraw_y;
	private float                       mDraw_z;
	private DrawNumber                  TroopNumber;            //倒计时显示
	/**
	 * Seconds left for deployment in types 1 and 2; SetEmbattleData sets it to 100 for those types
	 * and 0 for the rest.
	 */
	private int                         CountTime = 100;         //倒计时时间
	public  boolean                     IsChooseProp;
	
	
	/**
	 * Starts in state 0 with touch disabled, so nothing is drawn or handled until logicObject has
	 * run InitializeObjectData.
	 */
	public DrawWarcraft(){
		ObjectState=0;
		SetSwitchTounch(false);
	}
	
	/**
	 * Creates the instance on the first call and returns that same one until DestoryObject clears
	 * the field.
	 */
	public static DrawWarcraft getInstance(){
		if(mBuildUI==null){
			mBuildUI=new DrawWarcraft();
		}
		return mBuildUI;
	}
	
	/**设置布阵数据**/
	public void SetEmbattleData(int EmbattleType){
		
		// Resets per-battle state and reloads both availability tables from FightData before any
		// formation is placed, because placing troops consumes counts from these tables.
		IsCanFight = true;
		this.EmbattleType=EmbattleType;
		/**攻击方**/
		TroopCamp=0;
		IsClear=false;
		/**部队数据**/
		trooppage=0;
		PlayerSoldiersNumber=FightData.getChooseSoldierArray();
		// With an empty table, 0/4 = 0 and exact division makes it -1, which is clamped back to 0.
		SumTroopPage=PlayerSoldiersNumber.length/4;
		if(PlayerSoldiersNumber.length%4==0){
			SumTroopPage=SumTroopPage-1;
			if(SumTroopPage<0)SumTroopPage=0;
		}
		
		/**武将数据**/
		HeroPage=0;
		// Resets the placed-hero count here; after this it is only recomputed when a hero row
		// changes in UpDataChooseTroopNumber.
		ChooseHeroNumber=0;
		PlayerHero=FightData.getChooseHeroArray();
		// Two heroes per page, so 4 heroes give a highest page of 1 and 5 heroes give 2.
		SumHeroPage=PlayerHero.length/2;
		if(PlayerHero.length%2==0){
			SumHeroPage=SumHeroPage-1;
			if(SumHeroPage<0)SumHeroPage=0;
		}
		
		/**隐藏攻击范围雾**/
		RenderDensefog.getInstance().InviSetData();
		// The attack-range fog starts hidden and only type 1 turns it back on below.
		RenderDensefog.SetShowDensefog(false);
		CountTime=0;
		// Cases 1 and 2 have no break: type 1 shows the fog, both types get 100 seconds, and both
		// continue into case 0 to load the last used formation. Type 5 loads the defence
		// formation, and other types load nothing here.
		switch(EmbattleType){
		case 1:
            RenderDensefog.SetShowDensefog(true);
			CountTime=100;
		case 2:
			CountTime=100;
	    //加载上一次使用的阵型
		case 0:
			BattlefieldData.InitializeSaveUse_SaveFormation();
			break;
		//加载防守阵型	
		case 5:
			BattlefieldData.InitializeSaveDefence_SaveFormation();
			break;
		}
		 // Places the stored formation's troops and drops entries whose type is no longer
		 // available, so SaveFormation afterwards matches what is on the map.
		 InviSaveFormationData(BattlefieldData.SaveFormation);
		 FightScreen.mFightMap.SetShowCell(true);
	}


	@Override
	public void InitializeObjectData(GL10 gl,float z) {
		// The state check stops a second build, and ObjectState is set to 1 only at the very end,
		// which enables drawing and touch.
		if(ObjectState==0){
			mDraw_z=z;
			// The eye centre at this moment becomes the anchor for every widget position.
			mDraw_x=GLViewBase.mEye_Centre_x;
			mDraw_y=GLViewBase.mEye_Centre_y;
			mTexture_Warcraft=TextureData.Load_CommonUse_10(gl);
		
	    // One DrawNumber serves both the per-slot soldier counts and the countdown; DrawObject
	    // sets its value and position before each draw.
	    TroopNumber=new DrawNumber();
		TroopNumber.setNumber(1, 0);
		TroopNumber.SetNumberSpaceTrim(-3);
		TroopNumber.InitializeData(gl, 
			 	   TextureData.Load_Effect_CommonUse_1(gl), 0.0f, 0.0f, mDraw_z,
			 	   777.0f,219.0f,
			 	   140.0f,25.0f,
			 	   140.0f,false);
		
		 mRenderture_word=ManageRecoverPool.CreateRenderTexture(mDraw_x, mDraw_y+185.0f, mDraw_z,167.0f, 33.0f,
					   286.0f,500.0f,167.0f, 33.0f, 
					   mTexture_Warcraft, 0, 0);
		 
		 mRenderture_Avarta1=ManageRecoverPool.CreateRenderTexture(mDraw_x-289.0f, mDraw_y+203.0f, mDraw_z,
			 212.0f, 63.0f,
			 568.0f,75.0f,212.0f, 63.0f, 
			 mTexture_Warcraft, 0, 0);
		 
		 mRenderture_Avarta2=ManageRecoverPool.CreateRenderTexture(mDraw_x+289.0f, mDraw_y+203.0f, mDraw_z,
				 212.0f, 63.0f,
				 808.0f,75.0f,212.0f, 63.0f, 
				 mTexture_Warcraft, 0, 0);
		 
		 mRenderture_Back=ManageRecoverPool.CreateRenderTexture(mDraw_x, mDraw_y-200.0f, mDraw_z,
			 800.0f, 86.0f,
			 0.0f,169.0f,800.0f, 86.0f, 
			  mTexture_Warcraft, 0, 0);	 
		 
		 mHero_Leftbutton=ManageRecoverPool.CreateRenderTexture(mDraw_x-360.0f, mDraw_y-199.0f, mDraw_z,
				 31.0f,54.0f,
				 347.0f,774.0f,40.0f, 69.0f, 
				 TextureData.Load_Effect_CommonUse_1(gl), 0, 0);
		 
		 mHero_Rightbutton=ManageRecoverPool.CreateRenderTexture(mDraw_x-120.0f, mDraw_y-199.0f, mDraw_z,
				 31.0f,54.0f,
				 347.0f,702.0f,40.0f, 69.0f, 
				 TextureData.Load_Effect_CommonUse_1(gl), 0, 0);
		 
		 mTroop_Leftbutton=ManageRecoverPool.CreateRenderTexture(mDraw_x-80.0f, mDraw_y-199.0f, mDraw_z,
				 31.0f,54.0f,
				 347.0f,774.0f,40.0f, 69.0f, 
				 TextureData.Load_Effect_CommonUse_1(gl), 0, 0);
		 
		 mTroop_Rightbutton=ManageRecoverPool.CreateRenderTexture(mDraw_x+350.0f, mDraw_y-199.0f, mDraw_z,
				 31.0f,54.0f,
				 347.0f,702.0f,40.0f, 69.0f, 
			 	 TextureData.Load_Effect_CommonUse_1(gl), 0, 0);
		 
		 mRenderture_PlayerHP=ManageRecoverPool.CreateRenderTexture(mDraw_x-261.0f, mDraw_y+219.0f, mDraw_z,
			 136.0f, 12.0f,
			 883.0f,5.0f,136.0f, 12.0f, 
			 mTexture_Warcraft, 0, 0);
		 
		 mRenderture_EnemyHP=ManageRecoverPool.CreateRenderTexture(mDraw_x+257.0f, mDraw_y+219.0f, mDraw_z,
			 136.0f, 12.0f,
			 883.0f,5.0f,136.0f, 12.0f, 
			 mTexture_Warcraft, 0, 1);
		 
		 mRenderture_ButtonSave=ManageRecoverPool.CreateRenderTexture(mDraw_x+354.0f, mDraw_y+85.0f, mDraw_z,
				 69.0f, 66.0f,
				 0.0f,0.0f,69.0f, 66.0f, 
			 	 mTexture_Warcraft, 0, 0);
		 
		 mRenderture_ButtonRemove=ManageRecoverPool.CreateRenderTexture(mDraw_x+354.0f, mDraw_y-124.0f, mDraw_z,
				 69.0f, 64.0f,
				 418.0f,0.0f,69.0f, 64.0f, 
			 	 mTexture_Warcraft, 0, 0);
		 
		 mRenderture_ButtonFormation=ManageRecoverPool.CreateRenderTexture(mDraw_x+354.0f, mDraw_y+17.0f, mDraw_z,
				 69.0f, 68.0f,
				 556.0f,0.0f,69.0f, 68.0f, 
				 mTexture_Warcraft, 0, 0);
		 
		 mRenderture_ButtonOK=ManageRecoverPool.CreateRenderTexture(mDraw_x+279.0f, mDraw_y-124.0f, mDraw_z,
				 70.0f, 59.0f,
				 278.0f,0.0f,70.0f, 59.0f, 
			 	 mTexture_Warcraft, 0, 0);
		 
		 mRenderture_ButtonNO=ManageRecoverPool.CreateRenderTexture(mDraw_x+197.0f, mDraw_y-124.0f, mDraw_z,
				 70.0f, 59.0f,
				 138.0f,0.0f,70.0f, 59.0f, 
				 mTexture_Warcraft, 0, 0);
		 
		 mRenderture_Question=ManageRecoverPool.CreateRenderTexture(mDraw_x+197.0f, mDraw_y-124.0f, mDraw_z,
				 70.0f, 59.0f,
			 769.0f, 284.0f, 70.0f, 59.0f, 
				 mTexture_Warcraft, 0, 0);
		 
		 mRenderture_Prop=ManageRecoverPool.CreateRenderTexture(mDraw_x+354.0f, mDraw_y-56.0f, mDraw_z,
				 69.0f, 60.0f,
				 805.0f, 142.0f, 69.0f, 60.0f, 
				 mTexture_Warcraft, 3,0);
		 
		 mRenderture_Icon1=ManageRecoverPool.CreateRenderTexture(
				 mDraw_x-362.0f, mDraw_y+204.0f, mDraw_z,
				 56.0f, 56.0f,
			 964.0f,6.0f,48.0f,47.0f, 
			 TextureBufferData.Tex_PlayerIcon,
			 0,0);
		 // Icon1 always shows the player's own icon buffer.
		 mRenderture_Icon1.UpDataTex(TextureBufferData.PlayerIcon.Buffer_normal);
		 
		 mRenderture_Icon2=ManageRecoverPool.CreateRenderTexture(mDraw_x+360.0f, mDraw_y+204.0f, mDraw_z,
				 56.0f, 56.0f,
				 964.0f,6.0f,48.0f,47.0f, 
			 	 TextureBufferData.Tex_PlayerIcon,
			 	 0,0);
		 // The enemy icon falls back to the player's icon buffer when BattlefieldData holds none.
		 if(BattlefieldData.EnemyIcon==null){
			 mRenderture_Icon2.UpDataTex(TextureBufferData.PlayerIcon.Buffer_normal);
		 }else{
		     mRenderture_Icon2.UpDataTex(BattlefieldData.EnemyIcon.Buffer_normal);
		 }
		 /** 角色头像**/
		 mRenderture_Avatar=ManageRecoverPool.CreateRenderTexture(mDraw_x, mDraw_y, mDraw_z,
				 75.0f,75.0f,
				 0.0f,0.0f,81.0f,81.0f, 
				 TextureBufferData.Tex_Role,
				 0,0);
		 /** 屏蔽图**/
		 mRenderTemp=ManageRecoverPool.CreateRenderTexture(0, 0, mDraw_z,
				 76.0f,76.0f,
				 954.0f,141.0f,65.0f,65.0f, 
				 mTexture_Warcraft,
				 0,0);
		 /** 角色框**/
		 mRenderture_RoleCase=ManageRecoverPool.CreateRenderTexture(0, 0, mDraw_z,
				 76.0f,76.0f,
				 815.0f, 0.0f,65.0f,65.0f, 
				 mTexture_Warcraft,
				 3,0);
		 
		 // Needs mDraw_x, mDraw_y and mDraw_z, which are set above.
		 CreatePlayerNews();
		 
		 // The left and right arrow buffers are shared by the hero arrows and the soldier arrows.
		 mLeftbutton_0=Utils.getRectFloatBuffer(347.0f,774.0f, 40.0f, 69.0f, TextureData.Load_Effect_CommonUse_1(gl));
		 mLeftbutton_1=Utils.getRectFloatBuffer(390.0f,774.0f, 40.0f, 69.0f, TextureData.Load_Effect_CommonUse_1(gl));   
		 mRightbutton_0=Utils.getRectFloatBuffer(347.0f,702.0f, 40.0f, 69.0f, TextureData.Load_Effect_CommonUse_1(gl));
		 mRightbutton_1=Utils.getRectFloatBuffer(390.0f,702.0f, 40.0f, 69.0f, TextureData.Load_Effect_CommonUse_1(gl)); 
		 mButtonSave_0=Utils.getRectFloatBuffer(0.0f, 0.0f, 69.0f, 66.0f, mTexture_Warcraft);
		 mButtonSave_1=Utils.getRectFloatBuffer(69.0f, 0.0f, 69.0f, 69.0f, mTexture_Warcraft);
		 mButtonRemove_0=Utils.getRectFloatBuffer(418.0f, 0.0f, 69.0f, 64.0f, mTexture_Warcraft);
		 mButtonRemove_1=Utils.getRectFloatBuffer(487.0f, 0.0f, 69.0f, 64.0f, mTexture_Warcraft);
		 mButtonF_0=Utils.getRectFloatBuffer(556.0f, 0.0f, 69.0f, 68.0f, mTexture_Warcraft);
		 mButtonF_1=Utils.getRectFloatBuffer(625.0f, 0.0f, 69.0f, 68.0f, mTexture_Warcraft);
		 mButtonOK_0=Utils.getRectFloatBuffer(278.0f, 0.0f, 70.0f, 59.0f, mTexture_Warcraft);
		 mButtonOK_1=Utils.getRectFloatBuffer(348.0f, 0.0f, 70.0f, 59.0f, mTexture_Warcraft);
		 mButtonNO_0=Utils.getRectFloatBuffer(138.0f, 0.0f, 70.0f, 59.0f, mTexture_Warcraft);
		 mButtonNO_1=Utils.getRectFloatBuffer(208.0f, 0.0f, 70.0f, 59.0f, mTexture_Warcraft);
		 mButtonQuestion_0=Utils.getRectFloatBuffer(769.0f, 284.0f, 70.0f, 59.0f, mTexture_Warcraft);
		 mButtonQuestion_1=Utils.getRectFloatBuffer(842.0f, 283.0f, 70.0f, 59.0f, mTexture_Warcraft);
		 
		 mButtonProp_0=Utils.getRectFloatBuffer(805.0f, 142.0f, 69.0f, 60.0f, mTexture_Warcraft);
		 mButtonProp_1=Utils.getRectFloatBuffer(881.0f, 142.0f, 69.0f, 60.0f, mTexture_Warcraft);
		 Introduce    =Utils.getRectFloatBuffer(250.0f, 358.0f, 344.0f, 113.0f, mTexture_Warcraft);
		 
		 /**士兵向左按钮**/
		 mButton_TroopLeft=new PictureButton(mTroop_Leftbutton,mLeftbutton_0,mLeftbutton_1,
			 (byte)0);
		 // The page arrows keep trooppage within 0..SumTroopPage and ignore presses at either end.
		 mButton_TroopLeft.setTouchUpListener(new ListenerTouchUp(){
			@Override
			public void OnTounchUp() {
				ManagerAudio.PlaySound("button", 100);
				if(trooppage>0){
					trooppage--;
				}
			}
		 });
		 
		 /**士兵向右按钮**/
		 mButton_TroopRight=new PictureButton(mTroop_Rightbutton,mRightbutton_0,mRightbutton_1,
			 (byte)0);
		 mButton_TroopRight.setTouchUpListener(new ListenerTouchUp(){
			@Override
			public void OnTounchUp() {
				ManagerAudio.PlaySound("button", 100);
				if(trooppage<SumTroopPage){
					trooppage++;
				}
			}
		 });
		 
		 /**武将向左按钮**/
		 mButton_HeroLeft=new PictureButton(mHero_Leftbutton,mLeftbutton_0,mLeftbutton_1,
			 (byte)0);
		 mButton_HeroLeft.setTouchUpListener(new ListenerTouchUp(){
			@Override
			public void OnTounchUp() {
				ManagerAudio.PlaySound("button", 100);
				if(HeroPage>0){
					HeroPage--;
				}
			}
		 });
		 
		 /**武将向右按钮**/
		 mButton_HeroRight=new PictureButton(mHero_Rightbutton,mRightbutton_0,mRightbutton_1,
			 (byte)0);
		 mButton_HeroRight.setTouchUpListener(new ListenerTouchUp(){
			@Override
			public void OnTounchUp() {
				ManagerAudio.PlaySound("button", 100);
				if(HeroPage<SumHeroPage){
					HeroPage++;
				}
			}
		 });
		 
		 /**保存阵型**/
		 mButton_Save=new PictureButton(mRenderture_ButtonSave,mButtonSave_0,mButtonSave_1,(byte)0);
		 // With no troops placed, this only plays a warning sound. When getEmptyFormation returns
		 // 0, the player picks an existing lineup to overwrite. Otherwise the formation is saved
		 // at once: for TextType 0 through FightData, and for TextType 1 by sending the
		 // getEmptyFormation value to the server.
		 mButton_Save.setTouchUpListener(new ListenerTouchUp(){
			 @Override
			 public void OnTounchUp() {
				 if(BattlefieldData.SaveFormation.size()==0){
					 ManagerAudio.PlaySound("warring", 100);
				 }else{
					 ManagerAudio.PlaySound("button", 100);
					 if(FightData.getEmptyFormation()==0){
						 /**进入操作阵型**/
						 FightScreen.Into_OperateLineup(new ListenerAcceptPrompt() {
							@Override
							public void Accecpt_ok() {
								ManagerAudio.PlaySound("button", 100);
								if(MsgData.TextType==0){
									/**单机条件下直接保存阵型**/
									FightData.RemoveSavaPlayFprmation(DrawLineup.getInstance().getLineup());
									FightData.SavePlayFormation();
								}else if(MsgData.TextType==1){
									/**网络条件下需要服务器通知**/
									ManageMessage.Send_SaveFormation(DrawLineup.getInstance().getLineup());
									// Touch input is locked through ManagerClear while the save
									// request is sent.
									ManagerClear.SetTounchContrl(2,
										ManagerClear.TOUNCHCONTRL_TIME_0);
								}
						        FightScreen.Exit_OperateLineup();
							}

							@Override
							public void Accecpt_no() {
								ManagerAudio.PlaySound("button", 100);
								FightScreen.Exit_OperateLineup();
							} 
						 }, "是否替换此阵型？");
					 }else{
				       if (MsgData.TextType == 0) {
				    	   FightData.SavePlayFormation();
				       } else if (MsgData.TextType == 1) {
				    	   ManageMessage.Send_SaveFormation(FightData.getEmptyFormation());
				    	   ManagerClear.SetTounchContrl(2,
				    	   ManagerClear.TOUNCHCONTRL_TIME_0);
				       }
					 }
				 }
			 }
		 });
		 
		 /**清除军队**/
		 mButton_Remove=new PictureButton(mRenderture_ButtonRemove,mButtonRemove_0,mButtonRemove_1,(byte)0);
		 mButton_Remove.setTouchUpListener(new ListenerTouchUp(){
			@Override
			public void OnTounchUp() {
				ManagerAudio.PlaySound("warring", 100);
				// Returns every placed player troop to the bar and empties the saved formation.
				ClearPlayerArmy();
			}
		 });
		 
		 /**取消布阵**/
		 mButton_Cancel=new PictureButton(mRenderture_ButtonNO,mButtonNO_0,mButtonNO_1,(byte)0);
		 mButton_Cancel.setTouchUpListener(new ListenerTouchUp(){
			@Override
			public void OnTounchUp() {
				// Cancel does nothing while FightScreen.FightGuide is set.
				if(!FightScreen.FightGuide){
				    ManagerAudio.PlaySound("button", 100);
				    // Case 1 has no break, so after sending the arena cancel (TextType 1) it also
				    // runs ExitUI like types 0 and 5; type 2 only sends the occupy-break message.
				    switch(EmbattleType){
					case 1:
					     if (MsgData.TextType == 1) {
					    	   ManageMessage.Send_CANCEL_Arena();
					     }
					case 0:
					case 5:
						 PlayScreen.ExitUI();
						 break;
					case 2:
					    if (MsgData.TextType == 1)
						   ManageMessage.Send_BattleOccupyBreak();
					    break;
					}
					if (!IsClear) {
						IsClear = true;
					}
					// Restores the camera position saved by GameScreen and clears fight troops,
					// display and map cells before returning to the play state; the countdown
					// expiry in logicObject repeats these same steps.
					GLViewBase.mEye_Centre_x = GameScreen.Record_mEye_Centre_x;
					GLViewBase.mEye_Centre_y = GameScreen.Record_mEye_Centre_y;
					GameScreen.getIntance(Main.main).Endstate(GameScreen.GAME_STATE_PLAY);
					TextureData.IsFightTextureDestory = true;
					ManagerTroop.clearTroop();
					ManageDisplay.clearTroop();
					GameData.FightMapData.clearCellPoint();
					FightScreen.FightState = FightScreen.STATE_PREPARE;
				}
			}
		 });
		 
		 /**战斗开始**/
		 mButton_OK=new PictureButton(mRenderture_ButtonOK,mButtonOK_0,mButtonOK_1,(byte)0);
		 mButton_OK.setTouchUpListener(new ListenerTouchUp(){
			 @Override
			 public void OnTounchUp() {
				 ManagerAudio.PlaySound("button", 100);
				 // Pressing OK always clears FightGuide, even when the battle cannot start.
				 FightScreen.FightGuide=false;
				 if (!IsCanFight) {
					 ManagerClear.CreateDialogContent(2,
								"战场过期，请退出战场", null, null, null);
				 }
				 else if (EmbattleType == 5) {
						if (MsgData.TextType == 0) {
							BattlefieldData.UpDataSaveDefenceFprmation();
							BattlefieldData.ClearBattlefieldData();
						} else if (MsgData.TextType == 1) {
							ManageMessage.Send_SaveFormation(5);
							ManagerClear.SetTounchContrl(2, 
						     	ManagerClear.TOUNCHCONTRL_TIME_0);
						}
						PlayScreen.ExitUI();
						if (!IsClear) {
							IsClear = true;
						}
						GLViewBase.mEye_Centre_x = GameScreen.Record_mEye_Centre_x;
						GLViewBase.mEye_Centre_y = GameScreen.Record_mEye_Centre_y;
						GameScreen.getIntance(Main.main).Endstate(GameScreen.GAME_STATE_PLAY);
						TextureData.IsFightTextureDestory = true;
						FightScreen.FightState = FightScreen.STATE_PREPARE;
					} else if(EmbattleType == 4){
						// Type 4 with TextType 1 sends a cancel-defence message when nothing is
						// placed and a help-defence message otherwise, both for
						// FriendData.PlayerPhone.
						if (MsgData.TextType == 1) {
							if (BattlefieldData.SaveFormation.size() == 0)
								ManageMessage
										.Send_CancelDefensePlayer(FriendData.PlayerPhone);
							else
								ManageMessage
										.Send_HelpDefensePlayer(FriendData.PlayerPhone);
						} else {
							BattlefieldData.ClearBattlefieldData();
						}
						IsClear=true;
						GLViewBase.mEye_Centre_x = GameScreen.Record_mEye_Centre_x;
						GLViewBase.mEye_Centre_y = GameScreen.Record_mEye_Centre_y;
						GameScreen.getIntance(Main.main).Endstate(GameScreen.GAME_STATE_PLAY);
						TextureData.IsFightTextureDestory = true;
						FightScreen.FightState= FightScreen.STATE_PREPARE;
					}else{
						// Any other type needs troops, as judged by ManagerTroop.isPlayOver,
						// before a fight can start.
						if (ManagerTroop.isPlayOver()) {
							ManagerAudio.PlaySound("warring", 100);
							Toast.makeText(Main.main, "没有士兵无法开始战斗", Toast.LENGTH_SHORT).show();
						} else {
							// Type 1 only sets the player fog flag here. Other types record the
							// formation as last used and then start the fight, either directly for
							// TextType 0 or by locking touch and sending a begin message for
							// TextType 1.
							if (EmbattleType == 1) {
								RenderDensefog.SetPlayerDensefog(true);
							} else {
								BattlefieldData.UpDataSaveUseFormation();
								if (MsgData.TextType == 0) {
									FightScreen.IntoState_Fight();
								} else if (MsgData.TextType == 1) {
									ManagerClear
											.SetTounchContrl(
													2,
													ManagerClear.TOUNCHCONTRL_TIME_0);
									ManageMessage.Send_BattleBegin();
								}
							}
						}
					}
				}
		 });
		 
		 /**读取阵型**/
		 mButton_Formation=new PictureButton(mRenderture_ButtonFormation,mButtonF_0,mButtonF_1,(byte)0);
		 mButton_Formation.setTouchUpListener(new ListenerTouchUp(){
			@Override
			public void OnTounchUp() {
				ManagerAudio.PlaySound("button", 100);
				// With no saved formations, only an information prompt is shown and both of its
				// buttons just close it.
				if(FightData.SaveFormationCount==0){
				   FightScreen.Into_PromptState(new ListenerAcceptPrompt(){
					  @Override
					  public void Accecpt_ok() {
					     ManagerAudio.PlaySound("button", 100);
					     FightScreen.End_PromptState();
				      }
					  @Override
					  public void Accecpt_no() {
					     ManagerAudio.PlaySound("button", 100);
					     FightScreen.End_PromptState();
					  }
				   }, "提示", "没有保存的阵型！");
				}else{
				   FightScreen.Into_OperateLineup(new ListenerAcceptPrompt() {
					  @Override
					  public void Accecpt_ok() {
						 // Only records the choice; the actual clear and reload runs on the next
						 // logicObject tick, not inside the dialog callback.
						 RendFormation = DrawLineup.getInstance().getLineup();
						 FightScreen.Exit_OperateLineup();
						 ManagerAudio.PlaySound("button", 100);
					  }
					  @Override
					  public void Accecpt_no() {
						  FightScreen.Exit_OperateLineup();
						  ManagerAudio.PlaySound("button", 100);
					  } 
				     }, "是否读取此阵型？");
				  }
			}
		 });
		 
		 mButton_Prop=new PictureButton(mRenderture_Prop,mButtonProp_0,mButtonProp_1,(byte)0);
		 mButton_Prop.setTouchUpListener(new ListenerTouchUp(){
			@Override
			public void OnTounchUp() {
				ManagerAudio.PlaySound("button", 100);
				 // Opens the prop chooser, whose callback returns FightState to STATE_PREPARE.
				 FightScreen.Into_ChooseProp(new ListenerLogic(){
					@Override
					public void LogicHandle() {
						FightScreen.FightState=FightScreen.STATE_PREPARE;
						
					}});
				
			}
		 });
		 
		 mButton_Question=new PictureButton(mRenderture_Question,mButtonQuestion_0,mButtonQuestion_1,(byte)0);
		 mButton_Question.setTouchUpListener(new ListenerTouchUp(){
			@Override
			public void OnTounchUp() {
				// Opens the help panel drawn from the Introduce rectangle at the screen centre,
				// 344 by 145 units, and its button closes it.
				FightScreen.Into_Introduce(mTexture_Warcraft,
										   Introduce,
										   mDraw_x, 
										   mDraw_y, 
										   mDraw_z,
										   344.0f, 
										   145.0f,
										   new ListenerTouchUp(){
											@Override
											public void OnTounchUp() {
												ManagerAudio.PlaySound("button", 100);
												FightScreen.End_Introduce();
											}});
			}});
		 
		 // Set last so DrawObject and TounchEvent never see half-built widgets.
		 ObjectState=1;
		 SetSwitchTounch(true);
		}
	}

	@Override
	public void DrawObject(GL10 gl) {
		// Draws nothing until initialization has finished.
		if(ObjectState==1){
			mRenderture_Back.drawSelf(gl);
			mButton_TroopLeft.DrawButton(gl);
			mButton_TroopRight.DrawButton(gl);
			mButton_HeroLeft.DrawButton(gl);
			mButton_HeroRight.DrawButton(gl);
			mButton_OK.DrawButton(gl);
			mButton_Remove.DrawButton(gl);
			 
			/**士兵框**/
		   for(int i=0;i<4;i++){
			  mRenderture_RoleCase.SetCen_X(mDraw_x-13+i*100);
			  mRenderture_RoleCase.SetCen_Y(mDraw_y-198);
			  mRenderture_RoleCase.drawSelf(gl);
			  if(i+1+trooppage*4<=PlayerSoldiersNumber.length){
		        mRenderture_Avatar.UpDataTex(getSoldiersTexBuffer(i));
				mRenderture_Avatar.SetCen_X(mDraw_x-14+i*100);
				mRenderture_Avatar.SetCen_Y(mDraw_y-200);
				mRenderture_Avatar.drawSelf(gl);
				
				// A used-up type gets the mask overlay instead of its remaining count.
				if(PlayerSoldiersNumber[trooppage*4+i][1]<1){
					mRenderTemp.SetCen_X(mDraw_x-13+i*100);
				    mRenderTemp.SetCen_Y(mDraw_y-198);
				    mRenderTemp.drawSelf(gl);
				}else{
				    TroopNumber.setNumber(PlayerSoldiersNumber[trooppage*4+i][1], 0);
				    // The count is placed relative to the slot, 20 units right of the portrait
				    // centre and 174 below the screen centre.
				    TroopNumber.SetDrawPoint(mDraw_x+(float)(i*100-14+20), mDraw_y-174.0f);
					TroopNumber.DrawObject(gl);
				}
			  }
		   }
		   
		   /**武将框**/
		   for(int j=0;j<2;j++){
			  mRenderture_RoleCase.SetCen_X(mDraw_x-289+j*100);
			  mRenderture_RoleCase.SetCen_Y(mDraw_y-198);
			  mRenderture_RoleCase.drawSelf(gl);
			  // Same rule for the two hero frames; a hero is masked when its count is below 1 or
			  // two heroes are already placed.
			  if(HeroPage*2+j<=(PlayerHero.length-1)){
			    mRenderture_Avatar.UpDataTex(getHeroTexBuffer(j));
				mRenderture_Avatar.SetCen_X(mDraw_x-290+j*100);
				mRenderture_Avatar.SetCen_Y(mDraw_y-200);
				mRenderture_Avatar.drawSelf(gl);
				if(PlayerHero[HeroPage*2+j][1]<1||ChooseHeroNumber>=2){
					mRenderTemp.SetCen_X(mDraw_x-289+j*100);
				    mRenderTemp.SetCen_Y(mDraw_y-198);
				    mRenderTemp.drawSelf(gl);
				}
			  }
		   }
		   
			// Cases 1, 2 and 0 have no breaks: type 1 runs the countdown drawing of both case 1
			// and case 2, and types 1 and 2 then draw the full panel of case 0. Type 5 adds only
			// the help button, and other types draw nothing more.
			switch(EmbattleType){
			   case 1:
				   TroopNumber.setNumber(CountTime,0);
		           TroopNumber.SetDrawPoint(mDraw_x-130, mDraw_y+185.0f);
		           TroopNumber.DrawObject(gl);
		           mRenderture_word.drawSelf(gl);
			   case 2:
				   TroopNumber.setNumber(CountTime,0);
		           TroopNumber.SetDrawPoint(mDraw_x-130, mDraw_y+185.0f);
		           TroopNumber.DrawObject(gl);
		           mRenderture_word.drawSelf(gl);
			   case 0:
				   mRenderture_Avarta1.drawSelf(gl);
				   mRenderture_Avarta2.drawSelf(gl);
				   mRenderture_PlayerHP.drawSelf(gl);
				   mRenderture_EnemyHP.drawSelf(gl);
				   mButton_Cancel.DrawButton(gl);
				   mButton_Save.DrawButton(gl);
				   mButton_Prop.DrawButton(gl);
				   mButton_Formation.DrawButton(gl);
				   mRenderture_Icon1.drawSelf(gl);
				   mRenderture_Icon2.drawSelf(gl);
				   PlayerName.DrawObject(gl);	
				   break;
			   case 5:
					mButton_Question.DrawButton(gl);
					break;
			}
		   
		 }   
	}

	@Override
	public void logicObject(GL10 gl) {
		switch(ObjectState){
		case 0:
			// The first tick builds every texture and button at depth -17.
			InitializeObjectData(gl,-17);
			break;
			
		case 1:
			// Creates the dragged troop at the touch-down point, with its grade read from
			// PlayerSoldiersGrade for the chosen type; a null result (type out of range or without
			// data) skips EndState_Planing.
			if(CreateTroop){
				Troop t=CreatePlayerTroop((byte)choosetroop,
										   FightData.PlayerSoldiersGrade[choosetroop],
										   Dowan_x, 
										   Dowan_y);
				if(t!=null){
					FightScreen.EndState_Planing(t,0);	
				}
				CreateTroop=false;
				choosetroop=0;
			}
			
			// Returns all placed player troops first, so the counts are full before the lineup
			// consumes them.
			if(RendFormation!=-1){
			   ClearPlayerArmy();
			   RendFormationData(FightData.ReadSavaPlayFprmation(RendFormation));
			   RendFormation=-1;
			}
			
			/**布阵倒计时**/
			if (EmbattleType == 1
					|| EmbattleType == 2) {
			   // The countdown pauses while RenderDensefog.IsPlayerPensefog is set and stops at 0.
			   // It steps down at most once per tick and only after 1000 ms have passed, so 100
			   // lasts at least 100 seconds.
			   if (!RenderDensefog.IsPlayerPensefog) {
				   if(CountTime>0){
				      if (time == 0) {
					     time = System.currentTimeMillis();
				      } else if (System.currentTimeMillis() - time >= 1000) {
					     time = System.currentTimeMillis();
					     CountTime--;
					     // Expiry leaves the screen exactly as the cancel button does, including
					     // the case 1 fall-through into ExitUI.
					     if(CountTime<=0){
					    	/**战场过期**/
					    	ManagerAudio.PlaySound("button", 100);
					    	switch(EmbattleType){
							case 1:
							     if (MsgData.TextType == 1) {
							    	   ManageMessage.Send_CANCEL_Arena();
							     }
							case 0:
							case 5:
								 PlayScreen.ExitUI();
								 break;
							case 2:
						        if (MsgData.TextType == 1)
							       ManageMessage.Send_BattleOccupyBreak();
						        break;
							}
							IsClear = true;
							GLViewBase.mEye_Centre_x = GameScreen.Record_mEye_Centre_x;
							GLViewBase.mEye_Centre_y = GameScreen.Record_mEye_Centre_y;
							GameScreen.getIntance(Main.main).Endstate(GameScreen.GAME_STATE_PLAY);
							TextureData.IsFightTextureDestory = true;
							ManagerTroop.clearTroop();
							ManageDisplay.clearTroop();
							GameData.FightMapData.clearCellPoint();
							FightScreen.FightState = FightScreen.STATE_PREPARE;
					     } 
				      } 
				   }
				}
			}
			break;
		}
	}
  
	@Override
	public void DestoryObject(GL10 gl) {
		// Releases the textures and text objects, nulling each one so that a second call skips it.
		// It then flags the fight guide overlay to clear if one exists and drops the instance.
		if(mBuildUI!=null){
			if(mRenderture_Back!=null){
			   mRenderture_Back.Destory();
			   mRenderture_Back=null;
			}
			if(mHero_Leftbutton!=null){
			   mHero_Leftbutton.Destory();
			   mHero_Leftbutton=null;
			}
			if(mHero_Rightbutton!=null){
			   mHero_Rightbutton.Destory();
			   mHero_Rightbutton=null;
			}
			if(mTroop_Leftbutton!=null){
			   mTroop_Leftbutton.Destory();
			   mTroop_Leftbutton=null;
			}
			if(mTroop_Rightbutton!=null){
			   mTroop_Rightbutton.Destory();  
			   mTroop_Rightbutton=null;
			}
			if(mRenderture_ButtonOK!=null){
			   mRenderture_ButtonOK.Destory();
			   mRenderture_ButtonOK=null;	
			}
			if(mRenderture_ButtonRemove!=null){
			   mRenderture_ButtonRemove.Destory();	
			   mRenderture_ButtonRemove=null;
			}
			if(mRenderture_RoleCase!=null){
			   mRenderture_RoleCase.Destory();  
			   mRenderture_RoleCase=null;
			}
			if(mRenderture_Avatar!=null){
			   mRenderture_Avatar.Destory();
			   mRenderture_Avatar=null;
			}
			if(mRenderTemp!=null){
			   mRenderTemp.Destory();
			   mRenderTemp=null;
			}
			if(TroopNumber!=null){
			   TroopNumber.Destory();
			   TroopNumber=null;
			}
			if(mRenderture_Avarta1!=null){
			   mRenderture_Avarta1.Destory();
			   mRenderture_Avarta1=null;
			}
			if(mRenderture_Avarta2!=null){
			   mRenderture_Avarta2.Destory();
			   mRenderture_Avarta2=null;
			}
			if(mRenderture_PlayerHP!=null){
			   mRenderture_PlayerHP.Destory();
			   mRenderture_PlayerHP=null;
			}
			if(mRenderture_EnemyHP!=null){
			   mRenderture_EnemyHP.Destory();
			   mRenderture_EnemyHP=null;
			}
			if(mRenderture_ButtonNO!=null){
			   mRenderture_ButtonNO.Destory();
			   mRenderture_ButtonNO=null;		
			}
			if(mRenderture_ButtonSave!=null){
			   mRenderture_ButtonSave.Destory();
			   mRenderture_ButtonSave=null;
			}
			if(mRenderture_Prop!=null){
			   mRenderture_Prop.Destory();
			   mRenderture_Prop=null;
			}
			if(mRenderture_ButtonFormation!=null){
			   mRenderture_ButtonFormation.Destory();
			   mRenderture_ButtonFormation=null;
			}
			if(mRenderture_Icon1!=null){
			   mRenderture_Icon1.Destory();
			   mRenderture_Icon1=null;
			}
			if(mRenderture_Icon2!=null){
			   mRenderture_Icon2.Destory();
			   mRenderture_Icon2=null;
			}
			if(PlayerName!=null){
			   PlayerName.DestoryObject(gl);
			   PlayerName=null;
			}
            if(RenderFightGuide.mBuildUI!=null){
               RenderFightGuide.IsClear=true;
            }
			mBuildUI=null;
		}	
    }

	@Override
	public boolean TounchEvent(MotionEvent event) {
		// Ignored until initialization is done and touch is enabled; returns true only when the
		// event hit one of this screen's controls.
		if (ObjectState == 1&&SwitchTounch) {
			if(event.getAction() == MotionEvent.ACTION_DOWN){
				// Tapping the player icon toggles TroopCamp, and the touch still goes on to the
				// button checks below.
				if(Utils.inRectangle(GLViewBase.mTounch_x, GLViewBase.mTounch_y, mRenderture_Icon1)){
					if(TroopCamp==0){
						TroopCamp=3;
					}else if(TroopCamp==3){
						TroopCamp=0;
					}
				}
				
			   /********点击布阵界面的操作区域**********/
				
				switch(EmbattleType){
				case 0:
				case 1:
				case 2:
				     if(mButton_Formation.onButtonDown(GLViewBase.mTounch_x,GLViewBase.mTounch_y)){
					   return true;
				     }
				     if(mButton_Save.onButtonDown(GLViewBase.mTounch_x,GLViewBase.mTounch_y)){
				       return true;
				     }
				     if(mButton_Prop.onButtonDown(GLViewBase.mTounch_x,GLViewBase.mTounch_y)){
					   return true;
				     }
				     if(mButton_Cancel.onButtonDown(GLViewBase.mTounch_x,GLViewBase.mTounch_y)){
				       return true;
				     }
					 break;
				case 5:
					 if(mButton_Question.onButtonDown(GLViewBase.mTounch_x,GLViewBase.mTounch_y)){
					     return true;
				     }
					 break;
				}
				
				if(mButton_TroopLeft.onButtonDown(GLViewBase.mTounch_x,GLViewBase.mTounch_y)){
				       return true;
				}
				if(mButton_TroopRight.onButtonDown(GLViewBase.mTounch_x,GLViewBase.mTounch_y)){
				       return true;
				}
				if(mButton_HeroLeft.onButtonDown(GLViewBase.mTounch_x,GLViewBase.mTounch_y)){
				       return true;
				}
				if(mButton_HeroRight.onButtonDown(GLViewBase.mTounch_x,GLViewBase.mTounch_y)){
				       return true;
				}
			    if(mButton_Remove.onButtonDown(GLViewBase.mTounch_x,GLViewBase.mTounch_y)){
				       return true;
				}
			    if(mButton_OK.onButtonDown(GLViewBase.mTounch_x,GLViewBase.mTounch_y)){
			           return true;
			    }
			   
			   /**士兵框**/
				for(int i=0;i<4;i++){
				  if(Utils.inRectangle(GLViewBase.mTounch_x,
						  				   GLViewBase.mTounch_y,
						  				   i*100-14-36,-160.0f,
						  				   i*100-14+36,-240.0f)){
					   if(PlayerSoldiersNumber.length>trooppage*4+i){
						  if(PlayerSoldiersNumber[trooppage*4+i][1]<1){
							 choosetroop=-1;
							 troopbutton=false;
						  }else{
						    choosetroop=PlayerSoldiersNumber[trooppage*4+i][0];
						    Dowan_x=GLViewBase.mTounch_x;
						    Dowan_y=GLViewBase.mTounch_y;
					        troopbutton=true;
						 }
					   }else{
						   choosetroop=-1;
						   troopbutton=false;
					   }
					   return true;
				  }
				}
				/**武将框**/
				for(int i=0;i<2;i++){
				  if(Utils.inRectangle(GLViewBase.mTounch_x,
						  				   GLViewBase.mTounch_y,
						  				   i*100-290-40,-160.0f,
						  				   i*100-290+40,-240.0f)){
					   if(PlayerHero==null||PlayerHero.length==0){
						   choosetroop=-1;
						   troopbutton=false;
					   }else if(PlayerHero.length>HeroPage*2+i&&
					      		PlayerHero[HeroPage*2+i][1]>=1&&
							    ChooseHeroNumber<2){
						    choosetroop=PlayerHero[HeroPage*2+i][0];
						    Dowan_x=GLViewBase.mTounch_x;
						    Dowan_y=GLViewBase.mTounch_y;
					        troopbutton=true;
					   }else{
						  choosetroop=-1;
						  troopbutton=false;
					   }
					   return true;
				  }
				}
			}
				
			if (event.getAction() == MotionEvent.ACTION_UP) {
				// Lifting a drag ends it and cancels a creation the logic tick has not yet
				// consumed. Otherwise the release goes to the first button whose IsClick is set.
				if (troopbutton){
					troopbutton = false;
					CreateTroop=false;
					return true;
				}else if(mButton_TroopLeft.IsClick){
					mButton_TroopLeft.onButtonUp(GLViewBase.mTounch_x,GLViewBase.mTounch_y);
				    return true;
				}else if(mButton_TroopRight.IsClick){
					mButton_TroopRight.onButtonUp(GLViewBase.mTounch_x,GLViewBase.mTounch_y);
				    return true;
				}else if(mButton_HeroLeft.IsClick){
					mButton_HeroLeft.onButtonUp(GLViewBase.mTounch_x,GLViewBase.mTounch_y);
				    return true;
				}else if(mButton_HeroRight.IsClick){
					mButton_HeroRight.onButtonUp(GLViewBase.mTounch_x,GLViewBase.mTounch_y);
				    return true;
				}else if(mButton_Remove.IsClick){
				    mButton_Remove.onButtonUp(GLViewBase.mTounch_x,GLViewBase.mTounch_y);
				    return true;
				}else if(mButton_OK.IsClick){
					mButton_OK.onButtonUp(GLViewBase.mTounch_x,GLViewBase.mTounch_y);
				    return true;
				}
				
				switch(EmbattleType){
				case 0:
				case 1:
				case 2:
					if(mButton_Formation.IsClick){
						mButton_Formation.onButtonUp(GLViewBase.mTounch_x,GLViewBase.mTounch_y);
					    return true;
					}else if(mButton_Save.IsClick){
						mButton_Save.onButtonUp(GLViewBase.mTounch_x,GLViewBase.mTounch_y);
					    return true;
					}else if(mButton_Prop.IsClick){
						mButton_Prop.onButtonUp(GLViewBase.mTounch_x,GLViewBase.mTounch_y);
					    return true;
					}else if(mButton_Cancel.IsClick){
						mButton_Cancel.onButtonUp(GLViewBase.mTounch_x,GLViewBase.mTounch_y);
					    return true;
					}
					break;
				case 5:
					if(mButton_Question.IsClick){
						mButton_Question.onButtonUp(GLViewBase.mTounch_x,GLViewBase.mTounch_y);
					    return true;
					}
					break;
				}
			}
				
			if (event.getAction() == MotionEvent.ACTION_MOVE){
				if(troopbutton){
					// Moving more than 15 units on either axis from the touch-down turns the press
					// into a drag that creates a troop; smaller movement creates nothing.
					if (Math.abs(GLViewBase.mTounch_x - Dowan_x) > 15
						 || Math.abs(GLViewBase.mTounch_y - Dowan_y) > 15) {
						if(!CreateTroop)
							CreateTroop = true;
					}
				}
			}
		}
		return false;
	}

	/**士兵头像缓冲区**/
	public FloatBuffer getSoldiersTexBuffer(int plase){
		// Maps slot plase on the current page to its row; RoleIconBuffer is indexed by type minus
		// 1, so type 3 uses entry 2.
		return TextureBufferData.RoleIconBuffer[PlayerSoldiersNumber[trooppage*4+plase][0]-1].Buffer_normal;
	}
	
	/**武将头像缓冲区**/
	public FloatBuffer getHeroTexBuffer(int plase){
		// Same lookup for heroes, with two per page.
		return TextureBufferData.RoleIconBuffer[PlayerHero[HeroPage*2+plase][0]-1].Buffer_normal;
	}
	
	/**修改阵型数据**/
	public void UpDataChooseTroopNumber(int type,int number){
		/**判断是否为英雄**/
		for(int i=0;i<PlayerHero.length;i++){
			if(PlayerHero[i][0]==type){
				PlayerHero[i][1]=PlayerHero[i][1]+number;
				getChooseHeroNumber();
				return;
			}
		}
	  /**更新部队数量**/
		for(int i=0;i<PlayerSoldiersNumber.length;i++){
			if(PlayerSoldiersNumber[i][0]==type){
				PlayerSoldiersNumber[i][1]=PlayerSoldiersNumber[i][1]+number;
				return;
			}
		}
	}
	
	/**清除布阵数据**/
	public void ClearPlayerArmy(){
		// Only camp 0 troops are removed, and each one gives back one count and frees its map
		// cell. i is stepped back after each removal so the troop that shifts into slot i is still
		// checked when removeTroop shrinks GameTroop.
		for(int i=0;i<ManagerTroop.GameTroop.size();i++){
			Troop counttroop=ManagerTroop.GameTroop.elementAt(i);
			if(counttroop.mCamp==0){
				/**返还士兵可用数量**/
				UpDataChooseTroopNumber(counttroop.Troop_type,1);
				/**从图中清除士兵信息**/
				GameData.FightMapData.UpdataCellPoint(counttroop,0);
				/**将军队清除，如果在战斗中使用**/
				ManagerTroop.removeTroop(counttroop);
				i--;
			}
		}
		/**并将阵型数据清空**/
		BattlefieldData.SaveFormation.clear();	
	}
	
	/**获得选择武将的数量**/
	public int getChooseHeroNumber(){
		// Counts hero rows whose count is 0 or less; for example {a,0},{b,1},{c,0} gives 2, which
		// blocks further hero placement. A null table leaves 0.
		ChooseHeroNumber=0;
		if(PlayerHero!=null){
		   for(int i=0;i<PlayerHero.length;i++){
			 if(PlayerHero[i][1]<=0){
			    ChooseHeroNumber++;
			 }
		   }
		}
		return ChooseHeroNumber;
	}
	
	/**是否拥有当前军队**/
	public boolean IsCreateSolder(int type){
		// True when the type has at least one remaining unit in either table; a type missing from
		// both tables gives false.
		for(int i=0;i<PlayerSoldiersNumber.length;i++){
			if(PlayerSoldiersNumber[i][0]==type && PlayerSoldiersNumber[i][1]>=1){
				return true;
			}	
		}	
		for(int i=0;i<PlayerHero.length;i++){
			if(PlayerHero[i][0]==type && PlayerHero[i][1]>=1){
				return true;
			}	
		}
		return false;
	}
	
	/**创建士兵单位**/
	public Troop CreatePlayerTroop(int type,int grade,float x,float y){
		Troop cc=null;
		// Returns null for a type outside PlayerSoldiersData or without data. Heroes come from
		// FightData.getTroopObject with state 4 and a target point, while other troops are built
		// new in TroopCamp.
		if(type >= 0 && type < FightData.PlayerSoldiersData.length
		&& FightData.PlayerSoldiersData[type]!=null){
		   if(FightData.PlayerSoldiersData[type].Ishero==1){
		      cc=FightData.getTroopObject(type);
		      cc.setState(4);
		      cc.setMarkPoint(x, y);
		   }else{
		      cc=ManagerTroop.CreateTroop((byte)type,
		    		  					  grade,
			    						  x,y,
			    						  -19.0f,
			    						  3,
			    						  TroopCamp);
		   }
		}
		return cc;
	}
	
	/**将数据创建成士兵**/
	public void RendFormationData(Vector<FormationData>Formation){
		if(Formation!=null){
			for(int i=0;i<Formation.size();i++){
				FormationData count=Formation.elementAt(i);
				// Entries whose type has no remaining count are skipped. Each placed troop
				// consumes one count, marks its cell and is appended to BattlefieldData as a new
				// FormationData built from its final cell.
				if(count!=null&&IsCreateSolder(count.TroopType)){
					Troop cc;
					if(FightData.PlayerSoldiersData[count.TroopType].Ishero==1){
					   cc=FightData.getTroopObject(count.TroopType);
					   cc.RestoreCellStand(count.Troop_x,count.Troop_y);
					}else{
					   cc=ManagerTroop.CreateTroop((byte)count.TroopType,
							   					   FightData.PlayerSoldiersGrade[count.TroopType],
								   				   count.Troop_x,
								   				   count.Troop_y,
								   				   -19.0f,
								   				   0,
								   				   0);
					}
					ManagerTroop.AddTroop(cc);
					/**更新部队数量**/
					UpDataChooseTroopNumber(count.TroopType,-1);
					/**标记在战场地图上**/
					GameData.FightMapData.UpdataCellPoint(cc,1);
					BattlefieldData.AddFormation(ManageRecoverPool.CreateFormationData(
																	 cc.Troop_type, 
																	 cc.TroopGrade, 
																	 cc.cell_x, 
																	 cc.cell_y));
				}
			}
		}
	}
	
     /**根据阵型显示部队**/
	public void InviSaveFormationData(Vector<FormationData> formationData){
		if(formationData!=null){
			for(int i=0;i<formationData.size();i++){
				FormationData count=formationData.elementAt(i);
				if(count!=null){
					// This walks the vector it is given (BattlefieldData.SaveFormation when called
					// from SetEmbattleData), so it appends nothing; entries that cannot be placed
					// are removed and i is stepped back.
					if(IsCreateSolder(count.TroopType)){
						Troop cc;
						if(FightData.PlayerSoldiersData[count.TroopType].Ishero==1){
						   cc=FightData.getTroopObject(count.TroopType);
						   cc.setState(4);
						   cc.RestoreCellStand(count.Troop_x,count.Troop_y);
						}else{
						   cc=ManagerTroop.CreateTroop((byte)count.TroopType,
								   					   FightData.PlayerSoldiersGrade[count.TroopType],
									   				   count.Troop_x,
									   				   count.Troop_y,
									   				   -19.0f,
									   				   0,
									   				   0);	
						}
						ManagerTroop.AddTroop(cc);
						/**更新部队数量**/
						UpDataChooseTroopNumber(count.TroopType,-1);
						/**标记在战场地图上**/
						GameData.FightMapData.UpdataCellPoint(cc,1);
					}else{
						formationData.remove(i);
						i--;
					}
				}
			}
		}
	}
	
	/**根据军队类型获取可用军队**/
	public int getCanUseTroop(int type){
		// Returns the row index, not the count; null rows are skipped and -1 means the type is
		// absent.
		for(int i=0;i<PlayerSoldiersNumber.length;i++){
			if(PlayerSoldiersNumber[i]!=null){
				if(PlayerSoldiersNumber[i][0]==type){
					return i;
				}	
			}
		}
		return -1;
	}
	
	/**根据武将类型获取可用军队**/
	public int getCanUseHero(int type){
		// Same lookup over the hero table.
		for(int i=0;i<PlayerHero.length;i++){
			if(PlayerHero[i]!=null){
				if(PlayerHero[i][0]==type){
					return i;
				}	
			}
		}
		return -1;
	}

	/** 更新玩家信息 **/
	public void CreatePlayerNews() {
		// Changes the shared finalData.paint in place; -16777216 is opaque black (0xFF000000).
		finalData.paint.setAntiAlias(true);
		finalData.paint.setTextAlign(Paint.Align.CENTER);
		finalData.paint.setTextSize(18f);
		finalData.paint.setColor(-16777216);
		// The DrawText is created once and rewritten on later calls.
		if (PlayerName == null) {
			PlayerName = new DrawText();
		}
		PlayerName.SetTextData(finalData.paint, mDraw_x, 
								mDraw_y + 185.0f, 1024, 64);
		// The player name is left-aligned 324 units left of the text centre and the enemy name
		// right-aligned 324 units right, both on the same row.
		PlayerName.WriteStr(PlayerData.PlayerName, -324, 0, 22, -1388250,
				Paint.Align.LEFT);
		PlayerName.WriteStr(BattlefieldData.EnemyName, 324, 0, 22, -1388250,
				Paint.Align.RIGHT);
		PlayerName.InitializeObjectData(GLViewBase.gl, mDraw_z);
	}
}
