/*
 * Runs the centaur troop's sprite animation as a state machine keyed by an integer state.
 * UpDataState loads the resource and timing for a state, logic() steps mFrame on an
 * attack-speed-scaled timer, and DarwAnimation draws the body, halo, overlay and rank. When
 * Playlogic reports the trigger frame, each attack or skill state fires its own action: a bullet,
 * a hail-of-arrows effect, an immediate skill or a flames effect. ReSetTexData rebuilds the
 * textures into mTex, and getFrameData rebinds mTex to the renderer on every frame so the rebuilt
 * texture is picked up.
 */
package com.cyvolia.TroopEffect;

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

import javax.microedition.khronos.opengles.GL10;

/**
 * 人马
 */
public class TroopAnimation_Centaur extends TroopAnimation {
	
	/**
	 * 释放技能A
	 */
	private int[][] Skill_1={{0,-1},
            			     {1,-1},
            			     {2,-1},
            			     {3,0},
            			     {4,1},
            			     {4,2},
            			     {5,-1},
            			  };
	
	
	/**
	 * Decremented once per frame step in state 0; when it reaches zero it is reseeded and
	 * IsRefresh flips.
	 */
	private  int TimeContrl;
	/**
	 * This starts false in state 0, so the idle pose holds its first frame until the first
	 * countdown runs out.
	 */
	private boolean IsRefresh;// 是否刷新贴图数据
	
	/**
	 * 游戏动画控制
	 */
	public TroopAnimation_Centaur()
	{
		// Starting at 1 makes the first logic() call run initialization instead of stepping
		// frames.
		AnimationState =1;
	}
	
	@Override
	public void InitializeHaleEffect(GL10 gl) 
	{
		
	}
	/**
	 * 攻击特效初始化
	 */
	@Override
	public void InitializeAttackEffect(GL10 gl) {
		
		// The overlay starts on resource 0; state 6 loads resource 4 and state 9 loads the
		// role-effect resource.
		AttackEffect=new Effect_Attack();
		AttackEffect.SetTroopAnimation(this,troopAnimationData.getAnimationResData(0));
		AttackEffect.InviEffect(gl);
		
	}
	/**
	 * 获取帧数据
	 */
	@Override
	public void getFrameData(int frame)
	{
		if(frame>=0)
		{
			// Each state shows the requested frame except 4, which holds frame 1, and 9, which
			// holds frame 0 while the overlay animates.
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
			if(mRender_tex!=null&&AnimationState==2)
			{
				// The texture is rebound on every frame so that an mTex recreated by ReSetTexData
				// reaches the renderer.
				mRender_tex.UpDataTexture(mTex);
				mRender_tex.SetCen_X(Draw_x+frameData.getTexVector_x(matrixtype));//更新坐标
				mRender_tex.SetCen_Y(Draw_y+frameData.getTexVector_y(matrixtype));//更新坐标
				mRender_tex.UpDataRect(frameData.Verbuffer);
				mRender_tex.UpDataTex(frameData.getTexBuffer(matrixtype));
				
				if(mRender_Rank!=null)
				{
					mRender_Rank.SetCen_X(Draw_x+troop.Troop_RankVector[0]);
					mRender_Rank.SetCen_Y(Draw_y+troop.Troop_RankVector[1]);
				}
				
			}
			
			
		}
	}
	
	@Override
	public void UpDataState(int state) {
		this.state=state;
		switch (state) 
		{
		case 0:
			ResData=troopAnimationData.getAnimationResData(0);
			TimeContrl=Utils.nextInt(30)+5;
			IsRefresh=false;
			mAnimation_Frame=ResData.sumFrame;
			SetPlayType(-1);
			SetAttackEffectShow(false);
			SetTimeGap(0);
			break;
		case 1:
			ResData=troopAnimationData.getAnimationResData(1);
			mAnimation_Frame=ResData.sumFrame;
			SetPlayType(-1);
			SetAttackEffectShow(false);
			SetTimeGap(0);
			break;
		case 2:
			ResData=troopAnimationData.getAnimationResData(2);
			// The plain and wall attacks use the resource's own frame count and keep the overlay
			// hidden.
			mAnimation_Frame=ResData.sumFrame;
			SetPlayType(-1);
			SetAttackEffectShow(false);
			// States 2 and 5 wait skill 0's cooldown between plays.
			SetTimeGap(TroopLogic.getSkillData(troop, 0).SkillCD);
			break;
		case 3:
			ResData=troopAnimationData.getAnimationResData(3);
			mAnimation_Frame=ResData.sumFrame;
			SetPlayType(1);
			SetAttackEffectShow(false);
			SetTimeGap(0);
			break;
		case 4:
			ResData=troopAnimationData.getAnimationResData(0);
			SetPlayType(-1);
			SetAttackEffectShow(false);
			SetTimeGap(0);
			break;
		case 5:
			ResData=troopAnimationData.getAnimationResData(2);
			mAnimation_Frame=ResData.sumFrame;
			SetPlayType(-1);
			SetAttackEffectShow(false);
			SetTimeGap(TroopLogic.getSkillData(troop, 0).SkillCD);
			break;
		case 6:
			ResData=troopAnimationData.getAnimationResData(2);
			if(AttackEffect!=null)
			{
				AttackEffect.UpDataEffectData(troopAnimationData.getAnimationResData(4),0, 0, GLViewBase.getTexture(troopAnimationData.getAnimationResData(4).AnimationTex));
			}
			// The seven Skill_1 rows set the length: the body runs frames 0 to 5 with frame 4 held
			// for two steps, and the second column gives the overlay frame passed to UpDataFrame,
			// including -1.
			mAnimation_Frame=Skill_1.length;
			SetTimeGap(TroopLogic.getSkillData(troop, 1).SkillCD);
			SetPlayType(1);
			SetAttackEffectShow(false);
			SetTimeGap(0);
			break;
		case 9:
			// State 9 keeps the body on resource 1 while the loop length comes from the
			// role-effect resource.
			ResData=troopAnimationData.getAnimationResData(1);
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
			mFrame=0;//播放帧重置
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
				if(HaleEffect!=null)
					HaleEffect.DarwAnimation(gl);
				mRender_tex.drawSelf(gl);
				
				break;
			case 2:
			case 5:
				/**
				 * 技能范围指示
				 */
				if(HaleEffect!=null)
					HaleEffect.DarwAnimation(gl);
				mRender_tex.drawSelf(gl);
				// The overlay's draw is called in these states as well; whether anything appears
				// depends on the show flag set in UpDataState.
				AttackEffect.DrawObject(gl);
				break;
			case 4:
				mRender_tex.drawSelf(gl);
			case 3:
				mRender_tex.drawSelf(gl);
				break;
			case 6:
				if(HaleEffect!=null)
					HaleEffect.DarwAnimation(gl);
				mRender_tex.drawSelf(gl);
				AttackEffect.DrawObject(gl);
			
				break;
			case 7:
				if(HaleEffect!=null)
					HaleEffect.DarwAnimation(gl);
				mRender_tex.drawSelf(gl);
				AttackEffect.DrawObject(gl);
			
				break;
			case 8:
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
					// The frame period is scaled by AffectRole_AttackSpeedPercent; a 100 ms period
					// with a factor of 0.5 steps every 50 ms.
					if((System.currentTimeMillis()-mAnimation_time)>(mFps_time*(troop.AffectRole_AttackSpeedPercent)))//检测是否到了动画切换的时候
					{
							mFrame++;
							switch (state) 
						{
							case 0:
								// For example, with a seed of 20 the idle mode flips after 20
								// frame steps.
								TimeContrl--;
								if(TimeContrl<=0)
								{
									TimeContrl=Utils.nextInt(30)+5;//待机计时时间刷新
									IsRefresh=IsRefresh?false:true;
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
									// The plain attack is ranged: on the trigger frame it plays a
									// sound and spawns a bullet instead of dealing damage
									// directly.
									ManagerAudio.PlaySound("attack", 100);
									/**
									 * 上箭状态
									 */
									troop.SetTroopStateUpData(true);
									ManageBullet.CreateBulletEffect(troop, 7);
								}
								
								getFrameData(mFrame);
								
								break;
							case 3:
								Playlogic();
								getFrameData(mFrame);
								break;
							case 5:
								if(Playlogic())
								{
									ManagerAudio.PlaySound("attack", 100);
									// The wall attack also fires a bullet; unlike state 2, it
									// leaves the troop state flag unchanged.
									ManageBullet.CreateBulletEffect(troop, 7);
								}
								getFrameData(mFrame);
								break;
							case 6:
								if(Playlogic())
								{
									/**
									 * 技能音效
									 */
									ManagerAudio.PlaySound("warrior_1",100);
									/**
									 * 上箭状态
									 */
									troop.SetTroopStateUpData(true);
									
									// Skill 1's damage waits for the effect's callback and targets
									// the recorded release point with a null target troop.
									ManagerEffect.CreateEffectHailofArrow(troop, troop.SkillReleasePoint_x, troop.SkillReleasePoint_y,new ListenerEffect() {
										
										@Override
										public void EffectHandle() 
										{
											ManageSkill.CreateCommonAttack(troop, null, TroopLogic.getSkillData(troop,1), TroopLogic.getSkillGrade(troop,1),troop.SkillReleasePoint_x, troop.SkillReleasePoint_y, troop.mCamp);
										ManagerAudio.PlaySound("firestorm",100);
										}
									});
								}
								
								// The body frame and the overlay frame are read from the same
								// Skill_1 row, so the two stay in step.
								getFrameData(Skill_1[mFrame][0]);
								AttackEffect.UpDataFrame(Skill_1[mFrame][1]);
								break;
							case 7:
								if(Playlogic())
								{
									ManagerAudio.PlaySound("warrior_2",100);
									/**
									 * 上箭状态
									 */
									troop.SetTroopStateUpData(true);
									
									// Skill 2 is applied at once with a null target and a zero
									// point, with no effect in between.
									ManageSkill.CreateCommonAttack(troop,null, TroopLogic.getSkillData(troop, 2), TroopLogic.getSkillGrade(troop, 2), 0, 0, troop.mCamp);
								}
								getFrameData(mFrame);
								break;
							case 8:
								if(Playlogic())
								{
									ManagerAudio.PlaySound("warrior_3",100);
									troop.SetTroopStateUpData(true);
									// Skill 3's damage waits for the flames effect's callback.
									ManagerEffect.CreateSkillEffect_InFlames(troop, new ListenerEffect(){

										@Override
										public void EffectHandle() 
										{
											ManageSkill.CreateCommonAttack(troop,null, TroopLogic.getSkillData(troop, 3), TroopLogic.getSkillGrade(troop, 3), 0, 0, troop.mCamp);
										
										}
										
									});
								}
								
								getFrameData(mFrame);
								break;
							case 9:
								Playlogic();
								getFrameData(0);
								// In state 9 only the overlay steps; the body stays on frame 0.
								AttackEffect.UpDataFrame(mFrame);
								break;
							default:            
								break;
							}
							// The timestamp is reset after each step, so lateness is not carried
							// into the next frame.
							mAnimation_time=System.currentTimeMillis();
						
						}
					}
				}
			
			break;
		}
		
		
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
	 * 重新创建贴图资源
	 */
	@Override
	public void ReSetTexData()
	{
		// Each resource's texture is recreated, and the one whose resource is the active ResData,
		// compared by identity, is kept in mTex; the halo and rank textures are then rebound.
		if(troopAnimationData!=null)
		{
			UpDataTexture=false;
			for(int i=0;i<troopAnimationData.ResourseData.length;i++)
			{
				// Each texture is recreated in turn, and mTex holds the current state's one.
				if(troopAnimationData.ResourseData[i]==ResData)
					mTex=Texture.CreateTexture(troopAnimationData.ResourseData[i].AnimationTex, GLViewBase.gl);
				else
					Texture.CreateTexture(troopAnimationData.ResourseData[i].AnimationTex, GLViewBase.gl);
			}
			if(HaleEffect!=null)
				HaleEffect.UpDataAnimation(troopAnimationData.getAnimationResData(0),TroopLogic.getTroopMatrixType(troop));
			if(mRender_Rank!=null)
				mRender_Rank.UpDataTexture(TextureData.RankTex);
		}
	}
	

}
