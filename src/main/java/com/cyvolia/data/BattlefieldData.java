/*
 * Keeps battle state in static fields shared across the game: enemy heroes, three battle prop
 * slots, defence values and formation lists. SaveFormation is the working formation. SaveUse and
 * SaveDefence are saved copies; the Initialize methods load them into SaveFormation and the UpData
 * methods refresh them from it. HeroReleaseSkill finds and fires a hero's skill,
 * ClearBattlefieldData tears down troops, bullets, effects and map cells, and FightCorrect
 * compares the defence values.
 */
package com.cyvolia.data;

import com.cyvolia.Display.ManageDisplay;
import com.cyvolia.Effect.ManagerEffect;
import com.cyvolia.GoodsEquipment.Prop;
import com.cyvolia.Manager.ManageBullet;
import com.cyvolia.Manager.ManageRecoverPool;
import com.cyvolia.Model.FloatBufferData;
import com.cyvolia.Skill.ManageSkill;
import com.cyvolia.Troop.FormationData;
import com.cyvolia.Troop.ManagerTroop;
import com.cyvolia.Troop.Troop;
import com.cyvolia.Troop.TroopLogic;
import com.cyvolia.view.FightScreen;

import java.util.Vector;

public class BattlefieldData {
	public static boolean IsClientFightOver;
	public static boolean IsReceiveFightOver;
	public static Troop[] EnemyHero = new Troop[5];

    public static String EnemyName = "敌人1";
    public static int EnemyHeroID;
    public static int EnemyHeroSkillID;
    public static int FightModel = 0;
    public static BattleOverData battleOverData = new BattleOverData();
    public static FloatBufferData EnemyIcon;

    public static int Release_x;
    public static int Release_y;
    public static int skillpos;
	
    public static int Play_Defence = 100;
    public static int Enemy_Defence = 200;
    public static int Ms_Play_Defence;
    public static int Ms_Enemy_Defence;
    
    //道具
    public static Prop[] BattleProp = new Prop[3];
    
    //记录布阵数据
    public static Vector<FormationData> SaveFormation = new Vector<FormationData>();
    //保存布阵数据
    public static Vector<FormationData> SaveUse = new Vector<FormationData>();
    //保存布防数据
    public static Vector<FormationData> SaveDefence = new Vector<FormationData>();
    //敌对布阵数据
    public static Vector<FormationData> EnemyFormation = new Vector<FormationData>();
    
    
    
    public static Troop getEnemyHero(int heroID){
		for(int i=0;i<EnemyHero.length;i++){
			if(EnemyHero[i] != null && EnemyHero[i].Troop_type == heroID)
				return EnemyHero[i];
		}
		return null;
	}
    
    /**
     * Puts the prop in the first empty slot of three; when all are taken, it returns false without
     * storing it.
     */
    public static boolean AddBattlefieldProp(Prop _GoodsData){
    	for(int i=0;i<BattleProp.length;i++){
    		if(BattleProp[i] == null){
    			BattleProp[i] = _GoodsData;
    			return true;
    		}
    	}
    	return false;
    }
    
    public static boolean IsCanAddBattlefieldProp(){
    	for(Prop p:BattleProp){
    		if(p == null)return true;
    	}
    	return false;
    }
    
    /**
     * Matches by reference, not equals, and returns the freed slot index, or -1 when the prop is
     * not present.
     */
    public static int RemoveCheckBattleProp(Prop _GoodsData){
    	for(int i=0;i<BattleProp.length;i++){
    		if(BattleProp[i] == _GoodsData){
    			BattleProp[i] = null;
    			return i;
    		}
    		
    	}
    	return -1;
    }
    public static Prop getBattlefieldProp(String GoodsGUID){
    	for(Prop p:BattleProp){
    		if(p != null && p.GoodsGUID.equals(GoodsGUID))return p;
        }
    	return null;
    }
    /**
     * Matches on the goods ID of the prop's data instead of the GUID, so with two props of the
     * same ID the lower slot wins.
     */
    public static Prop getBattlefieldProp(int ToolID){
    	for(Prop p:BattleProp){
    		if(p != null && p.goodsData.GoodsID == ToolID)return p;
        }
    	return null;
    }
    
    public static void AddFormation(FormationData formationData){
		SaveFormation.add(formationData);
	}
	/**
	 * Type and cell position must both match. The entry goes to ManageRecoverPool before removal,
	 * and only the first match is removed.
	 */
	public static boolean RemoveFormation(int Troop_type,int Troop_x,int Troop_y){
		for(int i=0;i<SaveFormation.size();i++){
			FormationData fd = SaveFormation.elementAt(i);
			if(fd.Troop_x == Troop_x && fd.Troop_y == Troop_y && fd.TroopType == Troop_type){
				ManageRecoverPool.RecyelFormationData(fd);
				SaveFormation.remove(fd);
				return true;
			}
		}
		return false;
	}
	//初始化保存数据到使用布阵
	public static void InitializeSaveUse_SaveFormation(){
		// Copies references, so afterwards both lists hold the same FormationData objects, and a
		// change to one entry shows in both.
		SaveFormation.clear();
		for(int i=0;i<SaveUse.size();i++){
			FormationData fd = SaveUse.elementAt(i);
			SaveFormation.add(fd);
		}
	}
	//更新保存使用的布阵数据
	public static void UpDataSaveUseFormation(){
		SaveUse.clear();
		for(int i=0;i<SaveFormation.size();i++){
			FormationData fd = SaveFormation.elementAt(i);
			SaveUse.add(fd);
		}
	}

	//保存城防布阵数据
	public static void AddDefenceFormation(FormationData formationData){
		SaveDefence.add(formationData);
	}
	//初始化保存数据到使用布阵
	public static void InitializeSaveDefence_SaveFormation(){
		SaveFormation.clear();
		for(int i=0;i<SaveDefence.size();i++){
			FormationData fd = SaveDefence.elementAt(i);
			SaveFormation.add(fd);
		}
	}
	//更新保存使用的城堡防布阵数据
	public static void UpDataSaveDefenceFprmation(){
		// Replaces the defence copy with the working formation's entries, then prints the
		// resulting count.
		SaveDefence.clear();
		for(int i=0;i<SaveFormation.size();i++){
			FormationData fd = SaveFormation.elementAt(i);
			SaveDefence.add(fd);
		}
		System.out.println("城防阵型数量："+SaveDefence.size());
	}
	public static boolean RemoveDefenceFormation(int Troop_type,int Troop_grade,int Troop_x,int Troop_y){
		for(int i=0;i<SaveDefence.size();i++){
			FormationData fd = SaveDefence.elementAt(i);
			// Unlike RemoveFormation, the troop grade must also match.
			if(fd.Troop_x == Troop_x && fd.Troop_y == Troop_y && fd.TroopType == Troop_type && fd.TroopGrade == Troop_grade){
				ManageRecoverPool.RecyelFormationData(fd);
				SaveDefence.remove(fd);
				return true;
			}
		}
		return false;
	}
	
    //英雄释放怒气技能*****************************************************************************
	public static void HeroReleaseSkill(int hero_ID,int skill_ID,int release_x,int release_y){
		Troop troop = ManagerTroop.getIDTroop(hero_ID);
		if(troop == null){
			System.err.println("技能释放对象为null");
			return;
		}
		// The position from getSkillDataPos is reduced by one and must fall in 0 to 2. A returned
		// 1 selects slot 0, while 0 or 4 log an error and abort.
		skillpos = TroopLogic.getSkillDataPos(troop, skill_ID)-1;
		if(skillpos<0 || skillpos>2){
			System.err.println("技能释放ID有误--->"+skillpos);
			return;
		}
		// The release point is applied to the troop first; then the skill at skillpos is fired.
		TroopLogic.SetSkillReleaseData(troop, release_x, release_y);
		troop.ReleaseSkill(skillpos);
	}
	
	public static void ClearBattlefieldData(){
		Enemy_Defence = 0;
		// Each player hero role is kept but reset: its state is set to 4, its skill release is
		// closed and its attributes are reinitialized.
		for(int i=0;i<FightData.HeroRole.length;i++){
			if(FightData.HeroRole[i] == null)continue;
			FightData.HeroRole[i].setState(4);
			FightData.HeroRole[i].CloseReleaseSkill();
			TroopLogic.IntializeAttributeData(FightData.HeroRole[i]);
		}
		EnemyHero[0] = null;
		EnemyHero[1] = null;
		ManagerTroop.clearTroop();
		ManageDisplay.clearTroop();
		ManagerEffect.clearTroopEffect();
		ManageSkill.clearNumericalInfluence();
		ManageBullet.clearBullet();
		GameData.FightMapData.clearCellPoint();
	}
	public static void InitializeBattlefieldData(){
		FightData.LoadFightData();
		FightScreen.mFightMap.SetShowCell(true);
	}
	public static boolean FightCorrect(byte war_download_map){
		// If Ms_Play_Defence is higher, the result is true when Play_Defence >= Enemy_Defence, and
		// otherwise only when war_download_map is not 0. Equal Ms values give true. If
		// Ms_Play_Defence is lower, the result is true when Play_Defence < Enemy_Defence, and
		// otherwise only when war_download_map is not 3. With the initial values (100, 200, both
		// Ms at 0) it returns true.
		if(Ms_Play_Defence > Ms_Enemy_Defence)
			if(Play_Defence >= Enemy_Defence)
				return true;
			else{
				if(war_download_map != 0)
					return true;
				else	
					return false;
			}
		else
			if(Ms_Play_Defence >= Ms_Enemy_Defence)
				return true;
			else
				if(Play_Defence < Enemy_Defence)
					return true;
				else
					if(war_download_map != 3)
						return true;
					else
						return false;
	}
	
	
}
