/*
 * Represents one trading building, whose fields are filled in three steps. SetBuildData records
 * cell, layer, blend type and grade. The first logicObject call loads the exchange table for that
 * grade, resolves the scene position and creates the animation, and later ticks step and draw it.
 * ObjectState 0 versus 1 records whether that setup has happened, and BuildState selects which
 * effect runs each frame.
 */
package com.cyvolia.Build;

import android.view.MotionEvent;

import com.cyvolia.Effect.Animation;
import com.cyvolia.data.GameData;
import com.cyvolia.data.finalData;
import com.cyvolia.view.PlayScreen;

import javax.microedition.khronos.opengles.GL10;

/**
 * 交易建筑
 */
public class Build_Exchange extends Build{
    
	public Build_Exchange() {
		
		this.ObjectState = 0;
	}
	
	/**
	 * 参数：网格坐标x，网格坐标y，渲染层，建筑等级，渲染类型
	 */
	@Override
	public void SetBuildData(int x, int y, float z, int buildLv, int BlendType) {
		// Nothing is computed here. The grid coordinates become scene coordinates only in
		// InitializeObjectData, which reads GameData.PlayMapData.
		this.cell_x=x;
		this.cell_y=y;
		this.Draw_z=z;
		this.BlendType=BlendType;
        //建筑等级
		this.Build_Grade=buildLv;
		
	}

	@Override
	public void InitializeObjectData(GL10 gl) {
		if(this.ObjectState==0){
			//建筑数据
			finalData.getBuildExchangeData(this,this.Build_Grade);
			//更新逻辑矩形
			this.UpDataLogicRect();
			 //获取网格对应的游戏场景像素
	     	this.Build_Mark[0]=GameData.PlayMapData.getCoordCell_x(cell_x, cell_y);
	     	// Each scene axis is looked up from both cell_x and cell_y together.
	     	this.Build_Mark[1]=GameData.PlayMapData.getCoordCell_y(cell_x, cell_y);
           //测试数据
	     
	     	System.out.println("dev ==mBuild.Build_Mark==="+this.Build_Mark[0]+","+this.Build_Mark[1]);
				
				// For example, a mark of (200, 400) and a Build_Vector of (-30, -75) give a draw
				// point of (170, 325). The animation below is still placed at the mark itself.
				this.Draw_x=this.Build_Mark[0]+this.Build_Vector[0];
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
		// Upgrading loads the exchange data table, the same one used at creation.
		finalData.getBuildExchangeData(this, newGrade);
	}

	@Override
	public void DrawObject(GL10 gl) {
		// Within state 1, the animation is drawn first, then the shown effect, then the upgrade
		// effect for BuildState 3. For BuildState 5, the upgrade effect is drawn only when
		// PlayScreen.DisplayMode is 1.
		switch (this.ObjectState) {
		   case 0:{
			 
			 break;
		   }
		   case 1:{
			 //绘制创建基本动画
			 if(RenderBuild!=null){
				  RenderBuild.DarwAnimation(gl);
			}
			 
			 //绘制建筑效果
			 if(this.IsshowEffect&&this.BuildEffect!=null){
				 this.BuildEffect.DrawObject(gl);
			 }
	     
			 //建筑状态
			 switch (this.BuildState) {
			       case 3:{//正在升级
				   if(this.BuildUpEffect!=null){
					   this.BuildUpEffect.DrawObject(gl);
				   } 
				  
				      break;
			       }	
                  case 5:{
               	   if(this.BuildUpEffect!=null&&PlayScreen.DisplayMode==1){
    					   this.BuildUpEffect.DrawObject(gl);
    				   } 
               	   break;	   
                  }
			 }
			break;
		   }
		}
		
	}

	@Override
	public void logicObject(GL10 gl) {
		 switch (this.ObjectState) {
		   case 0:{
			 this.InitializeObjectData(gl);
	
				
		   }
			 break;
         case 1:{
			if(RenderBuild!=null){
				RenderBuild.logic();
			} 
			
			//建筑状态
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
			   case 3:{// 正在升级
				if(this.BuildUpEffect!=null){
					this.BuildUpEffect.Effectlogic(gl);
				} 
				break;
			   }	
               case 5:{
				if(this.BuildUpEffect!=null){
					this.BuildUpEffect.Effectlogic(gl);
				} 
				break;
			   }
			}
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

	/**
	 * Removal is delegated entirely to ManageBuild; nothing else is cleared here.
	 */
	@Override
	public void SellBuild() {
		//回收建筑
        ManageBuild.removeClearBuild(this);
	}

}
