/*
 * Changes attack speed for a time, and undoes the change by the same amount when the time runs
 * out. InitializeData applies SpeedValuse to the caster and to either the single target or every
 * troop in range. It keeps that group in AimRoleArray so the same troops are reversed later. The
 * first logic call starts the clock; once HurtLastTime milliseconds have passed, a later call
 * reverses the change and clears the effect.
 */
package com.cyvolia.Skill;

import com.cyvolia.Troop.Troop;
import com.cyvolia.Troop.TroopLogic;
import com.cyvolia.data.SkillFinalData;

import javax.microedition.khronos.opengles.GL10;

//减攻击速度
public class SkillEffectLogic_16 extends SkillEffectLogic {
     private float SpeedValuse;
     
	public void logic(GL10 gl) {
		if(IsClear)return;
		if(TimeContrl==0)TimeContrl=System.currentTimeMillis();
		else
		{
			//持续时间结束后撤销速度变化
			if(System.currentTimeMillis() - TimeContrl>hurtData.HurtLastTime)
			{
				IsClear=true;
				TroopLogic.UpDataAttackSpeed(ReleaseRole, -SpeedValuse);
				if(hurtData.HurtTargetChooseWay==0)
				{
					TroopLogic.UpDataAttackSpeed(AimRole, -SpeedValuse);
				}
				else if(hurtData.HurtTargetChooseWay==1)
				{
					for (int i = 0; i < AimRoleArray.size(); i++) {
						Troop troop=AimRoleArray.elementAt(i);
						if(troop!=null){
							TroopLogic.UpDataAttackSpeed(troop, -SpeedValuse);
						}
					}
				}
			}
		}

	}

	@Override
	public void getHurtValuse() {
		// The value from the data is negated before use, and the undo applies its negative again.
		SpeedValuse=-SkillFinalData.getSkillAffectSpeedValuse(hurtData);
	}

	@Override
	public void InitializeData(GL10 gl) {
		TimeContrl=0;
		this.IsClear=false;
		getHurtValuse();

		// The caster gets the change too, whatever the target choice.
		TroopLogic.UpDataAttackSpeed(ReleaseRole, SpeedValuse);
		//Todo 如果该技能释放后 直接让该友方处于不可攻击状态
		if(hurtData.HurtTargetChooseWay==1)
		{
			AimRoleArray=SkillFinalData.getWithinScopeSkill_Troop(ReleaseRole, skillobject);
			for (int i = 0; i < AimRoleArray.size(); i++) {
				Troop troop=AimRoleArray.elementAt(i);
				if(troop!=null){
					TroopLogic.UpDataAttackSpeed(troop, SpeedValuse);
				}
			}
		}
		else if(hurtData.HurtTargetChooseWay==0)
		{
			TroopLogic.UpDataAttackSpeed(AimRole, SpeedValuse);
		}
	}

}
