/*
 * Drives the sprite animation of one troop unit, with per-state artwork, frame timing, attack side
 * effects and drawing. A state change goes through UpDataState, which picks an animation resource,
 * sets play type, time gap and attack-effect visibility, then resets the frame and shows the first
 * frame. Each game tick, logic() advances mFrame once the scaled frame interval has passed, and
 * runs the state's reaction, such as firing bullet type 0 with a sound in states 2 and 5.
 * getFrameData then moves the render quad and rank badge for DarwAnimation to draw. The instance
 * stays in AnimationState 1 until InitializeAnimation runs, and it only plays and draws in
 * AnimationState 2.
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

public class TroopAnimation_Hackbuteer extends TroopAnimation{
  
   /**
    * Countdown in frame ticks for idle state 0; it is reset to Utils.nextInt(30)+5, so a draw of
    * 12 gives 17 ticks before the next toggle.
    */
   private int TimeContrl;
   /**
    * Toggled each time the idle countdown reaches zero; while false, idle state 0 keeps showing
    * frame 0 instead of following mFrame.
    */
   private boolean IsRefresh;

	public TroopAnimation_Hackbuteer() {
		super();
		// Starting in AnimationState 1 makes the first logic() call run InitializeAnimation before
		// any frame is played or drawn.
		AnimationState=1;
		
	}

	@Override
	public void InitializeHaleEffect(GL10 gl) {
	}

	@Override
	public void InitializeAttackEffect(GL10 gl) {
		// The attack effect uses animation resource 2 and is bound back to this animation; no hale
		// effect is built here, so the draw code null-checks HaleEffect.
		final int AttackEffect_ResoureIndex=2;
		AttackEffect=new Effect_Attack();
		AttackEffect.SetTroopAnimation(this, troopAnimationData.getAnimationResData(AttackEffect_ResoureIndex));
		AttackEffect.InviEffect(gl);
	}

	@Override
	public void getFrameData(int index) {
		// A negative index leaves frameData unchanged; states 4 and 9 ignore the index and pin
		// frame 1 and frame 0 of the current ResData.
		if(index<0) return;
		
		switch (state) {
		case 0:
			frameData=ResData.getFrameData(index);
			break;
		case 1:
			frameData=ResData.getFrameData(index);
			break;
		case 2:
			frameData=ResData.getFrameData(index);
			break;
			
		case 3:
			frameData=ResData.getFrameData(index);
			break;
		case 4:
			frameData=ResData.getFrameData(1);
			break;
		case 5:
			frameData=ResData.getFrameData(index);
			break;
			
		case 6:
			frameData=ResData.getFrameData(index);
			break;
		case 7:
			frameData=ResData.getFrameData(index);
			break;
		case 8:
			frameData=ResData.getFrameData(index);
			break;
		case 9:
			frameData=ResData.getFrameData(0);
			break;
		}
		if (frameData==null) {
			System.out.println("帧数据为null");
		}
		
		if (mRender_tex!=null&&AnimationState==2) {
			
			// The quad centre is the troop's draw position plus the frame's offset for the current
			// matrix type; for example, Draw_x 200 with offset -12 gives 188.
			mRender_tex.SetCen_X(Draw_x+frameData.getTexVector_x(matrixtype));
			mRender_tex.SetCen_Y(Draw_y+frameData.getTexVector_y(matrixtype));
			mRender_tex.UpDataRect(frameData.Verbuffer);
			mRender_tex.UpDataTex(frameData.getTexBuffer(matrixtype));
			
			if(mRender_Rank!=null){
				// The rank badge follows the troop position plus the fixed Troop_RankVector,
				// independent of the frame offset.
				mRender_Rank.SetCen_X(Draw_x+troop.Troop_RankVector[0]);
				mRender_Rank.SetCen_Y(Draw_y+troop.Troop_RankVector[1]);
			}
		}
		
		
	}

	@Override
	public void UpDataState(int state) {
		// The state must be stored before the switch, because the getFrameData call at the end
		// selects frames by this.state.
		this.state=state;
		switch (state) {
		case 0:
			ResData=troopAnimationData.getAnimationResData(0);
			
			// Starts the idle countdown fresh and begins with the sprite held on frame 0.
			TimeContrl=Utils.nextInt(30)+5;
			IsRefresh=false;
			mAnimation_Frame = ResData.sumFrame;  
			
			SetPlayType(-1);

			SetTimeGap(0);
			SetAttackEffectShow(false);
			break;
		case 1:
			
			ResData=troopAnimationData.getAnimationResData(2);
			mAnimation_Frame = ResData.sumFrame;  
			
			SetPlayType(-1);
			
			SetTimeGap(0);
			SetAttackEffectShow(false);
			break;
		case 2:
			ResData=troopAnimationData.getAnimationResData(1);
			
			SetPlayType(-1);
			// Attack states take skill 0's SkillCD as the time gap.
			SetTimeGap(TroopLogic.getSkillData(troop, 0).SkillCD);
			
			SetAttackEffectShow(true);
			mAnimation_Frame = ResData.sumFrame;
			
			break;
			
		case 3:
			ResData=troopAnimationData.getAnimationResData(3);
			mAnimation_Frame = ResData.sumFrame; 
			
			SetPlayType(1);
			SetTimeGap(0);
			SetAttackEffectShow(false);
			break;
		case 4:
			ResData=troopAnimationData.getAnimationResData(0);
			
			SetPlayType(-1);
			SetTimeGap(0);
			
			SetAttackEffectShow(false);
			break;
		case 5:
			ResData=troopAnimationData.getAnimationResData(1);
			mAnimation_Frame = ResData.sumFrame;
			SetPlayType(-1);
			SetTimeGap(TroopLogic.getSkillData(troop, 0).SkillCD);
			
			break;
			
		case 6:
			ResData=troopAnimationData.getAnimationResData(2);
			// States 6 and 7 play one and three ticks beyond the resource's sumFrame respectively.
			mAnimation_Frame = ResData.sumFrame+1;  
			break;
		case 7:
			ResData=troopAnimationData.getAnimationResData(2);
			mAnimation_Frame = ResData.sumFrame+3;  
			
			break;
		case 8:
			ResData=troopAnimationData.getAnimationResData(2);
			
			break;
		case 9:
			ResData=troopAnimationData.getAnimationResData(2);
			// State 9 runs for as many frames as role effect 0 has; the attack effect is repointed
			// at that data, placed at the troop's hurt offsets, and given its texture.
			mAnimation_Frame = RoleEffectData.getAnimationResData(0).sumFrame;  
			
			if (AttackEffect!=null) {
				AttackEffect.UpDataEffectData(RoleEffectData.getAnimationResData(0)
						, troop.Troop_HurtVector[0], 
							troop.Troop_HurtVector[1], 
							GLViewBase.getTexture(RoleEffectData.getAnimationResData(0).AnimationTex));
				
			}
			
			SetPlayType(-1);
			SetAttackEffectShow(true);
			SetTimeGap(0);
			break;
		
			
		}
		// State 4 leaves mAnimation_Frame at whatever the previous state set, and state 8 leaves
		// play type, gap and effect visibility unchanged.
		if (ResData==null) {
			System.out.println("士兵状态切换出错！！");
		}else {
			// Restarting at frame 0 and calling getFrameData makes the new state's first frame
			// visible immediately; 1000/fps is the frame interval in milliseconds, for example 100
			// at 10 fps.
			mFrame = 0;
			mAnimation_FPS=ResData.fps;
			mFps_time=1000/mAnimation_FPS;
			
			mTex_name=ResData.AnimationTex;
			mTex=GLViewBase.getTexture(mTex_name);
			
			getFrameData(mFrame);
		}
		
	}

	@Override
	public void DarwAnimation(GL10 gl) {

		// Draw order matters: the hale effect goes under the body, the attack effect over it, and
		// the rank badge last; state 8 has no case and draws only the badge.
		if(AnimationState!=2||mRender_tex==null) return;
		
		
		switch (state) {
		case 0:
		case 1:
		
			if(HaleEffect!=null) HaleEffect.DarwAnimation(gl);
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
			if(HaleEffect!=null) HaleEffect.DarwAnimation(gl);
			mRender_tex.drawSelf(gl);
			
			
			
			break;
		case 7:
			
			if(HaleEffect!=null) HaleEffect.DarwAnimation(gl);
			mRender_tex.drawSelf(gl);
			// State 7 calls AttackEffect without a null check, so it must have been initialized.
			AttackEffect.DrawObject(gl);
			
			break;
		case 9:
			mRender_tex.drawSelf(gl);
		
			if (AttackEffect!=null) {
				AttackEffect.DrawObject(gl);
			}
			break;
		
		}
		
		// The rank badge is hidden only in state 3.
		if (IsShowRank&&state!=3) {
				mRender_Rank.drawSelf(gl);
			}
	}

	@Override
	public void logic() {
		
		switch (AnimationState) {
		case 1:
			
			// In AnimationState 1 each tick only attempts initialization; frames advance only in
			// AnimationState 2.
			InitializeAnimation(GLViewBase.gl);
			
			break;
		case 2:
			if(mAnimationOver) break;
			
			// The gap timer and the hale effect update every tick, even when mReleaseActionOver
			// stops the frame from advancing.
			GapTimeContrllog();
			
			if(HaleEffect!=null) HaleEffect.logic();
			
			if(mReleaseActionOver) break;
			if(mAnimationOver) break;
			
			if(mAnimation_time==0) //初始化动画播放的开始时间
			mAnimation_time=System.currentTimeMillis();
			else if((System.currentTimeMillis()-mAnimation_time
							>mFps_time*troop.AffectRole_AttackSpeedPercent)) {


				// A frame advances once the elapsed time exceeds the interval scaled by
				// AttackSpeedPercent; 100 ms × 1.5 means more than 150 ms.
				mFrame++;
				

				switch (state) {
				case 0:
					
					TimeContrl--;
					// When the countdown expires, the idle animation restarts from frame 0 and
					// switches between holding still and playing.
					if(TimeContrl<=0){
						TimeContrl=Utils.nextInt(30)+5;
						IsRefresh=!IsRefresh;
						mFrame=0;
						getFrameData(mFrame);
					}
					Playlogic();
					if(IsRefresh) getFrameData(mFrame);
					
					break;
				
				case 1:
				
					Playlogic();
					getFrameData(mFrame);
					break;
				case 2:
					// A true result from Playlogic marks the trigger point of the attack: it flags
					// a troop state update, spawns bullet effect 0 and plays the attack sound.
					if(Playlogic()){
						troop.SetTroopStateUpData(true);
						ManageBullet.CreateBulletEffect(troop,0);
						ManagerAudio.PlaySound("hackattack", 100);
					}
					getFrameData(mFrame);
					break;
					
				case 3:
					Playlogic();
					getFrameData(mFrame);
					break;
				case 5:
					// Repeat attacks fire the same bullet and sound but do not flag a troop state
					// update.
					if(Playlogic()){
						ManageBullet.CreateBulletEffect(troop,0);
						ManagerAudio.PlaySound("hackattack", 100);
					}
				
					getFrameData(mFrame);
					break;
				case 9:
					Playlogic();
					// The body stays on frame 0 while the frame counter drives the attack effect;
					// AttackEffect must be non-null here.
					getFrameData(0);
					AttackEffect.UpDataFrame(mFrame);
					break;
				
				
				}
				
				// 获取当前系统时间
				mAnimation_time=System.currentTimeMillis(); 
			}
			
			
			break;

		}
	}

	@Override
	public float getDrawx() {
		// Returns the quad centre last set by getFrameData; mRender_tex must be non-null.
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
		// Returns when data is missing; the loop recreates every texture after GL context loss.
		if(troopAnimationData==null) return;
		UpDataTexture=false;
		for (int i = 0; i < troopAnimationData.ResourseData.length; i++) {
			// After the loop, mTex holds the texture of the last resource in ResourseData.
			mTex=Texture.CreateTexture(troopAnimationData.ResourseData[i].AnimationTex, GLViewBase.gl);
		}
		// The hale effect is rebuilt from resource 7 using the troop's current matrix type, and
		// the rank badge is given TextureData.RankTex again.
		if(HaleEffect!=null) HaleEffect.UpDataAnimation(troopAnimationData.getAnimationResData(7),TroopLogic.getTroopMatrixType(troop));
		if (mRender_Rank!=null) {
			mRender_Rank.UpDataTexture(TextureData.RankTex);
		}
		
	}

}
