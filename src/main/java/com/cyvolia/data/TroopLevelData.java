package com.cyvolia.data;

/**
 * One row of a troop's per-level table. Each row holds the upgrade cost, population use and base
 * combat stats for one grade.
 */
public class TroopLevelData {

	

	
	/**
	 * 部队等级 
	 */
	public  int Level;
	
	/**
	 * 部队等级对应 需要的城堡星级
	 */
	
	public  int UpGradeCastleGrade;
	
	/**
	 * 部队消耗 木材
	 *
	 */
	public  int UpGradeWood;
	
	/**
	 * 部队消耗 水晶
	 */
	public  int UpGradeCrystal;
	
	/**
	 * 部队消耗 金矿
	 */
	public  int UpGradeGold;

	/**
	 * 部队占用的人口
	 */
	public  int Population;
	
	/**
	 * 部队初始 最大生命值
	 */
	public  int BaseHP;
	
	/**
	 * 部队初始 移动时间间隔
	 */
	public  float MoveTimeGap;
	
	
	/**
	 * 部队初始 攻击力
	 */
	public  int BaseAttack;
	
	/**
	 * 部队初始 防御力
	 */
	public  int BaseDefense;

	
	/**
	 * 初始回蓝速度
	 */
	public float BaseMPResumeSpeed;
	
	/**
	 * 等级种类
	 */
	public int RankType;
	/**
	 * NPC升级需要的勋章
	 */
	public int UpGradeheromedal;
}
