/*
 * On the first logic call only, plays an effect on every troop of the releasing camp, heroes or
 * not, and through its callback applies a troop hurt effect of the prop value.
 */
package com.cyvolia.Skill;

import com.cyvolia.Effect.ManagerEffect;
import com.cyvolia.Troop.ManagerTroop;
import com.cyvolia.Troop.Troop;
import com.cyvolia.data.SkillFinalData;
import com.cyvolia.interfaces.ListenerEffect;

import javax.microedition.khronos.opengles.GL10;

public class SkillEffectLogic_29 extends SkillEffectLogic{
	@Override
	public void logic(GL10 gl) {
		if (!IsClear) {			
			if (hurtData.HurtTargetChooseWay == 1) {
				for (int i = 0; i < ManagerTroop.GameTroop.size(); i++) {
					Troop counttroop = ManagerTroop.GameTroop.elementAt(i);
					if (counttroop != null) {						
						// No death check is made, so dead troops in the camp are included.
						if (counttroop.mCamp == skillobject.ReleaseCamp ) {
							ManagerEffect.CreateAttackShow(counttroop, 206, 0, 0, 0, new ListenerEffect(){
								@Override
								public void EffectHandle() {
									// HurtValuse is read when the effect fires, after the int
									// truncation in getHurtValuse, so 7.9 gives 7.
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
		HurtValuse = (int)SkillFinalData.getPropEffectValuse(hurtData);
	}

	@Override
	public void InitializeData(GL10 gl) {
		TimeContrl = 0l;
		IsClear = false;
		getHurtValuse();
	}

}
