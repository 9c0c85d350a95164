/*
 * Holds the player's session state as static fields: resources, castles, missions, messages, shop
 * lists and the shared map and UI objects. The IsEnough methods compare a required amount against
 * a current field, and the upData methods add a signed delta and then clamp the result.
 * LoadMapData must run before CreateMap so that the new DrawMap is built from the loaded
 * PlayMapData. The castle and help-defense arrays are kept packed at the front, with counters
 * beside them. The castle counter also drives the production bonus through UpDataBuffer.
 */
package com.cyvolia.data;

import com.cyvolia.Build.Build;
import com.cyvolia.Message.MsgData;
import com.cyvolia.Message.MsgData_Mission;
import com.cyvolia.tool.GLViewBase;
import com.cyvolia.view.DrawFightMap;
import com.cyvolia.view.DrawMap;
import com.cyvolia.view.RenderGameUI;

import java.util.Vector;

public class GameData {
	//通知数据
	public static Vector<NoticeData> NoticeData=new Vector<NoticeData>();
	//判断是否播放音效
	public static boolean isPlaySound=true;
	//判断是否播放音乐
	public static boolean isPlayMusic=true;
	
	//游戏版本
	public static int GameVersions=10006;
	//资源版本
	public static int ResourceVersions=10000;
	
	// 战斗地图对象
	public static DrawFightMap FightMap;
	// 战斗地图数据
	public static MapData FightMapData;
	
	// 玩家地图对象
	public static DrawMap PlayMap;
	// 玩家地图数据
	public static MapData PlayMapData;	
	// 游戏Ui
	public static RenderGameUI GameUI;
	
	//玩家基本属性数据//
	public static int Gold=50;				//金币
	/**
	 * MaxPropulation is a ceiling on Propulation; IsEnoughPropulation checks the free room between
	 * the two, which is 500-400=100 with these starting values.
	 */
	public static int MaxPropulation=500;   //最大人口量
	public static int Propulation=400; 	    //人口
	public static int Energy=38;            //体力
	public static int MaxEnergy=50;         //最大体力
	public static int Wood=300;//木材
	public static int Crystalmines=980000;  //水晶矿
	public static int Food=980000;             //食物
	public static int Exp=100000;			//经验
	public static int UpGradeExp=200000;	//升级经验
	public static int RoleGrade=50;			//角色等级
	public static int CastleGrade=18;		//城堡等级
	public static int Defence =300;			//防守力
	public static int Beads=4000;				//宝珠
	public static int MaxGrade=50;			//最大等级

	//发起挑战次数
	public static int DareTime=20;	
	//占领城堡次数
	public static int OccupyTime=0;
	//开放对手编号
	public static int OpenCounterpartNumber=1;
	//开放战争编号	
	public static int OpenWarNumber=1;
	//开放战争关卡编号
	public static int OpenWarLevelNumber=1;		

	//玩家任务//
	public static Vector<MsgData_Mission> MissionData=new Vector<MsgData_Mission>();
	//玩家头衔//
	public static int Honour;
	//玩家骑士ID//
	public static int RoleID;
	//玩家种族//
	public static int RoleRace;
	//开奖次数/刷新次数//
	public static int ArenaLotteryN=4;
	
	//玩家领土商店//
	// 建造逻辑
	public static Vector<CommodityData> CommodityData1=new Vector<CommodityData>();
	// 建造优惠
	public static Vector<CommodityData> CommodityData2=new Vector<CommodityData>();		
	// 建材商店
	public static Vector<CommodityData> CommodityData3=new Vector<CommodityData>();
	// 城堡类型
	public static Vector<CommodityData> CommodityData4=new Vector<CommodityData>();
	
	//玩家消息数据 //
	public static Vector<MessageData> AllMessageData=new Vector<MessageData>();	
	public static Vector<MessageData> SystemMessageData=new Vector<MessageData>();	
	public static Vector<MessageData> GiftMessageData=new Vector<MessageData>();	
	public static Vector<MessageData> FriendMessageData=new Vector<MessageData>();	
		
	//玩家已拥有的城堡数据//
	public static CastleData[] PlayerHaveCastle=new CastleData[4];
	//玩家当前所属城堡//
	public static CastleData BelongPlayerData;
	//当前协防自己城堡的玩家//
	public static CastleData HelpPlayerData=new CastleData();
	
	//当前协助城堡//
	public static int HelpDefenseNumber;
	/**
	 * Has four slots, packed at the front by OperatePlayerHelpCastle; HelpDefenseNumber counts the
	 * filled slots.
	 */
	public static CastleData[] HelpDefenseCastle=new CastleData[4];
	
	//礼包标志//
	public static int giftsign;
	
	
	//当前道具加成
	//攻击加成
	public static float Buffer_Attack;
	//产量加成
	public static float Buffer_Production;
	
	//当前完成的任务
	public static MsgData_Mission CompleteMission;
	
	//当前拥有的城堡数量
	public static int HaveCastleNumber;
	
	//Plunder剩余时间
	public static int PlunderSurplusTime;
	
	
	//地图可显示建筑物范围坐标
	public static int MapBuildRect_x=96-58;
	/**
	 * The visible building area covers x from 38 to 90 and y from 39 to 91 in building logic
	 * coordinates (96-58=38, 38+52=90; 96-57=39, 39+52=91).
	 */
	public static int MapBuildRect_y=96-57;
	public static int MapBuildRect_w=52;
	public static int MapBuildRect_h=52;
	
	
	//添加任务信息
	public static void AddMissData(MsgData_Mission md)
	{
		MissionData.add(md);
	}
	//添加任务信息根据序号
	public static void AddMissData(int index,MsgData_Mission md)
	{
		// Vector.add(int, E) throws ArrayIndexOutOfBoundsException when index is greater than the
		// current size; an index equal to the size appends.
		MissionData.add(index,md);	 
	}
	//删除任务信息
	public static void removeMissData(int missid)
	{
		// Only the first mission with the given ID is removed; an unknown ID leaves the list
		// unchanged.
		for(MsgData_Mission md:MissionData)
		{
			if(md.MissionID==missid)
			{
				MissionData.remove(md);
				// The loop must stop right after the removal, because advancing the iterator over
				// a modified Vector would throw ConcurrentModificationException.
				break;
			}
		}
		 
	}
	
	
	//加载玩家地图//
	public static void LoadMapData(String context){
		
		// Only the first call builds the map data; the context passed to later calls is ignored.
		if(PlayMapData==null){			
			PlayMapData=new MapData(context);			
		}
		
	}
	
	//创建玩家地图//
	public static void CreateMap(){
		
		if(PlayMap==null){
			
			PlayMap=new DrawMap(PlayMapData,false);
			PlayMap.InitializeObjectData(GLViewBase.gl,-20);
			
		}else{			
			// An existing map object is reset rather than rebuilt, so the same DrawMap instance
			// and its GL setup stay in use.
			PlayMap.ResetMapData();			
		}
		
	}
	
	
	//创建Ui//
	public static void CreateGameUi(){
		
		// The UI is created and initialized once; later calls do nothing.
		if(GameUI==null){			
			GameUI=new RenderGameUI();
			GameUI.InitializeObjectData(GLViewBase.gl,-17);			
		}
		
	}
	
	//加载战斗地图数据
	public static void LoadFightMapData(){
		
		if(FightMapData==null){			
			FightMapData=new MapData();			
		}
		
	}
	

	//是否在可显示建筑物范围中
	public static boolean inRectangleMap(Build b){
		 
		// The building's whole logic rectangle must lie inside the area, with inclusive edges. For
		// example, left 40 and right 60 passes, but right 95 fails because 95 is greater than 90.
		if(b.Build_logic_Rect.left>=MapBuildRect_x&&
				b.Build_logic_Rect.right<=MapBuildRect_x+MapBuildRect_w&&
				b.Build_logic_Rect.top>=MapBuildRect_y&&
				b.Build_logic_Rect.bottom<=MapBuildRect_y+MapBuildRect_h)
			return true;
		
		return false;
	}
	
	
	//满足金币条件
    public static boolean IsEnoughGold(int number){
    	
    	// The check is inclusive: with Gold at 50, IsEnoughGold(50) returns true.
    	return Gold>=number;
    }
	
    //满足矿石条件
    public static boolean IsEnoughCrystalmines(int number){
    	
    	return Crystalmines>=number;
    }    
    
    //满足伐木条件
    public static boolean IsEnoughWood(int number){
    	
    	return Wood>=number;
    }    
    
    //满足体力条件
    public static boolean IsEnoughEnergy(int number){
    	
    	return Energy>=number;
    }    
    
    //满足食物条件
    public static boolean IsEnoughFood(int number){
    	
    	return Food>=number;
    }    
    
    //满足城堡等级条件
    public static boolean IsEnoughCastleGrade(int number){
    	
    	return CastleGrade>=number;
    }    
    
    //满足城堡可容纳人口数条件
    public static boolean IsEnoughPropulation(int number){
    	
    	return MaxPropulation-Propulation>=number;
    }    
    
    //满足宝珠条件
    public static boolean IsEnoughBeads(int number){
    	
    	return Beads>=number;
    }    
    
    //满足骑士等级条件
    public static boolean IsEnoughRoleGrade(int number){
    	
    	return RoleGrade>=number;
    }
    
    //更改金币
    public static void upData_Gold(int number){
  	  
    	// Negative numbers spend the resource. The result is clamped to the range 0 to 999999, so
    	// Gold 50 plus -80 becomes 0.
    	Gold+=number;
    	
    	if(Gold<0)Gold=0;
    	if(Gold>999999)Gold=999999;
    	
    }
     
    //更改食物
    public static void upData_Food(int number){
    	    	  
    	Food+=number;
    	
    	if(Food<0)Food=0;
    	if(Food>999999)Food=999999;    	
      	
    }
    
    //更改人口
    public static void upData_Propulation(int number){
  	  
    	Propulation+=number;
    	
    	if(Propulation<0)Propulation=0;
    	if(Propulation>999999)Propulation=999999;    	
      	
    }
    
    //更改木材
    public static void upData_Wood(int number){
  	  
    	Wood+=number;
    	
    	if(Wood<0)Wood=0;
    	if(Wood>999999)Wood=999999;    	
      	
    }
    
    //更改水晶矿
    public static void upData_Crystalmines(int number){
  	  
    	Crystalmines+=number;
    	
    	if(Crystalmines<0)Crystalmines=0;
    	if(Crystalmines>999999)Crystalmines=999999;    	
      	
    }
    
    //更改宝珠
    public static void upData_Beads(int number){
  	  
    	Beads+=number;
    	
    	// Beads are only clamped from below; there is no upper cap as the other resources have.
    	if(Beads<0)Beads=0;
    	
      	
    }
     
    //获得城堡数据
    public static CastleData getOperateCastleData(String RoleGUID,int Type)
    {
    	// Type 0 matches the player's own GUID, Type 1 matches the friend's PlayerPhone, and Type
    	// 2 searches the owned castles by RoleGUID. Any other type, or no match, returns null.
    	if(Type==0&&MsgData.RoleGUID.equals(RoleGUID))
    	{
    		return BelongPlayerData;
    	}else if(Type==1&&FriendData.PlayerPhone.equals(RoleGUID))
    	{
    		return FriendData.BelongPlayerData;
    	}else if(Type==2)
	    {
	    	for(int i=0;i<GameData.PlayerHaveCastle.length;i++)
			{
				if(PlayerHaveCastle[i]!=null)
				{
					if(PlayerHaveCastle[i].RoleGUID.equals(RoleGUID))
					{
						return PlayerHaveCastle[i];
					}				
				}
			}
	    } 
    	return null; 
    }
  
	//请求更新玩家拥有的城堡
	public static void OperateRequestHaveCastleUpData()
	{		
		for(int i=0;i<PlayerHaveCastle.length;i++)
		{
			if(PlayerHaveCastle[i]!=null)
			{
				// Asks each filled slot to refresh itself; empty slots are skipped.
				PlayerHaveCastle[i].SendUpDataLogic(2);
			}
		}
	}
	
	//操作玩家拥有城堡[0添加，1删除,2删除所有]
	public static void OperatePlayerHaveCastle(String RoleGUID,int Type,CastleData MsgCastleData)
	{		
		// Type 0 stores the castle in the first empty slot. Type 1 removes the first castle whose
		// GUID matches and packs the array. Type 2 clears every slot.
		for(int i=0;i<PlayerHaveCastle.length;i++)
		{			
			if(Type==0)
			{	
		
				if(PlayerHaveCastle[i]==null)
				{ 
					// The incoming castle is reset and flagged for an update before it takes the
					// slot.
					MsgCastleData.ResetPlunderTime();
					MsgCastleData.InviCastleData();
					PlayerHaveCastle[i]=MsgCastleData;
					HaveCastleNumber++;
					MsgCastleData.SendUpData=true;
					UpDataBuffer();
					return;
				}
			}else if(Type==1)
			{ 
				if(PlayerHaveCastle[i]!=null)
				{					
					if(PlayerHaveCastle[i].RoleGUID.equals(RoleGUID))
					{   
						PlayerHaveCastle[i].removeData(); 
						PlayerHaveCastle[i]=null;
						HaveCastleNumber--;
						UpDataBuffer();
						//整理罗列
						int operatePos=i;
						// Shifts the later entries down to fill the hole. For example, removing A
						// from [A,B,C,null] moves B to 0, then C to 1, giving [B,C,null,null].
						for(int j=operatePos+1;j<PlayerHaveCastle.length;j++)
						{
							if(PlayerHaveCastle[j]!=null)
							{
								//移动
								PlayerHaveCastle[operatePos]=PlayerHaveCastle[j];
								PlayerHaveCastle[j]=null;
								operatePos=j;
							}
						}
						return;
					}
				}
			}else if(Type==2)
			{ 
				if(PlayerHaveCastle[i]!=null)
				{ 
					PlayerHaveCastle[i].removeData();
					PlayerHaveCastle[i]=null;
					HaveCastleNumber=0;
				}
			}
		} 
		// Reached for Type 2, and also when Type 0 finds all four slots full or Type 1 finds no
		// match. In those cases the bonus is recomputed without any count change.
		UpDataBuffer();
	}
	//当前城堡是否为占领城堡
	public static boolean IsOccupatriaCastle()
	{
		// Returns true when the current castle's owner is not the player. BelongPlayerData must be
		// non-null here.
		return !BelongPlayerData.RoleGUID.equals(MsgData.RoleGUID);
	}
	
	//更新加成
	public static void UpDataBuffer()
	{ 
		// The bonus grows linearly with the castle count: two castles give
		// 2*UnitlProductionValuse. Buffer_Attack is not touched.
		Buffer_Production=(HaveCastleNumber)*finalData.UnitlProductionValuse;
	}
	
	// 操作协助防守记录//Type[0添加，1删除,2删除所有]
	public static void OperatePlayerHelpCastle(String PlayerPhone,int Type,CastleData dk)
	{
		// Same slot rules as OperatePlayerHaveCastle, but removed entries get no removeData call
		// and no bonus is recomputed.
		for(int i=0;i<HelpDefenseCastle.length;i++)
		{
			if(Type==0)
			{ 
				if(HelpDefenseCastle[i]==null)
				{   
					HelpDefenseCastle[i]=dk; 
					HelpDefenseNumber++; 
					break;
				}
			}else if(Type==1)
			{ 
				if(HelpDefenseCastle[i]!=null)
				{	 
					if(HelpDefenseCastle[i].RoleGUID.equals(PlayerPhone))
					{     
						HelpDefenseCastle[i]=null; 						
						HelpDefenseNumber--;
						//整理罗列
						int operatePos=i;
						for(int j=operatePos+1;j<HelpDefenseCastle.length;j++)
						{
							if(HelpDefenseCastle[j]!=null)
							{
								//移动
								HelpDefenseCastle[operatePos]=HelpDefenseCastle[j];
								HelpDefenseCastle[j]=null;
								operatePos=j;
							}
						}
						break;
					}
				}
			}else if(Type==2)
			{ 
				HelpDefenseCastle[i]=null; 
				HelpDefenseNumber=0; 
			} 
		}
	} 
	
	//副本开放控制
	public static boolean IsOpenWar(int Counterpart,int WarNum)
	{		
		// With OpenCounterpartNumber 2 and OpenWarNumber 3, every war of counterpart 1 is open.
		// Wars 1 to 3 of counterpart 2 are open, and counterpart 3 is closed.
		return Counterpart<OpenCounterpartNumber||(Counterpart==OpenCounterpartNumber&&WarNum<=OpenWarNumber);
	}
	
	//副本开放控制
	public static boolean IsOpenWarLevel(int Counterpart,int WarNum,int WarLeve)
	{
		// Adds a level limit only on the newest open war. With values 2, 3 and 5, war 2 of
		// counterpart 2 is open at any level, while war 3 is open only up to level 5.
		return  Counterpart<OpenCounterpartNumber||(Counterpart==OpenCounterpartNumber&&WarNum<OpenWarNumber)||
				(Counterpart==OpenCounterpartNumber&&WarNum==OpenWarNumber&&WarLeve<=OpenWarLevelNumber);
	}	
}
