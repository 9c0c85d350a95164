/*
 * Runs the one-time setup work for a screen change inside the GL callback. A caller requests a
 * change with SetRefreshData, which raises RefreshContrl and records the type; the next
 * RefreshLogic call with a GL10 context runs the matching InitilizeLogic_* routine, closes the
 * RefreshActivity shown meanwhile, and lowers the flag so the work runs once. startRefreshActivity
 * and CloseRefreshActivity open and dismiss that activity and keep IsOpenRefreshView in step with
 * it.
 */
package com.cyvolia.Manager;

import android.content.Intent;
import android.view.MotionEvent;

import com.cyvolia.Build.ManageBuild;
import com.cyvolia.Display.ManageDisplay;
import com.cyvolia.Effect.ManagerEffect;
import com.cyvolia.GoodsEquipment.ManageGoods;
import com.cyvolia.Message.MsgData;
import com.cyvolia.Skill.ManageSkill;
import com.cyvolia.Troop.ManagerTroop;
import com.cyvolia.activity.Main;
import com.cyvolia.activity.RefreshActivity;
import com.cyvolia.data.BattlefieldData;
import com.cyvolia.data.FightData;
import com.cyvolia.data.GameData;
import com.cyvolia.data.TextureBufferData;
import com.cyvolia.data.TextureData;
import com.cyvolia.tool.GLViewBase;
import com.cyvolia.view.FightScreen;
import com.cyvolia.view.GameScreen;
import com.cyvolia.view.PlayScreen;
import com.cyvolia.view.RenderChats;
import com.cyvolia.view.RenderLoad;

import javax.microedition.khronos.opengles.GL10;

/***
 * 显示的循环调用
 * 
 *
 */
public class ManageRefresh {

	public final static int REFRESH_TYPE_0=0;//png切换（普通场景）
	public final static int REFRESH_TYPE_1=1;//png切换（战斗场景）
	public final static int REFRESH_TYPE_2=2;//进入组队部分
	
	/**
	 * Set by SetRefreshData and cleared by RefreshLogic; true means a screen change is waiting to
	 * be processed.
	 */
	public static boolean RefreshContrl=false;
	public static boolean IsOpenRefreshView=false; //是否显示刷新界面
	
	public static int	refreshType=0;			// 0:png切换（普通场景）1:png切换（战斗场景）2：进入组队部分
	
	/***刷新图片总控制*/
	public static void RefreshLogic(GL10 gl){
		if(RefreshContrl){
			// A type matching none of the three cases runs no setup and leaves the refresh
			// activity open, yet the flag is still cleared below.
			switch(refreshType){
				case REFRESH_TYPE_0:
					InitilizeLogic_Menu2Play(gl);
					CloseRefreshActivity();
					break;
					
				case REFRESH_TYPE_1:
					InitilizeLogic_Play2Fight(gl);
					CloseRefreshActivity();
					break;
					
				case REFRESH_TYPE_2:
					InitilizeLogic_Play2Buddy(gl);
					CloseRefreshActivity();
					break;
			}
			// Clearing the flag after the switch makes each request run its setup exactly once.
			RefreshContrl=false;
		}
	}
	
	public static boolean TounchEvent(MotionEvent e){
		// Reports whether a refresh is pending, letting the caller know a screen change is waiting
		// while the event arrives.
		return RefreshContrl;
	}
	
	/**设置需要刷新的界面，刷新界面的类型*/
	public static void SetRefreshData(int refreshtype){
		// The flag is raised before the type is stored; both are plain static fields with no
		// synchronisation.
		RefreshContrl = true;
		refreshType = refreshtype;
	}
	
	/***启动刷新界面*/
	public static void startRefreshActivity(){
		Main.main.startActivity(new Intent(Main.main, RefreshActivity.class));
		// The flag is set right after the start request, before the activity has necessarily
		// appeared.
		IsOpenRefreshView=true;
	}
	
	/***关闭刷新界面*/
	public static void CloseRefreshActivity(){
		ManagerClear.SetShowActivity(Main.main);
		if(RefreshActivity.refreshActivity!=null){
			RefreshActivity.refreshActivity.finish();
			// Nulling the static reference makes a second close skip the finish call.
			RefreshActivity.refreshActivity=null;
		}
		IsOpenRefreshView=false;
	}
	
	/**获取刷新界面的显示开关*/
	public static boolean getRefreshView(){
		return IsOpenRefreshView;
	}
	
	
	/**从菜单界面 到主界面*/
	public static void InitilizeLogic_Menu2Play(GL10 gl){
		RenderLoad.SetLoadShow("资源加载");
		// Logic type 0 here against 1 in InitilizeLogic_Play2Buddy picks the run logic for the
		// player's own scene versus the profile scene.
		ManageLogicRect.SetRunLogicType(0);
		System.out.println("数量：---------------------》"+RenderLoad.LoadBar);
		RenderChats.InitializeChartsData();		//统计的数据
		TextureBufferData.ReadCounterpartData(); //属性点缓存
		TextureBufferData.ReadWarData();
		TextureBufferData.ReadGameInitialData();//游戏基础数据
		TextureData.LoadGameInviTexData(gl); 	//加载基础数据
		GameData.LoadMapData("map/test.map"); 	//加载地图数据
		GameData.LoadFightMapData();
		TextureBufferData.ReadMapPiceData();	//地图块数据
		ManageExpanding.InitilizeLogicExpandingData();
		TextureBufferData.ReadProductionData();	//生产状态数据　
		TextureBufferData.ReadEquipComposeData();//装备镶嵌数据
		ManageBuild.InviBuildData(); //建筑数据
		ManageGoods.InviTextGoodsData();//物品命名数据
		TextureBufferData.ReadXMLSkillData();// xml 技能数据
		TextureBufferData.ReadXMLTroopData();// xml 士兵和英雄数据
		MsgData.InitializeHeroSkillData();// 完善技能数据
		GameData.CreateMap();
		ManageMapEffect.InviMapEffect();//地图特效
		GameData.CreateGameUi();
		ManageBuild.InviBuildData();// 建筑初始化
		// The Initialize* calls after this one depend on their order, as each inline note states;
		// moving one earlier can leave its data unset.
		MsgData.InitializeBuildData();// 建筑数据初始化（必须在以上方法，否则无加载完建筑） 
		MsgData.InitializeCropData();// 作物数据初始化（需在建筑数据初始化后，这样返回的建筑才不为空） 
		MsgData.InitializeGoods();// 物品数据初始化
		MsgData.InitializeMissions();// 大任务数据初始化
		MsgData.InitializeMakeSoldierData();//制造兵种数据初始化
		PlayScreen.getInstance().InviViewData(gl); //保证最后初始化 	
		ManagerAudio.initGameSound(Main.main);//游戏音效初始化
		PlayScreen.Into_Notice(gl);
		RenderLoad.SetLoadFinish(true);
	}
	
	/**从主界面 到 战斗界面*/
	public static void InitilizeLogic_Play2Fight(GL10 gl){
		// The play-screen camera centre is saved into GameScreen so it can be restored, then the
		// eye is moved to the origin for the fight map.
		GameScreen.Record_mEye_Centre_x=GLViewBase.mEye_Centre_x;
		GameScreen.Record_mEye_Centre_y=GLViewBase.mEye_Centre_y;
		GLViewBase.mEye_Centre_x=0;
		GLViewBase.mEye_Centre_y=0;
		BattlefieldData.battleOverData = null;	
		// Troops, their display and effects, skill numbers, bullets and map cell points are all
		// cleared before the fight textures and data load, so nothing from the play scene carries
		// into the fight.
		ManagerTroop.GameTroop.clear(); 		//清空兵种
		ManageDisplay.clearTroop();    			//清空兵显示
		ManagerEffect.clearTroopEffect();		//清空兵的精灵mTextureTroops
		ManageSkill.clearNumericalInfluence(); 	//技能数字影响
		ManageBullet.clearBullet(); 			//清空子弹
		GameData.FightMapData.clearCellPoint();
		TextureData.LoadFightInviTexData(gl);	//战斗基础数据
		FightData.LoadFightData();
		FightScreen.getInstance().InviViewData(gl); //保证最后初始化
		GameScreen.getIntance().Endstate(GameScreen.GAME_STATE_FIGHT);
		ManagerClear.ClearTounchContrl();
	}
	
	/**从主界面 到 好友界面*/
	public static void InitilizeLogic_Play2Buddy(GL10 gl){
		ManageLogicRect.SetRunLogicType(1);
		MsgData.InitializeProfileBuildData();// 采集建筑数据初始化 需在InitializeBuildData()之后
		MsgData.InitializeProfileCropData();// 采集作物数据初始化 需在InitializeCropData()之后
		MsgData.InitializeProfileMakeSoldierData();//生产兵的数据初始化
		PlayScreen.getInstance().InviViewData(gl); //保证最后初始化
		GameScreen.getIntance().Endstate(GameScreen.GAME_STATE_PLAY);
		PlayScreen.GameState = PlayScreen.STATE_PROFILE;
		// State and display mode are set after Endstate, so those values are in place once this
		// method returns.
		PlayScreen.DisplayMode = 2;
	}
}
