/*
 * Runs a building with a ProductionResource that also drives a guide step. The first logic tick
 * loads grade data, places it at its cell's map point and starts an auto-playing animation; each
 * later frame advances and draws it. BuildState 0 covers both idle and production, so the base
 * effect, the resource and its production effect tick together, while states 3 and 5 tick the
 * upgrade effect. Ending production restores Build_edit_type flags and, in guide step 7 with text
 * type 0, moves the guide on to step 8.
 */
package com.cyvolia.Build;

import android.view.MotionEvent;

import com.cyvolia.Effect.Animation;
import com.cyvolia.Effect.ManagerEffect;
import com.cyvolia.Message.MsgData;
import com.cyvolia.ProductionResources.ProductionResource;
import com.cyvolia.data.GameData;
import com.cyvolia.data.finalData;
import com.cyvolia.view.DrawGuide;
import com.cyvolia.view.PlayScreen;

import javax.microedition.khronos.opengles.GL10;

public class Build_MineField extends Build {

	/**
	 * Set by IntoBuild_Production, nulled by EndBuild_Production and released in DestoryObject if
	 * still set.
	 */
	public ProductionResource Production;

	public Build_MineField() {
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
	 * Draw_x/Draw_y add Build_Vector to the cell's map point, so a point of (100, 40) and a vector
	 * of (-20, 10) become (80, 50). ObjectState turns 1 only after every step here.
	 */
	@Override
	public void InitializeObjectData(GL10 gl) {
		if (ObjectState ==0) {
			finalData.getBuildMinefieldData(this, Build_Grade);// 初始化数据

			UpDataLogicRect();
			Build_Mark[0] = GameData.PlayMapData.getCoordCell_x(cell_x, cell_y);
			Build_Mark[1] = GameData.PlayMapData.getCoordCell_y(cell_x, cell_y);
			System.out.println("hou ==mBuild.Build_Mark===" + Build_Mark[0]
					+ "," + Build_Mark[1]);
			Draw_x = Build_Mark[0] + Build_Vector[0];
			Draw_y = Build_Mark[1] + Build_Vector[1];

			RenderBuild = new Animation();// 初始化动画控制类
			RenderBuild.SetAnimationData(Build_Mark[0], Build_Mark[1], Draw_z,
					0, BlendType, true,// 开启自动播放
					BuildResData.getBuildGradeModel(showNumber), 0);
			RenderBuild.InitializeAnimation(gl);// 初始化动画数据信息
			ObjectState = 1;// 进入状态转换
		}
	}

	@Override
	public void UpDataGrade(int grade) {
		finalData.getBuildMinefieldData(this,grade);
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
		case 0:
			// 待机
			if (Production != null) {
				if (IsshowEffect)
					Production.DrawObject(gl);
			}
			// Drawn even when IsshowEffect is false, unlike the resource above it.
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

		// The nested switch with break has the same effect as an early return. The initializing
		// frame does nothing else, and states other than 0 and 1 do nothing.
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
					// Moves the base effect back to the cell's map point whenever its draw point
					// differs from this building's.
					if (BuildEffect.Draw_x != Draw_x
							|| BuildEffect.Draw_y != Draw_y) {
						BuildEffect.UpDataDrawPoint(Build_Mark[0],
								Build_Mark[1]);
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
			break;
		}
	}

	@Override
	public void DestoryObject() {
		if (Production != null)
		{
			
			Production.Destory();
		}
	}

	/**
	 * Always returns false, so touches are never consumed.
	 */
	@Override
	public boolean TounchEvent(MotionEvent event) {

		if (ObjectState != 1)
			return false;

		return false;
	}

	/**
	 * Unlike the mill, this sets entry 4 to false. An argument of another type throws
	 * ClassCastException, and an existing production effect is refreshed rather than recreated.
	 */
	@Override
	public void IntoBuild_Production(Object production) {

		Production = (ProductionResource) production;
		BuildState = 0;
		Build_edit_type[5] = false;
		Build_edit_type[6] = true;
		Build_edit_type[4] = false;
		Build_edit_type[2] = false;
		Build_edit_type[7] = false;

		if (Productioneffect == null) {
			Productioneffect = ManagerEffect.CreateProductionEffect(this);
		} else {
			Productioneffect.UpDataEffectData();
		}
	}

	/**
	 * Entries 4 and 5 go back to true, entries 2 and 7 stay false, and entry 6 is left as
	 * IntoBuild_Production set it.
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
		// Advances the guide from step 7 to step 8 only under text type 0, so ending production at
		// any other step leaves the guide alone.
		if(MsgData.TextType ==0)
		{
			if(DrawGuide.getInstance().GuideState ==7)
			{
				DrawGuide.getInstance().UpDataState(0, 8);
			}
		}else if(MsgData.TextType ==1)
		{
			if(DrawGuide.getInstance().GuideState ==8)
			{
				
			}
		}
	}
	
	@Override
	public void SellBuild() {
		ManageBuild.removeClearBuild(this);
	}
	
}
