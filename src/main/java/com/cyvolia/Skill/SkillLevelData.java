/*
 * Holds one skill level's hurt entries, description and upgrade-book value.
 */
package com.cyvolia.Skill;

public class SkillLevelData{
	
	public int     SkillLevel;
	public int     HurtSum;
	public HurtData hurtData[];
	public String EffectDescription;
	public int     SkillUpGradeBook;
	
}
