/*
 * Plays animation type 220 at a troop's marked position and slides it sideways until it leaves the
 * battle area. SetEffect must run before the first Effectlogic call, because state 1 builds the
 * animation from the troop's depth. State 2 then moves, relocates and ticks the animation, and
 * drawing happens only in state 2.
 */
package com.cyvolia.Effect;

import com.cyvolia.Troop.Troop;
import com.cyvolia.view.FightScreen;

import javax.microedition.khronos.opengles.GL10;

public class SkillEffect_InFlames extends Effect{
	private Animation buildAnimation;
	private Troop troop;
	/**
	 * Copied from the troop's camp. 0 moves right and passes 0 as the animation's last argument, 3
	 * moves left, and any other value stays put. Every nonzero value passes 1 as that argument.
	 */
	private int Mirror;
	private float Speed=10;
	public int effectState;
	public SkillEffect_InFlames(){
		ObjectState=1;
	}

	public void SetEffect(Troop troop) {
		effectState=0;
		this.troop=troop;
		Mirror=this.troop.mCamp;
		this.Draw_x=this.troop.Troop_Mark[0];
		this.Draw_y=this.troop.Troop_Mark[1];
	}
	@Override
	public void InviEffect(GL10 gl) {
		EffectType = 220;
		SetEffectShow(true);
		Effect_Vector[0] = 0;
		Effect_Vector[1] = 0;
		Draw_z=troop.Draw_z;
		buildAnimation = new Animation();
		if(Mirror==0){
			buildAnimation.SetAnimationData(EffectType,
					Draw_x,
					Draw_y, 
					Draw_z, 
					0,
					-1,
					3,
					false,
					0);
		}else{
			buildAnimation.SetAnimationData(EffectType,
					Draw_x,
					Draw_y, 
					Draw_z, 
					0,
					-1,
					3,
					false,
					1);
		}
		buildAnimation.InitializeAnimation(gl);
		ObjectState = 2;
	}

	@Override
	public void InviEffect(GL10 gl,int anitype,int playmode,float scale,int Mirror) {
		
	}
	@Override
	public void DrawObject(GL10 gl) {
		if (ObjectState != 2)
			return;
		if (!IsShow)
			return;

		buildAnimation.DarwAnimation(gl);
	}

	@Override
	public void Effectlogic(GL10 gl) {
		switch (ObjectState) {
		case 1:
			InviEffect(gl);
			break;
		case 2:
			if (IsShow) {
				if(Mirror==0){
					this.Draw_x+=Speed;
					// At Speed 10 the effect advances 10 per call. With a right edge of 800 it
					// ends once Draw_x reaches 870, when it hides itself, notifies the listener
					// and marks itself for clearing.
					if(Draw_x>=FightScreen.BattleRect.right+70){
						SetEffectShow(false);
						if(ListenEffectEnd!=null)
						    ListenEffectEnd.EffectHandle();
						this.IsClear=true;
					}
				}else if(Mirror==3){
					this.Draw_x-=Speed;
					if(Draw_x<=FightScreen.BattleRect.left-70){
						SetEffectShow(false);
						if(ListenEffectEnd!=null)
							ListenEffectEnd.EffectHandle();
						this.IsClear=true;
					}
				}
				buildAnimation.UpDataLocation(this.Draw_x,this.Draw_y);
			}
			switch(effectState){
			case 0:
				buildAnimation.logic();
				// The first play-through ends here. Later calls run in effectState 1 and skip this
				// check.
				if (buildAnimation.isAnimationOver()) {
					buildAnimation.SetAnimationPlay(false);
					buildAnimation.SetPlayTime(0);
					buildAnimation.SetAnimationFrame(1, 3);
					effectState = 1;
				}
				break;
			case 1:
				buildAnimation.logic();
				break;
			}
			break;
		}

	}

	@Override
	public void Destory(GL10 gl) {
		buildAnimation.Destory(gl);
	}

}
