/*
 * Drives one education building through its life on the map. SetBuildData supplies placement data.
 * On the first logic tick, a one-time setup loads the EDUMAGIC table and creates the animation;
 * after that, logic and drawing run each frame. ObjectState separates the uninitialized phase (0)
 * from the running phase (1), and BuildState chooses between the speed-up effect and the upgrade
 * effect. SellBuild removes the building through ManageBuild.
 */
package com.cyvolia.Build;

import android.view.MotionEvent;

import com.cyvolia.Effect.Animation;
import com.cyvolia.data.GameData;
import com.cyvolia.data.finalData;
import com.cyvolia.view.PlayScreen;

import javax.microedition.khronos.opengles.GL10;

/**
 * 教育建筑
 */
public class Build_EduMagic extends Build{
    
	public Build_EduMagic() {
		this.ObjectState = 0;
	}
	
	/**
	 * 参数：网格坐标x，网格坐标y，渲染层，建筑等级，渲染类型
	 */
	@Override
	public void SetBuildData(int x, int y, float z, int buildLv, int BlendType) {
		this.Draw_z=z;
		this.BlendType=BlendType;
		this.cell_x=x;
		this.cell_y=y;
		
		this.Build_Grade=buildLv;
	}

	@Override
	public void InitializeObjectData(GL10 gl) {
		// Guarded by ObjectState, so a second call does nothing. Callers reach it through
		// logicObject while the state is still 0.
		if(this.ObjectState==0){
			//建筑数据
			finalData.getBuildEDUMAGICData(this,this.Build_Grade);
			//更新逻辑矩形
			this.UpDataLogicRect();
			 //获取网格对应的游戏场景像素
	     	this.Build_Mark[0]=GameData.PlayMapData.getCoordCell_x(cell_x, cell_y);
	     	this.Build_Mark[1]=GameData.PlayMapData.getCoordCell_y(cell_x, cell_y);
           //测试数据
	     
	     	System.out.println("dev ==mBuild.Build_Mark==="+this.Build_Mark[0]+","+this.Build_Mark[1]);
				
				// Draw_x and Draw_y add Build_Vector to the grid's scene point. With a mark of
				// (500, 240) and a vector of (-60, -120), the draw point is (440, 120).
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
		 // Grade updates read the same EDUMAGIC table used when first created.
		 finalData.getBuildEDUMAGICData(this, newGrade);
	}

	@Override
	public void DrawObject(GL10 gl) {
		 switch (this.ObjectState) {
		    case 0: {
			 
		    }
			 break;
           case 1: {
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
			       case 3: {//正在升级
			    	   if(this.BuildUpEffect!=null){
			    		   this.BuildUpEffect.DrawObject(gl);
			    	   } 
				      break;
			       }	
                  case 5: {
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
		 // Logic at state 0 only initializes, so the animation is first stepped on the following
		 // tick. Drawing before then falls into the empty state-0 case.
		 switch (this.ObjectState) {
		    case 0: {
			 this.InitializeObjectData(gl);
	
		    }
			 break;
          case 1: {
			if(RenderBuild!=null){
				RenderBuild. logic();
			}
			
			//建筑状态
			switch (this.BuildState) {
			   case 0:{
				//加速状态
				if(this.IsshowEffect&&this.BuildEffect!=null){
					// In BuildState 0, the shown effect is re-anchored at the cell's scene point
					// whenever its draw point differs from the building's, and then stepped.
					// States 3 and 5 step only the upgrade effect.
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

	@Override
	public void SellBuild() {
		// Removal is handed to ManageBuild; this class releases nothing itself.
		ManageBuild.removeClearBuild(this);
	}

}
