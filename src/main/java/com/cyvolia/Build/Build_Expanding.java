/*
 * Represents an expansion building tied to a numbered plot. It follows the same lifecycle as the
 * other buildings here: stored placement, a one-time setup on the first logic tick that loads
 * expansion data without a grade, then per-frame animation and effects. Unlike most of the others,
 * it handles only BuildState 0 and 5, and it draws the state-5 effect in every display mode.
 */
package com.cyvolia.Build;

import android.view.MotionEvent;

import com.cyvolia.Effect.Animation;
import com.cyvolia.data.GameData;
import com.cyvolia.data.finalData;

import javax.microedition.khronos.opengles.GL10;

public class Build_Expanding extends Build {
	
	public int PlotNumber=1;//地块编号，（表示第几块可用地，）
	
	public Build_Expanding() {
		
		this.ObjectState = 0;
	}
	
	/**
	 * @param PlotNumber  the PlotNumber to set
	 */
	public void SetPlotNumber(int PlotNumber) {
		this.PlotNumber = PlotNumber;
	}
	
	
	//参数：网格坐标x，网格坐标y，渲染层，建筑等级，渲染类型
		@Override
		public void SetBuildData(int x, int y, float z,int buildLv, int BlendType) {
			this.Draw_z=z;
			this.BlendType=BlendType;
			this.cell_x=x;
			this.cell_y=y;
			
			// Build_Grade is stored, but InitializeObjectData does not pass it on, because the
			// expansion data loader takes only the building.
			this.Build_Grade=buildLv;
		}
	
	
	@Override
	public void InitializeObjectData(GL10 gl) {
		// Setup runs only while ObjectState is 0 and ends by setting it to 1, so the animation is
		// created once per object.
		if(this.ObjectState==0){
			//建筑数据
			finalData.getBuildExpanding(this);
			//更新逻辑矩形
			this.UpDataLogicRect();
			 //获取网格对应的游戏场景像素
	     	this.Build_Mark[0]=GameData.PlayMapData.getCoordCell_x(cell_x, cell_y);
	     	this.Build_Mark[1]=GameData.PlayMapData.getCoordCell_y(cell_x, cell_y);
           //游戏场景巨幕坐标
				
				this.Draw_x=this.Build_Mark[0]+this.Build_Vector[0];
				// With a mark of (96, 48) and a Build_Vector of (0, -32), the draw point is (96,
				// 16).
				this.Draw_y=this.Build_Mark[1]+this.Build_Vector[1];
				
				//创建建筑动画
				RenderBuild=new Animation();
				//设置动画数据
				RenderBuild.SetAnimationData(this.Build_Mark[0], this.Build_Mark[1],this.Draw_z, 0,
						this.BlendType, true, BuildResData.getBuildGradeModel(this.showNumber),0);
				
				RenderBuild.InitializeAnimation(gl);
				
			
				//改变状态
				this.ObjectState=1;
		
		}
		
	}

	@Override
	public void UpDataGrade(int newGrade) {
        finalData.getBuildAltarData(this, newGrade);//修改建筑数据
	}

	@Override
	public void DrawObject(GL10 gl) {
        switch (this.ObjectState) {
		
            case 0:
                break;
            case 1:
			if (RenderBuild!=null) {
				RenderBuild.DarwAnimation(gl);
			}
			//绘制倒塌特效
			if(this.IsshowEffect&&this.BuildEffect!=null){
				this.BuildEffect.DrawObject(gl);
			}
			// Only BuildState 5 draws the upgrade effect here, with no DisplayMode check. State 3
			// has no case, so it draws nothing extra.
			switch (this.BuildState) {
			   
			   case 5: {
				   if(this.BuildUpEffect!=null){
					   this.BuildUpEffect.DrawObject(gl);
				   } 
				  
				   break;
			   }
		   	}
	    }							
	}

	@Override
	public void logicObject(GL10 gl) {
		 switch (this.ObjectState) {
		    case 0:{
			  // The first tick only initializes; stepping begins on the next tick.
			  InitializeObjectData(gl);
		    }
			 break;
           case 1:{
			if(RenderBuild!=null){
				RenderBuild.logic();
			}
			//更新建筑状态
			switch (this.BuildState) {
			    case 0:{
				//加速状态
				if(this.IsshowEffect&&this.BuildEffect!=null){
					if(this.BuildEffect.Draw_x!=this.Draw_x||this.BuildEffect.Draw_y!=this.Draw_y){
						this.BuildEffect.UpDataDrawPoint(Build_Mark[0], Build_Mark[1]);
					} 
					this.BuildEffect.Effectlogic(gl);
				} 
				break;
			  }	
			  case 5 :{
				  if(this.BuildUpEffect!=null){
					   this.BuildUpEffect.Effectlogic(gl);
				  } 
			       break;
			   }
			}
		   }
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
	//回收建筑
	@Override
	public void SellBuild() {
		ManageBuild.removeClearBuild(this);
	}

}
