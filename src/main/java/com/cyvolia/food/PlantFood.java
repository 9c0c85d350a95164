/*
 * A crop placed on a build: it copies the build's position, cell and blend mode, looks up its
 * texture rectangle for each growth state, and registers a timer plan whose part callback advances
 * the state from seed to ripe and whose end callback moves it one step further.
 * InitializeObjectData must run first because it sets GrowTime and PartChangeTime.
 * CreateTimeListener must run before SetPlantFoodData, UpShiftRipe or Destory, because they use
 * productionPlan. IshHarvest turns a ripe or withered crop into a harvest animation, a crop
 * message or a bead-payment prompt.
 */
package com.cyvolia.food;

import android.graphics.Rect;
import android.view.MotionEvent;

import com.cyvolia.Build.Build;
import com.cyvolia.Display.DisplayObject;
import com.cyvolia.Effect.ManagerEffect;
import com.cyvolia.Effect.Prompt_PlantSeed;
import com.cyvolia.Manager.ManageRecoverPool;
import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.Manager.ManagerTimeListener;
import com.cyvolia.Message.ManageMessage;
import com.cyvolia.Message.MsgData;
import com.cyvolia.Model.ProductionData;
import com.cyvolia.data.FriendData;
import com.cyvolia.data.GameData;
import com.cyvolia.data.TextureBufferData;
import com.cyvolia.data.TextureData;
import com.cyvolia.data.finalData;
import com.cyvolia.interfaces.ListenerAcceptPrompt;
import com.cyvolia.interfaces.ListenerTime;
import com.cyvolia.interfaces.ListenerTimePart;
import com.cyvolia.interfaces.ProductionPlan;
import com.cyvolia.tool.RenderTexture;
import com.cyvolia.tool.Texture;
import com.cyvolia.view.PlayScreen;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class PlantFood extends DisplayObject {//种子

	public Build Flantbuild;
	public Texture Food_Texture	;																					//种子 纹理对象
	protected RenderTexture Food_Render;
	public float  Tex_x,Tex_y,Tex_w,Tex_h ;																			// 纹理的中心点坐标 纹理的宽度、高度	
	public boolean FoodClick  ;
	protected FloatBuffer  Food_ShowBuffer;
	public byte Food_type;
	public byte FoodState;
	public float[] Food_Mark = new float[2] ;
	public static final float[]		Food_Vector		={0,50};
	public Rect Food_logic_Rect =new  Rect();
	public int BlendType;
	public  long DroopTime ;
	public ProductionPlan productionPlan;
	public ProductionData productionData;
	
	public static final byte PLANT_STATE_SEED		 				 		=  1;
	public static final byte PLANT_STATE_SPROUT						        =  2;
	public static final byte PLANT_STATE_GROW						        =  3;
	public static final byte PLANT_STATE_RIPE								=  4;
	public static final byte PLANT_STATE_WITHERED					        =  5;
	public static final byte PLANT_STATE_HARVES					        =  6;	
	
	public static final int PlantProductionStart = 61;
	public static final int PlantProductionEnd = 64;
	public int GrowTime ;
	public int PartChangeTime;

	/**
	 * productionTime of zero keeps the consume time from the production table; any other value
	 * replaces it.
	 */
	public void InitializeObjectData(GL10 gl,Build build,byte foodtype,int productionTime)
	{
	
		Flantbuild =build ;
		Food_type = foodtype;
		FoodState = PLANT_STATE_SEED;//状态
		
		Food_Texture = TextureData.Load_ChooseFood(gl);

		finalData.getFoodData(this,Food_type ,FoodState);
		productionData = new ProductionData();
		productionData= TextureBufferData.getProductionData(Food_type);
		GrowTime =productionData.Consume_Time ;
		// The growth time is split into three parts, one for each step from seed (1) to ripe (4);
		// for example, GrowTime 90 gives PartChangeTime 30.
		PartChangeTime = GrowTime/3;
		if(productionTime !=0 )
		{
			productionData.Consume_Time = productionTime ;
			GrowTime =productionData.Consume_Time ;
			PartChangeTime = GrowTime/3;
		}
		BlendType = Flantbuild.BlendType;
		
		// DroopTime is added to the plan length in CreateTimeListener, so the end callback fires
		// DroopTime after growth is complete.
		DroopTime =86400;
		Draw_z = Flantbuild.Draw_z;
		cell_x =Flantbuild.cell_x;
		cell_y =Flantbuild.cell_y;
		// This uses the current cell_w and cell_h, which are only copied from the build in
		// MoveLogic.
		UpDataLogicRect();
		
		Food_Mark[0] =Flantbuild.Build_Mark[0];
		Food_Mark[1] = Flantbuild.Build_Mark[1];

		Draw_x =Food_Mark[0]+Food_Vector[0];
		Draw_y =Food_Mark[1]+Food_Vector[1];
		 Food_Render = ManageRecoverPool.CreateRenderTexture(Draw_x, Draw_y, Draw_z, Tex_w,Tex_h,Tex_x,Tex_y,Tex_w,Tex_h,Food_Texture,BlendType, 0);
		Food_Render.SetScale(true);
	}
	/**
	 * planttype 0 rebuilds a growing crop from the time still left, 1 makes it ripe, and 2 makes
	 * it withered.
	 */
	public void SetPlantFoodData(int productionTime,byte planttype)
	{
		if(planttype==0 )
		{
			// This derives the stage from elapsed time. For example, with GrowTime 90,
			// PartChangeTime 30 and productionTime 50, the result is (90-50)/30+1 = 2, which is
			// sprout.
			FoodState = (byte)((GrowTime-productionTime)/(PartChangeTime)+1);
			productionPlan.SetTime((int) (productionTime - 0 + DroopTime));
			productionPlan.SetListenterStartPart(productionData.Consume_Time%PartChangeTime);
			
		}else if(planttype==2)
		{
			FoodState = PLANT_STATE_WITHERED;	
			// A withered crop no longer needs its timer, so its plan is removed.
			ManagerTimeListener.removePlan(productionPlan);
		}else if(planttype==1)
		{
			FoodState = PLANT_STATE_RIPE;	
			productionPlan.SetTime(productionTime);
			productionPlan.SetListenterStartPart(productionData.Consume_Time%PartChangeTime);
		}
				
		
		UpStateData(FoodState);
		// A ripe crop shows the build's prompt effect with texture 2 and clears entry 7 of
		// Build_edit_type. The same steps are repeated in OnTimePart and UpShiftRipe.
		if(FoodState==PLANT_STATE_RIPE)
		{
		
			((Prompt_PlantSeed)Flantbuild.BuildEffect).UpDataTex(2);
			Flantbuild.SetBuildShowEffect(true);
			((Prompt_PlantSeed)Flantbuild.BuildEffect).SetEffectShow( true);
			Flantbuild.Build_edit_type[7] =false;
		}	
	}
	public void CreateTimeListener()
	{
		// The plan lasts GrowTime+DroopTime, and the part callback is registered with
		// PartChangeTime.
		productionPlan=ManagerTimeListener.addNewplan(GrowTime+DroopTime, new ListenerTime() {
			@Override
			public void OnTimeEnd() {
				
				
				// The end callback is reached after ripening, so it normally moves the crop from
				// ripe (4) to withered (5).
				FoodState ++ ;	
				UpStateData(FoodState);
			}
			
		}, new ListenerTimePart() {
			
			@Override
			public void OnTimePart() {
				// This guard stops the part callback from pushing the state beyond ripe; withering
				// is left to the end callback.
				if(FoodState<PLANT_STATE_RIPE)
				{
					
					FoodState ++;	
					UpStateData(FoodState);
					if(FoodState ==PLANT_STATE_RIPE)
					{
						((Prompt_PlantSeed)Flantbuild.BuildEffect).UpDataTex(2);
						Flantbuild.SetBuildShowEffect(true);
						((Prompt_PlantSeed)Flantbuild.BuildEffect).SetEffectShow( true);
						Flantbuild.Build_edit_type[7] =false;
					}
					
				}
			}
		},PartChangeTime);
	}
	
	public void  Destory()
	{
		if(productionPlan != null)
		{
			// The plan's time is set to zero rather than being removed from the manager.
			productionPlan.SetTime(0);
	
		}
	
	}
	

	@Override
	public void DrawObject(GL10 gl) {
		// A harvested crop is hidden while its harvest effect plays.
		if(FoodState !=PLANT_STATE_HARVES)
		{
			Food_Render.drawSelf(gl);	
		}
		
	}

	public void logicObject(GL10 gl) {
		// The crop moves only when the build's mark differs from the cached Food_Mark.
		if(Flantbuild.Build_Mark[0] !=Food_Mark[0] || Flantbuild.Build_Mark[1] != Food_Mark[1])
		{
			MoveLogic();
		}
		
		
	}

	public boolean TounchEvent(MotionEvent event) {
		return false;
	}
	/**
	 * The rectangle's bottom-right corner is the cell point, and it extends cell_w left and cell_h
	 * up from there.
	 */
	public void  UpDataLogicRect()
	{
		Food_logic_Rect.left =cell_x- cell_w ;
		Food_logic_Rect.top =cell_y- cell_h ;
		Food_logic_Rect.right =cell_x;
		Food_logic_Rect.bottom= cell_y;
		
	}

	public void UpStateData(byte state)
	{
		// getFoodData receives this object, and Tex_x through Tex_h are read right after, so it
		// sets the texture rectangle for the given state.
		finalData.getFoodData(this,Food_type ,state);
		Food_Render.UpDataTex(Tex_x, Tex_y, Tex_w, Tex_h, Food_Texture);
	}
	
	public void UpShiftRipe()
	{
		FoodState=PLANT_STATE_RIPE;
		// After a forced ripening, only the droop period is left on the plan.
		productionPlan.SetTime((int)DroopTime) ;
		UpStateData(FoodState);
		((Prompt_PlantSeed)Flantbuild.BuildEffect).UpDataTex(2);
		Flantbuild.SetBuildShowEffect(true);
		((Prompt_PlantSeed)Flantbuild.BuildEffect).SetEffectShow( true);
		Flantbuild.Build_edit_type[7] =false;
		
	}
	public void MoveLogic()
	{

		Food_Mark[0] =Flantbuild.Build_Mark[0];
		Food_Mark[1] = Flantbuild.Build_Mark[1];
	
		Draw_x =Food_Mark[0]+Food_Vector[0];
		Draw_y =Food_Mark[1]+Food_Vector[1];
		Food_Render.SetCen_X(Draw_x);
		Food_Render.SetCen_Y(Draw_y);
		cell_x =Flantbuild.cell_x;
		cell_y =Flantbuild.cell_y;
		cell_h =Flantbuild.cell_h;
		cell_w =Flantbuild.cell_w;
		UpDataLogicRect();

	}
	/**
	 * Returns true for ripe or withered, but false for harvested.
	 */
	public boolean IsFinish()
	{
		return FoodState == PLANT_STATE_RIPE || FoodState==PLANT_STATE_WITHERED;
	}
	
	/**
	 * The method returns true at once if the crop is already harvested. For a ripe or withered
	 * crop it also returns true and records the crop in MsgData.GetCropfood, whichever branch
	 * below runs.
	 */
	public boolean IshHarvest()
	{
		boolean IsHarvest=false;

		if(FoodState == PLANT_STATE_HARVES)
		{
			return true;
		}
		if(FoodState == PLANT_STATE_RIPE || FoodState==PLANT_STATE_WITHERED)
		{		
			IsHarvest=true;
			MsgData.GetCropfood =this;
			// In display mode 2 the crop request is sent with FriendData.PlayerPhone, with no
			// energy check.
			if(PlayScreen.DisplayMode == 2)
			{
	
				ManagerClear.SetTounchContrl(2,ManagerClear.TOUNCHCONTRL_TIME_0);
				ManageMessage.Send_GetCrop(1,FriendData.PlayerPhone, Flantbuild.BuildID);
			
			
			}
			else 
			{
				// This branch needs 1 energy. TextType 0 harvests locally, and TextType 1 in
				// display mode 1 sends a request. Any other combination does nothing here.
				if(GameData.IsEnoughEnergy(1))
				{
					if(MsgData.TextType==0)
					{
						Flantbuild.SetBuildShowEffect(false);
						CreateHarvestAnimation();
					}
					else  if(MsgData.TextType==1 && PlayScreen.DisplayMode == 1)
					{

						ManagerClear.SetTounchContrl(2,ManagerClear.TOUNCHCONTRL_TIME_0);
						ManageMessage.Send_GetCrop(1,MsgData.RoleGUID, Flantbuild.BuildID);
					}
			
					
				}else
				{				
					// If energy is short, the player is asked whether to pay ParitiesValuse[4]
					// beads. Accepting sends the crop request with 0 as its first argument instead
					// of 1, but only when enough beads are held.
					PlayScreen.Into_PromptState(
							new ListenerAcceptPrompt()
							{

								@Override
								public void Accecpt_ok() {
									PlayScreen.ExitUI();
									//==========是否花费收获//
									if(GameData.IsEnoughBeads((int)finalData.ParitiesValuse[4]))
									{
										ManagerClear.SetTounchContrl(2,ManagerClear.TOUNCHCONTRL_TIME_0);
										ManageMessage.Send_GetCrop(0,MsgData.RoleGUID, Flantbuild.BuildID);
									}else
									{
										ManagerClear.CreateDialogContent(2,"魔晶数量不够,去商城购买", null, null, null);
									}
								
								}

								@Override
								public void Accecpt_no() {
									PlayScreen.ExitUI();
								}
						
					}
					,"提示", "精力值不够，是否直接花费"+(int)finalData.ParitiesValuse[4]+"个魔晶收获？");
				}
		
			}

		}
		return IsHarvest;
	}
	
	/**
	 * Harvest uses the type and output count from productionData, removes the timer plan and ends
	 * the build's production.
	 */
	public void CreateHarvestAnimation()
	{

		FoodState=PLANT_STATE_HARVES;
		ManagerEffect.CreateHarvest(Flantbuild, productionData.ProductionType, productionData.Output_Number);	
		ManagerTimeListener.removePlan(productionPlan);
		Flantbuild.EndBuild_Production();
		
	}
	/**
	 * Same as the overload above, but the caller supplies the production type and output count.
	 */
	public void CreateHarvestAnimation( int ProductionType, int outnumber)
	{
		FoodState=PLANT_STATE_HARVES;
		ManagerEffect.CreateHarvest(Flantbuild, ProductionType,outnumber);	
		ManagerTimeListener.removePlan(productionPlan);
	
		Flantbuild.EndBuild_Production();
	}
	
	

	
}
