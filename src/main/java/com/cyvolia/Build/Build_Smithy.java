/*
 * Runs a building type with no production. On its first logic tick it loads per-grade data, maps
 * its cell to a map point and creates an auto-playing animation; after that, each frame advances
 * and draws it. ObjectState gates both the logic and draw loops. In logic, BuildState selects the
 * base effect in state 0 or the upgrade effect in states 3 and 5.
 */
package com.cyvolia.Build;

import android.view.MotionEvent;

import com.cyvolia.Effect.Animation;
import com.cyvolia.data.GameData;
import com.cyvolia.data.finalData;
import com.cyvolia.view.PlayScreen;

import javax.microedition.khronos.opengles.GL10;

public class Build_Smithy extends Build {

	public Build_Smithy() {
		ObjectState = 0;
	}

	@Override
	public void SetBuildData(int i, int j, float z, int build_Grade, int type) {

		Draw_z = z;
		BlendType = type;
		cell_x = i;
		cell_y = j;
		Build_Grade = build_Grade;

	}

	/**
	 * Runs from logicObject because the animation needs the GL context. Grade data loads before
	 * UpDataLogicRect, Draw_x/Draw_y add Build_Vector to the map point, and ObjectState turns 1
	 * only once the animation is ready.
	 */
	@Override
	public void InitializeObjectData(GL10 gl) {

		if (ObjectState == 0) {
			finalData.getBuildSmithyData(this, Build_Grade);

			UpDataLogicRect();

			Build_Mark[0] = GameData.PlayMapData.getCoordCell_x(cell_x, cell_y);
			Build_Mark[1] = GameData.PlayMapData.getCoordCell_y(cell_x, cell_y);

			Draw_x = Build_Mark[0] + Build_Vector[0];
			Draw_y = Build_Mark[1] + Build_Vector[1];

			RenderBuild = new Animation();// 初始化动画控制类

			RenderBuild.SetAnimationData(Build_Mark[0], Build_Mark[1], Draw_z,
					0, BlendType, true,
					BuildResData.getBuildGradeModel(showNumber), 0);

			RenderBuild.InitializeAnimation(gl);

			ObjectState = 1;
		}

	}

	/**
	 * Reloads grade data through finalData without touching RenderBuild here.
	 */
	@Override
	public void UpDataGrade(int grade) {
		finalData.getBuildSmithyData(this,grade);
	}

	@Override
	public void DrawObject(GL10 gl) {
		if (ObjectState != 1)
			return;// 对象未初始化成功
		if (RenderBuild != null) {
			RenderBuild.DarwAnimation(gl);
		}

		if (IsshowEffect && BuildEffect != null) {
			BuildEffect.DrawObject(gl);
		}
		// 当前建筑状态
		switch (BuildState) {
		// Display mode 1 is required only for drawing state 5; logicObject advances the effect in
		// every mode.
		case 5:
			if (BuildUpEffect != null) {
				if (PlayScreen.DisplayMode == 1) {
					BuildUpEffect.DrawObject(gl);
				}
			}
			break;
		case 3:
			if (BuildUpEffect != null) {
				BuildUpEffect.DrawObject(gl);
			}
			break;
		}
	}

	@Override
	public void logicObject(GL10 gl) {

		// The initializing frame does nothing else, and states other than 0 and 1 fall through and
		// do nothing.
		switch (ObjectState) {
		case 0:

			InitializeObjectData(gl);

			break;
		case 1:
			if (RenderBuild != null) {
				RenderBuild.logic();
			}
			// 当前建筑状态
			switch (BuildState) {
			case 0:
				// 待机
				if (IsshowEffect && BuildEffect != null) {

					if (BuildEffect.Draw_x != Draw_x
							|| BuildEffect.Draw_y != Draw_y) {
						BuildEffect.UpDataDrawPoint(Build_Mark[0],
								Build_Mark[1]);
					}

					BuildEffect.Effectlogic(gl);
				}
				break;
			case 5:
				if (BuildUpEffect != null) {
					BuildUpEffect.Effectlogic(gl);
				}
				break;
			case 3:
				if (BuildUpEffect != null) {
					BuildUpEffect.Effectlogic(gl);
				}
				break;
			}
			break;
		}

	}

	@Override
	public void DestoryObject() {

	}

	/**
	 * Always false, so touch input passes on.
	 */
	@Override
	public boolean TounchEvent(MotionEvent event) {

		if (ObjectState != 1)
			return false;

		return false;
	}

	/**
	 * Both production hooks do nothing for this building, so BuildState never changes through
	 * them.
	 */
	@Override
	public void IntoBuild_Production(Object production) {

	}

	@Override
	public void EndBuild_Production() {
	}

	@Override
	public void SellBuild() {
		ManageBuild.removeClearBuild(this);
	}
}
