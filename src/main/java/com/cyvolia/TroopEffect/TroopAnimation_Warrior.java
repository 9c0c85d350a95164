/*
 * Drives the on-screen animation of one warrior troop. UpDataState maps a state code to a sprite
 * resource, frame count, play type and cooldown gap. logic steps frames on a timer once
 * AnimationState is 2, and fires sounds, damage and effects when Playlogic reports true.
 * getFrameData is the shared step that pushes the current frame to mRender_tex. DarwAnimation
 * draws the halo, body, attack effect and rank badge for the current state, and ReSetTexData
 * rebuilds every texture the troop uses.
 */
package com.cyvolia.TroopEffect;

import com.cyvolia.Effect.Animation;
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

public class TroopAnimation_Warrior extends TroopAnimation {

	private int [][] Skill_1={{0,0},{0,1},{0,2},{0,3},{0,4},{0,5},{0,6},{0,7}};
	// 动画公用参数
	private int TimeContrl;
	/**
	 * In idle state 0, true re-fetches the frame data on each tick so the idle loop plays; false
	 * holds the shown frame.
	 */
	private boolean IsRefresh;
	
	public TroopAnimation_Warrior() {
		super();
		AnimationState=1;
	}
	
	@Override
	public void InitializeHaleEffect(GL10 gl) {
		HaleEffect=new Animation();
		HaleEffect.SetAnimationData(Draw_x, Draw_y, Draw_z, 0, 3, false, 
				troopAnimationData.getAnimationResData(7),
				TroopLogic.getTroopMatrixType(troop));
		HaleEffect.InitializeAnimation(gl);

	}

	/**
	 * DarwAnimation calls DrawObject on this effect in states 2, 5, 6 and 7 without a null check,
	 * so this must run before those states are drawn.
	 */
	@Override
	public void InitializeAttackEffect(GL10 gl) {
		AttackEffect=new Effect_Attack();
		AttackEffect.SetTroopAnimation(this,troopAnimationData.getAnimationResData(5));
		AttackEffect.InviEffect(gl);
	}
	
	/**
	 * Loads frame Offset of the current resource, but state 4 always shows frame 1 and state 9
	 * always shows frame 0, so those states hold one pose; a negative Offset changes nothing. Only
	 * when AnimationState is 2 and mRender_tex exists are the texture, centre (draw position plus
	 * the frame's offset for matrixtype), rectangle and texture coordinates pushed, and the rank
	 * badge moved.
	 */
	@Override
	public void getFrameData(int Offset) {
		if(Offset<0) return ;
		switch (state) {
		case 0:
			frameData=ResData.getFrameData(Offset);
			break;
		case 1:
			frameData=ResData.getFrameData(Offset);
			break;
		case 2:
			frameData=ResData.getFrameData(Offset);
			break;
		case 3:
			frameData=ResData.getFrameData(Offset);
			break;
		case 4:
			frameData=ResData.getFrameData(1);
			break;
		case 5:
			frameData=ResData.getFrameData(Offset);
			break;
		case 6:
			frameData=ResData.getFrameData(Offset);
			break;
		case 7:
			frameData=ResData.getFrameData(Offset);
			break;
		case 8:
			frameData=ResData.getFrameData(Offset);
			break;
		case 9:
			frameData=ResData.getFrameData(0);
			break;
		}
		if(frameData==null)
			System.out.println("帧数据为null");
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

	/**
	 * States 2 and 5 wait the skill-0 SkillCD between strikes and state 7 also starts the screen
	 * shake. In state 9 the body uses slot 2 while the length and attack effect come from
	 * RoleEffectData slot 0. State 4 keeps the previous mAnimation_Frame, and a code outside 0 to
	 * 9 keeps the old resource.
	 */
	@Override
	public void UpDataState(int state) {
		this.state = state;
		switch (state) {
		case 0:
			ResData = troopAnimationData.getAnimationResData(0);
			// Idle begins holding its frame, since IsRefresh starts false, for Utils.nextInt(30)+5
			// ticks.
			TimeContrl=Utils.nextInt(30)+5;
			IsRefresh=false;
			mAnimation_Frame = ResData.sumFrame;
			SetPlayType(-1);
			SetAttackEffectShow(false);
			SetTimeGap(0);
			break;
		case 1:
			ResData = troopAnimationData.getAnimationResData(2);
			mAnimation_Frame = ResData.sumFrame;
			SetPlayType(-1);
			SetAttackEffectShow(false);
			SetTimeGap(0);
			break;
		case 2:
			ResData = troopAnimationData.getAnimationResData(1);
			mAnimation_Frame = ResData.sumFrame;
			SetPlayType(-1);
			SetAttackEffectShow(false);
			SetTimeGap(TroopLogic.getSkillData(troop, 0).SkillCD);
			break;
		case 3:
			ResData = troopAnimationData.getAnimationResData(3);
			mAnimation_Frame = ResData.sumFrame;
			SetPlayType(1);
			SetAttackEffectShow(false);
			SetTimeGap(0);
			break;
		case 4:
			ResData = troopAnimationData.getAnimationResData(0);
			SetPlayType(-1);
			SetAttackEffectShow(false);
			SetTimeGap(0);
			break;
		case 5:
			ResData = troopAnimationData.getAnimationResData(1);
			mAnimation_Frame = ResData.sumFrame;
			SetPlayType(-1);
			SetAttackEffectShow(false);
			SetTimeGap(TroopLogic.getSkillData(troop, 0).SkillCD);
			break;
		case 6:
			ResData = troopAnimationData.getAnimationResData(5);
			mAnimation_Frame = ResData.sumFrame;
			SetPlayType(1);
			SetAttackEffectShow(false);
			SetTimeGap(0);
			break;
		case 7:
			ResData = troopAnimationData.getAnimationResData(6);
			mAnimation_Frame = ResData.sumFrame;
			SetPlayType(1);
			SetAttackEffectShow(false);
			SetTimeGap(0);
			FightScreen.startRockScreen();
			break;
		case 8:
			ResData = troopAnimationData.getAnimationResData(4);
			mAnimation_Frame = ResData.sumFrame;
			SetPlayType(1);
			SetAttackEffectShow(false);
			SetTimeGap(0);
			break;
		case 9:
			ResData = troopAnimationData.getAnimationResData(2);
			mAnimation_Frame=RoleEffectData.getAnimationResData(0).sumFrame;
			if(AttackEffect!=null)
				AttackEffect.UpDataEffectData(RoleEffectData.getAnimationResData(0),
					troop.Troop_HurtVector[0], troop.Troop_HurtVector[1], 
					GLViewBase.getTexture(
							RoleEffectData.getAnimationResData(0).AnimationTex));
			SetPlayType(-1);
			SetAttackEffectShow(true);
			SetTimeGap(0);
			break;
		}
		if(ResData==null)
		{
			System.out.println("士兵状态切换出错！！");
			return ;
		}
		// Integer division gives the per-frame delay, e.g. fps 12 gives 1000/12 = 83 ms; the first
		// frame is pushed at once so the new state shows before the next tick.
		mFrame = 0;
		mAnimation_FPS = ResData.fps;
		mFps_time = 1000/mAnimation_FPS;
		mTex_name = ResData.AnimationTex;
		mTex = GLViewBase.getTexture(mTex_name);
		getFrameData(mFrame);
	}

	/**
	 * Nothing is drawn until AnimationState is 2 and the body renderer exists. The halo goes
	 * before the body in states 0-2 and 5-8, the attack effect goes after the body in 2, 5, 6, 7
	 * and 9, and states 3 and 4 draw only the body. The rank badge is drawn last in every state
	 * except 3.
	 */
	@Override
	public void DarwAnimation(GL10 gl) {
		if(AnimationState==2&&mRender_tex!=null){
			switch (state) {
			case 0:
			case 1:
				if(HaleEffect!=null)
					HaleEffect.DarwAnimation(gl);
				mRender_tex.drawSelf(gl);
				break;
			case 2:
			case 5:
				if(HaleEffect!=null)
					HaleEffect.DarwAnimation(gl);
				mRender_tex.drawSelf(gl);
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
			}
			if(IsShowRank&&state!=3)
				mRender_Rank.drawSelf(gl);
		}
	}

	@Override
	public void logic() {
		switch (AnimationState) {
		case 1:
			InitializeAnimation(GLViewBase.gl);
			break;
		case 2:
			if(mAnimationOver)
				return;
			
			// The cooldown and halo keep updating even while mReleaseActionOver stops frame
			// stepping below.
			GapTimeContrllog();
			
			if(HaleEffect!=null)
				HaleEffect.logic();
			
			if(mReleaseActionOver)
				return ;
			if(mAnimationOver)
				return ;
			
			if (mAnimation_time == 0) {
				mAnimation_time = System.currentTimeMillis();
				return;
			}
			// The wait is mFps_time scaled by troop.AffectRole_AttackSpeedPercent, so a smaller
			// factor speeds the animation; the timer restarts at each advance, not at the ideal
			// frame time.
			if(System.currentTimeMillis()-mAnimation_time>mFps_time*troop.AffectRole_AttackSpeedPercent){
				mFrame++;
				switch (state) {
				case 0:
					// Example: with a countdown of 10, the tenth tick rewinds to frame 0, toggles
					// IsRefresh and draws a new count, so idle alternates between playing and
					// holding for random spans.
					TimeContrl--;
					if(TimeContrl<=0){
						TimeContrl=Utils.nextInt(30)+5;
						IsRefresh=IsRefresh?false:true;
						mFrame=0;
						getFrameData(mFrame);
					}
					Playlogic();
					if(IsRefresh)
						getFrameData(mFrame);
					break;
				case 1:
					Playlogic();
					getFrameData(mFrame);
					break;
				case 2:
					// A true Playlogic result is the melee hit: sound, state-update flag, a hit
					// marker on mTargetTroop and a skill-0 attack on that target.
					if(Playlogic()){
						ManagerAudio.PlaySound("attack",100);
						troop.SetTroopStateUpData(true);
						ManagerEffect.CreateAttackShow(troop.mTargetTroop, 200, 0, 0, 0, null);
						ManageSkill.CreateCommonAttack(troop, troop.mTargetTroop,
								TroopLogic.getSkillData(troop, 0),
								TroopLogic.getSkillGrade(troop, 0),0,0,troop.mCamp);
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
						ManagerAudio.PlaySound("attack",100);
					}
					getFrameData(mFrame);
					break;
				case 6:
					// Skills 1 and 3 deal damage from the listener, so the hit lands when the
					// effect calls EffectHandle, not on this tick; skill 2 in state 7 hits at
					// once.
					if(Playlogic()){
						ManagerAudio.PlaySound("warrior_1",100);
						troop.SetTroopStateUpData(true);
						ManagerEffect.CreateSkillEffect_EarthSplitter(troop, 
								new ListenerEffect() {
									@Override
									public void EffectHandle() {
										ManageSkill.CreateCommonAttack(troop,null, 
												TroopLogic.getSkillData(troop, 1),
												TroopLogic.getSkillGrade(troop, 1),0,0,troop.mCamp);
									}
								});
					}
					getFrameData(mFrame);
					break;
				case 7:
					if(Playlogic()){
						ManagerAudio.PlaySound("warrior_2",100);
						troop.SetTroopStateUpData(true);
						ManageSkill.CreateCommonAttack(troop,null, TroopLogic.getSkillData(troop, 2),
								TroopLogic.getSkillGrade(troop, 2),0,0,troop.mCamp);
					}
					getFrameData(mFrame);
					break;
				case 8:
					if(Playlogic()){
						ManagerAudio.PlaySound("warrior_3",100);
						troop.SetTroopStateUpData(true);
						ManagerEffect.CreateSkillEffect_InFlames(troop, 
								new ListenerEffect() {
									@Override
									public void EffectHandle() {
										ManageSkill.CreateCommonAttack(troop,null,
												TroopLogic.getSkillData(troop, 3),
												TroopLogic.getSkillGrade(troop, 3),0,0,troop.mCamp);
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
				}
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
		// Besides the texture loop, this reloads the halo from slot 7 with the current matrix type
		// and points the rank badge at TextureData.RankTex.
		if(troopAnimationData==null)
			return;
		UpDataTexture=false;
		// Re-creates textures for every resource after a GL context loss; mTex ends up holding the
		// one created for the current state's resource.
		for (int i = 0; i < troopAnimationData.ResourseData.length; i++) {
			if (troopAnimationData.ResourseData[i] == ResData)
				mTex = Texture.CreateTexture(
						troopAnimationData.ResourseData[i].AnimationTex,
						GLViewBase.gl);
			else
				Texture.CreateTexture(
						troopAnimationData.ResourseData[i].AnimationTex,
						GLViewBase.gl);
		}
		if(HaleEffect!=null)
			HaleEffect.UpDataAnimation(troopAnimationData.getAnimationResData(7),
					TroopLogic.getTroopMatrixType(troop));

		if(mRender_Rank!=null){
			mRender_Rank.UpDataTexture(TextureData.RankTex);
		}
	}
}
