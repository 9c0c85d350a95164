/*
 * Attack effect that follows a TroopAnimation. On its first logic tick it builds a pooled
 * Animation at the troop's position with the troop's matrixtype. After that it keeps the animation
 * aligned with the troop and runs its logic while shown. UpDataFrame lets the caller set the frame
 * directly, or hide the effect with a negative frame. SetTroopAnimation must be called before the
 * first tick.
 */
package com.cyvolia.Effect;

import com.cyvolia.Manager.ManageRecoverPool;
import com.cyvolia.Model.AnimationResourseData;
import com.cyvolia.TroopEffect.TroopAnimation;
import com.cyvolia.tool.Texture;

import javax.microedition.khronos.opengles.GL10;

public class Effect_Attack extends Effect{
	TroopAnimation troopA;
	AnimationResourseData ResData;
 Animation AttackAnimation;
	public Effect_Attack(){
		// ObjectState 1 makes Effectlogic run InviEffect on the first tick; 2 means the animation
		// has been built.
		ObjectState=1;
	}
	
	public void SetTroopAnimation(TroopAnimation build,AnimationResourseData ResData){
		troopA=build;
		this.ResData=ResData;
	}
	
	/**
	 * This overload does nothing; only the parameterless InviEffect builds the effect.
	 */
	public void InviEffect(GL10 gl,int x,int y,float z,int blend){
	}

	public void InviEffect(GL10 gl) {
		EffectType=6;
		SetEffectShow(true);
		Effect_Vector[0]=0;

		Effect_Vector[1]=0;
		
		Draw_x=troopA.Draw_x+ Effect_Vector[0];
		
		Draw_y=troopA.Draw_y+ Effect_Vector[1];
		
		Draw_z=troopA.Draw_z;
		cell_x=troopA.troop.cell_x;
		cell_y=troopA.troop.cell_y;
		cell_w=troopA.troop.cell_w;
		cell_h=troopA.troop.cell_h;

		AttackAnimation=ManageRecoverPool.CreateAnimation();
		// Play time 0 means loop forever, and SetAnimationPlay(true) then marks play as over. As a
		// result, Animation.logic() never advances frames itself; frames come only from
		// UpDataFrame.
		AttackAnimation.SetAnimationData(
				Draw_x,
				Draw_y,
				Draw_z, 
				0,
				3, 
				false, 
				ResData,
				troopA.matrixtype);
		AttackAnimation.InitializeAnimation(gl);
		AttackAnimation.SetAnimationPlay(true);

		ObjectState=2;
		// Starts hidden until UpDataFrame is given a non-negative frame.
		SetEffectShow(false);
	
	}
	
	public void UpDataEffectData(AnimationResourseData ResData,float V_x,float V_y,Texture tex){
		this.ResData=ResData;
		Effect_Vector[0]=V_x;

		Effect_Vector[1]=V_y;
		
		Draw_x=troopA.Draw_x+ Effect_Vector[0];
		
		Draw_y=troopA.Draw_y+ Effect_Vector[1];
	
		AttackAnimation.UpDataLocation(Draw_x, Draw_y);
		// The location is applied before the new resource data, and UpDataAnimation then reloads
		// frame 0.
		AttackAnimation.UpDataAnimation(this.ResData,tex,troopA.matrixtype);
		SetEffectShow(false);
	}
	
	public void DrawObject(GL10 gl){
		if(ObjectState==2&&IsShow){
			AttackAnimation.DarwAnimation(gl);
		}
	}
	
	public void Effectlogic(GL10 gl) {
		switch(ObjectState){
		case 1:
			InviEffect(gl);
			break;
		case 2:
			if(IsShow){
				// Re-centres only when the troop's position plus the offset has changed, avoiding
				// a quad update on every tick.
				if(Draw_x!=troopA.Draw_x+ Effect_Vector[0]||Draw_y!=troopA.Draw_y+ Effect_Vector[1]){
					Draw_x=troopA.Draw_x+ Effect_Vector[0];
					Draw_y=troopA.Draw_y+ Effect_Vector[1];
					AttackAnimation.UpDataLocation(Draw_x, Draw_y);
					
				}
		AttackAnimation.logic();
			}
			break;
		case 3:
			break;
		}
	}
    
	public void UpDataFrame(int frame){
		if(frame<0){
			SetEffectShow(false);
		}else{
			if(AttackAnimation!=null){
				SetEffectShow(true);
				AttackAnimation.getFrameData(frame);
			}
			
		}
	}
    
	public void Destory(GL10 gl){
		AttackAnimation.Destory(gl);
	}

	
}
