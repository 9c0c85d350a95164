/*
 * Grants an attack-percent aura to kind-1 troops of the affected camp while the releaser lives,
 * using each troop's halo value to mark who already holds the bonus. InitializeData adds the value
 * to the releaser and to each matching troop, tagging those troops with HurtType. While the
 * releaser lives, each logic call tags and boosts matching troops that do not yet carry that halo,
 * such as troops added later. When the releaser dies, tagged matching troops are reset to halo 0,
 * lose the bonus, and the effect clears.
 */
package com.cyvolia.Skill;

import com.cyvolia.Troop.ManagerTroop;
import com.cyvolia.Troop.Troop;
import com.cyvolia.Troop.TroopLogic;
import com.cyvolia.data.SkillFinalData;

import javax.microedition.khronos.opengles.GL10;

public class SkillEffectLogic_23 extends SkillEffectLogic{

	/**
	 * Filled by getHurtValuse through getSkillAffectATKValuse; the same amount is added and later
	 * subtracted, so the bonus cancels exactly.
	 */
	private float ATKValuse;
	
	@Override
	public void logic(GL10 gl) {
		if (!IsClear) {
			if(TroopLogic.IsDead(ReleaseRole))
			{
				IsClear =true;
				for(int i=0; i<ManagerTroop.GameTroop.size(); i++)
				{
					Troop counttroop = ManagerTroop.GameTroop.elementAt(i);
					if(counttroop != null)
					{
						if(hurtData.HurtCamp == 0)
						{
							// Only troops still tagged with this HurtType are reverted, so a troop
							// whose halo now holds another type keeps its current state.
							if (counttroop.mCamp == ReleaseRole.mCamp && counttroop.troopData.TroopKind == 1
									&& TroopLogic.getAffectRoleHalo(counttroop) == hurtData.HurtType) 
							{
								TroopLogic.SetAffectRoleHalo(counttroop,0);
								TroopLogic.SetAffectRoleATKPercent(counttroop, -ATKValuse);			
							}	
						}else
						{
							if (counttroop.mCamp != ReleaseRole.mCamp && counttroop.troopData.TroopKind == 1
									&& TroopLogic.getAffectRoleHalo(counttroop) == hurtData.HurtType) 
							{
								TroopLogic.SetAffectRoleHalo(counttroop,0);
								TroopLogic.SetAffectRoleATKPercent(counttroop, -ATKValuse);		
							}
						}
					}					
				}				
			}
			else 
			{	
				for(int i=0; i<ManagerTroop.GameTroop.size(); i++)
				{
					Troop counttroop = ManagerTroop.GameTroop.elementAt(i);
					if(counttroop != null)
					{
						if(hurtData.HurtCamp == 0)
						{
							if (counttroop.mCamp == skillobject.ReleaseCamp && counttroop.troopData.TroopKind == 1) 
							{
								// The halo check grants the bonus once per troop: a troop tagged
								// in InitializeData or an earlier call is skipped, while one with
								// any other halo value, e.g. 0, receives both the bonus and the
								// tag.
								if(TroopLogic.getAffectRoleHalo(counttroop) != hurtData.HurtType)
								{
									TroopLogic.SetAffectRoleHalo(counttroop,hurtData.HurtType);
									TroopLogic.SetAffectRoleATKPercent(counttroop, ATKValuse);							
								}
							}	
						}else {
							if (counttroop.mCamp != skillobject.ReleaseCamp && counttroop.troopData.TroopKind == 1) 
							{
								if(TroopLogic.getAffectRoleHalo(counttroop) != hurtData.HurtType)
								{
									TroopLogic.SetAffectRoleHalo(counttroop,hurtData.HurtType);
									TroopLogic.SetAffectRoleATKPercent(counttroop, ATKValuse);								
								}
							}
						}
					}
				}
			}

		}
	}

	@Override
	public void getHurtValuse() {
		ATKValuse = SkillFinalData.getSkillAffectATKValuse(hurtData);
	}

	@Override
	public void InitializeData(GL10 gl) {
		TimeContrl = 0l;
		IsClear = false;
		getHurtValuse();
		
		// The releaser gets the bonus directly, whatever its kind.
		TroopLogic.SetAffectRoleATKPercent(ReleaseRole, ATKValuse);
		
		for (int i = 0; i < ManagerTroop.GameTroop.size(); i++) 
		{
			Troop counttroop = ManagerTroop.GameTroop.elementAt(i);
			if (counttroop != null) 
			{
				if(hurtData.HurtCamp == 0)
				{
					if (counttroop.mCamp == skillobject.ReleaseCamp && counttroop.troopData.TroopKind == 1) 
					{									
							TroopLogic.SetAffectRoleHalo(counttroop,hurtData.HurtType);								
							TroopLogic.SetAffectRoleATKPercent(counttroop, ATKValuse); 										
					}	
				}
				else 
				{
					if (counttroop.mCamp != skillobject.ReleaseCamp && counttroop.troopData.TroopKind == 1) 
					{
						TroopLogic.SetAffectRoleHalo(counttroop,hurtData.HurtType);	
						TroopLogic.SetAffectRoleATKPercent(counttroop, ATKValuse);
					}
					
				}
			}
		}		
	}
}
