/*
 * Plays one troop's sprite animation as a numbered state machine. UpDataState picks a resource
 * set, play type and time gap for a state and restarts at frame 0. logic steps frames on a
 * wall-clock timer scaled by the troop's attack-speed factor. getFrameData copies the chosen
 * frame's geometry and texture coordinates into mRender_tex, and DarwAnimation draws it. Nothing
 * is positioned or drawn until AnimationState is 2; while it is 1, logic calls InitializeAnimation
 * instead. In state 2, when Playlogic returns true the troop is flagged for a state update and an
 * effect on the target is queued, and that effect's callback creates the common attack.
 */
package com.cyvolia.TroopEffect;

import com.cyvolia.Effect.Effect_Attack;
import com.cyvolia.Effect.ManagerEffect;
import com.cyvolia.Skill.ManageSkill;
import com.cyvolia.Troop.TroopLogic;
import com.cyvolia.data.TextureData;
import com.cyvolia.interfaces.ListenerEffect;
import com.cyvolia.tool.GLViewBase;
import com.cyvolia.tool.Texture;
import com.cyvolia.tool.Utils;

import javax.microedition.khronos.opengles.GL10;

public class TroopAnimation_Priest extends TroopAnimation{
	/**
	 * Idle countdown in frame steps for states 0 and 5; each time it reaches zero it is reloaded
	 * from Utils.nextInt plus 5 and IsRefresh flips.
	 */
	private int TimeContrl;
	/**
	 * While true, each idle step re-reads frame data; while false the shown frame is left alone,
	 * so the idle pose alternates between holding and animating for one countdown each.
	 */
	private boolean IsRefresh;
	public TroopAnimation_Priest()
	{
		// Starting at 1 makes the first logic call run InitializeAnimation; frames are applied and
		// drawn only once this is 2.
		AnimationState = 1;
	}
	@Override
	public void InitializeHaleEffect(GL10  gl) {
	}

	@Override
	public void InitializeAttackEffect(GL10 gl) {
		AttackEffect = new Effect_Attack();
		AttackEffect.SetTroopAnimation(this, troopAnimationData.getAnimationResData(2));
		AttackEffect.InviEffect(gl);
	}

	@Override
	public void getFrameData(int frame) {
		//传入时间轴通过状态以此取帧钭据
		if(frame < 0)return;
		switch(state)
		{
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
		// State 4 always shows frame 1 and state 9 always frame 0, whatever the timeline says.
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
		if(frameData == null)
		{
			System.out.println("帧数据为null");
		}
		// Before the render object exists or while AnimationState is not 2, only frameData is
		// updated and nothing is positioned.
		if(mRender_tex == null||AnimationState != 2)return;
		// Centre is the troop's draw point plus the frame's offset for matrixtype, e.g. Draw_x 100
		// with offset -12 gives 88; matrixtype also picks the texture coordinates.
		mRender_tex.SetCen_X(Draw_x+frameData.getTexVector_x(matrixtype));
		mRender_tex.SetCen_Y(Draw_y+frameData.getTexVector_y(matrixtype));
		mRender_tex.UpDataRect(frameData.Verbuffer);
		mRender_tex.UpDataTex(frameData.getTexBuffer(matrixtype));
		if(mRender_Rank != null)
		{
			mRender_Rank.SetCen_X(Draw_x+troop.Troop_RankVector[0]);
			mRender_Rank.SetCen_Y(Draw_y+troop.Troop_RankVector[1]);
		}
		
	}

	@Override
	public void UpDataState(int state) {
		this.state = state;
		switch(state)
		{
		case 0:
			//当前执行的动画为站立动画
			ResData = troopAnimationData.getAnimationResData(0);
			// The first idle countdown is random and IsRefresh starts false, so the idle pose
			// holds before it animates.
			TimeContrl = Utils.nextInt(10)+5;
			IsRefresh = false;
			mAnimation_Frame = ResData.sumFrame;
			 this.SetPlayType(-1);
			 this.SetTimeGap(0);
			 this.SetAttackEffectShow(false);
			break;
		case 1: 
			ResData = troopAnimationData.getAnimationResData(2);
			mAnimation_Frame = ResData.sumFrame;
			 this.SetPlayType(-1);
			 this.SetTimeGap(0);
			 this.SetAttackEffectShow(false);
 			break;
		case 2:
			ResData = troopAnimationData.getAnimationResData(1);
			mAnimation_Frame = ResData.sumFrame;
			 this.SetPlayType(-1);
			 this.SetTimeGap(TroopLogic.getSkillData(troop, 0).SkillCD);//设置动画发动技能的时机
			break;
		case 3:
			ResData = troopAnimationData.getAnimationResData(3);
			mAnimation_Frame = ResData.sumFrame;
			 this.SetPlayType(1);
			 this.SetTimeGap(0);
			 this.SetAttackEffectShow(false);
			break;
		case 4:
			// State 4 keeps the previous mAnimation_Frame, since only frame 1 is shown.
			ResData = troopAnimationData.getAnimationResData(0);
			 this.SetPlayType(-1);
			 this.SetTimeGap(0);
			 this.SetAttackEffectShow(false);
			break;
		case 5:
			ResData = troopAnimationData.getAnimationResData(0);
			 mAnimation_Frame = ResData.sumFrame;
			TimeContrl = Utils.nextInt(10)+5;
			IsRefresh = false;
			 this.SetPlayType(-1);
			 this.SetTimeGap(TroopLogic.getSkillData(troop, 0).SkillCD);
			 this.SetAttackEffectShow(false);
			break;
		case 6:
			ResData = troopAnimationData.getAnimationResData(0);
			 // States 6 and 7 take set 0's frame count plus 1 and plus 3.
			 mAnimation_Frame = ResData.sumFrame+1;
			 this.SetPlayType(-1);
			break;
		case 7:
			ResData = troopAnimationData.getAnimationResData(0);
			 mAnimation_Frame = ResData.sumFrame+3;
			 this.SetPlayType(-1);
			break;
		case 8:
			ResData = troopAnimationData.getAnimationResData(0);
			break;
		case 9:
			ResData = troopAnimationData.getAnimationResData(2);
			 // Length comes from the role effect's first set while the troop shows frame 0 of set
			 // 2; AttackEffect is repointed to that effect at the troop's hurt point.
			 mAnimation_Frame = RoleEffectData.getAnimationResData(0).sumFrame;
			 if(AttackEffect != null)
			 {
				 AttackEffect.UpDataEffectData(RoleEffectData.getAnimationResData(0), troop.Troop_HurtVector[0], troop.Troop_HurtVector[1],GLViewBase.getTexture(RoleEffectData.getAnimationResData(0).AnimationTex) );
			 }
			 this.SetPlayType(-1);
			 this.SetAttackEffectShow(true);
			 this.SetTimeGap(0);
			break;
		}
		// If the lookup gave null, the frame, timing and texture reset below is skipped, but the
		// new state number stays.
		if(ResData == null)
		{
			System.out.println("士兵状态切换出错！！");
			return;
		}
		mFrame = 0;//当前帧数归0
		mAnimation_FPS = ResData.fps;//设定当前帧速率
		// For example, 10 fps gives 100 ms per frame.
		mFps_time = 1000/mAnimation_FPS;//每帧需要消耗的时间
		mTex_name = ResData.AnimationTex;//当前正在使用的纹理名字
		mTex = GLViewBase.getTexture(mTex_name);//设定对应的纹理资源
		// Applies frame 0 at once so the new state shows before the next timed step.
		getFrameData(mFrame);
	}

	@Override
	public void DarwAnimation(GL10 gl) {
		// State 8 falls through every case and draws no sprite.
		if(AnimationState != 2||mRender_tex == null)return;
		switch(state)
		{
		case 0:
			//当前执行的动画为站立动画
			mRender_tex.drawSelf(gl);
			break;
		case 1: 
			mRender_tex.drawSelf(gl);
			break;
		case 2:
			mRender_tex.drawSelf(gl);
			break;
		case 3:
		case 4:
			 mRender_tex.drawSelf(gl);
			break;
		case 5:
			mRender_tex.drawSelf(gl);
			break;
		case 6:
			 mRender_tex.drawSelf(gl);
			break;
		case 7:
			 mRender_tex.drawSelf(gl);
			AttackEffect.DrawObject(gl);
			break;
		case 9:
			mRender_tex.drawSelf(gl);
			if(AttackEffect != null)
			{
				AttackEffect.DrawObject(gl);
			}
			break;
		}
		
		//画排名信息
		if(IsShowRank&&state != 3)
		{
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
			// Once the animation is over, everything stops, including the gap timer and
			// HaleEffect.
			if(mAnimationOver)return;
			GapTimeContrllog();
			if(HaleEffect != null)
			{
				HaleEffect.logic();
			}
			// mReleaseActionOver freezes frame stepping while the gap timer and HaleEffect keep
			// running.
			if(mReleaseActionOver||mAnimationOver)return;
			// The first step only records the clock, so frame timing starts from a real baseline.
			if(mAnimation_time == 0)
			{
				mAnimation_time = System.currentTimeMillis();
				return;
			}
			// A frame advances when elapsed ms exceed mFps_time times
			// AffectRole_AttackSpeedPercent, e.g. 100 ms times 0.5 steps after 50 ms; at most one
			// frame advances per call.
			if(System.currentTimeMillis()-mAnimation_time > mFps_time*troop.AffectRole_AttackSpeedPercent)
			{
				//当前帧停留时间超出1帧需要的时间
				mFrame++;//帧数增加
				switch(state)
				{
				case 0:
				case 5:
					//当前执行的动画为站立动画
					TimeContrl--;
					if(TimeContrl<= 0)
					{
						TimeContrl = Utils.nextInt(30)+5;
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
					getFrameData(mFrame);
					break;
				case 2:
					// CreateCommonAttack runs only when effect 206 calls EffectHandle, not when
					// the animation ends.
					if(Playlogic())
					{
						//当前动画播放完毕
						troop.SetTroopStateUpData(true);
						ManagerEffect.CreateAttackShow(troop.mTargetTroop, 206, 0, 0, 0, new ListenerEffect()
								{
									@Override
									public void EffectHandle() {
										ManageSkill.CreateCommonAttack(troop, troop.mTargetTroop, TroopLogic.getSkillData(troop, 0), TroopLogic.getSkillGrade(troop, 0), 0, 0, troop.mCamp);
									}
								});
					}
					getFrameData(mFrame);
					break;
				case 3:
					Playlogic();
					getFrameData(mFrame);
					break;
				// In states 4 and 8, mFrame still increments but frame data is not re-read.
				case 4:
					break;
				// States 6 and 7 advance Playlogic without re-reading frame data, so the frame set
				// on entry stays shown.
				case 6:
					Playlogic();
					break;
				case 7:
					Playlogic();
					break;
				case 8:
					break;
				case 9:
					Playlogic();
					// The troop stays on frame 0 while AttackEffect follows mFrame.
					getFrameData(0);//只显示第一帧
					AttackEffect.UpDataFrame(mFrame);
					break;
				default:
					break;
				}
				// The clock is reset only after a step, so time past the threshold is not carried
				// into the next frame.
				mAnimation_time = System.currentTimeMillis();
			}
			break;
		}
	
	}

	@Override
	public float getDrawx() {
		// Reads the render object's centre, so mRender_tex must already exist.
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
		// Returns when data is null, so the loop runs only with data.
		if(troopAnimationData == null) return;
		UpDataTexture = false;
		// Each resource texture is created in turn; mTex ends holding the last one until
		// UpDataState reassigns it.
		for(int i = 0;i < troopAnimationData.ResourseData.length;i++)
		{
			mTex = Texture.CreateTexture(troopAnimationData.ResourseData[i].AnimationTex,GLViewBase.gl);
		}
		if(HaleEffect != null)
		{
			// HaleEffect is rebuilt from resource set 7 with the troop's matrix type.
			HaleEffect.UpDataAnimation(troopAnimationData.getAnimationResData(7),TroopLogic.getTroopMatrixType(troop));
		}
		if(mRender_Rank != null)
		{
			//更新排名纹理
			mRender_Rank.UpDataTexture(TextureData.RankTex);
		}
	}

}
