/*
 * Holds the numeric codes for skill hurt types, target-scope types, release types and value logic,
 * plus static helpers that decide which troops a skill reaches and how large its HP effect is. The
 * range checks first drop troops by TroopState and EffectCamp, then test a vertical band against
 * the target's Troop_logic_Rect and a horizontal strip that mirrors by camp.
 * getWithinScopeSkill_Troop applies the rectangle test to every troop in ManagerTroop.GameTroop.
 * The value helpers turn HurtData into a signed amount, where HurtCamp 0 keeps the sign and any
 * other camp flips it. The fixed and burn variants also round away from zero to a whole number of
 * magnitude at least 1. No state is kept; the helpers read shared data such as MapData and
 * GameData.FightMapData.
 */
package com.cyvolia.data;

import com.cyvolia.Skill.HurtData;
import com.cyvolia.Skill.Skill;
import com.cyvolia.Skill.SkillLevelData;
import com.cyvolia.Skill.SkillXMLData;
import com.cyvolia.Troop.ManagerTroop;
import com.cyvolia.Troop.Troop;
import com.cyvolia.Troop.TroopLogic;

import java.util.Vector;

public class SkillFinalData {

	//技能作用方式
	public static final int HurtType_0 = 0; 	//攻击
	public static final int HurtType_1 = 1; 	//治疗

	public static final int HurtType_16 = 16;	//无限变身 
	
	public static final int HurtType_17 = 17;	//动画专属技能 死亡第一次复活兵
	
	public static final int HurtType_19 = 19; //固定伤害值
	
	public static final int HurtType_21 = 21;	//攻速		造成硬直(降低下一次攻速激活率)
	
	public static final int HurtType_22 = 22;	//减攻速	不造成硬直(盾兵格挡) 
	
	public static final int HurtType_23 = 23;	//硬直		造成硬直(桥兵技能) 
	
	public static final int HurtType_26 = 26; //改变攻击激活率 
	
	public static final int HurtType_27 = 27;   //无视击退  无视硬直
	
	public static final int HurtType_28 = 28;	//无限掉血   99999 
	
	public static final int HurtType_29 = 29;	//免疫减速技能
	
	public static final int HurtType_6 = 6;		//下一次使用该dll判定的技能 造成buff效果
	
	public static final int HurtType_3 = 3;		//上述状态解除  无此状态则无视  //放在减速后 解减速debuff
	
	//技能目标范围判断方式
	public static final int HurtScopeType_0 = 0; //战士伤害方式
	public static final int HurtScopeType_1 = 1;
	
	//技能释放方式
	public static final int SkillReleaseType_0 = 0;	//释放效果 无施法动作  (踩地雷)
	public static final int SkillReleaseType_1 = 1;	//释放效果 有施法动作  (突进)
	public static final int SkillReleaseType_2 = 2;	//施法动画没有 释放效果没有 (测试用)
	
	
	//技能数值计算方式
	public static final int HurtValuseLogic_0 = 0;		//目标 百分比 (兵)
	public static final int HurtValuseLogic_1 = 1;		//固定值   (兵)
	public static final int HurtValuseLogic_2 = 2;		//效果    (buff)
	
	/**
	 * 判断单体范围 p1 在p2 范围内
	 */
	public static  boolean IsWithinScope(Troop p1,Troop p2,SkillXMLData skillData){
		// Returns false at once for a p1 in TroopState 3, or one on the wrong side of EffectCamp:
		// 1 demands different camps, 0 demands the same camp, and other values skip the camp
		// filter. Otherwise p1 must overlap the band from p2.cell_y+Attradius_T to
		// p2.cell_y+Attradius_B. Horizontal limits are tested only when p2 and p1 are each in camp
		// 3 or 0, so troops in other camps pass on the vertical test alone.
		boolean IsWithin = true;
		if(p1.TroopState == 3){
			return false;
		}
		
		if(skillData.EffectCamp == 1){ //效果目标为敌方时
			if(p1.mCamp == p2.mCamp)return false;
		}else if(skillData.EffectCamp == 0){ //效果目标为友军时
			if(p1.mCamp != p2.mCamp)return false;
		}

		if(p1.Troop_logic_Rect.bottom < p2.cell_y+skillData.Attradius_T ||p1.Troop_logic_Rect.top > p2.cell_y+skillData.Attradius_B){
			IsWithin = false;
		}else if(p2.mCamp == 3){		//被判断为 玩家
			if(p1.mCamp == 3){ //目标为队友
				//目标左边
				if(p2.Troop_Mark[0]-(skillData.Attradius_L-p2.cell_w)*MapData.mCell_fightUnitVector_x[0]-p2.RoleSpeed <= p1.Troop_Mark[0]){ 
					IsWithin = false;
				}//右边
				else if(p2.Troop_Mark[0]-(skillData.Attradius_R-p2.cell_w)*MapData.mCell_fightUnitVector_x[0]-p2.RoleSpeed >= p1.Troop_Mark[0]+p1.cell_w*MapData.mCell_fightUnitVector_x[0]){
					IsWithin = false;
				}
			}
			else if(p1.mCamp == 0){  //目标为敌人
				//目标左边
				if(p2.Troop_Mark[0]-(skillData.Attradius_L-p2.cell_w)*MapData.mCell_fightUnitVector_x[0]-p2.RoleSpeed <= p1.Troop_Mark[0]-p1.cell_w*MapData.mCell_fightUnitVector_x[0]){ 
					IsWithin = false;
				}//右边
				else if(p2.Troop_Mark[0]-(skillData.Attradius_R-p2.cell_w)*MapData.mCell_fightUnitVector_x[0]-p2.RoleSpeed >= p1.Troop_Mark[0]){
					IsWithin = false;
				}
			}	
			
		}else if(p2.mCamp == 0){  //被判断为 电脑
			if(p1.mCamp == 3){ //目标为队友
				//目标左边 
				if(p2.Troop_Mark[0]+(skillData.Attradius_L-p2.cell_w)*MapData.mCell_fightUnitVector_x[0]+p2.RoleSpeed >= p1.Troop_Mark[0]+p1.cell_w*MapData.mCell_fightUnitVector_x[0] ){
					IsWithin = false;
				}//右边
				else if(p2.Troop_Mark[0]+(skillData.Attradius_R-p2.cell_w)*MapData.mCell_fightUnitVector_x[0]+p2.RoleSpeed <=p1.Troop_Mark[0]){
					IsWithin = false;
				}
			}
			else if(p1.mCamp == 0){  //目标为敌人
				//目标左边
				if(p2.Troop_Mark[0]+(skillData.Attradius_L-p2.cell_w)*MapData.mCell_fightUnitVector_x[0]+p2.RoleSpeed >= p1.Troop_Mark[0]){ 
					IsWithin = false;
				}//右边
				else if(p2.Troop_Mark[0]+(skillData.Attradius_R-p2.cell_w)*MapData.mCell_fightUnitVector_x[0]+p2.RoleSpeed <=p1.Troop_Mark[0]-p1.cell_w*MapData.mCell_fightUnitVector_x[0]){
					IsWithin = false;
				}
			}
		}
		
		return IsWithin;
	}
	

	
	/**
	 * 判断单体在场景范围
	 */
	public static  boolean IsWithinScopeWall(Troop p2,SkillXMLData skillData){
		// Decides whether p2's skill reaches the edge line on its side of the map. For camp 3 that
		// line is mCellDraw_BasePoint_x, and for camp 0 it is the base point plus
		// mMap_CellCoordinate_W cell steps. Other camps always get false.
		boolean IsWithin = true;
		if(p2.mCamp == 3){		//被判断为 我方
			// A troop whose mark is not past the line counts as within. Past it, a friendly-target
			// skill is rejected, and other skills pass only when the Attradius_R reach crosses the
			// line.
			if(p2.Troop_Mark[0] > GameData.FightMapData.mCellDraw_BasePoint_x){
				if(skillData.EffectCamp == 0){ //效果目标为友军时
					IsWithin = false;
				}else if(p2.Troop_Mark[0]-(skillData.Attradius_R-p2.cell_w)*MapData.mCell_fightUnitVector_x[0] >= GameData.FightMapData.mCellDraw_BasePoint_x){
					IsWithin = false;
				}
			}
		}else if(p2.mCamp == 0){  //被判断为 敌人
			if(p2.Troop_Mark[0] < GameData.FightMapData.mMap_CellCoordinate_W*MapData.mCell_fightUnitVector_x[0]+GameData.FightMapData.mCellDraw_BasePoint_x){
				if(skillData.EffectCamp == 0){ //效果目标为友军时
					IsWithin = false;
				}else if(p2.Troop_Mark[0]+(skillData.Attradius_R-p2.cell_w)*MapData.mCell_fightUnitVector_x[0] <= GameData.FightMapData.mMap_CellCoordinate_W*MapData.mCell_fightUnitVector_x[0]+GameData.FightMapData.mCellDraw_BasePoint_x){
					IsWithin = false;
				}
			}
		}else{
			IsWithin = false;
		}
		return IsWithin;
	}
	
	
	/**
	 * 判断 p1是否在 p2的战士技能 3攻击范围
	 */
	public static boolean IsWithinScopeWarriorSkill_3(Troop p1,Troop p2,SkillXMLData skillData){
		// Uses the same state and camp filters as IsWithinScope, with the vertical band taken from
		// Hurt_T and Hurt_B. Horizontally there is no distance limit, only a side test.
		boolean IsWithin = true;
		if(p1.TroopState == 3){
			return false;
		}
		
		if(skillData.EffectCamp == 1){ //效果目标为敌方时
			if(p1.mCamp == p2.mCamp)return false;
		}else if(skillData.EffectCamp == 0){ //效果目标为友军时
			if(p1.mCamp != p2.mCamp)return false;
		}
		

		if(p1.Troop_logic_Rect.bottom < p2.cell_y+skillData.Hurt_T ||p1.Troop_logic_Rect.top > p2.cell_y+skillData.Hurt_B){
			IsWithin = false;
		}else{
			// A camp 3 caster keeps targets whose mark x is not greater than its own, and a camp 0
			// caster keeps those not smaller. Equal marks pass either way, and other camps skip
			// the side test.
			if(p2.mCamp == 3){
				if(p2.Troop_Mark[0] < p1.Troop_Mark[0]){
					IsWithin = false;
				}
			}else if(p2.mCamp == 0){
				if(p2.Troop_Mark[0] > p1.Troop_Mark[0]){
					IsWithin = false;
				}
			}
		}

		
		return IsWithin;

	}
	

	/**
	 * 判断p1是否在 p2的技能攻击范围
	 */
	public static boolean IsWithinScopeSkillHurt(Troop p1,Troop p2,Skill skill){
		// Tests plain rectangle overlap between p1.Troop_logic_Rect and skill.HurtRect after the
		// state and camp filters. The comparisons are strict, so rectangles that only share an
		// edge still count as overlapping.
		boolean IsWithin = true;
		if(p1.TroopState == 3){
			return false;
		}
		
		if(skill.skillData.EffectCamp == 1){ //效果目标为敌方时
			if(p1.mCamp == p2.mCamp)return false;
		}else if(skill.skillData.EffectCamp == 0){ //效果目标为友军时
			if(p1.mCamp != p2.mCamp)return false;
		}
		
		if(p1.Troop_logic_Rect.bottom < skill.HurtRect.top ||p1.Troop_logic_Rect.top > skill.HurtRect.bottom
				||p1.Troop_logic_Rect.left > skill.HurtRect.right || p1.Troop_logic_Rect.right < skill.HurtRect.left){
			IsWithin = false;
		}
		
		return IsWithin;

	}
	
	/**
	 * 获得 s1技能范围内的 所有p2
	 * return 范围内所有p2
	 */
	public static Vector<Troop> getWithinScopeSkill_Troop(Troop s1,Skill skill){
		// Collects, in list order, every non-null troop other than s1 whose rectangle meets
		// skill.HurtRect. s1 is passed as p2, so its camp drives the EffectCamp filter. A new
		// Vector is returned on each call, empty when nothing matches.
		Vector<Troop> tmpList = new Vector<Troop>();
		Troop p2;
		for(int i=0;i<ManagerTroop.GameTroop.size();i++){
			p2 = ManagerTroop.GameTroop.elementAt(i);
			if(p2!=null){
				if(p2 != s1){  
					if(IsWithinScopeSkillHurt(p2,s1,skill)){
						tmpList.add(p2);
					}
				}
			}
		}
		return tmpList;
	}

	/**
	 * 技能效果伤害 百分比攻击 正则 负数
	 * @param troop 造成伤害者
	 * @param hurtData 技能影响
	 */
	public static float getRoleAttackHPValuse(Troop troop,HurtData hurtData){
		// Scales the attack from TroopLogic.getRoleATKValuse by AffectAttack_Hurt, with no
		// rounding. For example, attack 50 with AffectAttack_Hurt 2 gives -100 for HurtCamp 1 and
		// 100 for HurtCamp 0.
		int temp;
		if(hurtData.HurtCamp == 0)temp = 1; //1=掉血 值负数
		else temp = -1;
		return (TroopLogic.getRoleATKValuse(troop)*troop.AffectAttack_Hurt*temp);
	}
	
	/**
	 * 技能效果伤害 固定值hurtData.HurtValuse穿透攻击 正则 负数
	 * @param troop 造成伤害者
	 * @param hurtData 技能影响
	 */
	public static float getRoleFixedHurtHPValuse(Troop troop,HurtData hurtData){
		float newValuse = -1;
		int temp;
		if(hurtData.HurtCamp == 0)temp = 1; //1=掉血 值负数
		else temp = -1;


		// The base is the fixed HurtValuse rather than the troop's attack, though
		// AffectAttack_Hurt still scales it.
		newValuse = (hurtData.HurtValuse*troop.AffectAttack_Hurt*temp);
		if(newValuse < 0){
			if(newValuse>-1){
				newValuse =(float)(-1);
			}else{
				// Rounds away from zero to a whole value of at least 1 in magnitude: -0.3 becomes
				// -1, -2.4 becomes -3 and -2 stays -2; the int cast drops the remaining
				// fraction.
				if(newValuse%1<0){
					newValuse -= 1;
				}
				newValuse = (int)(newValuse/1);
			}
		}else{
			// Positive results round up the same way: 0.3 becomes 1 and 2.4 becomes 3. A product
			// of exactly 0 also lands here and becomes 1.
			if(newValuse<1){
				newValuse =(float)(1);
			}else{
				if(newValuse%1>0){
					newValuse += 1;
				}
				newValuse = (int)(newValuse/1);
			}
		}
		
		return newValuse;
	}

	/**
	 * 道具 效果伤害 固定值 正加 负数
	 * @param hurtData 技能影响
	 */
	public static float getPropEffectValuse(HurtData hurtData){
		int temp;
		if(hurtData.HurtCamp == 0)temp = 1; //1=掉血 值负数
		else temp = -1;
		// Returns HurtValuse with only the HurtCamp sign applied, without AffectAttack_Hurt
		// scaling or rounding.
		return (hurtData.HurtValuse*temp);
	}
	
	
	/**
	 * 获得技能燃烧怪物皮效果
	 * @param troop
	 * @param skillData
	 * @param hurtData
	 */
	public static float getSkillBurnHPvaluse(Troop troop,SkillXMLData skillData,SkillLevelData skilllvlData,HurtData hurtData){
		// The base amount comes from the level's first hurt entry: attack-based for HurtType_0 or
		// fixed for HurtType_19. It is then multiplied by this hurtData's HurtValuse.
		// skilllvlData.hurtData must hold at least one entry, and skillData is not read.
		float valuse = 0;
		if(skilllvlData.hurtData[0].HurtType == HurtType_0){
			valuse = (getRoleAttackHPValuse(troop,skilllvlData.hurtData[0])*hurtData.HurtValuse);
		}else if(skilllvlData.hurtData[0].HurtType == HurtType_19){
			valuse = (getRoleFixedHurtHPValuse(troop,skilllvlData.hurtData[0])*hurtData.HurtValuse);
		}
		
		// Applies the same rounding as getRoleFixedHurtHPValuse: a base of -7 times 0.5 gives
		// -3.5, which becomes -4. A first entry of any other hurt type leaves 0, which becomes 1.
		float newValuse = -1;
		if(valuse < 0){
			if(valuse>-1){
				newValuse =(float)(-1);
			}else{
				if(valuse%1<0){
					valuse -= 1;
				}
				newValuse = (int)(valuse/1);
			}
		}else{
				if(valuse<1){
					newValuse=(float)(1);
				}else{
					if(valuse%1>0){
						valuse += 1;
					}
					newValuse=(int)(valuse/1);
				}
			
		}
		return newValuse;
	}

	
	/**
	 * 给兵施加 技能 影响战斗数据
	 * @param hurtdata 技能影响
	 */
	public static float getSkillAffectSpeedValuse(HurtData hurtdata){
		// Like the two getters below, returns HurtValuse unchanged, without sign or rounding.
		return hurtdata.HurtValuse;
	}

	/**
	 * 给兵乘以 技能 影响战斗数据
	 * @param hurtdata 技能影响
	 */
	public static float getSkillAffectATKValuse(HurtData hurtdata){
		return hurtdata.HurtValuse;
	}



	public static float getSkillAffectHurtValuse(HurtData hurtdata){
		return hurtdata.HurtValuse;
	}
}
