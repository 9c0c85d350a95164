/*
 * Slides animation 66 sideways from a troop's mark until it leaves the 0 to 800 x range. SetEffect
 * takes the troop's camp as the mirror and offsets y by 75 in a direction set by the camp. The
 * first Effectlogic tick runs InviEffect, which builds the animation. Each shown tick then moves
 * it by Speed, and it ends by notifying ListenEffectEnd and setting IsClear.
 */
package com.cyvolia.Effect;

import com.cyvolia.Troop.Troop;

import javax.microedition.khronos.opengles.GL10;

public class Effect_Skill_Cantigueiras extends Effect {

	private Animation buildAnimation;
	private int Mirror;
	private float Speed = 10.0f;
	private Troop troop;

	public Effect_Skill_Cantigueiras() {
		ObjectState = 1;
	}

	public void SetEffect(Troop troop ) {
		this.troop = troop; 
			Mirror = this.troop.mCamp;
		Draw_x = this.troop.Troop_Mark[0];
		// Camp 0 adds 75 to y and every other camp subtracts 75.
		if(Mirror== 0){
			Draw_y = this.troop.Troop_Mark[1]+75;
		}else{
			Draw_y = this.troop.Troop_Mark[1]-75;
		}
	}

	/* 摊开特效 */
	public void InviEffect(GL10 gl) {
		EffectType = 66;
		SetEffectShow(true);
		Effect_Vector[0] = 0;
		Effect_Vector[1] = 0;

		Draw_z = troop.Draw_z;
		buildAnimation = new Animation();
		buildAnimation.SetAnimationData(66, Draw_x, Draw_y, Draw_z, 0, -1,
				3, false, Mirror);
		buildAnimation.InitializeAnimation(gl);

		ObjectState = 2;
	
	}

	@Override
	public void InviEffect(GL10 gl, int Effect_type, int endState, float setScal,int PalyTime) {

	}

	@Override
	public void DrawObject(GL10 gl) {
		if (ObjectState == 2) {
			if (IsShow) {
				buildAnimation.DarwAnimation(gl);
			}
		}
	}

	@Override
	public void Effectlogic(GL10 gl) {
		/* 判断当前生命周期 */
		switch (ObjectState) {
		// 初始化特效
		case 1: {
			InviEffect(gl);
			break;
		}
		// 特效处于生存过程
		case 2: {
			if (IsShow) {
				// Camp 0 moves right and camp 3 moves left. Example: starting at x 400, camp 0
				// reaches 800 after 40 ticks of 10. Any other camp never moves and never ends.
				if ( Mirror == 0) {
					Draw_x += Speed;
					if (Draw_x >= 800) {
						SetEffectShow(false);
						if(ListenEffectEnd!=null){
							ListenEffectEnd.EffectHandle();
						}
						IsClear = true;
					}
				} else if ( Mirror == 3) {
					Draw_x-= Speed;
					if(Draw_x<=0){
						SetEffectShow(false);
						if(ListenEffectEnd!=null){
							ListenEffectEnd.EffectHandle();
						}
						IsClear = true;
					}
				}
				// Position is pushed every tick, even on the tick the effect ends.
				buildAnimation.UpDataLocation(Draw_x, Draw_y);

				buildAnimation.logic();
			}
			break;
		}
		}
	}

	/* 销毁前由清场模块调用 */
	@Override
	public void Destory(GL10 gl) {
		buildAnimation.Destory(gl);
	}
}
