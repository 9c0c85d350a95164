/*
 * Decoration object driven by a two-phase lifecycle held in ObjectState. After SetBuildData fills
 * in placement and grade, the first logicObject tick calls InitializeObjectData. That call loads
 * grade data via finalData, places the model from the map cell and attaches a building effect.
 * Later ticks advance the animation and, depending on BuildState, either the building effect or
 * the upgrade effect, and DrawObject renders them.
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
 *女神雕像
 */
public class Build_Decorate_Goddess extends Build {
	
	/**
	 * Starting at 0 defers all setup to the first logicObject call, which is the first point where
	 * a GL10 is available.
	 */
	public Build_Decorate_Goddess(){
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
		if(ObjectState == 1){
			if(RenderBuild!=null){
				RenderBuild.DarwAnimation(gl);
			}
			if(IsshowEffect){
				if(BuildEffect!=null){
					BuildEffect.DrawObject(gl);
				}
			}
			// The upgrade effect is drawn in BuildState 3 unconditionally and in BuildState 5 only
			// under DisplayMode 1. Any other state draws no upgrade effect.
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
			finalData.getBuildGODDESSData(this, Build_Grade);
			UpDataLogicRect();
			Build_Mark[0] = GameData.PlayMapData.getCoordCell_x(cell_x, cell_y);
			Build_Mark[1] = GameData.PlayMapData.getCoordCell_y(cell_x, cell_y);
			// Prints Build_Mark to standard output on each setup.
			System.out.println("dbg ==mBuild.Build_Mark==="+Build_Mark[0]+","+Build_Mark[1]);
			Draw_x = Build_Mark[0]+Build_Vector[0];
			// Draw_x and Draw_y are the mark shifted by Build_Vector. For example, mark (200,150)
			// plus vector (-8,12) gives (192,162).
			Draw_y = Build_Mark[1]+Build_Vector[1];
			RenderBuild = new Animation();
			RenderBuild.SetAnimationData(Build_Mark[0], Build_Mark[1],Draw_z, 0,BlendType,true,BuildResData.getBuildGradeModel(showNumber),0);
			RenderBuild.InitializeAnimation(gl);
			
			BuildEffect = ManagerEffect.CreateBuildEffect(this,61, -28, -2);
			
			// Switches IsshowEffect on, so the building-effect checks pass from the first live
			// frame.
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
		// Fetches data for the new grade, but does not recreate RenderBuild or store the grade in
		// Build_Grade.
		finalData.getBuildGODDESSData(this, grade);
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
		// Returns false in every case, so the event is never reported as consumed.
		return false;
	}

}
