/*
 * Game-map decoration with lazy setup and per-frame animation. Its state lives in inherited
 * fields: ObjectState gates everything, BuildState selects which effect updates and draws, and
 * IsshowEffect toggles the building effect. Setup converts the stored cell into map coordinates,
 * builds an Animation from the grade's model, and attaches a building effect. After that,
 * logicObject and DrawObject work as a pair each frame.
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
 *卡里斯马
 */
public class Build_Decorate_Karisuma extends Build {
	
	public Build_Decorate_Karisuma(){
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
			// The drawing order is model, then building effect, then upgrade effect.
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
		// Called from logicObject while ObjectState is 0. Once the object is live, the guard makes
		// any extra direct call a no-op.
		if(ObjectState == 0){
			finalData.getBuildKARISUMAData(this, Build_Grade);
			UpDataLogicRect();
			Build_Mark[0] = GameData.PlayMapData.getCoordCell_x(cell_x, cell_y);
			Build_Mark[1] = GameData.PlayMapData.getCoordCell_y(cell_x, cell_y);
			// For example, with Build_Mark (64,32) and Build_Vector (0,-16), Draw_x is 64 and
			// Draw_y is 16.
			Draw_x = Build_Mark[0]+Build_Vector[0];
			Draw_y = Build_Mark[1]+Build_Vector[1];
			RenderBuild = new Animation();
			// The animation uses Build_Mark rather than the offset draw position, and showNumber
			// selects the model from BuildResData.
			RenderBuild.SetAnimationData(Build_Mark[0], Build_Mark[1],Draw_z, 0,BlendType,true,BuildResData.getBuildGradeModel(showNumber),0);
			RenderBuild.InitializeAnimation(gl);
			
			BuildEffect = ManagerEffect.CreateBuildEffect(this,57, -5, 35);
			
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
            // States 3 and 5 share the same update. Any BuildState other than 0, 3 or 5 advances
            // no effect.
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
		finalData.getBuildKARISUMAData(this, grade);
	}
	
	@Override
	public void SetBuildData(int x, int y, float z, int Grade,int BlendType) {
		// Only stores values. Nothing is recomputed until InitializeObjectData runs, and once the
		// object is live these values are not reapplied.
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
