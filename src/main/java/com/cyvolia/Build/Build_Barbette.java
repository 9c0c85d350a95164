/*
 * Runs one barbette building through two steps: while ObjectState is 0, logicObject calls
 * InitializeObjectData, which loads grade data, places the building from its map cell and builds
 * its animation, then sets ObjectState to 1 so later ticks update it and DrawObject renders it.
 * Once it is running, BuildState chooses the overlays. IntoBuild_Production stores a
 * ProductionMaterial and moves to state 2, where the material and the production effect are
 * updated and drawn. EndBuild_Production returns to state 0. SetBuildData must run before the
 * first logicObject, because initialization reads the cell and grade it stores.
 */
package com.cyvolia.Build;

import android.view.MotionEvent;

import com.cyvolia.Effect.Animation;
import com.cyvolia.Effect.ManagerEffect;
import com.cyvolia.ProductionResources.ProductionMaterial;
import com.cyvolia.data.GameData;
import com.cyvolia.data.finalData;
import com.cyvolia.view.PlayScreen;

import javax.microedition.khronos.opengles.GL10;

public class Build_Barbette extends Build {

	public ProductionMaterial Production;

	public Build_Barbette() {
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
			// This runs before the rect update and the model lookup below, so the data it sets on
			// this building for Build_Grade is in place when they read it.
			finalData.getBuildBarbetteData(this, Build_Grade);

			UpDataLogicRect();
			Build_Mark[0] = GameData.PlayMapData.getCoordCell_x(cell_x, cell_y);
			Build_Mark[1] = GameData.PlayMapData.getCoordCell_y(cell_x, cell_y);
			System.out.println("hou ==mBuild.Build_Mark===" + Build_Mark[0]
					+ "," + Build_Mark[1]);

			// The draw point is the cell's map coordinate plus Build_Vector: a mark of (100, 200)
			// with a vector of (-10, 30) gives (90, 230). The animation below is placed at the
			// mark itself, not at this point.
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
		finalData.getBuildBarbetteData(this, grade);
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

			// These overlays are drawn after the building and its effect, so they land on top.
			// States 0 and 4 add nothing. State 5 draws BuildUpEffect only when
			// PlayScreen.DisplayMode is 1, although logicObject advances it in any mode.
			switch (BuildState) {
			case 0: {
				break;
			}
			case 2: {
				if (Production != null) {
					if (IsshowEffect) {
						Production.DrawObject(gl);
					}
				}
				if (Productioneffect != null) {
					if (IsshowEffect) {
						Productioneffect.DrawObject(gl);
					}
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
				break;
			}
			case 2: {
				if (Production != null) {
					if (IsshowEffect) {
						Production.logic(gl);
					}
				}
				if (Productioneffect != null) {
					if (IsshowEffect) {
						Productioneffect.Effectlogic(gl);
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

	@Override
	public void IntoBuild_Production(Object food) {
		// The cast throws ClassCastException for anything other than a ProductionMaterial. A null
		// argument is accepted and still enters state 2, with no material to draw.
		Production = (ProductionMaterial) food;
		BuildState = 2;
		Build_edit_type[5] = false;
		Build_edit_type[2] = true;
		Build_edit_type[7] = true;

		// The production effect is created on the first run and kept after EndBuild_Production, so
		// later runs only refresh its data.
		if (Productioneffect == null) {
			Productioneffect = ManagerEffect.CreateProductionEffect(this);
		} else {
			Productioneffect.UpDataEffectData();
		}
	}

	@Override
	public void EndBuild_Production() {
		BuildState = 0;
		Production = null;
		Build_edit_type[5] = true;
		Build_edit_type[2] = false;
		Build_edit_type[7] = false;
		// Production is dropped here but Productioneffect is kept; state 0 neither draws nor
		// updates it.
		SetBuildShowEffect(true);
	}

	@Override
	public void SellBuild() {
		ManageBuild.removeClearBuild(this);
	}

}
