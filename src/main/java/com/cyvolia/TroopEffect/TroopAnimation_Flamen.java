/*
 * Animates one priest troop as an OpenGL ES sprite. UpDataState maps a numbered state to a clip,
 * frame count, loop mode and attack gap. logic advances mFrame on a timer scaled by the troop's
 * attack-speed factor, and getFrameData pushes that frame's offset, vertices and texture
 * coordinates into mRender_tex for DarwAnimation to draw. Objects start with AnimationState 1,
 * where logic only calls InitializeAnimation; frame stepping, frame upload and drawing all require
 * AnimationState 2. When an attack cycle ends, logic plays a sound and spawns an effect, and the
 * damage is applied from that effect's callback rather than directly here.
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
 * 牧师
 */
public class TroopAnimation_Flamen extends TroopAnimation
{
	/**
	 * Re-rolled on entering the standing state and whenever a standing tick finds it at zero or
	 * below.
	 */
	private int TimeContrl;//眨眼逻辑时间控制
	/**
	 * While false, standing ticks skip fetching frame data, so the sprite holds its current pose.
	 */
	private boolean IsRefresh;//重绘
	
	
	
  /**
   * 初始化当前对象的动画资源信息：所需的纹理，动画帧动画数据等
   */
	public TroopAnimation_Flamen()
	{
		// State 1 makes the first logic call run InitializeAnimation; nothing is drawn until
		// AnimationState becomes 2.
		AnimationState = 1;
	}
    
	/**
	 * 初始化光环特效（牧师没有光环）
	 */
	public  void InitializeHaleEffect(GL10 gl)
	{
		
	}
	
	/**
	 * 初始化攻击的特效
	 * @param gl
	 */
	public void InitializeAttackEffect(GL10 gl)
	{
		AttackEffect = new Effect_Attack();
		// The attack effect is bound to clip 0 of this troop's resource data.
		AttackEffect.SetTroopAnimation(this,troopAnimationData.getAnimationResData(0));
		AttackEffect.InviEffect(gl);
	}
	
	 /**取得动画帧的帧数据
     * @param frame 需要的帧
     */
	public void getFrameData(int frame)
	{
		// Negative frames are ignored, leaving frameData and the render position unchanged.
		if(frame >= 0)
		{
			switch(state)
			{
			case 0://站立状态,需要播动画
				frameData = ResData.getFrameData(frame);

				break;
			case 1://胜利动画
				frameData = ResData.getFrameData(frame);
				break;
			case 2://冲锋状态
				frameData = ResData.getFrameData(frame);
				
				break;
			case 3://死亡状态
				frameData = ResData.getFrameData(frame);			
				break;
			case 4://开始动画
				// The start state always shows frame 1, whatever frame is requested.
				frameData = ResData.getFrameData(1);
				break;
			case 5://攻击城墙动画
				frameData = ResData.getFrameData(frame);
				break;
			case 6://攻击状态
				frameData = ResData.getFrameData(frame);
				break;
			case 7://寻路前进状态
				frameData = ResData.getFrameData(frame);
				break;
			case 8:
				frameData = ResData.getFrameData(frame);
				break;
			case 9://无状态
				// State 9 pins the body to frame 0 while the attack effect carries the motion.
				frameData = ResData.getFrameData(0);
				break;
			// Unlisted states keep the previous frameData.
			default:
				break;
			}
			if(frameData == null)
			{
				System.out.println("帧数据为null");
			}
			if(mRender_tex != null && this.AnimationState == 2)
			{
				// The centre is the draw position plus the per-frame offset for matrixtype, e.g.
				// Draw_x 200 with offset -12 gives 188; getDrawx and getDrawy report this shifted
				// value.
				mRender_tex.SetCen_X(Draw_x + frameData.getTexVector_x(matrixtype));
				mRender_tex.SetCen_Y(Draw_y + frameData.getTexVector_y(matrixtype));
				mRender_tex.UpDataRect(frameData.Verbuffer);
				mRender_tex.UpDataTex(frameData.getTexBuffer(matrixtype));
				if(mRender_Rank != null)
				{
				  // The rank sprite uses the unshifted draw position plus the troop's fixed rank
				  // offset.
				  mRender_Rank.SetCen_X(Draw_x + troop.Troop_RankVector[0]);
				  mRender_Rank.SetCen_Y(Draw_y + troop.Troop_RankVector[1]);
				}
			}
		}
	}
	
	
	
	/**
	 * 更换状态
	 */
	public void UpDataState(int state) 
	{
		this.state = state;
		// Clip indices: stand and start use 0, charge and wall attack share 1, victory and state 9
		// use 2, death uses 3. States 6, 7 and 8 have no case, so they keep the previous clip and
		// play settings but still get the shared reset below.
		switch(state)
		{
		case 0://站立状态,需要播动画
			ResData = troopAnimationData.getAnimationResData(0);
		    TimeContrl = Utils.nextInt(30) + 5;
			IsRefresh = true;
			mAnimation_Frame = ResData.sumFrame;//动画总帧数
			SetPlayType(-1);//一直循环
			SetTimeGap(0);
			SetAttackEffectShow(false);
			break;
		case 1://胜利动画
			ResData = troopAnimationData.getAnimationResData(2);
			mAnimation_Frame = ResData.sumFrame;//动画总帧数
			SetPlayType(-1);//一直循环
			SetTimeGap(0);
			SetAttackEffectShow(false);
		    break;
		case 2://冲锋状态
			 ResData = troopAnimationData.getAnimationResData(1);
			 mAnimation_Frame = ResData.sumFrame;//动画总帧数
			 SetPlayType(-1);//一直循环
			 // Successive charge cycles are spaced by skill 0's cooldown.
			 SetTimeGap(TroopLogic.getSkillData(troop,0).SkillCD);
			break;
		case 3://死亡状态
			ResData = troopAnimationData.getAnimationResData(3);
			mAnimation_Frame = ResData.sumFrame;//动画总帧数
			// Death is the only state here that plays once; every other case loops.
			SetPlayType(1);//播一遍
			SetTimeGap(0);
			SetAttackEffectShow(false);
			break;
		case 4://开始动画
			// mAnimation_Frame is not set here, so the start state keeps the previous frame count.
			ResData = troopAnimationData.getAnimationResData(0);
			SetPlayType(-1);//一直循环
			SetTimeGap(0);
			SetAttackEffectShow(false);
			break;
		case 5://攻击城墙状态
			ResData = troopAnimationData.getAnimationResData(1);
			mAnimation_Frame = ResData.sumFrame;//动画总帧数
			SetTimeGap(TroopLogic.getSkillData(troop,0).SkillCD);
			SetPlayType(-1);//一直循环
			break;
		case 9://无状态
			ResData = troopAnimationData.getAnimationResData(2);
			// The frame count comes from the role effect clip, so Playlogic loops over the
			// effect's length, not the body clip's.
			mAnimation_Frame = RoleEffectData.getAnimationResData(0).sumFrame;//特效动画的总帧数
			if(AttackEffect != null)
			{
				AttackEffect.UpDataEffectData(RoleEffectData.getAnimationResData(0),troop.Troop_HurtVector[0],troop.Troop_HurtVector[1],GLViewBase.getTexture(RoleEffectData.getAnimationResData(0).AnimationTex));
			}
			SetPlayType(-1);//一直循环
			SetAttackEffectShow(true);
			SetTimeGap(0);
			break;
		
		}
		if(this.ResData == null)
		{
			System.out.println("士兵状态切换出错！！");
		}
		else
		{
		   // Every state change restarts at frame 0 and derives the frame interval in
		   // milliseconds, e.g. fps 10 gives 100. It then loads the clip's texture by name and
		   // uploads the first frame immediately.
		   mFrame = 0;
		   mAnimation_FPS = ResData.fps;
		   mFps_time = 1000/this.mAnimation_FPS;
		   mTex_name = ResData.AnimationTex;
		   mTex = GLViewBase.getTexture(mTex_name);
		   getFrameData(mFrame);
		}
	}
     
    /**
     * 画动画自己
     */
	public void DarwAnimation(GL10 gl)
    {
        
     // Nothing is drawn until AnimationState is 2 and a render object exists.
     if(AnimationState == 2 && this.mRender_tex != null)
     {
     	switch(state)
     	{
     	case 0://站立状态
     	case 1://胜利状态
     		// The halo is drawn first so that the body appears over it.
     		if(this.HaleEffect != null)
     		{
     			HaleEffect.DarwAnimation(gl);
     		}
     		mRender_tex.drawSelf(gl);
     		break;
     	case 2://冲锋状态
     	case 5://攻击城墙状态
     		mRender_tex.drawSelf(gl);
     		break;
     	case 3://死亡状态
     	case 4://开始状态
     		mRender_tex.drawSelf(gl);
     		break;
     	case 9://状态
     		mRender_tex.drawSelf(gl);
     		// The attack effect is drawn after the body, on top of it.
     		if(AttackEffect != null)
     		{
     			this.AttackEffect.DrawObject(gl);
     		}
     		break;
     	}
     	// States 6, 7 and 8 draw no body here but still draw the rank; mRender_Rank is used
     	// unchecked whenever IsShowRank is set.
     	if(IsShowRank && state != 3)//死亡状态不画军衔
     	mRender_Rank.drawSelf(gl);
     }
    }
	
	/**
	 * 更新动画逻辑
	 */
	public void logic()
	{
		switch(AnimationState)
		{
		case 1://初始化状态
			InitializeAnimation(GLViewBase.gl);
			break;
		case 2:
			if(!mAnimationOver)//没收工
			{
				// Gap timing and halo logic run on every tick, even when no frame step is due.
				GapTimeContrllog();
				/**光环状态处理**/
				if(this.HaleEffect != null)
				{
					HaleEffect.logic();
				}
				if(mReleaseActionOver || mAnimationOver)
				{
					return;
				}
			if(this.mAnimation_time == 0)
		     {
		    	 this.mAnimation_time = System.currentTimeMillis();
		     }
		     else if((System.currentTimeMillis()-mAnimation_time) > mFps_time*troop.AffectRole_AttackSpeedPercent)
			 {
		    	 mFrame ++;
		    	 switch(state)
		    	 {
		    	 case 0://站立动画
		    		 // When the countdown has run out, it is re-rolled, IsRefresh flips and the
		    		 // clip restarts at 0, so the sprite alternates between animating and holding
		    		 // still.
		    		 if(TimeContrl <= 0)
		    		 {
		    			 TimeContrl = Utils.nextInt(30)+5;
		    			 IsRefresh = !IsRefresh;
		    			 mFrame = 0;
		    			 getFrameData(mFrame);
		    		 }
		    		 Playlogic();
		    		 if(IsRefresh)
		    		 {
		    		   getFrameData(mFrame);//取下一帧数据
		    		 }
		    		 break;
		    	 case 1://胜利动画
		    		 Playlogic();
		    		 getFrameData(mFrame);
		    		 break;
		    	 case 2://冲锋状态
		             // When Playlogic reports the cycle done, the troop is flagged for a state
		             // update and effect 207 is spawned on the target. Common attack damage, using
		             // skill 0's data and grade, is applied only when the effect invokes
		             // EffectHandle.
		             if(Playlogic())//冲锋动画结束
		             {
		            	 troop.SetTroopStateUpData(true);
		            	 ManagerEffect.CreateAttackShow(troop.mTargetTroop, 207, 0, 0, 0, new ListenerEffect()
		            	 {
						  public void EffectHandle()
						  {
							  //普通攻击伤害
							   ManageSkill.CreateCommonAttack(troop,troop.mTargetTroop,TroopLogic.getSkillData(troop,0),TroopLogic.getSkillGrade(troop,0), 0, 0, troop.mCamp);
						  }
		            	 });
		            	 ManagerAudio.PlaySound("flamenattack", 100);
		             }
		    		 getFrameData(mFrame);
		    		 break;
		    	 case 3://死亡动画
		    		 Playlogic();
		    		 getFrameData(mFrame);
		    		 break;
		    	 case 5:
		    		 if(Playlogic())//攻击城墙动画结束
		             {
		    			 // The wall attack spawns the effect on the troop itself, and the wall
		    			 // takes the troop's attack value from the listener.
		    			 ManagerEffect.CreateAttackShow(troop, 207, 0, 0, 0, new ListenerEffect()
		            	 {
						  public void EffectHandle()
						  {
							  TroopLogic.AttackWall(troop.mCamp, TroopLogic.getRoleATKValuse(troop));
						  }
		            	 });
		    			 ManagerAudio.PlaySound("flamenattack", 100);
		             }
		    		 getFrameData(mFrame);
		    		 break;
		    	 case 6://攻击状态
		    		 Playlogic();
		    		 getFrameData(mFrame);
		    		 break;
		    	 case 7://寻路状态
		    		 Playlogic();
		    		 getFrameData(mFrame);
		    		 break;
		    	 case 9://无状态
		    		 Playlogic();
		    		 // The body stays on frame 0 while mFrame drives the attack effect;
		    		 // AttackEffect, created in InitializeAttackEffect, is used here without a
		    		 // null check.
		    		 getFrameData(0);
		    		 AttackEffect.UpDataFrame(mFrame);
		    		 break;
		    	 }
		    	mAnimation_time = System.currentTimeMillis();
			 }
				
			}
			
			break;
		default:
			break;
		}
	}
	
	/**
	 * 取得小兵的X位置
	 */
	public float getDrawx()
	{
		// Returns the centre set by getFrameData, not Draw_x itself; mRender_tex must already
		// exist.
		return this.mRender_tex.mCentre_x;
	}
	
	/**
	 * 取得小兵的y位置
	 */
	public float getDrawy()
	{
		return this.mRender_tex.mCentre_y;
	}
	
	/**
	 * 取得小兵的当前帧数
	 */
	public int getFrame()
	{
		return this.mFrame;
	}

	@Override
	public int getTroopState() 
	{
		return state;
	}

	@Override
	public boolean isAnimationOver() 
	{
		return mAnimationOver;
	}
	
	/**
	 * 当有动画资源的更改的时候，重置纹理资源
	 */
	public void ReSetTexData()
    {
    	if(troopAnimationData != null)
    	{
    		UpDataTexture = false;
    		// Every clip texture is recreated, leaving mTex holding the last one; the next
    		// UpDataState reassigns mTex through getTexture.
    		for(int i = 0; i <troopAnimationData.ResourseData.length; i++)
    		{
    			 mTex = Texture.CreateTexture(troopAnimationData.ResourseData[i].AnimationTex, GLViewBase.gl);
    		}
    		
    		 if(this.HaleEffect != null)//光环状态刷新
             {
    	     // The halo is rebuilt from clip 0 using the troop's matrix type.
    	     HaleEffect.UpDataAnimation(troopAnimationData.getAnimationResData(0),TroopLogic.getTroopMatrixType(troop));
    		 }
    		 if(this.mRender_Rank != null)
    		 {
    			 mRender_Rank.UpDataTexture(TextureData.RankTex);
    		 }
    	}
    }

}
