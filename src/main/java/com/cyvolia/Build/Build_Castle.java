/*
 * Runs one castle building on the map. The first logic tick initializes it from the cell and grade
 * stored by SetBuildData, and later ticks update and draw its animation and effects. It has no
 * production: IntoBuild_Production and EndBuild_Production do nothing, so only states 0, 3, 4 and
 * 5 are handled. In state 0 it also updates and draws the shared ManageBuild.Castbelong object
 * while ManageBuild.IsShowHaveCastle is set.
 */
package com.cyvolia.Build;

import android.view.MotionEvent;

import com.cyvolia.Effect.Animation;
import com.cyvolia.data.GameData;
import com.cyvolia.data.finalData;
import com.cyvolia.view.PlayScreen;

import javax.microedition.khronos.opengles.GL10;

public class Build_Castle extends Build {

	public Build_Castle() {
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
			// This runs before the rect, offset and model are read, so the data it sets for
			// Build_Grade is the data they use.
			finalData.getBuildCastleData(this, Build_Grade);

			UpDataLogicRect();
			Build_Mark[0] = GameData.PlayMapData.getCoordCell_x(cell_x, cell_y);
			Build_Mark[1] = GameData.PlayMapData.getCoordCell_y(cell_x, cell_y);
			System.out.println("hou ==mBuild.Build_Mark===" + Build_Mark[0]
					+ "," + Build_Mark[1]);

			// The draw point is the mark plus Build_Vector, for example a mark of (120, 80) with a
			// vector of (8, -16) gives (128, 64). The animation is still placed at the mark.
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
		finalData.getBuildCastleData(this, grade);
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
			switch (BuildState) {
			case 0: {
				// Castbelong is read without a null check, so it must exist whenever
				// IsShowHaveCastle is true. It is drawn and advanced only in state 0.
				if (ManageBuild.IsShowHaveCastle) {
					ManageBuild.Castbelong.DrawObject(gl);
				}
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
			// BuildUpEffect is drawn here only when DisplayMode is 1, but logicObject advances it
			// in every mode.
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
				if (ManageBuild.IsShowHaveCastle) {
					ManageBuild.Castbelong.Effectlogic(gl);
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
	 * This does nothing, so BuildState stays where it was.
	 */
	public void IntoBuild_Production(Object food) {
	}

	public void EndBuild_Production() {
	}

	public void SellBuild() {
		ManageBuild.removeClearBuild(this);
	}

}
