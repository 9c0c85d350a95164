/*
 * Central static table of game constants (tuning numbers, ID codes for attributes, troops,
 * battlefields, effects and building types, and per-building lists of allowed edit operations)
 * plus helpers that read them. Lookup methods turn job, attribute, equipment-slot and quality
 * codes into display text or an ARGB colour. Each building setup method stamps a type code, grade
 * and edit flags onto a Build, then calls ManageBuild for its data read and then its resource
 * read. Other helpers fill food texture regions, hand out troop IDs from a shared enemy counter
 * and round queue time up to a cost.
 */
package com.cyvolia.data;

import android.graphics.Paint;

import com.cyvolia.Build.Build;
import com.cyvolia.Build.ManageBuild;
import com.cyvolia.food.PlantFood;
import com.cyvolia.tool.GLViewBase;

/**
 * Holds only static members, so it is used through the class name and its non-final fields act as
 * process-wide shared settings that any caller can overwrite.
 */
public class finalData {

	
	//------------------------起始数据-------------------------
	public static final String BUILDDATA_FILE = "build/BuildSetup.xml";
	
	/**
	 * One Paint object shared by every caller; Android Paint is mutable, so a colour or size set
	 * by one caller is still in effect for the next unless reset.
	 */
	public static Paint paint = new Paint();
	
	//-------------------------------常量-------------------------------------------
	//已经消耗水晶时间
	public static int UntilConsumeIngot_Time = 30;
	public static float UnitlProductionValuse = 0.5f;
	//物理攻击的系数
	public static float UnitlAttackValuse = 0.1f;
	//单元能量增加的单元时间
	public static int Unit_Energy_ADD_Time = 5;
	//竞技单元默认占据节拍
	public static int ARENA_UNIT_BEADS = 200;
	
	
	public static int Arena_Energy_Use = 1;
	public static int Trainning_Energy_Use = 1;
	public static int Shoe_OnceLottery = 10;
	public static int LOTTLY_GU = 0;
	public static final int HALO_HEROIC = 21;
	/**
	 * These IDs are used as case labels in getRoleAttributeName and getRoleAttributeValuseString,
	 * so the values that appear there must stay distinct; a duplicate case label does not compile.
	 */
	public static final int Attribute_0 = 1277; 
	public static final int Attribute_1 = 1278;
	public static final int Attribute_2 = 1279;
	public static final int Attribute_3 = 1280;
	public static final int Attribute_4 = 1281;
	public static final int InviAttribute_0 = 1;
	public static final int InviAttribute_1 = 1275;
	public static final int InviAttribute_2 = 1282;
	public static final int InviAttribute_3 = 1276;
	public static final int InviAttribute_4 = 2040; 
	public static final int InviAttribute_6 = 6;
	/**
	 * InviAttribute_5 and InviAttribute_6 are not case labels in either attribute switch, so both
	 * methods return the empty string for them.
	 */
	public static final int InviAttribute_5 = 2295;
	public static final int HALOEFFECT_HEROIC = 1; 
	public static int ProtectGrade = 10;
	public static int PlunderPeotectNumber = 10;
	public static int PlunderPeotectTimer = 2;
	/** 战斗需要的攻击label*/
	//上挑攻击
	public static final int ATTACK_COMMON = 1;
	//稍慢的普通攻击
	public static final int AttACK_ANGELBURN = 2;
	//稍慢的普通攻击
	public static final int AttACK_GRIFFIN = 3;
	//稍快的普通攻击
	public static final int ATTACK_WARRIOR_3 =  4;
	//稍慢的跳起普通攻击
	public static final int ATTACK_WARRIOR_2 =  5;
	//资源生产基数
	public static final float[] ParitiesValuse= new float [] {-1.0f,-1.0f,-1.0f,-1.0f,-1.0f,-1.0f,-1.0f,-1.0f,-1.0f,1.0f,1.0f,1.0f,1.0f,1.0f,1.0f,1.0f};
	
	//交易比率
	public static final float[] GoldExchange = new float [] {0.45f,0.15f,0.3f,1.0f,1.0f,1.0f,1.0f,1.0f,1.0f,1.0f};    
	/**
	 * The four exchange tables each hold ten entries, and only the first three differ from 1.0;
	 * keep all four the same length if one is extended, since they follow one layout.
	 */
	public static final float[] WoodExchange = new float [] {1.8f,0.3f,0.6f,1.0f,1.0f,1.0f,1.0f,1.0f,1.0f,1.0f};           
	public static final float[] FoodExchange = new float [] {2.7f,1.35f,0.9f,1.0f,1.0f,1.0f,1.0f,1.0f,1.0f,1.0f};           
	public static final float[] CrystalExchange = new float [] {2.7f,1.35f,0.45f,1.0f,1.0f,1.0f,1.0f,1.0f,1.0f,1.0f};            
	
	//出征士兵职业
	public static final int ROLEJOB_WARRIOR = 0;
	public static final int ROLEJOB_PALADIN = 1;
	public static final int ROLEJOB_HACKBUTEER = 2;
	public static final int ROLEJOB_MASTER = 3;
	
	/**
	 * Declared but not allocated here, so both arrays are null until assigned elsewhere; indexing
	 * them earlier throws NullPointerException.
	 */
	public static int AdditionalAttribute [];
	public static int BasicAttribute [];
	//物品类型
	public static final int GOODSTYPE_PROP = 0;
	public static final int GOODSTYPE_EQUIP = 1;
	public static final int GOODSTYPE_BUILD = 2;
	public static final int GOODSTYPE_ELSE = 3;
	//物品类型ID
	public static final int GOODSTEMPID_HEROIC = 1015;
	public static final int GOODSTEMPID_SKILL = 1017;
	//动画参数
	public static final int OPERATE_ANIMATION_TIME = 15;
	
	//主角装备
	public static final int EQUIP_Weapon = 0;//武器
	/**
	 * Slot codes jump from 0 to 5, so values 1 through 4 are not equipment slots and getEquipType
	 * gives its fallback label for them.
	 */
	public static final int EQUIP_Helmet = 5;//头
	public static final int EQUIP_Clothes = 6;//衣服
	public static final int EQUIP_Glove = 7;//手套
	public static final int EQUIP_Shoes = 8;//鞋
	
	
	
	/**特效数据*/
	//基础攻击特效编号
	public static final int ATTACK_EFFECT_INFANTRY =  201;
	public static final int ATTACK_EFFECT_SKILL_EARTHSPLITTER = 221;
	public static final int ATTACK_EFFECT_SKILL_ICETEMPEST = 222;
	public static final int ATTACK_EFFECT_SKILL_FLASHSTORM =  223;
	public static final int ATTACK_EFFECT_SKILL_FIRESTORM = 224;
	public static final int ATTACK_EFFECT_WARRIOR =  200;
	public static final int ATTACK_EFFECT_PATROL =   202;
	public static final int ATTACK_EFFECT_KNIGHT =   203;
	public static final int ATTACK_EFFECT_DHAWK =    204;
	public static final int ATTACK_EFFECT_GRIFFIN =  205;
	public static final int ATTACK_EFFECT_PRIEST =   206;
	public static final int ATTACK_EFFECT_FLAMEN =   207;
	public static final int ATTACK_EFFECT_ANGEL =    208;
	public static final int ATTACK_EFFECT_ROBOT =    209;
	public static final int ATTACK_EFFECT_DARK =     210;
	public static final int ATTACK_EFFECT_DARKANGEL =211;
	public static final int ATTACK_EFFECT_SLEEPYHOLLOW =  212;
	public static final int ATTACK_EFFECT_releaseProp =  213;
	//光系技能
	public static final int ATTACK_EFFECT_SKILL_INFLAMES =  220;
	public static final int ATTACK_EFFECT_SKILL_DARKFIRESTORM = 225;
	public static final int BattlefieldType_Training = 0;
	public static final int BattlefieldType_Arena = 1;
	public static final int BattlefieldType_Plunder = 2;
	public static final int BattlefieldType_War = 3;
	public static final int BattlefieldType_HelpDefense = 4;
	public static final int BattlefieldType_Castle = 5;
	public static final int BattlefieldType_Again = 10;
	
	//兵种类型
	public static final byte TROOP_TYPE_INFANTRY = 1;                              //1、步兵
	public static final byte TROOP_TYPE_PATROL = 2;                                //2、巡逻兵
	public static final byte TROOP_TYPE_KNIGHT = 3;                                //3、骑士
	public static final byte TROOP_TYPE_HACKBUTEER = 4;                            //4、火枪手
	public static final byte TROOP_TYPE_ROBOT = 5;                                 //5、机器人
	public static final byte TROOP_TYPE_PLANE = 6;                                 //6、特工
	public static final byte TROOP_TYPE_PRIEST = 7;                                //7、副本Boss
	public static final byte TROOP_TYPE_FLAMEN = 8;                                //8、时空机械
	public static final byte TROOP_TYPE_ANGEL = 9;                                 //9、天空战机
	public static final byte TROOP_TYPE_DRAGONHAWKRIDER = 10;                              //10、机械巨人
	public static final byte TROOP_TYPE_GRIFFIN = 11;                              //11、DPS攻击精英    
	public static final byte TROOP_TYPE_WARRIOR = 12;
	public static final byte TROOP_TYPE_MAGICIAN = 13;
	public static final byte TROOP_TYPE_CENTAUR = 14;
	public static final byte TROOP_TYPE_DARK = 15;
	public static final byte TROOP_TYPE_DRAGON = 16;
	public static final byte TROOP_TYPE_DARKANGLE = 17;
	public static final byte TROOP_TYPE_SLEEPYHOLLOW = 18;
	
	/**
	 * Unlike the final TROOP_*_ID copies below, these are mutable: getTroopGUID post-increments
	 * TROOPID_ENEMY, so it works as a running counter starting at 200.
	 */
	public static int TROOPID_PLAY = 0;
	public static int TROOPID_ENEMY = 200;
	public static int TROOPID_PLAY_HERO = 500;
	public static int TROOPID_ENEMY_HERO = 1000;
	//兵种攻击类型
	public static final int TROOP_KIND_SHORT = 1;
	public static final int TROOP_KIND_LONG = 2;
	public static final int TROOP_KIND_MAGE = 3;
	//兵种ID定义
	public static final int TROOP_ENEMY_HERO_ID = 1000;
	public static final int TROOP_ENEMY_ID = 200;
	public static final int TROOP_PLAY_HERO_ID = 500;
	public static final int TROOP_PLAY_ID = 0;
	public static final int	FightModel_Manual = 0;								    //循环战斗模式，由玩家手动操作循环
	public static final int FightModel_Auto = 1;									//循环战斗模式，由游戏系统自动循环	
	
	/**
	 * Zoom limits for the map view; the starting zoom OPERATE_SCALE_VALUSE (0.72) lies inside the
	 * 0.32 to 1.0 range these define.
	 */
	public static final float SCALE_MAX_VALUSE = 1.0f;
	public static final float SCALE_MIN_VALUSE = 0.32f;
	public static final float OPERATE_SCALE_VALUSE = 0.72f;
	public static final float MAP_SCALE_UNIT_VALUSE = 0.02f;
	public static final float MAP_MOVE_MINVALUSE = 1.00f;
	public static final float MINEFIELD_EDIT_POINT_X = 0f;
	public static final float MINEFIELD_EDIT_POINT_Y = 80f;
	
	/**
	 * Overwrites the shared map zoom in GLViewBase with the 0.72 starting value, discarding any
	 * zoom applied before the call.
	 */
	public static void  InitializeMapData(){
		//设定地图的初始放大量
		GLViewBase.mScalef = OPERATE_SCALE_VALUSE;
	}
	
	//兵种资源数据
	public static final byte TROOPKIND_PLAY_SOLDIER = 0;                            //己方的兵种
	/**
	 * Kind codes are 0, 3, 2 and 4 with no 1; getTroopGUID switches on these values and returns -1
	 * for 1 or any other unlisted kind.
	 */
	public static final byte TROOPKIND_ENEMY_SOLDIER = 3;                            //敌方的兵种
	public static final byte TROOPKIND_PLAY_HERO = 2;                               //己方的英雄
	public static final byte TROOPKIND_ENEMY_HERO = 4;                              //敌方的英雄
	//-----------------------------资源生产参数---------------------------------
	//初始金矿产量单位
	public static int Production_MIN_Output = 10;
	public static int Production_MAX_Output = 28800;
    //初始金矿单位产量单位时长
	public static int Production_Unit_Time  =  10;
	//初始金矿单位产量
	public static float Production_Unit_OutPut = 1.0f;
	//修改产量基数
	public static float Production_Grade_Valuse = 0.2f;
	//资源生产类型
	//金矿类型
	public static final int PRODUCTION_TYPE_GOLDORE = 1;
	//木材类型
	public static final int PRODUCTION_TYPE_MILL = 2;
	//水晶类型
	public static final int PRODUCTION_TYPE_CRYSTAL  = 3;
	//--------------------------装备数据-----------------------------------
	public static int Equipquality_Common = 0;
	/**
	 * Quality codes are mutable ints that getEquipqualityColour compares against at call time, so
	 * reassigning one changes which colour that quality maps to.
	 */
	public static int Equipquality_Fine = 1;
	public static int Equipquality_Good =  2;
	public static int Equipquality_excellent = 3;
	//------------------------------光环效果------------------------
	public static final int  HALOEFFECT_MAGIC = 2;
	public static final int HALOEFFECT_MACHINERY = 3;
	public static final int HALO_MAGIC = 26;
	//------------------------------效果数据----------------------------
	public static final int EFFECT_TYPE_UPGRADETIME = 2;
	public static final int EFFECT_TYPE_BUILD = 3;
	public static final int EFFECT_TYPE_Harvest = 4;
	public static final int EFFECT_TYPE_PRODUCTION = 5;
	public static final int EFFECT_TYPE_ATTACkEFFECT = 6;
	public static final int EFFECT_TYPE_BUILDUPGRADE = 7;
	public static final int EFFECT_TYPE_BUILDEFFECT = 8;
	
	public static final int EFFECT_TYPE_SKILL_4 = 66;
	public static final int EFFECT_TYPE_SKILL_5 = 67;
	public static final int EFFECT_TYPE_SKILL_6 = 68;
	
	public static final float[][]  PRODUCTIONEFFECT_MILL_VECTOR = new float[][]{{-20f,-16f},{-26f,-12f},{-8f,-22f}};
	public static final float[][]  PRODUCTIONEFFECT_CRYSTAL_VECTOR = new float[][]{{-60f,-50f},{-57f,-45f},{-67f,-45f}};
	public static final float[][]  PRODUCTIONEFFECT_MINEFIELD_VECTOR = new float[][]{{-28f,-52f},{-34f,-42f},{-37f,-51f}};
	public static final float[][]  PRODUCTIONEFFECT_BARBETTE_VECTOR = new float[][]{{-51f,55f},{-71f,62f},{-49f,74f}};
	public static final float[][]  PRODUCTIONEFFECT_GRIFFIN_VECTOR = new float[][]{{-23f,11f},{-27f,33f},{-29f,30f}};
	public static final float[][]  PRODUCTIONEFFECT_BARRACKS_VECTOR = new float[][]{{-41f,38f},{-21f,32f},{-33f,63f}};
	public static final float[][]  PRODUCTIONEFFECT_ALTAR_VECTOR = new float[][]{{-4f,-2f},{-4f,-2f},{-4f,-2f}};
	public static final float[][]  PRODUCTIONEFFECT_TEMPLE_VECTOR = new float[][]{{-31f,-33f},{-29f,-33f},{-33f,-31f}};

	public static final float[] CELL_TOUNCH_DEGRESS = new float[]{-26.565f,-153.434f};
	
	//各建筑可用的编辑操作编号
	public static final byte[] DWELLINGS_EDIT_TYPE = 
		{1,4};
	/**
	 * Each *_EDIT_TYPE array lists indices into Build.Build_edit_type that the matching setup
	 * method sets to true; order inside an array does not matter, since each entry only raises one
	 * flag. The largest index used is 12 (EXCHANGE), so Build_edit_type needs at least 13 slots or
	 * the loop throws ArrayIndexOutOfBoundsException.
	 */
	public static final byte[] FARMLAND_EDIT_TYPE = 
		{1,4,5};
	public static final byte[] Mill_EDIT_TYPE = 
	{1,4,5};
	
	
	
	public static final int[] Mill_UPGRADE_Condition = new int[]{0,8,10};
	
	public static final byte[] Barbette_EDIT_TYPE = 
	{1,3,4};
	
	public static final byte[] Griffin_EDIT_TYPE = 
	{1,3,4};
	
	public static final byte[] EDUMAGIC_EDIT_TYPE = 
	{1,8,4};
	
	public static final byte[] Temple_EDIT_TYPE = 
	{1,3,4};
	
	public static final byte[] SMITHY_EDIT_TYPE = 
	{1,8,4};
	
	public static final byte[] COLOSSEO_EDIT_TYPE = 
	{1,8,4};
	
	public static final byte[] LABORATORY_EDIT_TYPE = 
	{1,8,4};
	
	public static final byte[] MINEFIELD_EDIT_TYPE = 
	{1,4,5};
	
	public static final byte[] ALTAR_EDIT_TYPE = 
	{1,4,3};
	
	public static final byte[] CRYSTAL_EDIT_TYPE = 
	{1,4,5};

	public static final byte[] BARRACKS_EDIT_TYPE = 
	{1,3,4};
	
	public static final byte[] CASTLE_EDIT_TYPE = 
	{1,4,5,6};
	
	/**
	 * Only list that reaches index 12; it sets the bound Build_edit_type must cover.
	 */
	public static final byte[] EXCHANGE_EDIT_TYPE = 
	{1,4,5,12};
	
	public static final byte[] PLANT_EDIT_TYPE = 
	{1,4};
	
	
	public static final byte[] AIRGRADEN_EDIT_TYPE = 
	{1,4};
	
	public static final byte[] KARISUMA_EDIT_TYPE = 
	{1,4};
	
	public static final byte[] GuardianSeal_EDIT_TYPE = 
	{1,4};
	
	public static final byte[] WDNfountain_EDIT_TYPE = 
	{1,4};
	
	public static final byte[] SpiritLamp_EDIT_TYPE = 
	{1,4};
	
	public static final byte[] GODDESS_EDIT_TYPE = 
	{1,4};
	

	/**
	 * Every branch assigns Job, so the result is never null despite the initial null: the four job
	 * codes 0 to 3 get their names and any other int, negative ones included, gets the catch-all
	 * label.
	 */
	public static String getRoleJob(int RoleJob){
		String Job = null;
		
		if(RoleJob == ROLEJOB_WARRIOR){
			Job = "战士";
		}else if(RoleJob == ROLEJOB_PALADIN){
			Job = "圣骑士";
		}else if(RoleJob == ROLEJOB_HACKBUTEER){
			Job = "火枪手";
		}else if(RoleJob == ROLEJOB_MASTER){
			Job = "法师";
		}else{
			Job = "不限职业";
		}
		
		
		return Job;
	}
	
	/**
	 * Only the five visible attribute IDs get a label, each ending in a full-width colon; the
	 * InviAttribute_0 to InviAttribute_4 cases and every unlisted ID leave the string empty, so
	 * callers get "" rather than null.
	 */
	public static String getRoleAttributeName(int AttributeID){
		
		String Attribute_Name = "";
	switch(AttributeID){
		case Attribute_0:
			Attribute_Name = "攻  击  力：";
			break;
		case Attribute_1:
			Attribute_Name = "防  御  力：";
			break;
		case Attribute_2:
			Attribute_Name = "血量回复：";
			break;
		case Attribute_3:
			Attribute_Name = "减少伤害：";
			break;
		case Attribute_4:
			Attribute_Name = "生命增加：";
			break;
		case InviAttribute_0:
			
			break;
		case InviAttribute_1:
			
			break;
		case InviAttribute_2:
			
			break;
		case InviAttribute_3:
			
			break;
		case InviAttribute_4:
			
			break;
	
	}
	
	return Attribute_Name;
}
	/**
	 * Scratch field written by getRoleAttributeValuseString; being static, it keeps the last
	 * converted number after the call and is shared by all callers.
	 */
	private static int count = 0;
	
	/**
	 * Formats a value for display by casting to int, which truncates toward zero: Attribute_0 with
	 * 12.9 gives "12", Attribute_2 with 3.9 gives "3" plus the per-second suffix, and -2.7 gives
	 * "-2". InviAttribute cases and unknown IDs return the empty string.
	 */
	public static String getRoleAttributeValuseString(int AttributeID,float value){
		
		String Attribute_valuse = "";
		switch(AttributeID){
		case Attribute_0:
			count = (int)value;
			Attribute_valuse = count  +"";
			break;
		case Attribute_1:
			count = (int)value;
			Attribute_valuse = count  +"";
			break;
			
			
		case Attribute_2:
			count = (int)value;
			Attribute_valuse = count  +"血/秒";
			break;
			
		case Attribute_3:
			// Attribute_3 treats the value as a fraction and shows it as a percent: 0.25 becomes
			// (int)25.0 = 25, shown as "25%"; 0.159 becomes (int)15.9 = 15.
			count = (int)(value*100);
			
			Attribute_valuse = count  +"%";
			break;
			
		case Attribute_4:
			count = (int)value;
			Attribute_valuse = count  +"";
			break;
		
		case InviAttribute_0:
			
			break;
		case InviAttribute_1:
			
			break;
		case InviAttribute_2:
			
			break;
		case InviAttribute_3:
			
			break;
		case InviAttribute_4:
			
			break;
	
			
		default:
			break;
	}
	
	return Attribute_valuse;
	}
	
	/**
	 * Returns an Android ARGB colour int. Fine, Good and excellent get green, cyan and gold;
	 * Common and any unmatched code keep -1, which is 0xFFFFFFFF, opaque white.
	 */
	public static int getEquipqualityColour(int Equipquality){
		int Colour = -1;
		
		if(Equipquality!=Equipquality_Common){
			if(Equipquality==Equipquality_Fine){
				Colour = 0xFF00FF00;
			}else if(Equipquality==Equipquality_Good){
				Colour = 0xFF00FFDF;
			}else if(Equipquality==Equipquality_excellent){
				Colour = 0xFFFFD50B;
			}
		}
		
		return Colour;
	}
	
	/**
	 * Maps slot codes 0, 5, 6, 7 and 8 to slot names; every other value gets the same fallback
	 * text as getRoleJob, so the result is never null.
	 */
	public static String getEquipType(int EquipType){
		String Job;
		if(EquipType == EQUIP_Weapon ){
			Job = "武器";
		}else if(EquipType == EQUIP_Helmet){
			Job = "头盔";
		}else if(EquipType == EQUIP_Clothes ){
			Job = "护甲";
		}else if(EquipType == EQUIP_Glove ){
			Job = "护手";
		}else if(EquipType == EQUIP_Shoes ){
			Job = "靴子";
		}else{
			Job = "不限职业";
		}
		return Job;
	}
	/**
	 * Shared pattern for building setup: grade and type are written first, then edit flags are
	 * raised from the type's list, so all of them are already on the object when
	 * ManageBuild.RendCreateBuildData and then ManageBuild.ReadBuildResData receive it. Flags are
	 * only set to true and never cleared, so flags from an earlier setup of the same Build stay
	 * raised.
	 */
	public static void getBuildDwellingsData(Build mBuild,int Grade){
		mBuild.Build_Grade = Grade;
		mBuild.Build_type   = BUILD_TYPE_DWELLINGS;
		for( int i = 0;i<finalData.DWELLINGS_EDIT_TYPE.length;i++){
			mBuild.Build_edit_type[finalData.DWELLINGS_EDIT_TYPE[i]]=true;
		}
		//获取建筑数据
		ManageBuild.RendCreateBuildData(mBuild);
		//获取建筑资源数据
		ManageBuild.ReadBuildResData(mBuild);
	}
			
	public static void getBuildFarmlandData(Build mBuild,int Grade){
		mBuild.Build_Grade = Grade;
		mBuild.Build_type   = BUILD_TYPE_FARMLAND;
		for( int i = 0;i<finalData.FARMLAND_EDIT_TYPE.length;i++){
			mBuild.Build_edit_type[finalData.FARMLAND_EDIT_TYPE[i]]=true;
		}
		//获取建筑数据
		ManageBuild.RendCreateBuildData(mBuild);
		//获取建筑资源数据
		ManageBuild.ReadBuildResData(mBuild);
	}
	
	/**
	 * Unlike the other setup methods, the mill raises its edit flags after the two ManageBuild
	 * calls, so those calls see the Build before flags 1, 4 and 5 are added.
	 */
	public static void getBuildMillData(Build mBuild,int Grade){
		mBuild.Build_Grade = Grade;
		mBuild.Build_type   = BUILD_TYPE_MILL;
		
		//获取建筑数据
		ManageBuild.RendCreateBuildData(mBuild);
		//获取建筑资源数据
		ManageBuild.ReadBuildResData(mBuild);
		for( int i = 0;i<finalData.Mill_EDIT_TYPE.length;i++){
			mBuild.Build_edit_type[finalData.Mill_EDIT_TYPE[i]]=true;
		}
	}
	
	public static void getBuildBarbetteData(Build mBuild,int Grade){
		mBuild.Build_Grade = Grade;
		mBuild.Build_type   = BUILD_TYPE_BARBETTE;
		for( int i = 0;i<finalData.Barbette_EDIT_TYPE.length;i++){
			mBuild.Build_edit_type[finalData.Barbette_EDIT_TYPE[i]]=true;
		}
		//获取建筑数据
		ManageBuild.RendCreateBuildData(mBuild);
		//获取建筑资源数据
		ManageBuild.ReadBuildResData(mBuild);
	}
	
	public static void getBuildGriffinData(Build mBuild,int Grade){
		mBuild.Build_Grade = Grade;
		mBuild.Build_type   = BUILD_TYPE_GRIFFIN;
		for( int i = 0;i<finalData.Griffin_EDIT_TYPE.length;i++){
			mBuild.Build_edit_type[finalData.Griffin_EDIT_TYPE[i]]=true;
		}
		//获取建筑数据
		ManageBuild.RendCreateBuildData(mBuild);
		//获取建筑资源数据
		ManageBuild.ReadBuildResData(mBuild);
	}
	
	public static void getBuildEDUMAGICData(Build mBuild,int Grade){
		mBuild.Build_Grade = Grade;
		mBuild.Build_type   = BUILD_TYPE_EDUMAGIC;
		for( int i = 0;i<finalData.EDUMAGIC_EDIT_TYPE.length;i++){
			mBuild.Build_edit_type[finalData.EDUMAGIC_EDIT_TYPE[i]]=true;
		}
		//获取建筑数据
		ManageBuild.RendCreateBuildData(mBuild);
		//获取建筑资源数据
		ManageBuild.ReadBuildResData(mBuild);
	}
	
	public static void getBuildTempleData(Build mBuild,int Grade){
		mBuild.Build_Grade = Grade;
		mBuild.Build_type   = BUILD_TYPE_TEMPLE;
		for( int i = 0;i<finalData.Temple_EDIT_TYPE.length;i++){
			mBuild.Build_edit_type[finalData.Temple_EDIT_TYPE[i]]=true;
		}
		//获取建筑数据
		ManageBuild.RendCreateBuildData(mBuild);
		//获取建筑资源数据
		ManageBuild.ReadBuildResData(mBuild);
	}
	
	public static void getBuildSmithyData(Build mBuild,int Grade){
		mBuild.Build_Grade = Grade;
		mBuild.Build_type   = BUILD_TYPE_SMITHY;
		for( int i = 0;i<finalData.SMITHY_EDIT_TYPE.length;i++){
			mBuild.Build_edit_type[finalData.SMITHY_EDIT_TYPE[i]]=true;
		}
		//获取建筑数据
		ManageBuild.RendCreateBuildData(mBuild);
		//获取建筑资源数据
		ManageBuild.ReadBuildResData(mBuild);
	}
	
	public static void getBuildCOLOSSEOData(Build mBuild,int Grade){
		mBuild.Build_Grade = Grade;
		mBuild.Build_type   = BUILD_TYPE_COLOSSEO;
		for( int i = 0;i<finalData.COLOSSEO_EDIT_TYPE.length;i++){
			mBuild.Build_edit_type[finalData.COLOSSEO_EDIT_TYPE[i]]=true;
		}
		//获取建筑数据
		ManageBuild.RendCreateBuildData(mBuild);
		//获取建筑资源数据
		ManageBuild.ReadBuildResData(mBuild);
	}
	
	public static void getBuildLaboratoryData(Build mBuild,int Grade){
		mBuild.Build_Grade = Grade;
		mBuild.Build_type   = BUILD_TYPE_LABORATORY;
		for( int i = 0;i<finalData.LABORATORY_EDIT_TYPE.length;i++){
			mBuild.Build_edit_type[finalData.LABORATORY_EDIT_TYPE[i]]=true;
		}
		//获取建筑数据
		ManageBuild.RendCreateBuildData(mBuild);
		//获取建筑资源数据
		ManageBuild.ReadBuildResData(mBuild);
	}
	
	public static void getBuildMinefieldData(Build mBuild,int Grade){
		mBuild.Build_Grade = Grade;
		mBuild.Build_type   = BUILD_TYPE_MINEFIELD;
		for( int i = 0;i<finalData.MINEFIELD_EDIT_TYPE.length;i++){
			mBuild.Build_edit_type[finalData.MINEFIELD_EDIT_TYPE[i]]=true;
		}
		//获取建筑数据
		ManageBuild.RendCreateBuildData(mBuild);
		//获取建筑资源数据
		ManageBuild.ReadBuildResData(mBuild);
	}
	
	public static void getBuildAltarData(Build mBuild,int Grade){
		// Type and grade are written in the opposite order here; the two assignments are
		// independent, so the result is the same as in the other setup methods.
		mBuild.Build_type   = BUILD_TYPE_ALTAR;
		mBuild.Build_Grade = Grade;
		for( int i = 0;i<finalData.ALTAR_EDIT_TYPE.length;i++){
			mBuild.Build_edit_type[finalData.ALTAR_EDIT_TYPE[i]]=true;
		}
		//获取建筑数据
		ManageBuild.RendCreateBuildData(mBuild);
		//获取建筑资源数据
		ManageBuild.ReadBuildResData(mBuild);
	}
	
	public static void getBuildCRYSTALData(Build mBuild,int Grade){
		mBuild.Build_Grade = Grade;
		mBuild.Build_type   = BUILD_TYPE_CRYSTAL;
		for( int i = 0;i<finalData.CRYSTAL_EDIT_TYPE.length;i++){
			mBuild.Build_edit_type[finalData.CRYSTAL_EDIT_TYPE[i]]=true;
		}
		//获取建筑数据
		ManageBuild.RendCreateBuildData(mBuild);
		//获取建筑资源数据
		ManageBuild.ReadBuildResData(mBuild);
	}
	
	public static void getBuildBarracksData(Build mBuild,int Grade){
		mBuild.Build_Grade = Grade;
		mBuild.Build_type   = BUILD_TYPE_BARRACKS;
		for( int i = 0;i<finalData.BARRACKS_EDIT_TYPE.length;i++){
			mBuild.Build_edit_type[finalData.BARRACKS_EDIT_TYPE[i]]=true;
		}
		//获取建筑数据
		ManageBuild.RendCreateBuildData(mBuild);
		//获取建筑资源数据
		ManageBuild.ReadBuildResData(mBuild);
	}
	
	public static void getBuildCastleData(Build mBuild,int Grade){
		mBuild.Build_type   = BUILD_TYPE_CASTLE;
		mBuild.Build_Grade = Grade;
		for( int i = 0;i<finalData.CASTLE_EDIT_TYPE.length;i++){
			mBuild.Build_edit_type[finalData.CASTLE_EDIT_TYPE[i]]=true;
		}
		//获取建筑数据
		ManageBuild.RendCreateBuildData(mBuild);
		//获取建筑资源数据
		ManageBuild.ReadBuildResData(mBuild);
	}
	
	public static void getBuildExchangeData(Build mBuild,int Grade){
		mBuild.Build_type = BUILD_TYPE_EXCHANGE;
		mBuild.Build_Grade = Grade;
		for( int i = 0; i<finalData.EXCHANGE_EDIT_TYPE.length;i++){
			mBuild.Build_edit_type[finalData.EXCHANGE_EDIT_TYPE[i]]=true;
		}
		//获取建筑数据
		ManageBuild.RendCreateBuildData(mBuild);
		//获取建筑资源数据
		ManageBuild.ReadBuildResData(mBuild);
	}
	
	/**
	 * Does not assign Build_type, so the ManageBuild calls see whatever type the Build already
	 * carries; grade is fixed at 1 and only edit flags 1 and 4 are raised.
	 */
	public static void getDecoratePlantData(Build mBuild){
		mBuild.Build_Grade = 1;
		for( int i = 0; i<finalData.PLANT_EDIT_TYPE.length;i++){
			mBuild.Build_edit_type[finalData.PLANT_EDIT_TYPE[i]]=true;
		}
		//获取建筑数据
		ManageBuild.RendCreateBuildData(mBuild);
		//获取建筑资源数据
		ManageBuild.ReadBuildResData(mBuild);
	}
	
	/**
	 * Sets only the type; grade and edit flags keep whatever values the Build already had before
	 * the two ManageBuild reads.
	 */
	public static void getBuildExpanding(Build mBuild){
		mBuild.Build_type = BUILD_TYPE_EXPANDING;

		//获取建筑数据
		ManageBuild.RendCreateBuildData(mBuild);
		//获取建筑资源数据
		ManageBuild.ReadBuildResData(mBuild);
	}
		
	/**
	 * Like getBuildExpanding, this changes only Build_type before the ManageBuild reads, leaving
	 * grade and edit flags untouched.
	 */
	public static void getBuildPlot(Build mBuild){
		mBuild.Build_type = BUILD_TYPE_PLOT;
		//获取建筑数据
		ManageBuild.RendCreateBuildData(mBuild);
		//获取建筑资源数据
		ManageBuild.ReadBuildResData(mBuild);
	}
	
	
	public static void getBuildAirGradenData(Build mBuild,int Grade){
		mBuild.Build_type   = BUILD_TYPE_AIRGRADEN;
		mBuild.Build_Grade = Grade;
		for( int i = 0;i<finalData.AIRGRADEN_EDIT_TYPE.length;i++){
			mBuild.Build_edit_type[finalData.AIRGRADEN_EDIT_TYPE[i]]=true;
		}
		//获取建筑数据
		ManageBuild.RendCreateBuildData(mBuild);
		//获取建筑资源数据
		ManageBuild.ReadBuildResData(mBuild);
	}
	
	public static void getBuildKARISUMAData(Build mBuild,int Grade){
		mBuild.Build_type   = BUILD_TYPE_KARISUMA;
		mBuild.Build_Grade = Grade;
		for( int i = 0;i<finalData.KARISUMA_EDIT_TYPE.length;i++){
			mBuild.Build_edit_type[finalData.KARISUMA_EDIT_TYPE[i]]=true;
		}
		//获取建筑数据
		ManageBuild.RendCreateBuildData(mBuild);
		//获取建筑资源数据
		ManageBuild.ReadBuildResData(mBuild);
	}
	
	public static void getBuildGuardianSealData(Build mBuild,int Grade){
		mBuild.Build_type   = BUILD_TYPE_GuardianSeal;
		mBuild.Build_Grade = Grade;
		for( int i = 0;i<finalData.GuardianSeal_EDIT_TYPE.length;i++){
			mBuild.Build_edit_type[finalData.GuardianSeal_EDIT_TYPE[i]]=true;
		}
		//获取建筑数据
		ManageBuild.RendCreateBuildData(mBuild);
		//获取建筑资源数据
		ManageBuild.ReadBuildResData(mBuild);
	}
	
	public static void getBuildWDNfountainData(Build mBuild,int Grade){
		mBuild.Build_type   = BUILD_TYPE_WDNfountain;
		mBuild.Build_Grade = Grade;
		for( int i = 0;i<finalData.WDNfountain_EDIT_TYPE.length;i++){
			mBuild.Build_edit_type[finalData.WDNfountain_EDIT_TYPE[i]]=true;
		}
		//获取建筑数据
		ManageBuild.RendCreateBuildData(mBuild);
		//获取建筑资源数据
		ManageBuild.ReadBuildResData(mBuild);
	}
	
	public static void getBuildSpiritLampnData(Build mBuild,int Grade){
		mBuild.Build_type   = BUILD_TYPE_SpiritLamp;
		mBuild.Build_Grade = Grade;
		for( int i = 0;i<finalData.SpiritLamp_EDIT_TYPE.length;i++){
			mBuild.Build_edit_type[finalData.SpiritLamp_EDIT_TYPE[i]]=true;
		}
		//获取建筑数据
		ManageBuild.RendCreateBuildData(mBuild);
		//获取建筑资源数据
		ManageBuild.ReadBuildResData(mBuild);
	}
	
	public static void getBuildGODDESSData(Build mBuild,int Grade){
		mBuild.Build_type   = BUILD_TYPE_GODDESS;
		mBuild.Build_Grade = Grade;
		for( int i = 0;i<finalData.GODDESS_EDIT_TYPE.length;i++){
			mBuild.Build_edit_type[finalData.GODDESS_EDIT_TYPE[i]]=true;
		}
		//获取建筑数据
		ManageBuild.RendCreateBuildData(mBuild);
		//获取建筑资源数据
		ManageBuild.ReadBuildResData(mBuild);
	}
	
	/**
	 * Codes are compared by value and are not in declaration order (FARMLAND is 6, CRYSTAL is 5)
	 * and have gaps; all stay within the byte range, the largest being 73.
	 */
	public final static byte BUILD_TYPE_CASTLE   = 1;                              //城堡
	public final static byte BUILD_TYPE_DWELLINGS = 2;                             //住房
	public final static byte BUILD_TYPE_FARMLAND = 6;                              //耕地
	public final static byte BUILD_TYPE_CRYSTAL = 5;                               //水晶矿
	public final static byte BUILD_TYPE_TEMPLE = 11;                               //神殿
	public final static byte BUILD_TYPE_SMITHY = 12;                               //铁匠铺
	public final static byte BUILD_TYPE_ALTAR = 7;                                 //祭坛
	public final static byte BUILD_TYPE_LABORATORY = 13;                           //实验室
	public final static byte BUILD_TYPE_BARRACKS = 8;                              //兵营
	public final static byte BUILD_TYPE_COLOSSEO = 14;
	public final static byte BUILD_TYPE_EDUMAGIC = 15;
	public final static byte BUILD_TYPE_MINEFIELD = 3;                             //金矿
	public final static byte BUILD_TYPE_MILL      = 4;                          //原木厂
	public final static byte BUILD_TYPE_BARBETTE = 9;                             //大炮
	public final static byte BUILD_TYPE_GRIFFIN = 10;
	public final static byte BUILD_TYPE_EXCHANGE = 16;
	public final static byte BUILD_TYPE_PLANT_Pine =17;
	public final static byte BUILD_TYPE_PLANT_Peach =18;
	public final static byte BUILD_TYPE_PLANT_MAPlE =19;
	public final static byte BUILD_TYPE_PLANT_Lavender =20;
	public final static byte BUILD_TYPE_PLANT_KERNLI =21;
	public final static byte BUILD_TYPE_PLANT_ARBUSCLE =22;
	public final static byte BUILD_TYPE_PLANT_Phoenix =23;
	public final static byte BUILD_TYPE_PLANT_Laurel =24;
	public final static byte BUILD_TYPE_PLANT_Coconut =25;
	public final static byte BUILD_TYPE_PLANT_Mandarine =26;
	public final static byte BUILD_TYPE_PLANT_DeadTree =27;
	public final static byte BUILD_TYPE_PLANT_Flower =35;
	
	public final static byte BUILD_TYPE_PLANT_FLOOR =33;                              //植物花园地基
	public final static byte BUILD_TYPE_PLANT_Parterre =32;  
	
	public final static byte BUILD_TYPE_AIRGRADEN =70;      //天空花园
	public final static byte BUILD_TYPE_KARISUMA =39;       //卡瑞苏玛
	public final static byte BUILD_TYPE_GuardianSeal =71;   //守护封印
	public final static byte BUILD_TYPE_WDNfountain =58;    //冬春喷泉
	public final static byte BUILD_TYPE_SpiritLamp =29;     //灯灵祭坛
	public final static byte BUILD_TYPE_GODDESS =59;        //女神祭坛
	
	public final static byte BUILD_TYPE_EXPANDING =72;        //扩地
	public final static byte BUILD_TYPE_PLOT =73;               //剧情
	
	/**
	 * Chooses a 136 by 100 texture region from the food type and state. State 1 uses (0, 600) and
	 * state 5 uses (136, 600), whatever the type; every other state is looked up on a grid, one
	 * column per state and one row per type, and the cell footprint is always 4 by 4.
	 */
	public static void getFoodData(PlantFood mFood,byte FoodType,byte state){
		
		mFood.Food_type = FoodType;
		mFood.FoodState = state;
		//取出数据
		if(state == 1){
			mFood.Tex_x = 000;
			mFood.Tex_y = 600;
			mFood.Tex_w = 136;
			mFood.Tex_h = 100;
			
		}else if(state == 5){
			mFood.Tex_x = 136;
			mFood.Tex_y = 600;
			mFood.Tex_w = 136;
			mFood.Tex_h = 100;
		}else{
				// Column is (state - 2) * 136 and row is (FoodType - 61) * 100; for FoodType 62
				// and state 3 that is x = 136, y = 100, and for FoodType 61 and state 2 it is (0,
				// 0).
				mFood.Tex_x = (state-2)*136;
			mFood.Tex_y = (FoodType-61)*100;
			
			mFood.Tex_w = 136;
			mFood.Tex_h = 100;
		}
		
		mFood.cell_w  = 4;
		mFood.cell_h  = 4;
	}
	
	
	
	/**
	 * Player soldiers all receive 0 and both hero kinds receive their fixed starting ID, so only
	 * enemy soldiers get distinct IDs: the post-increment returns the current counter and then
	 * advances it, so the first call yields 200, the next 201, and so on. Unknown kinds yield -1.
	 */
	public static int getTroopGUID(int troopkind){
		int troop_id = 0;
		switch(troopkind){
		case TROOPKIND_PLAY_SOLDIER:
			troop_id = TROOPID_PLAY;
			
			break;
		case TROOPKIND_PLAY_HERO:
			troop_id =  TROOPID_PLAY_HERO;
			
			break;
		case TROOPKIND_ENEMY_SOLDIER:
			troop_id = TROOPID_ENEMY++;
			break;
		case TROOPKIND_ENEMY_HERO:
			troop_id = TROOPID_ENEMY_HERO;
			
			break;

		default:
			troop_id = -1;
			break;
		}
		return troop_id;
	}
	
	/**
	 * Divides queue time by UntilConsumeIngot_Time and rounds up when there is a remainder: with
	 * 30, a time of 61 gives 61 / 30 = 2 with remainder 1, so 3; 60 gives exactly 2; 0 gives 0. A
	 * negative time truncates toward zero: -45 gives -1 and skips the rounding check, while -20
	 * gives 0 and its remainder of -20 is not above zero, so the result stays 0.
	 */
	public static int getUpshiftConsumeIngot(int Queue_time){
		
		int temp = Queue_time/UntilConsumeIngot_Time;
		if(temp>=0){
			
			if(Queue_time%UntilConsumeIngot_Time>0){
				temp++;
			}
		}
		return temp;
	}
	

	/**
	 * Static int fields start at 0 until some caller assigns them; nothing in this class reads or
	 * writes them.
	 */
	public static int    OccupyTime;
	public static int    Shose_OccupyExtra;
}
