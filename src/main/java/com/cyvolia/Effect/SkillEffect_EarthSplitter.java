/*
 * A skill effect that slides horizontally from its troop across the battle area. SetEffect picks
 * the start point, 130 pixels to the troop's side and 15 above, and must run before the first
 * tick. That tick loads the animation lazily, as ObjectState moves from 1 to 2. Each later tick
 * moves it by Speed; within five steps of the battle edge it switches to another frame range, and
 * once 50 pixels past the edge it hides, calls the end listener and sets IsClear so
 * ManagerEffect.Trooplogic removes it.
 */
package com.cyvolia.Effect;

import com.cyvolia.Troop.Troop;
import com.cyvolia.view.FightScreen;

import javax.microedition.khronos.opengles.GL10;

public class SkillEffect_EarthSplitter extends Effect{
	
	private Animation buildAnimation;
	
	private float Speed = 10;
	
	private Troop troop;
	private int Mirror; //镜像类型
	public int effectState;
	public SkillEffect_EarthSplitter()
	{
		ObjectState = 1;				//初始化未载入的状态
	}
	
	public void SetEffect(Troop troop)
	{
		effectState = 0;
		this.troop = troop;
		Mirror = this.troop.mCamp;
	
		
		if(Mirror == 0)
		{
			 // Mirror 0 starts 130 to the right of the troop and any other value 130 to the left.
			 Draw_x = this.troop.mAnimation.getDrawx() + 130;	//偏移值
		}
		else
		{
			 Draw_x = this.troop.mAnimation.getDrawx() - 130;	//偏移值
		}
		 Draw_y = this.troop.mAnimation.getDrawy() - 15;		
	}


	public void InviEffect(GL10 gl)
	{	
		EffectType = 221;			//特效类型
		SetEffectShow(true);
		
		Effect_Vector[0] = 0;		//偏移
		Effect_Vector[1] = 0;		//偏移
		
		Draw_z = troop.Draw_z;		//Z轴
		
		buildAnimation = new Animation();
		// The last argument is 0 for Mirror 0 and 1 for any other value; the animation starts on
		// frame range (0, 2).
		if(Mirror == 0)
		{
			buildAnimation.SetAnimationData(EffectType, Draw_x, Draw_y, Draw_z, 
					0, 0, 3,false,0);
		}
		else
		{
			buildAnimation.SetAnimationData(EffectType, Draw_x, Draw_y, Draw_z, 
					0, 0, 3,false,1);
		}
		buildAnimation.InitializeAnimation(gl);
		buildAnimation.SetAnimationFrame(0, 2);
		
		ObjectState = 2;			//表示已经正常初始化载入资源
	}
	
	public void InviEffect(GL10 gl,int x,int y,float z,int blend) {
		
	}

	public void DrawObject(GL10 gl) {
		if(ObjectState == 2 && IsShow)
		{
			buildAnimation.DarwAnimation(gl);
		}
	}

	public void Effectlogic(GL10 gl) {
		switch(ObjectState)
		{
			case 1:
				InviEffect(gl);
				break;	
			case 2:
				if(IsShow)
				{
					// Movement handles only Mirror 0 (rightward) and 3 (leftward); with any other
					// value the position does not change in this code.
					if(Mirror == 0)
					{
						Draw_x += Speed;
						// Example: with BattleRect.right at 800, the effect finishes once Draw_x
						// reaches 850.
						if(Draw_x >= FightScreen.BattleRect.right+50)
						{
							SetEffectShow(false);
							if(ListenEffectEnd!=null)
							{
								ListenEffectEnd.EffectHandle();
							}
							IsClear = true;
						}
					}
					else if(Mirror == 3)
					{
						Draw_x -= Speed;
						if(Draw_x <= FightScreen.BattleRect.left-50)
						{
							SetEffectShow(false);
							if(ListenEffectEnd!=null)
							{
								ListenEffectEnd.EffectHandle();
							}
							IsClear = true;
						}
					}
					// The location is updated even on the tick the effect is flagged for clearing.
					buildAnimation.UpDataLocation(Draw_x, Draw_y);
					switch(effectState)
					{
					case 0:
						if(Mirror == 0)
						{
							// Speed*5 is 50: with the right edge at 800 the switch happens at
							// Draw_x >= 750, after which effectState 1 only advances the
							// animation.
							if(Draw_x >= FightScreen.BattleRect.right - (Speed)*5)
							{
								effectState = 1;
								buildAnimation.SetPlayTime(-1);
								buildAnimation.SetAnimationFrame(2, 5);
							}
						}
						else if(Mirror == 3)
						{
							if(Draw_x <= FightScreen.BattleRect.left + (Speed)*5)
							{
								effectState = 1;
								buildAnimation.SetPlayTime(-1);
								buildAnimation.SetAnimationFrame(2, 5);
							}
						}
						buildAnimation.logic();
						break;
					case 1:				
						buildAnimation.logic();
						break;
					}
				}
				break;
			case 3: 
				break;
		}
	}
	public void Destory(GL10 gl) {
		buildAnimation.Destory(gl);
	}

}
