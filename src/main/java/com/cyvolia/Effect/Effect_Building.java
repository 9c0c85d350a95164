/*
 * Runs a building or upgrade progress animation over a build and advances the build's progress
 * each time that animation completes. SetBuild copies the build's cells and position and resets
 * the state to 1. The next Effectlogic call then runs resetData, which either creates the
 * animation or rewinds the existing one, and moves to state 2. A listener attached in InviEffect
 * handles each completion: it may spend energy on one step of progress, and it finishes the build
 * or upgrade once the required time is reached.
 */
package com.cyvolia.Effect;

import com.cyvolia.Build.Build;
import com.cyvolia.Build.Build_Crystal;
import com.cyvolia.Build.Build_Mill;
import com.cyvolia.Build.Build_MineField;
import com.cyvolia.Manager.ManageRecoverPool;
import com.cyvolia.Manager.ManagerAudio;
import com.cyvolia.Message.ManageMessage;
import com.cyvolia.Message.MsgData;
import com.cyvolia.data.GameData;
import com.cyvolia.interfaces.ListenerAnimation;

import javax.microedition.khronos.opengles.GL10;

/**
 * 
 * @功能 建筑显示效果
 */
public class Effect_Building extends Effect{
	private Build UpGradebuild;
	Animation buildAnimation;
	public Effect_Building() {
		ObjectState = 1;
	}
	/**
	 * 
	 * @功能 设置数据
	 * @param build 升级建筑
	 */
	public void SetBuild(Build build){
		UpGradebuild = build;
		cell_x = UpGradebuild.cell_x;
		cell_y = UpGradebuild.cell_y;
		cell_w = UpGradebuild.cell_w;
		cell_h = UpGradebuild.cell_h;
		Draw_x = UpGradebuild.getBuildEdit_x();
		Draw_y = UpGradebuild.getBuildEdit_y();
		Draw_z = UpGradebuild.Draw_z;
		SetEffectShow(true);
		IsClear = false;
		// State 1 makes the next Effectlogic call run resetData, so calling SetBuild restarts the
		// effect.
		ObjectState = 1;
	}
	/**
	 * 
	 * @功能 重置数据
	 */
	public void resetData(GL10 gl){
		// On the first run InviEffect creates the animation. Later runs rewind and reposition the
		// existing animation instead of taking another from the pool.
		if (buildAnimation == null) {
			InviEffect(gl);
		}else{
			buildAnimation.SetAnimationPlay(false);
			buildAnimation.SetPlayTime(-2);
			//设置缩放值
			buildAnimation.setScaleValuse(UpGradebuild.Tex_w/buildAnimation.ResData.width);
			//动画数据重新设置
			buildAnimation.AfreshAnimationData();
			buildAnimation.UpDataLocation(Draw_x, Draw_y);
			ObjectState = 2;
		}
	}

	@Override
	public void InviEffect(GL10 gl, int cellx, int celly, float z,
			int building) {
		
	}
	@Override
	public void InviEffect(GL10 gl) {
		EffectType = 3;
		SetEffectShow(true);
		//动画精灵位置向量
		Effect_Vector[0] = 0;
		Effect_Vector[1] = 0;
		//动画精灵创建
		buildAnimation = ManageRecoverPool.CreateAnimation();
		buildAnimation.SetAnimationData(1, Draw_x, Draw_y, Draw_z, UpGradebuild.Tex_w, -2, 3, true, 0);
		buildAnimation.InitializeAnimation(gl);
		buildAnimation.SetListener(new ListenerAnimation() {
			//监听器
			@Override
			public void AnimationHandle() {
				// Each completion marks the effect for removal. When TextType is 0 and Energy is
				// positive, one unit of energy is turned into one step of progress.
				IsClear = true;
				if (MsgData.TextType == 0 && GameData.Energy > 0) {
					UpGradebuild.Build_UpGrade_Time ++;
					GameData.Energy -- ;
				}
				// Once progress reaches the total, state 5 ends construction and state 3 ends an
				// upgrade. For build types 3, 4 and 5, finishing an upgrade switches production
				// logging back on. Both cases then create the upgrade effect and play the sound.
				if (UpGradebuild.Build_UpGrade_Time >= UpGradebuild.Build_Sum_Time) {//升级完毕
					if (UpGradebuild.BuildState == 5) {//建造结束
						UpGradebuild.End_Building();
						if (MsgData.TextType == 1) {
							ManageMessage.Send_GetUpData();
						}
					}
					if (UpGradebuild.BuildState == 3) {//升级结束
						UpGradebuild.End_BuildUpGrade();
						switch (UpGradebuild.Build_type) {
						case 3:
							((Build_MineField)UpGradebuild).Production.SetLogSwitch(true);
							break;
						case 4:
							((Build_Mill)UpGradebuild).Production.SetLogSwitch(true);
							break;
						case 5:
							((Build_Crystal)UpGradebuild).Production.SetLogSwitch(true);
							break;
						}
					}
					ManageRecoverPool.CreateBuildUpGrade(UpGradebuild);
					ManagerAudio.PlaySound("buildup", 100);
				}
				else{
					// When progress has not yet reached the total, the build's upgrade effect is
					// shown again.
					if (UpGradebuild.BuildUpEffect != null) {
						UpGradebuild.BuildUpEffect.SetEffectShow(true);
					}
				}
			}
		});
        ObjectState = 2;
	}

	@Override
	public void DrawObject(GL10 gl) {
		if (ObjectState == 2 && IsShow && buildAnimation != null) {
			buildAnimation.DarwAnimation(gl);
		}
	}

	@Override
	public void Effectlogic(GL10 gl) {
		switch (ObjectState) {
		case 1:
			resetData(gl);
			break;
		case 2:
			if (IsShow && buildAnimation != null) {
				buildAnimation.logic();
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void Destory(GL10 gl) {
		//动画类销毁
		buildAnimation.Destory(gl);
	}
}
