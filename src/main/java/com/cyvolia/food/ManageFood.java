/*
 * Keeps one shared static list of planted crops, advances each crop's logic every frame, and turns
 * a press and release on a ripe crop into a harvest. Touch handling works in two steps:
 * ACTION_DOWN picks the target into ClickFood, and ACTION_UP harvests whatever that field still
 * holds. The cost checks read a ProductionData entry into the shared CountData field and compare
 * its gold, wood and crystal costs against GameData.
 */
package com.cyvolia.food;

import android.view.MotionEvent;

import com.cyvolia.Build.Build;
import com.cyvolia.Effect.Prompt_PlantSeed;
import com.cyvolia.Message.MsgData;
import com.cyvolia.Model.ProductionData;
import com.cyvolia.data.GameData;
import com.cyvolia.data.TextureBufferData;
import com.cyvolia.tool.GLViewBase;
import com.cyvolia.view.PlayScreen;

import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;

public class ManageFood  {

	/**
	 * ClickFood carries the crop picked on press over to the release, and logic overwrites
	 * countfood with each element it visits.
	 */
	public static PlantFood ClickFood,countfood;
	public static int  FoodNumber;//农田总数
	public static Vector<PlantFood> food = new Vector<PlantFood>();
	public static int[] FoodTypeNumber=new int[22];
	
	public static ProductionData CountData =new ProductionData();
	public ManageFood()
	{
	
	}

	public static void  AddFood(PlantFood count)
	{
		
		food.add(count);
	}
	public static void removeFood(PlantFood count)
	{
		food.remove(count);
	}
	public static void clearBuild()
	{
		
		food.clear();
		
	}
	public static int getBuildNumber()
	{
		return food.size();
	}
	
	public static void logic(GL10 gl)
	{
		
		for(int i=0;i<food.size();i++)
		{
			// Null entries in the list are skipped rather than removed.
			countfood=food.elementAt(i);
			if(countfood != null)
			{
				countfood.logicObject(gl);
			}
		}
	}
	
	public static boolean TounchEvent(MotionEvent event)
	{
		boolean IsTouch=false;
		// Only the first ripe crop in list order whose rectangle holds the touched cell is picked,
		// and a press that hits nothing clears the previous pick.
		if(event.getAction()== MotionEvent.ACTION_DOWN )
		{
		
			for(int i =0;i<food.size();i++)
			{
				PlantFood count= food.elementAt(i);
				if(count != null)
				{
					if(IsClickFood(count,PlayScreen.mTouchCell_x,PlayScreen.mTouchCell_y))
					{
						ClickFood=count;
						IsTouch=true;
						break;
					}
				}
			}
		
			if(!IsTouch)
			{
				ClickFood=null;
			}
		}
		// The release harvests the picked crop without testing the release position again.
		if(event.getAction()== MotionEvent.ACTION_UP )
		{
			if(ClickFood != null)
			{
				ClickFood.IshHarvest();
				IsTouch=true;
			}
		}
		return IsTouch;	
	}

	
	public static PlantFood CreatePlantFood(byte foodtype,Build build,int ConsumeTime )
	{
		PlantFood count = new PlantFood();
		count.InitializeObjectData(GLViewBase.gl, build, foodtype,ConsumeTime);
		count.CreateTimeListener();
		return count;
	}
	/**
	 * Restores a crop with a saved time and state: it is initialised with zero time, attached to
	 * the building with the building's effect hidden, and only then given its stored time and
	 * state. The building's BuildEffect must be a Prompt_PlantSeed or the cast throws.
	 */
	public static PlantFood CreatePlantfood(byte foodtype,Build build,int ConsumeTime ,int foodstate)
	{
		PlantFood count = new PlantFood();
		count.InitializeObjectData(GLViewBase.gl, build, foodtype, 0);
		count.CreateTimeListener();
		build.IntoBuild_Production(count);
		build.SetBuildShowEffect(false);
		((Prompt_PlantSeed)build.BuildEffect).SetEffectShow(false);
		count.SetPlantFoodData(ConsumeTime,(byte)foodstate);
		return count;
	}

	
	public static boolean IsClickFood (PlantFood food , int clickx,int clicky)
	{
		// A cell coordinate of -1 on either axis means no cell is touched.
		if(clickx == -1 || clicky == -1 )
		{
			return false;
		}
		if(food ==null || food.FoodState != PlantFood.PLANT_STATE_RIPE)
		{
			return false;
		}
		
		// The left and top edges count as inside and the right and bottom edges do not.
		if(clickx>=food.Food_logic_Rect.left && clickx<food.Food_logic_Rect.right && clicky>=food.Food_logic_Rect.top&& clicky<food.Food_logic_Rect.bottom)
		{
			return true;
		}
		return false;
	
	}
	//是否可以建造
	public static int IsCanProduction(int productiontype)
	{
		int IscanProductionType =0;
		CountData =  TextureBufferData.getProductionData(productiontype);
		if(CountData.ProductionType==0)
		{
			System.err.println("CountData.ProductionType==0");
			
		}else if(!GameData.IsEnoughGold(CountData.Consume_Gold))
		{
			IscanProductionType = -9945;
		}
		//判断木头是否满足//
		else if(!GameData.IsEnoughWood(CountData.Consume_Wood))
		{
			
			IscanProductionType = -9940;
		}
		
		else if(!GameData.IsEnoughCrystalmines(CountData.Consume_crystal))
		{
			IscanProductionType 	= -9941;
			
		}else
		{
			IscanProductionType=1;
		}
		
		return IscanProductionType;
	}
	/**
	 * Applies the same checks and codes to a caller-supplied entry and leaves the shared field
	 * untouched.
	 */
	public static int IsCanProduction(ProductionData CountData)
	{
		int IscanProductionType =0;
		if(CountData.ProductionType==0)
		{
			System.err.println("CountData.ProductionType==0");
			
		}else if(!GameData.IsEnoughGold(CountData.Consume_Gold))
		{
			IscanProductionType = -9945;
		}
		//判断木头是否满足//
		else if(!GameData.IsEnoughWood(CountData.Consume_Wood))
		{
			
			IscanProductionType = -9940;
		}
		
		else if(!GameData.IsEnoughCrystalmines(CountData.Consume_crystal))
		{
			IscanProductionType 	= -9941;
			
		}else
		{
			IscanProductionType=1;
		}
		
		return IscanProductionType;
	}
	//是否招募//
	public static boolean IsCanRecruit(int recruittype , int recruitnum)
	{
		boolean IsRecruit =false;
		CountData =  TextureBufferData.getProductionData(recruittype);
		if(CountData.ProductionType==0)
		{
			return false;
			
		}else if(GameData.Gold>= CountData.Consume_Gold * recruitnum && GameData.Wood >= CountData.Consume_Wood*recruitnum
			&& GameData.Crystalmines >=CountData.Consume_crystal *recruitnum)
		{
			IsRecruit =true;
			// The resources are deducted only when MsgData.TextType is 0, yet the method returns
			// true whenever they suffice.
			if(MsgData.TextType==0)
			{
				GameData.Gold -= CountData.Consume_Gold * recruitnum;
				GameData.Wood -= CountData.Consume_Wood*recruitnum;
				GameData.Crystalmines-=CountData.Consume_crystal *recruitnum;
			}
			
		}
		
	
				
		return IsRecruit;
	}
}
