/*
 * Manages one residential building on the map grid. SetBuildData stores placement and grade, and
 * the first logicObject call turns them into scene coordinates and a grade-specific animation.
 * ObjectState gates everything. At 0, drawing is skipped and logic initializes the building. At 1,
 * each frame steps and draws the animation and whichever effect BuildState selects.
 */
package com.cyvolia.Build;

import android.view.MotionEvent;

import com.cyvolia.Effect.Animation;
import com.cyvolia.data.GameData;
import com.cyvolia.data.finalData;
import com.cyvolia.view.PlayScreen;

import javax.microedition.khronos.opengles.GL10;

/**
 * 住宅建筑
 */
public class Build_Dwellings extends Build{
   
	public Build_Dwellings() {
		this.ObjectState = 0;
	}
	
	/**
	 * 
	 * 参数：网格坐标x，网格坐标y，渲染层，建筑等级，渲染类型
	 */
	@Override
	public void SetBuildData(int x, int y, float z, int buildLv, int BlendType) {
		// Only stores values. It must run before the first logicObject, because initialization
		// reads Build_Grade and the cell coordinates set here.
		this.Draw_z=z;
		this.BlendType=BlendType;
		this.cell_x=x;
		this.cell_y=y;
		
		this.Build_Grade=buildLv;
	}

	@Override
	public void InitializeObjectData(GL10 gl) {
		// Runs once, since ObjectState becomes 1 at the end. The data table is loaded before the
		// steps that read Build_Vector and showNumber.
		if(this.ObjectState==0){
			//建筑数据
			finalData.getBuildDwellingsData(this,this.Build_Grade);
			//更新逻辑矩形
			UpDataLogicRect();
			 //获取网格对应的游戏场景像素
	     	this.Build_Mark[0]=GameData.PlayMapData.getCoordCell_x(cell_x, cell_y);
	     	this.Build_Mark[1]=GameData.PlayMapData.getCoordCell_y(cell_x, cell_y);
            //游戏场景巨幕坐标
			
			this.Draw_x=Build_Mark[0]+Build_Vector[0];
			// The draw point is the cell's scene point plus the building's offset: a mark of (320,
			// 160) and a vector of (-40, -90) give (280, 70). The animation itself is anchored at
			// the mark, not at this point.
			this.Draw_y=Build_Mark[1]+Build_Vector[1];
			//创建动画
			RenderBuild=new Animation();
			//动画数据
			RenderBuild.SetAnimationData(this.Build_Mark[0], this.Build_Mark[1],this.Draw_z, 0,
					                                  this.BlendType, true, BuildResData.getBuildGradeModel(this.showNumber),0);
			//初始化动画数据
			RenderBuild.InitializeAnimation(gl);
			
			//改变状态
			this.ObjectState=1;
			
		}
		
	}

	@Override
	public void UpDataGrade(int newGrade) {
		// Grade changes load data through the dwellings table, as at initialization.
		finalData.getBuildDwellingsData(this, newGrade);
	}

	@Override
	public void DrawObject(GL10 gl) {
		 switch (this.ObjectState) {
		 case 0:
			
			 break;
         case 1:
			
			 if(RenderBuild!=null){
			      RenderBuild.DarwAnimation(gl);
			 } 
			 
			 //绘制建筑效果
			 if(this.IsshowEffect&&this.BuildEffect!=null){
				 this.BuildEffect.DrawObject(gl);
			 }
			 
			 //升级状态
			 switch (this.BuildState) {
			   case 3://正在升级
				   if(this.BuildUpEffect!=null){
					   this.BuildUpEffect.DrawObject(gl);
				   } 
				  
			      break;		
               case 5:
            	   // In state 5 the upgrade effect is drawn only while PlayScreen.DisplayMode is
            	   // 1, but its logic is still stepped in every mode.
            	   if(this.BuildUpEffect!=null&&PlayScreen.DisplayMode==1){
 					   this.BuildUpEffect.DrawObject(gl);
 				   } 
            	   break;	   
			 }
			break;
		}
		 
	}

	@Override
	public void logicObject(GL10 gl) {
		switch (this.ObjectState) {
		case 0:
			this.InitializeObjectData(gl);
			break;
		case 1:
			if(RenderBuild!=null){
				RenderBuild.logic();
			}
			// 建筑状态
			switch (this.BuildState) {
			case 0:
				//加速状态
				if(this.IsshowEffect&&this.BuildEffect!=null){
					if(this.BuildEffect.Draw_x!=this.Draw_x||this.BuildEffect.Draw_y!=this.Draw_y){
						this.BuildEffect.UpDataDrawPoint(Build_Mark[0], Build_Mark[1]);
					} 
					this.BuildEffect.Effectlogic(gl);
				} 
				break;
			case 3:// 正在升级
				if(this.BuildUpEffect!=null){
					this.BuildUpEffect.Effectlogic(gl);
				} 
				break;
			case 5:
				if(this.BuildUpEffect!=null){
					this.BuildUpEffect.Effectlogic(gl);
				} 
				break;
			}
			break;
		}

	}

	@Override
	public void DestoryObject() {
	}

	@Override
	public boolean TounchEvent(MotionEvent event) {
		if(ObjectState!=1){
			return false;
		}
		return false;
	}

	@Override
	public void IntoBuild_Production(Object plan) {
	}

	@Override
	public void EndBuild_Production() {
	}

	@Override
	public void SellBuild() {
		//回收建筑
        ManageBuild.removeClearBuild(this);
	}

}
