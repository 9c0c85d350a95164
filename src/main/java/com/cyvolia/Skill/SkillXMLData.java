/*
 * Holds one skill's static settings, such as ranges, cooldown, cost and release type, plus
 * per-level data looked up by grade.
 */
package com.cyvolia.Skill;

public class SkillXMLData{
	public int SkillID;
	public int OpenLv;
	public String SkillName;
	public int SkillIcoID;
	public String SkillDescription;
	public int AttackType;
	public float ConsumeMp;
	public int SkillMaxGrade;
	public int Attradius_T;
	public int Attradius_L;
	public int Attradius_R;
	public int Attradius_B;

	public int Hurt_T;
	public int Hurt_L;
	public int Hurt_R;
	public int Hurt_B;

	public int SkillCD;
	public int releaseType;
	public int ReleaseBeforeWaitTime;
	public int EffectCamp;
	public int IsAttackWall;
	public SkillLevelData skillLevlData[];
	public String EffectDescription;
	
	public void SetSkillData(int skillid)
	{
		SkillID = skillid;
	}
	
	/**
	 * Grade is used directly as the array index, so grade 0 gives the first level and a grade
	 * outside the array throws ArrayIndexOutOfBoundsException.
	 */
	public SkillLevelData getSkillLevelData(int grade)
	{
		
		return skillLevlData[grade];
	}
}
