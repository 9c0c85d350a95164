/*
 * Holds one hero's type, grade and three skill slots; only the type is set on construction, and
 * each skill grade starts at 1.
 */
package com.cyvolia.Message;

/**
 * 英雄信息
 * 
 *
 */
public class MsgData_HeroData {
	/**
	 * 英雄类型
	 */
	public int HeroType;
	/**
	 * 技能类型
	 */
	public int[] SkillType=new int[3];
	/**
	 * 技能等级
	 */
	public int[] SkillGrade=new int[]{1,1,1};
	/**
	 * 英雄等级
	 */
	public int HeroGrade;
	
	public MsgData_HeroData(int HeroType){
		this.HeroType=HeroType;
		
	}

}
