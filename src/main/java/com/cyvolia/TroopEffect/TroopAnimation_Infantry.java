/*
 * Animates one infantry troop: it picks an animation resource set for each numbered troop state,
 * steps its frames on a timer and positions and draws the sprite, its rank badge and optional halo
 * and attack effects. UpDataState swaps the resource set and rewinds to frame 0. logic() advances
 * mFrame when the frame interval has passed and refreshes frame data through getFrameData, which
 * moves the render quads. DarwAnimation then draws them. While AnimationState is 1, logic only
 * calls InitializeAnimation. Frame stepping and drawing happen only when it is 2. In attack
 * states, each true result from Playlogic lands a hit on the target troop or on the wall.
 */
package com.cyvolia.TroopEffect;

import com.cyvolia.Effect.Effect_Attack;
import com.cyvolia.Effect.ManagerEffect;
import com.cyvolia.Manager.ManagerAudio;
import com.cyvolia.Skill.ManageSkill;
import com.cyvolia.Troop.TroopLogic;
import com.cyvolia.data.TextureData;
import com.cyvolia.tool.GLViewBase;
import com.cyvolia.tool.Texture;
import com.cyvolia.tool.Utils;

import javax.microedition.khronos.opengles.GL10;

public class TroopAnimation_Infantry extends TroopAnimation{

	/**
	 * Frame ticks left in the idle state before IsRefresh flips. It is refilled with
	 * Utils.nextInt(30)+5 and counts down by one per tick.
	 */
	private int TimeContrl;
	/**
	 * In idle, true means frame data follows mFrame every tick. False holds the pose last set,
	 * which is frame 0 after a flip or a state change.
	 */
	private boolean IsRefresh;
	
	//出生初始化
	public TroopAnimation_Infantry(){
		// State 1 makes logic() call InitializeAnimation on each tick. Frame stepping and drawing
		// wait for state 2.
		AnimationState = 1;
	}
	
	@Override
	public void ReSetTexData() {
		// A non-null troopAnimationData is enough to enter and reload every texture.
		if(troopAnimationData!=null){
			UpDataTexture = false;
			// Each resource texture is recreated in order, so mTex is left holding the last one
			// created until UpDataState sets the current state's texture.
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
		// A negative frame skips both the lookup and the repositioning, so the previous frame
		// stays on screen.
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
			// State 4 always shows frame 1 and state 9 always shows frame 0, whatever frame is
			// passed. In state 9 the body holds still while the attack effect animates.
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
			// The centre is the troop's draw point plus the frame's offset for the current
			// matrixtype. For example, Draw_x 100 with an offset of -12 gives 88.
			mRender_tex.SetCen_X(Draw_x+frameData.getTexVector_x(matrixtype));
			mRender_tex.SetCen_Y(Draw_y+frameData.getTexVector_y(matrixtype));
			mRender_tex.UpDataRect(frameData.Verbuffer);
			mRender_tex.UpDataTex(frameData.getTexBuffer(matrixtype));
			
			if(mRender_Rank!=null)
			{
				// The rank badge uses the troop's fixed offset, not the frame's offset, so it does
				// not bob with the animation.
				mRender_Rank.SetCen_X(Draw_x+troop.Troop_RankVector[0]);
				mRender_Rank.SetCen_Y(Draw_y+troop.Troop_RankVector[1]);
			}
		}
	}
	}

	@Override
	public void UpDataState(int state) {
		// The state is stored before the switch because getFrameData at the end switches on this
		// field.
		this.state = state;
		switch(state){
		case 0:
			ResData = troopAnimationData.getAnimationResData(0);
			TimeContrl = Utils.nextInt(30)+5;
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
			// The attack loop waits skill 0's SkillCD as its gap between plays. State 5 uses the
			// same gap.
			SetTimeGap(TroopLogic.getSkillData(troop,0).SkillCD);
			SetPlayType(-1);
			break;
		case 3:
			ResData = troopAnimationData.getAnimationResData(3);
			mAnimation_Frame = ResData.sumFrame;
			SetPlayType(1);
			SetTimeGap(0);
			SetAttackEffectShow(false);
			break;
		case 4:
			// State 4 only swaps the resource set. The frame count, play type, gap and effect
			// visibility keep their previous values.
			ResData = troopAnimationData.getAnimationResData(0);
			break;
		case 5:
			ResData = troopAnimationData.getAnimationResData(1);
			mAnimation_Frame = ResData.sumFrame;
			SetPlayType(-1);
			SetTimeGap(TroopLogic.getSkillData(troop,0).SkillCD);
			break;
		case 9:
			ResData = troopAnimationData.getAnimationResData(2);
			// The body uses resource 2, but the frame count comes from the role effect's first
			// resource, so the playback length follows the effect.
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
		// States with no case above (6 to 8) keep the previous ResData and are still rewound
		// below.
		if(ResData==null)
		{
			System.out.println("士兵状态切换出错！！");
		}
		else
		{
			mFrame = 0;
			mAnimation_FPS = ResData.fps;
			// Milliseconds per frame: for example, fps 20 gives 50.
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
				// The halo is drawn before the body so the body appears over it.
				if(HaleEffect!=null)
				{
					HaleEffect.DarwAnimation(gl);
				}
				mRender_tex.drawSelf(gl);
				break;
			case 2:
				mRender_tex.drawSelf(gl);
				break;
			case 3:
				mRender_tex.drawSelf(gl);
				break;
			case 4:
				mRender_tex.drawSelf(gl);
				break;
			case 5:
				mRender_tex.drawSelf(gl);
				break;
			case 9:
				mRender_tex.drawSelf(gl);
				if(AttackEffect!=null)
				AttackEffect.DrawObject(gl);
				break;
			}
			// The rank badge is hidden in state 3.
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
    		
    		// The gap timer and halo keep updating after the release action ends. Only frame
    		// stepping stops.
    		if(mReleaseActionOver||mAnimationOver)return;
    		// The first tick only seeds the timer, so a new animation never advances on it.
    		if(mAnimation_time == 0)
    		{
        		mAnimation_time = System.currentTimeMillis();
    		}
    		else if(System.currentTimeMillis()-mAnimation_time>mFps_time*troop.AffectRole_AttackSpeedPercent)
    		{	
    			// The frame advances when the elapsed time exceeds mFps_time scaled by
    			// AffectRole_AttackSpeedPercent. For example, 50 ms at 1.2 needs more than 60 ms,
    			// so a larger percent plays slower.
    			mFrame++;
    		    switch(state){	
    		    case 0:
    		    	TimeContrl--;
    		    	if(TimeContrl<=0)
    		    	{
    		    		TimeContrl = Utils.nextInt(30)+5;
    		    		// Each expiry toggles between playing the idle frames and holding frame 0.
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
    	         //普攻：播放攻击特效并创建普通攻击
    		    	if(Playlogic()){
     	    		troop.SetTroopStateUpData(true);
    	    		ManagerEffect.CreateAttackShow(troop.mTargetTroop,201,0,0,0,null);
     	    		ManageSkill.CreateCommonAttack(troop,troop.mTargetTroop,TroopLogic.getSkillData(troop,0),TroopLogic.getSkillGrade(troop,0),0,0,troop.mCamp);
     	    		ManagerAudio.PlaySound("attack", 100);
     	    	}
    		    	getFrameData(mFrame);
    	    	break;
    	    	    	
    		    case 3:
    		    	Playlogic();
    		    	getFrameData(mFrame);
    	    	break;
    	    	
    		    case 5:
     	        if(Playlogic()){
    	    		// State 5 damages the wall of the troop's camp by its attack value instead of
    	    		// a target troop.
    	    		TroopLogic.AttackWall(troop.mCamp,TroopLogic.getRoleATKValuse(troop));
    	    		ManagerAudio.PlaySound("attack", 100);
    	    	}
 		    	getFrameData(mFrame);
    	    	break;
    	    	
    		    case 9:
    		    	Playlogic();
    		    	// The body stays on frame 0 while the attack effect receives the advancing
    		    	// mFrame.
    		    	getFrameData(0);
    		    	AttackEffect.UpDataFrame(mFrame);
    	    	break;
    		    }
    		    // The timer is restarted after each step, so intervals are measured from the last
    		    // frame, not accumulated.
    		    mAnimation_time = System.currentTimeMillis();
    		}
    		}
    	break;
    	}
	}

	@Override
	public float getDrawx() {
    	// The position getters read the render quad's centre and dereference mRender_tex.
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
