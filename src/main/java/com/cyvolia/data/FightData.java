/*
 * Holds the player's battle-related state in static arrays and vectors. Troop counts and grades
 * are indexed by troop type. Up to seven hero slots line up by index across PlayerHero, HeroRole,
 * PlayerHeroSkillData and PlayerHeroSkillGrade, so every hero method first finds the slot whose
 * PlayerHero entry equals the given type and then reads or writes the other arrays at that same
 * index. Three saved-formation vectors are filled from BattlefieldData.SaveFormation, with
 * SaveFormationCount raised when a slot is filled and lowered when one is cleared. A ten-cell pool
 * of formation data is kept alongside.
 */
package com.cyvolia.data;

import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.Message.MsgData;
import com.cyvolia.Troop.FormationData;
import com.cyvolia.Troop.ManagerTroop;
import com.cyvolia.Troop.Troop;
import com.cyvolia.Troop.TroopLogic;
import com.cyvolia.view.DrawFight;

import java.util.Vector;

public class FightData {
	/** 防御减免 **/
	public static float DefenseRestrain[][]={{1.0f,1.0f,1.0f,1.0f},
	                                         {1.0f,1.0f,1.0f,1.0f},
	                                         {1.0f,1.0f,1.0f,1.0f},
	                                         {1.0f,1.0f,1.0f,1.0f},
	                                         };
	/**玩家兵种数据**/
	public static TroopData PlayerSoldiersData[]=new TroopData[20];
	/**玩家兵种等级**/
	public static int PlayerSoldiersGrade[]={0,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1};
	/**玩家兵种数量**/
	public static int[] PlayerSoldiers={0,20,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,0,0,0,0,0};
	// 玩家拥有的英雄
	public static int PlayerHero[] = {12, 13, -1, -1, -1, -1, -1};
	// 游戏中设定的英雄
	public static int GameHero[] = {12, 13};
	// 游戏中角色实例
	public static Troop HeroRole[] = new Troop[7];
	/**
	 * Read only by IsLockHero, which does a linear membership search; it is separate from
	 * PlayerHero and GameHero.
	 */
	public static int LockHero[] = {14, 15};
	
	/**玩家英雄技能**/
	public static int PlayerHeroSkillData[][]={{21,22,23,30},{25,26,27,31},{32,22,23,30},{33,0,0,0},{34,0,0,0},{35,0,0,0},{36,0,0,0}};;
	/**
	 * Row i of both skill tables belongs to hero slot i, and column j of the id table pairs with
	 * column j of the grade table; an id of 0 marks an empty column that AddHeroSkillData may
	 * fill.
	 */
	public static int PlayerHeroSkillGrade[][]={{1,1,1,1},{1,1,1,1},{1,1,1,1},{1,1,1,1},{1,1,1,1},{1,1,1,1},{1,1,1,1}};;
	/** 保存阵型 **/
	public static int SaveFormationCount=0;
	/**
	 * An empty vector means the slot is free, which is the test SavePlayFormation and
	 * getEmptyFormation use to choose a slot.
	 */
	public static Vector<FormationData> SaveFormation_1=new Vector<FormationData>();
	public static Vector<FormationData> SaveFormation_2=new Vector<FormationData>();
	public static Vector<FormationData> SaveFormation_3=new Vector<FormationData>();
	/**
	 * Fixed pool of ten cells where null marks a free cell; AddRetainData fills the lowest free
	 * cell and stores nothing when all ten are taken.
	 */
	public static FormationData RetainData_1[]=new FormationData[10];
	public static void AddRetainData(FormationData data){
		for(int i=0;i<RetainData_1.length;i++){
			if(RetainData_1[i]==null){
				RetainData_1[i]=data;
				return;
			}
		}
	}
	/**
	 * Hands out the lowest-index entry and nulls its cell, so each stored entry is returned once;
	 * returns null when the pool is empty.
	 */
	public static FormationData getRetainData(){
		for(int i=0;i<RetainData_1.length;i++){
			if(RetainData_1[i]!=null){
				FormationData retainData=RetainData_1[i];
				RetainData_1[i]=null;
				return retainData;
			}
		}
		return  null;
	}
	/***
	 * 减去一些兵数
	 * @param number
	 */
	public static void ReducePlayerSolderNumber(int index,int number){
		// The count is deducted when the role meets finalData.ProtectGrade or when
		// DrawFight.FightType is anything other than 3; otherwise the call leaves it unchanged.
		if(GameData.IsEnoughRoleGrade(finalData.ProtectGrade)|| DrawFight.FightType!=3){//满足条件 减少兵量
			PlayerSoldiers[index]-=number;
			// Clamps at zero, e.g. 5 soldiers minus 8 leaves 0 rather than -3.
			if(PlayerSoldiers[index]<0){
				PlayerSoldiers[index]=0;
			}
		}
	}
	
	/**获取可用的兵种**/
	public static int[][] getChooseSoldierArray(){
		// Two passes: the first counts types with a positive count so the array is sized exactly,
		// the second fills rows of {type index, count}. With the initial counts types 1 to 18
		// qualify, giving 18 rows starting with {1, 20}.
		int count=0;
		for(int i=0;i<PlayerSoldiers.length;i++ ){
			if(PlayerSoldiers[i]>0)
				count++;
		}
		int[][] data=new int[count][2];
		count=0;
		for(int i=0;i<PlayerSoldiers.length;i++ ){
			if(PlayerSoldiers[i]>0){
				data[count][0]=i;
				data[count][1]=PlayerSoldiers[i];
				count++;
			}
		}
		return data;
	}

	/**获取可用的英雄**/
	public static int[][] getChooseHeroArray(){
		// Same two-pass sizing as getChooseSoldierArray, skipping -1 slots; each row is {hero
		// type, 1}, so the initial PlayerHero yields {12, 1} and {13, 1}.
		int count=0;
		for(int i=0;i<PlayerHero.length;i++ ){
			if(PlayerHero[i]!=-1)
				count++;
		}
		int[][] data=new int[count][2];
		count=0;
		for(int i=0;i<PlayerHero.length;i++){
			if(PlayerHero[i]!=-1){
				data[count][0]=PlayerHero[i];
				data[count][1]=1;
				count++;
			}
		} 
		return data;
	}
	
	//添加一个英雄
	public static boolean AddPlayerHero(int type,Troop role) {
		// Takes the first -1 slot and stores type and role at the same index so later lookups by
		// type find this Troop; returns false when all seven slots are occupied.
		for (int i = 0; i < PlayerHero.length; i++) {
			if(PlayerHero[i]==-1){
				PlayerHero[i]=type;
				HeroRole[i]=role;
				return true;
			}
		}
		return false;
	}
	
	/**
	 * A type counts as a hero only when its PlayerSoldiersData entry exists and has Ishero equal
	 * to 1; type must lie within the 20-entry array.
	 */
	public static boolean IsHero(int type){
		if(PlayerSoldiersData[type]!=null){
			if(PlayerSoldiersData[type].Ishero==1)
				return true;
		}
		return false;
	}
	
	//添加一个英雄
	public static boolean AddPlayerHero(int type) {
		// Unlike the overload taking a Troop, this leaves HeroRole untouched and sets the type's
		// grade to 1. It copies skill ids into the slot's row only if a Troop already sits at that
		// index, and skills[0] is skipped, so column j gets skills[j+1].
		for (int i = 0; i < PlayerHero.length; i++) {
			if(PlayerHero[i]==-1){
				PlayerHero[i]=type;
				PlayerSoldiersGrade[type]=1;
				// 设置技能
				for(int j=0;HeroRole[i]!=null && j<PlayerHeroSkillData[i].length;j++){
					PlayerHeroSkillData[i][j]=HeroRole[i].skills[1+j];
				}
				return true;
			}
		}
		return false;
	}
	
	/****
	 * 获取Hero Troop的对象
	 */
	public static Troop getTroopObject(int type){
		// Returns the first hero Troop whose Troop_type matches, or null when no slot holds one.
		for(int i=0;i<HeroRole.length;i++){
			if(HeroRole[i]!=null){
				if(HeroRole[i].Troop_type==type){
					return HeroRole[i];
				}
			}
		}
		return null;
	}
	
	/**
	 * 重置英雄动画纹理数据
	 */
	public static void InviTroopObject(){
		// Calls ReSetTexData on each hero's animation, skipping empty slots and heroes that have
		// no animation.
		for(int i=0;i<HeroRole.length;i++){
			if(HeroRole[i]!=null && HeroRole[i].getTroopAnimation()!=null)
				HeroRole[i].getTroopAnimation().ReSetTexData();
		}
	}
	
	/**设置英雄技能等级**/
	public static void SetPlayerHeroSkillGrade(int PlayerHeroID,int grade,int pos){
		// There is no early exit, so every slot holding this hero type gets the grade at column
		// pos; an unknown hero type changes nothing.
		for(int i=0;i<PlayerHero.length;i++){			
			if(PlayerHero[i]==PlayerHeroID){
				PlayerHeroSkillGrade[i][pos]=grade;
			}
		}
	}
	/**
	 * For each slot holding the hero, TroopLogic.UpDataSkillData is called with that slot's Troop
	 * first. The grade is then stored in the column whose id equals skillID, returning after the
	 * first such column; if no column matches, the Troop call has still been made.
	 */
	public static void SetPlayerHeroSkillGrade1(int PlayerHeroID,int skillID,int grade){
		for(int i=0;i<PlayerHero.length;i++){			
			if(PlayerHero[i]==PlayerHeroID){
				TroopLogic.UpDataSkillData(HeroRole[i], skillID, grade);
				
				for(int j=0;j<PlayerHeroSkillData[i].length;j++){
					if(PlayerHeroSkillData[i][j]==skillID){
						PlayerHeroSkillGrade[i][j] = grade;
						return;
					}
				}
			}
		}
	}
	/**
	 * Writes only when pos is from 1 to the row length minus one and that column still holds 0, so
	 * column 0 is never written here. The break stops at the first matching slot that accepts the
	 * write; an occupied column leaves the data unchanged.
	 */
	public static void AddHeroSkillData(int PlayerHeroID,int skillID,int grade,int pos){
		for(int i=0;i<PlayerHero.length;i++){			
			if(PlayerHero[i]==PlayerHeroID ){
				if(pos>0 && pos<PlayerHeroSkillData[i].length){
					if(PlayerHeroSkillData[i][pos]==0){
						PlayerHeroSkillData[i][pos]=skillID;
						PlayerHeroSkillGrade[i][pos]=grade;
						break;
					}
				}
				
			}
		}
	}
	/**
	 * Searches the skill row of each slot holding the hero; false when the hero is not held or
	 * lacks the skill.
	 */
	public static boolean IsTroopHaveSkill(int PlayerHeroID,int skillID){
		for(int i=0;i<PlayerHero.length;i++){			
			if(PlayerHero[i]==PlayerHeroID){
				for(int j=0;j<PlayerHeroSkillData[i].length;j++){
					if(PlayerHeroSkillData[i][j]==skillID){
						return true;
					}
				}
			}
		} 
		return false;
	}
	//获取英雄某位置技能的等级
	public static int getPlayerHeroSkillGrade(int PlayerHeroID, int pos) {
		// Returns the grade at column pos of the first slot holding the hero, or 1 when the hero
		// is not held; pos must be 0 to 3.
		for (int i = 0; i < PlayerHero.length; i++) {
			if (PlayerHero[i] == PlayerHeroID) {
				return PlayerHeroSkillGrade[i][pos];
			}
		}
		return 1;
	}
	
	
	/**
	 * Looks the skill up by id rather than by column, and returns -1 (not 1) when either the hero
	 * or the skill is absent.
	 */
	public static int getPlayerHeroSkillGrade_1(int PlayerHeroID, int skillid) {
		for (int i = 0; i < PlayerHero.length; i++) {
			if (PlayerHero[i] == PlayerHeroID) {
				for (int j = 0; j < PlayerHeroSkillData[i].length; j++) {
					if (PlayerHeroSkillData[i][j]==skillid) {
						return PlayerHeroSkillGrade[i][j];
					}
				}
			}
		}
		return -1;
	}
	
	//判断是否有一类英雄
	public static boolean IsHaveHero(int type) {
		for (int i = 0; i < PlayerHero.length; i++) {
			if (PlayerHero[i] == type) {
				return true;
			}
		}
		return false;
	}
	
	//判断是否是已锁的英雄
	public static boolean IsLockHero(int type) {
		for (int i = 0; i < LockHero.length; i++) {
			if (LockHero[i] == type) {
				return true;
			}
		}
		return false;
	}
	//删除一个英雄
	public static boolean removePlayerHero(int type) {
		// Frees only the first slot with this type by setting it to -1; HeroRole and the skill
		// rows at that index keep their values.
		for (int i = 0; i < PlayerHero.length; i++) {
			if(PlayerHero[i]==type){
				PlayerHero[i]=-1;
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Appends the given object itself to slot 1, 2 or 3 without changing SaveFormationCount; any
	 * other number returns false.
	 */
	public static boolean AddFormationData(int i, FormationData data) {
		boolean IsSuce = false;
		switch (i) {
		case 1:
			SaveFormation_1.add(data);
			IsSuce = true;
			break;

		case 2:
			SaveFormation_2.add(data);
			IsSuce = true;
			break;
		case 3:
			SaveFormation_3.add(data);
			IsSuce = true;
			break;
		default:
			break;
		}
		return IsSuce;
	}

	/**
	 * The success dialog is shown only when the formation is stored in a free slot.
	 */
	public static boolean SavePlayFormation() {
		boolean isSuee = false;
		// An empty battlefield formation saves nothing. Otherwise the first empty slot in the
		// order 1, 2, 3 receives a new FormationData built from each non-null entry, and with all
		// three slots filled the method returns false.
		if(BattlefieldData.SaveFormation.size()==0){
			return isSuee;
		}
		if (SaveFormation_1.size() == 0) {
			isSuee = true;
			for (int i = 0; i < BattlefieldData.SaveFormation.size(); i++) {
				FormationData data = BattlefieldData.SaveFormation.elementAt(i);
				if (data != null) {
					SaveFormation_1.add(new FormationData(data));
				}
			}
			SaveFormationCount++;
		} else if (SaveFormation_2.size() == 0) {
			isSuee = true;
			for (int i = 0; i < BattlefieldData.SaveFormation.size(); i++) {
				FormationData data = BattlefieldData.SaveFormation.elementAt(i);
				if (data != null) {
					SaveFormation_2.add(new FormationData(data));
				}
			}
			SaveFormationCount++;
		} else if (SaveFormation_3.size() == 0) {
			isSuee = true;
			for (int i = 0; i < BattlefieldData.SaveFormation.size(); i++) {
				FormationData data = BattlefieldData.SaveFormation.elementAt(i);
				if (data != null) {
					SaveFormation_3.add(new FormationData(data));
				}
			}
			SaveFormationCount++;
		}
		if (isSuee) {
			ManagerClear.CreateDialogContent(2, "保存阵型成功", null, null, null);
		}
		return isSuee;
	}
	
	/**
	 * 保存到指定编号的阵型
	 * @param current 当前编号
	 * @return
	 */
	public static boolean SavePlayFormation(int current) {
		// Same copying as the no-argument version, but only into the slot numbered current; an
		// occupied slot or a number outside 1 to 3 returns false without overwriting.
		boolean isSuee = false;
		if(BattlefieldData.SaveFormation.size()==0){
			return isSuee;
		}
		switch (current) {
		case 1:
			if (SaveFormation_1.size() == 0) {
				isSuee = true;
				for (int i = 0; i < BattlefieldData.SaveFormation.size(); i++) {
					FormationData data = BattlefieldData.SaveFormation.elementAt(i);
					if (data != null) {
						SaveFormation_1.add(new FormationData(data));
					}
				}
				SaveFormationCount++;
			} 
			break;
		case 2:
			 if (SaveFormation_2.size() == 0) {
				isSuee = true;
				for (int i = 0; i < BattlefieldData.SaveFormation.size(); i++) {
					FormationData data = BattlefieldData.SaveFormation.elementAt(i);
					if (data != null) {
						SaveFormation_2.add(new FormationData(data));
					}
				}
				SaveFormationCount++;
			}
			
			break;
		case 3:
			if (SaveFormation_3.size() == 0) {
				isSuee = true;
				for (int i = 0; i < BattlefieldData.SaveFormation.size(); i++) {
					FormationData data = BattlefieldData.SaveFormation.elementAt(i);
					if (data != null) {
						SaveFormation_3.add(new FormationData(data));
					}
				}
				SaveFormationCount++;
			}
			break;
		default:
			break;
		}
		if (isSuee) {
			ManagerClear.CreateDialogContent(2, "保存阵型成功", null, null, null);
		}
		return isSuee;
	}

	/**
	 * 返回对应可用的阵型卡位置
	 */
	public static int getEmptyFormation() {
		// Returns the first free slot in the order 1, 2, 3, or 0 when all are filled; e.g. with
		// slot 1 filled and slot 2 empty it returns 2.
		int current = 0;
		
		if (SaveFormation_1.size() == 0) {
			current = 1;
		} else if (SaveFormation_2.size() == 0) {
			current = 2;
		} else if (SaveFormation_3.size() == 0) {
			current = 3;
		}
		return current;
	}
	

	/**
	 * Clears the slot and decrements the count only when the numbered slot holds data, so clearing
	 * an empty slot twice cannot lower SaveFormationCount twice; other cases just print a message.
	 */
	public static void RemoveSavaPlayFprmation(int i) {
		if (i == 1 && !SaveFormation_1.isEmpty()) {
			SaveFormation_1.clear();
			SaveFormationCount--;
		} else if (i == 2 && !SaveFormation_2.isEmpty()) {
			SaveFormation_2.clear();
			SaveFormationCount--;
		} else if (i == 3 && !SaveFormation_3.isEmpty()) {
			SaveFormation_3.clear();
			SaveFormationCount--;
		} else {
			System.out.println("阵型去除编号有错！");
		}
	}

	/**
	 * Returns the stored vector itself, so changes made by the caller alter the saved slot; null
	 * means the slot is empty or the number is not 1 to 3.
	 */
	public static Vector<FormationData> ReadSavaPlayFprmation(int i) {
		if (i == 1) {
			if (!SaveFormation_1.isEmpty()) {
				return SaveFormation_1;
			}
		} else if (i == 2) {
			if (!SaveFormation_2.isEmpty()) {
				return SaveFormation_2;
			}
		} else if (i == 3) {
			if (!SaveFormation_3.isEmpty()) {
				return SaveFormation_3;
			}
		}
		return null;
	} 
	
	/**
	 * Enemy hero data is initialised before the enemy formation goes to ManagerTroop with 3, and
	 * the formation is cleared only after ManagerTroop has received it.
	 */
	public static void LoadFightData(){
		MsgData.InitializeEnemyHeroData();
		ManagerTroop.InviFromationData(BattlefieldData.EnemyFormation, 3);
		BattlefieldData.EnemyFormation.clear();
	}
	
	//返回防御减伤数值
	public static float getDefenseRestrainValuse(int Defense,int attack){
		// Rows are the defense type and columns the attack type, each 0 to 3; as initialised every
		// entry is 1.0, so any valid pair returns 1.0.
		return DefenseRestrain[Defense][attack];
	}
}
