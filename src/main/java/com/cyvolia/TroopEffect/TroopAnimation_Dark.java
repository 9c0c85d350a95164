/*
 * Plays a hero's animations as a state machine: UpDataState loads and rewinds a clip per state,
 * logic steps frames on a speed-scaled timer, getFrameData updates the renderer, and DarwAnimation
 * draws halo, body, effect and rank marker. Besides basic and wall attacks, states 6 to 8 are
 * skills that play a sound and deal skill 1 to 3 damage when Playlogic() returns true. States 6
 * and 8 hand their damage to a callback given to an effect. ReSetTexData recreates every clip
 * texture, the halo and the rank texture.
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

/**
 * 黑暗骑士英雄动画类
 */
public class TroopAnimation_Dark extends TroopAnimation{
	
	/**
	 * When false, idle steps do not reload frameData, so the pose stays put while mFrame counts.
	 */
	private boolean IsRefresh;
	/**
	 * Frame steps left before the idle clip rewinds and IsRefresh flips; each seed is
	 * nextInt(30)+5.
	 */
	private int TimeContrl;
	
	public TroopAnimation_Dark() {
		AnimationState=1;
	}

	@Override
	public void InitializeHaleEffect(GL10 gl) {
	}
	
	@Override
	public void InitializeAttackEffect(GL10 gl) {
		AttackEffect=new Effect_Attack();
		// The attack effect uses resource set 0, the idle clip.
		AttackEffect.SetTroopAnimation(this, troopAnimationData.getAnimationResData(0));
		AttackEffect.InviEffect(gl);
	}
	
	@Override
	public void getFrameData(int frame) {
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
			// State 4 reuses the idle clip but pins frame 1; state 9 pins frame 0 so only the
			// effect moves.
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
			// Rebinding mTex on every frame makes a texture swapped by UpDataState or ReSetTexData
			// show on the next update.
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
		this.state=state;
		switch(state){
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
			mAnimation_Frame=ResData.sumFrame;
			SetPlayType(-1);
			SetAttackEffectShow(false);
			// States 2 and 5 share clip 2 and space plays by skill 0's SkillCD.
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
			// State 6 plays the same clip as the basic attack but with play type 1.
			ResData=troopAnimationData.getAnimationResData(2);
			mAnimation_Frame=ResData.sumFrame;
			SetPlayType(1);
			SetAttackEffectShow(false);
			SetTimeGap(0);
			break;
		case 9:
			ResData=troopAnimationData.getAnimationResData(1);
			// State 9 lasts as long as the role effect's clip, not the body clip.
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
		// States 7 and 8 have no case above, so they replay the previous ResData and frame count,
		// rewound to frame 0 below.
		if(ResData==null){
			System.out.println("士兵状态切换出错！！");
			return;
		}
		mFrame=0;
		mAnimation_FPS=ResData.fps;
		// fps must be non-zero; integer division gives 33 ms at 30 fps.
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
				// The halo is drawn first so the body covers it, and the attack effect after the
				// body so it sits on top.
				if(HaleEffect!=null){
					HaleEffect.DarwAnimation(gl);
				}
				mRender_tex.drawSelf(gl);
				break;
			case 2:
			case 5:
				if(HaleEffect!=null){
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
			case 6:
				if(HaleEffect!=null){
					HaleEffect.DarwAnimation(gl);
				}
				mRender_tex.drawSelf(gl);
				AttackEffect.DrawObject(gl);
				break;
			case 7:
				if(HaleEffect!=null){
					HaleEffect.DarwAnimation(gl);
				}
				mRender_tex.drawSelf(gl);
				AttackEffect.DrawObject(gl);
				break;
			case 8:
				if(HaleEffect!=null){
					HaleEffect.DarwAnimation(gl);
				}
				mRender_tex.drawSelf(gl);
				break;
			case 9:
				mRender_tex.drawSelf(gl);
				if(AttackEffect!=null){
					AttackEffect.DrawObject(gl);
				}
				break;
			}
			// The rank marker is drawn in every state except 3.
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
			// Gap timer and halo run before the release check, so they continue once
			// mReleaseActionOver is set.
			GapTimeContrllog();
			if(HaleEffect!=null){
				HaleEffect.logic();
			}
			if(mReleaseActionOver || mAnimationOver){
				return;
			}
			if(mAnimation_time == 0) {
				// The first tick only records the time; stepping starts on the next.
				mAnimation_time = System.currentTimeMillis();
				return;
			}
			// Steps when elapsed ms exceed mFps_time times the attack-speed factor: 100 ms at 1.5
			// needs over 150 ms.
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
					// Basic attack, once per Playlogic() trigger: sound, effect 210 on the target
					// and a skill-0 hit.
					if(Playlogic()){
						ManagerAudio.PlaySound("attack", 100);
						troop.SetTroopStateUpData(true);
						ManagerEffect.CreateAttackShow(troop.mTargetTroop, 210, 0, 0, 0, null);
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
						// Wall hit for troop.mCamp using the troop's ATK value.
						TroopLogic.AttackWall(troop.mCamp, TroopLogic.getRoleATKValuse(troop));
						ManagerAudio.PlaySound("attack", 100);
					}
					getFrameData(mFrame);
					break;
				case 6:
					if(Playlogic()){
						ManagerAudio.PlaySound("warrior_1", 100);
						troop.SetTroopStateUpData(true);
						// Skill 1 damage, with a null target, runs only when the earth-splitter
						// effect calls EffectHandle.
						ManagerEffect.CreateSkillEffect_EarthSplitter(troop, new ListenerEffect() {
							@Override
							public void EffectHandle() {
								ManageSkill.CreateCommonAttack(troop, null, TroopLogic.getSkillData(troop, 1), TroopLogic.getSkillGrade(troop, 1), 0, 0, troop.mCamp);
							}
						});
					}
					getFrameData(mFrame);
					break;
				case 7:
					if(Playlogic()){
						ManagerAudio.PlaySound("warrior_2", 100);
						troop.SetTroopStateUpData(true);
						// Skill 2 hits at once with a null target, unlike states 6 and 8.
						ManageSkill.CreateCommonAttack(troop, null, TroopLogic.getSkillData(troop, 2), TroopLogic.getSkillGrade(troop, 2), 0, 0, troop.mCamp);
					}
					getFrameData(mFrame);
					break;
				case 8:
					if(Playlogic()){
						ManagerAudio.PlaySound("warrior_3", 100);
						troop.SetTroopStateUpData(true);
						// Skill 3 damage is likewise handed to the in-flames effect's callback.
						ManagerEffect.CreateSkillEffect_InFlames(troop, new ListenerEffect() {
							@Override
							public void EffectHandle() {
								ManageSkill.CreateCommonAttack(troop, null, TroopLogic.getSkillData(troop, 3), TroopLogic.getSkillGrade(troop, 3), 0, 0, troop.mCamp);
							}
						});
					}
					getFrameData(mFrame);
					break;
				case 9:
					Playlogic();
					// Body fixed at frame 0; only the attack effect advances.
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
		// Recreates every animation texture; mTex keeps the one for the current resource set,
		// and getFrameData rebinds it on the next frame.
		if(troopAnimationData!=null){
			UpDataTexture=false;
			for(int i=0;i<troopAnimationData.ResourseData.length;i++){
				// Matching is by mTex_name; the other textures are recreated and their handles not
				// kept here.
				if(troopAnimationData.ResourseData[i].AnimationTex==mTex_name){
					mTex=Texture.CreateTexture(troopAnimationData.ResourseData[i].AnimationTex, GLViewBase.gl);
				}else{
					Texture.CreateTexture(troopAnimationData.ResourseData[i].AnimationTex, GLViewBase.gl);
				}
			}
			if(HaleEffect!=null){
				// The halo reloads role effect clip 0 for the troop's current matrix type.
				HaleEffect.UpDataAnimation(RoleEffectData.getAnimationResData(0), TroopLogic.getTroopMatrixType(troop));
			}
			if(mRender_Rank!=null){
				// The rank marker is given TextureData.RankTex again.
				mRender_Rank.UpDataTexture(TextureData.RankTex);
			}
		}
	}
}
