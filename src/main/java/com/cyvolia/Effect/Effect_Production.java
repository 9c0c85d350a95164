/*
 * Attaches a looping animation to a building and keeps it at the building's draw point plus an
 * offset taken from a table chosen by building type. SetBuild must run first, because every later
 * method reads the stored building. The first Effectlogic tick (state 1) runs InviEffect, which
 * picks the offset table and animation id, takes a pooled animation and moves to state 2. In state
 * 2 each shown tick moves the effect if the building moved and then advances the animation, while
 * DrawObject renders only in state 2. UpDataEffectData recomputes the offset from the building's
 * grade rather than its showNumber.
 */
package com.cyvolia.Effect;

import com.cyvolia.Build.Build;
import com.cyvolia.Manager.ManageRecoverPool;
import com.cyvolia.data.finalData;

import javax.microedition.khronos.opengles.GL10;

public class Effect_Production extends Effect {

	/**
	 * Building this effect follows; every method reads it without a null check, so SetBuild must
	 * be called before the first Effectlogic tick.
	 */
	private Build UpGradebuild;
	/**
	 * Null until InviEffect runs, yet UpDataEffectData and Destory use it without checking
	 * ObjectState.
	 */
	Animation ProductionAnimation;

	public Effect_Production() {
		// State 1 makes the first Effectlogic call run InviEffect.
		ObjectState = 1;
	}

	public void SetBuild(Build mbuild) {
		UpGradebuild = mbuild;

		// Copies the building's cell box so the effect covers the same cells.
		super.cell_x = UpGradebuild.cell_x;
		super.cell_y = UpGradebuild.cell_y;
		super.cell_w = UpGradebuild.cell_w;
		super.cell_h = UpGradebuild.cell_h;
	}

	public void InviEffect(GL10 gl) {
		EffectType = 5;
		SetEffectShow(true);
		/* Z值 */
		Draw_z = UpGradebuild.Draw_z;

		// The animation comes from ManageRecoverPool rather than being constructed here.
		ProductionAnimation = ManageRecoverPool.CreateAnimation();

		// Each case picks its own offset table and animation id, with the row indexed by
		// showNumber - 1, so showNumber must be at least 1 and within the table. A type with no
		// case (for example 6) leaves Effect_Vector and the draw point as they were and sets no
		// animation data before InitializeAnimation.
		switch (UpGradebuild.Build_type) {
		case 3:
			Effect_Vector[0] = finalData.PRODUCTIONEFFECT_MINEFIELD_VECTOR[UpGradebuild.showNumber - 1][0];
			Effect_Vector[1] = finalData.PRODUCTIONEFFECT_MINEFIELD_VECTOR[UpGradebuild.showNumber - 1][1];
			// Example: building Draw_x 100 with a table row x-offset of 12 gives Draw_x 112, and
			// Effect_Vector keeps the 12 so Effectlogic can reapply it.
			Draw_x = UpGradebuild.Draw_x + Effect_Vector[0];
			Draw_y = UpGradebuild.Draw_y + Effect_Vector[1];
			// The trailing arguments (0, 0, 3, true, 0) are the same in every case; only the
			// leading animation id differs between building types.
			ProductionAnimation.SetAnimationData(43, Draw_x, Draw_y, Draw_z, 0, 0, 3, true, 0);
			break;
		case 4:
			Effect_Vector[0] = finalData.PRODUCTIONEFFECT_MILL_VECTOR[UpGradebuild.showNumber - 1][0];
			Effect_Vector[1] = finalData.PRODUCTIONEFFECT_MILL_VECTOR[UpGradebuild.showNumber - 1][1];
			Draw_x = UpGradebuild.Draw_x + Effect_Vector[0];
			Draw_y = UpGradebuild.Draw_y + Effect_Vector[1];
			ProductionAnimation.SetAnimationData(40, Draw_x, Draw_y, Draw_z, 0, 0, 3, true, 0);
			break;
		case 5:
			Effect_Vector[0] = finalData.PRODUCTIONEFFECT_CRYSTAL_VECTOR[UpGradebuild.showNumber - 1][0];
			Effect_Vector[1] = finalData.PRODUCTIONEFFECT_CRYSTAL_VECTOR[UpGradebuild.showNumber - 1][1];
			Draw_x = UpGradebuild.Draw_x + Effect_Vector[0];
			Draw_y = UpGradebuild.Draw_y + Effect_Vector[1];
			ProductionAnimation.SetAnimationData(42, Draw_x, Draw_y, Draw_z, 0, 0, 3, true, 0);
			break;
		case 7:
			Effect_Vector[0] = finalData.PRODUCTIONEFFECT_ALTAR_VECTOR[UpGradebuild.showNumber - 1][0];
			Effect_Vector[1] = finalData.PRODUCTIONEFFECT_ALTAR_VECTOR[UpGradebuild.showNumber - 1][1];
			Draw_x = UpGradebuild.Draw_x + Effect_Vector[0];
			Draw_y = UpGradebuild.Draw_y + Effect_Vector[1];
			ProductionAnimation.SetAnimationData(47, Draw_x, Draw_y, Draw_z, 0, 0, 3, true, 0);
			break;
		case 11:
			Effect_Vector[0] = finalData.PRODUCTIONEFFECT_TEMPLE_VECTOR[UpGradebuild.showNumber - 1][0];
			Effect_Vector[1] = finalData.PRODUCTIONEFFECT_TEMPLE_VECTOR[UpGradebuild.showNumber - 1][1];
			Draw_x = UpGradebuild.Draw_x + Effect_Vector[0];
			Draw_y = UpGradebuild.Draw_y + Effect_Vector[1];
			ProductionAnimation.SetAnimationData(44, Draw_x, Draw_y, Draw_z, 0, 0, 3, true, 0);
			break;
		case 8:
			Effect_Vector[0] = finalData.PRODUCTIONEFFECT_BARRACKS_VECTOR[UpGradebuild.showNumber - 1][0];
			Effect_Vector[1] = finalData.PRODUCTIONEFFECT_BARRACKS_VECTOR[UpGradebuild.showNumber - 1][1];
			Draw_x = UpGradebuild.Draw_x + Effect_Vector[0];
			Draw_y = UpGradebuild.Draw_y + Effect_Vector[1];
			ProductionAnimation.SetAnimationData(46, Draw_x, Draw_y, Draw_z, 0, 0, 3, true, 0);
			break;
		case 9:
			Effect_Vector[0] = finalData.PRODUCTIONEFFECT_BARBETTE_VECTOR[UpGradebuild.showNumber - 1][0];
			Effect_Vector[1] = finalData.PRODUCTIONEFFECT_BARBETTE_VECTOR[UpGradebuild.showNumber - 1][1];
			Draw_x = UpGradebuild.Draw_x + Effect_Vector[0];
			Draw_y = UpGradebuild.Draw_y + Effect_Vector[1];
			ProductionAnimation.SetAnimationData(41, Draw_x, Draw_y, Draw_z, 0, 0, 3, true, 0);
			break;
		case 10:
			Effect_Vector[0] = finalData.PRODUCTIONEFFECT_GRIFFIN_VECTOR[UpGradebuild.showNumber - 1][0];
			Effect_Vector[1] = finalData.PRODUCTIONEFFECT_GRIFFIN_VECTOR[UpGradebuild.showNumber - 1][1];
			Draw_x = UpGradebuild.Draw_x + Effect_Vector[0];
			Draw_y = UpGradebuild.Draw_y + Effect_Vector[1];
			ProductionAnimation.SetAnimationData(45, Draw_x, Draw_y, Draw_z, 0, 0, 3, true, 0);
			break;
		}
		// Must come after SetAnimationData so the animation is initialized with the chosen id and
		// position.
		ProductionAnimation.InitializeAnimation(gl);

		// From now on Effectlogic tracks the building and DrawObject renders.
		ObjectState = 2;
	}

	@Override
	public void InviEffect(GL10 gl, int Effect_type, int endState, float setScal,int PalyTime) {

	}

	/* 换档特效数据修改 */
	public void UpDataEffectData() {
		// Uses the same tables as InviEffect but indexes them by Build_Grade - 1, so the offset
		// follows the current grade. Only type 11 sets its animation data again; the other cases
		// just move it, and a type with no case keeps the old offset.
		switch (UpGradebuild.Build_type) {
		case 3:
			Effect_Vector[0] = finalData.PRODUCTIONEFFECT_MINEFIELD_VECTOR[UpGradebuild.Build_Grade - 1][0];
			Effect_Vector[1] = finalData.PRODUCTIONEFFECT_MINEFIELD_VECTOR[UpGradebuild.Build_Grade - 1][1];
			Draw_x = UpGradebuild.Draw_x + Effect_Vector[0];
			Draw_y = UpGradebuild.Draw_y + Effect_Vector[1];
			break;
		case 4:
			Effect_Vector[0] = finalData.PRODUCTIONEFFECT_MILL_VECTOR[UpGradebuild.Build_Grade - 1][0];
			Effect_Vector[1] = finalData.PRODUCTIONEFFECT_MILL_VECTOR[UpGradebuild.Build_Grade - 1][1];
			Draw_x = UpGradebuild.Draw_x + Effect_Vector[0];
			Draw_y = UpGradebuild.Draw_y + Effect_Vector[1];
			break;
		case 5:
			Effect_Vector[0] = finalData.PRODUCTIONEFFECT_CRYSTAL_VECTOR[UpGradebuild.Build_Grade - 1][0];
			Effect_Vector[1] = finalData.PRODUCTIONEFFECT_CRYSTAL_VECTOR[UpGradebuild.Build_Grade - 1][1];
			Draw_x = UpGradebuild.Draw_x + Effect_Vector[0];
			Draw_y = UpGradebuild.Draw_y + Effect_Vector[1];
			break;
		case 7:
			Effect_Vector[0] = finalData.PRODUCTIONEFFECT_ALTAR_VECTOR[UpGradebuild.Build_Grade - 1][0];
			Effect_Vector[1] = finalData.PRODUCTIONEFFECT_ALTAR_VECTOR[UpGradebuild.Build_Grade - 1][1];
			Draw_x = UpGradebuild.Draw_x + Effect_Vector[0];
			Draw_y = UpGradebuild.Draw_y + Effect_Vector[1];
			break;
		case 8:
			Effect_Vector[0] = finalData.PRODUCTIONEFFECT_BARRACKS_VECTOR[UpGradebuild.Build_Grade - 1][0];
			Effect_Vector[1] = finalData.PRODUCTIONEFFECT_BARRACKS_VECTOR[UpGradebuild.Build_Grade - 1][1];
			Draw_x = UpGradebuild.Draw_x + Effect_Vector[0];
			Draw_y = UpGradebuild.Draw_y + Effect_Vector[1];
			break;
		case 11:
			Effect_Vector[0] = finalData.PRODUCTIONEFFECT_TEMPLE_VECTOR[UpGradebuild.Build_Grade - 1][0];
			Effect_Vector[1] = finalData.PRODUCTIONEFFECT_TEMPLE_VECTOR[UpGradebuild.Build_Grade - 1][1];
			Draw_x = UpGradebuild.Draw_x + Effect_Vector[0];
			Draw_y = UpGradebuild.Draw_y + Effect_Vector[1];
			ProductionAnimation.SetAnimationData(44, Draw_x, Draw_y, Draw_z, 0, 0, 3, true, 0);
			break;
		case 9:
			Effect_Vector[0] = finalData.PRODUCTIONEFFECT_BARBETTE_VECTOR[UpGradebuild.Build_Grade - 1][0];
			Effect_Vector[1] = finalData.PRODUCTIONEFFECT_BARBETTE_VECTOR[UpGradebuild.Build_Grade - 1][1];
			Draw_x = UpGradebuild.Draw_x + Effect_Vector[0];
			Draw_y = UpGradebuild.Draw_y + Effect_Vector[1];
			break;
		case 10:
			Effect_Vector[0] = finalData.PRODUCTIONEFFECT_GRIFFIN_VECTOR[UpGradebuild.Build_Grade - 1][0];
			Effect_Vector[1] = finalData.PRODUCTIONEFFECT_GRIFFIN_VECTOR[UpGradebuild.Build_Grade - 1][1];
			Draw_x = UpGradebuild.Draw_x + Effect_Vector[0];
			Draw_y = UpGradebuild.Draw_y + Effect_Vector[1];
			break;
		}
		// Pushes the recomputed point to the animation and shows the effect again.
		ProductionAnimation.UpDataLocation(Draw_x, Draw_y);
		SetEffectShow(true);
	}

	@Override
	public void DrawObject(GL10 gl) {
		/* 如果存活,应该丢给动画去渲染 */
		if (ObjectState == 2) {
			// Hidden effects skip rendering but stay in state 2.
			if (IsShow) {
				/* 调用动画的渲染函数进行渲染 */
				ProductionAnimation.DarwAnimation(gl);
			}
		}
	}

	@Override
	public void Effectlogic(GL10 gl) {
		/* 判断当前生命周期 */
		switch (ObjectState) {
		// 初始化特效
		case 1: {
			InviEffect(gl);
			break;
		}
		// 特效处于生存过程
		case 2: {
			if (IsShow) {
				// Recomputes only when the building's point plus the stored offset differs from
				// the current draw point. Example: the building moves from x 100 to 110 with
				// offset 12, so Draw_x goes from 112 to 122 and the animation is moved.
				if (UpGradebuild.Draw_x + Effect_Vector[0] != Draw_x || UpGradebuild.Draw_y + Effect_Vector[1] != Draw_y) {
					Draw_x = UpGradebuild.Draw_x + Effect_Vector[0];
					Draw_y = UpGradebuild.Draw_y + Effect_Vector[1];
					ProductionAnimation.UpDataLocation(Draw_x, Draw_y);
				}
				// Advances the animation on every shown tick, whether or not the building moved.
				ProductionAnimation.logic();
			}
			break;
		}
		}
	}

	@Override
	/* 销毁前被清场调用 */
	public void Destory(GL10 gl) {
		// Frees the animation; this assumes InviEffect has already created it.
		ProductionAnimation.Destory(gl);
	}
}
