/*
 * Deals a single hit as a one-shot effect. Against one target, the value is worked out once in
 * InitializeData. Against a group, logic walks every troop in ManagerTroop.GameTroop, checks
 * whether each is in the skill's range and works out the value for each one. In both cases HP
 * changes only when MsgData.TextType is 0, and then death or the HP cap is applied. IsClear is set
 * after the first logic call.
 */
package com.cyvolia.Skill;

import com.cyvolia.Effect.ManagerEffect;
import com.cyvolia.Message.MsgData;
import com.cyvolia.Troop.ManagerTroop;
import com.cyvolia.Troop.Troop;
import com.cyvolia.data.SkillFinalData;

import javax.microedition.khronos.opengles.GL10;

//直接伤害目标
public class SkillEffectLogic_0 extends SkillEffectLogic {

	public void logic(GL10 gl) {
		if(IsClear)return;
		
		//处理伤害
		if(hurtData.HurtTargetChooseWay==0&&AimRole!=null)
		{
			if(MsgData.TextType==0){
				AimRole.RoleHP+=HurtValuse;
			}
			ManagerEffect.CreateTroopHurtEffect(AimRole, 0, HurtValuse);
			if(AimRole!=null){
				// HP at or below zero puts the troop into state 3; HP at or above RoleMaxHP is
				// clamped to it.
				if(AimRole.RoleHP<=0){
					AimRole.setState(3);
				}else if(AimRole.RoleHP>=AimRole.RoleMaxHP){
					AimRole.RoleHP=AimRole.RoleMaxHP;
				}
			}
		}
		else if(hurtData.HurtTargetChooseWay==1)
		{
			for (int i = 0; i < ManagerTroop.GameTroop.size(); i++) {
				Troop troop = ManagerTroop.GameTroop.elementAt(i);
				if(troop!=null)
				{
					if(SkillFinalData.IsWithinScopeSkillHurt(troop, ReleaseRole, skillobject))
					{
						// HurtValuse is overwritten for each troop hit, so afterwards it holds the
						// value of the last one.
						HurtValuse=
								troop.getTheoryHurtValuse(
										SkillFinalData.getRoleAttackHPValuse(ReleaseRole, hurtData), skillData.AttackType);
						
						if(MsgData.TextType==0){
							troop.RoleHP+=HurtValuse;
						}
						ManagerEffect.CreateTroopHurtEffect(troop, 0, HurtValuse);
						if(troop.RoleHP<=0){
							troop.setState(3);
						}else if(troop.RoleHP>=troop.RoleMaxHP){
							troop.RoleHP=troop.RoleMaxHP;
						}
					}
				}
			}
		}
			
		
		// Set on every path, so the effect never acts twice.
		IsClear=true;

	}

	@Override
	public void getHurtValuse() {
		if(AimRole!=null)
		{
			HurtValuse=
					AimRole.getTheoryHurtValuse(SkillFinalData.getRoleAttackHPValuse(ReleaseRole, hurtData), skillData.AttackType);
		}
	}

	@Override
	public void InitializeData(GL10 gl) {
		TimeContrl=0;
		this.IsClear=false;
		getHurtValuse();
	}

}
