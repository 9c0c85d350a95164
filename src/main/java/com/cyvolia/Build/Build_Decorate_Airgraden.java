/*
 * Map decoration that builds its render objects lazily and then animates and draws them each
 * frame. SetBuildData stores the cell, depth, grade and blend mode. The first logicObject call
 * runs InitializeObjectData, which moves ObjectState from 0 to 1. Only after that do DrawObject
 * and the per-frame updates do any work.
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
 *空中花园
 */
public class Build_Decorate_Airgraden extends Build {
	
	public Build_Decorate_Airgraden(){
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
		// The guard makes setup run once. ObjectState becomes 1 only after every step has
		// finished, so an exception leaves it at 0 and the next logicObject tick runs setup again.
		if(ObjectState == 0){
			finalData.getBuildAirGradenData(this, Build_Grade);
			UpDataLogicRect();
			// Converts the cell to a map position. For example, cell (3,4) mapped to (120,80) with
			// Build_Vector (10,-6) gives Draw_x 130 and Draw_y 74.
			Build_Mark[0] = GameData.PlayMapData.getCoordCell_x(cell_x, cell_y);
			Build_Mark[1] = GameData.PlayMapData.getCoordCell_y(cell_x, cell_y);
			System.out.println("dbg ==mBuild.Build_Mark==="+Build_Mark[0]+","+Build_Mark[1]);
			Draw_x = Build_Mark[0]+Build_Vector[0];
			Draw_y = Build_Mark[1]+Build_Vector[1];
			RenderBuild = new Animation();
			// The animation is anchored at Build_Mark, not at the offset Draw_x and Draw_y. Its
			// model is picked from BuildResData by showNumber.
			RenderBuild.SetAnimationData(Build_Mark[0], Build_Mark[1],Draw_z, 0,BlendType,true,BuildResData.getBuildGradeModel(showNumber),0);
			RenderBuild.InitializeAnimation(gl);
			
			BuildEffect = ManagerEffect.CreateBuildEffect(this,57, -23, 78);
			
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
            	// BuildUpEffect advances in BuildState 5 whatever the DisplayMode is. DrawObject
            	// shows it in that state only when DisplayMode is 1.
            	if(BuildUpEffect!=null){
        			BuildUpEffect.Effectlogic(gl);
        		}
                    break;
        	}
		}

	}
	
	@Override
	public void UpDataGrade(int grade) {
		finalData.getBuildAirGradenData(this, grade);
	}
	
	/**
	 * Must run before the first logicObject tick, because InitializeObjectData reads all five
	 * stored values.
	 */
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
		// Touches are never reported as consumed, whatever the state.
		return false;
	}

}
