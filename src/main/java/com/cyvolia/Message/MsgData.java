/*
 * Holds the client's session state as static fields and turns server data, buffered in static
 * Vectors, into live game objects. The connection methods create or close a ClientSocket for the
 * login or game server. They then poll the static ClientSocket.mClientSocket_state flag for up to
 * 10000 ms, recording progress in ConnectState. The Initialize methods each read one Vector and
 * build buildings, crop or soldier production, heroes or goods through the manager classes; most
 * of them clear their Vector afterwards. Crop and soldier entries find their building by buildID
 * through ManageBuild and are skipped when it is not found, so the building initializers run
 * first.
 */
package com.cyvolia.Message;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;

import com.cyvolia.Build.ManageBuild;
import com.cyvolia.Effect.ManagerEffect;
import com.cyvolia.GoodsEquipment.ManageGoods;
import com.cyvolia.GoodsEquipment.Prop;
import com.cyvolia.Manager.ManageLogicRect;
import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.Manager.ManagerTimeListener;
import com.cyvolia.ProductionResources.ManagerProduction;
import com.cyvolia.ProductionResources.ProductionMaterial;
import com.cyvolia.ProductionResources.ProductionResource;
import com.cyvolia.Troop.FormationData;
import com.cyvolia.Troop.ManagerTroop;
import com.cyvolia.Troop.Troop;
import com.cyvolia.Troop.TroopLogic;
import com.cyvolia.activity.Main;
import com.cyvolia.data.BattlefieldData;
import com.cyvolia.data.FightData;
import com.cyvolia.data.GameData;
import com.cyvolia.data.LogData;
import com.cyvolia.data.TextureBufferData;
import com.cyvolia.food.ManageFood;
import com.cyvolia.food.PlantFood;
import com.cyvolia.tool.ClientSocket;
import com.cyvolia.tool.Utils;
import com.cyvolia.view.GLMenuScreen;
import com.cyvolia.view.GameScreen;
import com.cyvolia.view.PlayScreen;
import com.cyvolia.view.RenderLoad;

import java.util.Vector;

/**
 * All members are static, so every caller shares one copy of this state.
 */
public class MsgData
{
	public static String AccountName;
	public static String AccountPassword;
	
	public static int LoginCaptcha;

	/**登陆时的时间*/
	public static int LoginTime;
	
	/**错误码*/
	public static int ErrorCode;
	
	/**
	 * Mode switch: 0 makes CreateLoginClientSocket return true without opening a socket, and only
	 * 1 lets InitializeGameData reset anything.
	 */
	public static int TextType = 1;
	

	
	/**
	 * Connection progress as set here: 0 after a failed network check or after closing the game
	 * socket, 1 once the login socket is up, 2 while the login socket closes, 3 once the game
	 * socket is up.
	 */
	public static int ConnectState=0;
	public static int LoginGoal=10000;
	
	/**登陆服务器地址*/
	public static String LoginServerIP="login.server.example";
	/**登陆服务器端口*/
	public static int LoginServerPort=10000;
	/**游戏服务器地址*/
	public static String GameServerIP;
	/**游戏服务器端口*/
	public static int GameServerPort;
	
	/**角色ID*/
	public static String RoleGUID="12";
	public static String PhoneUUID;
	
	/**登陆状态*/
	public static int LoginType=0;
	
	
	/**默认ID*/
	public static String NullGUID="{00000000-0000-0000-0000-000000000000}";
	
	/**当前战场ID*/
	public static String BattlefieldGUID;
	
	/**通信套接字*/
	public static ClientSocket clientS=null;
	
	
	/**时间控制*/
	public static long TimeContrl=0;
	
	/**建筑数据列表*/
	public static Vector<MsgData_Build> BuildData=new Vector<MsgData_Build>();
	/**浏览建筑数据列表*/
	public static Vector<MsgData_Build> ProfileBuildData=new Vector<MsgData_Build>();
	
	/**作物数据列表*/
	public static Vector<MsgData_CropProduction> CropData=new Vector<MsgData_CropProduction>();
	/**浏览作物数据列表*/
	public static Vector<MsgData_CropProduction> ProfileCropData=new Vector<MsgData_CropProduction>();
	
	
	/**生产部队数据列表*/
	public static Vector<MsgData_CropProduction> MakeSoldierData=new Vector<MsgData_CropProduction>();
	/**
	 * Profile counterpart of MakeSoldierData, consumed by InitializeProfileMakeSoldierData.
	 */
	public static Vector<MsgData_CropProduction> ProfileMakeSoldierData=new Vector<MsgData_CropProduction>();

	/**物品列表*/
	public static Vector<Prop> GoodsData=new Vector<Prop>();
	
	/**我方英雄装备*/
	public static Vector<MsgData_HeroEquip> HeroEquipData=new Vector<MsgData_HeroEquip>();
	/**敌方英雄装备*/
	public static Vector<MsgData_HeroEquip> EnemyHeroEquipData=new Vector<MsgData_HeroEquip>();
	
	/**敌方英雄 技能数据*/
	public static Vector<MsgData_HeroData> EnemyHeroSKillData=new Vector<MsgData_HeroData>();
	
	
	
	/**生产的生产资源类型*/
	public static ProductionResource productionRes;
	
	/**生产出来的生产材料*/
	public static ProductionMaterial ProductionMa;
	
	/**收割的作物*/
	public static PlantFood GetCropfood;
	
	/**逻辑验证token*/
	public static String LogicToken="";
	
	/**公告地址*/
	public static String Uir_Notice="http://www.baidu.com";
	/**攻略地址*/
	public static String Uir_Strategy="http://www.baidu.com";
	/**是否有最新的公告*/
	public static boolean IsNewNotice=false;
	/**购买超值道具提示*/
	public static String SalesPromotion="";
	
	
	/**是否出售超值道具*/
	public static boolean GoodsSell;
	
	public MsgData()
	{}
	/**获取网络状态*/
	public static boolean CheckNetworkState()
	{
		// When Utils reports no connection, a dialog is shown whose button opens the device's
		// wireless settings, ConnectState drops to 0 and the result is false.
		if(!Utils.isNetworkConnected(Main.main))
		{//没网络
			LogData.PrintLog("没有可用网络！",0);
			ManagerClear.ClearTounchContrl();
			ManagerClear.CreateDialogContent(0, "本游戏需要网络，请检查你的网络设置！", new android.content.DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Starts as a placeholder; above API level 10 it is replaced by the wireless
					// settings action, otherwise the settings component is targeted explicitly
					// with a VIEW action.
					Intent intent=new Intent("/");
					if (android.os.Build.VERSION.SDK_INT > 10)
					{
						intent =new Intent(
								android.provider.Settings.ACTION_WIRELESS_SETTINGS);
					}
					else
					{
						ComponentName cm = new ComponentName("com.android.settings",
								"com.android.settings.WirelessSettings");
						intent.setComponent(cm);
						intent.setAction("android.intent.action.VIEW");
					}
					// Request code 0 is passed; no result handling appears in this class.
					Main.main.startActivityForResult(intent,0);
				}
			}, null, null);
			ConnectState=0;
			return false;
		}
		return true;
	}
	
	
	
	
	/**创建到登陆服务器的socket*/
	public static boolean CreateLoginClientSocket()
	{
		// The network check comes first, so an offline device gets the settings dialog and never
		// reaches the mode check.
		if(!CheckNetworkState()){
			return false;
		}
		// In mode 0 the method reports success without a socket and without touching ConnectState.
		if(TextType==0){
			Main.Dialog_prompt("单机模式！");
			return true;
		}
		// Game state is reset before every login attempt, whatever the outcome.
		InitializeGameData();
		// An open socket is closed first through CloseGameClientSocket, which closes whatever
		// clientS holds and sets ConnectState to 0; prompts stay off during the close.
		if(clientS!=null&&ClientSocket.mClientSocket_state){
			ClientSocket.SetShowPrompt(false);
			System.out.println("------------->登陆关闭连接");
			CloseGameClientSocket();
		}
		clientS=new ClientSocket(LoginServerIP, LoginServerPort, "登陆");
		// The loop runs on the calling thread. The first pass records the start time, and each
		// later pass tests the 10000 ms limit before the connected flag. A connection that comes
		// up at exactly 10000 ms is therefore reported as failed.
		TimeContrl=0;
		while(true)
		{
			if(TimeContrl==0)
			{
				TimeContrl=System.currentTimeMillis();
				continue;
			}
			if(System.currentTimeMillis()-TimeContrl>=10000)
			{
				
				ManagerClear.ClearTounchContrl();
				ManagerClear.CreateDialogContent(0, "登陆服务器连接失败！", null, null, null);
				return false;
			}
			
			if(ClientSocket.mClientSocket_state)
			{
				// Prompts are switched back on only after a successful connect.
				ConnectState=1;
				ClientSocket.SetShowPrompt(true);
				return true;
			}
		}
	}
	
	/**结束与登陆服务器socket连接*/
	public static void CloseLoginClientSocket()
	{
		// With no socket, nothing changes and no wait happens.
		if(clientS==null)
		{
			return;
		}

		System.out.println("关闭登陆服务器开始：");
		ClientSocket.SetShowPrompt(false);
		// ConnectState is set to 2 before closing, and it stays 2 whether the close succeeds or
		// times out.
		ConnectState=2;
		clientS.closeConnect();
		
		TimeContrl=0;
		while(true)
		{
			if(TimeContrl==0)
			{
				TimeContrl=System.currentTimeMillis();
				continue;
			}
			if(System.currentTimeMillis()-TimeContrl>=10000)
			{
				ManagerClear.ClearTounchContrl();
				ManagerClear.CreateDialogContent(2, "关闭登陆服务器失败!", null, null, null);
				return;
			}
			
			// Success means the shared static flag has dropped to false; the same 10000 ms limit
			// applies as when connecting.
			if(ClientSocket.mClientSocket_state==false)
			{
				System.out.println("关闭登陆服务器成功！");
				return;
			}
		}
	}
	
	/**创建到游戏服务器的socket*/
	public static boolean CreateGameClientSocket()
	{
		// Unlike the login path there is no network or mode check here; clientS is simply
		// reassigned to a new game server socket.
		clientS=new ClientSocket(GameServerIP, GameServerPort, "游戏服");
		TimeContrl=0;
		while(true)
		{
			if(TimeContrl==0)
			{
				TimeContrl=System.currentTimeMillis();
				continue;
			}
			if(System.currentTimeMillis()-TimeContrl>=10000)
			{
				ManagerClear.ClearTounchContrl();
				// On timeout, the dialog button returns to the login menu and ends the game state;
				// the back key also returns to login.
				ManagerClear.CreateDialogContent(0, "登陆游戏服务器连接失败！", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						//返回登陆界面
						GLMenuScreen.getInstance().Into_Login();
						GameScreen.getIntance().Endstate(GameScreen.GAME_STATE_MENU);
					}
				},null,new android.content.DialogInterface.OnKeyListener() {
					
					@Override
					public boolean onKey(DialogInterface dialog, int keyCode,
							KeyEvent event) {
						if(keyCode==KeyEvent.KEYCODE_BACK)
						{
							GLMenuScreen.getInstance().Into_Login();
						}
						// Returning false leaves the back key unconsumed, so the dialog still
						// handles it.
						return false;
					}
				});
				return false;
			}
			
			if(ClientSocket.mClientSocket_state)
			{
				// State 3 marks a live game server link, and the loading screen text is updated.
				ConnectState=3;
				ClientSocket.SetShowPrompt(true);
				RenderLoad.SetLoadShow("连接游戏服务器");
				System.out.println("游戏服连接成功");
				return true;
			}
			
		}
	}
	
	/**结束与游戏服务器的socket连接*/
	public static void CloseGameClientSocket()
	{
		if(clientS==null)
		{
			return;
		}
		ClientSocket.SetShowPrompt(false);
		clientS.closeConnect();
		// ConnectState becomes 0 right after closeConnect, before the wait confirms the close.
		ConnectState=0;
		TimeContrl=0;
		while(true)
		{
			if(TimeContrl==0)
			{
				TimeContrl=System.currentTimeMillis();
				continue;
			}
			if(System.currentTimeMillis()-TimeContrl>=10000)
			{
				
				ManagerClear.ClearTounchContrl();
				ManagerClear.CreateDialogContent(2, "关闭游戏服务器失败!", null, null, null);
				return;
			}
			
			if(ClientSocket.mClientSocket_state==false)
			{
				System.out.println("关闭游戏服务器成功！");
				return;
			}
		}
	}
	
	/**初始化任务*/
	public static void InitializeMissions()
	{
	}

	/**初始化物品*/
	public static void InitializeGoods()
	{
		// GoodsKinds 1 goes to the prop goods and 2 to building goods; other kinds are ignored.
		// GoodsData is not cleared, so a second call passes the same items again.
		for (Prop temp : GoodsData)
		{
			switch(temp.getPropData().GoodsKinds)
			{
				case 1:
					ManageGoods.AddGameGoods_Prop(temp);
				break;
				case 2:
					ManageGoods.AddGoods_Build(temp);
				break;
				default:
				break;
			}
		}
	}
	
	/**初始化建筑数据*/
	public static void InitializeBuildData()
	{
		MsgData_Build temp;
		com.cyvolia.Build.Build build;
		// Entries are turned into Build objects in list order; null entries are logged and
		// skipped.
		for (int i = 0; i < BuildData.size(); i++)
		{
			temp=BuildData.elementAt(i);
			if(temp!=null)
			{
				// buildState 1 is treated as in progress. With grade 1 the building is created at
				// grade 1 and put into Into_Building. With grade 3 it is created at grade 2 and
				// put into Into_BuildUpGrade.
				if(temp.buildState==1)
				{
					if(temp.build_grade==1)
					{
						build = ManageBuild.CreateBuild(temp.build_type,temp.cell_x,temp.cell_y,-19.0F,temp.build_grade,0);
					}
					else
					{
						build= ManageBuild.CreateBuild(temp.build_type,temp.cell_x,temp.cell_y,-19.0F,temp.build_grade-1,0);
					}
				}
				else
				{
					build = ManageBuild.CreateBuild(temp.build_type,temp.cell_x,temp.cell_y,-19.0F,temp.build_grade,0);
				}
				// A null result is logged and that entry is skipped.
				if(build==null)
				{
					System.err.println("建筑为null");
					continue;
				}
				build.BuildID=temp.buildID;
				build.Build_UpGrade_Time=temp.UPgrade_N;
				if(temp.buildState == 1)
				{
					if(temp.build_grade==1)
					{
						build.Into_Building();
					}
					else
					{
						build.Into_BuildUpGrade();
					}
					// The upgrade time is written again after the state call, so the entry's value
					// is what remains.
					build.Build_UpGrade_Time=temp.UPgrade_N;
				}
				ManageBuild.AddBuild(build);
				LogData.PrintLog("初始化一个建筑位置："+build.cell_x+"y="+build.cell_y,0);
				// Only the player's own buildings mark map cells; the profile variant leaves
				// PlayMapData alone.
				GameData.PlayMapData.UpdataCellPoint(build, 1);
				// Type 1 also sets the player's castle display data.
				if(temp.build_type==1)
				{//城堡
					ManageBuild.SetPlayerCastleShowData(build);
				}
			}
			else
			{
				System.err.println("创建建筑失败"+i);
			}
		}
		// Clearing makes a repeat call a no-op until new data arrives.
		BuildData.clear();
	}
	
	/**初始化浏览建筑数据*/
	public static void InitializeProfileBuildData()
	{
		// Old profile buildings are dropped first, so each profile load replaces the previous one.
		ManageBuild.clearProfileBuild();
		MsgData_Build temp;
		com.cyvolia.Build.Build build;
		for (int i = 0; i < ProfileBuildData.size(); i++)
		{
			temp=ProfileBuildData.elementAt(i);
			if(temp!=null)
			{
				
				if(temp.buildState==1)
				{
					if(temp.build_grade==1)
					{
						build = ManageBuild.CreateBuild(temp.build_type,temp.cell_x,temp.cell_y,-19.0F,temp.build_grade,0);
					}
					else
					{
						build= ManageBuild.CreateBuild(temp.build_type,temp.cell_x,temp.cell_y,-19.0F,temp.build_grade-1,0);
					}
				}
				else
				{
					build = ManageBuild.CreateBuild(temp.build_type,temp.cell_x,temp.cell_y,-19.0F,temp.build_grade,0);
				}
				// A null result is logged and that entry is skipped.
				if(build==null)
				{
					System.err.println("建筑为null");
					continue;
				}
				build.BuildID=temp.buildID;
				build.Build_UpGrade_Time=temp.UPgrade_N;
				
				if(temp.buildState == 1)
				{
					if(temp.build_grade==1)
					{
						build.Into_Building();
					}
					else
					{
						build.Into_BuildUpGrade();
					}
					build.Build_UpGrade_Time=temp.UPgrade_N;
				}
				// Profile buildings go to a separate list and do not touch the player's map.
				ManageBuild.AddProfileBuild(build);
				LogData.PrintLog("初始化一个建筑位置："+build.cell_x+"y="+build.cell_y,0);
				if(temp.build_type==1)
				{//城堡
					ManageBuild.SetProfileCastleShowData(build);
				}
			}
			else
			{
				System.err.println("创建建筑失败"+i);
			}
		}
		ProfileBuildData.clear();
	}
	
	/**
	 * 创建作物数据
	 * @param dataType 浏览数据还是游戏数据 0游戏1浏览
	 * @param buildID
	 * @param buildtype
	 * @param grade 农田是粮食，棉花类型
	 * @param time
	 */
	public static void CreateBuildropProductionData(int dataType,int buildID,int buildtype,int grade,int time)
	{
		// The state code is grade for type 3, grade+20 for type 4 and grade+40 for type 5; for
		// example, type 4 at grade 2 gives 22. Any other type leaves state at -1 and nothing is
		// queued.
		int state=-1;
		switch(buildtype)
		{
			case 3://粮食
				state=grade;
				break;
			case 4://棉花
				state=grade+20;
				break;
			case 5://钢铁
				state=grade+40;
				break;
		}
		if(state!=-1)
		{
			MsgData_CropProduction temp = new MsgData_CropProduction();
			temp.SetData(buildID, state, 1, time, 1);
			// 0 sends the entry to CropData; any other value sends it to ProfileCropData.
			if(dataType==0)
				CropData.add(temp);
			else
				ProfileCropData.add(temp);
		}
	}
	
	/**初始化作物生产数据*/
	public static void InitializeCropData()
	{
		MsgData_CropProduction temp;
		com.cyvolia.Build.Build build;
		for (int i = 0; i < CropData.size(); i++)
		{
			temp=CropData.elementAt(i);
			if(temp!=null)
			{
				build = ManageBuild.getBuild(temp.buildID);
				if(build!=null)
				{
					
					// Type 6 builds plant food using getHarvestTime(-1), while types 3, 4 and 5
					// build a production resource using getHarvestTime(1); other types are skipped
					// without a log.
					switch(build.Build_type)
					{
						case 6://作物生产建筑
							ManageFood.CreatePlantfood((byte)temp.Crop_type,build, temp.getHarvestTime(-1),temp.Crop_state);
							break;
						case 3://粮食
						case 4://棉花
						case 5://铁矿
							ManagerProduction.CreateProduction_Res(build, temp.getHarvestTime(1));
							break;
							
					}
				}
				else
				{
					System.out.println("创建作物生产的建筑ID得到的建筑为null。");
				}
			}
		}
		// Entries whose building was missing are dropped with the rest.
		CropData.clear();
	}
	
	/**初始化浏览者作物数据*/
	public static void InitializeProfileCropData()
	{
		MsgData_CropProduction temp;
		com.cyvolia.Build.Build build;
		for (int i = 0; i < ProfileCropData.size(); i++)
		{
			temp=ProfileCropData.elementAt(i);
			if(temp!=null)
			{
				// Looks up the profile building list, so InitializeProfileBuildData must have
				// filled it.
				build = ManageBuild.getProfileBuild(temp.buildID);
				if(build!=null)
				{
					
					switch(build.Build_type)
					{
						case 6://作物生产建筑
							ManageFood.CreatePlantfood((byte)temp.Crop_type,build, temp.getHarvestTime(-1),temp.Crop_state);
							break;
						case 3://粮食
						case 4://棉花
						case 5://铁矿
							ManagerProduction.CreateProduction_Res(build, temp.getHarvestTime(1));
							break;
							
					}
				}
				else
				{
					System.out.println("创建作物生产的建筑ID得到的建筑为null。");
				}
			}
		}
		ProfileCropData.clear();
	}
	
	/**
	 * 初始化兵种生产数据
	 */
	public static void InitializeMakeSoldierData()
	{
		MsgData_CropProduction temp;
		com.cyvolia.Build.Build build;
		ProductionMaterial soldier;
		// Like the profile variant, MakeSoldierData is cleared after use, so a second call does
		// not queue the same production again.
		for (int i = 0; i < MakeSoldierData.size(); i++)
		{
			temp=MakeSoldierData.elementAt(i);
			if(temp!=null)
			{
				build = ManageBuild.getBuild(temp.buildID);
				if(build!=null)
				{
					// Each entry becomes one ProductionMaterial, with Crop_type as its kind and
					// number as its count, queued on the building found by buildID.
					soldier=new ProductionMaterial();
					soldier.SetProductionData(build,temp.Crop_type, temp.number);
					soldier.SetProductionPlanTime(temp.getHarvestTime(-1));
					build.IntoBuild_Production(soldier);
				}
				else
				{
					System.out.println("创建作物生产的建筑ID得到的建筑为null。");
				}
			}
		}
		MakeSoldierData.clear();
	}

	public static void InitializeProfileMakeSoldierData()
	{
		MsgData_CropProduction temp;
		com.cyvolia.Build.Build build;
		ProductionMaterial soldier;
		for (int i = 0; i < ProfileMakeSoldierData.size(); i++)
		{
			temp=ProfileMakeSoldierData.elementAt(i);
			if(temp!=null)
			{
				build = ManageBuild.getProfileBuild(temp.buildID);
				if(build!=null)
				{
					soldier=new ProductionMaterial();
					soldier.SetProductionData(build,temp.Crop_type, temp.number);
					soldier.SetProductionPlanTime(temp.getHarvestTime(-1));
					build.IntoBuild_Production(soldier);
				}
				else
				{
					System.out.println("创建作物生产的建筑ID得到的建筑为null。");
				}
			}
		}
		ProfileMakeSoldierData.clear();
	}
	
	/**初始化英雄及技能数据*/
	public static void InitializeHeroSkillData()
	{
		// Slots holding -1 are empty. Each other slot becomes a troop whose grade is read from
		// PlayerSoldiersGrade at the index given by the hero's type.
		for (int i = 0; i < FightData.GameHero.length; i++)
		{
			if(FightData.GameHero[i]==-1)
			{
				continue;
			}
			FightData.HeroRole[i] = ManagerTroop.CreateTroop((byte)FightData.GameHero[i],FightData.PlayerSoldiersGrade[FightData.GameHero[i]],1,1, -19.0F,3,0);
		}
		com.cyvolia.Troop.Troop role;
		for (int i = 0;  i < FightData.PlayerHero.length; i++)
		{
			if(FightData.PlayerHero[i]==-1)
			{
				continue;
			}
			// The troop is found by hero type, so HeroRole must already hold it from the loop
			// above.
			role=FightData.getTroopObject(FightData.PlayerHero[i]);
			//技能
			for (int j = 1; j < 4; j++)
			{
				TroopLogic.SetRoleSkillData(role, j,  FightData.PlayerHeroSkillData[i][j-1] ,FightData.PlayerHeroSkillGrade[i][j-1]);
			}
			//装备
			MsgData_HeroEquip msgEquip;
			Prop equipData;
			// Every equipment entry whose HeroType matches is applied, so one hero can receive
			// several items; HeroEquipData is not cleared.
			for (int j = 0; j < HeroEquipData.size(); j++)
			{
				msgEquip = HeroEquipData.elementAt(j);
				if(msgEquip.HeroType == FightData.PlayerHero[i])
				{
					equipData=ManageGoods.CreateGameGoods(msgEquip.EquipID, msgEquip.EquipGuid, 1);
					TroopLogic.setRoleEquip(role, equipData);
				}
			}						
			//属性
			TroopLogic.IntializeAttributeData(role);
		}
	}

	public static void InitializeEnemyHeroData()
	{
		// Old enemy heroes are cleared first so leftover slots do not survive a shorter list.
		for (int i = 0; i < BattlefieldData.EnemyHero.length; i++)
		{
			BattlefieldData.EnemyHero[i]=null;
		}
		int HeroIndex=0;
		com.cyvolia.Troop.Troop Hero;
		MsgData_HeroData HeroData;
		for (int i = 0; i < EnemyHeroSKillData.size(); i++)
		{
			HeroData=EnemyHeroSKillData.elementAt(i);
			if(HeroData!=null)
			{
				Hero=ManagerTroop.CreateTroop((byte)HeroData.HeroType, HeroData.HeroGrade, 1, 1, -19.0F, 3, 3);
				//技能
				MsgData_HeroEquip msgEquip;
				Prop equipData;
				for (int j = 1; j < 4; j++)
				{
					TroopLogic.SetRoleSkillData(Hero, j, HeroData.SkillType[j-1],HeroData.SkillGrade[j-1]);
				}
				//装备
				for (int j = 0; j < EnemyHeroEquipData.size(); j++)
				{
					msgEquip = EnemyHeroEquipData.elementAt(j);
					if(msgEquip.HeroType == HeroData.HeroType)
					{
						equipData=ManageGoods.CreateGameGoods(msgEquip.EquipID, msgEquip.EquipGuid, 1);
						TroopLogic.setRoleEquip(Hero, equipData);
					}
				}	
				//属性
				TroopLogic.IntializeAttributeData(Hero);
				// HeroIndex advances only for non-null entries, so heroes fill the array from slot
				// 0 with no gaps.
				BattlefieldData.EnemyHero[HeroIndex]=Hero;
				HeroIndex++;
			}
		}
		// Both input lists are cleared, then a garbage collection is requested.
		EnemyHeroSKillData.clear();
		EnemyHeroEquipData.clear();
		System.gc();
	}
	
	/**设置收割的作物*/
	public static void SetGetCropFood(PlantFood Getfood)
	{
		GetCropfood=Getfood;
	}
	
	/**初始化游戏部分数据*/
	public static void InitializeGameData()
	{
		if(TextType==1)
		{
			PlayScreen.STATE_GUIDE=false;
			PlayScreen.ExitUI();
			ManageBuild.InitializeGameBuildData();
			ManagerTimeListener.ClearListener();
			ManageGoods.CelarGoods();
			ManageLogicRect.clearRect();
			ManagerEffect.clearEffect();
			ManagerEffect.clearProfileEffect();
			ManagerEffect.clearTroopEffect();
			GameData.GameUI=null;
			// One loop of 100 steps resets each array up to its own length, capped at 100, with
			// skill and grade rows reset across 4 columns.
			for (int i = 0; i < 100; i++)
			{
				if(i < FightData.PlayerSoldiers.length)
				{
					FightData.PlayerSoldiers[i]=0;
					FightData.PlayerSoldiersGrade[i]=1;
				}
				
				if(i < BattlefieldData.BattleProp.length)
				{
					BattlefieldData.BattleProp[i]=null;
				}
				
				if(i < FightData.PlayerSoldiersData.length)
				{
					FightData.PlayerSoldiersData[i]=null;
				}
				if(i < BattlefieldData.EnemyHero.length)
				{
					BattlefieldData.EnemyHero[i]=null;
				}
				if(i < FightData.PlayerHero.length)
				{
					FightData.PlayerHero[i]=-1;
					FightData.HeroRole[i]=null;
					for (int j = 0; j < 4; j++)
					{
						FightData.PlayerHeroSkillData[i][j]=0;
						FightData.PlayerHeroSkillGrade[i][j]=1;
					}
				}
			}
			// Missions and the three saved formations are emptied, and their count goes back to 0.
			GameData.MissionData.clear();
			FightData.SaveFormation_1.clear();
			FightData.SaveFormation_2.clear();
			FightData.SaveFormation_3.clear();
			FightData.SaveFormationCount=0;
		}
	}
	
	
	/**测试初始化数据 */
	public static void InviTextData()
	{
		// Fills the enemy side with fixed data: one hero entry and four formation entries, which
		// InitializeEnemyHeroData later turns into troops. EnemyFormation is not cleared here, so
		// repeated calls append.
		BattlefieldData.EnemyIcon=TextureBufferData.getPlayerTexData(1);
		BattlefieldData.Enemy_Defence=2000;
		BattlefieldData.EnemyName="测试敌方";
		
		MsgData_HeroData HERO=new MsgData_HeroData(15);
		HERO.HeroGrade=1;
		HERO.SkillType[0]=32;
		HERO.SkillType[1]=0;
		HERO.SkillType[2]=0;
		EnemyHeroSKillData.add(HERO);
		FormationData fd=new FormationData(1, 1, 13, 3);
		fd.TroopID=1101;
		BattlefieldData.EnemyFormation.add(fd);
		fd=new FormationData(1, 1, 13, 4);
		fd.TroopID=1102;
		BattlefieldData.EnemyFormation.add(fd);
		fd=new FormationData(1, 1, 13, 5);
		fd.TroopID=1103;
		BattlefieldData.EnemyFormation.add(fd);
		fd=new FormationData(15, 1, 9, 1);
		fd.TroopID=1104;
		BattlefieldData.EnemyFormation.add(fd);
	}
	
}
