/*
 * Runs one crystal building on the map. On its first logic tick it loads grade data, places itself
 * from the cell given to SetBuildData, builds its animation and selects the grade-1 animation.
 * Unlike the producing buildings, IntoBuild_Production keeps BuildState at 0, so the stored
 * ProductionResource and the production effect are updated and drawn in the same branch as
 * BuildEffect. EndBuild_Production drops the resource and resets the edit flags.
 */
package com.cyvolia.Build;

import android.view.MotionEvent;

import com.cyvolia.Effect.Animation;
import com.cyvolia.Effect.ManagerEffect;
import com.cyvolia.ProductionResources.ProductionResource;
import com.cyvolia.data.GameData;
import com.cyvolia.data.finalData;
import com.cyvolia.view.PlayScreen;

import javax.microedition.khronos.opengles.GL10;

public class Build_Crystal extends Build {

	public ProductionResource Production;

	public Build_Crystal() {
		ObjectState = 0;
	}

	public void SetBuildData(int x, int y, float z, int grade, int Type) {

		Draw_z = z;
		BlendType = Type;
		cell_x = x;
		cell_y = y;
		Build_Grade = grade;
	}

	public void InitializeObjectData(GL10 gl) {
		if (ObjectState == 0) {
			finalData.getBuildCRYSTALData(this, Build_Grade);

			UpDataLogicRect();
			Build_Mark[0] = GameData.PlayMapData.getCoordCell_x(cell_x,
					cell_y);
			Build_Mark[1] = GameData.PlayMapData.getCoordCell_y(cell_x,
					cell_y);
			System.out.println("hou ==mBuild.Build_Mark===" + Build_Mark[0]
					+ "," + Build_Mark[1]);
			// The draw point is the mark plus Build_Vector, for example (64, 32) plus (16, 0)
			// gives (80, 32). The animation is placed at the mark.
			Draw_x = Build_Mark[0] + Build_Vector[0];
			Draw_y = Build_Mark[1] + Build_Vector[1];

			RenderBuild = new Animation();
			RenderBuild.SetAnimationData(Build_Mark[0], Build_Mark[1], Draw_z,
					0, BlendType, true,
					BuildResData.getBuildGradeModel(showNumber), 0);
			RenderBuild.InitializeAnimation(gl);
			// This is called after InitializeAnimation, so the grade-1 animation is chosen once
			// the animation has been set up.
			BuildResData.SetUseAnimation(BuildResData.BuildGrade_1);
			ObjectState = 1;
		}
	}

	public void UpDataGrade(int grade) {
		finalData.getBuildCRYSTALData(this, grade);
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
				// The resource is drawn only while IsshowEffect is set, but the production effect
				// below is drawn regardless of that flag.
				if (Production != null) {
					if (IsshowEffect) {
						Production.DrawObject(gl);
					}
				}
				if (Productioneffect != null) {
					Productioneffect.DrawObject(gl);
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
				if (Production != null) {
					if (IsshowEffect) {
						Production.logic(gl);
					}
				}
				// As when drawing, this effect is advanced even when IsshowEffect is false.
				if (Productioneffect != null) {
					Productioneffect.Effectlogic(gl);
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
		if (Production != null) {
			Production.Destory();
		}
	}

	public boolean TounchEvent(MotionEvent event) {
		if (ObjectState == 1) {
			return false;
		}
		return false;
	}

	public void IntoBuild_Production(Object food) {
		// A non-ProductionResource argument throws ClassCastException. BuildState stays 0, so
		// production runs alongside the normal state-0 effect.
		Production = (ProductionResource) food;
		BuildState = 0;

		// Flags 6 and 4 are raised and flags 5, 2 and 7 are lowered. EndBuild_Production raises 5
		// again and leaves 6 raised.
		Build_edit_type[5] = false;
		Build_edit_type[6] = true;
		Build_edit_type[4] = true;
		Build_edit_type[2] = false;
		Build_edit_type[7] = false;

		// The effect is created on the first production and reused afterwards, and it keeps
		// updating in state 0 after the resource is cleared.
		if (Productioneffect == null) {
			Productioneffect = ManagerEffect.CreateProductionEffect(this);
		} else {
			Productioneffect.UpDataEffectData();
		}
	}

	public void EndBuild_Production() {
		BuildState = 0;
		Production = null;

		Build_edit_type[5] = true;
		Build_edit_type[4] = true;
		Build_edit_type[2] = false;
		Build_edit_type[7] = false;
		SetBuildShowEffect(true);
	}

	public void SellBuild() {
		ManageBuild.removeClearBuild(this);
	}
}
