/*
 * Represents one production run on a building and the marker shown when it ripens.
 * SetProductionData sets state IN (1) and registers a timed plan. When the plan ends, the
 * building's production effect is hidden and InitializeObjectData builds a harvest animation plus
 * a tappable logic rectangle, then sets state FINISH (5). While the state is FINISH, logic keeps
 * the marker aligned with the building and advances it, and DrawObject draws it. A tap runs
 * IshHarvest, which either harvests locally or sends a collect message. The CreateHarvestAnimation
 * overloads remove the marker, set HARVES (6) and end the building's production. SetProductionData
 * must be called before any method that uses build, productionData or productionPlan.
 */
package com.cyvolia.ProductionResources;

import com.cyvolia.Build.Build;
import com.cyvolia.Build.ManageBuild;
import com.cyvolia.Display.DisplayObject;
import com.cyvolia.Effect.Animation;
import com.cyvolia.Effect.ManagerEffect;
import com.cyvolia.Manager.ManageLogicRect;
import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.Manager.ManagerTimeListener;
import com.cyvolia.Message.ManageMessage;
import com.cyvolia.Message.MsgData;
import com.cyvolia.Model.ProductionData;
import com.cyvolia.data.FriendData;
import com.cyvolia.data.GameData;
import com.cyvolia.data.TextureBufferData;
import com.cyvolia.data.finalData;
import com.cyvolia.interfaces.ListenerAcceptPrompt;
import com.cyvolia.interfaces.ListenerLogic;
import com.cyvolia.interfaces.ListenerTime;
import com.cyvolia.interfaces.LogicRect;
import com.cyvolia.interfaces.ProductionPlan;
import com.cyvolia.tool.GLViewBase;
import com.cyvolia.view.PlayScreen;

import javax.microedition.khronos.opengles.GL10;

public class ProductionMaterial extends DisplayObject 
{

	/*
	 * 生产物体----用于使用动画表现生产状态；
	 * 
	 * 生产计时结束后显示收获标记动画，点击后收获
	 * 
	 */

	//主携带点
	private Build build;
	
	//生产数据
	public ProductionData productionData;
	
	public static final int Production_STATE_IN=1;
	public static final int Production_STATE_FINISH=5;
	public static final int Production_STATE_HARVES=6;
	
	public int ProductionState;//生产物体状态

	/**
	 * This offset from the building's edit position is recalculated in InitializeObjectData;
	 * MoveLogic reads it to reposition the marker.
	 */
	public float[] Production_Vector={0,50};//相对位置
	
	
	public int ProductionNum;
	
	private Animation harvestAni;//收获动画
	
	private LogicRect logicR;//成熟的逻辑区域
	
	//时间计划
	public ProductionPlan productionPlan;
	
	/**
	 * Set by Destory; the timer callback checks it so a destroyed object never builds its marker.
	 */
	private boolean isDestroyed;
	
	//生产作物的设置
	public void SetProductionData(Build temp_build,int type,int N)
	{
		//设置生产地点
		build=temp_build;
		
		build.SetBuildShowEffect(true);
		//设置状态:表示数据已使用,待使用状态;
		ProductionState=Production_STATE_IN;
		
		//生产量
		ProductionNum=N;
		
		//根据作物的类型来获取相应的管理信息
		productionData=TextureBufferData.getProductionData(type);
		
		// The plan lasts the data table's Consume_Time times the output count, for example 30 × 3
		// = 90. When it ends, the callback builds the marker with the shared GLViewBase.gl and
		// hides the building effect that was switched on above.
		productionPlan=ManagerTimeListener.addNewplan(productionData.Consume_Time*ProductionNum,new ListenerTime(){

			@Override
			public void OnTimeEnd() {
				
				if(isDestroyed)
				{
					return;
				}
				
				InitializeObjectData(GLViewBase.gl);
				
				build.Productioneffect.SetEffectShow(false);
				
			}
			
		}, null, 0);
		
		 	
		
	}
	
	//数据初始化，出现作物成熟的标志
	public void InitializeObjectData(GL10 temp_gl)
	{

	
		//动画图片标记
		int index=0;
		
		Production_Vector[0]=0;
		// The marker rises half the texture height and drops 10 per grade below the building
		// type's maximum. With Tex_h 100, a maximum of 5 and grade 3 this gives 50 − 20 = 30.
		Production_Vector[1]=(build.Tex_h/2.0f-((ManageBuild.BuildMaxGrade[build.Build_type]-build.Build_Grade)*10));
		
		Draw_x=build.getBuildEdit_x()+Production_Vector[0];//绘制数据的标记
		Draw_y=build.getBuildEdit_y()+Production_Vector[1];//绘制数据的标记
					
			//建造物体的种类
			switch(build.Build_type)
			{
			case 3:
				index=5;
				break;
			case 4:
				index=4;
				break;
			case 5:
				index=2;
				break;
			case 6:
				break;
				
			case 8:
			case 9:
			case 10:
			case 11:
				
				//生产的作物标记

				//作物标记------》动画标记
				switch(productionData.ProductionType)
				{
				case 65:
					
						index=19;

						break;
					
				case 66:
						
						index=10;

						break;
				case 67:
					
						index=17;

						break;
					
				case 68:
						
						index=12;
				
						break; 
				case 69:

						index=13;

						break; 
				case 70:

						index=11;

						break; 
				case 71:

						index=15;

						break; 
				 case 72:
					
					 index=18;

					 break; 
					 
				case 73:
						
					 index=16;

					 break; 
				case 74:
					
					 index=14;

					 break; 
				case 75:
			
					 index=20;
					 
					 break;
				
				}
		
			
			
				break;
						
			default:
				
				//警告标志
				System.err.println("创建作物生产类型对应的建筑有错-------》"+build.Build_type);
				
				break;
			}
			
			// The rectangle takes the animation's width and height, so it is created only after
			// InitializeAnimation.
			harvestAni=new Animation();
			
			harvestAni.SetAnimationData(index, Draw_x, Draw_y,build.Draw_z, 0,0, build.BlendType,true,0);
			
			harvestAni.InitializeAnimation(temp_gl);
			
			logicR=ManageLogicRect.CreateLogicRect(Draw_x, Draw_y, harvestAni.Animation_W, harvestAni.Animation_H);
			
			logicR.SetListenerLogic(new ListenerLogic() {
				
				@Override
				public void LogicHandle() {
					
					IshHarvest();
					
				}
			});

			
			// The state changes only after harvestAni and logicR exist, which DrawObject, logic
			// and MoveLogic rely on.
			ProductionState=Production_STATE_FINISH;//成熟了			
			
	}
	
	/**
	 * The flag is set before the plan time is zeroed (as UpShiftRipe does to ripen at once). Any
	 * OnTimeEnd that then runs returns without building a marker.
	 */
	public void Destory()
	{
		isDestroyed=true;
		
		if(logicR!=null)
		{
			logicR.Isclean=true;
		}
			
		if(productionPlan!=null)
		{
			productionPlan.SetTime(0);
		}

	}
	
	
	/**
	 * 绘制标记
	 * @param temp_gl
	 */
	@Override
	public void DrawObject(GL10 temp_gl)
	{

		// Nothing is drawn in the IN or HARVES states.
		switch(ProductionState)
		{
		case Production_STATE_FINISH:
		
			//资源成熟后绘制
			
			if(harvestAni!=null)
			{
				harvestAni.DarwAnimation(temp_gl);
				
			}
			
			break;
			
		}		
		
	}
	
	/**
	 * 成熟后的收获动画逻辑
	 */
	public void logic(GL10 temp_gl)
	{
		switch(ProductionState)
		{
		case Production_STATE_FINISH:
			
			//收获动画
			
			if(harvestAni!=null)
			{
				MoveLogic();
				
				harvestAni.logic();
			}
			
			
			break;

		}
	}
	
    public void MoveLogic()
    {
    	// The position is recomputed only when the building's edit position has moved. The
    	// rectangle is moved together with the animation, relying on logicR being set whenever
    	// harvestAni is.
    	if(Draw_x!=build.getBuildEdit_x()+Production_Vector[0]||Draw_y!=build.getBuildEdit_y()+Production_Vector[1])
    	{
    		if(harvestAni!=null)
    		{
    			Draw_x=build.getBuildEdit_x()+Production_Vector[0];
        		Draw_y=build.getBuildEdit_y()+Production_Vector[1];
        		
        		harvestAni.UpDataLocation(Draw_x, Draw_y);
        		logicR.UpDataRect(Draw_x, Draw_y, harvestAni.Animation_W, harvestAni.Animation_H);
    			
    			
    		}
    		
    	}
    	
    }
	//快速成熟
	public void UpShiftRipe()
	{

		// Needs productionPlan, so SetProductionData must have run.
		productionPlan.SetTime(0);	

	}
	
	//设置生长--作物时间
	public void SetProductionPlanTime(int time)
	{

		productionPlan.SetTime(time);

	}

	//是否已成熟
	public boolean IsFinish()
	{
		
		boolean ret=false;
		
		if(ProductionState==Production_STATE_FINISH)
		{
			ret=true;
		}		
		return ret;
	}
	
	//是否可以收获(已收获状态也返回true)
	public boolean IshHarvest()
	{
	    boolean ret=false;
	    
	    // Once harvested, taps return true at once without sending or animating again. In the IN
	    // state the method returns false.
	    if(ProductionState==Production_STATE_HARVES)
	    {
	    	
	    	return true;
	    }
	    
		if(ProductionState==Production_STATE_FINISH)
		{
			ret=true;
			
			// TextType 0 harvests locally. TextType 1 records this object in MsgData.ProductionMa
			// and sends a collect message. Any other value does nothing but still returns true.
			// The message path leaves the state at FINISH until a CreateHarvestAnimation overload
			// runs.
			if(MsgData.TextType==0)
			{
				//自己
				
				//进入收获作物动画
		    	CreateHarvestAnimation();
		    	
			}
			
			else if(MsgData.TextType==1)
			{
				//收获---消息发送
    		    
    		    //征募 本质表现为 收获部分数据
    			MsgData.ProductionMa=this;

    			// DisplayMode 1 needs 1 energy and sends with first argument 1 and RoleGUID.
    			// Without the energy, a prompt offers to spend ParitiesValuse[4] beads and sends
    			// with first argument 0 if the player has enough. DisplayMode 2 sends for the
    			// friend's PlayerPhone with no energy check.
    			if(PlayScreen.DisplayMode==1)
    			{

	    			//自己的收获
	    		    if(GameData.IsEnoughEnergy(1))
	    		    {
	    		    	ManagerClear.SetTounchContrl(2, ManagerClear.TOUNCHCONTRL_TIME_0);	
	    				
	    		    	ManageMessage.Send_GETSoldier(1, MsgData.RoleGUID, build.BuildID);
	    		    }
	    		    else
	    		    {
	    		    	//弹窗提示
	    		    	
	    		    	ListenerAcceptPrompt temp_listen=new ListenerAcceptPrompt()
	    		    	{

							@Override
							public void Accecpt_ok() {
								
								PlayScreen.ExitUI();
								
								//确认
								if(GameData.IsEnoughBeads((int)finalData.ParitiesValuse[4]))
			    		    	{
									
									ManagerClear.SetTounchContrl(2, ManagerClear.TOUNCHCONTRL_TIME_0);	
									
									
									ManageMessage.Send_GETSoldier(0, MsgData.RoleGUID, build.BuildID);
									
			    		    	
			    				}
			    		    	else
			    		    	{
			    		    		   ManagerClear.CreateDialogContent(2,"魔晶数量不够,去商城购买", null, null, null);
			    		    	}
								
							}

							@Override
							public void Accecpt_no() {
								
					
								 PlayScreen.ExitUI();
					
								
							}};
						ListenerAcceptPrompt	 temp_Lister=temp_listen;
					
					
							
							PlayScreen.Into_PromptState(temp_Lister,"提示","精力值不够，是否直接花费"+(int)finalData.ParitiesValuse[4]+"个魔晶收获？");

	    			
	    			
	    		
	    		    }
    			
				}
    			else if(PlayScreen.DisplayMode==2)
    			{
    				
    				///Friend收获
    				
    				ManagerClear.SetTounchContrl(2, ManagerClear.TOUNCHCONTRL_TIME_0);
    				
		    		ManageMessage.Send_GETSoldier(1, FriendData.PlayerPhone, build.BuildID);
    				
    			}

			}
			
			
		}		
		return ret;
	}
	
	
	//作物成熟，表现成熟的动画效果
	public void CreateHarvestAnimation()
	{
		
		// Requires logicR, so it must run only after the FINISH state. The harvest effect amount
		// is Output_Number times ProductionNum, for example 5 × 3 = 15.
		logicR.IsDestory(true);
		
		harvestAni=null;
		
		ProductionState=Production_STATE_HARVES;
		
		ManagerEffect.CreateHarvest(build, productionData.ProductionType,productionData.Output_Number*ProductionNum);
		
		build.EndBuild_Production();
	}
	
	//作物成熟，表现成熟的动画效果
	public void CreateHarvestAnimation(int ProductionType,int outnumber)
	{

		// Same steps as the overload above, but the type and amount come from the caller instead
		// of productionData.
		logicR.IsDestory(true);
		
		harvestAni=null;
		
		ProductionState=Production_STATE_HARVES;
		
		ManagerEffect.CreateHarvest(build, ProductionType,outnumber);
		
		//隐藏效果
  
		build.EndBuild_Production();
	}
	

	
	
}
