/*
 * Moves two copies of animation 62 sideways together from a troop's mark, at y + 75 and y + 25,
 * until they pass x 800 or x 0. SetEffect reads the camp as the mirror and fixes both rows. The
 * first Effectlogic tick runs InviEffect, which builds both animations. Each shown tick moves the
 * shared Draw_x by Speed and updates both animations, ending with ListenEffectEnd and IsClear.
 */
package com.cyvolia.Effect;

import com.cyvolia.Troop.Troop;

import javax.microedition.khronos.opengles.GL10;

public class Effect_Skill_EarthSplitter extends Effect {

	private Animation buildAnimation;
	private Animation buildAnimation1;
	private int Mirror;
	private float Speed = 10.0f;
	private Troop troop;
	/**
	 * Fixed y of the first row; Draw2 holds the second row. Both are set once in SetEffect and
	 * never change, so only x moves.
	 */
	private float Draw1;
	private float Draw2;

	public Effect_Skill_EarthSplitter() {
		ObjectState = 1;
	}

	public void SetEffect(Troop troop ) {
		this.troop = troop; 
		
		Mirror = this.troop.mCamp;
		Draw_x = this.troop.Troop_Mark[0];
		Draw1 = this.troop.Troop_Mark[1]+75;
		// Both rows are placed below the mark whatever the camp, and only the direction of travel
		// depends on it.
		Draw2 = this.troop.Troop_Mark[1]+25;
		

	}

	/* 摊开特效 */
	public void InviEffect(GL10 gl) {
		// EffectType is set to 66 here, while both animations use id 62.
		EffectType = 66;
		SetEffectShow(true);
		Effect_Vector[0] = 0;
		Effect_Vector[1] = 0;

		Draw_z = troop.Draw_z;
		buildAnimation = new Animation();
		buildAnimation.SetAnimationData(62, Draw_x, Draw1, Draw_z, 0, -1,
				3, false, Mirror);
		buildAnimation.InitializeAnimation(gl);
		
		buildAnimation1 = new Animation();
		buildAnimation1.SetAnimationData(62, Draw_x, Draw2, Draw_z, 0, -1,
				3, false, Mirror);
		buildAnimation1.InitializeAnimation(gl);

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
				buildAnimation1.DarwAnimation(gl);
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
				// Camp 0 moves right until x reaches 800, and camp 3 moves left until x reaches 0.
				// Example: from x 100, camp 3 ends after 10 ticks. Any other camp stays still
				// forever.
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
				// Both rows share the same Draw_x, so they stay vertically aligned.
				buildAnimation.UpDataLocation(Draw_x, Draw1);
				buildAnimation.logic();
				buildAnimation1.UpDataLocation(Draw_x, Draw2);
				buildAnimation1.logic();
			}
			break;
		}
		}
	}

	/* 销毁前由清场模块调用 */
	@Override
	public void Destory(GL10 gl) {
		buildAnimation.Destory(gl);
		buildAnimation1.Destory(gl);
	}

}
