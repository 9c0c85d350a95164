/*
 * Applies one hit of damage. InitializeData computes HurtValuse through the target's
 * getTheoryHurtValuse. The first logic call subtracts it from RoleHP, spawns the hurt effect and
 * sets IsClear, so later calls do nothing.
 */
package com.cyvolia.Troop;

import com.cyvolia.Effect.ManagerEffect;

import javax.microedition.khronos.opengles.GL10;

public class NumericalInfluence_Common extends NumericalInfluence {

	@Override
	public void logic(GL10 gl) {
		if(!IsClear)
		{
			AttackGoal.RoleHP-=HurtValuse;
			ManagerEffect.CreateTroopHurtEffect(AttackGoal, 0, -HurtValuse);
			
			IsClear=true;
		}
	}

	@Override
	public void InitializeData(int AttackType, int Valuse,Troop AttackGoal) {
		
		Type=1;
		IsClear=false;
		this.AttackType=AttackType;
		this.Valuse=Valuse;
		this.frequency=0;
		this.AttackGoal=AttackGoal;
		
		HurtValuse=AttackGoal.getTheoryHurtValuse(Valuse, AttackType);
		
	}

}
