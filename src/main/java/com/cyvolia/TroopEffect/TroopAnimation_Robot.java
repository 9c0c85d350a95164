/*
 * Plays one troop's sprite animation as a numbered state machine that switches between melee and
 * ranged attacks depending on whether the troop touches its target. UpDataState picks a resource
 * set, play type, time gap and attack-effect visibility, then restarts at frame 0 and applies it
 * through getFrameData. logic initialises while AnimationState is 1. Once it is 2, logic runs the
 * gap timer and HaleEffect, re-checks target contact in states 2 and 5, and steps frames on a
 * timer scaled by AffectRole_AttackSpeedPercent. When Playlogic reports an attack pass done, it
 * fires a bullet or a direct hit, or hits the wall in state 5. DarwAnimation draws HaleEffect
 * under the sprite in some states and AttackEffect over it in state 9.
 */
package com.cyvolia.TroopEffect;

import com.cyvolia.Effect.Effect_Attack;
import com.cyvolia.Effect.ManagerEffect;
import com.cyvolia.Manager.ManageBullet;
import com.cyvolia.Manager.ManagerAudio;
import com.cyvolia.Skill.ManageSkill;
import com.cyvolia.Troop.TroopLogic;
import com.cyvolia.data.TextureData;
import com.cyvolia.tool.GLViewBase;
import com.cyvolia.tool.Texture;
import com.cyvolia.tool.Utils;

import javax.microedition.khronos.opengles.GL10;

public class TroopAnimation_Robot extends TroopAnimation{
	private int TimeContrl;
	private boolean IsRefresh;
	/**
	 * Style fixed on entering state 2: 0 when IsCollideAim is true (set 2, direct hit), 1
	 * otherwise (set 3, bullet).
	 */
	private int AttackType;
	/**
	 * Holds the current contact test, which is compared with AttackType on each logic call.
	 */
	private int AttackT;
	public TroopAnimation_Robot()
	{
		AnimationState = 1;
	}
	@Override
	public void InitializeHaleEffect(GL10  gl) {
		// AttackEffect is built here from resource set 4, while InitializeAttackEffect below does
		// nothing.
		AttackEffect = new Effect_Attack();
		AttackEffect.SetTroopAnimation(this, troopAnimationData.getAnimationResData(4));
		AttackEffect.InviEffect(gl);
	}

	@Override
	public void InitializeAttackEffect(GL10 gl) {
	}

	@Override
	public void getFrameData(int frame) {
		//传入时间轴通过状态以此取帧钭据
		if(frame < 0)return;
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
		case 4:
			// State 4 always shows frame 1 and state 9 always frame 0, ignoring the timeline.
			frameData = ResData.getFrameData(1);
			break;
		case 5:
			frameData = ResData.getFrameData(frame);
			break;
		case 6:
			frameData = ResData.getFrameData(frame);
			break;
		case 7:
			frameData = ResData.getFrameData(frame);
			break;
		case 8:
			frameData = ResData.getFrameData(frame);
			break;
		case 9:
			frameData = ResData.getFrameData(0);
			break;
		default:
			break;
		}
		if(frameData == null)
		{
			System.out.println("帧数据为null");
		}
		// Without a render object or before AnimationState is 2, only frameData changes.
		if(mRender_tex == null||AnimationState != 2)return;
		// Centre is the draw point plus the frame's matrixtype offset, e.g. Draw_y 50 with offset
		// 8 gives 58.
		mRender_tex.SetCen_X(Draw_x+frameData.getTexVector_x(matrixtype));
		mRender_tex.SetCen_Y(Draw_y+frameData.getTexVector_y(matrixtype));
		mRender_tex.UpDataRect(frameData.Verbuffer);
		mRender_tex.UpDataTex(frameData.getTexBuffer(matrixtype));
		
		if(mRender_Rank != null)
		{
			mRender_Rank.SetCen_X(Draw_x+troop.Troop_RankVector[0]);
			mRender_Rank.SetCen_Y(Draw_y+troop.Troop_RankVector[1]);
		}
		

	}

	@Override
	public void UpDataState(int state) {
		this.state = state;
		switch(state)
		{
		case 0:
			//当前执行的动画为站立动画
			ResData = troopAnimationData.getAnimationResData(0);
			TimeContrl = Utils.nextInt(30)+5;
			// Idle starts with IsRefresh true, so frame data is re-read from the first step.
			IsRefresh = true;
			mAnimation_Frame = ResData.sumFrame;
			 this.SetPlayType(-1);
			 this.SetTimeGap(0);
			 this.SetAttackEffectShow(false);
			break;
		case 1: 
			ResData = troopAnimationData.getAnimationResData(1);
			mAnimation_Frame = ResData.sumFrame;
			 this.SetPlayType(-1);
			 this.SetTimeGap(0);
			 this.SetAttackEffectShow(false);
			break;
		case 2:
			// Contact picks the resource set and AttackType once here; logic re-tests it each call
			// and re-enters this state when the result changes.
			if(troop.IsCollideAim())
			{
				ResData = troopAnimationData.getAnimationResData(2);
				AttackType = 0;
				mAnimation_Frame = ResData.sumFrame;
			}else
			{
				ResData = troopAnimationData.getAnimationResData(3);
				AttackType = 1;
				mAnimation_Frame = ResData.sumFrame;
			}
			 this.SetPlayType(-1);
			 this.SetAttackEffectShow(true);
			 // The attack waits the skill's SkillCD through the time gap, like state 5.
			 this.SetTimeGap(TroopLogic.getSkillData(troop, 0).SkillCD);//设置动画发动技能的时机
			break;
		case 3:
			ResData = troopAnimationData.getAnimationResData(4);
			mAnimation_Frame = ResData.sumFrame;
			 this.SetPlayType(1);
			 this.SetAttackEffectShow(false);
			 this.SetTimeGap(0);
			break;
		case 4:
			ResData = troopAnimationData.getAnimationResData(0);
			 // State 4 keeps the previous mAnimation_Frame, and logic never re-reads its frame
			 // data.
			 this.SetPlayType(1);
			 this.SetTimeGap(0);
			 this.SetAttackEffectShow(false);
			break;
		case 5:
			// State 5 always loads set 3 but keeps AttackType from the last entry into state 2, so
			// its hit branch follows that earlier choice.
			ResData = troopAnimationData.getAnimationResData(3);
			 mAnimation_Frame = ResData.sumFrame;
			 this.SetPlayType(-1);
			 this.SetTimeGap(TroopLogic.getSkillData(troop, 0).SkillCD);
			 this.SetAttackEffectShow(true);
			break;
		case 6:
			ResData = troopAnimationData.getAnimationResData(2);
			 mAnimation_Frame = ResData.sumFrame;
			 this.SetPlayType(-1);
			break;
		case 7:
			ResData = troopAnimationData.getAnimationResData(2);
			 mAnimation_Frame = ResData.sumFrame;
			 this.SetPlayType(-1);
			break;
		case 8:
			ResData = troopAnimationData.getAnimationResData(0);
			break;
		case 9:
			ResData = troopAnimationData.getAnimationResData(2);
			 this.SetPlayType(-1);
			 // Length comes from the role effect's first set; AttackEffect is pointed at that
			 // effect at the troop's hurt point.
			 mAnimation_Frame = RoleEffectData.getAnimationResData(0).sumFrame;
			 if(AttackEffect != null)
			 {
				 AttackEffect.UpDataEffectData(RoleEffectData.getAnimationResData(0), troop.Troop_HurtVector[0], troop.Troop_HurtVector[1],GLViewBase.getTexture(RoleEffectData.getAnimationResData(0).AnimationTex) );
			 }
			 this.SetAttackEffectShow(true);
			 this.SetTimeGap(0);
			break;
		}
		// On a null lookup the frame, timing and texture reset is skipped but state stays changed.
		if(ResData == null)
		{
			System.out.println("士兵状态切换出错！！");
			return;
		}
		mFrame = 0;//当前帧数归0
		mAnimation_FPS = ResData.fps;//设定当前帧速率
		// For example, 20 fps gives 50 ms per frame.
		mFps_time = 1000/mAnimation_FPS;//每帧需要消耗的时间
		mTex_name = ResData.AnimationTex;//当前正在使用的纹理名字
		mTex = GLViewBase.getTexture(mTex_name);//设定对应的纹理资源
		getFrameData(mFrame);
	}

	@Override
	public void DarwAnimation(GL10 gl) {
		/**
		 * 画动画
		 */
		
		if(AnimationState == 2&&mRender_tex != null)
		{
			//更新玩这一些工作之后可以进行绘制工作
			
			switch(state)
			{
			// In states 0, 1, 6 and 7, HaleEffect is drawn first so the sprite lands over it.
			case 0:
				//当前执行的动画为站立动画
				if(HaleEffect != null)
				{
					HaleEffect.DarwAnimation(gl);
				}
				mRender_tex.drawSelf(gl);
				break;
			case 1:
				if(HaleEffect != null)
				{
					HaleEffect.DarwAnimation(gl);
				}
				mRender_tex.drawSelf(gl);
				break;
			case 6:
				if(HaleEffect != null)
				{
					HaleEffect.DarwAnimation(gl);
				}
				mRender_tex.drawSelf(gl);
				break;
			case 2:
				mRender_tex.drawSelf(gl);
				break;
			case 3:
				 mRender_tex.drawSelf(gl);
				break;
			case 4:
				 mRender_tex.drawSelf(gl);
				break;
			case 7:
				if(HaleEffect != null)
				{
					HaleEffect.DarwAnimation(gl);
				}
				 mRender_tex.drawSelf(gl);
				break;
			case 5:
				 mRender_tex.drawSelf(gl);
				break;
			case 9:
				// AttackEffect is drawn after the sprite, on top of it.
				mRender_tex.drawSelf(gl);
				if(AttackEffect != null)
				{
					AttackEffect.DrawObject(gl);
				}
				break;
			}
			
			//画排名信息
			if(IsShowRank&&state != 3)
			{
				// The rank badge is drawn last in all states except 3, when IsShowRank is set.
				mRender_Rank.drawSelf(gl);
			}
			
		}
		
	}

	@Override
	public void logic() {
		
		switch(AnimationState)
		{
		case 1:
			InitializeAnimation(GLViewBase.gl);
			break;
		case 2:
			// After the animation is over, nothing runs, including the gap timer and HaleEffect.
			if(mAnimationOver)return;
			GapTimeContrllog();
			if(HaleEffect != null)
			{
				HaleEffect.logic();
			}
			if(mReleaseActionOver||mAnimationOver)return;
			// 近战与远程攻击方式随是否接触目标切换
			if(state == 2||state == 5)
			{
				// For example, a ranged troop in state 5 that reaches its target gets AttackT 0,
				// which differs from AttackType 1. UpDataState(2) then restarts at frame 0 with
				// set 2, and the troop ends in state 2 rather than 5.
				if(troop.IsCollideAim())
				{
					AttackT = 0;
				}else
				{
					AttackT = 1;
				}
				if(AttackT != AttackType)
				{
					UpDataState(2);
				}
			}
			// The first timed call only records the clock.
			if(mAnimation_time == 0)
			{
				mAnimation_time = System.currentTimeMillis();
				return;
			}
			// One frame per call at most, once elapsed ms exceed mFps_time scaled by the
			// attack-speed factor.
			if(System.currentTimeMillis()-mAnimation_time > mFps_time*troop.AffectRole_AttackSpeedPercent)
			{
				//当前帧停留时间超出1帧需要的时间
				mFrame++;//帧数增加
				switch(state)
				{
				case 0:
					//当前执行的动画为站立动画
					if(TimeContrl<= 0)
					{
						TimeContrl = Utils.nextInt(30)+5;
						IsRefresh = !IsRefresh;
						mFrame = 0;
						getFrameData(mFrame);
					}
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
					if(Playlogic())
					{
						//当前动画播放完毕
						troop.SetTroopStateUpData(true);
						// A ranged hit fires bullet type 3 and plays the machattack sound. A melee
						// hit shows effect 209 on the target and creates the common attack at
						// once, with no listener.
						if(AttackType == 1)
						{
							ManageBullet.CreateBulletEffect(troop, 3);
							ManagerAudio.PlaySound("machattack", 100);
						}else if(AttackType == 0)
						{
							
							ManagerEffect.CreateAttackShow(troop.mTargetTroop, 209, 0, 0, 0, null);
							ManageSkill.CreateCommonAttack(troop, troop.mTargetTroop, TroopLogic.getSkillData(troop, 0), TroopLogic.getSkillGrade(troop, 0), 0, 0, troop.mCamp);
							ManagerAudio.PlaySound("attack", 100);
						}
					}
					if(AttackType == 1)
					{
						getFrameData(mFrame);
					}else if(AttackType == 0)
					{
						getFrameData(mFrame);
					}
					break;
				case 3:
					Playlogic();
					getFrameData(mFrame);
					break;
				case 4:
					break;
				case 5:
					// In state 5, melee damages the wall through AttackWall with the camp and the
					// troop's attack value, and ranged fires a bullet; SetTroopStateUpData is not
					// called here.
					if(Playlogic())
					{
						//动画播放完毕
						if(AttackType == 1)
						{
							ManageBullet.CreateBulletEffect(troop, 3);
							ManagerAudio.PlaySound("machattack", 100);
						}else
						{
							TroopLogic.AttackWall(troop.mCamp, TroopLogic.getRoleATKValuse(troop));
							ManagerAudio.PlaySound("attack", 100);
						}
					}
					if(AttackType == 1)
					{
						getFrameData(mFrame);
					}else if(AttackType == 0)
					{
						getFrameData(mFrame);
					}
					break;
				case 6:
					// States 6 and 7 step through set 2's frames and re-read frame data each step.
					Playlogic();
					getFrameData(mFrame);
					break;
				case 7:
					Playlogic();
					getFrameData(mFrame);
					break;
				case 8:
					break;
				case 9:
					Playlogic();
					getFrameData(0);//只显示第一帧
					// The troop holds frame 0 while AttackEffect follows mFrame.
					AttackEffect.UpDataFrame(mFrame);
					break;
				default:
					break;
				}
				// The clock resets only after a step, dropping any time past the threshold.
				mAnimation_time = System.currentTimeMillis();
			}
			break;
		}
	
	}

	@Override
	public float getDrawx() {
		// mRender_tex must exist before this is read.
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

	@Override
	public void ReSetTexData() {
		// Skips whenever the animation data is null; any pending update stays flagged.
		if(troopAnimationData == null) return;
		UpDataTexture = false;
		for(int i = 0;i < troopAnimationData.ResourseData.length;i++)
		{
			// Textures are created for every resource set; mTex keeps only the last until
			// UpDataState reassigns it.
			mTex = Texture.CreateTexture(troopAnimationData.ResourseData[i].AnimationTex,GLViewBase.gl);
		}
		if(HaleEffect != null)
		{
			// HaleEffect is rebuilt from resource set 7 and the troop's matrix type.
			HaleEffect.UpDataAnimation(troopAnimationData.getAnimationResData(7),TroopLogic.getTroopMatrixType(troop));
		}
		if(mRender_Rank != null)
		{
			//更新排名纹理
			mRender_Rank.UpDataTexture(TextureData.RankTex);
		}
	}

}
