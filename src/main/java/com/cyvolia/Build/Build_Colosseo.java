/*
 * Runs one colosseum building on the map. The first logic tick calls InitializeObjectData, which
 * loads grade data, turns the cell from SetBuildData into a map position and builds the animation,
 * then sets ObjectState to 1. After that each tick updates the animation and the overlay for the
 * current BuildState, and DrawObject renders them in the same order. Production calls do nothing
 * here, so BuildState 2 has no branch.
 */
package com.cyvolia.Build;

import android.view.MotionEvent;

import com.cyvolia.Effect.Animation;
import com.cyvolia.data.GameData;
import com.cyvolia.data.finalData;
import com.cyvolia.view.PlayScreen;

import javax.microedition.khronos.opengles.GL10;

public class Build_Colosseo extends Build {

	public Build_Colosseo() {
		ObjectState = 0;
	}

	public void SetBuildData(int x, int y, float z, int grade, int Type) {
		cell_x = x;
		cell_y = y;
		Draw_z = z;
		BlendType = Type;
		Build_Grade = grade;
	}

	public void InitializeObjectData(GL10 gl) {
		if (ObjectState == 0) {
			// This is called first so the data it sets for this grade is in place before the rect,
			// the offset and the model are read.
			finalData.getBuildCOLOSSEOData(this, Build_Grade);

			UpDataLogicRect();
			Build_Mark[0] = GameData.PlayMapData.getCoordCell_x(cell_x,
					cell_y);
			Build_Mark[1] = GameData.PlayMapData.getCoordCell_y(cell_x,
					cell_y);
			System.out.println("hou ==mBuild.Build_Mark===" + Build_Mark[0]
					+ "," + Build_Mark[1]);
			// The draw point is the mark offset by Build_Vector: a mark of (200, 150) with a
			// vector of (-25, 10) gives (175, 160). The animation is placed at the mark.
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

	public void UpDataGrade(int grade) {
		finalData.getBuildCOLOSSEOData(this, grade);
	}

	public void DrawObject(GL10 gl) {
		if (ObjectState == 1) {
			if (RenderBuild != null) {
				RenderBuild.DarwAnimation(gl);
			}
			if (IsshowEffect) {
				if (BuildEffect != null) {
					BuildEffect.DrawObject(gl);
				}
			}

			// States 0 and 4 add nothing over the building. State 5 shows BuildUpEffect only when
			// PlayScreen.DisplayMode is 1.
			switch (BuildState) {
			case 0: {
				break;
			}
			case 3: {
				if (BuildUpEffect != null) {
					BuildUpEffect.DrawObject(gl);
				}
				break;
			}
			case 4: {
				break;
			}
			case 5: {
				if (BuildUpEffect != null) {
					if (PlayScreen.DisplayMode == 1) {
						BuildUpEffect.DrawObject(gl);
					}
				}
				break;
			}
			}
		}
	}

	public void logicObject(GL10 gl) {
		switch (ObjectState) {
		// The initializing tick does no update or drawing work; ObjectState 1 takes effect on the
		// following tick.
		case 0: {
			InitializeObjectData(gl);
			break;
		}
		case 1: {
			if (RenderBuild != null) {
				RenderBuild.logic();
			}
			switch (BuildState) {
			case 0: {
				if (IsshowEffect) {
					if (BuildEffect != null) {
						// keep the effect anchored to the building's map position
						if (BuildEffect.Draw_x != Draw_x
								|| BuildEffect.Draw_y != Draw_y) {
							BuildEffect.UpDataDrawPoint(Build_Mark[0],
									Build_Mark[1]);
						}
						BuildEffect.Effectlogic(gl);
					}

				}
				break;
			}
			case 3: {
				if (BuildUpEffect != null) {
					BuildUpEffect.Effectlogic(gl);
				}
				break;
			}
			case 4: {

				break;
			}
			case 5: {
				if (BuildUpEffect != null) {
					BuildUpEffect.Effectlogic(gl);
				}
				break;
			}
			}
			break;
		}
		}
	}

	public void DestoryObject() {
	}

	public boolean TounchEvent(MotionEvent event) {
		if (ObjectState == 1) {
			return false;
		}
		return false;
	}

	/**
	 * Both production hooks are empty, so this building never leaves its current BuildState
	 * through them.
	 */
	public void IntoBuild_Production(Object food) {
	}

	public void EndBuild_Production() {
	}

	public void SellBuild() {
		ManageBuild.removeClearBuild(this);

	}

}
