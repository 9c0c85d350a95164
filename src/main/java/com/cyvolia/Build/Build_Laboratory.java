/*
 * Runs a building type with no production. The first logic tick loads its grade data, places it at
 * its cell's map point and creates an auto-playing animation; each later frame advances and draws
 * it. ObjectState 0 means not yet initialized, 1 means ready, and other values leave it idle. In
 * logic, BuildState 0 ticks the base effect, while states 3 and 5 tick the upgrade effect.
 */
package com.cyvolia.Build;

import android.view.MotionEvent;

import com.cyvolia.Effect.Animation;
import com.cyvolia.data.GameData;
import com.cyvolia.data.finalData;
import com.cyvolia.view.PlayScreen;

import javax.microedition.khronos.opengles.GL10;

public class Build_Laboratory extends Build {

	public Build_Laboratory() {
		ObjectState = 0;

	}

	@Override
	public void SetBuildData(int i, int j, float z, int level, int type) {
		cell_x = i;
		cell_y = j;
		Draw_z = z;
		BlendType = type;
		Build_Grade = level;
	}

	/**
	 * Order matters here. Grade data loads first, then UpDataLogicRect runs, then Draw_x/Draw_y
	 * are set to the map point shifted by Build_Vector. ObjectState becomes 1 only after the
	 * animation is set up.
	 */
	@Override
	public void InitializeObjectData(GL10 gl) {
		if (ObjectState == 0) {
			finalData.getBuildLaboratoryData(this, Build_Grade);

			UpDataLogicRect();

			Build_Mark[0] = GameData.PlayMapData.getCoordCell_x(cell_x, cell_y);
			Build_Mark[1] = GameData.PlayMapData.getCoordCell_y(cell_x, cell_y);

			System.out.println("hou ==mBuild.Build_Mark===" + Build_Mark[0]
					+ "," + Build_Mark[1]);

			Draw_x = Build_Mark[0] + Build_Vector[0];
			Draw_y = Build_Mark[1] + Build_Vector[1];

			RenderBuild = new Animation();

			RenderBuild.SetAnimationData(Build_Mark[0], Build_Mark[1], Draw_z,
					0, BlendType, true,
					BuildResData.getBuildGradeModel(showNumber), 0);

			RenderBuild.InitializeAnimation(gl);

			ObjectState = 1;
		}
	}

	@Override
	public void UpDataGrade(int grade) {
		finalData.getBuildLaboratoryData(this,grade);
	}

	@Override
	public void DrawObject(GL10 gl) {
		if (ObjectState != 1)
			return;

		if (RenderBuild != null)
			RenderBuild.DarwAnimation(gl);

		if (IsshowEffect && BuildEffect != null) {
			BuildEffect.DrawObject(gl);
		}

		// The base effect was already drawn above for any state, so only states 5 and 3 add the
		// upgrade effect. State 5 shows it only in display mode 1.
		switch (BuildState) {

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
		switch (ObjectState) {
		case 0:

			InitializeObjectData(gl);

			return;
		// States other than 0 and 1 return without any work, and the initializing frame does
		// nothing more.
		case 1:

			break;
		default:
			return;
		}

		if (RenderBuild != null) {

			RenderBuild.logic();
		}

		switch (BuildState) {

		case 0:
			if (IsshowEffect && BuildEffect != null) {

				// Calls UpDataDrawPoint only when the effect's draw point differs from this
				// building's.
				if (BuildEffect.Draw_x != Draw_x
						|| BuildEffect.Draw_y != Draw_y) {
					BuildEffect.UpDataDrawPoint(Build_Mark[0], Build_Mark[1]);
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

	}

	@Override
	public void DestoryObject() {

	}

	/**
	 * Always false, so touches pass through.
	 */
	@Override
	public boolean TounchEvent(MotionEvent event) {
		if (ObjectState != 1)
			return false;

		return false;
	}

	/**
	 * With no production, both production hooks do nothing and leave BuildState unchanged.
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
