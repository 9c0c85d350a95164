/*
 * Keeps a shared list of production objects, attaches new production objects to buildings, and
 * maps numeric production type codes to results. CreateProduction and CreateProduction_Res build a
 * ProductionMaterial or ProductionResource and hand it to the building through
 * IntoBuild_Production; neither adds it to the shared list, which changes only through
 * AddProduction, removeProduction and clearProduction. The three lookup methods share one scheme
 * of type codes: bands 0–20, 21–40 and 41–60 (building types 3, 4 and 5 plus grade), a band 61–64,
 * and single codes 65–75 and 100–111.
 */
package com.cyvolia.ProductionResources;

import com.cyvolia.Build.Build;
import com.cyvolia.data.FightData;
import com.cyvolia.data.GameData;
import com.cyvolia.data.LogData;

import java.util.Vector;

public class ManagerProduction
{
	
	//=========================================
	//
	//===========生产数据管理类
	//
	//
	//=========================================
			
	public static int ProductionNumber=0;//生产中的作物数量
	public static ProductionMaterial countProduction;//计算作物当前状态的生产物
		
	//===================================================资源生产数据==================开始========
	//生产物列表
	public static Vector<ProductionMaterial> Production=new Vector<ProductionMaterial>();
	
	//======================================================资源生产管理=======================================================================
	
	/**
	 * 添加生产物进入生产列表
	 */
	public static void AddProduction(ProductionMaterial temProduction)
	{
		Production.add(temProduction);	
	}
	
	/**
	 * 移除显示列表里的生产物
	 */
	public static void removeProduction(ProductionMaterial temProduction)
	{
		// Removes only the first element equal to the argument; if it is absent the list is left
		// unchanged.
		Production.remove(temProduction);
		
	}
	/**
	 * 清空生产物列表
	 */
	public static void clearProduction()
	{
		Production.clear();		
	}	
	public static int getProductionNumber()
	{
		// Counts the list directly instead of reading ProductionNumber.
		return Production.size();
		
	}
	//======================================================资源生产管理=======================================================================
	//===========================================资源生产逻辑方法=============================	
	public static void Logic()
	{
		
	}
	//===========================================资源生产逻辑方法===========================	
	
	
	//=================================================================================资源生产管理===========================================
	
	/**
	 * 预制生产物---农场
	 * 
	 * Build 生产的建造物 
	 * ProductionType 生产的作物 
	 * Consume_Time 生产计划的时间
	 * Output_Number 生产次数
	 */
	public static void CreateProduction(Build temp_build,int ProductionType,int Consume_Time,int Output_Number)
	{
		// SetProductionData must run first because it creates productionPlan, timed at
		// Consume_Time from the data table times Output_Number. The next call then replaces that
		// duration with the Consume_Time passed here.
		ProductionMaterial tempproduction=new ProductionMaterial();
		
		tempproduction.SetProductionData(temp_build, ProductionType, Output_Number);
		
		tempproduction.SetProductionPlanTime(Consume_Time);
		
		temp_build.IntoBuild_Production(tempproduction);
		
	}
	/**
	 * 构建资源生产物
	 * 
	 * building 生产资源的建筑
	 * accumulateTimetime 已累积的生产时间
	 * 
	 */
	public static void CreateProduction_Res(Build building,int accumulateTimetime)
	{
		// A null building is only logged at level 1, and nothing is created.
		if(building==null)
		{
			LogData.PrintLog("创建资源生产建筑为null", 1);
		}
		else
		{

			//生产类型标记
			int type=-1;
			
			// The building type picks the band and the grade the offset: type 4 at grade 3 gives
			// code 23. Any other building type leaves type at -1, so nothing is created.
			switch(building.Build_type)
			{
			case 3:
				
				//生产类型0-20
				type=building.Build_Grade;

				break;
				
			case 4:
				
				//生产类型21-40
				type=building.Build_Grade+20;
				
				break;
			case 5:

				//生产类型41-60
				type=building.Build_Grade+40;
				
				break;
			}
			
			if(type!=-1)
			{
				ProductionResource temproductionR=new ProductionResource();
				
				temproductionR.SetProductionData(building, type, accumulateTimetime);
				
				building.IntoBuild_Production(temproductionR);
				
				// The production is attached first, and its log switch is turned off only when the
				// building's state is 3.
				if(building.BuildState==3)
				{		
					temproductionR.SetLogSwitch(false);
				}
			}	

		}
	
		
	
		
	}
	
		
	/**
	 * 作物产出物种类
	 * 
	 */
	public static int getPoductionHarvestType(int ProductionType)
	{
		// Codes start at 0, which is also the result for any code no branch matches, such as
		// negatives or 76–99. Code 100 joins the 0–20 band and yields 6. Codes 65–75 pair with
		// codes in 101–111 that give the same result, but not at a fixed distance: 66 and 102 both
		// give 21, while 71 pairs with 110 and 73 with 107.
		int rProductionType=0;
		if(ProductionType==100||(ProductionType>=0&&ProductionType<=20))
		{
			
			rProductionType=6;
			
		}
		else if(ProductionType>=21&&ProductionType<=40)
		{
			
			rProductionType=7;
			
		}
		else if(ProductionType>=41&&ProductionType<=60)
		{
			
			rProductionType=8;
			
		}
		else if(ProductionType>=61&&ProductionType<=64)
		{
			
			rProductionType=9;
			
		}
		else
		{
			switch(ProductionType)
			{
			case 65:
			case 101:
				
				rProductionType=31;
				
				break;
				
			case 66:
			case 102:
				
				rProductionType=21;
				
				break;
			case 67:
			case 103:
				
				rProductionType=28;
				
				break;
				
			case 68:
			case 104:
				
				rProductionType=23;
				
				break;
				
			case 69:
			case 105:
				
				rProductionType=24;
				
				break;
				
			case 70:
			case 106:
				
				rProductionType=22;
				
				break;
				
			case 71:
			case 110:
				
				rProductionType=26;
				
				break;
				
			case 72:
			case 111:
				
				rProductionType=29;
				
				break;
				
			case 73:
			case 107:
				
				rProductionType=27;
				
				break;
				
			case 74:
			case 108:
				
				rProductionType=25;
				
				break;
				
			case 75:
			case 109:
				
				rProductionType=30;
				
				break;
				
			}
			
			
			
		}

		return rProductionType;
		
		
	}
	//=================================动画类型管理========================开始=======
	/**
	 * 生产物对应的动画逻辑类型
	 * 
	 */
	public static int getProductionAnimationLogicType(int ProductionType)
	{
		int rProductionType=2;
		
		// Codes of 100 and up give 2, codes 0–64 give 0, and everything else (65–99 or negative)
		// gives 1. Each branch also prints the chosen value to standard error.
		if(ProductionType>=100)
		{
			
			rProductionType=2;
			System.err.println("动画逻辑类型:2");
		}
		else if(ProductionType>=0&&ProductionType<=64)
		{
			
			rProductionType=0;
			System.err.println("动画逻辑类型:0");
		}
		else
		{

			rProductionType=1;
			System.err.println("动画逻辑类型:1");
		}

		return rProductionType;	
	}

	//=================================动画类型管理========================结束=======
	/**
	 * 收获作物值的逻辑
	 * 计数名字的类型
	 * PromptN收获的数量类型
	 * 
	 */
	public static void PoductionHarvestValuseLogic(int ProductionType,int PromptN)
	{
		
		
		// The four bands add PromptN to gold, wood, crystal or food. Codes 65–75 add it to a slot
		// of FightData.PlayerSoldiers. Codes of 100 and up, and any other unmatched code, change
		// nothing here.
		if(ProductionType>=0&&ProductionType<=20)
		{
			
			//金矿
			GameData.upData_Gold(PromptN);
			
			
		}
		else if(ProductionType>=21&&ProductionType<=40)
		{
			
	
			GameData.upData_Wood(PromptN);
			
		}
		else if(ProductionType>=41&&ProductionType<=60)
		{
			
      
			GameData.upData_Crystalmines(PromptN);
			
		}
		else if(ProductionType>=61&&ProductionType<=64)
		{
			
            
			GameData.upData_Food(PromptN);
			
		}
		else
		{
			switch(ProductionType)
			{
			case 65:
				
                 
               // The slot order is not the code order: 65–70 map to slots 1–6, 73–75 to slots 7–9,
               // and 71 and 72 to slots 10 and 11.
               FightData.PlayerSoldiers[1]= FightData.PlayerSoldiers[1]+PromptN;
				
				break;
				
			case 66:
				
                 
				FightData.PlayerSoldiers[2]= FightData.PlayerSoldiers[2]+PromptN;
				
				break;
			case 67:
				
                 
				FightData.PlayerSoldiers[3]= FightData.PlayerSoldiers[3]+PromptN;
				
				break;
				
			case 68:
				
                 
				FightData.PlayerSoldiers[4]= FightData.PlayerSoldiers[4]+PromptN;
				
				break;
				
			case 69:
				
                 
				FightData.PlayerSoldiers[5]= FightData.PlayerSoldiers[5]+PromptN;
				
				break;
				
			case 70:
				
                 
				FightData.PlayerSoldiers[6]= FightData.PlayerSoldiers[6]+PromptN;
				
				break;	
				
				
			case 73:
				
                 
				FightData.PlayerSoldiers[7]= FightData.PlayerSoldiers[7]+PromptN;
				
				break;	
			case 74:
				
                 
				FightData.PlayerSoldiers[8]= FightData.PlayerSoldiers[8]+PromptN;
				
				break;	
			case 75:
				
                 
				FightData.PlayerSoldiers[9]= FightData.PlayerSoldiers[9]+PromptN;
				
				break;	
			case 71:
				
                 
				FightData.PlayerSoldiers[10]= FightData.PlayerSoldiers[10]+PromptN;
				
				break;	
			case 72:
				
                 
				FightData.PlayerSoldiers[11]= FightData.PlayerSoldiers[11]+PromptN;
				
				break;
			
			}
			
			
		}
				
	}
	
}
