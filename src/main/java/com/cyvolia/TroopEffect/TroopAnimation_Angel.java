/*
 * Runs the angel troop's sprite animation as a small state machine keyed by an integer state.
 * UpDataState picks the resource for a state, resets the frame counter and texture, and pushes the
 * first frame to the renderer. logic() advances mFrame on a timer scaled by the troop's attack
 * speed, and when Playlogic reports the trigger frame it starts the attack. DarwAnimation draws
 * the body, the attack overlay and the rank badge for that state. getFrameData is the shared step
 * that copies one frame's position, vertex and texture buffers into mRender_tex.
 */
package com.cyvolia.TroopEffect;

import com.cyvolia.Effect.Effect_Attack;
import com.cyvolia.Effect.ManagerEffect;
import com.cyvolia.Skill.ManageSkill;
import com.cyvolia.Troop.TroopLogic;
import com.cyvolia.interfaces.ListenerEffect;
import com.cyvolia.tool.GLViewBase;
import com.cyvolia.tool.Utils;

import javax.microedition.khronos.opengles.GL10;

/**
 * 天使
 */
public class TroopAnimation_Angel extends TroopAnimation {
	
	/**
	 * 帧索引对应与箭的朝向的帧索引
	 */
	private int[][] ATT1={{0,0},
            			  {1,1},
            			  {2,2},
            			  {3,3},
            			  {4,4},
            			  {4,5}
            			  };
	/**
	 * Idle countdown for state 0, seeded from Utils.nextInt(30)+5; when logic finds it at or below
	 * zero, the idle loop restarts at frame 0 and IsRefresh flips.
	 */
	private  int TimeContrl;
	/**
	 * In state 0 the frame is pushed to the renderer on each step only while this is true, so the
	 * idle loop alternates between playing and holding a frame.
	 */
	private boolean IsRefresh;// 是否刷新贴图数据
	
	public TroopAnimation_Angel()
	{
		// Starting at 1 makes the first logic() call run InitializeAnimation instead of stepping
		// frames.
		AnimationState =1;
	}
	
	@Override
	public void InitializeHaleEffect(GL10 gl) 
	{
		
	}
	
	@Override
	public void InitializeAttackEffect(GL10 gl) {
		
		// The overlay is first bound to resource 0; UpDataState later swaps in resource 4 for
		// states 2 and 5, or the role-effect resource for state 9.
		AttackEffect=new Effect_Attack();
		AttackEffect.SetTroopAnimation(this,troopAnimationData.getAnimationResData(0));
		AttackEffect.InviEffect(gl);
		
	}
	
	@Override
	public void getFrameData(int frame) 
	{
		if(frame>=0)
		{
			// Each state shows the requested frame except 4, which always holds frame 1, and 9,
			// which holds frame 0 because state 9 animates the overlay instead of the body.
			switch (state) 
			{
			case 0:
				frameData=ResData.getFrameData(frame);
				break;
			case 1:
				frameData=ResData.getFrameData(frame);
				break;
			case 2:
				frameData=ResData.getFrameData(frame);
				break;
			case 3:
				frameData=ResData.getFrameData(frame);
				break;
			case 4:
				frameData=ResData.getFrameData(1);
				
				break;
			case 5:
				frameData=ResData.getFrameData(frame);
				break;
			case 6:
				frameData=ResData.getFrameData(frame);
				
				break;
			case 7:
				frameData=ResData.getFrameData(frame);
				break;
			case 8:
				frameData=ResData.getFrameData(frame);
				break;
			case 9:
				frameData=ResData.getFrameData(0);
				break;
			default:
				break;
			}
			if(frameData==null)
				System.out.println("帧数据为null");
			// The renderer is moved only once it exists and the animation is running; its centre
			// is Draw_x/Draw_y plus this frame's offset for the current matrixtype.
			if(mRender_tex!=null&&AnimationState==2)
			{
				mRender_tex.SetCen_X(Draw_x+frameData.getTexVector_x(matrixtype));//更新坐标
				mRender_tex.SetCen_Y(Draw_y+frameData.getTexVector_y(matrixtype));//更新坐标
				mRender_tex.UpDataRect(frameData.Verbuffer);
				mRender_tex.UpDataTex(frameData.getTexBuffer(matrixtype));
				
				if(mRender_Rank!=null)
				{
					// The rank badge follows the troop's fixed rank offset and does not change
					// from frame to frame.
					mRender_Rank.SetCen_X(Draw_x+troop.Troop_RankVector[0]);
					mRender_Rank.SetCen_Y(Draw_y+troop.Troop_RankVector[1]);
				}
				
			}
			
			
		}
	}

	@Override
	public void UpDataState(int state) {
		// The state is stored first so that the getFrameData call at the end uses the new state's
		// branch.
		this.state=state;
		switch (state) 
		{
		case 0:
			ResData=troopAnimationData.getAnimationResData(0);
			TimeContrl=Utils.nextInt(30)+5;
			IsRefresh=true;
			mAnimation_Frame=ResData.sumFrame;
			SetPlayType(-1);
			SetTimeGap(0);
			SetAttackEffectShow(false);
			break;
		case 1:
			ResData=troopAnimationData.getAnimationResData(1);
			mAnimation_Frame=ResData.sumFrame;
			SetPlayType(-1);
			SetTimeGap(0);
			SetAttackEffectShow(false);
			break;
		case 2:
			ResData=troopAnimationData.getAnimationResData(2);
			// The attack length is the 6 rows of ATT1, not the resource's frame count, because
			// each step reads ATT1[mFrame]; for example step 5 shows body frame 4 and overlay
			// frame 5.
			mAnimation_Frame=ATT1.length;
			if(AttackEffect!=null)
			{
				AttackEffect.UpDataEffectData(troopAnimationData.getAnimationResData(4),0, 0, GLViewBase.getTexture(troopAnimationData.getAnimationResData(4).AnimationTex));
			}
			SetPlayType(-1);
			// States 2 and 5 wait skill 0's cooldown between plays; every other state that sets a
			// gap passes 0.
			SetTimeGap(TroopLogic.getSkillData(troop, 0).SkillCD);
			SetAttackEffectShow(true);
			break;
		case 3:
			ResData=troopAnimationData.getAnimationResData(3);
			mAnimation_Frame=ResData.sumFrame;
			SetPlayType(1);
			SetTimeGap(0);
			SetAttackEffectShow(false);
			break;
		case 4:
			ResData=troopAnimationData.getAnimationResData(0);
			SetPlayType(-1);
			SetTimeGap(0);
			SetAttackEffectShow(false);
			break;
		case 5:
			ResData=troopAnimationData.getAnimationResData(2);
			mAnimation_Frame=ATT1.length;
			if(AttackEffect!=null)
			{
				AttackEffect.UpDataEffectData(troopAnimationData.getAnimationResData(4),0, 0, GLViewBase.getTexture(troopAnimationData.getAnimationResData(4).AnimationTex));
			}
			SetPlayType(-1);
			SetTimeGap(TroopLogic.getSkillData(troop, 0).SkillCD);
			SetAttackEffectShow(true);
			break;
		case 6:
			ResData=troopAnimationData.getAnimationResData(2);
			mAnimation_Frame=ResData.sumFrame;
			break;
		case 7:
			ResData=troopAnimationData.getAnimationResData(2);
			mAnimation_Frame=ResData.sumFrame;
			break;
		case 8:
			ResData=troopAnimationData.getAnimationResData(2);
			break;
		case 9:
			ResData=troopAnimationData.getAnimationResData(0);
			// The loop length comes from the role-effect resource, and the overlay is placed at
			// the troop's hurt offset.
			mAnimation_Frame=RoleEffectData.getAnimationResData(0).sumFrame;
			if(AttackEffect!=null)
			{
				AttackEffect.UpDataEffectData(RoleEffectData.getAnimationResData(0), troop.Troop_HurtVector[0], troop.Troop_HurtVector[1], GLViewBase.getTexture(RoleEffectData.getAnimationResData(0).AnimationTex));
			}
			SetPlayType(-1);
			SetAttackEffectShow(true);
			SetTimeGap(0);
			break;
		default:
			break;
		}
		if(ResData==null)
			System.out.println("士兵状态切换出错！！");
		else
		{
			// The frame period in milliseconds is 1000/fps, so 10 fps gives 100 ms; the first
			// frame is pushed at once so the new state shows before the next step.
			mFrame=0;
			mAnimation_FPS=ResData.fps;//设置FPS
			mFps_time=1000/mAnimation_FPS;
			mTex_name=ResData.AnimationTex;
			mTex=GLViewBase.getTexture(mTex_name);	
			getFrameData(mFrame);
		}
		
	}

	@Override
	public void DarwAnimation(GL10 gl) {
		
		if(AnimationState==2&&mRender_tex!=null)
		{
			switch (state)
			{
			case 0:
			case 1:
				// The halo is drawn before the body, so the body appears on top of it.
				if(HaleEffect!=null)
					HaleEffect.DarwAnimation(gl);
				mRender_tex.drawSelf(gl);
				break;
			case 2:
			case 5:
				mRender_tex.drawSelf(gl);
				// In the attack states the overlay is drawn after the body, so it appears in
				// front.
				AttackEffect.DrawObject(gl);
				break;
			case 3:
			case 4:
				mRender_tex.drawSelf(gl);
				break;
			case 6:
				if(HaleEffect!=null)
					HaleEffect.DarwAnimation(gl);
				mRender_tex.drawSelf(gl);
				break;
			case 7:
				if(HaleEffect!=null)
					HaleEffect.DarwAnimation(gl);
				mRender_tex.drawSelf(gl);
				break;
			case 9:
				mRender_tex.drawSelf(gl);
				if(AttackEffect!=null)
					AttackEffect.DrawObject(gl);
				break;
			default:
				break;
			}
			
			
			// The rank badge is hidden during state 3.
			if(IsShowRank&&state!=3)/*是否显示军衔*/
				  mRender_Rank.drawSelf(gl);
			
		}

		
	}

	@Override
	public void logic() 
	{
		switch (AnimationState)
		{ 
		case 1://资源初始化完成
			InitializeAnimation(GLViewBase.gl);
			break;
		case 2://运行中
			
			if(!mAnimationOver)
			{
				GapTimeContrllog();/*动画间隔*/
				
				if(HaleEffect!=null)
					HaleEffect.logic();
				
				/***释放攻击*******/
				if(mReleaseActionOver||mAnimationOver)
				{
					return;
				}
				else 
				{
					// After a reset the first call only records the time, so frame 0 lasts a full
					// period.
					if(mAnimation_time==0)
					{
						mAnimation_time=System.currentTimeMillis();
						return;
					}	
					// The period is multiplied by AffectRole_AttackSpeedPercent; with a 100 ms
					// period and a factor of 0.5, frames change after 50 ms.
					if((System.currentTimeMillis()-mAnimation_time)>(mFps_time*(troop.AffectRole_AttackSpeedPercent)))//检测是否到了动画切换的时候
					{
						// mFrame is incremented before the state branch runs, so each branch works
						// with the new frame index.
						mFrame++;
						switch (state) 
						{
						case 0:
							if(TimeContrl<=0)
							{
								TimeContrl=Utils.nextInt(30)+5;//待机计时时间刷新
								IsRefresh=!IsRefresh;
								mFrame=0;
								getFrameData(mFrame);
							}
							
							/**
							 * 逻辑刷新
							 */
							Playlogic();
							if(IsRefresh)
							{
								getFrameData(mFrame);
							}
							break;
						case 1:
							Playlogic();
							getFrameData(mFrame);
							break;
						case 2:
							/**
							 * 逻辑刷新 攻击
							 */
							if(Playlogic())
							{
								/**
								 * 上箭状态
								 */
								troop.SetTroopStateUpData(true);
								
								// The damage is deferred: skill 0's common attack on the target
								// runs only when the effect calls EffectHandle.
								ManagerEffect.CreateAttackShow(troop.mTargetTroop, 208, 0,0, 0, new ListenerEffect()
								{
                         			
									@Override
									public void EffectHandle() 
									{
										ManageSkill.CreateCommonAttack(troop, troop.mTargetTroop, TroopLogic.getSkillData(troop,0), TroopLogic.getSkillGrade(troop,0),0, 0, troop.mCamp);
									}
								});
							}
							/**
							 * 根据方向对象对应的帧
							 */
							getFrameData(ATT1[mFrame][0]);
							// The body frame and the overlay frame come from the same ATT1 row, so
							// the two stay in step.
							AttackEffect.UpDataFrame(ATT1[mFrame][1]);
							break;
						case 3:
							Playlogic();
							getFrameData(mFrame);
							break;
						case 5:
							if(Playlogic())
							{
								// A wall attack deals the troop's attack value against the wall of
								// its camp at once, with no effect in between.
								TroopLogic.AttackWall(troop.mCamp,TroopLogic.getRoleATKValuse(troop));//攻击城墙
							}
							getFrameData(ATT1[mFrame][0]);
							AttackEffect.UpDataFrame(ATT1[mFrame][1]);
							break;
						case 9:
							Playlogic();
							getFrameData(0);
							// Only the overlay advances in state 9; the body stays on frame 0.
							AttackEffect.UpDataFrame(mFrame);
							break;
						default:            
							break;
						}
						// The timestamp is reset after each step, so a late tick does not bring
						// extra catch-up frames.
						mAnimation_time=System.currentTimeMillis();
					}
				}
				
			}
			break;
		}
		
		
	}

	@Override
	public float getDrawx() {
		// The position is read from the renderer's centre, which already includes the offset set
		// by getFrameData.
		return mRender_tex.mCentre_x;
	}

	@Override
	public float getDrawy() {
		return mRender_tex.mCentre_y;
	}

	@Override
	public int getFrame() {
		return mFrame;
	}

	@Override
	public int getTroopState() {
		
		return state;
	}

	@Override
	public boolean isAnimationOver() {
		return mAnimationOver;
	}

	/**
	 * Does nothing for this troop; no textures are recreated.
	 */
	@Override
	public void ReSetTexData() {
		  
	}
	

}
