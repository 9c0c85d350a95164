/*
 * A concrete building driven through its ObjectState by logicObject. State 0 runs a one-time setup
 * that loads altar data, places the building and creates its animation; state 1 runs per-frame
 * logic, and DrawObject renders only then. In state 1 the BuildState picks what is updated and
 * drawn alongside the building: its effect, the production item and production effect, or the
 * upgrade and building prompt. Production starts with IntoBuild_Production and ends with
 * EndBuild_Production, which also switch the offered edit options.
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

public class Build_Altar extends Build {
	
	public ProductionMaterial Production;																	//生产对象
	
	public Build_Altar()
	{
		ObjectState=0;
	}
	
	/**
	 * Only stores values; the map position is worked out later in InitializeObjectData, so this
	 * must run before the first logicObject call.
	 */
	@Override
	public void SetBuildData(int cell_x, int cell_y, float z, int grade,
			int blend) {
		this.cell_x=cell_x;
		this.cell_y=cell_y;
		this.Draw_z=z;
		this.BlendType=blend;
		this.Build_Grade=grade;
	}

	/**
	 * Data for Build_Grade is loaded first so BuildResData and Build_Vector are set before use.
	 * The animation starts on the grade-1 model whatever the grade, and setting ObjectState to 1
	 * keeps this from running again.
	 */
	@Override
	public void InitializeObjectData(GL10 gl) {
		if(ObjectState==0)
		{
			finalData.getBuildAltarData(this, Build_Grade);
			UpDataLogicRect();
			
			Build_Mark[0]=GameData.PlayMapData.getCoordCell_x(cell_x, cell_y);
			Build_Mark[1]=GameData.PlayMapData.getCoordCell_y(cell_x, cell_y);
			
			Draw_x=Build_Mark[0]+Build_Vector[0];
			Draw_y=Build_Mark[1]+Build_Vector[1];
			
			RenderBuild=new Animation();
			RenderBuild.SetAnimationData(Build_Mark[0], Build_Mark[1], Draw_z, 0,BlendType, true, BuildResData.BuildGrade_1, 0);
			RenderBuild.InitializeAnimation(gl);
			
			BuildResData.SetUseAnimation(BuildResData.BuildGrade_1);
			ObjectState=1;
		}	
	}
	
	/**
	 * Reloads the altar data for the grade only; the animation is not changed.
	 */
	@Override
	public void UpDataGrade(int grade) {
		finalData.getBuildAltarData(this, grade);
		
	}

	@Override
	public void DrawObject(GL10 gl) {
		if(ObjectState==1)
		{
			if(RenderBuild!=null)
			{
				RenderBuild.DarwAnimation(gl);
			}	
			if(IsshowEffect&&BuildEffect!=null)
			{
				BuildEffect.DrawObject(gl);
			}
			
			switch(BuildState)
			{
			case BUILD_STATE_NORMAL:
				break;
			case BUILD_STATE_MOVE:
				break;
			case BUILD_STATE_PRODUCTION:
				if(Production!=null&&IsshowEffect)
				{
					Production.DrawObject(gl);
				}
				
				if(Productioneffect!=null&&IsshowEffect)
				{
					Productioneffect.DrawObject(gl);
				}
				break;
			case BUILD_STATE_UPGRADE:
				if(BuildUpEffect!=null)
				{
					BuildUpEffect.DrawObject(gl);
				}
				break;
			case BUILD_STATE_BUILDING:
				// The building prompt is drawn only when PlayScreen.DisplayMode is 1, while the
				// upgrade prompt above is drawn in every mode.
				if(BuildUpEffect!=null&&PlayScreen.DisplayMode==1)
				{
					BuildUpEffect.DrawObject(gl);
				}
				break;
			}
		}
	}

	@Override
	public void logicObject(GL10 gl) {
		switch(ObjectState)
		{
		case 0:
			InitializeObjectData(gl);
			break;
		case 1:
			
			
			
			if(RenderBuild!=null)
			{
				RenderBuild.logic();
			}
			
			switch(BuildState)
			{
			case BUILD_STATE_NORMAL:
				if(IsshowEffect&&BuildEffect!=null)
				{
					// The effect is moved only when its draw point differs from the building's,
					// and it is placed at the anchor.
					if(BuildEffect.Draw_x!=Draw_x||BuildEffect.Draw_y!=Draw_y)
					{
						BuildEffect.UpDataDrawPoint(Build_Mark[0], Build_Mark[1]);
					}
					BuildEffect.Effectlogic(gl);
				}
				break;
			case BUILD_STATE_MOVE:
				break;
			case BUILD_STATE_PRODUCTION:
				if(Production!=null&&IsshowEffect)
				{
					Production.logic(gl);
				}
				
				if(Productioneffect!=null&&IsshowEffect)
				{
					Productioneffect.Effectlogic(gl);
				}
				break;
			case BUILD_STATE_UPGRADE:
				if(BuildUpEffect!=null)
				{
					BuildUpEffect.Effectlogic(gl);
				}
				break;
			case BUILD_STATE_BUILDING:
				if(BuildUpEffect!=null)
				{
					BuildUpEffect.Effectlogic(gl);
				}
				break;
			}
			break;
		case 2:
			break;
		}		
	}

	@Override
	public void DestoryObject() {
		
	}

	/**
	 * Returns false in every state, so touches never reach the building through here.
	 */
	@Override
	public boolean TounchEvent(MotionEvent event) {
		if(ObjectState!=1)
		{
			return false;
		}
		
		return false;
	}

	@Override
	public void IntoBuild_Production(Object food) {
		// The argument must be a ProductionMaterial, or the cast throws ClassCastException.
		Production=(ProductionMaterial)food;
		
		BuildState=BUILD_STATE_PRODUCTION;
		// Toggles the available edit options for production: 2 and 7 are turned on and 4, 5 and 6
		// are turned off. EndBuild_Production reverses 2, 4, 5, 6 and 7.
		Build_edit_type[5]=false;
		Build_edit_type[6]=false;
		Build_edit_type[4]=false;
		Build_edit_type[2]=true;
		Build_edit_type[7]=true;
		// The production effect is created once and refreshed on later productions, since
		// EndBuild_Production leaves it in place.
		if(Productioneffect==null)
		{
			Productioneffect=ManagerEffect.CreateProductionEffect(this);
		}
		else
		{
			Productioneffect.UpDataEffectData();
		}
	}

	@Override
	public void EndBuild_Production() {
		// Turns the production edit options back off and puts back options 4, 5 and 6.
		BuildState=BUILD_STATE_NORMAL;
		Production=null;
		Build_edit_type[5]=true;
		Build_edit_type[6]=true;
		Build_edit_type[4]=true;
		Build_edit_type[2]=false;
		Build_edit_type[7]=false;
		SetBuildShowEffect(true);
		
	}

	/**
	 * Removes the building through ManageBuild.
	 */
	@Override
	public void SellBuild() {
		ManageBuild.removeClearBuild(this);
	}

}
