package com.cyvolia.data;

import com.cyvolia.Skill.SkillXMLData;
import com.cyvolia.Troop.Troop;

/**
 * Static stats for one troop type, copied onto a Troop instance. Per-level arrays are indexed
 * directly by the troop's grade.
 */
public class TroopData {
	/***
	 * 部队类型
	 */
	public int TroopType;
	
	/**
	 * 部队种类
	 */
	public int TroopKind;
	
	/**
	 * 部队名字
	 */
	public  String TroopName;
	
	/**
	 * 部队描述
	 */
	public  String TroopDescription;
	
	/**
	 * 部队 职业
	 */
	public int TroopJOB;
	
	/**
	 * 部队攻击种类
	 */
	public  int TroopAttackType;
	
	/**
	 * 部队防御种类
	 */
	public  int TroopDefendType;
	
	/**
	 * 部队最大生产数量
	 */
	public int MaxProductionNumber;
	
	/**
	 * 部队最大等级
	 */
	public int  MaxGrade;
	
	/**
	 * 部队占用格子数
	 */
	public int Cell_W;
	public int Cell_H;
	
	/**
	 * 选择排序 数值
	 */
	public int ChooseRank=1;
	
	
	/***
	 * 部队出阵排序 数值
	 */
	public int PutRank =1;
	
	/**
	 * 部队等级 数据
	 */
	public TroopLevelData[] troopLevelData;
	/** 部队参数*/
	/**
	 * 是否属于 英雄
	 * 0代表 不是
	 * 其他代表的是 英雄头像ID
	 */
	public  int Ishero;
	 public int RoleDataHPSpeed; //角色加血速度
	 public float RoleDataAttack_Hurt=1; //角色攻击的伤害 比例 加成
	 
	 public float AffectRole_AttackSpeedPercent=1f;//影响角色 攻击速度 百分比加成
	 public float AffectRole_ATKPercent=1f;//影响角色 攻击 百分比加成
	 public float AffectRole_DefensePercent=1f;//影响角色 防御 百分比加成
	 public float AffectRole_MoveSpeed=1;//影响角色 移动速度 百分比加成
	 public int AffectRole_ATK=0;//影响角色 攻击 加成
	 
	/** 部队技能*/
	 
	 
	 public int[] skills=new int[6];//部队所拥有的技能
	 
	 /**
	  * This array has seven entries while skills and SkillData have six. Only the first six line
	  * up with skill slots.
	  */
	 public int[] SkillsGrade={1,1,1,1,1,1,1};//部队所拥有的技能 等级
	 
	 public SkillXMLData[] SkillData=new SkillXMLData[6];//部队所拥有的技能数据
	 
	 
	 
	/// <summary> 初始化 部队属性 </summary>
	public void IntializeAttributeData(Troop role)
	{
		// troopLevelData is indexed by role.TroopGrade with no bounds check, so the array needs an
		// entry for every grade a troop can reach, index 0 included.
		role.RoleMaxHP = troopLevelData[role.TroopGrade].BaseHP;//角色 最大生命值
		
		// HP starts full and MP starts empty, so a freshly initialised troop has no mana.
		role.RoleHP = role.RoleMaxHP;//角色 生命值
		
		role.RoleHPSpeed = RoleDataHPSpeed;//角色 加血速度
		
		role.RoleMP =0;//角色 魔法值
		
		role.RoleMpSpeed =troopLevelData[role.TroopGrade].BaseMPResumeSpeed;//角色 加蓝速度
		
		role.RoleDefense=troopLevelData[role.TroopGrade].BaseDefense;//角色 防御力
		
		role.RoleAttact=troopLevelData[role.TroopGrade].BaseAttack;//角色 攻击力
		
		role.RoleSpeed=troopLevelData[role.TroopGrade].MoveTimeGap;//角色 速度
		
		role.AffectAttack_Hurt=RoleDataAttack_Hurt;
		
		role.AffectRole_ATKPercent=AffectRole_ATKPercent;
		
		role.AffectRole_AttackSpeedPercent= AffectRole_AttackSpeedPercent;
		
		role.AffectRole_DefensePercent= AffectRole_DefensePercent;
		
		role.AffectRole_MoveSpeed= AffectRole_MoveSpeed;
		
		// The flat attack bonus is reset to 0 here, not copied from this object's AffectRole_ATK.
		role.AffectRole_ATK= 0;
	}
	public TroopLevelData getLevelData(int Grade)
	{
		return troopLevelData[Grade];
	}
	 
	 public TroopData(int troop_type)
	 {
		 this.TroopType=troop_type;
	 }
	 
	 public void IntializeSkillData()
	 {
		 // A skill ID of 0 marks an empty slot and is never looked up. This must run before
		 // IntializeTroopSkillData, which skips slots whose SkillData is still null.
		 for(int i = 0; i < skills.length; i ++)
		 {
			 if(skills[i] != 0)
			 {
				 SkillData[i] = TextureBufferData.getSkillData(skills[i]);
			 }
		 }
	 }
	 
	 public void IntializeTroopSkillData(Troop role)
	 {
		 for(int i = 0;i< skills.length;i++)
		 {
			 if((skills[i] != 0)&&(SkillData[i] != null))
			 {
				 // A skill is given to the troop only once its grade reaches the skill's OpenLv.
				 // Lower-grade troops keep that slot empty.
				 if(role.TroopGrade >= SkillData[i].OpenLv)
				 {
					 	role.skills[i]= skills[i];
						role.SkillData[i]= SkillData[i];
						// The slot is passed as i-1, so slot 0 is reported as -1.
						FightData.AddHeroSkillData(role.Troop_type, this.skills[i], 1, i-1);
				 }
			 }
		 }
	 }
	 
	 public int getSkillID(int index)
	 {
		 return skills[index];
	 }
	 public void SetTroopData(int troopType)
	 {
		 this.TroopType = troopType;
	 }
}
