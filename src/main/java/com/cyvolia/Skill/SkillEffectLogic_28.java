/*
 * Adds the prop-effect value to the MP of each hero in the releasing camp once, on the first logic
 * call, and then clears.
 */
package com.cyvolia.Skill;

import com.cyvolia.Troop.ManagerTroop;
import com.cyvolia.Troop.Troop;
import com.cyvolia.Troop.TroopLogic;
import com.cyvolia.data.SkillFinalData;

import javax.microedition.khronos.opengles.GL10;

public class SkillEffectLogic_28 extends SkillEffectLogic{
			
	@Override
	public void logic(GL10 gl) {
		if (!IsClear) {			
			if (hurtData.HurtTargetChooseWay == 1) {
				for (int i = 0; i < ManagerTroop.GameTroop.size(); i++) {
					Troop counttroop = ManagerTroop.GameTroop.elementAt(i);
					if (counttroop != null) {						
						if (counttroop.mCamp == skillobject.ReleaseCamp  && counttroop.troopData.Ishero == 1) {
							// The value is computed here for each troop, so getHurtValuse has
							// nothing to do; choose-ways other than 1 change nothing before the
							// effect clears.
							TroopLogic.UpdataTroop_MP(counttroop, SkillFinalData.getPropEffectValuse(hurtData));
						}
					}
				}
			}
			IsClear = true;
		}
	}

	@Override
	public void getHurtValuse() {
	}

	@Override
	public void InitializeData(GL10 gl) {
		TimeContrl = 0l;
		IsClear = false;
	}

}
