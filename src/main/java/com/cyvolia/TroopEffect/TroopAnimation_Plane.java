/*
 * Animates an aircraft troop's sprite through its states. UpDataState maps each state to a
 * resource set, resets the frame, timing and texture, and then calls getFrameData to place the
 * quad and rank badge. logic() runs each tick: while AnimationState is 1 it initialises, and at 2
 * it steps frames on a timer scaled by attack speed, firing bullets and a sound from the attack
 * states. DarwAnimation draws the body, plus the halo in states 0, 1, 6 and 7 and the attack
 * effect in state 9. Rank is drawn in every state except 3.
 */
package com.cyvolia.TroopEffect;

import com.cyvolia.Effect.Effect_Attack;
import com.cyvolia.Manager.ManageBullet;
import com.cyvolia.Manager.ManagerAudio;
import com.cyvolia.Troop.TroopLogic;
import com.cyvolia.data.TextureData;
import com.cyvolia.tool.GLViewBase;
import com.cyvolia.tool.Texture;
import com.cyvolia.tool.Utils;

import javax.microedition.khronos.opengles.GL10;

public class TroopAnimation_Plane extends TroopAnimation {
	
	/**
	 * Idle countdown in frame steps, reseeded to Utils.nextInt(30) + 5 each time it reaches zero.
	 */
	private int TimeContrl;//时间控制
	/**
	 * Flips at each idle countdown expiry; while true, the idle frames are reloaded each step, and
	 * while false the pose holds.
	 */
	private boolean IsRefresh;
	
	public TroopAnimation_Plane() {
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
	/**
	 * 获取帧数据
	 * */
	@Override
	public void getFrameData(int iFrame) {
		// Negative frames leave frameData unchanged.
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
		// State 4 is pinned to frame 1 and state 9 to frame 0; in state 9 the advancing mFrame
		// drives AttackEffect instead.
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

		// The centre is the draw position plus the frame's texture offset for matrixtype, while
		// the rank uses the troop's fixed rank offset.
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
	/**
	 * 状态更新
	 * */
	@Override
	public void UpDataState(int troopstate){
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
			ResData = troopAnimationData.getAnimationResData(0);
			mAnimation_Frame = ResData.sumFrame;
			SetPlayType(-1);
			SetTimeGap(0);
			SetAttackEffectShow(false);
			break;
		case 2:
			ResData = troopAnimationData.getAnimationResData(1);
			SetPlayType(-1);
			// Both attack states (2 and 5) wait SkillCD between cycles; every other state sets no
			// gap.
			SetTimeGap(TroopLogic.getSkillData(troop, 0).SkillCD);
			SetAttackEffectShow(true);
			mAnimation_Frame = ResData.sumFrame;
			break;
		case 3:
			ResData = troopAnimationData.getAnimationResData(2);
			mAnimation_Frame = ResData.sumFrame;
			SetPlayType(1);
			SetTimeGap(0);
			SetAttackEffectShow(false);
			break;
		case 4:
			ResData = troopAnimationData.getAnimationResData(0);
			SetPlayType(-1);
			SetTimeGap(0);
			SetAttackEffectShow(false);
			break;
		case 5:
			ResData = troopAnimationData.getAnimationResData(1);
			SetPlayType(-1);
			SetTimeGap(TroopLogic.getSkillData(troop, 0).SkillCD);
			SetAttackEffectShow(true);
			mAnimation_Frame = ResData.sumFrame;
			break;
		case 6:
			// States 6 to 8 set only the resource (and the frame count for 6 and 7), so play type,
			// gap and effect visibility carry over from the previous state.
			ResData = troopAnimationData.getAnimationResData(2);
			mAnimation_Frame = ResData.sumFrame;
			break;
		case 7:
			ResData = troopAnimationData.getAnimationResData(0);
			mAnimation_Frame = ResData.sumFrame;
			break;
		case 8:
			ResData = troopAnimationData.getAnimationResData(0);
			// State 8 also keeps the previous mAnimation_Frame.
			break;
		case 9:
			ResData = troopAnimationData.getAnimationResData(2);
			// The frame count follows the effect resource, since the body is held on frame 0.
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
		// Milliseconds per frame by integer division: fps 24 gives 41; an fps of 0 throws
		// ArithmeticException.
		mFps_time = 1000 / mAnimation_FPS;
		mTex_name = ResData.AnimationTex;
		mTex = GLViewBase.getTexture(mTex_name);
		// This comes last, so the quad reflects the new ResData at frame 0.
		getFrameData(mFrame);
	}

	/**
	 * 绘制
	 * */
	@Override
	public void DarwAnimation(GL10 gl) {
		
		if (AnimationState == 2 && mRender_tex != null) {
			switch (state) {
			case 0:
			case 1:
				// The halo is drawn before the body, so it sits underneath.
				if (HaleEffect != null){
					HaleEffect.DarwAnimation(gl);
				}
				mRender_tex.drawSelf(gl);
				break;
			case 3:			
			case 4:
				mRender_tex.drawSelf(gl);
				break;
			case 6:
				if (HaleEffect != null){//增益效果绘制
					HaleEffect.DarwAnimation(gl);
				}
				mRender_tex.drawSelf(gl);
				break;
			case 7:
				if (HaleEffect != null){//增益效果绘制
					HaleEffect.DarwAnimation(gl);
				}
				mRender_tex.drawSelf(gl);
				break;
			case 2://攻击状态
			case 5:
				mRender_tex.drawSelf(gl);
				break;
			case 9:
				mRender_tex.drawSelf(gl);
				if(AttackEffect != null){
					AttackEffect.DrawObject(gl);
				}
				break;
			}
			
			//士兵军衔绘制
			if(IsShowRank && state != 3){
				mRender_Rank.drawSelf(gl);
			}
		}
	}

	@Override
	public void logic() {
		switch (AnimationState) {
		case 1:
			// Until AnimationState reaches 2, ticks only initialise and no frame advances.
			InitializeAnimation(GLViewBase.gl);
			break;
		case 2:
			if (!mAnimationOver) {
				GapTimeContrllog();// 间隔时间控制
				if (HaleEffect != null){//增益效果逻辑
					HaleEffect.logic();
				}
				if (mReleaseActionOver || mAnimationOver) {
					return;
				}
				// With no timestamp yet, this tick just records one, so the first step lands on a
				// later tick.
				if (mAnimation_time == 0) {
					mAnimation_time = System.currentTimeMillis();
					return;
				}
				// A step fires once the elapsed time exceeds mFps_time times
				// AffectRole_AttackSpeedPercent; at 50 ms with a factor of 3, that is over 150 ms.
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
							// State 1 loops by itself without Playlogic(): with 8 frames, mFrame
							// goes 0 to 7 and then back to 0, so it never ends by frame count.
							if(mFrame >= mAnimation_Frame){
								mFrame = 0;
							}
							getFrameData(mFrame);
							break;
						case 2:
							//部队状态更新
							if(Playlogic()){
								troop.SetTroopStateUpData(true);
								// Unlike state 5, state 2 also flags the troop for a state update
								// before firing.
								ManageBullet.CreateBulletEffect(troop, 2);
								ManagerAudio.PlaySound("machattack",100);								
								
							}
							getFrameData(mFrame);
							break;
						case 3:
							Playlogic();
							getFrameData(mFrame);
							break;
						case 5:
							if(Playlogic()){
								ManageBullet.CreateBulletEffect(troop, 2);
								ManagerAudio.PlaySound("machattack",100);
							}
							getFrameData(mFrame);
							break;
						case 6:
							Playlogic();
							getFrameData(mFrame);
							break;
						case 7:
							Playlogic();
							getFrameData(mFrame);
							break;
						case 9:
							Playlogic();
							// The body stays on frame 0, and the effect takes the advancing
							// mFrame.
							getFrameData(0);
							AttackEffect.UpDataFrame(mFrame);
							break;
					}
					// The timestamp is restamped after each step, so intervals are measured from
					// the last step.
					mAnimation_time = System.currentTimeMillis();
				}
			}
			break;
		}
		
	}

	@Override
	public float getDrawx() {
		
		// The centre set in getFrameData, which is the draw position plus the current frame's
		// offset.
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
		// Runs only when troopAnimationData is present.
		if (troopAnimationData != null) {
			
			// The flag is cleared before rebuilding.
			UpDataTexture = false;
			int i = 0;
			// Each resource's texture is recreated in turn; mTex keeps the last one, and then the
			// halo is refreshed from resource 7.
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
