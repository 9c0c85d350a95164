/*
 * Grants an attack-percent bonus to kind-3 troops of the camp chosen relative to the releaser's
 * own camp, for as long as the releaser lives. A halo set to HurtType marks which troops hold the
 * bonus. InitializeData adds the value to the releaser and to every matching troop. While the
 * releaser lives, each logic call adds it to matching troops whose halo differs. The releaser's
 * death triggers the reverse pass and clears the effect.
 */
package com.cyvolia.Skill;

import com.cyvolia.Troop.ManagerTroop;
import com.cyvolia.Troop.Troop;
import com.cyvolia.Troop.TroopLogic;
import com.cyvolia.data.SkillFinalData;

import javax.microedition.khronos.opengles.GL10;

public class SkillEffectLogic_26 extends SkillEffectLogic{

	/**
	 * Set by getHurtValuse from getSkillAffectHurtValuse, yet both added and subtracted through
	 * SetAffectRoleATKPercent.
	 */
	private float HurtValuse;
	
	@Override
	public void logic(GL10 gl) {
		if (!IsClear) {
			// When the releaser dies, halo 0 is restored and the bonus is subtracted from matching
			// troops carrying this halo, dead ones included.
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
							// Example: with HurtType 5, a kind-3 troop in the chosen camp whose
							// halo is 5 is reset and loses the bonus, while one whose halo is any
							// other value is left as it is.
							if (counttroop.mCamp == ReleaseRole.mCamp && counttroop.troopData.TroopKind == 3 && TroopLogic.getAffectRoleHalo(counttroop) == hurtData.HurtType) 
							{
								TroopLogic.SetAffectRoleHalo(counttroop,0);
								TroopLogic.SetAffectRoleATKPercent(counttroop, -HurtValuse);			
							}	
						}else
						{
							if (counttroop.mCamp != ReleaseRole.mCamp && counttroop.troopData.TroopKind == 3 && TroopLogic.getAffectRoleHalo(counttroop) == hurtData.HurtType) 
							{
								TroopLogic.SetAffectRoleHalo(counttroop,0);
								TroopLogic.SetAffectRoleATKPercent(counttroop, -HurtValuse);		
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
							if (counttroop.mCamp == ReleaseRole.mCamp && counttroop.troopData.TroopKind == 3) 
							{
								// Already tagged troops are skipped, so repeated calls never stack
								// the value on the same troop.
								if(TroopLogic.getAffectRoleHalo(counttroop) != hurtData.HurtType)
								{
									TroopLogic.SetAffectRoleHalo(counttroop,hurtData.HurtType);
									TroopLogic.SetAffectRoleATKPercent(counttroop, HurtValuse);							
								}
							}	
						}else {
							if (counttroop.mCamp != ReleaseRole.mCamp && counttroop.troopData.TroopKind == 3) 
							{
								if(TroopLogic.getAffectRoleHalo(counttroop) != hurtData.HurtType)
								{
									TroopLogic.SetAffectRoleHalo(counttroop,hurtData.HurtType);
									TroopLogic.SetAffectRoleATKPercent(counttroop, HurtValuse);								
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
		HurtValuse = SkillFinalData.getSkillAffectHurtValuse(hurtData);
	}

	@Override
	public void InitializeData(GL10 gl) {
		TimeContrl = 0l;
		IsClear = false;
		getHurtValuse();
		
		TroopLogic.SetAffectRoleATKPercent(ReleaseRole, HurtValuse);
		
		for (int i = 0; i < ManagerTroop.GameTroop.size(); i++) 
		{
			Troop counttroop = ManagerTroop.GameTroop.elementAt(i);
			if (counttroop != null) 
			{
				if(hurtData.HurtCamp == 0)
				{
					// HurtCamp 0 targets the releaser's own camp; any other value targets every
					// other camp. No halo check is made here, so each matching troop is tagged and
					// boosted outright.
					if (counttroop.mCamp == ReleaseRole.mCamp && counttroop.troopData.TroopKind == 3) 
					{									
							TroopLogic.SetAffectRoleHalo(counttroop,hurtData.HurtType);								
							TroopLogic.SetAffectRoleATKPercent(counttroop, HurtValuse); 										
					}	
				}
				else 
				{
					if (counttroop.mCamp != ReleaseRole.mCamp && counttroop.troopData.TroopKind == 3) 
					{
						TroopLogic.SetAffectRoleHalo(counttroop,hurtData.HurtType);	
						TroopLogic.SetAffectRoleATKPercent(counttroop, HurtValuse);
					}
					
				}
			}
		}		
	}
}
