/*
 * Decoration whose lifecycle runs through ObjectState: 0 until the first logicObject call finishes
 * InitializeObjectData, then 1. Setup depends on the cell, depth, grade and blend mode from
 * SetBuildData. It loads grade data via finalData and creates the model Animation and the building
 * effect. Afterwards, each frame logicObject advances them and DrawObject renders them, with
 * BuildState choosing whether the building effect or the upgrade effect moves.
 */
package com.cyvolia.Build;

import android.view.MotionEvent;

import com.cyvolia.Effect.Animation;
import com.cyvolia.Effect.ManagerEffect;
import com.cyvolia.data.GameData;
import com.cyvolia.data.finalData;
import com.cyvolia.view.PlayScreen;

import javax.microedition.khronos.opengles.GL10;

/**  
 *维德尼喷泉
 */
public class Build_Decorate_WDNfountain extends Build {
	
	public Build_Decorate_WDNfountain(){
		ObjectState = 0;
	}

	@Override
	public void DestoryObject() {
		
	}
	
	@Override
	public void SellBuild(){
		ManageBuild.removeClearBuild(this);
	}

	@Override
	public void DrawObject(GL10 gl) {
		// Before setup finishes, drawing is skipped entirely, so nothing appears until the first
		// logic tick has run.
		if(ObjectState == 1){
			if(RenderBuild!=null){
				RenderBuild.DarwAnimation(gl);
			}
			if(IsshowEffect){
				if(BuildEffect!=null){
					BuildEffect.DrawObject(gl);
				}
			}
			switch(BuildState){
            case 3:
            	if(BuildUpEffect!=null){
        			BuildUpEffect.DrawObject(gl);
        		}
                    break;
            case 5:
            	if(BuildUpEffect!=null&&PlayScreen.DisplayMode == 1){
        			BuildUpEffect.DrawObject(gl);
        		}
                    break;
			}
		}
	}

	@Override
	public void EndBuild_Production() {
		
	}

	@Override
	public void InitializeObjectData(GL10 gl) {
		if(ObjectState == 0){
			finalData.getBuildWDNfountainData(this, Build_Grade);
			UpDataLogicRect();
			// Cell indices become map coordinates here. For example, if the map returns (256,96)
			// and Build_Vector is (4,-10), Draw_x and Draw_y become (260,86).
			Build_Mark[0] = GameData.PlayMapData.getCoordCell_x(cell_x, cell_y);
			Build_Mark[1] = GameData.PlayMapData.getCoordCell_y(cell_x, cell_y);
			Draw_x = Build_Mark[0]+Build_Vector[0];
			Draw_y = Build_Mark[1]+Build_Vector[1];
			RenderBuild = new Animation();
			RenderBuild.SetAnimationData(Build_Mark[0], Build_Mark[1],Draw_z, 0,BlendType,true,BuildResData.getBuildGradeModel(showNumber),0);
			RenderBuild.InitializeAnimation(gl);
			
			BuildEffect = ManagerEffect.CreateBuildEffect(this,60, -28, 20);
			
			// Turns IsshowEffect on, which both DrawObject and the state-0 update branch check.
			SetBuildShowEffect(true);
			
			
			ObjectState = 1;
		}
	}

	@Override
	public void IntoBuild_Production(Object food) {
		
	}

	@Override
	public void logicObject(GL10 gl) {
		switch(ObjectState){
        case 0:
        	InitializeObjectData(gl);
                break;
        case 1:
        	if(RenderBuild!=null){
				RenderBuild.logic();
			}

        	switch(BuildState){
        	case 0:
		    	// Building-effect updates need BuildState 0, IsshowEffect set, and a non-null
		    	// effect.
		    	if(IsshowEffect){
		    		if(BuildEffect!=null){
		    			BuildEffect.Effectlogic(gl);
		    		}
		    	}
                    break;
            case 3:
            	if(BuildUpEffect!=null){
        			BuildUpEffect.Effectlogic(gl);
        		}
                    break;
            case 5:
            	if(BuildUpEffect!=null){
        			BuildUpEffect.Effectlogic(gl);
        		}
                    break;
        	}
		}

	}
	
	@Override
	public void UpDataGrade(int grade) {
		// Grade data is reloaded on upgrade, but the existing animation and effect objects are
		// kept.
		finalData.getBuildWDNfountainData(this, grade);
	}
	
	@Override
	public void SetBuildData(int x, int y, float z, int Grade,int BlendType) {
		this.Draw_z = z;
		this.BlendType = BlendType;
		this.cell_x = x;
		this.cell_y = y;
		this.Build_Grade = Grade;
	}

	@Override
	public boolean TounchEvent(MotionEvent events) {
		if(ObjectState == 1){

		}
		return false;
	}

}
