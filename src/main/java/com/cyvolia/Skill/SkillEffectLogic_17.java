/*
 * Burns its targets over time. InitializeData works out a per-tick value and tags each target with
 * this skill object as its burn. The first logic call sets both timers. After that, each call that
 * comes at least HurtFrequency milliseconds after the last tick checks the duration, then deals
 * damage. A target drops out when it is dead or its burn tag now points to another skill, so a
 * newer burn on the same troop replaces this one.
 */
package com.cyvolia.Skill;

import com.cyvolia.Effect.ManagerEffect;
import com.cyvolia.Message.MsgData;
import com.cyvolia.Troop.Troop;
import com.cyvolia.Troop.TroopLogic;
import com.cyvolia.data.SkillFinalData;

import javax.microedition.khronos.opengles.GL10;

//燃烧效果
public class SkillEffectLogic_17 extends SkillEffectLogic {
    private int valuse;
     /**
      * Time of the last tick, kept apart from TimeContrl, which marks the start of the whole burn.
      */
     private long HurtContrl;
	public void logic(GL10 gl) {
		if(IsClear)return;
		if(HurtContrl==0)HurtContrl=System.currentTimeMillis();
		else
		{
			
			//按伤害频率结算
			if(System.currentTimeMillis()-HurtContrl>=hurtData.HurtFrequency)
			{
				HurtContrl=System.currentTimeMillis();
				
				// The duration is checked before damage on each tick. With HurtFrequency 500 and
				// HurtLastTime 3000, ticks near 500, 1000 and so on up to 3000 ms deal damage,
				// about six in all. The first tick after 3000 ms clears the effect instead.
				if(TimeContrl!=0&&System.currentTimeMillis() - TimeContrl>hurtData.HurtLastTime)
				{
					IsClear=true;
					return;
				}
				if(hurtData.HurtTargetChooseWay==0)
				{
					if(AimRole==null||TroopLogic.IsDead(AimRole)||TroopLogic.getTroopBurnEffect(AimRole)!=skillobject)
					{
						IsClear=true;
						return;
					}
					// The raw burn value is scaled by the target's own getTheoryHurtValuse on
					// every tick.
					valuse=
							AimRole.getTheoryHurtValuse(HurtValuse, skillData.AttackType);
				
					if(MsgData.TextType==0){
						AimRole.RoleHP+=valuse;
						if(AimRole!=null){
							if(AimRole.RoleHP<=0){
								AimRole.setState(3);
							}else if(AimRole.RoleHP>=AimRole.RoleMaxHP){
								AimRole.RoleHP=AimRole.RoleMaxHP;
							}
						}
					}
					ManagerEffect.CreateTroopHurtEffect(AimRole, 0, valuse);
				}
				else if(hurtData.HurtTargetChooseWay==1)
				{
					for (int i = 0; i < AimRoleArray.size(); i++) {
						Troop troop=AimRoleArray.elementAt(i);
						if(troop!=null){
							if(TroopLogic.IsDead(troop)||
									TroopLogic.getTroopBurnEffect(troop)!=skillobject)
							{
								// Removing the element shifts the rest down, so i is stepped back
								// to avoid skipping one.
								this.AimRoleArray.remove(i);
								i--;
								continue;
							}
							valuse=
									troop.getTheoryHurtValuse(HurtValuse, skillData.AttackType);
						
							if(MsgData.TextType==0){
								troop.RoleHP+=valuse;
								if(troop!=null){
									if(troop.RoleHP<=0){
										troop.setState(3);
									}else if(troop.RoleHP>=troop.RoleMaxHP){
										troop.RoleHP=troop.RoleMaxHP;
									}
								}
							}
							
							ManagerEffect.CreateTroopHurtEffect(troop, 0, valuse);
						}
					}
				}
			}
		}
		// Only the first call gets here with TimeContrl at 0, so the duration clock starts with
		// the first frame.
		if(TimeContrl==0)
			TimeContrl=System.currentTimeMillis();
		
	}

	@Override
	public void getHurtValuse() {
		// The burn value is cut to int, dropping any fraction.
		HurtValuse=(int)SkillFinalData.getSkillBurnHPvaluse(ReleaseRole, skillData, skillLevelData, hurtData);
	}

	@Override
	public void InitializeData(GL10 gl) {
		TimeContrl=0;
		this.IsClear=false;
		HurtContrl=0;
		getHurtValuse();
        
		//Todo 如果该技能释放后 直接让该友方处于不可攻击状态
		if(hurtData.HurtTargetChooseWay==1)
		{
			AimRoleArray=SkillFinalData.getWithinScopeSkill_Troop(ReleaseRole, skillobject);
			for (int i = 0; i < AimRoleArray.size(); i++) {
				Troop troop=AimRoleArray.elementAt(i);
				if(troop!=null){
					// The tag marks this skill as the troop's current burn; logic compares against
					// it on every tick.
					TroopLogic.SetTroopBurnEffect(troop, skillobject);
				}
			}
		}
		else if(hurtData.HurtTargetChooseWay==0)
		{
			if(AimRole!=null){
				TroopLogic.SetTroopBurnEffect(AimRole, skillobject);
			}
		}
		
	}

}
