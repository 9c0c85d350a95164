/*
 * Runs each troop's per-tick behaviour and holds the helpers that read and change its stats,
 * skills, equipment and wall damage. There is one static Logic_* method per troop state. The
 * stand, walk and attack methods call UpDataTroopState, which asks ManagerTroop for a target or a
 * collision. They either switch state with setState and return, or move the troop and step its
 * animation. The scratch fields CountState and CountTroop are class-wide, so each troop's
 * evaluation overwrites them. Stat modifiers accumulate until IntializeAttributeData zeroes them
 * and rebuilds them from troopData and hero equipment.
 */
package com.cyvolia.Troop;

import com.cyvolia.GoodsEquipment.ManageGoods;
import com.cyvolia.GoodsEquipment.Prop;
import com.cyvolia.Skill.Skill;
import com.cyvolia.Skill.SkillXMLData;
import com.cyvolia.data.BattlefieldData;
import com.cyvolia.data.FightData;
import com.cyvolia.data.TextureBufferData;
import com.cyvolia.data.TroopLevelData;
import com.cyvolia.view.FightScreen;

public class TroopLogic
{
	
	
	
	/**
	 * Last result of UpDataTroopState, shared by all troops and read right after it is written.
	 */
	private static int CountState;
	/**
	 * Last collision result. Only whether it is null is used.
	 */
	private static Troop CountTroop;
	/**
	 * Floor for both sides' wall defence in AttackWall. Reaching it also ends the fight, so one
	 * change here moves both the floor and the end condition.
	 */
	public static int CorrectDefencValuse = 4;
	
	public TroopLogic()
	{
		
	}
	
	
	//计算兵种状态：2 攻击，1 行走，0 站立
		public static int UpDataTroopState(Troop Counttroop)
		{
			// The result is stored on the troop even when it is null, so a troop with no enemy in
			// range has its old target cleared here.
			Counttroop.mTargetTroop = ManagerTroop.IsEnterIntoFightState(Counttroop);
			if(Counttroop.mTargetTroop != null)
			{
				return 2;
			}else
			{
				// This is reached only when there is no target. A null collision means the path is
				// clear, giving walk (1). Any colliding troop falls through to stand (0).
				CountTroop = ManagerTroop.IsTroopCollide(Counttroop);
		    	if(CountTroop == null)
		    	{
		    		return 1;
		    	}
			}
			
			return 0;
		}
		//部队在站立状态
		public  static void Logic_Stand(Troop Counttroop)
		{
			
			// The flag is set just before it is read, so a standing troop re-evaluates every tick.
			// Any non-zero result switches state and skips this tick's animation step.
			Counttroop.SetTroopStateUpData(true);
			if(Counttroop.getTroopStateUpdata())
			{
				CountState = UpDataTroopState(Counttroop);
				if(CountState != 0){
					Counttroop.setState(CountState);
					return;
				}
					
			}
			Counttroop.mAnimation.logic();
			
		}
		
		//部队在行走状态
		public static void Logic_go(Troop Counttroop)
		{	
			Counttroop.SetTroopStateUpData(true);	
			if(Counttroop.getTroopStateUpdata())
			{
				CountState = UpDataTroopState(Counttroop);
				// The troop keeps walking only while evaluation returns 1. Finding a target (2) or
				// being blocked (0) switches state first.
				if(CountState != 1 ){
					Counttroop.setState(CountState);
					return;
				}
					
			}
			// Camp 0 moves toward larger x and every other camp toward smaller x. The step is
			// RoleSpeed * AffectRole_MoveSpeed, e.g. 2.0 * 0.5 = 1.0 per tick. If
			// AffectRole_MoveSpeed is still 0 after a reset, the troop does not move.
			if(Counttroop.mCamp == 0)//玩家
			{
				Counttroop.Troop_Mark[0] += Counttroop.RoleSpeed*Counttroop.AffectRole_MoveSpeed;

			}else
			{
				Counttroop.Troop_Mark[0] -= Counttroop.RoleSpeed*Counttroop.AffectRole_MoveSpeed;
			}
			// The location is refreshed only after Troop_Mark has changed.
			Counttroop.UpDataLocation();
			Counttroop.mAnimation.logic();
		}
		
	


		//部队在攻击状态
		public static void Logic_Attack(Troop Counttroop)
		{		
			// The flag is not forced on here. State is checked only when the flag is already set,
			// for example on entry from stand or walk. Once the attack is confirmed the flag is
			// cleared, so later ticks just play the attack animation.
			if(Counttroop.getTroopStateUpdata())
			{
				CountState = UpDataTroopState(Counttroop);
				if(CountState != 2){
					Counttroop.setState(CountState);
					return;
				}
				Counttroop.SetTroopStateUpData(false);
			}
			Counttroop.mAnimation.logic();
		}
		
	
		
		//部队在部署状态
		public  static void Logic_Plan(Troop Counttroop)
		{
			Counttroop.mAnimation.logic();
		}
		
		//部队在游泳状态
		
		public static void Logic_Swim(Troop Counttroop)
		{
			Counttroop.mAnimation.logic();

		}
		
		//部队在恢复状态
		public static void Logic_Recover(Troop Counttroop)
		{
			// Troops in state 3 (dead) do not regenerate. HP is capped at RoleMaxHP, e.g. 95 + 10
			// with a max of 100 gives 100.
			if(!IsDead(Counttroop))
			{
				Counttroop.RoleHP = Counttroop.RoleHP + Counttroop.RoleHPSpeed;
				if(Counttroop.RoleHP >= Counttroop.RoleMaxHP)
				{
					Counttroop.RoleHP = Counttroop.RoleMaxHP;
				}
			}
		}
		
		
		//攻击城墙，柱子或者其他阻碍物
		public static void Logic_AttackWall(Troop Counttroop)
		{
			// The wall-attack animation freezes once FightScreen is showing the result.
			if(FightScreen.FightState != FightScreen.STATE_RESULT)
			{
				Counttroop.mAnimation.logic();
			}
		}
		
		
		//部队在死亡状态
		public static void Logic_Die(Troop Counttroop)
		{
			// The troop is removed only after its death animation ends. Then, if either side has
			// no troops left, the client fight is flagged over.
			if(Counttroop.mAnimation.IsReleaseActionOver()) //动画释放完毕
			{
				ManagerTroop.removeTroop(Counttroop);	
				if(ManagerTroop.isEnemyOver() || ManagerTroop.isPlayOver())
				{
					BattlefieldData.IsClientFightOver = true;
				}
			}else
			{
				Counttroop.mAnimation.logic();
			}
		}
		
		//部队在释放技能状态
		public static void Logic_Skill(Troop Counttroop,int skillnumber)
		{
			// While the skill animation runs, it keeps advancing. At its last frame, if the update
			// flag is set, the troop returns to state 1 (walking). Otherwise it stays in the skill
			// state on that frame.
			boolean IsOver = Counttroop.mAnimation.isAnimationOver();
			if(IsOver) //	动画播到最后一帧
			{
				if(Counttroop.getTroopStateUpdata())
				{
					CountState = UpDataTroopState(Counttroop);
					
					Counttroop.setState(1);
									
				}	
				
			}else 	//动画没有播放完毕
			{
				Counttroop.mAnimation.logic();//播放动画
			}
			
			
			
		}
		
		
		
		//部队数据初始化
		public static void IntializeAttributeData(Troop Counttroop)
		{
			// Every stat and modifier is zeroed before troopData refills the base values. Any
			// bonus added earlier through the setters below is lost and must be re-applied after
			// this call.
			Counttroop.RoleMaxHP = 0;
		    Counttroop.RoleHP = 0;
		    Counttroop.RoleHPSpeed = 0;
		    
		    Counttroop.RoleMP = 0.0f;
		    Counttroop.RoleMpSpeed = 0.0f;
		   
		    Counttroop.RoleDefense = 0;
		    Counttroop.RoleAttact = 0;
		    Counttroop.RoleSpeed = 0.0f;  
		    
		    Counttroop.AffectAttack_Hurt = 0.0f;
		    Counttroop.AffectRole_ATKPercent = 0.0f;
		    Counttroop.AffectRole_AttackSpeedPercent = 0.0f;
		    Counttroop.AffectRole_DefensePercent = 0.0f;
		    Counttroop.AffectRole_MoveSpeed = 0;
		    
		    Counttroop.AffectRole_ATK = 0;
		    
		    
		    
		    Counttroop.troopData.IntializeAttributeData(Counttroop);
		    // Only heroes (Ishero == 1) get equipment bonuses. Each non-null slot's prop data is
		    // passed to ManageGoods.CreateGoodsUseLogic, with 0 for the last two arguments.
		    if(Counttroop.troopData.Ishero == 1)
		    {

		    	for(int i=0;i<Counttroop.RoleEquip.length;i++)
		    	{
		    		if(Counttroop.RoleEquip[i] != null)
		    		{
		    			ManageGoods.CreateGoodsUseLogic(Counttroop, Counttroop.RoleEquip[i].getPropData(), 0, 0);
		    		}
		    	}
		    	
		    }
		    
		    
		}
		
		//部队属性数据更新
		public static void UpDataTroop_Attack(Troop Counttroop,int attack)
		{
			// This and the following stat updaters add a delta instead of assigning it, so a
			// negative value subtracts.
			Counttroop.RoleAttact +=  attack;
		}
		
		public static void UpDataTroop_Defense(Troop Counttroop,int defense)
		{
			Counttroop.RoleDefense += defense;
		}
		
		public static void UpDataTroop_MPSpeed(Troop Counttroop,float Mpspeed)
		{
			Counttroop.RoleMpSpeed += Mpspeed;
		}
		public static void UpDataTroop_RecoverHpValuse(Troop Counttroop,int Hpspeed)
		{
			Counttroop.RoleHPSpeed += Hpspeed;
		}
		public static void UpdataTroop_MaxHp(Troop Counttroop,int Hp)
		{
			Counttroop.RoleMaxHP += Hp;
		}
		
		public static void UpdataTroop_HP(Troop Counttroop,int HP)
		{
			// HP is kept within 0..RoleMaxHP. For example, 30 - 50 gives 0, and 90 + 20 with a max
			// of 100 gives 100.
			Counttroop.RoleHP += HP;
			if(Counttroop.RoleHP >= Counttroop.RoleMaxHP)
			{
				Counttroop.RoleHP = Counttroop.RoleMaxHP;	
			}else
			{
				if(Counttroop.RoleHP <= 0)
				{
					Counttroop.RoleHP = 0;	
				}
			}
		}
		
		public static void UpdataTroop_MP(Troop Counttroop,float mp)
		{
			// MP is held as a fraction capped at 1.0. Only the upper bound is applied here.
			Counttroop.RoleMP += mp;
			if(Counttroop.RoleMP >= 1.0f)
			{
				Counttroop.RoleMP = 1.0f;
			}
		}
		///释放技能表现逻辑
		public static void ReleaseSkillLogic(Troop Counttroop)
		{
			// A queued skill request maps ReleaseSkillPos 0, 1 and 2 to states 6, 7 and 8. It
			// fires at once unless the troop is attacking (2) or attacking a wall (5), in which
			// case it waits for the current action to finish. A position outside 0..2 clears the
			// request without changing state.
			if(Counttroop.ReleaseSkill)
			{
				//不在攻击或攻城状态时立即释放，否则等当前动作释放完毕
				if(Counttroop.TroopState != 2 && Counttroop.TroopState != 5)
				{
					switch(Counttroop.ReleaseSkillPos)
					{
					case 0:
						Counttroop.setState(6);
						break;
					case 1:
						Counttroop.setState(7);
						break;
					case 2:
						Counttroop.setState(8);
						break;
				
					}
					Counttroop.ReleaseSkill = false;	
				}else
				{
					if(Counttroop.mAnimation.IsReleaseActionOver())
					{
						switch(Counttroop.ReleaseSkillPos)
						{
						case 0:
							Counttroop.setState(6);
							break;
						case 1:
							Counttroop.setState(7);
							break;
						case 2:
							Counttroop.setState(8);
							break;
					
						}
						Counttroop.ReleaseSkill = false;
					}
				}
				
			}
		}
		
		public static boolean IsDead(Troop Counttroop)
		{
			if(Counttroop.TroopState == 3) // IsDead
			{
				return true;
			}else
			{
				return false;
			}
		}
		
		public static boolean IsAttackWall(Troop Counttroop)
		{
			if(Counttroop.TroopState == 5) // Attack Wall
			{
				return true;
			}else
			{
				return false;
			}
		}
		//获取兵种矩阵类型
		public static int getTroopMatrixType(Troop Counttroop)
		{
			// Camp 3 gets the mirrored matrix (1) and every other camp the normal one (0).
			// XMLContentHander_troop applies the same mapping to matrixtype 3.
			if(Counttroop.mCamp == 3)
			{
				return 1;//逆矩阵
			}
			return 0;//正常矩阵
		}
		public static void SetSkillReleaseData(Troop Counttroop,int point_x,int point_y)
		{
			Counttroop.SkillReleasePoint_x = point_x; //技能释放位置
			Counttroop.SkillReleasePoint_y = point_y;
			
		}
		public static void SetSkillReleaseData(Troop Counttroop,float point_x,float point_y)
		{	
		}
		
		public static void SetTroopBurnEffect(Troop Counttroop,Skill burnskill)
		{
			Counttroop.SkillEffect_Burn = burnskill;
		}
		
		public static Skill getTroopBurnEffect(Troop Counttroop)
		{
			return Counttroop.SkillEffect_Burn;
		}
		public static void SetTroopSwimEffect(Troop Counttroop,Skill swimskill)
		{
			// The swim effect is applied and state 9 entered only for troops that are not dead.
			if(!IsDead(Counttroop))
			{
				Counttroop.SkillAffect_Swim = swimskill;
				Counttroop.setState(9);
			}
		}
		public static void ExitSwimEffect(Troop Counttroop)
		{
				// Leaving swim always returns the troop to state 0, whatever state it was in
				// before. Logic_Stand then re-evaluates it on the next tick.
				Counttroop.SkillAffect_Swim = null;
				Counttroop.setState(0);
		}
		public static Skill getTroopSwimEffect(Troop Counttroop)
		{
			return Counttroop.SkillAffect_Swim;
		}
		//更新攻击速度
		public static void UpDataAttackSpeed(Troop Counttroop,float valuse)
		{
			// The modifier setters from here on accumulate, so applying the same effect twice
			// doubles it until the next IntializeAttributeData.
			Counttroop.AffectRole_AttackSpeedPercent += valuse;
		}
		//设置速度影响
		public static void SetAffectRoleSpeedPercent(Troop Counttroop,float percent)
		{
			Counttroop.AffectRole_MoveSpeed += percent;
		}
		//设置防御影响
		public static void SetAffectRoleDefensePercent(Troop Counttroop,float percent)
		{
			Counttroop.AffectRole_DefensePercent += percent;
		}
		//设置攻击影响
		public static void SetAffectRoleATKPercent(Troop Counttroop,float percent)
		{
			Counttroop.AffectRole_ATKPercent += percent;
		}
		
		public static void SetAffectRoleATKValuse(Troop Counttroop,int valuse)
		{
			Counttroop.AffectRole_ATK += valuse;
		}
		
		public static int getRoleATKValuse(Troop Counttroop)
		{
			// Effective attack = RoleAttact * AffectRole_ATKPercent + AffectRole_ATK, truncated to
			// int. For example, 100 * 1.2 + 5 gives 125. With the percent still 0 after a reset,
			// only the flat bonus remains.
			return (int) (Counttroop.RoleAttact*Counttroop.AffectRole_ATKPercent + Counttroop.AffectRole_ATK);
		}
		
		public static void SetAffectRoleHurtValuse(Troop Counttroop,float percent)
		{
			Counttroop.AffectAttack_Hurt += percent;
		}
		
		//设置光环影响
		public static void SetAffectRoleHalo(Troop Counttroop,int HaloType)
		{	
			Counttroop.Haloeffect = HaloType;
		}
		
		public static int getAffectRoleHalo(Troop Counttroop)
		{
			return Counttroop.Haloeffect;
		}
		
		
		//部队等级数据
		
		public static TroopLevelData getTroopLevelData(Troop Counttroop,int Grade)
		{
			// Grade indexes troopLevelData directly, so a grade outside the array throws
			// ArrayIndexOutOfBoundsException.
			return Counttroop.troopData.troopLevelData[Grade];
		}
		public static TroopLevelData getTroopLevelData(Troop Counttroop)
		{
			return Counttroop.troopData.troopLevelData[Counttroop.TroopGrade];
		}
		
		//部队升级
		public static void TroopUpGrade(Troop Counttroop,int Grade)
		{	
			// The new grade is recorded in FightData.PlayerSoldiersGrade under this Troop_type.
			// Skill data is rebuilt for the grade before the attributes are, and the attribute
			// rebuild then re-applies the base values and hero equipment.
			FightData.PlayerSoldiersGrade[Counttroop.Troop_type] = Grade;
			Counttroop.TroopGrade = Grade;				
			Counttroop.troopData.IntializeTroopSkillData(Counttroop);
			IntializeAttributeData(Counttroop);
		}
		
		//装备
		public static void setRoleEquip(Troop Counttroop,Prop Equip)
		{

			// Item position codes map to slots as 0→4, 5→0, 6→1, 7→2 and 8→3. Any other code
			// leaves the equipment unchanged. RemoveEquip and getEquipData use the same mapping,
			// so all three must change together.
			switch(Equip.getPropData().GoodsPos)
			{
			case 0:
				Counttroop.RoleEquip[4] = Equip;
				break;					
			case 5:
				Counttroop.RoleEquip[0] = Equip;
				break;
			case 6:
				Counttroop.RoleEquip[1] = Equip;
				break;
			case 7:
				Counttroop.RoleEquip[2] = Equip;
				break;
			case 8:
				Counttroop.RoleEquip[3] = Equip;
				break;
				
			}
			
		}
		
		public static void RemoveEquip(Troop Counttroop,int eqiptype)
		{	
			switch(eqiptype)
			{
			case 0:
				Counttroop.RoleEquip[4] = null;
				break;					
			case 5:
				Counttroop.RoleEquip[0] = null;
				break;
			case 6:
				Counttroop.RoleEquip[1] = null;
				break;
			case 7:
				Counttroop.RoleEquip[2] = null;
				break;
			case 8:
				Counttroop.RoleEquip[3] = null;
				break;
				
			}
			
		}
		
		
		public static Prop getEquipData(Troop Counttroop,int eqiptype)
		{
			// An unmapped type code returns null.
			Prop eqip = null ;
			switch(eqiptype)
			{
			case 0:
				eqip = Counttroop.RoleEquip[4];
				break;					
			case 5:
				eqip = Counttroop.RoleEquip[0];
				break;
			case 6:
				eqip = Counttroop.RoleEquip[1];
				break;
			case 7:
				eqip = Counttroop.RoleEquip[2];
				break;
			case 8:
				eqip = Counttroop.RoleEquip[3];
				break;
				
			}
			
			return eqip;
			
		}
		
		public static boolean IsHaveSkill(Troop Counttroop,int skillID)
		{
			// Any non-zero skillID counts as a skill and 0 as none; the troop itself is not
			// consulted.
			if(skillID != 0)
			{
				return true;
			}else
			{
				return false;
			}
			
		}
		
		public static void SetRoleSkillData(Troop Counttroop,int pos,int skillID,int skillgrade)
		{
			// The three arrays are kept parallel by writing the same pos index in each.
			Counttroop.skills[pos] = skillID;
			Counttroop.SkillsGrade[pos] = skillgrade;
			Counttroop.SkillData[pos] = TextureBufferData.getSkillData(skillID);;
		}
		
		public static int getSkillDataPos(Troop Counttroop,int skillID)
		{
			 // This returns the first slot whose SkillData id matches. When there is no match it
			 // returns 0, which looks the same as a match in slot 0, so UpDataSkillData would then
			 // change slot 0's grade.
			 int skillpos = 0;
			for(int i =0;i<Counttroop.SkillData.length;i++)
			{	
				if(Counttroop.SkillData[i] != null)
				{
					if(Counttroop.SkillData[i].SkillID == skillID)
					{
						skillpos = i;
						return skillpos;
					}
				}
			}
			return skillpos;
		}

		
		public static int getSkillGrade(Troop Counttroop,int pos)
		{
			return Counttroop.SkillsGrade[pos];
		}
		
		public static int getSkillGrade_1(Troop Counttroop,int skillID)
		{
			// This searches the skills id array rather than SkillData, and returns grade 1 when
			// the id is not found.
			int skillgrade = 1;
			for(int i =0;i<Counttroop.skills.length;i++)
			{	
					if(Counttroop.skills[i] == skillID)
					{	
						skillgrade = Counttroop.SkillsGrade[i];
						return skillgrade;
					}
			}
			return skillgrade;
		}
		
		public static SkillXMLData getSkillData(Troop Counttroop,int pos)
		{
			return Counttroop.SkillData[pos];
		}
		
		public static SkillXMLData getSkillData1(Troop Counttroop,int skillID)
		{
			// Returns null when no loaded skill has this id.
			for(int i =0;i<Counttroop.SkillData.length;i++)
			{	
				if(Counttroop.SkillData[i] != null)
				{			
					if(Counttroop.SkillData[i].SkillID == skillID)
					{			
						return Counttroop.SkillData[i];
					}
				}
			}
			return null;
		}
		
		public static void UpDataSkillData(Troop Counttroop,int skillID,int grade)
		{
			Counttroop.SkillsGrade[getSkillDataPos(Counttroop,skillID)] = grade;
		}
		
		public static void AttackWall(int cmap,int valuse)
		{
				// Camp 0 damages the enemy's defence when FightCorrect(3) holds, and camp 3
				// damages the player's when FightCorrect(0) holds. Both are floored at
				// CorrectDefencValuse, e.g. 10 - 8 = 2 becomes 4. For any other camp, only the end
				// check below runs.
				if(cmap == 0 && BattlefieldData.FightCorrect((byte) 3))
				{
					BattlefieldData.Enemy_Defence = BattlefieldData.Enemy_Defence - valuse;
					if(BattlefieldData.Enemy_Defence <= CorrectDefencValuse)
					{
						BattlefieldData.Enemy_Defence = CorrectDefencValuse;
					}
					
				}else
				{
					if(cmap == 3 && BattlefieldData.FightCorrect((byte) 0))
					{
						BattlefieldData.Play_Defence = BattlefieldData.Play_Defence - valuse;
						if(BattlefieldData.Play_Defence <= CorrectDefencValuse)
						{
							BattlefieldData.Play_Defence = CorrectDefencValuse;
						}
					}
				}
				
				// Either side reaching the floor ends the client fight.
				if(BattlefieldData.Enemy_Defence <= CorrectDefencValuse || BattlefieldData.Play_Defence <= CorrectDefencValuse)
				{
					BattlefieldData.IsClientFightOver = true;
				}
		}
		
}
