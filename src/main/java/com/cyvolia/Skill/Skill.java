/*
 * Base class for one skill instance that the ManageSkill list drives frame by frame. It holds who
 * cast it, its target, its release point and camp, and up to five effect objects. Subclasses set
 * its data, initialise it and run its per-frame logic. The base class tracks whether all attached
 * effects have ended and builds the hit rectangle, mirrored by facing.
 */
package com.cyvolia.Skill;

import android.graphics.Rect;

import com.cyvolia.Troop.Troop;

import javax.microedition.khronos.opengles.GL10;

public abstract class Skill {

	public int SkillGrade;//技能等级
	
	public Troop SkillReleaser;//技能释放者
	public int ReleasePoint_x;//攻击中心点
	public int ReleasePoint_y;
	protected int ReleaseCamp;//攻击方阵营  
	
	public Troop AttackGoal;//攻击目标
	/**
	 * Five slots at most, filled in order by AddSkillHurtLogic.
	 */
	public SkillEffectLogic[] skillEffectL=new SkillEffectLogic[5];//技能效果
	
	
	public int HurtValuse;//攻击伤害数值
	public Rect HurtRect=new Rect();//技能伤害范围 
	/**
	 * ManageSkill.logic recycles and removes the skill once this is true.
	 */
	public boolean IsClear;//是否已经结束
	public SkillLevelData skillLevelData;//技能等级数据
	public SkillXMLData skillData;//技能数据
	
	public int SkillType;//技能类型
	public long TimeContrl;//时间差
	
	//最关键的逻辑方法
	public abstract void logic(GL10 gl);
	//初始化战斗数据
	public abstract void InitializeData();
	//获得技能伤害数值
	public abstract int getSkillHurtsValuse();	
	
	//设置数据
	public abstract void SetSkillData(Troop SkillReleaser,Troop AttackGoal,SkillXMLData skillData,
			int skillGrade,int ReleasePoint_X,int ReleasePoint_Y,int ReleaseCamp);	

	public void HurtLogic(){}
	
	public void AddSkillHurtLogic(SkillEffectLogic logic)
	{
		// Takes the first empty slot; once all five are used, further effects are silently
		// ignored.
		for(int i=0;i<skillEffectL.length;i++)
		{
			if(skillEffectL[i]==null)
			{
				skillEffectL[i]=logic;
				return;
			}
		}
	}
	
	public void setIsClear(boolean key){
		this.IsClear=key;
	}
	
	//<summary>
	//返回该技能产生的效果是否已经消失，如果是，则删除该技能
	//<summary>
	public boolean IsSkillReleaserFinish()
	{
		// Null slots are skipped, so a skill with no effects at all counts as finished.
		for(int i=0;i<skillEffectL.length;i++)
		{
			if(skillEffectL[i]!=null && skillEffectL[i].IsClear==false)
				return false;
		}		
		return true;
	}
	
	//0 从左边释放 1从右边释放
	public void SetHurtScope(int Direction)
	{
		// Direction 0 adds the offsets as they are; any other value mirrors them about
		// ReleasePoint_x. For example, with x=100, Hurt_L=-20 and Hurt_R=50, direction 0 gives
		// left 80 and right 150, and direction 1 gives left 50 and right 120. Top and bottom are
		// the same either way.
		if(Direction==0)
		{
			HurtRect.left=ReleasePoint_x+ skillData.Hurt_L;
			HurtRect.top=ReleasePoint_y +skillData.Hurt_T;
			HurtRect.right=ReleasePoint_x+ skillData.Hurt_R;
			HurtRect.bottom=ReleasePoint_y +skillData.Hurt_B;
		}
		else
		{
			HurtRect.left=ReleasePoint_x-  skillData.Hurt_R;
			HurtRect.top=ReleasePoint_y +skillData.Hurt_T;
			HurtRect.right=ReleasePoint_x- skillData.Hurt_L;
			HurtRect.bottom=ReleasePoint_y +skillData.Hurt_B;
		}
	}
	
}
