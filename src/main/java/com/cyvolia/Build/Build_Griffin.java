/*
 * Runs one building type on the map. On its first logic tick it loads per-grade data, places
 * itself at the map point of its cell and builds an auto-playing animation; after that, each frame
 * advances and draws it. ObjectState gates everything: 0 means not yet built, 1 means ready, and
 * any other value makes logic and drawing do nothing. BuildState picks which attached effects run.
 * State 2 is entered by IntoBuild_Production and left by EndBuild_Production, and both also flip
 * entries of Build_edit_type.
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

public class Build_Griffin extends Build {

	/**
	 * Set only by IntoBuild_Production and cleared by EndBuild_Production; it is drawn and ticked
	 * only while BuildState is 2 and IsshowEffect is true.
	 */
	public ProductionMaterial Production;// 生产者
	
	public Build_Griffin() {
		ObjectState = 0;

	}

	@Override
	public void SetBuildData(int i, int j, float z, int build_grade, int type) {
		Draw_z = z;
		BlendType = type;
		cell_x = i;
		cell_y = j;
		Build_Grade = build_grade;
	}

	/**
	 * Needs the GL context, so it runs from logicObject rather than the constructor. Grade data
	 * loads first, ahead of UpDataLogicRect and the model lookup by showNumber. Draw_x/Draw_y are
	 * the cell's map point plus Build_Vector, so a mark of (100, 40) and a vector of (-20, 10)
	 * give (80, 50). The animation itself is anchored at the unshifted mark.
	 */
	@Override
	public void InitializeObjectData(GL10 gl) {
		if (ObjectState == 0) {
			finalData.getBuildGriffinData(this, Build_Grade);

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

			// Setting 1 last keeps DrawObject and the rest of logicObject idle until every field
			// above is ready.
			ObjectState = 1;
		}

	}

	/**
	 * Reloads grade data through finalData without touching RenderBuild here.
	 */
	@Override
	public void UpDataGrade(int grade) {
		finalData.getBuildGriffinData(this,grade);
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

		// In state 5 the upgrade effect is drawn only in display mode 1, although logicObject
		// still advances it in every mode.
		switch (BuildState) {
		case 2:

			if (Production != null) {
				if (IsshowEffect)
					Production.DrawObject(gl);
			}

			if (Productioneffect != null) {
				if (IsshowEffect) {
					Productioneffect.DrawObject(gl);
				}
			}
			break;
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

			// Returns straight after initializing, so the first frame runs no animation or effect
			// logic.
			return;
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

				// Repositions the base effect, passing the cell's map point, whenever its draw
				// point differs from this building's.
				if (BuildEffect.Draw_x != Draw_x
						|| BuildEffect.Draw_y != Draw_y) {
					BuildEffect.UpDataDrawPoint(Build_Mark[0], Build_Mark[1]);
				}

				BuildEffect.Effectlogic(gl);
			}

			break;
		case 2:

			if (Production != null) {
				if (IsshowEffect)
					Production.logic(gl);
			}

			if (Productioneffect != null) {
				if (IsshowEffect)
					Productioneffect.Effectlogic(gl);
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
		if (Production != null) {
			Production.Destory();
		}
	}

	/**
	 * Returns false in every case, so this building never consumes a touch.
	 */
	@Override
	public boolean TounchEvent(MotionEvent event) {

		if (ObjectState != 1)
			return false;

		return false;
	}

	/**
	 * An argument that is not a ProductionMaterial throws ClassCastException. The production
	 * effect is created once, and later calls only refresh it.
	 */
	@Override
	public void IntoBuild_Production(Object production) {

		Production = (ProductionMaterial) production;

		BuildState = 2;

		Build_edit_type[5] = false;

		Build_edit_type[2] = true;
		Build_edit_type[7] = true;

		if (Productioneffect == null) {
			Productioneffect = ManagerEffect.CreateProductionEffect(this);
		} else {
			Productioneffect.UpDataEffectData();

		}

	}

	/**
	 * Clears Production and inverts the three Build_edit_type entries that IntoBuild_Production
	 * changed, then turns effects back on.
	 */
	@Override
	public void EndBuild_Production() {
		BuildState = 0;
		Production = null;
		Build_edit_type[5] = true;

		Build_edit_type[2] = false;
		Build_edit_type[7] = false;

		SetBuildShowEffect(true);

	}

	@Override
	public void SellBuild() {
		ManageBuild.removeClearBuild(this);
	}

}
