/*
 * Animates a troop unit that shares its state machine with TroopAnimation_Hackbuteer but maps
 * states to different animation resources. UpDataState picks the resource and playback settings
 * for a state and shows its first frame. logic() advances frames on a timer scaled by the troop's
 * attack speed and spawns bullet effect type 1, with no sound, at the trigger point of states 2
 * and 5. getFrameData moves the render and rank quads that DarwAnimation draws. The attack effect
 * is built in InitializeHaleEffect, and states 6 to 9 draw it alongside the body.
 */
package com.cyvolia.TroopEffect;

import com.cyvolia.Effect.Effect_Attack;
import com.cyvolia.Manager.ManageBullet;
import com.cyvolia.Troop.TroopLogic;
import com.cyvolia.data.TextureData;
import com.cyvolia.tool.GLViewBase;
import com.cyvolia.tool.Texture;
import com.cyvolia.tool.Utils;

import javax.microedition.khronos.opengles.GL10;

public class TroopAnimation_HackbuteerW extends TroopAnimation{
  
   /**
    * Idle countdown in frame ticks, reset to Utils.nextInt(30)+5 whenever it expires.
    */
   private int TimeContrl;
   /**
    * Toggled at each countdown expiry; while false, idle state 0 keeps frame 0 on screen.
    */
   private boolean IsRefresh;
   
	public TroopAnimation_HackbuteerW() {
		super();
		// AnimationState 1 makes the first logic() tick call InitializeAnimation.
		AnimationState=1;
		
	}

	@Override
	public void InitializeHaleEffect(GL10 gl) {
		// The attack effect, built from animation resource 4, is created in this hook;
		// InitializeAttackEffect is empty, and states 6 to 8 rely on this effect existing.
		final int HaleEffect_ResoureIndex=4;
		AttackEffect=new Effect_Attack();
		AttackEffect.SetTroopAnimation(this, troopAnimationData.getAnimationResData(HaleEffect_ResoureIndex));
		AttackEffect.InviEffect(gl);
	}

	@Override
	public void InitializeAttackEffect(GL10 gl) {}

	@Override
	public void getFrameData(int index) {
		// Negative indices are ignored; state 4 always shows frame 1 and state 9 always shows
		// frame 0.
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
			
			// Centre = Draw_x plus the frame's offset for the matrix type; Draw_x 200 with offset
			// 8 gives 208.
			mRender_tex.SetCen_X(Draw_x+frameData.getTexVector_x(matrixtype));
			mRender_tex.SetCen_Y(Draw_y+frameData.getTexVector_y(matrixtype));
			mRender_tex.UpDataRect(frameData.Verbuffer);
			mRender_tex.UpDataTex(frameData.getTexBuffer(matrixtype));
			
			if(mRender_Rank!=null){
				// The rank badge tracks the troop position plus Troop_RankVector, not the frame
				// offset.
				mRender_Rank.SetCen_X(Draw_x+troop.Troop_RankVector[0]);
				mRender_Rank.SetCen_Y(Draw_y+troop.Troop_RankVector[1]);
			}
		}
		
	}

	@Override
	public void UpDataState(int state) {
		// Stored first, because the closing getFrameData call selects frames by this.state.
		this.state=state;
		switch (state) {
		case 0:
			// Idle and state 4 both use resource 3; state 4 does not reset mAnimation_Frame.
			ResData=troopAnimationData.getAnimationResData(3);
			TimeContrl=Utils.nextInt(30)+5;
			IsRefresh=false;
			mAnimation_Frame = ResData.sumFrame;  
			SetPlayType(-1);
			SetAttackEffectShow(false);
			break;
		case 1:
			
			ResData=troopAnimationData.getAnimationResData(1);
			mAnimation_Frame = ResData.sumFrame;  
			SetPlayType(-1);
			SetAttackEffectShow(false);
		
			break;
		case 2:
			// States 2 and 5 to 8 share resource 0, but only states 2 and 5 fire bullets in
			// logic().
			ResData=troopAnimationData.getAnimationResData(0);
			SetPlayType(-1);

			SetAttackEffectShow(true);
			mAnimation_Frame = ResData.sumFrame;
			SetPlayType(-1);
			
			break;
			
		case 3:
			ResData=troopAnimationData.getAnimationResData(2);	
			mAnimation_Frame = ResData.sumFrame; 
			SetPlayType(1);
			SetAttackEffectShow(false);
			break;
		case 4:
			ResData=troopAnimationData.getAnimationResData(3);
			SetPlayType(-1);
			
			SetAttackEffectShow(false);
			break;
		case 5:
			ResData=troopAnimationData.getAnimationResData(0);
			SetPlayType(-1);
			SetAttackEffectShow(true);
			mAnimation_Frame = ResData.sumFrame;  
			SetPlayType(-1);
			
			break;
			
		case 6:
			ResData=troopAnimationData.getAnimationResData(0);
			mAnimation_Frame = ResData.sumFrame;  
			
			SetPlayType(-1);
			SetAttackEffectShow(true);
			break;
		case 7:
			ResData=troopAnimationData.getAnimationResData(0);
			// The later SetPlayType(-1) overrides this, so state 7 ends with play type -1, as does
			// state 8.
			SetPlayType(1);
			SetAttackEffectShow(true);
			mAnimation_Frame = ResData.sumFrame;  
			SetPlayType(-1);
			break;
		case 8:
			ResData=troopAnimationData.getAnimationResData(0);
			SetPlayType(1);
			SetAttackEffectShow(true);
			mAnimation_Frame = ResData.sumFrame;  
			SetPlayType(-1);
			
			
			break;
		case 9:
			ResData=troopAnimationData.getAnimationResData(2);
			// State 9's length comes from role effect 0, and the attack effect is repositioned to
			// the troop's hurt offsets.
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
		if (ResData==null) {
			System.out.println("士兵状态切换出错！！");
		}else {
			// Starting at frame 0 and fetching it immediately means the new state's first frame is
			// visible before the next tick; 1000/fps at 12 fps gives 83 ms with integer division.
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

		// Nothing draws until AnimationState reaches 2 and the render quad exists; the hale effect
		// is drawn beneath the body.
		if(AnimationState!=2||mRender_tex==null) return;
		
		
		switch (state) {
		case 0:
		case 1:
		
			if(HaleEffect!=null) HaleEffect.DarwAnimation(gl);
			mRender_tex.drawSelf(gl);
			
			break;
		case 2:
		case 5:
			if(HaleEffect!=null) HaleEffect.DarwAnimation(gl);
			mRender_tex.drawSelf(gl);
			break;
		case 3:
		case 4:
			mRender_tex.drawSelf(gl);
			
		
			break;
		case 6:
			if(HaleEffect!=null) HaleEffect.DarwAnimation(gl);
			mRender_tex.drawSelf(gl);
			// States 6 to 8 draw AttackEffect without a null check.
			AttackEffect.DrawObject(gl);
			
			
			break;
		case 7:
			
			if(HaleEffect!=null) HaleEffect.DarwAnimation(gl);
			mRender_tex.drawSelf(gl);
			AttackEffect.DrawObject(gl);
			
			break;
		case 8:
			if(HaleEffect!=null) HaleEffect.DarwAnimation(gl);
			mRender_tex.drawSelf(gl);
			AttackEffect.DrawObject(gl);
			
			break;
		case 9:
			mRender_tex.drawSelf(gl);
			
			if (AttackEffect!=null) {
				AttackEffect.DrawObject(gl);
			}
			break;
		
		}
		
		// Every state except 3 draws the rank badge on top.
		if (IsShowRank&&state!=3) {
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
			if(mAnimationOver) break;
			
			// The gap timer and the hale effect update each tick, before the checks that can stop
			// frame advance.
			GapTimeContrllog();
			
			if(HaleEffect!=null) HaleEffect.logic();
			
			if(mReleaseActionOver) break;
			if(mAnimationOver) break;
			
			if(mAnimation_time==0) //初始化动画播放的开始时间
			mAnimation_time=System.currentTimeMillis();
			else if((System.currentTimeMillis()-mAnimation_time>mFps_time*troop.AffectRole_AttackSpeedPercent)) {
				// The threshold scales with AttackSpeedPercent: at 100 ms per frame and 0.5, more
				// than 50 ms must pass.
				mFrame++;
				
				switch (state) {
				case 0:
					TimeContrl--;
					// On expiry, a new random countdown starts, the hold/play mode flips and the
					// frame rewinds to 0.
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
					// When Playlogic returns true, this flags a troop state update and spawns
					// bullet effect 1.
					if(Playlogic()){
						troop.SetTroopStateUpData(true);
						ManageBullet.CreateBulletEffect(troop,1);
					}
					
					getFrameData(mFrame);
					break;
					
				case 3:
					Playlogic();
					getFrameData(mFrame);
					break;
				case 5:
					// Repeat attacks spawn the bullet but leave the troop state flag alone.
					if(Playlogic()){
						ManageBullet.CreateBulletEffect(troop,1);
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
				case 8:
					
					Playlogic();
					getFrameData(mFrame);
					break;
				case 9:
					Playlogic();
					// The body stays on frame 0 while mFrame drives the attack effect.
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
		// Returns the centre set in getFrameData; mRender_tex must be non-null.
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
		if(troopAnimationData==null) return;
		// The flag is cleared before textures are rebuilt.
		UpDataTexture=false;
		for (int i = 0; i < troopAnimationData.ResourseData.length; i++) {
			// mTex ends up holding the last resource's texture, not the current state's.
			mTex=Texture.CreateTexture(troopAnimationData.ResourseData[i].AnimationTex, GLViewBase.gl);
		}
		// The hale effect is rebuilt from resource 7 using the troop's matrix type.
		if(HaleEffect!=null) HaleEffect.UpDataAnimation(troopAnimationData.getAnimationResData(7),TroopLogic.getTroopMatrixType(troop));
		if (mRender_Rank!=null) {
			mRender_Rank.UpDataTexture(TextureData.RankTex);
		}
		
	}

}
