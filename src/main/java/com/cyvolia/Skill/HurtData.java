package com.cyvolia.Skill;

//性质判断表
public class HurtData {
	/**
	 * Each field is read by the effect classes; the same HurtData instance can be shared by every
	 * effect created from it.
	 */
	public int HurtType;//伤害类型
	public int Hurtlogic;//判断逻辑ID
	public float HurtValuse;//伤害数值
	public float HurtFrequency;//伤害伤的频率 
	public int HurtLastTime;//伤害持续时间(ms)
	public int HurtOverlapType;//伤害重叠类型
	public int HurtCamp;//0 我方 1 敌方  2所有
	public int HurtTargetChooseWay;//选择目标的方式 0 选择一个目标 1 选择一批目标
}
