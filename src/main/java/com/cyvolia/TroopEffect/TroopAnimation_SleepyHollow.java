/*
 * Drives the sprite animation of one troop type on the fight screen. UpDataState picks an
 * animation resource, play type and time gap for a numbered state. logic advances mFrame on a
 * timer scaled by the troop's attack speed, and getFrameData pushes the current frame into the
 * render quad. When an attack or skill state finishes playing, logic plays a sound, flags the
 * troop for a state update and creates the attack, wall hit or skill effect. AnimationState gates
 * all of this: 1 runs InitializeAnimation, 2 animates and draws, and other values do nothing.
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
import com.cyvolia.view.FightScreen;

import javax.microedition.khronos.opengles.GL10;

/********************************************************
 * 
 * 无头骑士动作
 * 
 *
 ********************************************************/
public class TroopAnimation_SleepyHollow extends TroopAnimation {

	/**
	 * Idle-state countdown in frame ticks; each time it runs out it is reset to Utils.nextInt(30)
	 * + 5 and IsRefresh flips.
	 */
	private int TimeContrl;//刷新定时器
	/**
	 * While false, idle state 0 updates frame data only when the countdown expires, so the pose
	 * stays on frame 0; while true, every tick pushes the advancing frame.
	 */
	private boolean IsRefresh;//是否显示刷新
	public TroopAnimation_SleepyHollow() {
	   AnimationState = 1;
	}
	
	@Override
	public void InitializeHaleEffect(GL10 gl) {
	}

	@Override
	public void InitializeAttackEffect(GL10 gl) {
	    AttackEffect = new Effect_Attack();
		// Resource 0 is only the starting data; state 9 later swaps in RoleEffectData resource 0
		// at the hurt position.
		AttackEffect.SetTroopAnimation(this, troopAnimationData.getAnimationResData(0));
		AttackEffect.InviEffect(gl);
	}
	
	@Override
	public void getFrameData(int frame) {
		// A negative frame is ignored, so frameData keeps whatever the previous call set.
		if(frame<0)return;
		switch (state) {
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
		// State 4 always shows frame 1 and state 9 always frame 0, whatever frame is passed; all
		// other listed states use the requested frame.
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
		
		if (frameData == null) {
			System.out.println("帧数据为null");
		}
		// The quad is only updated while alive with a renderer. Its centre is the draw position
		// plus the frame's offset for matrixtype, and the rank badge follows the troop's rank
		// offset.
		if(mRender_tex!=null&&AnimationState==2){
	    	mRender_tex.UpDataTexture(mTex);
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
		this.state = state;
		switch (this.state) {
		case 0:
			ResData = troopAnimationData.getAnimationResData(0);
			// Entering idle starts a fresh random countdown with refresh off.
			TimeContrl = Utils.nextInt(30) + 5;
			IsRefresh = false;
			mAnimation_Frame = ResData.sumFrame;
			SetPlayType(-1);
			SetAttackEffectShow(false);
			SetTimeGap(0);
			break;
		case 1:
			ResData = troopAnimationData.getAnimationResData(1);
			mAnimation_Frame = ResData.sumFrame;
			SetPlayType(-1);
			SetAttackEffectShow(false);
			SetTimeGap(0);
			break;
		case 2:
			ResData = troopAnimationData.getAnimationResData(3);
			mAnimation_Frame = ResData.sumFrame;
			SetPlayType(-1);
			SetAttackEffectShow(false);//攻击特效显示
			// States 2 and 5 take skill 0's SkillCD as the time gap; every other state sets 0.
			SetTimeGap(TroopLogic.getSkillData(troop, 0).SkillCD);
			break;
		case 3:
			ResData = troopAnimationData.getAnimationResData(2);
			mAnimation_Frame = ResData.sumFrame;
			SetPlayType(1);
			SetAttackEffectShow(false);//攻击特效显示
			SetTimeGap(0);
			break;
		case 4:
			// State 4 does not set mAnimation_Frame, so the frame count of the previous state
			// stays in effect.
			ResData = troopAnimationData.getAnimationResData(0);
			SetPlayType(-1);
			SetAttackEffectShow(false);//攻击特效显示
			SetTimeGap(0);
			break;
		case 5:
			ResData = troopAnimationData.getAnimationResData(3);
			mAnimation_Frame = ResData.sumFrame;
			SetPlayType(-1);
			SetAttackEffectShow(false);//攻击特效显示
			SetTimeGap(TroopLogic.getSkillData(troop, 0).SkillCD);
			break;
		case 6:
			ResData = troopAnimationData.getAnimationResData(3);
			mAnimation_Frame = ResData.sumFrame;
			SetPlayType(1);
			SetAttackEffectShow(false);//攻击特效显示
			SetTimeGap(0);
			break;
		case 7:
			ResData = troopAnimationData.getAnimationResData(6);
			mAnimation_Frame = ResData.sumFrame;
			SetPlayType(1);
			SetAttackEffectShow(false);//攻击特效显示
			SetTimeGap(0);
			FightScreen.startRockScreen();
			break;
		case 8:
			ResData = troopAnimationData.getAnimationResData(4);
			mAnimation_Frame = ResData.sumFrame;
			SetPlayType(1);
			SetAttackEffectShow(false);//攻击特效显示
			SetTimeGap(0);
			break;
		case 9:
			ResData = troopAnimationData.getAnimationResData(1);
			// The frame count comes from the effect resource rather than the body resource, so the
			// body plays for as long as the effect has frames.
			mAnimation_Frame = RoleEffectData.getAnimationResData(0).sumFrame;
			if (AttackEffect!=null) {
				AttackEffect.UpDataEffectData(RoleEffectData.getAnimationResData(0), troop.Troop_HurtVector[0], troop.Troop_HurtVector[1], GLViewBase.getTexture(RoleEffectData.getAnimationResData(0).AnimationTex));
			}
			SetPlayType(-1);
			SetAttackEffectShow(true);//攻击特效显示
			SetTimeGap(0);
			break;
		default:
			break;
		}
		if(ResData==null){
			System.out.println("士兵状态切换出错！！");
		}else{
		    // Shared tail: restart at frame 0 and derive milliseconds per frame by integer
		    // division. For example, fps 10 gives 100 ms, and fps 0 would throw
		    // ArithmeticException.
		    mFrame = 0;
		    mAnimation_FPS = ResData.fps;
		    mFps_time = 1000/mAnimation_FPS;
		    mTex_name =  ResData.AnimationTex;
		    mTex = GLViewBase.getTexture(mTex_name);
		    getFrameData(mFrame);
		}
	}

	@Override
	public void DarwAnimation(GL10 gl) {
		if(AnimationState==2&&mRender_tex!=null){
    		// Where present, the Hale effect is drawn before the body so it sits beneath it;
    		// states 3, 4 and 9 skip it.
    		switch (state) {
			case 2:
			case 5:
				if(HaleEffect!=null) HaleEffect.DarwAnimation(gl);
				mRender_tex.drawSelf(gl);
				break;
			case 1:
			case 0:
				if(HaleEffect!=null) HaleEffect.DarwAnimation(gl);
    			mRender_tex.drawSelf(gl);
				break;
			case 4:
				mRender_tex.drawSelf(gl);
			case 3:
				mRender_tex.drawSelf(gl);
				break;
			case 6:
				if(HaleEffect!=null) HaleEffect.DarwAnimation(gl);
    			mRender_tex.drawSelf(gl);
				break;
			case 7:
				if(HaleEffect!=null) HaleEffect.DarwAnimation(gl);
				mRender_tex.drawSelf(gl);
				AttackEffect.DrawObject(gl);
				break;
			case 8:
				if(HaleEffect!=null) HaleEffect.DarwAnimation(gl);
    			mRender_tex.drawSelf(gl);
				break;
			case 9:
    			mRender_tex.drawSelf(gl);
				if(AttackEffect!=null) AttackEffect.DrawObject(gl);
				break;
			default:
				break;
			}
    		// The rank badge is hidden only in state 3.
    		if(IsShowRank&&state!=3) mRender_Rank.drawSelf(gl);
    	}
	}

	@Override
	public void logic() {
		switch (AnimationState) {
    	    case 1://出生
    		    InitializeAnimation(GLViewBase.gl);
    		    return;
    	    case 2://活着
    		    break;
    	    default:
    		    return;
        }
		// Once the animation is over, neither the gap timer nor the Hale effect is updated.
		if (mAnimationOver) return;
		
		GapTimeContrllog();
		
		if(HaleEffect!=null) HaleEffect.logic();
		// A finished release action freezes the frames, but the gap timer and the Hale effect
		// above keep running.
		if(mReleaseActionOver) return;
		 
		if (mAnimationOver) return;
		// The first tick only records a start time, so the first frame step happens on a later
		// call.
		if(mAnimation_time == 0){  
			 mAnimation_time=System.currentTimeMillis();  
			 return;
			     }
		// The frame interval is mFps_time scaled by AffectRole_AttackSpeedPercent; for example,
		// 100 ms with 0.8 steps once more than 80 ms have passed.
		if(System.currentTimeMillis()-mAnimation_time>mFps_time*troop.AffectRole_AttackSpeedPercent){//动画播放逻辑
			// mFrame is advanced before Playlogic, whose true result the attack states treat as
			// the end of playback.
			mFrame++;
		    switch (state) {
			case 0:
				// Idle trace: a countdown of 5 reaches 0 on the fifth tick, which flips IsRefresh
				// and snaps back to frame 0.
				TimeContrl--;
				if (TimeContrl<=0) {
					TimeContrl = Utils.nextInt(30)+5;
					IsRefresh = !IsRefresh;
					mFrame = 0;
					getFrameData(mFrame);
				}
				Playlogic();
				if (IsRefresh) {
					getFrameData(mFrame);
				}
				break;
			case 1:
				Playlogic();
			    getFrameData(mFrame);
				break;
			case 2:
				// At the end of the attack play, the hit effect (id 212) is shown on mTargetTroop
				// and skill 0 is applied to that target as a common attack.
				if (Playlogic()) {//动画播完了
					ManagerAudio.PlaySound("attack", 100);
					troop.SetTroopStateUpData(true);//军队状态更新
					ManagerEffect.CreateAttackShow(troop.mTargetTroop, 212, 0, 0, 0, null);//攻击显示
					ManageSkill.CreateCommonAttack(troop, troop.mTargetTroop, TroopLogic.getSkillData(troop, 0), TroopLogic.getSkillGrade(troop, 0), 0, 0, troop.mCamp);//普通攻击
				}
				getFrameData(mFrame);
				break;
			case 3:
				Playlogic();
				getFrameData(mFrame);
				break;
			case 5:
				if (Playlogic()) {//动画播完了
					// State 5 damages the camp's wall with the role's attack value instead of a
					// troop target.
					TroopLogic.AttackWall(troop.mCamp, TroopLogic.getRoleATKValuse(troop));//同时攻击城墙
					ManagerAudio.PlaySound("attack", 100);//动作声音
				}
				getFrameData(mFrame);
				break;
			case 6:
				if (Playlogic()) {//动画播完了
					ManagerAudio.PlaySound("warrior_1", 100);//动作声音
					troop.SetTroopStateUpData(true);//军队状态更新
					//创建战士攻击
					ManagerEffect.CreateSkillEffect_EarthSplitter(troop, new ListenerEffect() {//地裂者特效
						@Override
						public void EffectHandle() {
							ManageSkill.CreateCommonAttack(troop, null, TroopLogic.getSkillData(troop, 1), TroopLogic.getSkillGrade(troop, 1), 0, 0, troop.mCamp);//第二个技能攻击
						}
					});
				}
				getFrameData(mFrame);
				break;
			case 7:
				if (Playlogic()) {//动画播完了
					ManagerAudio.PlaySound("warrior_2", 100);//动作声音
					troop.SetTroopStateUpData(true);//军队状态更新
					//创建战士攻击
					ManageSkill.CreateCommonAttack(troop, null, TroopLogic.getSkillData(troop, 2), TroopLogic.getSkillGrade(troop, 2), 0, 0, troop.mCamp);//第3个技能攻击
				}
				getFrameData(mFrame);
				break;
			case 8:
				if (Playlogic()) {//动画播完了
					ManagerAudio.PlaySound("warrior_3", 100);//动作声音
					troop.SetTroopStateUpData(true);//军队状态更新
					ManagerEffect.CreateSkillEffect_InFlames(troop,new ListenerEffect() {//烈火焚天特效
						@Override
						public void EffectHandle() {
							ManageSkill.CreateCommonAttack(troop, null, TroopLogic.getSkillData(troop, 3), TroopLogic.getSkillGrade(troop, 3), 0, 0, troop.mCamp);//第四个技能攻击
						}
					});
				}
				getFrameData(mFrame);
				break;
			case 9:
				Playlogic();
				// The body stays on frame 0 while the attack effect steps through mFrame.
				getFrameData(0);
				AttackEffect.UpDataFrame(mFrame);
				break;
			default:
				break;
		   }
		    	// The timestamp is reset after each step, so the next interval counts from the
		    	// last advance.
		    	mAnimation_time=System.currentTimeMillis(); //更新时间  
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

	@Override
	public void ReSetTexData() {
		// Does nothing until animation data exists; otherwise it clears UpDataTexture.
		if(troopAnimationData==null) return;
    	UpDataTexture = false;//贴图状态更新
		// Every resource texture is rebuilt, and mTex keeps the one for the current state.
		for (int i = 0; i < troopAnimationData.ResourseData.length; i++) {
			// A reference comparison picks the resource of the current state, so mTex points to
			// the rebuilt texture being drawn.
			if (troopAnimationData.ResourseData[i]==ResData)
				mTex = Texture.CreateTexture(troopAnimationData.ResourseData[i].AnimationTex,GLViewBase.gl);
			else
				Texture.CreateTexture(troopAnimationData.ResourseData[i].AnimationTex,GLViewBase.gl);
		}
		if (HaleEffect!=null) {//不为空更新特效帧数据
			// Resource 7 reloads the Hale effect with the troop's current matrix type.
			HaleEffect.UpDataAnimation(troopAnimationData.getAnimationResData(7), TroopLogic.getTroopMatrixType(troop));
		}
		if(mRender_Rank!=null){
		  mRender_Rank.UpDataTexture(TextureData.RankTex);
	    }
	}

}
