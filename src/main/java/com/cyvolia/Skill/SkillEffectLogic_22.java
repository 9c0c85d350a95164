/*
 * Applies a timed defense-percent change to every troop in the affected camp and reverses it once
 * the duration has passed. InitializeData fetches the value, adds it to each matching troop and
 * records those troops in AimRoleArray. logic starts a timer on its first call. After HurtLastTime
 * milliseconds it subtracts the same value from recorded troops that are still alive.
 */
package com.cyvolia.Skill;

import com.cyvolia.Troop.ManagerTroop;
import com.cyvolia.Troop.Troop;
import com.cyvolia.Troop.TroopLogic;
import com.cyvolia.data.SkillFinalData;

import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;

public class SkillEffectLogic_22 extends SkillEffectLogic{
	private long HurtContrl;
	private float ATKValuse;
			
	@Override
	public void logic(GL10 gl) {
		if (!IsClear) {
			// A HurtLastTime of -1 ends the effect at once with no reverse pass, so the added
			// defense percent stays on the troops.
			if (hurtData.HurtLastTime == -1) {
				IsClear = true;
			}
			else {
				if (HurtContrl == 0l) {
					HurtContrl = System.currentTimeMillis();
				}
				else {
					// Example: with HurtLastTime 4000 and the first call at time t, calls before
					// t+4000 do nothing, and the first call at or after t+4000 runs the reverse
					// pass.
					if (System.currentTimeMillis() - HurtContrl >= hurtData.HurtLastTime) {
						for (int i = 0; i < ManagerTroop.GameTroop.size(); i++) {
							Troop counttroop = ManagerTroop.GameTroop.elementAt(i);
							if (counttroop != null) {
								if (!TroopLogic.IsDead(counttroop) && AimRoleArray.contains(counttroop)) {
									// troops outside the affected camp are skipped entirely
									if (hurtData.HurtCamp == 0) {
										if (counttroop.mCamp != skillobject.ReleaseCamp) {
											continue;
										}
									}else {
										if (counttroop.mCamp == skillobject.ReleaseCamp) {
											continue;
										}
									}
									TroopLogic.SetAffectRoleDefensePercent(counttroop, - ATKValuse);
								}
							}
							IsClear = true;
						}
					}
				}
			}
		}
	}

	@Override
	public void getHurtValuse() {
		ATKValuse = SkillFinalData.getPropEffectValuse(hurtData);
	}

	@Override
	public void InitializeData(GL10 gl) {
		TimeContrl = 0l;
		IsClear = false;
		getHurtValuse();
		AimRoleArray = new Vector<Troop>();
		for (int i = 0; i < ManagerTroop.GameTroop.size(); i++) {
			Troop counttroop = ManagerTroop.GameTroop.elementAt(i);
			if (counttroop != null) {
				// HurtCamp 0 picks troops of the releasing camp; any other value picks troops of
				// every other camp.
				if (hurtData.HurtCamp == 0) {
					if (counttroop.mCamp == skillobject.ReleaseCamp) {
						TroopLogic.SetAffectRoleDefensePercent(counttroop, ATKValuse); 
						AimRoleArray.add(counttroop);
					}
				}else {
					if (counttroop.mCamp != skillobject.ReleaseCamp) {
						TroopLogic.SetAffectRoleDefensePercent(counttroop, ATKValuse); 
						AimRoleArray.add(counttroop);
					}
				}
			}
		}		
	}

}
