/*
 * Decoration that is placed by cell, built into an animated model on its first update, then
 * updated and drawn every frame. logicObject drives everything. At ObjectState 0 it calls
 * InitializeObjectData, which fetches grade data through finalData, computes map and draw
 * positions, and creates the model animation and building effect. At 1 it advances the animation
 * and whichever effect BuildState calls for, and DrawObject renders the model and effects.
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
 *灵炎炉
 */
public class Build_Decorate_SpiritLamp extends Build {
	
	public Build_Decorate_SpiritLamp(){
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
			// With BuildState 3 or 5, the upgrade effect is drawn in addition to the building
			// effect, not instead of it.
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
			finalData.getBuildSpiritLampnData(this, Build_Grade);
			UpDataLogicRect();
			Build_Mark[0] = GameData.PlayMapData.getCoordCell_x(cell_x, cell_y);
			Build_Mark[1] = GameData.PlayMapData.getCoordCell_y(cell_x, cell_y);
			Draw_x = Build_Mark[0]+Build_Vector[0];
			Draw_y = Build_Mark[1]+Build_Vector[1];
			RenderBuild = new Animation();
			// InitializeAnimation needs the GL10 passed down from logicObject, and the constructor
			// has none.
			RenderBuild.SetAnimationData(Build_Mark[0], Build_Mark[1],Draw_z, 0,BlendType,true,BuildResData.getBuildGradeModel(showNumber),0);
			RenderBuild.InitializeAnimation(gl);
			
			BuildEffect = ManagerEffect.CreateBuildEffect(this,59, -5, 6);
			
			SetBuildShowEffect(true);
			
			
			// Set last, so DrawObject and the live branch of logicObject only act once every setup
			// step above has completed.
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
            	// Advanced here whatever DisplayMode is, while DrawObject shows it in state 5 only
            	// when DisplayMode is 1.
            	if(BuildUpEffect!=null){
        			BuildUpEffect.Effectlogic(gl);
        		}
                    break;
        	}
		}

	}
	
	@Override
	public void UpDataGrade(int grade) {
		// Unlike setup, this does not recompute Build_Mark, Draw_x, Draw_y or the animation.
		finalData.getBuildSpiritLampnData(this, grade);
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
		// Always returns false, and the ObjectState check above has an empty body.
		return false;
	}

}
