/*
 * Animates one troop type. UpDataState picks a resource set, play type, time gap and texture for a
 * numbered state. getFrameData loads one frame and places the body texture and the rank badge.
 * logic advances frames on a timer scaled by the troop's attack speed, and when Playlogic returns
 * true it fires sounds, effects and attacks. DarwAnimation draws the result. AnimationState gates
 * the flow: while it is 1, logic only calls InitializeAnimation, and frames are advanced and drawn
 * only while it is 2.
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
 * 黑暗天使动画类
 * 
 */
public class TroopAnimation_DarkAngle extends TroopAnimation {

	/**
	 * Countdown of frame ticks used only in state 0; each time it reaches zero it is reset to
	 * Utils.nextInt(30) plus 5.
	 */
	private int TimeContrl;// 刷新时间控制
	/**
	 * Flipped each time the state 0 countdown expires; while false, mFrame keeps advancing but no
	 * new frame data is loaded, so the idle pose is held until the next flip.
	 */
	private boolean IsRefresh;// 是否在刷新
	public TroopAnimation_DarkAngle() {
		// Starting at 1 makes the first logic call run InitializeAnimation.
		AnimationState = 1;
	}

	@Override
	public void InitializeHaleEffect(GL10 gl) {

	}

	/**
	 * Builds the effect drawn in state 9, bound to resource 0 here and rebound to RoleEffectData's
	 * resource 0 whenever UpDataState enters state 9.
	 */
	@Override
	public void InitializeAttackEffect(GL10 gl) {
		// 初始化攻击效果
		AttackEffect = new Effect_Attack();
		AttackEffect.SetTroopAnimation(this,
				troopAnimationData.getAnimationResData(0));
		AttackEffect.InviEffect(gl);
	}

	@Override
	public void getFrameData(int frame) {
		// A negative frame leaves the previous frameData in place.
		if (frame < 0) {
			return;
		}

		// States 4 and 9 ignore the frame argument and pin frames 1 and 0; any state without a
		// case keeps the previous frameData.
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

		}

		if (frameData == null) {
			System.out.println("帧数据为null");
		}

		// The body is centred at the draw point plus the frame's offset for matrixtype, so the
		// offset differs per matrixtype; the rank badge uses the troop's fixed rank offset
		// instead.
		if (mRender_tex != null && AnimationState == 2) {
			mRender_tex.UpDataTexture(mTex);
			mRender_tex
					.SetCen_X(Draw_x + frameData.getTexVector_x(matrixtype));
			mRender_tex
					.SetCen_Y(Draw_y + frameData.getTexVector_y(matrixtype));

			mRender_tex.UpDataRect(frameData.Verbuffer);
			mRender_tex.UpDataTex(frameData.getTexBuffer(matrixtype));

			if (mRender_Rank != null) {

				mRender_Rank.SetCen_X(Draw_x + troop.Troop_RankVector[0]);
				mRender_Rank.SetCen_Y(Draw_y + troop.Troop_RankVector[1]);
			}
		}
	}

	@Override
	public void UpDataState(int state) {
		this.state = state;
		// States 2 and 5 share resource 2 with a time gap equal to skill 0's cooldown. State 4
		// reuses resource 0 but keeps the previous mAnimation_Frame. States 3 and 6 use play type
		// 1, the others -1. States 7 and 8 have no case, so ResData and the play settings stay as
		// they were.
		switch (state) {

		case 0:
			ResData = troopAnimationData
					.getAnimationResData(0);
            TimeContrl = Utils.nextInt(30)+5;
            IsRefresh = false;
			mAnimation_Frame = ResData.sumFrame;
			this.SetPlayType(-1);
			SetAttackEffectShow(false);
			SetTimeGap(0);
			break;

		case 1:
			ResData = troopAnimationData
					.getAnimationResData(1);
			mAnimation_Frame = ResData.sumFrame;
			this.SetPlayType(-1);
			SetAttackEffectShow(false);
			SetTimeGap(0);
			break;
	
		case 2:
			ResData = troopAnimationData
					.getAnimationResData(2);
			mAnimation_Frame = ResData.sumFrame;
			this.SetPlayType(-1);
			SetAttackEffectShow(false);
			SetTimeGap(TroopLogic.getSkillData(troop,
					0).SkillCD);
			break;
			
		case 3:
			ResData = troopAnimationData
					.getAnimationResData(3);
			mAnimation_Frame = ResData.sumFrame;
			this.SetPlayType(1);
			SetAttackEffectShow(false);
			SetTimeGap(0);
			break;

		case 4:
			ResData = troopAnimationData
					.getAnimationResData(0);
			
			SetPlayType(-1);
			SetAttackEffectShow(false);
			SetTimeGap(0);
			break;

		case 5:
			ResData = troopAnimationData
					.getAnimationResData(2);
			mAnimation_Frame = ResData.sumFrame;
			this.SetPlayType(-1);
			SetAttackEffectShow(false);
			SetTimeGap(TroopLogic.getSkillData(troop,
					0).SkillCD);
			break;
		case 6:
			ResData = troopAnimationData
					.getAnimationResData(4);
			mAnimation_Frame = ResData.sumFrame;
			this.SetPlayType(1);
			SetAttackEffectShow(false);
			SetTimeGap(0);
			break;
			
		case 9:
			ResData = troopAnimationData
					.getAnimationResData(1);
			// State 9 shows resource 1's texture but takes its frame count from the attack effect
			// resource, so the body holds frame 0 while the effect plays out.
			mAnimation_Frame = RoleEffectData
					.getAnimationResData(0).sumFrame;
			
			if (AttackEffect != null) {
				AttackEffect.UpDataEffectData(
						RoleEffectData
								.getAnimationResData(0),
						troop.Troop_HurtVector[0], troop.Troop_HurtVector[1],
						GLViewBase.getTexture(RoleEffectData
								.getAnimationResData(0).AnimationTex));
			}
			
			this.SetPlayType(-1);
			SetAttackEffectShow(true);
			SetTimeGap(0);
			break;
		}

		// Returns before the frame counter and timing reset, so a bad state leaves the old
		// animation running.
		if (ResData == null) {
			System.out.println("士兵状态切换出错！！");
			return;
		}
		mFrame = 0;
		mAnimation_FPS = ResData.fps;
		// Milliseconds per frame, e.g. fps 10 gives 100 ms.
		mFps_time = 1000 / mAnimation_FPS;

		mTex_name = ResData.AnimationTex;
		mTex = GLViewBase.getTexture(mTex_name);

		// Loads frame 0 at once, so the new state shows before the first timer tick.
		getFrameData(mFrame);
	}

	@Override
	public void DarwAnimation(GL10 gl) {
		if (AnimationState == 2 && mRender_tex != null) {
			// For states 0, 1, 2, 5, 6, 7 and 8 the halo effect is drawn before the body so it
			// sits underneath.
			switch (state) {
			case 0:
			case 1:
				if (HaleEffect != null) {
					HaleEffect.DarwAnimation(gl);
				}
				mRender_tex.drawSelf(gl);
				break;
			case 2:
			case 5:
				if (HaleEffect != null) {
					HaleEffect.DarwAnimation(gl);
				}
				mRender_tex.drawSelf(gl);
				break;
			// Has no break, so execution continues into case 3.
			case 4:
			{
				mRender_tex.drawSelf(gl);
			}
			case 3:
				mRender_tex.drawSelf(gl);
				break;
			case 6:
				if (HaleEffect != null) {
					HaleEffect.DarwAnimation(gl);
				}
				mRender_tex.drawSelf(gl);
				break;
			case 7:
				if (HaleEffect != null) {
					HaleEffect.DarwAnimation(gl);
				}
				mRender_tex.drawSelf(gl);
				break;
			case 8:
				if (HaleEffect != null) {
					HaleEffect.DarwAnimation(gl);
				}
				mRender_tex.drawSelf(gl);
				break;
				
			case 9:
				mRender_tex.drawSelf(gl);
				// The attack effect is drawn after the body, on top of it.
				if (AttackEffect != null) {
					AttackEffect.DrawObject(gl);
				}
				break;
			}
			// The rank badge is hidden in state 3.
			if (IsShowRank && state != 3) {
				mRender_Rank.drawSelf(gl);
			}
		}
	}

	@Override
	public void logic() {
		switch (AnimationState) {

		case 1:
			InitializeAnimation(GLViewBase.gl);
			break;

		case 2:
			if (!mAnimationOver) {
				GapTimeContrllog();
				if (HaleEffect != null) {
					HaleEffect.logic();
				}

				if (!mReleaseActionOver && !mAnimationOver) {
					// The first tick after a reset only records the start time; frames begin
					// advancing on later ticks.
					if (mAnimation_time == 0) {
						mAnimation_time = System.currentTimeMillis();
						break;
					}
					// Frame interval is mFps_time times the attack speed factor, e.g. 100 ms times
					// 1.5 means a frame advances only after more than 150 ms.
					if (System.currentTimeMillis() - mAnimation_time > mFps_time
							* troop.AffectRole_AttackSpeedPercent) {
						mFrame++;

						switch (state) {

						// When the countdown expires the idle animation restarts at frame 0 and
						// IsRefresh flips between a held pose and normal playback.
						case 0:
							TimeContrl--;
							if(TimeContrl <= 0)
							{
								TimeContrl = Utils.nextInt(30) + 5;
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
							// 更新纹理矩阵=纹理坐标+显示坐标
							getFrameData(mFrame);
							break;
		
						case 2:
							// State 2 is a melee hit: when Playlogic returns true it applies skill
							// 0 to mTargetTroop and shows effect 211 on that target.
							if (Playlogic()) {
								ManagerAudio.PlaySound("attack", 100);
								troop.SetTroopStateUpData(true);
								ManagerEffect.CreateAttackShow(troop.mTargetTroop, 211, 0, 0, 0, null);
								ManageSkill.CreateCommonAttack(troop,
										troop.mTargetTroop, TroopLogic
												.getSkillData(
														troop,
														0),
										TroopLogic.getSkillGrade(troop, 0), 0,
										0, troop.mCamp);
							}
							getFrameData(mFrame);
							break;
							
						case 3:
							Playlogic();
							// 更新纹理矩阵=纹理坐标+显示坐标
							getFrameData(mFrame);
							break;
		
						case 5:
							// State 5 damages the wall of the troop's camp by the troop's attack
							// value when Playlogic returns true.
							if (Playlogic()) {
								TroopLogic.AttackWall(troop.mCamp, TroopLogic.getRoleATKValuse(troop));

								ManagerAudio.PlaySound("attack", 100);
							}
							getFrameData(mFrame);
							break;
						case 6:
							// State 6 plays effect 225 at the skill release point; the skill 1
							// attack and its sound happen only when the effect calls EffectHandle.
							if (Playlogic()) {
								troop.SetTroopStateUpData(true);
								ManagerEffect
										.CreateAttackShow(
												troop,
												225,
												2,
												troop.SkillReleasePoint_x,
												troop.SkillReleasePoint_y,
												new ListenerEffect() {

													@Override
													public void EffectHandle() {
														ManageSkill
																.CreateCommonAttack(troop,
																		null,
																		TroopLogic
																				.getSkillData(
																						troop,
																						1),
																		TroopLogic
																				.getSkillGrade(
																						troop,
																						1),
																		troop.SkillReleasePoint_x,
																		troop.SkillReleasePoint_y,
																		troop.mCamp);
														ManagerAudio
																.PlaySound(
																		"firestorm",
																		100);
													}
												});

							}
							getFrameData(mFrame);
							break;
						case 7:
							// State 7 applies skill 2 when Playlogic returns true, without a
							// visual effect.
							if (Playlogic()) {
								ManagerAudio.PlaySound("warrior_2",
										100);
								troop.SetTroopStateUpData(true);
								ManageSkill.CreateCommonAttack(troop,
										null,
										TroopLogic
												.getSkillData(
														troop,
														2),
										TroopLogic.getSkillGrade(troop,
												2),
										0, 0, troop.mCamp);
								
							}
							getFrameData(mFrame);
							break;
						case 8:
							// State 8 starts the flames effect, and skill 3 is applied from its
							// callback.
							if (Playlogic()) {
								ManagerAudio.PlaySound("warrior_3",
										100);
								troop.SetTroopStateUpData(true);
								ManagerEffect.CreateSkillEffect_InFlames(troop,
										new ListenerEffect() {

											@Override
											public void EffectHandle() {
												ManageSkill.CreateCommonAttack(troop,
														null,
														TroopLogic.getSkillData(troop, 3),
														TroopLogic.getSkillGrade(troop, 3),
														0, 0, troop.mCamp);
											}
										});
							}
							getFrameData(mFrame);
							break;
						case 9:
							Playlogic();
							// The body stays on frame 0 while mFrame drives the attack effect's
							// frame.
							getFrameData(0);
							AttackEffect.UpDataFrame(mFrame);
							break;
						}
						// The timestamp is taken after each advance, so every interval is measured
						// from the last advance and missed time is not caught up.
						mAnimation_time = System.currentTimeMillis();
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
	 * Recreates every resource texture after the GL context is rebuilt; mTex ends up holding the
	 * one for the current resource.
	 */
	@Override
	public void ReSetTexData() {
		if (troopAnimationData == null) {
			return;
		}
		UpDataTexture = false;
		for (int i = 0; i < troopAnimationData.ResourseData.length; i++) {
			// String.valueOf lets a null name compare as text instead of throwing.
			if (String.valueOf(troopAnimationData.ResourseData[i].AnimationTex).equals(
					String.valueOf(mTex_name))) {
				// Every resource texture is recreated, but only the one matching the current name
				// is kept in mTex.
				mTex = Texture.CreateTexture(
						troopAnimationData.ResourseData[i].AnimationTex, GLViewBase.gl);
			} else {
				Texture.CreateTexture(
						troopAnimationData.ResourseData[i].AnimationTex, GLViewBase.gl);
			}
		}
		// The halo effect is rebound to resource 0 using the troop's current matrix type.
		if (HaleEffect != null) {
			HaleEffect.UpDataAnimation(troopAnimationData
					.getAnimationResData(0), TroopLogic
					.getTroopMatrixType(troop));
		}
		if (mRender_Rank != null) {
			mRender_Rank.UpDataTexture(TextureData.RankTex);
		}

	}
}
