/*
 * Runs the player's own city screen as one shared instance whose per-frame logic, drawing and
 * touch handling all branch on the static GameState code. In the running view state, logic updates
 * the map and the global managers in a fixed order, then the panel selected by GameState, and ends
 * with the effect manager. ondrawFrame draws the map, the building layer chosen by DisplayMode,
 * map effects, the panel for GameState and finally the guide. TouchEvent passes each event through
 * input, refresh, guide and dialog gates before the state's panel, and several states fall back to
 * the map when the panel does not consume it. The static Into and End methods set up a panel's
 * singleton and switch GameState, so the next frame draws and updates that panel.
 */
package com.cyvolia.view;

import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.cyvolia.Build.Build;
import com.cyvolia.Build.ManageBuild;
import com.cyvolia.Display.ManageDisplay;
import com.cyvolia.Effect.ManagerEffect;
import com.cyvolia.GoodsEquipment.ManageGoods;
import com.cyvolia.Manager.ManageExpanding;
import com.cyvolia.Manager.ManageLogicRect;
import com.cyvolia.Manager.ManageMapEffect;
import com.cyvolia.Manager.ManageRefresh;
import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.Manager.ManagerTimeListener;
import com.cyvolia.Message.MsgData;
import com.cyvolia.data.GameData;
import com.cyvolia.interfaces.ListenerAcceptPrompt;
import com.cyvolia.interfaces.ListenerLogic;
import com.cyvolia.interfaces.ListenerMsg;
import com.cyvolia.tool.GLViewBase;
import com.cyvolia.tool.ViewState;

import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;

/*
 * 玩家自己国家页面
 */
public class PlayScreen extends ViewState {
	
	
	/**
	 * Depth values for drawing layers. Of the three, only LAYER_UI is used in this file, as the
	 * layer passed when the notice panel is initialised in Into_Notice.
	 */
	public final static float LAYER_BUILD = -19f;//建筑图层
	public final static float LAYER_MAP = -20f;//地图图层
	public final static float LAYER_UI = -17f;//UI图层
	
	/**
	 * Null until loadResource copies it from GameData. The draw and logic paths use mUI and mMap
	 * without a null check, but TouchEvent checks mMap.
	 */
	public RenderGameUI mUI;
	public DrawMap mMap;
		
	public static final int PLAYERMODE = 1;//玩家
	public static final int CHECKRMODE = 2;//查看模式
	/**
	 * Reset to PLAYERMODE by loadResource. It picks which building layer is drawn, and whether the
	 * edit and auto-build states run the main UI or the DrawProfile panel.
	 */
	public static int DisplayMode = PLAYERMODE;
	
	/**
	 * While true, guide logic runs before everything else each frame and the guide is drawn last.
	 * A touch only goes on if the guide's handler returns true. Several states also stop passing
	 * leftover touches to the map.
	 */
	public static boolean STATE_GUIDE= false;
	
	
	
	//位置信息
	public static int mTouchCell_x ;//建筑格坐标
	public static int mTouchCell_y ;//建筑格坐标
	/**
	 * Map-space touch point that this file only reads. It is given to the map on each press, used
	 * for logic-rect hit tests, and is the animation target in STATE_TEXT.
	 */
	public static float mTounch_Map_x;//当前地图坐标
	public static float mTounch_Map_y;//当前地图坐标
	public boolean mClickBuild;		//是否点中建筑
	/**
	 * Recomputed by UpDataEyeRect from the camera centre and the game screen size.
	 */
	public static Rect mEye_Rect = new Rect(0,0,0,0);//可视范围
	/**
	 * Scaled copy of the map data's display rectangle, refreshed by UpDataMapRect.
	 */
	public static RectF mMapshow_Rect = new RectF(0f,0f,0f,0f);//地图范围
	public static Rect mMapRect = new Rect();//地图显示范围
	public static float mMapScale = 0.1f;//地图缩放
	
	
	public boolean mMove_Dowan = false;//地图移动
	public boolean mMove_Move = false;//移动判断
	public float[] mTouch_Origin = {0f,0f};//起始移动点
	public float[] mMove_Point = {0f,0f};
	
	public boolean mTwoPoint_Dowan = false;//地图双点
	public PointF mTwoPoint = new PointF(0,0);//双点坐标
	float x , y ;
	public float mOldPointDist;
    public float mNewPointDist;
    int [] point = { -1 , -1};
	
	public static DrawEditBuild mEditBuild;//建筑编辑类
	public static Build mBuild = null;
	/**
	 * While true, touches are gated through DrawGuide's handler the same way as during the guide.
	 * If both flags are set, that handler sees each event twice.
	 */
	public static boolean STATE_MISSIONCOMPLETEDIALOG = false;//任务完成的对话框
	
	
	/**
	 * Panel codes stored in GameState. Each draw, logic and touch switch maps a code to one panel.
	 * No constant uses 10 or 37, and a code with no case only gets the shared map layers and
	 * managers.
	 */
	public final static int STATE_NORMAL = 0;//普通显示
	public final static int STATE_BUILD_PLANING = 1;//建筑选址
	public final static int STATE_BUILD_EDIT = 2;//建筑编辑
	public final static int STATE_PLANT = 3;//种植
	public final static int STATE_TIMESEE = 4;//查看建筑时间
	public final static int STATE_ACCEPTPROMPT = 5;//接收提示
	public final static int STATE_AI = 6;//自动搭建
	public final static int STATE_CHOOSE = 7;//建筑选择
	public final static int STATE_CHARTS = 8;//聊天
	public final static int STATE_TOPUP= 9;//充值
    public final static int STATE_BUILD = 11;//建筑管理
    public final static int STATE_MYCASTLE = 12;//主堡
    public final static int STATE_FIGHT = 13;//召唤兵团
    public final static int STATE_TRAINING = 14;//训练中心
    public final static int STATE_STOP = 15;//停止
    public final static int STATE_EDUMAGIC = 16;//魔法生产类
    public final static int STATE_ARTILLERYMENBARRACK = 17;//弓弩类
    public final static int STATE_CRYSTALMINES = 18;//魔力晶矿
    public final static int STATE_GOLDORE = 19;//金矿
    public final static int STATE_MILL = 20;//磨坊 
    public final static int STATE_WAR = 21;//战争
    public final static int STATE_SEED = 22;//破土
 
    
    public final static int STATE_GRIFFINCLIFFS = 23;//怪鹰悬崖
    public final static int STATE_LIGHTTEMPLE = 24;//光明圣殿
    public final static int STATE_LOADDATA = 25;//数据刷新
    public final static int STATE_PRODUCTION_BAR = 26;//步兵营
    public final static int STATE_HERO= 27;//英雄祭坛
    public final static int STATE_SMITHY= 28;//锻炉
    public final static int STATE_BEASTTRAINING= 29;//猛兽训练
    public final static int STATE_RCAST= 30;//铸魔塔
    public final static int STATE_MAGIC= 31;//魔法池
    public final static int STATE_EXPANDINF= 32;//扩建
    public final static int STATE_TEXT = 33;//战报
    public final static int STATE_MARKET = 34;//黑市
    public final static int STATE_PACKAGE = 35;//包裹
    public final static int STATE_BUDDY = 36;//盟友
    public final static int STATE_ARENA = 38;//竞技场
    public final static int STATE_MISSIONINFO = 39;//任务信息
    public final static int STATE_INBOX = 40;//私信
    public final static int STATE_LOTTERY = 41;//抽奖
    public final static int STATE_PROFILE = 42;//地图属性界面
    public final static int STATE_EXCHANGE = 43;//兑换界面
    public final static int STATE_PLAYERINFO = 44;//玩家信息
    public final static int STATE_CHOOSEAVATAR = 45;//玩家选择头像
    public final static int STATE_COMPLETUSERINFO = 46;//完善玩家信息
    public final static int STATE_MISSIONCOMPLETE = 47;//完成任务
    public final static int STATE_SHOWNOTICE = 48;//设置公告
	/**
	 * Static and shared by every caller; the Into and End methods write it. A change takes effect
	 * from the next logic, draw or touch dispatch.
	 */
	public static int GameState;
		
	/**
	 * Starts in VIEW_IN so the first logic call runs InviViewData. GameState is reset to normal
	 * whenever an instance is built.
	 */
	public PlayScreen(){
		mViewState = VIEW_IN;
		GameState = STATE_NORMAL;
	}
	
	private static PlayScreen playscreen = null;
	
	/**
	 * Lazily builds the single instance on first call; later calls return that same object.
	 */
	public static PlayScreen getInstance(){
		if(null == playscreen){
			playscreen = new PlayScreen();
		}
		return playscreen;
	}
		
	
	

	@Override
	public void loadResource(GL10 gl) {
		
		// Re-enables touch through ManagerClear, then binds the shared map and UI objects from
		// GameData. Both must be in place before the first running frame, because drawing and
		// logic use them directly.
		ManagerClear.OpenTounch();
		//地图数据初始化
		mMap = GameData.PlayMap;
		DisplayMode = PLAYERMODE;
		//地图UI层初始化
		mUI = GameData.GameUI;
		// Sets the connection state to 3 only when MsgData.TextType is 0; other values leave it
		// untouched.
		if(MsgData.TextType ==0 ){
			MsgData.ConnectState = 3;
		}
		
		// Registers the periodic data-refresh listener that ManagerTimeListener.logic drives on
		// each running frame.
		ManagerTimeListener.CreateDataRefreshTimeListener();
	}

	@Override
	public void InviResource(GL10 gl) {
		

	}

	@Override
	public void ondrawFrame(GL10 gl) {
		// Nothing is drawn outside the running view state. Inside it, the calls below run in
		// order: map, buildings, shader effects, optional guide UI, the state's panel, then the
		// guide.
		if(VIEW_ing == mViewState){
			
			//绘制地图
    		mMap.DrawObject(gl);
    		
    		//建筑
    		if( DisplayMode == PLAYERMODE){
    			// Player mode draws the player's own buildings; check mode draws the profile
    			// building layer instead. Any other DisplayMode value draws no buildings.
    			ManageDisplay.DrawBuildLayer(gl);
    		}else if(DisplayMode == CHECKRMODE){
    			ManageDisplay.DrawProfileBuildLayer(gl);
    		}
    		
    		//shader特效
    		ManageMapEffect.Draw(gl);
    		
    		//非游戏性对话
        	if(STATE_GUIDE && GameState != STATE_BUILD_PLANING){
        		mUI.DrawObject(gl);
        	}
        
			//界面状态绘制
			switch(GameState){
			case STATE_BUILD_EDIT://建筑操作
				// The edit overlay comes first. Then, depending on mode, either the main UI or the
				// profile panel is drawn.
				mEditBuild.DrawObject(gl);
				//UI
				if( DisplayMode == PLAYERMODE){
	    			mUI.DrawObject(gl);
	    		}else if(DisplayMode == CHECKRMODE){
	    			DrawProfile.getInstance().DrawObject(gl);
	    		}
				break;
			case STATE_BUILD_PLANING://建筑规划中
				DrawBuildPlanUI.getInstance().DrawObject(gl);
				break;
			case STATE_PLANT://种植中
				DrawPlantUI.getInstance().DrawObject(gl);
				break;
			case STATE_TIMESEE://查看建筑完成时间
				DrawPromptTimeUI.getInstance().DrawObject(gl);
				mUI.DrawObject(gl);
				break;
			case STATE_NORMAL://空闲显示
				mUI.DrawObject(gl);
				break;
			case STATE_ACCEPTPROMPT://接收提示
				mUI.DrawObject(gl);
				DrawAcceptPrompt.getInstance().DrawObject(gl);
				break;	
			case STATE_AI://自动搭建建筑
				if( DisplayMode == PLAYERMODE){
	    			mUI.DrawObject(gl);
	    		}else if(DisplayMode == CHECKRMODE){
	    			DrawProfile.getInstance().DrawObject(gl);
	    		}
				break;
			case STATE_CHOOSE://选择
				RenderBuildChooseUI.getInstance().DrawObject(gl);
				break;
			case STATE_BUILD://建筑功能总类
				DrawBuildUI.getInstance().DrawObject(gl);
				break;	
			case STATE_MYCASTLE://主堡
				mUI.DrawObject(gl);
				RenderMainCastle.getInstance().DrawObject(gl);
				break;	
			case STATE_FIGHT://召唤兵团
				mUI.DrawObject(gl);
				DrawFight.getInstance().DrawObject(gl);
				break;	
			case STATE_WAR://战争
				RenderCounterpart.getInstance().DrawObject(gl);
				break;
			case STATE_CHARTS://聊天
				mUI.DrawObject(gl);
				RenderChats.getInstance().DrawObject(gl);
				break;	
			case STATE_TOPUP://充值
				RenderTopUp.getInstance().DrawObject(gl);
				break;	
			case STATE_TRAINING://训练中心
				mUI.DrawObject(gl);
				DrawTrainCenter.getInstance().DrawObject(gl);
				break;	
			case STATE_STOP://建筑类读条
				mUI.DrawObject(gl);
				DrawStop.getInstance().DrawObject(gl);
				break;		
			case STATE_EDUMAGIC://贤者之塔
				mUI.DrawObject(gl);
				DrawEDUMagic.getInstance().DrawObject(gl);
				break;		
			case STATE_ARTILLERYMENBARRACK://投石车 攻城器生产兵营
				mUI.DrawObject(gl);
				DrawArtillerymenbarrack.getInstance().DrawObject(gl);
				break;	
			case STATE_CRYSTALMINES://魔力晶矿
				// The crystal, gold and mill states share RenderResource, which Into_Crystal,
				// Into_Gold or Into_Mill filled with the chosen building beforehand.
				mUI.DrawObject(gl);
				RenderResource.getInstance().DrawObject(gl);
				break;
			case STATE_GOLDORE://金矿
				mUI.DrawObject(gl);
				RenderResource.getInstance().DrawObject(gl);
				break;
			case STATE_MILL://苏语小麦加工厂
				mUI.DrawObject(gl);
				RenderResource.getInstance().DrawObject(gl);
				break;
			case STATE_PRODUCTION_BAR://步兵营
				mUI.DrawObject(gl);
				DrawBarracks.getInstance().DrawObject(gl);
				break;	
			case STATE_SEED://破土
				DrawSeedUI.getInstance().DrawObject(gl);
				break;	
			case STATE_GRIFFINCLIFFS://怪鹰悬崖
				mUI.DrawObject(gl);
				DrawGriffinCliffs.getInstance().DrawObject(gl);
				break;	
			case STATE_LIGHTTEMPLE://光明圣殿
				mUI.DrawObject(gl);
				DrawLighttemple.getInstance().DrawObject(gl);
				break;
			case STATE_LOADDATA://数据刷新
				mUI.DrawObject(gl);
				break;
			case STATE_HERO://英雄祭坛
				mUI.DrawObject(gl);
				DrawHero.getInstance().DrawObject(gl);
				break;
			case STATE_SMITHY://锻炉
				mUI.DrawObject(gl);
				DrawSmithy.getInstance().DrawObject(gl);
				break;
			case STATE_BEASTTRAINING://猛兽训练
				mUI.DrawObject(gl);
				DrawBeastTraining.getInstance().DrawObject(gl);
				break;
			case STATE_RCAST://铸魔塔
				mUI.DrawObject(gl);
				DrawRcast.getInstance().DrawObject(gl);
				break;
			case STATE_MAGIC://魔法池
				mUI.DrawObject(gl);
				DrawMagic.getInstance().DrawObject(gl);
				break;
			case STATE_EXPANDINF:
				mUI.DrawObject(gl);
				DrawExpanding.getInstance().DrawObject(gl);
				break;
			case STATE_MARKET:
				mUI.DrawObject(gl);
				DrawMarket.getInstance().DrawObject(gl);
				break;
			case STATE_PACKAGE:
				mUI.DrawObject(gl);
				DrawPackage.getInstance().DrawObject(gl);
				break;
				
			case STATE_BUDDY:
				mUI.DrawObject(gl);
				DrawBuddy.getInstance().DrawObject(gl);
				break;
			case STATE_ARENA:
				mUI.DrawObject(gl);
				RenderArena.getInstance().DrawObject(gl);
				break;
			case STATE_MISSIONINFO:
				mUI.DrawObject(gl);
				DrawMissionList.getInstance().DrawObject(gl);
				break;
			case STATE_INBOX:
				mUI.DrawObject(gl);
				DrawInBox.getInstance().DrawObject(gl);
				
				break;
			case STATE_LOTTERY:
				mUI.DrawObject(gl);
				RenderLottery.getInstance().DrawObject(gl);
				
				break;
			// The profile view draws its own panel without the main UI bar.
			case STATE_PROFILE://地图属性界面
				
				
				DrawProfile.getInstance().DrawObject(gl);
				break;
			case STATE_EXCHANGE://兑换建筑
				mUI.DrawObject(gl);
				DrawExchange.getInstance().DrawObject(gl);
				break;
			case STATE_PLAYERINFO://玩家信息界面
				mUI.DrawObject(gl);
				RenderPlayerInfo.getInstance().DrawObject(gl);
				break;
			case STATE_CHOOSEAVATAR:// 选择头像
				mUI.DrawObject(gl);
				DrawChooseAvatar.getInstance().DrawObject(gl);
				break;
			case STATE_COMPLETUSERINFO:
				mUI.DrawObject(gl);
				DrawCompletUserInfo.getInstance().DrawObject(gl);
				break;
			case STATE_MISSIONCOMPLETE:
				mUI.DrawObject(gl);
				DrawMissionComplete.getInstance().DrawObject(gl);
				break;
			case STATE_SHOWNOTICE:
				mUI.DrawObject(gl);
				RenderNotice.getInstance().DrawObject(gl);
				break;
			// A code with no case, including STATE_TEXT, draws only the map, building and effect
			// layers above.
			default:
			}
			
			//引导界面状态绘制
			if(STATE_GUIDE){
				DrawGuide.getInstance().DrawObject(gl);
			}
     		}

	}

	@Override
	public void Destory(GL10 gl) {
		

	}

	@Override
	public void logic(GL10 gl) {
		// VIEW_OUT calls Destory, which is empty here; VIEW_IN runs the inherited InviViewData;
		// only VIEW_ing runs game logic.
		switch(mViewState){
		case VIEW_OUT:		
			Destory(gl);
			break;
		case VIEW_IN:
			InviViewData(gl);
			break;
		case VIEW_ing:
			// Guide logic runs first. Then come map, refresh, timers, logic rects, expansion,
			// goods and map effects, in that order, whatever GameState is.
			if(STATE_GUIDE){
				DrawGuide.getInstance().logicObject(gl);
			}
			//数据逻辑
			mMap.logicObject(gl);
			//界面刷新逻辑
			ManageRefresh.RefreshLogic(gl);
			//守时回调函数
			ManagerTimeListener.logic();
			//物品逻辑
			ManageLogicRect.logic(gl);
			//扩建逻辑
			ManageExpanding.logic(gl);
			//物品生产逻辑
			ManageGoods.logic(gl);
			//建筑特效
			ManageMapEffect.Logic(gl);
			switch(GameState){
			// ManageBuild.logic runs only in the normal and profile states, so building logic is
			// skipped while any other panel is open.
			case STATE_NORMAL://空闲
				mUI.logicObject(gl);
				ManageBuild.logic(gl);
				break;
			case STATE_BUILD://建筑管理
				DrawBuildUI.getInstance().logicObject(gl);
				break;
			case STATE_BUILD_EDIT://建筑编辑
				mEditBuild.logicObject(gl);
				mUI.logicObject(gl);
				// In player mode only the edit overlay and main UI are updated. Check mode also
				// updates the profile panel.
				if(DisplayMode == PLAYERMODE){
				}else if(DisplayMode == CHECKRMODE){
					DrawProfile.getInstance().logicObject(gl);
				}
				break;
			case STATE_BUILD_PLANING://建筑规划逻辑
				mUI.logicObject(gl);
				DrawBuildPlanUI.getInstance().logicObject(gl);
				break;
			case STATE_AI://建筑搭建逻辑
				if( DisplayMode == PLAYERMODE){
	    			// Auto-build runs the main UI in player mode or the profile panel in check
	    			// mode, like the draw path.
	    			mUI.logicObject(gl);
	    		}else if(DisplayMode == CHECKRMODE){
	    			DrawProfile.getInstance().logicObject(gl);
	    		}
				break;
			case STATE_PLANT://建筑种植逻辑
				DrawPlantUI.getInstance().logicObject(gl);
				break;
			case STATE_TIMESEE://建筑事件查看逻辑
				DrawPromptTimeUI.getInstance().logicObject(gl);
				break;
			case STATE_ACCEPTPROMPT://提示对话框
				DrawAcceptPrompt.getInstance().logicObject(gl);
				break;
			case STATE_CHOOSE://建筑选择
				RenderBuildChooseUI.getInstance().logicObject(gl);
				break;
			case STATE_MYCASTLE://主城
				RenderMainCastle.getInstance().logicObject(gl);
				break;
			case STATE_FIGHT://战斗
				DrawFight.getInstance().logicObject(gl);
				break;
			case STATE_CHARTS://聊天
				mUI.DrawObject(gl);
				RenderChats.getInstance().logicObject(gl);
				break;
			case STATE_TOPUP:
				RenderTopUp.getInstance().logicObject(gl);
				break;
			case STATE_TRAINING://训练中心
				DrawTrainCenter.getInstance().logicObject(gl);
				break;
			case STATE_STOP://操作停止
				DrawStop.getInstance().logicObject(gl);
				break;
			case STATE_EDUMAGIC://魔法塔
				DrawEDUMagic.getInstance().logicObject(gl);
				break;
			case STATE_ARTILLERYMENBARRACK://投石车 攻城器生产兵营
				DrawArtillerymenbarrack.getInstance().logicObject(gl);
				break;
			case STATE_CRYSTALMINES://魔晶矿
				RenderResource.getInstance().logicObject(gl);
				break;
			case STATE_GOLDORE://金矿
				RenderResource.getInstance().logicObject(gl);
				break;
			case STATE_MILL://磨坊
				RenderResource.getInstance().logicObject(gl);
				break;
			case STATE_WAR://战争
				RenderCounterpart.getInstance().logicObject(gl);
				break;
			case STATE_SEED://破土
				DrawSeedUI.getInstance().logicObject(gl);
				break;
			case STATE_GRIFFINCLIFFS://怪鹰悬崖
				DrawGriffinCliffs.getInstance().logicObject(gl);
				break;
			case STATE_LIGHTTEMPLE://光明圣殿
				DrawLighttemple.getInstance().logicObject(gl);
				break;
			case STATE_PRODUCTION_BAR://步兵营
				DrawBarracks.getInstance().logicObject(gl);
				break;
			case STATE_HERO://英雄祭坛
				DrawHero.getInstance().logicObject(gl);
				break;
			case STATE_SMITHY://锻炉
				DrawSmithy.getInstance().logicObject(gl);
				break;
			case STATE_BEASTTRAINING://猛兽训练
				DrawBeastTraining.getInstance().logicObject(gl);
				break;
			case STATE_RCAST://铸魔塔
				DrawRcast.getInstance().logicObject(gl);
				break;
			case STATE_MAGIC://魔法池
				DrawMagic.getInstance().logicObject(gl);
				break;
			case STATE_EXPANDINF://扩建
				DrawExpanding.getInstance().logicObject(gl);
				break;
			case STATE_MARKET://黑市
				DrawMarket.getInstance().logicObject(gl);
				break;
			case STATE_PACKAGE://包裹
				DrawPackage.getInstance().logicObject(gl);
				break;
			case STATE_BUDDY://盟友
				DrawBuddy.getInstance().logicObject(gl);
				break;
			case STATE_ARENA://竞技场
				RenderArena.getInstance().logicObject(gl);
				break;
			case STATE_MISSIONINFO://任务信息
				DrawMissionList.getInstance().logicObject(gl);
				break;
			case STATE_INBOX://私信
				DrawInBox.getInstance().logicObject(gl);
				break;
			case STATE_LOTTERY://抽奖
				RenderLottery.getInstance().logicObject(gl);
				break;
			case STATE_PROFILE://地图属性
				mUI.logicObject(gl);
				ManageBuild.logic(gl);
				DrawProfile.getInstance().logicObject(gl);
				break;
			case STATE_EXCHANGE://兑换建筑
				DrawExchange.getInstance().logicObject(gl);
				break;
			case STATE_PLAYERINFO://玩家信息界面
				RenderPlayerInfo.getInstance().logicObject(gl);
				break;
			case STATE_CHOOSEAVATAR:// 选择头像
				DrawChooseAvatar.getInstance().logicObject(gl);
				break;
			case STATE_COMPLETUSERINFO:
				DrawCompletUserInfo.getInstance().logicObject(gl);
				break;
			case STATE_MISSIONCOMPLETE:
				DrawMissionComplete.getInstance().logicObject(gl);
				break;
			case STATE_SHOWNOTICE:
				RenderNotice.getInstance().logicObject(gl);
				break;
			// A code with no case runs no panel logic; the shared managers above and the effect
			// manager below still run.
			default:
			}
			
			
			
			//特效管理器
			ManagerEffect.logic(gl);

			break;

		}

	}

	
	/**
	 * Builds the visible rectangle centred on the camera. Top is centre plus half height, so top
	 * is larger than bottom and Rect.height() comes out negative. Example: centre (500,300) on an
	 * 800 by 480 screen gives left 100, right 900, top 540, bottom 60; the int casts truncate
	 * fractions toward zero.
	 */
	public static void UpDataEyeRect(){
		mEye_Rect.left = (int)(GLViewBase.mEye_Centre_x - GLViewBase.game_screen_w / 2.0f);
		mEye_Rect.right = (int)(GLViewBase.mEye_Centre_x + GLViewBase.game_screen_w / 2.0f);
		mEye_Rect.top = (int)(GLViewBase.mEye_Centre_y + GLViewBase.game_screen_h / 2.0f);
		mEye_Rect.bottom = (int) (GLViewBase.mEye_Centre_y - GLViewBase.game_screen_h / 2.0f );
	}
	/**
	 * Copies the map data's display rectangle, multiplying each edge by the global scale. With
	 * scale 2, a left edge of 10 becomes 20. PlayMapData must already be loaded.
	 */
	public static void UpDataMapRect(){
	
		mMapshow_Rect.left = GameData.PlayMapData.mMapshow_Rect.left*GLViewBase.mScalef;
		mMapshow_Rect.top = GameData.PlayMapData.mMapshow_Rect.top*GLViewBase.mScalef;
		mMapshow_Rect.right = GameData.PlayMapData.mMapshow_Rect.right*GLViewBase.mScalef;
		mMapshow_Rect.bottom = GameData.PlayMapData.mMapshow_Rect.bottom*GLViewBase.mScalef;
		
	}
	 /**
	  * Distance between the first two pointers. The event must hold at least two pointers, or
	  * getX(1) fails. Example: points (0,0) and (3,4) give 5.
	  */
	 public static  float TwoPointspacing(MotionEvent event){
	        float x = event.getX(0) - event.getX(1);
	        float y = event.getY(0) - event.getY(1);
	        return (float)Math.sqrt(x * x + y * y);
	 }
	


	
	
	
	@Override
	public void TouchEvent(MotionEvent event) {
		// Touches are ignored outside the running view state.
		if(VIEW_ing == mViewState){
			
			//判断输入是否关闭
			if(!SwitchTounch){
				return;
			}
			//刷新管理器
			if(ManageRefresh.TounchEvent(event)){
				return;
			}
			//判断新手引导
			if(STATE_GUIDE){
				if(!DrawGuide.getInstance().TounchEvent(event)){
					return;
				}
			}
			
			//任务完成对话框
			if(STATE_MISSIONCOMPLETEDIALOG){
				if(!DrawGuide.getInstance().TounchEvent(event)){
					return;
				}
			}
			// On each press the map receives the last stored map coordinates before the state
			// handler runs. This file does not update those coordinates from the event.
			if(event.getAction() == MotionEvent.ACTION_DOWN ){
				if(null != mMap){
					mMap.SetTounchPoint(mTounch_Map_x, mTounch_Map_y);
				}
			}
			//触屏信息
			switch(GameState){
			case STATE_BUILD_EDIT://建筑操作
				
				if( DisplayMode == PLAYERMODE){
					// If the main UI consumes the touch, editing ends and the edit handler is
					// skipped. The break matters because EndState_EditBuild has just set
					// mEditBuild to null.
					if(mUI.TounchEvent(event)){
						EndState_EditBuild(STATE_NORMAL);
						break;
					}
				}else if(DisplayMode == CHECKRMODE){
					DrawProfile.getInstance().TounchEvent(event);
				}
				
				
				mEditBuild.TounchEvent(event);
				break;
			case STATE_BUILD_PLANING://建筑规划中
				// The planning panel has priority, and the map pans only for touches it leaves
				// unconsumed and only when the guide is off.
				if(!DrawBuildPlanUI.getInstance().TounchEvent(event)){
					if(null != mMap && !STATE_GUIDE){
						mMap.TounchEvent(event);
					}
				}
				break;
			case STATE_PLANT://种植中
				if(!DrawPlantUI.getInstance().TounchEvent(event)){
					if(null != mMap){
						mMap.TounchEvent(event);
					}
				}
				break;
			case STATE_TIMESEE://查看建筑完成时间
				DrawPromptTimeUI.getInstance().TounchEvent(event);
				break;
			case STATE_NORMAL://空闲显示
				
				// Unconsumed touches go from the main UI to the logic rects. If those don't claim
				// the event, both the building and expansion managers get it, and finally the map
				// unless the guide runs.
				if(!mUI.TounchEvent(event)){
					if(!ManageLogicRect.TounchEvent(event, mTounch_Map_x, mTounch_Map_y)){
						ManageBuild.TounchEvent(event);
						ManageExpanding.TounchEvent(event);
						if(null != mMap && !STATE_GUIDE){
							mMap.TounchEvent(event);
						}
					}
				}
				break;
			case STATE_ACCEPTPROMPT://接收提示
				DrawAcceptPrompt.getInstance().TounchEvent(event);
				break;	
			case STATE_CHOOSE://建筑选择
				if(!RenderBuildChooseUI.getInstance().TounchEvent(event)){
					if(null != mMap && !STATE_GUIDE){
						mMap.TounchEvent(event);
					}
				}
				break;
			case STATE_BUILD://建筑管理
				DrawBuildUI.getInstance().TounchEvent(event);
				break;	
			case STATE_MYCASTLE://主页
				RenderMainCastle.getInstance().TounchEvent(event);
				break;		
			case STATE_FIGHT:
				DrawFight.getInstance().TounchEvent(event);
				break;	
			case STATE_CHARTS:
				RenderChats.getInstance().TounchEvent(event);
				break;	
			case STATE_TOPUP:
				RenderTopUp.getInstance().TounchEvent(event);
				break;
			case STATE_TRAINING:
				DrawTrainCenter.getInstance().TounchEvent(event);
				break;
			case STATE_STOP:
				DrawStop.getInstance().TounchEvent(event);
				break;
			case STATE_EDUMAGIC:
				DrawEDUMagic.getInstance().TounchEvent(event);
				break;
			case STATE_ARTILLERYMENBARRACK:
				DrawArtillerymenbarrack.getInstance().TounchEvent(event);
				break;
			case STATE_CRYSTALMINES:
				RenderResource.getInstance().TounchEvent(event);
				break;
			case STATE_GOLDORE:
				RenderResource.getInstance().TounchEvent(event);
				break;
			case STATE_MILL:
				RenderResource.getInstance().TounchEvent(event);
				break;
			case STATE_WAR://战争
				RenderCounterpart.getInstance().TounchEvent(event);
				break;
			case STATE_SEED:
				DrawSeedUI.getInstance().TounchEvent(event);
				break;
			case STATE_GRIFFINCLIFFS://怪鹰悬崖
				DrawGriffinCliffs.getInstance().TounchEvent(event);
				break;
			case STATE_LIGHTTEMPLE://光明圣殿
				DrawLighttemple.getInstance().TounchEvent(event);
				break;
			case STATE_PRODUCTION_BAR://步兵营
				DrawBarracks.getInstance().TounchEvent(event);
				break;
			case STATE_HERO://英雄祭坛
				DrawHero.getInstance().TounchEvent(event);
				break;
			case STATE_SMITHY://锻炉
				DrawSmithy.getInstance().TounchEvent(event);
				break;
			case STATE_BEASTTRAINING://猛兽训练
				DrawBeastTraining.getInstance().TounchEvent(event);
				break;
			case STATE_RCAST://铸魔塔
				DrawRcast.getInstance().TounchEvent(event);
				break;
			case STATE_MAGIC://魔法池
				DrawMagic.getInstance().TounchEvent(event);
				break;
			case STATE_EXPANDINF://扩建
				DrawExpanding.getInstance().TounchEvent(event);
				break;
			case STATE_TEXT://部落信
				// On press, the map animates to the stored touch point with 0.72f as the third
				// argument, and the listener returns to the normal state when the animation calls
				// back. No other event type does anything here.
				if(event.getAction() == MotionEvent.ACTION_DOWN ){
					GameData.PlayMap.SetAnimationData(mTounch_Map_x, mTounch_Map_y, 0.72f, new ListenerMsg(){
						@Override
						public void msgHandle() {
							
							ExitUI();
						}
					});
				}
				break;
			case STATE_MARKET:
				DrawMarket.getInstance().TounchEvent(event);
				break;
			case STATE_PACKAGE:
				DrawPackage.getInstance().TounchEvent(event);
				break;
			case STATE_BUDDY:
				DrawBuddy.getInstance().TounchEvent(event);
				break;
			case STATE_ARENA:
				RenderArena.getInstance().TounchEvent(event);
				break;
			case STATE_MISSIONINFO:
				DrawMissionList.getInstance().TounchEvent(event);
				break;
			case STATE_INBOX:
				DrawInBox.getInstance().TounchEvent(event);
				
				break;
			case STATE_LOTTERY:
				RenderLottery.getInstance().TounchEvent(event);
				
				break;
			case STATE_PROFILE://地图属性
				// Same fallback chain as the normal state, but through the profile panel and
				// without the expansion manager.
				if(!DrawProfile.getInstance().TounchEvent(event)){
					if(!ManageLogicRect.TounchEvent(event, mTounch_Map_x, mTounch_Map_y)){
						ManageBuild.TounchEvent(event);
						if(null != mMap && !STATE_GUIDE){
							mMap.TounchEvent(event);
						}
					}
				}
				break;
				
			case STATE_EXCHANGE://兑换建筑
				DrawExchange.getInstance().TounchEvent(event);
				break;
			case STATE_PLAYERINFO:
				RenderPlayerInfo.getInstance().TounchEvent(event);
				break;
			case STATE_CHOOSEAVATAR:// 选择头像
				DrawChooseAvatar.getInstance().TounchEvent(event);
				break;
			case STATE_COMPLETUSERINFO:
				DrawCompletUserInfo.getInstance().TounchEvent(event);
				break;
			case STATE_MISSIONCOMPLETE:
				DrawMissionComplete.getInstance().TounchEvent(event);
				break;
			case STATE_SHOWNOTICE:
				// This case has no break and falls into the empty default, which does nothing.
				RenderNotice.getInstance().TounchEvent(event);
			default:
			}
		}
		
	}
	/**
	 * Only switches back to the normal state; panel singletons keep whatever data they were last
	 * given.
	 */
	public static void ExitUI(){
		GameState = STATE_NORMAL;
	}
	public static void GuideExitUI(){
		GameState = STATE_NORMAL;
	}
	
	/**
	 * mEditBuild must be set before GameState becomes the edit state, since draw and logic
	 * dereference it in that state without a check.
	 */
	public static void IntoState_EditBuild(Build build){
		
		mEditBuild = DrawEditBuild.getIntance();
		mEditBuild.SetEditBuild(build);
		GameState = STATE_BUILD_EDIT;
	}
	/**
	 * Only these five values change GameState. For any other value GameState keeps its current
	 * value, but mEditBuild is still set to null.
	 */
	public static void EndState_EditBuild(int State){
		switch(State)
		{
		case STATE_NORMAL:
			GameState = STATE_NORMAL;
			break;
		
		case STATE_CRYSTALMINES:
			GameState = STATE_CRYSTALMINES;
			break;
		case STATE_GOLDORE:
			GameState = STATE_GOLDORE;
			break;
		case STATE_MILL:
			GameState = STATE_MILL;
			break;
		case STATE_PROFILE:
			GameState = STATE_PROFILE;
			break;
		}
		
		
		mEditBuild = null;
	}
	public static void IntoState_Seed(Build build){
		//破土
		DrawSeedUI.getInstance().SetOperateBuild(build);
		GameState = STATE_SEED;
	}

	public static void IntoState_Plant(byte seed , Vector<Build> build){
		// Unlike most entries, this sets the state before handing the seed and building list to
		// the panel.
		GameState = STATE_PLANT;
		
		DrawPlantUI.getInstance().SetPlantData(seed,build);
		
	}
	public static void EndState_Plant(){
		GameState = STATE_NORMAL;
	}
	
	public static void Into_Planing( Build build , int operat){
		// Puts the building into move mode, then gives the operation code and building to the
		// planning panel. A null build fails on the first call.
		build.IntoBuild_move();
		DrawBuildPlanUI.getInstance().SetBuildPlanData(operat,build);
		GameState = STATE_BUILD_PLANING;
	}
	//水晶
	public static void Into_Crystal(Build build){
		// Crystal, mill and gold share one panel; only the GameState code set afterwards tells
		// them apart.
		RenderResource.getInstance().SetUIData(build);
		GameState = STATE_CRYSTALMINES;
	}
	//磨粉
	public static void Into_Mill(Build build){
		RenderResource.getInstance().SetUIData(build);
		GameState = STATE_MILL;
	}
	//金矿
	public static void Into_Gold(Build build){
		RenderResource.getInstance().SetUIData(build);
		GameState = STATE_GOLDORE;
	}
	
	//英雄祭坛
		public static void Into_HeroAltar(Build build){
			DrawHero.getInstance().SetAltarData(build);
			GameState = STATE_HERO;
		}
	//步兵
		public static void Into_Barrscks(Build build ){
		DrawBarracks.getInstance().SetUIData(build);
		GameState = STATE_PRODUCTION_BAR;
	}
	//投石车攻城器
		public static void Into_Barbette(Build build){
		DrawArtillerymenbarrack.getInstance().SetUIData(build);
		GameState = STATE_ARTILLERYMENBARRACK;
	}
	//怪鹰悬崖
		public static void Into_Griffin(Build build ){
		DrawGriffinCliffs.getInstance().SetUIData(build);
		GameState = STATE_GRIFFINCLIFFS;
	}
	//光明圣殿
		public static void Into_Temple(Build build  ){
		DrawLighttemple.getInstance().SetUIData(build);
		GameState = STATE_LIGHTTEMPLE;
	}
	//锻炉
		public static void Into_Smithy(Build build  ){
		DrawSmithy.getInstance().SetUIData(build);
		GameState = STATE_SMITHY;
	}
	//猛兽训练中心
		public static void Into_BeastTraining(Build build  ){
		DrawBeastTraining.getInstance().SetUIData(build);
		GameState = STATE_BEASTTRAINING;
	}
	//铸魔塔
		public static void Into_Rcast(Build build  ){
		DrawRcast.getInstance().SetUIData(build);
		GameState = STATE_RCAST;
	}
	//魔法池
		public static void Into_Magic(Build build  ){
		DrawMagic.getInstance().SetUIData(build);
		GameState = STATE_MAGIC;
	}
	
		//扩建
		public static void Into_Expanding(  ){
		// Only makes sure the expansion panel exists; it receives no building.
		DrawExpanding.getInstance();
		GameState = STATE_EXPANDINF;
	}
	
	//自动选址
	public static void Into_AIMove(float move_x ,float move_y, float zoomvaluse, ListenerMsg lisMsg){
		// Animates the map to the given point with the given zoom value and passes the listener on
		// to the map. The state becomes STATE_AI, and touch control is set through ManagerClear
		// with arguments 1 and 0.
		GameData.PlayMap.SetAnimationData(move_x, move_y,zoomvaluse, lisMsg);
		GameState = STATE_AI;
		ManagerClear.SetTounchContrl(1 ,0);
	}
	//对话框
		public static void Into_PromptState(ListenerAcceptPrompt LisPrompt , String promptType , String prompt){
		GameState = STATE_ACCEPTPROMPT;
		// The two prompt entries differ only in the first argument passed to the prompt panel, 0
		// here and 1 in Into_PromptState_1.
		DrawAcceptPrompt.getInstance().SetListenerPrompt(0,LisPrompt, promptType, prompt);
	}
	//对话框1
		public static void Into_PromptState_1(ListenerAcceptPrompt LisPrompt , String promptType , String prompt){
		GameState = STATE_ACCEPTPROMPT;
		DrawAcceptPrompt.getInstance().SetListenerPrompt(1,LisPrompt, promptType, prompt);
	}
	//对话框
		public static void End_PromptState(){
		GameState = STATE_NORMAL;
	}
	//刷新数据
	public static void IntoState_LoadData(){
		// Starts the refresh activity without touching GameState. This file never assigns
		// STATE_LOADDATA.
		ManageRefresh.startRefreshActivity();
	}
	
	//召集兵团
		public static void Into_Training(  ){
			
			// The training panel loads its own data without a building argument.
			DrawTrainCenter.getInstance().SetTrainCenterData();
			GameState = STATE_TRAINING;
		}
		//竞技场
		public static void IntoState_Arena(  ){
			// Only ensures the arena singleton exists before switching state; the war, chat and
			// top-up entries below follow the same pattern.
			RenderArena.getInstance();
			
			GameState = STATE_ARENA;
		}
		//查看对手
		public static void IntoState_War(  ){
			RenderCounterpart.getInstance();
			
			GameState = STATE_WAR;
		}
			
		//聊天
		public static void IntoState_Charts(  ){
			RenderChats.getInstance();
			
			GameState = STATE_CHARTS;
		}
		//选择建筑
		public static void Into_BuildChoose(  ){
			RenderBuildChooseUI.getInstance().SetData();
			GameState = STATE_CHOOSE;
		}
		/**
		 * Needs a GL handle because the notice panel is initialised on the UI layer here, before
		 * the state switch.
		 */
		public static void Into_Notice(GL10 gl  ){
			RenderNotice.getInstance().InitializeObjectData(gl , LAYER_UI);
			GameState = STATE_SHOWNOTICE;
		}
		//抽奖
		public static void Into_Lottery(ListenerLogic end){
			// The end listener goes to the lottery panel along with its setup.
			RenderLottery.getInstance().SetLotteryDrawData(end);
			GameState = STATE_LOTTERY;
		}
		//充值界面
		public static void Into_TopUp(  ){
			
			RenderTopUp.getInstance();
			GameState = STATE_TOPUP;
		}
}
