/*
 * Animates one knight troop with the same machinery as the infantry variant, but with a different
 * mapping from states to resource sets. UpDataState picks a resource set and rewinds, logic()
 * steps frames on an attack-speed-scaled timer, getFrameData moves the render quads and
 * DarwAnimation draws them. Attack state 2 lands a common attack on the target, and state 5 hits
 * the wall, each time Playlogic returns true. No sound is played. Unlike the infantry variant,
 * states 6 and 7 are drawn and stepped here, and the halo is updated in logic but not drawn.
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

public class TroopAnimation_Knight extends TroopAnimation{

	private int TimeContrl;
	private boolean IsRefresh;
	
	//出生初始化
	public TroopAnimation_Knight(){
		// State 1 makes logic() initialise the animation on each tick until it reaches state 2.
		AnimationState = 1;
	}
	
	@Override
	public void ReSetTexData() {
		// A non-null troopAnimationData is enough to enter and reload every texture.
		if(troopAnimationData!=null){
			UpDataTexture = false;
			// mTex ends up holding the last texture created. UpDataState later replaces it with
			// the current state's texture.
			for(int i=0;i<troopAnimationData.ResourseData.length;i++){
				mTex = Texture
						.CreateTexture(troopAnimationData.ResourseData[i].AnimationTex,GLViewBase.gl);
			}
	        if(HaleEffect!=null)
	    	HaleEffect.UpDataAnimation(troopAnimationData.getAnimationResData(7), TroopLogic.getTroopMatrixType(troop));
			if(mRender_Rank!=null)
			mRender_Rank.UpDataTexture(TextureData.RankTex);		
		}
	}
	
	@Override
	public void InitializeHaleEffect(GL10 gl) {
	}

	@Override
	public void InitializeAttackEffect(GL10 gl) {
		AttackEffect = new Effect_Attack();
		AttackEffect.SetTroopAnimation(this,troopAnimationData.getAnimationResData(0));
		AttackEffect.InviEffect(gl);
	}

	@Override
	public void getFrameData(int frame) {
		if(frame>=0){
		switch (state){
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
			// The argument is ignored here: state 4 shows frame 1 and state 9 shows frame 0.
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
		
		if(frameData==null)
			System.out.println("帧数据为null");
		
		if(mRender_tex!=null&&AnimationState==2)
		{
			// The centre is the draw point plus the frame offset for matrixtype. For example,
			// Draw_y 50 with an offset of 8 gives 58.
			mRender_tex.SetCen_X(Draw_x+frameData.getTexVector_x(matrixtype));
			mRender_tex.SetCen_Y(Draw_y+frameData.getTexVector_y(matrixtype));
			mRender_tex.UpDataRect(frameData.Verbuffer);
			mRender_tex.UpDataTex(frameData.getTexBuffer(matrixtype));
			
			if(mRender_Rank!=null)
			{
				mRender_Rank.SetCen_X(Draw_x+troop.Troop_RankVector[0]);
				mRender_Rank.SetCen_Y(Draw_y+troop.Troop_RankVector[1]);
			}
		}
	}
	}

	@Override
	public void UpDataState(int state) {
		// The field is set first because getFrameData switches on it.
		this.state = state;
		switch(state){
		case 0:
			// Idle plays resource 3. Its first countdown uses Utils.nextInt(10)+5, while each
			// refill in logic uses Utils.nextInt(30)+5.
			ResData = troopAnimationData.getAnimationResData(3);
			TimeContrl = Utils.nextInt(10)+5;
			IsRefresh = false;
			mAnimation_Frame = ResData.sumFrame;
			SetPlayType(-1);
			SetTimeGap(0);
			SetAttackEffectShow(false);
			break;
		case 1:
			ResData = troopAnimationData.getAnimationResData(1);
			mAnimation_Frame = ResData.sumFrame;
			SetPlayType(-1);
			SetTimeGap(0);
			SetAttackEffectShow(false);
			break;
		case 2:
			ResData = troopAnimationData.getAnimationResData(0);
			mAnimation_Frame = ResData.sumFrame;
			SetPlayType(-1);
			SetTimeGap(TroopLogic.getSkillData(troop,0).SkillCD);
			SetAttackEffectShow(false);
			break;
		case 3:
			ResData = troopAnimationData.getAnimationResData(2);
			mAnimation_Frame = ResData.sumFrame;
			SetPlayType(1);
			SetTimeGap(0);
			SetAttackEffectShow(false);
			break;
		case 4:
			// State 4 resets play type, gap and effect visibility but keeps the previous frame
			// count.
			ResData = troopAnimationData.getAnimationResData(3);
			SetPlayType(-1);
			SetTimeGap(0);
			SetAttackEffectShow(false);
			break;
		case 5:
			ResData = troopAnimationData.getAnimationResData(0);
			mAnimation_Frame = ResData.sumFrame;
			SetPlayType(-1);
			SetTimeGap(TroopLogic.getSkillData(troop,0).SkillCD);
			SetAttackEffectShow(false);
			break;
		case 9:
			ResData = troopAnimationData.getAnimationResData(2);
			// The frame count comes from the role effect, so the playback length follows the
			// effect rather than the body resource.
			mAnimation_Frame = RoleEffectData.getAnimationResData(0).sumFrame;
			if(AttackEffect!=null)
			{
				AttackEffect.UpDataEffectData(RoleEffectData.getAnimationResData(0),troop.Troop_HurtVector[0],troop.Troop_HurtVector[1] ,GLViewBase.getTexture(RoleEffectData.getAnimationResData(0).AnimationTex));
			}
			SetPlayType(-1);
			SetAttackEffectShow(true);
			SetTimeGap(0);
			break;
		}
		// Unhandled states (6 to 8) keep the old ResData but are still rewound here.
		if(ResData==null)
		{
			System.out.println("士兵状态切换出错！！");
		}
		else
		{
			mFrame = 0;
			mAnimation_FPS = ResData.fps;
			// For example, fps 25 gives 40 ms per frame.
			mFps_time = 1000/mAnimation_FPS;
			mTex_name = ResData.AnimationTex;
			mTex = GLViewBase.getTexture(mTex_name)  ;
			getFrameData(mFrame);
		}
	}

	@Override
	public void DarwAnimation(GL10 gl) {
		if(AnimationState==2&&mRender_tex!=null)
		{
			switch(state){
			case 0:
			case 1:
				// No halo is drawn in any state here, even though logic keeps updating it.
				mRender_tex.drawSelf(gl);
				break;
			case 5:
			case 2:
 				mRender_tex.drawSelf(gl);
				break;
			case 3:
			case 4:
				mRender_tex.drawSelf(gl);
				break;
			// States 6 and 7 draw AttackEffect without a null check, so InitializeAttackEffect
			// must have run first.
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
				if(AttackEffect!=null)
				AttackEffect.DrawObject(gl);
				break;
			}
			// The rank badge is skipped in state 3.
			if(IsShowRank&&state!=3)
			mRender_Rank.drawSelf(gl);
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
		if(!mAnimationOver) 
		{
			GapTimeContrllog();
			if(HaleEffect!=null)
			{
				HaleEffect.logic();
			}
			
			if(mReleaseActionOver||mAnimationOver)return;
			// Seeding the timer on the first tick means a fresh animation does not advance
			// immediately.
			if(mAnimation_time == 0)
			{
	    		mAnimation_time = System.currentTimeMillis();
			}
			else if(System.currentTimeMillis()-mAnimation_time>mFps_time*troop.AffectRole_AttackSpeedPercent)
			{	
				// For example, 40 ms per frame at AffectRole_AttackSpeedPercent 1.5 needs more
				// than 60 ms elapsed.
				mFrame++;
			    switch(state){	
			    case 0:
					TimeContrl--;
					if(TimeContrl<=0)
					{
						TimeContrl = Utils.nextInt(30)+5;
						// Toggling switches idle between playing frames and holding frame 0.
						IsRefresh = (IsRefresh?false:true);
						mFrame = 0;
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
			    	// A true result from Playlogic triggers the show effect on the target and a
			    	// common attack built from skill 0's data and grade.
			    	if(Playlogic()){
			    		troop.SetTroopStateUpData(true);
			    		ManagerEffect.CreateAttackShow(troop.mTargetTroop,203,0,0,0,null);
			    		ManageSkill.CreateCommonAttack(troop,troop.mTargetTroop,TroopLogic.getSkillData(troop,0),TroopLogic.getSkillGrade(troop,0),0,0,troop.mCamp);
			    	}
			    	getFrameData(mFrame);
				break;
				
			    case 3:
			    	Playlogic();
			    	getFrameData(mFrame);
				break;
				
			    case 5:
			        if(Playlogic()){
			    		TroopLogic.AttackWall(troop.mCamp,TroopLogic.getRoleATKValuse(troop));
			    	}
			 		getFrameData(mFrame);
				break;
				
			    // States 6 and 7 only step playback. frameData is not refreshed, so the sprite
			    // keeps its last pose.
			    case 6:
	    	    Playlogic();
	    	    break;
	    	    
			    case 7:
	    	    Playlogic();
	    	    break;
	    	    
			    case 9:
			    	Playlogic();
			    	getFrameData(0);
			    	AttackEffect.UpDataFrame(mFrame);
				break;
			    }
			    // The timer is restarted after each step, so each interval is measured from the
			    // previous frame.
			    mAnimation_time = System.currentTimeMillis();
			}
			}
	   break;
	}
	}

	@Override
	public float getDrawx() {
    	// Both getters read the render quad's centre and dereference mRender_tex.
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
}
