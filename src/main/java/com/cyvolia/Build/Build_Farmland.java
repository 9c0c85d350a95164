/*
 * Runs one farmland plot that grows a food item. After SetBuildData, the first logic tick loads
 * farmland data for the grade, places the animation and attaches a planting prompt as the shown
 * effect. IntoBuild_Production takes a PlantFood, switches BuildState to 2 and flips edit
 * permissions. EndBuild_Production reverses that, resets the prompt and may advance the guide.
 * While a food is attached it is stepped and drawn each frame with the building, and selling or
 * destroying the plot also disposes of it.
 */
package com.cyvolia.Build;

import android.view.MotionEvent;

import com.cyvolia.Effect.Animation;
import com.cyvolia.Effect.ManagerEffect;
import com.cyvolia.Effect.Prompt_PlantSeed;
import com.cyvolia.Manager.ManagerTimeListener;
import com.cyvolia.Message.MsgData;
import com.cyvolia.data.GameData;
import com.cyvolia.data.finalData;
import com.cyvolia.food.ManageFood;
import com.cyvolia.food.PlantFood;
import com.cyvolia.view.DrawGuide;

import javax.microedition.khronos.opengles.GL10;

/**
 * 种田建筑
 */
public class Build_Farmland extends Build{
	
	/**
	 * Non-null only between IntoBuild_Production and EndBuild_Production. Drawing, logic, destroy
	 * and sell all test it before use.
	 */
	public  PlantFood ProductionFood;
	
	
    public Build_Farmland() {
		
		this.ObjectState = 0;
	}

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
		if(this.ObjectState==0){
			//建筑数据
			finalData.getBuildFarmlandData(this,this.Build_Grade);
			//更新逻辑矩形
			this.UpDataLogicRect();
			 //获取网格对应的游戏场景像素
	     	this.Build_Mark[0]=GameData.PlayMapData.getCoordCell_x(cell_x, cell_y);
	     	this.Build_Mark[1]=GameData.PlayMapData.getCoordCell_y(cell_x, cell_y);
           //测试数据
	     
	     	System.out.println("dev ==mBuild.Build_Mark==="+this.Build_Mark[0]+","+this.Build_Mark[1]);
				
				this.Draw_x=this.Build_Mark[0]+this.Build_Vector[0];
				this.Draw_y=this.Build_Mark[1]+this.Build_Vector[1];
				
				//创建建筑动画
				RenderBuild=new Animation();
				//设置动画数据
				RenderBuild.SetAnimationData(this.Build_Mark[0], this.Build_Mark[1],this.Draw_z, 0,
                        this.BlendType, true, BuildResData.getBuildGradeModel(this.showNumber),0);
				
				RenderBuild.InitializeAnimation(gl);
				
			
	        //创建提示效果
				this.BuildEffect=ManagerEffect.CreatePlantPrompt(0, cell_x, cell_y, this.Draw_z, this.BlendType);
				
				//显示提示效果
				this.SetBuildShowEffect(true);
				//改变状态
				this.ObjectState=1;
			
		}

	}

	@Override
	public void UpDataGrade(int newGrade) {
		// Upgrading loads farmland data for the new grade.
		finalData.getBuildFarmlandData(this, newGrade);
	}

	@Override
	public void DrawObject(GL10 gl) {
		switch (this.ObjectState) {
		   case 0:
			 break;
		   case 1:
			 //绘制创建基本动画
			 if(RenderBuild!=null){
				  RenderBuild.DarwAnimation(gl);
			}
			 
			 //绘制生产中的食物
			 if(this.ProductionFood!=null){
				 this.ProductionFood.DrawObject(gl);
			 } 
			 
			 //绘制建筑效果
			 if(this.IsshowEffect&&this.BuildEffect!=null){
				 this.BuildEffect.DrawObject(gl);
			 }
	     
			 //建筑状态
			 switch (this.BuildState) {
			   case 3://正在升级
				   if(this.BuildUpEffect!=null){
					   this.BuildUpEffect.DrawObject(gl);
				   } 
				  
				 break;		
               case 5:
            	   if(this.BuildUpEffect!=null){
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
			//更新植物状态
			if(this.ProductionFood!=null){
				this.ProductionFood.logicObject(gl);
			}  
			
			//建筑状态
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
			   // During production, the prompt is re-anchored and stepped exactly as in state 0.
			   case 2:
				//正在生产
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
		if(this.ProductionFood!=null){
			this.ProductionFood.Destory();
		}  
	}

	@Override
	public boolean TounchEvent(MotionEvent event) {
		if(ObjectState!=1){
			return false;
		}
		return false;
	}
	//进入生产状态
	@Override
	public void IntoBuild_Production(Object production) {
		// The cast requires the argument to be a PlantFood; any other object throws
		// ClassCastException before any state changes.
		this.ProductionFood=(PlantFood)production;
		
		this.BuildState=2;//正在生产
		//禁止非正常操作
		this.Build_edit_type[5]=false;
		this.Build_edit_type[2]=true;//允许点移动管理
		this.Build_edit_type[7]=true;//允许副建筑管理
        
	}

	//生产结束或暂停
	@Override
	public void EndBuild_Production() {
		// Restores the permissions that IntoBuild_Production changed: indices 5, 2 and 7 return to
		// true, false and false.
		this.BuildState=0;//不在生产
		this.ProductionFood=null;
		//释放非正常操作
		this.Build_edit_type[5]=true;
		this.Build_edit_type[2]=false;
		this.Build_edit_type[7]=false;
		
		//改变提示效果
        Prompt_PlantSeed PromptObj=(Prompt_PlantSeed)this.BuildEffect;
		
		//更新提示效果
		PromptObj.UpDataTex(0);
		
		 this.SetBuildShowEffect(true);
		 //新手指示
		 if(MsgData.TextType==0){//任务步骤
			 // Calls UpDataState(0, 4) only when MsgData.TextType is 0 and GuideState is 3.
			 if(DrawGuide.getInstance().GuideState==3){
				 DrawGuide.getInstance().UpDataState(0, 4);
			 }
			 
		 }else if(MsgData.TextType==1){
			 if(DrawGuide.getInstance().GuideState==3){
				
			 }
		 }
		
	}

	@Override
	public void SellBuild() {
		//回收建筑
        ManageBuild.removeClearBuild(this);
		
		
		// When a crop is growing, both the food object and its production plan are removed, so
		// neither is left in ManageFood or ManagerTimeListener after the field is sold.
		if(this.ProductionFood!=null){//停止生产并移除
			  ManageFood.removeFood(this.ProductionFood);
			  //移除计划
			  ManagerTimeListener.removePlan(this.ProductionFood.productionPlan);
			  
		  }
	}

}
