/*
 * Drives the mage troop's sprite. A state number given to UpDataState selects a resource set, a
 * frame count, a cooldown gap and whether the attack effect shows; logic() then advances frames on
 * a timer and fires attacks, bullets and sounds. getFrameData turns the current frame number into
 * the body texture, position and quad, while DarwAnimation draws the halo, body, attack effect and
 * rank marker in an order set by the state. The object starts in AnimationState 1, where each
 * logic() call runs InitializeAnimation; frame uploads and drawing happen only in AnimationState
 * 2.
 */
package com.cyvolia.TroopEffect;

import com.cyvolia.Effect.Animation;
import com.cyvolia.Effect.Effect_Attack;
import com.cyvolia.Effect.ManagerEffect;
import com.cyvolia.Manager.ManageBullet;
import com.cyvolia.Manager.ManagerAudio;
import com.cyvolia.Skill.ManageSkill;
import com.cyvolia.Troop.TroopLogic;
import com.cyvolia.data.TextureData;
import com.cyvolia.interfaces.ListenerEffect;
import com.cyvolia.tool.GLViewBase;
import com.cyvolia.tool.Texture;
import com.cyvolia.tool.Utils;
import com.cyvolia.view.FightScreen;

import javax.microedition.khronos.opengles.GL10;

public class TroopAnimation_Mage extends TroopAnimation {

	private boolean    IsRefresh; //是否允许刷新
	private int        TimeContrl; //刷新间隔控制
	
	Effect_Attack AttackEffect2;
	
	/**
	 * Per-step table for state 8: row i holds the body frame and the attack-effect frame shown at
	 * step i, and its 11 rows set the step count. For example, step 5 shows body frame 5 with
	 * effect frame 2; from step 5 on the body holds frame 5 while the effect keeps advancing.
	 */
	private int[][] Skill_3= new int[][]{
		{ 0,-1} ,{ 1,-1},{ 2,-1},{3,0},{4,1},{5,2},{5,3},{5,4},{5,5},{5,6},{5,7}
	};
	
	/**
	 * Per-step table for state 7 in the same form, with 8 rows; step 3 shows body frame 3 with
	 * effect frame 2, and the last row returns to body frame 5 with effect value -1.
	 */
	private int[][] Skill_2= new int[][]{
			{ 0,-1} ,{ 1,0},{ 2,1},{3,2},{4,3},{4,4},{4,5},{5,-1}
		};
	
	
	public TroopAnimation_Mage()
	{
		// Starting in AnimationState 1 makes every logic() call run InitializeAnimation while the
		// state stays 1.
		AnimationState = 1;		
	}
	
	@Override
	public void InitializeHaleEffect(GL10 glthis)
	{
		// The halo uses resource set 7, placed at the troop's draw position with its matrix type;
		// ReSetTexData rebinds it to the same set.
		HaleEffect = new Animation();
		HaleEffect.SetAnimationData(Draw_x, Draw_y, Draw_z, 0,3,
				false,troopAnimationData.getAnimationResData(7), TroopLogic.getTroopMatrixType(troop));
		HaleEffect.InitializeAnimation(glthis);
	}
	
	@Override 
	public void InitializeAttackEffect(GL10 glthis)
	{
		// The attack effect starts on resource set 2; states 7, 8 and 9 swap in other data through
		// UpDataEffectData.
		AttackEffect = new Effect_Attack();
		AttackEffect.SetTroopAnimation(this, troopAnimationData.getAnimationResData(2));
		AttackEffect.InviEffect(glthis);
	}
	
	

	public void getFrameData(int Pframe) 
	{
		// Negative frame numbers leave frameData and the render untouched.
		if(Pframe<0)
		{
		  	
		}
		else
		{

			switch(state)
			{
			
			case 0:/*待命帧数据*/
				frameData = ResData.getFrameData(Pframe);
				break;
			case 1:/*战斗帧数据*/
				frameData = ResData.getFrameData(Pframe);	
				break;
			case 2:/*普通攻击帧数据*/
				frameData = ResData.getFrameData(Pframe);				
				break;
			case 3:/*死亡帧数据*/
				frameData = ResData.getFrameData(Pframe);
				break;	
			case 4:/*复生帧数据*/
				// Revive always shows frame 1 of its set, whatever Pframe is.
				frameData = ResData.getFrameData(1);				
				break;
			case 5:/*施法帧数据*/
				frameData = ResData.getFrameData(Pframe);
				break;
			case 6:/*普通暴击攻击1*/
				frameData = ResData.getFrameData(Pframe); 
				break;
			case 7:/*大招1*/
				frameData = ResData.getFrameData(Pframe);
				break;
			case 8:/*终极大招*/
				frameData = ResData.getFrameData(Pframe);
				break;	
			case 9:/*吸血效果帧数据*/
				// The drain state holds the body on frame 0 while the attack effect carries the
				// animation.
				frameData = ResData.getFrameData(0);
				break;
		
			// Unlisted states keep the previous frameData.
			default:
				break;
			
			}
			
			if(frameData==null)
				System.out.println("帧数据为null");

			// The frame is pushed into the render only in AnimationState 2. The centre is the draw
			// position plus the frame's per-matrix offset, which getDrawx and getDrawy return, and
			// the quad and texture coordinates come from the same frame.
			if(mRender_tex!=null&&AnimationState==2)
				{
					mRender_tex.UpDataTexture(mTex);
					
					mRender_tex.SetCen_X(Draw_x+frameData.getTexVector_x(matrixtype));
					mRender_tex.SetCen_Y(Draw_y+frameData.getTexVector_y(matrixtype));
					mRender_tex.UpDataRect(frameData.Verbuffer);
					mRender_tex.UpDataTex(frameData.getTexBuffer(matrixtype));					
					if(mRender_Rank!=null)
					{
						// The rank marker follows the draw position plus the troop's fixed rank
						// offset, not the frame offset.
						mRender_Rank.SetCen_X(Draw_x+troop.Troop_RankVector[0]);
						mRender_Rank.SetCen_Y(Draw_y+troop.Troop_RankVector[1]);
					}
				}
			
						
		}
	
	}
	
	@Override
	public void UpDataState(int Pstate) 
	{
	// Each case picks a resource set, its frame count, a play type, the gap from a skill slot's
	// cooldown and whether the attack effect is drawn; the common tail below then restarts the
	// animation from frame 0.
	state = Pstate;//武将状态标记	

	switch(state)
	{
	case 0:/*待命帧数据*/
		ResData = troopAnimationData.getAnimationResData(0);
		// Sets how many frame ticks the idle pose stays in its current mode before toggling; see
		// the idle case in logic().
		TimeContrl=Utils.nextInt(30)+5;
		IsRefresh=false;
		mAnimation_Frame = ResData.sumFrame;
		SetPlayType(-1);
		SetTimeGap(0);
		SetAttackEffectShow(false);
		break;
		
	case 1:/*战斗帧数据*/
		ResData = troopAnimationData.getAnimationResData(2);
		mAnimation_Frame = ResData.sumFrame;
		SetPlayType(-1);
		SetTimeGap(0);
		SetAttackEffectShow(false);
		break;
		
	case 2:/*普通攻击*/
		ResData = troopAnimationData.getAnimationResData(1);
		mAnimation_Frame = ResData.sumFrame;
		// Normal attack and normal skill both take skill slot 0's cooldown as the gap; states 6, 7
		// and 8 take slots 1, 2 and 3, the same slots whose attacks they create in logic().
		SetTimeGap(TroopLogic.getSkillData(troop, 0).SkillCD);	
		SetPlayType(-1);
		SetAttackEffectShow(false);
		break;
		
	case 3:/*死亡帧数据*/
		ResData = troopAnimationData.getAnimationResData(3);
		mAnimation_Frame = ResData.sumFrame;
		SetPlayType(1);
		SetAttackEffectShow(false);
		SetTimeGap(0);
		break;
	
	case 4:/*复生帧数据*/
		ResData = troopAnimationData.getAnimationResData(0);
		mAnimation_Frame = ResData.sumFrame;
		SetPlayType(-1);
		SetTimeGap(0);
		SetAttackEffectShow(false);
		
		break;
	case 5:/*普通技能*/
		ResData = troopAnimationData.getAnimationResData(1);
		mAnimation_Frame = ResData.sumFrame;
		SetTimeGap(TroopLogic.getSkillData(troop, 0).SkillCD);	
		SetPlayType(-1);
		SetAttackEffectShow(false);
		break;
	case 6:/*普通暴击攻击1*/
		ResData = troopAnimationData.getAnimationResData(5);
		mAnimation_Frame = ResData.sumFrame;
		SetTimeGap(TroopLogic.getSkillData(troop, 1).SkillCD);	
		SetPlayType(1);
		SetAttackEffectShow(false);
		break;
	case 7:/*范围魔法攻击*/
		ResData = troopAnimationData.getAnimationResData(1);
		// The step count is the table length, not the resource's sumFrame, because logic() indexes
		// Skill_2 by mFrame.
		mAnimation_Frame = Skill_2.length;
		if(AttackEffect!=null)
		{
		AttackEffect.UpDataEffectData(troopAnimationData.getAnimationResData(4),0,0, 
				GLViewBase.getTexture(troopAnimationData.getAnimationResData(4).AnimationTex));
		}
		SetTimeGap(TroopLogic.getSkillData(troop, 2).SkillCD);	
		SetPlayType(1);
		SetAttackEffectShow(true);
		
		FightScreen.startRockScreen();
		
		break;
	case 8:/*终极大招*/
		ResData = troopAnimationData.getAnimationResData(1);
		mAnimation_Frame = Skill_3.length;
		if(AttackEffect!=null)
		{
		AttackEffect.UpDataEffectData(troopAnimationData.getAnimationResData(6),0,0, 
				GLViewBase.getTexture(troopAnimationData.getAnimationResData(4).AnimationTex));
		}
		SetTimeGap(TroopLogic.getSkillData(troop, 3).SkillCD);	
		SetPlayType(1);
		SetAttackEffectShow(true);
		
		FightScreen.startRockScreen();
		
		break;	
	case 9:/*吸血效果帧数据*/
		ResData = troopAnimationData.getAnimationResData(2);	
		// The frame count comes from the role effect, so the drain lasts as long as its effect,
		// which is placed at the troop's hurt offset.
		mAnimation_Frame = RoleEffectData.getAnimationResData(0).sumFrame;
		if(AttackEffect!=null)
		{
		AttackEffect.UpDataEffectData(RoleEffectData.getAnimationResData(0),
				troop.Troop_HurtVector[0],troop.Troop_HurtVector[1], 
				GLViewBase.getTexture(RoleEffectData.getAnimationResData(0).AnimationTex));
		}
		
		SetPlayType(-1);
		SetAttackEffectShow(true);
		SetTimeGap(0);
		break;
	
		
		
	}

	if(this.ResData==null)
		System.out.println("士兵状态切换出错！！");
	
	else
	{
		mFrame = 0;
		mAnimation_FPS = ResData.fps;
		// Milliseconds per frame by integer division, e.g. 12 fps gives 83 ms; logic() scales it
		// by the troop's attack speed percent.
		mFps_time = 1000/this.mAnimation_FPS; 
		mTex_name = ResData.AnimationTex;
		mTex = GLViewBase.getTexture(mTex_name);	
		// Loads frame 0 at once so the new state shows without waiting for a tick.
		this.getFrameData(mFrame);
	}
	}

	public void DarwAnimation(GL10 g10) 
	{
		
		// Nothing is drawn outside AnimationState 2 or while the render is absent.
		if(AnimationState==2&&this.mRender_tex!=null)
		{
			switch(state)
			{
			case 0:/*待命帧数据*/
			case 1:/*战斗帧数据*/
				// The halo is drawn before the body so the body covers it; death, revive and drain
				// states skip it.
				if(HaleEffect!=null)
					HaleEffect.DarwAnimation(g10);
				mRender_tex.drawSelf(g10);			
				break;
			case 2:/*普通攻击*/
			case 5:/*普通技能*/
				if(HaleEffect!=null)
					HaleEffect.DarwAnimation(g10);
				mRender_tex.drawSelf(g10);			
				break;				
			case 3:/*死亡帧数据*/
			case 4:/*复生帧数据*/
				mRender_tex.drawSelf(g10);
				break;
			case 6:/*普通暴击攻击1*/
				if(HaleEffect!=null)
					HaleEffect.DarwAnimation(g10);
				mRender_tex.drawSelf(g10);				
				break;
			case 7:/*范围魔法攻击*/
				if(HaleEffect!=null)
					HaleEffect.DarwAnimation(g10);
				mRender_tex.drawSelf(g10);
				// The skill effect draws after the body, on top of it.
				if(AttackEffect!=null)
					AttackEffect.DrawObject(g10);			
				break;		
			case 8:/*终极大招*/
				if(HaleEffect!=null)
					HaleEffect.DarwAnimation(g10);
				mRender_tex.drawSelf(g10);
				if(AttackEffect!=null)
					AttackEffect.DrawObject(g10);			
				break;				
			case 9:/*吸血效果帧数据*/
				mRender_tex.drawSelf(g10);
				if(AttackEffect!=null)
					AttackEffect.DrawObject(g10);				
				break;		
			
			}
			// The rank marker is hidden for dead troops and when IsShowRank is off.
			if(!IsShowRank||state==3)	/*士兵等级绘制*/
			{}			
			else
				mRender_Rank.drawSelf(g10);		

		}
		

		
	}

	public void logic() 
	{
		switch(AnimationState)
		{
	
		case 1:
			this.InitializeAnimation(GLViewBase.gl);
			break;
	
		case 2:
			if(!this.mAnimationOver)
			{
				GapTimeContrllog();
			if(HaleEffect!=null)
				HaleEffect.logic();
			
			//动画执行状态控制
			if(!mReleaseActionOver)
			{
				if(!mAnimationOver)
				{
				
				// The first tick only stamps the start time. Later ticks advance one frame once
				// the elapsed time passes mFps_time scaled by AffectRole_AttackSpeedPercent, e.g.
				// 100 ms times 0.5 lets a frame pass after 50 ms.
				if(mAnimation_time==0)
					mAnimation_time =System.currentTimeMillis();
				else if(System.currentTimeMillis()-mAnimation_time>(mFps_time*this.troop.AffectRole_AttackSpeedPercent))
				{
					mFrame++;
					//逻辑处理
					switch(state)
					{
					case 0:/*待命帧数据*/
						{
							// TimeContrl counts frame ticks; at zero it is re-rolled, IsRefresh
							// flips and the pose restarts at frame 0, so the idle sprite
							// alternates between frozen and animated spells of random length.
							TimeContrl--;
							if(TimeContrl<=0)
							{
								TimeContrl=Utils.nextInt(30)+5;
								IsRefresh=!IsRefresh;
								mFrame=0;
								this.getFrameData(mFrame);
							}
							
							Playlogic();
							// While IsRefresh is false mFrame still advances but the shown frame
							// is not updated.
							if(IsRefresh)
								this.getFrameData(mFrame);
						}
						break;
						
					case 1:/*战斗帧数据*/
						{
							Playlogic();
							getFrameData(mFrame);
							
						}
						
						break;
					case 2:/*普通攻击*/
						{
							// Playlogic returning true marks the release moment: the troop is
							// flagged for a state update, a bullet of type 4 is spawned and the
							// sound plays.
							if(Playlogic())
							{
								troop.SetTroopStateUpData(true);
								ManageBullet.CreateBulletEffect(troop, 4);
								ManagerAudio.PlaySound("mageattack", 100);	
							}							
							getFrameData(mFrame);							
						}
						
						break;
					case 3:/*死亡帧数据*/
						{
							Playlogic();
						getFrameData(mFrame);
						}
						break;					
					case 4:/*复生帧数据*/
						{
							
						}
						
						break;
					case 5:/*普通技能*/
						{
							if(Playlogic())
							{
								troop.SetTroopStateUpData(true);
								ManageBullet.CreateBulletEffect(troop, 4);	
								//播放声音
								ManagerAudio.PlaySound("mageattack", 100);								
							}
							
							getFrameData(mFrame);								
						}
						
						break;
					case 6:/*普通暴击攻击1*/	
						{
							if(Playlogic())
							{
								troop.SetTroopStateUpData(true);
								// Damage is not dealt here. CreateAttackShow receives a listener,
								// and the skill slot 1 attack at the release point, with its
								// sound, runs when that listener's EffectHandle is called.
								ManagerEffect.CreateAttackShow(troop, 224,2,
										troop.SkillReleasePoint_x,troop.SkillReleasePoint_y,new ListenerEffect(){
										@Override
										public void EffectHandle()
										{
											ManageSkill.CreateCommonAttack(troop, null,
													TroopLogic.getSkillData(troop, 1),
													TroopLogic.getSkillGrade(troop, 1), troop.SkillReleasePoint_x,troop.SkillReleasePoint_y, troop.mCamp);
											//播放声音
											ManagerAudio.PlaySound("firestorm", 100);	
										}
									});
							}							
							getFrameData(mFrame);
						}
		
						break;
					case 7:/*范围魔法攻击*/
						if(Playlogic())
						{
							troop.SetTroopStateUpData(true);
							ManagerEffect.CreateAttackShow(troop, 222,2, 
									troop.SkillReleasePoint_x,troop.SkillReleasePoint_y,new ListenerEffect(){
									@Override
									public void EffectHandle()
									{
										ManageSkill.CreateCommonAttack(troop, null,
												TroopLogic.getSkillData(troop, 2),
												TroopLogic.getSkillGrade(troop, 2), troop.SkillReleasePoint_x,troop.SkillReleasePoint_y, troop.mCamp);
										//播放声音
										ManagerAudio.PlaySound("icestorm", 100);	
									}
								});
						}							
						// mFrame indexes Skill_2 after Playlogic, giving the body frame and the
						// effect frame for this step.
						getFrameData(Skill_2[mFrame][0]);
						AttackEffect.UpDataFrame(Skill_2[mFrame][1]);
		
						break;	
					case 8:/*终极大招*/
						{
							if(Playlogic())
							{
								troop.SetTroopStateUpData(true);
								ManagerEffect.CreateAttackShow(troop, 223,2, 
										troop.SkillReleasePoint_x,troop.SkillReleasePoint_y,new ListenerEffect(){
										@Override
										public void EffectHandle()
										{
											ManageSkill.CreateCommonAttack(troop, null,
													TroopLogic.getSkillData(troop, 3),
													TroopLogic.getSkillGrade(troop, 3), troop.SkillReleasePoint_x,troop.SkillReleasePoint_y, troop.mCamp);
											//播放声音
											ManagerAudio.PlaySound("lightingstorm", 100);	
										}
									});
							}							
							// Same stepping as state 7, but through Skill_3.
							getFrameData(this.Skill_3[mFrame][0]);
							AttackEffect.UpDataFrame(Skill_3[mFrame][1]);
						}
		
						break;	
					case 9:/*吸血效果帧数据*/
						{
							Playlogic();
							getFrameData(0);
							// The drain effect frame follows mFrame directly while the body stays
							// on frame 0.
							AttackEffect.UpDataFrame(mFrame);
						}						
		
						break;		
						
					}
					
					// The timer restarts from the moment the frame was processed, so a late tick
					// delays the next frame rather than being caught up.
					mAnimation_time =System.currentTimeMillis();
				}			
			
			}			
		    }
			}
			break;
		
		
		
		}
	}

	@Override
	public float getDrawx() 
	{
		// Returns the render centre set by getFrameData, so mRender_tex must exist.
		return this.mRender_tex.mCentre_x;
	}

	@Override
	public float getDrawy() 
	{
		return this.mRender_tex.mCentre_y;
	}

	@Override
	public int getFrame() 
	{
		return this.mFrame;
	}

	@Override
	public int getTroopState()
	{
		return this.state;
	}
	
	public boolean isAnimationOver()
	{
		return this.mAnimationOver;
	}
	
	@Override
	public void ReSetTexData()
	{
	  if(troopAnimationData!=null)
	  {
			this.UpDataTexture = false;
			// Every resource texture is recreated, for example after a GL context loss, and mTex
			// holds the one for the current state.
			for(int n = 0;n<troopAnimationData.ResourseData.length;n++)
				if(troopAnimationData.ResourseData[n]==this.ResData)
					mTex = Texture.CreateTexture(troopAnimationData.ResourseData[n].AnimationTex, GLViewBase.gl);
				else
					Texture.CreateTexture(troopAnimationData.ResourseData[n].AnimationTex, GLViewBase.gl);
			// The halo and rank marker get their textures back from resource set 7 and the shared
			// rank texture.
			if( HaleEffect!=null)
				this.HaleEffect.UpDataAnimation(troopAnimationData.getAnimationResData(7),
					TroopLogic.getTroopMatrixType(troop));	
			
			if(mRender_Rank!=null)
				mRender_Rank.UpDataTexture(TextureData.RankTex);
	  }
	}	
	
	
}
