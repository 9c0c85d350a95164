/*
 * Animates one griffin troop as an OpenGL ES sprite. UpDataState maps a numbered state to a clip,
 * loop mode and attack gap, logic steps mFrame on a timer scaled by attack speed, getFrameData
 * uploads the frame's geometry to mRender_tex, and DarwAnimation draws it. Setup runs from logic
 * while AnimationState is 1; stepping and drawing need AnimationState 2. The attack effect is
 * created during halo initialization, a finished charge only spawns a visual effect on the target,
 * and a finished wall attack applies wall damage at once.
 */
package com.cyvolia.TroopEffect;

import com.cyvolia.Effect.Effect_Attack;
import com.cyvolia.Effect.ManagerEffect;
import com.cyvolia.Troop.TroopLogic;
import com.cyvolia.data.TextureData;
import com.cyvolia.tool.GLViewBase;
import com.cyvolia.tool.Texture;
import com.cyvolia.tool.Utils;

import javax.microedition.khronos.opengles.GL10;

/**
 * 狮鹫
 */
public class TroopAnimation_Griffin extends TroopAnimation
{
  /**
   * Reloaded on entering the standing state and whenever a standing tick finds it at zero or
   * below.
   */
  private int TimeContrl;//眨眼逻辑时间控制
  /**
   * Standing ticks fetch new frames only while this is true; flipping it freezes or resumes the
   * pose.
   */
  private boolean IsRefresh;//重绘
  /**
   * 初始化当前对象的动画资源信息：所需的纹理，动画帧动画数据等
   */
	public TroopAnimation_Griffin()
	{
		// The first logic call in state 1 runs InitializeAnimation; drawing waits for
		// AnimationState 2.
		AnimationState = 1;
	}
    
	/**
	 * 初始化光环特效：狮鹫在此创建攻击特效
	 */
	public  void InitializeHaleEffect(GL10 gl)
	{
		this.AttackEffect = new Effect_Attack();
		// Built from clip 3, which UpDataState also uses for death; InitializeAttackEffect is left
		// empty.
		AttackEffect.SetTroopAnimation(this,troopAnimationData.getAnimationResData(3));
		AttackEffect.InviEffect(gl);
	}
	
	/**
	 * 初始化攻击的特效
	 * @param gl
	 */
	public void InitializeAttackEffect(GL10 gl)
	{
		
	}
	
	 /**取得动画帧的帧数据
     * @param frame 需要的帧
     */
	public void getFrameData(int frame)
	{
		// Negative frames change neither frameData nor the render position.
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
				// The start state always shows frame 1.
				frameData = ResData.getFrameData(1);
				break;
			case 5://攻击城墙状态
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
			case 9://无状态
				// State 9 holds the body on frame 0 while the effect animates.
				frameData = ResData.getFrameData(0);
				break;
			default:
				break;
			}
			if(frameData == null)
			{
				System.out.println("帧数据为null");
			}
			if(mRender_tex != null && this.AnimationState == 2)
			{
				// The centre is the draw position plus the frame's offset for matrixtype, e.g.
				// Draw_y 300 with offset 8 gives 308.
				mRender_tex.SetCen_X(Draw_x + frameData.getTexVector_x(matrixtype));
				mRender_tex.SetCen_Y(Draw_y + frameData.getTexVector_y(matrixtype));
				mRender_tex.UpDataRect(frameData.Verbuffer);
				mRender_tex.UpDataTex(frameData.getTexBuffer(matrixtype));
				if(mRender_Rank != null)
				{
				  // The rank stays at the draw position plus the troop's rank offset, ignoring
				  // frame offsets.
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
		// Clip indices: stand and start use 0, victory 1, charge, wall attack and state 9 share 2,
		// death 3. States 6, 7 and 8 keep the previous clip and settings but still reach the
		// shared reset.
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
			ResData = troopAnimationData.getAnimationResData(1);
			mAnimation_Frame = ResData.sumFrame;//动画总帧数
			SetPlayType(-1);//一直循环
			SetTimeGap(0);
			SetAttackEffectShow(false);
		    break;
		case 2://冲锋状态 
			ResData = troopAnimationData.getAnimationResData(2);
			mAnimation_Frame = ResData.sumFrame;//动画总帧数
			SetPlayType(-1);//一直循环
			// The gap between charge cycles comes from skill 0's cooldown.
			SetTimeGap(TroopLogic.getSkillData(troop,0).SkillCD);
			break;
		case 3://死亡状态
			ResData = troopAnimationData.getAnimationResData(3);
			mAnimation_Frame = ResData.sumFrame;//动画总帧数
			// Only death plays once; the other cases loop.
			SetPlayType(1);//播一遍
			SetTimeGap(0);
			SetAttackEffectShow(false);
			break;
		case 4://开始动画
			ResData = troopAnimationData.getAnimationResData(0);
			SetPlayType(-1);//一直循环
			SetTimeGap(0);
			SetAttackEffectShow(false);
			break;
		case 5://攻击城墙状态
			ResData = troopAnimationData.getAnimationResData(2);
			mAnimation_Frame = ResData.sumFrame;//动画总帧数
			SetPlayType(-1);//一直循环
			SetTimeGap(TroopLogic.getSkillData(troop,0).SkillCD);
			break;
		case 9://无状态
			ResData = troopAnimationData.getAnimationResData(2);
			// Looping runs over the effect clip's frame count, not the body clip's.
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
		   // This tail restarts at frame 0, sets the per-frame interval, e.g. fps 20 gives 50 ms,
		   // reloads the texture by name and uploads the first frame.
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
     // Requires AnimationState 2 and an existing render object.
     if(AnimationState == 2&& this.mRender_tex != null)
     {
     	switch(state)
     	{
     	case 0://站立状态
     	case 1://胜利状态
     		// The halo goes under the body by being drawn first.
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
     	// Heal and path-finding states also draw the halo under the body; state 8 draws only the
     	// rank.
     	case 6://加血状态
     		if(this.HaleEffect != null)
     		{
     			HaleEffect.DarwAnimation(gl);
     		}
     		mRender_tex.drawSelf(gl);
     		break;
     	case 7://寻路状态
     		if(this.HaleEffect != null)
     		{
     			HaleEffect.DarwAnimation(gl);
     		}
     		mRender_tex.drawSelf(gl);
     		break;
     	case 9://状态
     		mRender_tex.drawSelf(gl);
     		if(AttackEffect != null)
     		{
     			this.AttackEffect.DrawObject(gl);
     		}
     		break;
     	}
     	// mRender_Rank is used unchecked whenever IsShowRank is true.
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
			// Gap timing and halo logic run on every tick, independent of the frame timer.
			GapTimeContrllog();
			/**光环状态处理**/
			if(this.HaleEffect !=null)
			{
				HaleEffect.logic();
			}
			
			// Frame stepping stops once a release action or the animation is over.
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
		    		 // An expired countdown re-rolls, flips IsRefresh and restarts the clip at
		    		 // frame 0.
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
		             // At cycle end the troop is flagged for a state update and effect 205 is
		             // spawned on the target without a listener, so no damage is applied from this
		             // class for a charge.
		             if(Playlogic())//冲锋动画结束
		             {
		            	 troop.SetTroopStateUpData(true);
		            	 //攻击时的飞行效果
		            	 ManagerEffect.CreateAttackShow(troop.mTargetTroop, 205, 0, 0, 0, null);
		            	 
		             }
		    		 getFrameData(mFrame);
		    		 break;
		    	 case 3://死亡动画
		    		 Playlogic();
		    		 getFrameData(mFrame);
		    		 break;
		    	 case 5:
		    		 // Wall damage is applied directly at cycle end, with no effect or sound.
		    		 if(Playlogic())//攻击城墙动画结束
		             {
		    			 //攻击城墙逻辑
		    			 TroopLogic.AttackWall(troop.mCamp, TroopLogic.getRoleATKValuse(troop));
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
		    		 // mFrame drives the attack effect while the body stays on frame 0;
		    		 // AttackEffect must have been created in InitializeHaleEffect.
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
		// Returns the frame-shifted centre from getFrameData; mRender_tex must exist.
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
    		// Each clip texture is recreated; mTex keeps the last one until UpDataState reassigns
    		// it.
    		for(int i = 0; i <troopAnimationData.ResourseData.length; i++)
    		{
    			 mTex = Texture.CreateTexture(troopAnimationData.ResourseData[i].AnimationTex, GLViewBase.gl);
    		}
    		
    		 if(this.HaleEffect != null)//光环状态刷新
             {
    	     // The halo is rebuilt from clip 7 using the troop's matrix type.
    	     HaleEffect.UpDataAnimation(troopAnimationData.getAnimationResData(7),TroopLogic.getTroopMatrixType(troop));
    		 }
    		 if(this.mRender_Rank != null)
    		 {
    			 mRender_Rank.UpDataTexture(TextureData.RankTex);
    		 }
    	}
    }

}
