/*
 * Drives a troop's sprite animation: UpDataState picks a resource set, frame count, play mode and
 * attack interval for a numbered state. logic then advances frames on a timer and fires sounds,
 * attacks and skill effects at the step Playlogic reports. DarwAnimation draws the body with
 * optional effect layers. getFrameData is the one path that turns a frame index into texture
 * coordinates and screen positions. Attack states map each step through a frame table to a body
 * frame and an attack-effect frame, so both layers stay in step.
 */
package com.cyvolia.TroopEffect;

import com.cyvolia.Effect.Effect_Attack;
import com.cyvolia.Effect.ManagerEffect;
import com.cyvolia.Manager.ManagerAudio;
import com.cyvolia.Skill.ManageSkill;
import com.cyvolia.Troop.TroopLogic;
import com.cyvolia.data.TextureData;
import com.cyvolia.interfaces.ListenerEffect;
import com.cyvolia.tool.GLViewBase;
import com.cyvolia.tool.Texture;
import com.cyvolia.tool.Utils;

import javax.microedition.khronos.opengles.GL10;

public class TroopAnimation_Dragon extends TroopAnimation
{
	/**
	 * Used only in state 0 and toggled each time TimeContrl runs out: while true the idle frames
	 * visibly advance, while false the shown frame is held.
	 */
	private boolean IsRefresh;
	
	/**
	 * Countdown, in frame steps, until the idle animation next switches between playing and
	 * holding; reseeded randomly in UpDataState state 0 and in logic.
	 */
	private int TimeContrl;
	
	/**
	 * Frame table for states 2 and 5: each row is {body frame, attack-effect frame}, indexed by
	 * mFrame, and its length of 7 becomes mAnimation_Frame.
	 */
	private int[][] Skill_1;
	
	private int[][] Skill_2;
	
	public TroopAnimation_Dragon()
	{
		Skill_1 = new int[][]
		{
			new int[]{0,-1},new int[]{1,-1},new int[]{2,-1},
			new int[]{3,0},new int[]{3,1},new int[]{3,2},new int[]{3,3}
		};
		
		// Same layout for state 6, 14 steps: body frame 2 is held while effect frames 0 to 2 play
		// twice, then body frame 3 while the effect alternates 3 and 4 three times.
		Skill_2 = new int[][]
		{
			new int[]{0,-1},new int[]{1,-1},new int[]{2,0},
			new int[]{2,1},new int[]{2,2},new int[]{2,0},
			new int[]{2,1},new int[]{2,2},new int[]{3,3},
			new int[]{3,4},new int[]{3,3},new int[]{3,4},
			new int[]{3,3},new int[]{3,4}
		};
		
		//设置部队动画状态
		AnimationState = 1;
	}
	
	//初始化狂暴特效
	@Override
	public void InitializeHaleEffect( GL10 gl )
	{
		
	}
	
	//初始化攻击特效
	@Override
	public void InitializeAttackEffect( GL10 gl )
	{
		// The effect starts on resource 0; the attack states later swap in resource 4, resource 5
		// or the role effect through UpDataEffectData. This must run before states 2, 5, 6, 7 or 9
		// are ticked or drawn, because logic and DarwAnimation call AttackEffect there without a
		// null check.
		AttackEffect = new Effect_Attack();
		AttackEffect.SetTroopAnimation(this, troopAnimationData.getAnimationResData(0));
		AttackEffect.InviEffect(gl);
	}

	//获取帧数据
	@Override
	public void getFrameData(int frame)
	{
		// Negative frame indexes are ignored, leaving frameData and both renderers as they were.
		if(frame >= 0)
		{
			switch(state)
			{
				case 0:
					frameData = ResData.getFrameData(frame);
					
				break;
				
				case 1:
					
					frameData = ResData.getFrameData(frame);
					
				break;
				
				case 2:
					frameData = ResData.getFrameData(frame);
					break;
					
				case 3:
					frameData = ResData.getFrameData(frame);
						
				break;
				
				// State 4 always shows body frame 1 and state 9 always frame 0, whatever index is
				// passed; the other states use the index as given.
				case 4:
					frameData = ResData.getFrameData(1);
				break;
				
				case 5:
					frameData = ResData.getFrameData(frame);
				break;
				
				case 6:
					frameData = ResData.getFrameData(frame);
					break;
					
				case 7:
					frameData =  ResData.getFrameData(frame);
					break;
					
				case 8:
						frameData =  ResData.getFrameData(frame);
				break;
					
				case 9:
					
					frameData = ResData.getFrameData(0);
				break;
			}
			
			
			if(frameData == null)
			{
				System.out.println("帧数据为null");
			}
			
			// Renderers move only once set up (AnimationState 2); the body is centred at the draw
			// point plus the frame's offset for the current matrixtype.
			if(mRender_tex != null && AnimationState == 2)
			{
				mRender_tex.UpDataTexture(mTex);
				mRender_tex.SetCen_X(Draw_x + frameData.getTexVector_x(matrixtype));
				mRender_tex.SetCen_Y(Draw_y + frameData.getTexVector_y(matrixtype));
				mRender_tex.UpDataRect(frameData.Verbuffer);
				mRender_tex.UpDataTex(frameData.getTexBuffer(matrixtype));
				
				//改变排序组件的坐标
				if(mRender_Rank != null)
				{
					// The rank marker follows the troop's fixed rank offset, not the per-frame
					// offset.
					mRender_Rank.SetCen_X(Draw_x + troop.Troop_RankVector[0]);
					mRender_Rank.SetCen_Y(Draw_y + troop.Troop_RankVector[1]);
				}
			}
		}
	}
	//更新状态同时调用一次当前帧的数据
	@Override
	public void UpDataState(int state)
	{
		// Set first, because getFrameData at the end of this method reads it.
		this.state = state;
		
		// States 7 and 8 have no case, so they keep ResData, frame count and play settings from
		// the previous state; the reset after the switch still runs.
		switch(state)
		{
			case 0:
				ResData = troopAnimationData.getAnimationResData(0);
				// A fresh countdown with IsRefresh false means idle starts held on frame 0 until
				// the first countdown expires.
				TimeContrl = Utils.nextInt(30) + 5 ;
				IsRefresh = false;
				mAnimation_Frame = ResData.sumFrame;
				
				//设置动画播放模式
				SetPlayType(-1);
				
				//是否显示攻击特效组建
				SetAttackEffectShow(false);
				
				SetTimeGap(0);
			break;
			
			case 1:
				ResData = troopAnimationData.getAnimationResData(1);
				mAnimation_Frame = ResData.sumFrame;
				
				//设置动画播放模式
				SetPlayType(-1);
				SetAttackEffectShow(false);
				SetTimeGap(0);
			break;
			
			case 2:
				ResData = troopAnimationData.getAnimationResData(2);
				
				//更新攻击特效的纹理数据
				if(AttackEffect != null)
				{
					// The body uses resource 2 while the attack effect is switched to resource 4
					// at offset 0,0.
					AttackEffect.UpDataEffectData(troopAnimationData.getAnimationResData(4),
							0 ,0,GLViewBase.getTexture(troopAnimationData.getAnimationResData(4).AnimationTex));
				}
				
				// The count comes from the table, not ResData.sumFrame, because logic indexes
				// Skill_1 rows with mFrame.
				mAnimation_Frame = Skill_1.length;
				
				SetPlayType(-1);
				SetAttackEffectShow(false);
				//计算攻击间隔时间
				SetTimeGap(TroopLogic.getSkillData(troop, 0).SkillCD);
			break;
			
			case 3:
				ResData = troopAnimationData.getAnimationResData(3);
				mAnimation_Frame = ResData.sumFrame;
				
				//设置动画播放模式
				SetPlayType(1);
				SetAttackEffectShow(false);
				SetTimeGap(0);
			break;
			
			// mAnimation_Frame is left as the previous state set it; getFrameData pins this state
			// to body frame 1.
			case 4:
				ResData = troopAnimationData.getAnimationResData(0);
				SetPlayType(-1);
				SetAttackEffectShow(false);
				SetTimeGap(0);
			break;
			
			case 5:
				ResData = troopAnimationData.getAnimationResData(2);
				
					if(AttackEffect != null)
					{
						AttackEffect.UpDataEffectData(troopAnimationData.getAnimationResData(4),
								0 ,0,GLViewBase.getTexture(troopAnimationData.getAnimationResData(4).AnimationTex));
					}
				
				mAnimation_Frame = Skill_1.length;
				SetPlayType(-1);
				SetAttackEffectShow(false);
				SetTimeGap(TroopLogic.getSkillData(troop, 0).SkillCD);
			break;
			
			case 6:
				ResData = troopAnimationData.getAnimationResData(2);
				if(AttackEffect != null)
				{
					AttackEffect.UpDataEffectData(troopAnimationData.getAnimationResData(5),
							0 ,0,GLViewBase.getTexture(troopAnimationData.getAnimationResData(5).AnimationTex));
				}
				// Skill_2's 14 rows set the count, with play type 1 as in state 3 and effect
				// resource 5.
				mAnimation_Frame = Skill_2.length;
				SetPlayType(1);
				SetAttackEffectShow(false);
				SetTimeGap(0);
				break;
				
			case 9:
					ResData = troopAnimationData.getAnimationResData(1);
					// The body stays on resource 1 frame 0 while the step count comes from the
					// role effect, so the counter drives the effect, placed at the
					// Troop_HurtVector offset and shown.
					mAnimation_Frame = RoleEffectData.getAnimationResData(0).sumFrame;
					
					if(AttackEffect != null)
					{
						AttackEffect.UpDataEffectData(RoleEffectData.getAnimationResData(0)
								,troop.Troop_HurtVector[0],troop.Troop_HurtVector[1],GLViewBase.getTexture(RoleEffectData.getAnimationResData(0).AnimationTex));
					}
					
					SetPlayType(-1);
					SetAttackEffectShow(true);
					SetTimeGap(0);
			break;
		}
		
		//回位数据
		if(ResData == null)
		{
			System.out.println("士兵状态切换出错！！");
		}else
		{
			// mFps_time is milliseconds per frame by integer division, e.g. fps 12 gives 83; an
			// fps of 0 would throw ArithmeticException.
			mFrame = 0;
			mAnimation_FPS = ResData.fps;
			mFps_time = 1000/mAnimation_FPS;
			mTex_name = ResData.AnimationTex;
			mTex = GLViewBase.getTexture(mTex_name);
			// Showing frame 0 at once means the new state is visible before the next timed step.
			getFrameData(mFrame);
		}
	}

	//多边形渲染
	@Override
	public void DarwAnimation( GL10 gl )
	{
		// Draw order sets layering: HaleEffect underneath, then the body, then AttackEffect on
		// top.
		if(AnimationState == 2 && mRender_tex != null)
		{
			switch(state)
			{
				case 0:
				case 1:
					if(HaleEffect != null)
					{
						HaleEffect.DarwAnimation(gl);
					}
					mRender_tex.drawSelf(gl);
				break;
				case 2:
				case 5:
					if(HaleEffect != null)
					{
						HaleEffect.DarwAnimation(gl);
					}
					mRender_tex.drawSelf(gl);
					AttackEffect.DrawObject(gl);
				break;
					
				case 4:
					mRender_tex.drawSelf(gl);
				case 3:
					mRender_tex.drawSelf(gl);
				break;
					
				case 9:
						mRender_tex.drawSelf(gl);
						
						if(AttackEffect != null)
						{
							AttackEffect.DrawObject(gl);
						}
					
				break;
					
				case 6:
					if(HaleEffect != null)
					{
						HaleEffect.DarwAnimation(gl);
					}
					mRender_tex.drawSelf(gl);
					AttackEffect.DrawObject(gl);
				break;	
				case 7:
					if(HaleEffect != null)
					{
						HaleEffect.DarwAnimation(gl);
					}
					mRender_tex.drawSelf(gl);
					AttackEffect.DrawObject(gl);
				break;
				case 8:
					if(HaleEffect != null)
					{
						HaleEffect.DarwAnimation(gl);
					}
					mRender_tex.drawSelf(gl);
				break;
			}
			
			// The rank marker is hidden in state 3; mRender_Rank must be non-null whenever
			// IsShowRank is true.
			if(IsShowRank && state != 3)
			{
				mRender_Rank.drawSelf(gl);
			}
			
		}
	}

	@Override
	public void logic()
	{
		switch(AnimationState)
		{
			case 1:
				//初始化动画
				InitializeAnimation(GLViewBase.gl);
			break;
			
			case 2:
				//校验动画是否停止
				
				if(!mAnimationOver)
				{
					//攻击间隔计时
					GapTimeContrllog();
					
					if(HaleEffect != null)
					{
						HaleEffect.logic();
					}
					
					if(!mReleaseActionOver && !mAnimationOver)
					{
						// The first tick after mAnimation_time is 0 only stamps the time, so the
						// first advance comes one interval later.
						if(mAnimation_time == 0)
						{
							mAnimation_time = System.currentTimeMillis();
						}else
						{
							// The interval is scaled by AffectRole_AttackSpeedPercent: with
							// mFps_time 100 and a factor of 2 a step waits more than 200 ms.
							if(System.currentTimeMillis() - mAnimation_time > mFps_time * troop.AffectRole_AttackSpeedPercent)
							{
								// mFrame is bumped before the per-state handling; Playlogic then
								// applies the play mode against mAnimation_Frame.
								mFrame ++;
								switch(state)
								{
									case 0:
										
											TimeContrl--;
											
											if(TimeContrl <= 0)
											{
												TimeContrl = Utils.nextInt(30) + 5 ;
												IsRefresh = !IsRefresh;
												//当进行刷新的时候重制帧数
												mFrame = 0;
												getFrameData(mFrame);
											}
											
										Playlogic();
										
										// While IsRefresh is false mFrame still counts, but
										// frameData is not refreshed, so the image stays frozen.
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
										
										// A true result from Playlogic marks the hit step: sound,
										// troop update flag and a common attack on mTargetTroop
										// with skill 0's data and grade.
										if(Playlogic())		
										{
											//播放音效
											ManagerAudio.PlaySound("attack" , 100);
											//临时设置更新数据
											troop.SetTroopStateUpData(true);
											//设置判定攻击
											ManageSkill.CreateCommonAttack
											(troop,
											troop.mTargetTroop, TroopLogic.getSkillData(troop, 0), TroopLogic.getSkillGrade(troop, 0),
											0,0,troop.mCamp);
										}
										// mFrame must stay below Skill_1.length (7) here; the
										// first three steps pass effect frame -1.
										getFrameData(Skill_1[mFrame][0]);
										AttackEffect.UpDataFrame(Skill_1[mFrame][1]);
										
									break;
									
									case 3:
											Playlogic();
										
										getFrameData(mFrame);
									break;
									
									case 5:
										
										if(Playlogic())		
										{
											// The wall takes the troop's ATK value directly; no
											// target troop is involved.
											TroopLogic.AttackWall(troop.mCamp, TroopLogic.getRoleATKValuse(troop));
											ManagerAudio.PlaySound("attack" , 100);
										}
										getFrameData(Skill_1[mFrame][0]);
										AttackEffect.UpDataFrame(Skill_1[mFrame][1]);
										
									break;
										
									case 6:
										
										// Skill 1 attacks with a null target, and the lookup below
										// needs mFrame below Skill_2.length (14).
										if(Playlogic())		
										{
											//播放音效
											ManagerAudio.PlaySound("warrior_1" , 100);
											//临时设置更新数据
											troop.SetTroopStateUpData(true);
											//设置判定攻击
											ManageSkill.CreateCommonAttack
											(troop,null, TroopLogic.getSkillData(troop, 1), TroopLogic.getSkillGrade(troop, 1),
											0,0,troop.mCamp);
										}
										getFrameData(Skill_2[mFrame][0]);
										AttackEffect.UpDataFrame(Skill_2[mFrame][1]);
									break;
									case 7:
										
										if(Playlogic())		
										{
											//播放音效
											ManagerAudio.PlaySound("warrior_2" , 100);
											//临时设置更新数据
											troop.SetTroopStateUpData(true);
											//设置判定攻击
											ManageSkill.CreateCommonAttack
											(troop,null, TroopLogic.getSkillData(troop, 2), TroopLogic.getSkillGrade(troop, 2),
											0,0,troop.mCamp);
										}
										getFrameData(mFrame);
										break;
									case 8:
										if(Playlogic())		
										{
											//播放音效
											ManagerAudio.PlaySound("warrior_3" , 100);
											//临时设置更新数据
											troop.SetTroopStateUpData(true);
											//设置判定攻击
											ManagerEffect.CreateSkillEffect_InFlames(troop, new ListenerEffect() 
											{
												@Override
												public void EffectHandle()
												{
													//设置判定攻击
													ManageSkill.CreateCommonAttack
													(troop,null, TroopLogic.getSkillData(troop, 3), TroopLogic.getSkillGrade(troop, 3),
													0,0,troop.mCamp);
												}
											});
										}
										getFrameData(mFrame);
										break;
									case 9:
											Playlogic();
										
										// The body stays on frame 0 while the effect frame follows
										// mFrame.
										getFrameData(0);
										AttackEffect.UpDataFrame(mFrame);
									break;
								}
								
								// Restamping after each advance measures the next interval from
								// this step, so shorter ticks change nothing.
								mAnimation_time = System.currentTimeMillis();
							}
						}
					}
				}
			break;
		}
	}

	@Override
	public int getFrame()
	{
		return mFrame;
	}

	@Override
	public int getTroopState()
	{
		return state;
	}

	@Override
	public boolean isAnimationOver()
	{
		return mAnimationOver;
	}

	@Override
	public void ReSetTexData()
	{
		if(troopAnimationData != null)
		{
			UpDataTexture = false;
			
			// This rebuilds every resource texture, for example after the GL context is lost. The
			// one for the current state stays in mTex.
			for(int i = 0 ; i < troopAnimationData.ResourseData.length ; i++)
			{
				// The identity check finds the entry that is the current ResData, so mTex gets the
				// new handle for the active state; the other entries are recreated without keeping
				// their returned value here.
				if(troopAnimationData.ResourseData[i] == ResData)
					mTex = Texture.CreateTexture(troopAnimationData.ResourseData[i].AnimationTex,GLViewBase.gl);
				else
					Texture.CreateTexture(troopAnimationData.ResourseData[i].AnimationTex,GLViewBase.gl);
			}
			
			if(HaleEffect != null)
			{
				// HaleEffect is rebuilt from resource 0 with the troop's current matrix type.
				HaleEffect.UpDataAnimation(troopAnimationData.getAnimationResData(0),TroopLogic.getTroopMatrixType(troop));
			}
			
			if(mRender_Rank != null)
			{
				mRender_Rank.UpDataTexture(TextureData.RankTex);
			}
		}
	}

}
