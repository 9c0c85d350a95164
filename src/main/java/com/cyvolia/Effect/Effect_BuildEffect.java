/*
 * Shows a building animation at a fixed offset from a build and keeps it following that build.
 * SetBuild stores the build, the offset and the resource type. The first Effectlogic call in state
 * 1 runs InviEffect, which takes a pooled Animation and moves to state 2. In state 2 each tick
 * moves the animation if the build's position changed, then advances it.
 */
package com.cyvolia.Effect;

import com.cyvolia.Build.Build;
import com.cyvolia.Manager.ManageRecoverPool;

import javax.microedition.khronos.opengles.GL10;

/**
 * 
 * @功能 建筑升级效果显示
 */
public class Effect_BuildEffect extends Effect {
	private Build UpGradebuild;
	Animation ProductionAnimation;
	private int type;
	public Effect_BuildEffect() {
		ObjectState = 1;
	}
	/**
	 * 
	 * @功能 设置数据
	 * @param build 升级建筑
	 * @param App_x x应用坐标
	 * @param App_y y应用坐标
	 */
	public void SetBuild(Build build,int effecttype,float App_x,float App_y){
		UpGradebuild = build;
		// The offset is relative to the build's draw position, not an absolute position.
		Effect_Vector[0] = App_x;
		Effect_Vector[1] = App_y;
		type = effecttype;
	}

	@Override
	public void InviEffect(GL10 gl, int cellx, int celly, float z,
			int building) {
		
	}
	@Override
	public void InviEffect(GL10 gl) {
		// EffectType is fixed at 8 for this effect whatever type was given to SetBuild.
		EffectType = 8;
		SetEffectShow(true);
		Draw_z = UpGradebuild.Draw_z;
		//动画精灵创建
		ProductionAnimation = ManageRecoverPool.CreateAnimation();
		Draw_x = UpGradebuild.Draw_x+Effect_Vector[0];
		Draw_y = UpGradebuild.Draw_y+Effect_Vector[1];
		// The stored type selects the animation resource, and the animation is placed at build
		// position plus offset.
		ProductionAnimation.SetAnimationData(type, Draw_x, Draw_y, Draw_z, 0, 0, 3, true, 0);
		ProductionAnimation.InitializeAnimation(gl);
		ObjectState = 2;
	}
	/**
	 * 
	 * @功能 更新特效数据
	 */
	public void UpDataEffectData(){
		// This can only be called after InviEffect, since ProductionAnimation is created there.
		Draw_x = UpGradebuild.Draw_x+Effect_Vector[0];
		Draw_y = UpGradebuild.Draw_y+Effect_Vector[1];
		ProductionAnimation.UpDataLocation(Draw_x, Draw_y);
		SetEffectShow(true);
	}

	@Override
	public void DrawObject(GL10 gl) {
		if (ObjectState == 2) {
			if (IsShow) {
				ProductionAnimation.DarwAnimation(gl);
			}
		}
	}

	@Override
	public void Effectlogic(GL10 gl) {
		switch (ObjectState) {
		case 1:
			InviEffect(gl);
			break;
		case 2:
			if (IsShow) {
				//位置坐标刷新
				if (UpGradebuild.Draw_x+Effect_Vector[0] != Draw_x ||
					UpGradebuild.Draw_y+Effect_Vector[1] != Draw_y) {
					Draw_x = UpGradebuild.Draw_x+Effect_Vector[0];
					Draw_y = UpGradebuild.Draw_y+Effect_Vector[1];
					ProductionAnimation.UpDataLocation(Draw_x, Draw_y);
				}
				ProductionAnimation.logic();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void Destory(GL10 gl) {
		// This releases the animation's GL resources, so the animation must have been created
		// first.
		ProductionAnimation.Destory(gl);
	}
}
