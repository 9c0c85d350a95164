/*
 * Runs one barracks building on the map. On its first logic tick it initializes from the cell and
 * grade given to SetBuildData, then it updates and draws every tick. BuildState 2, entered through
 * IntoBuild_Production with a ProductionMaterial, adds the material and the production effect to
 * each tick. EndBuild_Production leaves that state, restores the edit flags and can move the
 * tutorial guide forward one step. Effects for states 3 and 5 run whenever they exist.
 */
package com.cyvolia.Build;

import android.view.MotionEvent;

import com.cyvolia.Effect.Animation;
import com.cyvolia.Effect.ManagerEffect;
import com.cyvolia.Message.MsgData;
import com.cyvolia.ProductionResources.ProductionMaterial;
import com.cyvolia.data.GameData;
import com.cyvolia.data.finalData;
import com.cyvolia.view.DrawGuide;
import com.cyvolia.view.PlayScreen;

import javax.microedition.khronos.opengles.GL10;

public class Build_Barracks extends Build {

	public ProductionMaterial Production;

	public Build_Barracks() {
		ObjectState = 0;
	}

	/**
	 * This only stores values. Nothing is loaded or placed until InitializeObjectData runs on a
	 * logic tick that has a GL context.
	 */
	public void SetBuildData(int x, int y, float z, int grade, int Type) {
		cell_x = x;
		cell_y = y;
		Draw_z = z;
		BlendType = Type;
		Build_Grade = grade;
	}

	public void InitializeObjectData(GL10 gl) {
		if (ObjectState == 0) {
			// This is called first so the grade data it sets on this building is ready before the
			// logic rect, the draw offset and the model are read.
			finalData.getBuildBarracksData(this, Build_Grade);

			UpDataLogicRect();
			Build_Mark[0] = GameData.PlayMapData.getCoordCell_x(cell_x, cell_y);
			Build_Mark[1] = GameData.PlayMapData.getCoordCell_y(cell_x, cell_y);
			System.out.println("hou ==mBuild.Build_Mark===" + Build_Mark[0]
					+ "," + Build_Mark[1]);

			// The draw point is the mark offset by Build_Vector: a mark of (40, 60) with a vector
			// of (0, -20) gives (40, 40). The animation itself stays at the mark.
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
		finalData.getBuildBarracksData(this, grade);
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
			// States 0 and 4 draw no overlay. In state 2 the material and its effect are drawn
			// only while IsshowEffect is set, and state 5 draws only when PlayScreen.DisplayMode
			// is 1.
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
		// The first tick only initializes, so the building is updated and drawn starting from the
		// next tick.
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
		default: {
			break;
		}
		}
	}

	public void DestoryObject() {
		if (Production != null) {
			Production.Destory();
		}
	}

	/**
	 * This returns false whatever ObjectState is.
	 */
	public boolean TounchEvent(MotionEvent event) {
		if (ObjectState == 1) {
			return false;
		}
		return false;
	}

	public void IntoBuild_Production(Object food) {
		// A non-ProductionMaterial argument throws ClassCastException. A null argument still
		// switches to state 2, with no material to draw.
		Production = (ProductionMaterial) food;
		BuildState = 2;

		// While production runs, flag 5 is lowered and flags 2 and 7 are raised;
		// EndBuild_Production reverses exactly these three.
		Build_edit_type[5] = false;
		Build_edit_type[2] = true;
		Build_edit_type[7] = true;

		// The effect is created once and then reused, so a second production only refreshes its
		// data.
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
		Build_edit_type[2] = false;
		Build_edit_type[7] = false;
		SetBuildShowEffect(true);

		// advance the tutorial once the first production finishes
		if (MsgData.TextType == 0) {
			// Only the TextType 0 guide moves, from step 11 to step 12; a guide at any other step
			// is left alone.
			if (DrawGuide.getInstance().GuideState == 11) {
				DrawGuide.getInstance().UpDataState(0, 12);
			}
		} else if (MsgData.TextType == 1) {
			if (DrawGuide.getInstance().GuideState == 8) {
			}
		}
	}

	public void SellBuild() {
		ManageBuild.removeClearBuild(this);

	}

}
