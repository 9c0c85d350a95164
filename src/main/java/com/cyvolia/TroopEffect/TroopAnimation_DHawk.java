/*
 * Drives a troop's sprite animation as a per-state player. UpDataState picks a clip from
 * troopAnimationData, sets its frame count, play type, cooldown gap and effect visibility, then
 * rewinds to frame 0. logic runs once per tick: while AnimationState is 1 it initialises, and at 2
 * it steps mFrame on a timer and fires attacks when Playlogic() returns true. getFrameData pushes
 * the chosen frame into mRender_tex and the rank marker, and DarwAnimation draws them for the
 * current state.
 */
package com.cyvolia.TroopEffect;

import com.cyvolia.Effect.Effect_Attack;
import com.cyvolia.Effect.ManagerEffect;
import com.cyvolia.Skill.ManageSkill;
import com.cyvolia.Troop.TroopLogic;
import com.cyvolia.tool.GLViewBase;
import com.cyvolia.tool.Utils;

import javax.microedition.khronos.opengles.GL10;

public class TroopAnimation_DHawk extends TroopAnimation {
	
	/**
	 * When false, idle steps do not reload frameData, so the pose stays frozen while mFrame keeps
	 * counting.
	 */
	private boolean IsRefresh;
	/**
	 * Idle countdown in frame steps; each expiry flips IsRefresh and rewinds the idle clip.
	 */
	private int TimeContrl;
	
	// 英雄部位序号
	private int[][] Att = {
			{ 0, -1 },
			{ 1, -1 },
			{ 2, -1 },
			{ 3, -1 },
			{ 4, 0 },
			{ 5, -1 }
			};
	
	public TroopAnimation_DHawk() {
		// Starting at 1 makes logic() call InitializeAnimation on every tick until AnimationState
		// changes.
		AnimationState=1;
	}

	@Override
	public void InitializeHaleEffect(GL10 gl) {
	}
	
	@Override
	public void InitializeAttackEffect(GL10 gl) {
		AttackEffect=new Effect_Attack();
		// The attack effect is built from resource set 3, the same clip state 1 plays.
		AttackEffect.SetTroopAnimation(this, troopAnimationData.getAnimationResData(3));
		AttackEffect.InviEffect(gl);
	}
	
	@Override
	public void getFrameData(int frame) {
		// A negative frame leaves frameData and the renderer untouched.
		if(frame<0){
			return;
		}
		switch(state){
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
			// State 4 always shows frame 1 and state 9 always frame 0, whatever frame is passed.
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
		}
		if(frameData==null){
			System.out.println("帧数据为null");
		}
		if(mRender_tex!=null && AnimationState==2){
			// The centre is the draw anchor plus this frame's offset for the current matrixtype.
			mRender_tex.SetCen_X(Draw_x+frameData.getTexVector_x(matrixtype));
			mRender_tex.SetCen_Y(Draw_y+frameData.getTexVector_y(matrixtype));
			mRender_tex.UpDataRect(frameData.Verbuffer);
			mRender_tex.UpDataTex(frameData.getTexBuffer(matrixtype));
			if(mRender_Rank!=null){
				mRender_Rank.SetCen_X(Draw_x+troop.Troop_RankVector[0]);
				mRender_Rank.SetCen_Y(Draw_y+troop.Troop_RankVector[1]);
			}
		}
	}

	@Override
	public void UpDataState(int state) {
		this.state=state;
		switch(state){
		case 0:
			ResData=troopAnimationData.getAnimationResData(1);
			// The first idle countdown uses nextInt(10)+5; later reseeds in logic use
			// nextInt(30)+5.
			TimeContrl=Utils.nextInt(10)+5;
			IsRefresh=false;
			mAnimation_Frame=ResData.sumFrame;
			SetPlayType(-1);
			SetTimeGap(0);
			SetAttackEffectShow(false);
			break;
		case 1:
			ResData=troopAnimationData.getAnimationResData(3);
			mAnimation_Frame=ResData.sumFrame;
			SetPlayType(-1);
			SetTimeGap(0);
			SetAttackEffectShow(false);
			break;
		case 2:
			ResData=troopAnimationData.getAnimationResData(0);
			mAnimation_Frame=ResData.sumFrame;
			SetPlayType(-1);
			// Attack states 2 and 5 space their plays by skill 0's SkillCD.
			SetTimeGap(TroopLogic.getSkillData(troop, 0).SkillCD);
			SetAttackEffectShow(false);
			break;
		case 3:
			ResData=troopAnimationData.getAnimationResData(2);
			mAnimation_Frame=ResData.sumFrame;
			SetPlayType(1);
			SetTimeGap(0);
			SetAttackEffectShow(false);
			break;
		case 4:
			// mAnimation_Frame is not set here, so state 4 keeps the previous frame count.
			ResData=troopAnimationData.getAnimationResData(1);
			SetPlayType(-1);
			SetTimeGap(0);
			SetAttackEffectShow(false);
			break;
		case 5:
			ResData=troopAnimationData.getAnimationResData(0);
			mAnimation_Frame=ResData.sumFrame;
			SetTimeGap(TroopLogic.getSkillData(troop, 0).SkillCD);
			SetPlayType(-1);
			SetAttackEffectShow(false);
			break;
		case 6:
			// States 6 and 7 keep the current clip and only lengthen its count, by 1 and 3 frames.
			mAnimation_Frame=ResData.sumFrame+1;
			break;
		case 7:
			mAnimation_Frame=ResData.sumFrame+3;
			break;
		case 9:
			ResData=troopAnimationData.getAnimationResData(2);
			// The role effect clip's length, not the body clip's, sets how long state 9 runs.
			mAnimation_Frame=RoleEffectData.getAnimationResData(0).sumFrame;
			if(AttackEffect!=null){
				AttackEffect.UpDataEffectData(RoleEffectData.getAnimationResData(0), troop.Troop_HurtVector[0], 
						troop.Troop_HurtVector[1], GLViewBase.getTexture(RoleEffectData.getAnimationResData(0).AnimationTex));
			}
			SetPlayType(-1);
			SetAttackEffectShow(true);
			SetTimeGap(0);
			break;
		}
		// A null clip skips the reset below, leaving mFrame and timing as they were.
		if(ResData==null){
			System.out.println("士兵状态切换出错！！");
			return;
		}
		mFrame=0;
		mAnimation_FPS=ResData.fps;
		// Integer milliseconds per frame, so fps must be non-zero: 12 fps gives 83 ms.
		mFps_time=1000/mAnimation_FPS;
		mTex_name=ResData.AnimationTex;
		mTex=GLViewBase.getTexture(mTex_name);
		getFrameData(mFrame);
	}
	
	@Override
	public void DarwAnimation(GL10 gl) {
		if(AnimationState==2 && mRender_tex!=null){
			switch(state){
			case 0:
			case 1:
				mRender_tex.drawSelf(gl);
				break;
			case 2:
			case 5:
				mRender_tex.drawSelf(gl);
				break;
			case 3:
			case 4:
				mRender_tex.drawSelf(gl);
				break;
			case 6:
				mRender_tex.drawSelf(gl);
				AttackEffect.DrawObject(gl);
				break;
			case 7:
				mRender_tex.drawSelf(gl);
				AttackEffect.DrawObject(gl);
				break;
			case 9:
				mRender_tex.drawSelf(gl);
				if(AttackEffect!=null){
					AttackEffect.DrawObject(gl);
				}
				break;
			}
			// The rank marker is drawn over the body in every state except 3.
			if(IsShowRank && state!=3){
				mRender_Rank.drawSelf(gl);
			}
		}
	}

	@Override
	public void logic() {
		switch(AnimationState){
		case 1:
			InitializeAnimation(GLViewBase.gl);
			break;
		case 2:
			if(mAnimationOver){
				return;
			}
			// Gap timer and halo update run before the release check, so they keep ticking after
			// mReleaseActionOver is set.
			GapTimeContrllog();
			if(HaleEffect!=null){
				HaleEffect.logic();
			}
			if(mReleaseActionOver || mAnimationOver){
				return;
			}
			if(mAnimation_time == 0) {
				// The first tick only seeds the clock; frames start advancing on the next.
				mAnimation_time = System.currentTimeMillis();
				return;
			}
			// Example: mFps_time 100 and an attack-speed factor of 0.8 step the frame after more
			// than 80 ms.
			if(System.currentTimeMillis() - mAnimation_time > mFps_time*troop.AffectRole_AttackSpeedPercent) {
				mFrame++;
				switch(state){
				case 0:
					// after a random number of ticks, restart and toggle frame refreshing
					TimeContrl--;
					if(TimeContrl<=0){
						TimeContrl=Utils.nextInt(30)+5;
						IsRefresh=IsRefresh?false:true;
						mFrame=0;
						getFrameData(mFrame);
					}
					Playlogic();
					if(IsRefresh){
						getFrameData(mFrame);
					}
					break;
				case 1:
					Playlogic();
					getFrameData(mFrame);
					break;
				case 2:
					// The hit lands only on ticks where Playlogic() returns true: flag the troop,
					// spawn effect 204 on the target, deal a skill-0 attack.
					if(Playlogic()){
						troop.SetTroopStateUpData(true);
						ManagerEffect.CreateAttackShow(troop.mTargetTroop, 204, 0, 0, 0, null);
						ManageSkill.CreateCommonAttack(troop, troop.mTargetTroop, TroopLogic.getSkillData(troop, 0), TroopLogic.getSkillGrade(troop, 0), 0, 0, troop.mCamp);
					}
					getFrameData(mFrame);
					break;
				case 3:
					Playlogic();
					getFrameData(mFrame);
					break;
				case 5:
					if(Playlogic()){
						TroopLogic.AttackWall(troop.mCamp, TroopLogic.getRoleATKValuse(troop));
					}
					getFrameData(mFrame);
					break;
				case 9:
					Playlogic();
					// The body holds frame 0 while the attack effect advances with mFrame.
					getFrameData(0);
					AttackEffect.UpDataFrame(mFrame);
					break;
				}
				// The timer restarts after each step, so the gap is measured from the last frame
				// change.
				mAnimation_time = System.currentTimeMillis();
			}
			break;
		}
		
	}

	@Override
	public float getDrawx() {
		// Reads the centre set by getFrameData; needs mRender_tex to exist.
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
		
	}
}
