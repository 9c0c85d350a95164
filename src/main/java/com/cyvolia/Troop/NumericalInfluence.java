package com.cyvolia.Troop;

import javax.microedition.khronos.opengles.GL10;

/**
 * Base class for one pending change to a troop's values; subclasses apply it in logic() and mark
 * it done through IsClear.
 */
public abstract class NumericalInfluence {
	
	public int NumericalType;//护盾 BUFF_GUAR  魔盾BUFF_DOWNMAGIC  闪避BUFF_L  攻击力加成 BUFF_ATK
	       //重置内存clear 普通加血common  护盾shield
	
	public int AttackType;//物理或魔法
	public int Valuse;//数值
	/**
	 * Filled in by the subclass from Valuse; it is the amount that is actually subtracted from HP.
	 */
	public int HurtValuse;//转化成掉血的值
	public int frequency;//频次
	public Troop AttackGoal;//技能目标
	
	public int Type;//效果类型
	public boolean IsClear;//是否清空技能
	public int Time;//回合
	
	public Troop SkillReleaser;//技能释放兵种
	
	public int HurtType;//伤害类型 普通，暴击
	
	public abstract void logic(GL10 gl);
	
	public abstract void InitializeData(int AttackType,int Valuse,Troop AttackGoal);

	public void HurtLogic() {
		
		
	}
	
	public void setIsClear(boolean bl)
	{
		IsClear=bl;
	}
	
}
