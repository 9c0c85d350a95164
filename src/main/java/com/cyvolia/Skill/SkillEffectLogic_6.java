/*
 * Puts the swim effect tied to this skill on one target or on every troop in the skill's scope.
 * After HurtLastTime milliseconds, it removes the effect from those targets that are still alive
 * and whose swim effect still belongs to this skill.
 */
package com.cyvolia.Skill;

import com.cyvolia.Troop.Troop;
import com.cyvolia.Troop.TroopLogic;
import com.cyvolia.data.SkillFinalData;

import javax.microedition.khronos.opengles.GL10;

public class SkillEffectLogic_6 extends SkillEffectLogic{

	public SkillEffectLogic_6()
	{
		
	}
	
	@Override
	public void getHurtValuse() {
	}

	@Override
	public void InitializeData(GL10 gl) {
		TimeContrl = 0l;
		IsClear =false;
		getHurtValuse();
		// Choose-way 1 collects targets from the skill's scope around the releaser; choose-way 0
		// uses the single AimRole; other values apply nothing.
		if(hurtData.HurtTargetChooseWay == 1)
		{
			AimRoleArray = SkillFinalData.getWithinScopeSkill_Troop(ReleaseRole, skillobject);
			for(int i=0; i<AimRoleArray.size(); i++)
			{
				Troop counttroop = AimRoleArray.elementAt(i);
				if(counttroop != null)
				{	
					TroopLogic.SetTroopSwimEffect(counttroop, skillobject);
				}
			}				
		}
		else if(hurtData.HurtTargetChooseWay == 0)
		{
			TroopLogic.SetTroopSwimEffect(AimRole, skillobject);
		}
		
	}	
	@Override
	public void logic(GL10 gl) {
		if(!IsClear)
		{
			if(TimeContrl == 0)
			{
				TimeContrl = System.currentTimeMillis();
			}else 
			{
				// The comparison is strict: with HurtLastTime 3000, an elapsed 3000 ms waits for
				// another call, and 3001 ms ends the effect.
				if((System.currentTimeMillis() - TimeContrl) > hurtData.HurtLastTime)
				{
					IsClear =true;
					if(hurtData.HurtTargetChooseWay == 0)
					{
						// Comparing against skillobject leaves a troop alone if a later skill has
						// replaced its swim effect.
						if (!TroopLogic.IsDead(AimRole) && TroopLogic.getTroopSwimEffect(AimRole) == skillobject) 
							TroopLogic.ExitSwimEffect(AimRole);
					} 
					else if(hurtData.HurtTargetChooseWay ==1)
					{
						for(int i=0; i<AimRoleArray.size(); i++)
						{
							Troop counttroop = AimRoleArray.elementAt(i);
							if(counttroop != null)
							{
								if (!TroopLogic.IsDead(counttroop) && TroopLogic.getTroopSwimEffect(counttroop) == skillobject) 
									TroopLogic.ExitSwimEffect(counttroop);
							}
						}
					}
				}
			}
			
		}
	}
}
