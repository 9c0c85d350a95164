/*
 * Animates a patrol troop's sprite through its states. UpDataState picks a resource set for each
 * state, resets the frame, timing and texture, and then calls getFrameData, which places the
 * render quad and rank badge for the chosen frame. logic() runs once per tick: while
 * AnimationState is 1 it only initialises, and once it is 2 it advances frames on a timer and
 * fires attacks from the attack states. DarwAnimation draws whatever that state left ready, so
 * UpDataState must run before frames advance.
 */
package com.cyvolia.TroopEffect;

import com.cyvolia.Effect.Effect_Attack;
import com.cyvolia.Effect.ManagerEffect;
import com.cyvolia.Skill.ManageSkill;
import com.cyvolia.Troop.TroopLogic;
import com.cyvolia.data.TextureData;
import com.cyvolia.tool.GLViewBase;
import com.cyvolia.tool.Texture;
import com.cyvolia.tool.Utils;

import javax.microedition.khronos.opengles.GL10;

public class TroopAnimation_Patrol extends TroopAnimation {
	
	/**
	 * Idle countdown in frame steps; at zero it is reseeded to Utils.nextInt(30) + 5 and IsRefresh
	 * flips.
	 */
	private int TimeContrl;//时间控制
	/**
	 * In state 0, true makes each frame step reload frame data so the sprite moves; false leaves
	 * the current pose on screen.
	 */
	private boolean IsRefresh;
	
	public TroopAnimation_Patrol() {
		AnimationState = 1;
	}
	
	
	@Override
	public void InitializeHaleEffect(GL10 gl) {
		
		
	}

	@Override
	public void InitializeAttackEffect(GL10 gl) {
		
		//初始化攻击特效
		AttackEffect = new Effect_Attack();
		AttackEffect.SetTroopAnimation(this,troopAnimationData.getAnimationResData(2));
		AttackEffect.InviEffect(gl);
	}
	
	@Override
	public void getFrameData(int iFrame) {
		// Negative frames are ignored, and frameData keeps its previous value.
		if (iFrame < 0)
			return;

		switch (state) {
		case 0:
			frameData = ResData.getFrameData(iFrame);
			break;
		case 1:
			frameData = ResData.getFrameData(iFrame);
			break;
		case 2:
			frameData = ResData.getFrameData(iFrame);
			break;
		case 3:
			frameData = ResData.getFrameData(iFrame);
			break;
		// State 4 always shows frame 1 and state 9 always shows frame 0, whatever iFrame is; in
		// state 9 the moving part is AttackEffect, which logic() advances with mFrame.
		case 4:
			frameData = ResData.getFrameData(1);
			break;
		case 5:
			frameData = ResData.getFrameData(iFrame);
			break;
		case 6:
			frameData = ResData.getFrameData(iFrame);
			break;
		case 7:
			frameData = ResData.getFrameData(iFrame);
			break;
		case 8:
			frameData = ResData.getFrameData(iFrame);
			break;
		case 9:
			frameData = ResData.getFrameData(0);
			break;
		}
		if (frameData == null) {
			System.out.println("帧数据为null");
		}

		// The quad centre is the draw position plus the frame's offset for matrixtype; for
		// example, Draw_x 200 with offset -12 gives 188, which getDrawx later returns.
		if (mRender_tex != null && AnimationState == 2) {
			mRender_tex.SetCen_X(Draw_x
					+ frameData.getTexVector_x(matrixtype));
			mRender_tex.SetCen_Y(Draw_y
					+ frameData.getTexVector_y(matrixtype));

			mRender_tex.UpDataRect(frameData.Verbuffer);
			mRender_tex.UpDataTex(frameData.getTexBuffer(matrixtype));

			// 更新军衔矩阵
			if (mRender_Rank != null) {
				mRender_Rank.SetCen_X(Draw_x + troop.Troop_RankVector[0]);
				mRender_Rank.SetCen_Y(Draw_y + troop.Troop_RankVector[1]);
			}
		}

	}
	@Override
	public void UpDataState(int troopstate){
		// States without a case here (6 to 8) keep the previous ResData, play type, gap and effect
		// flag.
		state = troopstate;
		switch (troopstate) {
		case 0:
			ResData = troopAnimationData.getAnimationResData(0);
			TimeContrl = Utils.nextInt(30) + 5;
			IsRefresh = false;
			mAnimation_Frame = ResData.sumFrame;
			SetPlayType(-1);
			SetTimeGap(0);
			SetAttackEffectShow(false);
			break;
		case 1:
			ResData = troopAnimationData.getAnimationResData(2);
			mAnimation_Frame = ResData.sumFrame;
			SetPlayType(-1);
			SetTimeGap(0);
			SetAttackEffectShow(false);
			break;
		case 2:
			ResData = troopAnimationData.getAnimationResData(1);
			mAnimation_Frame = ResData.sumFrame;
			SetPlayType(-1);
			// Attack states wait the skill's SkillCD between cycles; the other states use no gap.
			SetTimeGap(TroopLogic.getSkillData(troop, 0).SkillCD);
			SetAttackEffectShow(true);
			break;
		case 3:
			ResData = troopAnimationData.getAnimationResData(3);
			mAnimation_Frame = ResData.sumFrame;
			SetPlayType(1);
			SetTimeGap(0);
			SetAttackEffectShow(false);
			break;
		case 4:
			// mAnimation_Frame keeps the previous state's count.
			ResData = troopAnimationData.getAnimationResData(0);
			SetPlayType(-1);
			SetTimeGap(0);
			SetAttackEffectShow(false);
			break;
		case 5:
			ResData = troopAnimationData.getAnimationResData(1);
			mAnimation_Frame = ResData.sumFrame;
			SetPlayType(-1);
			SetTimeGap(TroopLogic.getSkillData(troop, 0).SkillCD);
			SetAttackEffectShow(true);
			break;
		case 9:
			ResData = troopAnimationData.getAnimationResData(2);
			// The frame count comes from the effect resource, because the body stays on frame 0
			// while the effect plays.
			mAnimation_Frame = RoleEffectData.getAnimationResData(0).sumFrame;
			//更新攻击特效
			if(AttackEffect != null){
				AttackEffect.UpDataEffectData(RoleEffectData.getAnimationResData(0),troop.Troop_HurtVector[0],troop.Troop_HurtVector[1],
						GLViewBase.getTexture(RoleEffectData.getAnimationResData(0).AnimationTex));
			}
			SetPlayType(-1);
			SetAttackEffectShow(true);
			SetTimeGap(0);
			break;
		}  
		if(ResData == null)
		{
			System.out.println("士兵状态切换出错！！");
			return;
		}
		mFrame = 0;
		mAnimation_FPS = ResData.fps;
		// Integer milliseconds per frame: fps 30 gives 33 and fps 12 gives 83; an fps of 0 throws
		// ArithmeticException.
		mFps_time = 1000 / mAnimation_FPS;
		mTex_name = ResData.AnimationTex;
		mTex = GLViewBase.getTexture(mTex_name);
		getFrameData(mFrame);
	}

	@Override
	public void DarwAnimation(GL10 gl) {
		
		if (AnimationState == 2 && mRender_tex != null) {
			switch (state) {
			case 0:
			case 1:
				// The halo is drawn first, so the body covers it.
				if (HaleEffect != null){
					HaleEffect.DarwAnimation(gl);
				}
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
			case 9:
				mRender_tex.drawSelf(gl);
				if(AttackEffect != null){
					AttackEffect.DrawObject(gl);
				}
				break;
			}
			//绘制士兵军衔
			if(IsShowRank && state != 3){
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
				GapTimeContrllog();// 间隔时间控制
				if (HaleEffect != null)//光圈特效
					HaleEffect.logic();
				if (mReleaseActionOver || mAnimationOver) {
					return;
				}
				// A zero timestamp only gets stamped on this tick, so the first frame step comes
				// on a later tick.
				if (mAnimation_time == 0) {
					mAnimation_time = System.currentTimeMillis();
					return;
				}
				// A step fires once the elapsed time exceeds mFps_time times
				// AffectRole_AttackSpeedPercent; at 100 ms with a factor of 2, it waits over 200
				// ms.
				if (System.currentTimeMillis() - mAnimation_time > mFps_time
						* troop.AffectRole_AttackSpeedPercent) {
					mFrame++;
					switch (state) {
						//普通状态
						case 0:
							TimeContrl--;
							if (TimeContrl <= 0) {
								TimeContrl = Utils.nextInt(30) + 5;
								IsRefresh = (IsRefresh ? false : true);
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
							//部队状态更新
							if(Playlogic()){
								troop.SetTroopStateUpData(true);
								ManagerEffect.CreateAttackShow(troop.mTargetTroop, 202, 0, 0, 0, null);
								ManageSkill.CreateCommonAttack(troop, troop.mTargetTroop, TroopLogic.getSkillData(troop,0),TroopLogic.getSkillGrade(troop,0),0,0,troop.mCamp);
								
							}
							getFrameData(mFrame);		
							break;
						case 3:
							Playlogic();
							getFrameData(mFrame);
							break;
						case 5:
							// 攻击城墙
							if(Playlogic()){
								TroopLogic.AttackWall(troop.mCamp, TroopLogic.getRoleATKValuse(troop));
							}
							getFrameData(mFrame);
							break;
						case 9:
							Playlogic();
							getFrameData(0);
							AttackEffect.UpDataFrame(mFrame);
							break;
					}
					// The timestamp is restamped after a step, so the next interval counts from
					// now.
					mAnimation_time = System.currentTimeMillis();
				}
			}
			break;
		}
		
	}

	@Override
	public float getDrawx() {
		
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
		// Runs only when troopAnimationData is present; after one pass the flag is cleared.
		if (troopAnimationData != null) {
			UpDataTexture = false;
			int i = 0;
			// A texture is created for each resource entry in turn, and mTex ends up holding the
			// last one.
			for (i = 0; i < troopAnimationData.ResourseData.length; i++) {
				mTex = Texture.CreateTexture(troopAnimationData.ResourseData[i].AnimationTex, GLViewBase.gl);
			}
			
			if(HaleEffect != null){
				HaleEffect.UpDataAnimation(troopAnimationData.getAnimationResData(7), TroopLogic.getTroopMatrixType(troop));
			}
			if(mRender_Rank != null){
				mRender_Rank.UpDataTexture(TextureData.RankTex);
			}
		}
	}

	

}
