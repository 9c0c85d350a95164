/*
 * On the first logic call, plays an effect on each hero of the releasing camp, and through its
 * callback applies a troop hurt effect of the prop value.
 */
package com.cyvolia.Skill;

import com.cyvolia.Effect.ManagerEffect;
import com.cyvolia.Troop.ManagerTroop;
import com.cyvolia.Troop.Troop;
import com.cyvolia.data.SkillFinalData;
import com.cyvolia.interfaces.ListenerEffect;

import javax.microedition.khronos.opengles.GL10;

public class SkillEffectLogic_27 extends SkillEffectLogic{
	@Override
	public void logic(GL10 gl) {
		if (!IsClear) {			
			// Only choose-way 1 has targets; any other value still clears the effect on this first
			// call without doing anything.
			if (hurtData.HurtTargetChooseWay == 1) {
				for (int i = 0; i < ManagerTroop.GameTroop.size(); i++) {
					Troop counttroop = ManagerTroop.GameTroop.elementAt(i);
					if (counttroop != null) {						
						if (counttroop.mCamp == skillobject.ReleaseCamp  && counttroop.troopData.Ishero == 1) {
							ManagerEffect.CreateAttackShow(counttroop, 206, 0, 0, 0, new ListenerEffect(){
								@Override
								public void EffectHandle() {
									// The callback runs when the shown effect fires and reads
									// HurtValuse at that moment, not when the callback is
									// registered.
									ManagerEffect.CreateTroopHurtEffect(counttroop, 0, HurtValuse);
								}
							});
						}
					}
				}
			}
			IsClear = true;
		}
	}

	@Override
	public void getHurtValuse() {
		// The cast truncates, so 12.8 becomes 12.
		HurtValuse = (int)SkillFinalData.getPropEffectValuse(hurtData);
	}

	@Override
	public void InitializeData(GL10 gl) {
		TimeContrl = 0l;
		IsClear = false;
		getHurtValuse();
	}

}
