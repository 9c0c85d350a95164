/*
 * Runs a building that carries a ProductionResource. The first logic tick loads grade data, places
 * the building at its cell's map point and starts an auto-playing animation; each later frame
 * advances and draws it. Unlike the Griffin building, production stays in BuildState 0, so the
 * base effect, the resource and the production effect all tick together there.
 * IntoBuild_Production attaches the resource and sets Build_edit_type flags, EndBuild_Production
 * detaches it, and DestoryObject releases any resource still attached.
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

public class Build_Mill extends Build {
	/**
	 * Null while no production is attached. It is drawn and ticked only in BuildState 0, and only
	 * while IsshowEffect is true.
	 */
	public ProductionResource Production;

	public Build_Mill() {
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
	 * This lazy setup runs from logicObject because it needs GL. A map point of (100, 40) with a
	 * Build_Vector of (-20, 10) yields Draw_x/Draw_y of (80, 50), while the animation sits at the
	 * unshifted point.
	 */
	@Override
	public void InitializeObjectData(GL10 gl) {
		if (ObjectState == 0) {
			finalData.getBuildMillData(this, Build_Grade);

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
		finalData.getBuildMillData(this,grade);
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

		switch (BuildState) {
		case 0:
			if (Production != null) {
				if (IsshowEffect)
					Production.DrawObject(gl);
			}

			// The production effect is drawn and ticked whenever it exists, even with IsshowEffect
			// off.
			if (Productioneffect != null) {
				Productioneffect.DrawObject(gl);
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

			// Nothing else runs on the initializing frame, and states other than 0 and 1 return at
			// once.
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

				if (BuildEffect.Draw_x != Draw_x
						|| BuildEffect.Draw_y != Draw_y) {
					BuildEffect.UpDataDrawPoint(Build_Mark[0], Build_Mark[1]);
				}

				BuildEffect.Effectlogic(gl);
			}

			if (Production != null) {
				if (IsshowEffect)
					Production.logic(gl);
			}

			if (Productioneffect != null) {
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

	/**
	 * Releases a resource only if one is still attached; after EndBuild_Production none is.
	 */
	@Override
	public void DestoryObject() {
		if (Production != null) {
			Production.Destory();
		}
	}

	@Override
	public boolean TounchEvent(MotionEvent event) {
		if (ObjectState != 1)
			return false;

		return false;
	}

	/**
	 * An argument that is not a ProductionResource throws ClassCastException. BuildState stays 0,
	 * and the production effect is made once, then refreshed on later calls.
	 */
	@Override
	public void IntoBuild_Production(Object production) {

		Production = (ProductionResource) production;

		BuildState = 0;

		Build_edit_type[5] = false;
		Build_edit_type[6] = true;
		Build_edit_type[4] = true;
		Build_edit_type[2] = false;
		Build_edit_type[7] = false;

		if (Productioneffect == null) {
			Productioneffect = ManagerEffect.CreateProductionEffect(this);
		} else {
			Productioneffect.UpDataEffectData();

		}

	}

	/**
	 * Of the flags IntoBuild_Production set, only entry 5 changes back, to true. Entry 6 is left
	 * as it was.
	 */
	@Override
	public void EndBuild_Production() {
		BuildState = 0;
		Production = null;
		Build_edit_type[5] = true;
		Build_edit_type[4] = true;
		Build_edit_type[2] = false;
		Build_edit_type[7] = false;
		SetBuildShowEffect(true);
	}

	@Override
	public void SellBuild() {
		ManageBuild.removeClearBuild(this);
	}
}
