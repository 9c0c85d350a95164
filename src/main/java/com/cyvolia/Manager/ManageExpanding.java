/*
 * Drives the land-expansion plots: PlotData holds one row of cell coordinates per plot, and
 * ChoosePlotNumber is the index of the plot now offered. InitilizeLogicExpandingData loads
 * PlotData once from XML and builds the active plot plus one decoration object. DrawObject moves
 * that single decoration to each later plot and draws it there, and a tap on the active plot opens
 * the expansion screen. Methods that read PlotData.length need the initialiser to have run first.
 */
package com.cyvolia.Manager;

import android.view.MotionEvent;

import com.cyvolia.Build.Build_Expanding;
import com.cyvolia.Build.Build_ExpandingPlot;
import com.cyvolia.Build.ManageBuild;
import com.cyvolia.Display.ManageDisplay;
import com.cyvolia.activity.Main;
import com.cyvolia.data.GameData;
import com.cyvolia.tool.GLViewBase;
import com.cyvolia.view.PlayScreen;

import javax.microedition.khronos.opengles.GL10;

public class ManageExpanding{

	 
	
	
	public static int ChoosePlotNumber =1;  //当前所玩到的扩地块
	
	
	public static int[][] PlotData=null; //记录扩地块的数据
	public static Build_ExpandingPlot ChooseExpanding; //当前扩地的块
	public static Build_Expanding countRect;    //用于更新可扩地块
	
	private static float mRecoad_x;
	private static float mRecoad_y;
	
	public static int BulletNumber;
	
	
	public static void AddBuildExpanding(Build_Expanding count){
		
	}
	
	public static void removeBuildExpanding(Build_Expanding count){
			
	}
	
	
	public static void clearBullet(){
	}
	
	
	public static int getBulletNumber(){
		
		return 0;
	}
	
	public static void DrawObject(GL10 gl){
			
			  // Starts at the current plot but draws only the rows after it. With ChoosePlotNumber
			  // 1 and four rows, the decoration is drawn at rows 2 and 3, each cell shifted by
			  // one.
			  for(int i=ChoosePlotNumber;i<PlotData.length;i++){
				  if(i>ChoosePlotNumber&&countRect!=null){
					  countRect.UpData(PlotData[i][0]+1, PlotData[i][1]+1);
					  countRect.DrawObject(gl);
				  }
			  }
	}
	
	public static void logic(GL10 gl){
		
	   if(ChooseExpanding != null){
		     ChooseExpanding.logicObject(gl);
	   }
	}
	
	
	public static boolean TounchEvent(MotionEvent event) {
		boolean areaEvent = false;
		
		if(event.getAction() == MotionEvent.ACTION_DOWN){
			mRecoad_x = event.getX();
			mRecoad_y = event.getY();
		}
		if(event.getAction() == MotionEvent.ACTION_UP){
			// A release more than 20 pixels from the press on either axis counts as a drag and is
			// not treated as a tap.
			if(Math.abs(mRecoad_x - event.getX()) > 20 || Math.abs(mRecoad_y -event.getY())>20){
				return false;
			}
	       if(ChoosePlotNumber<PlotData.length){
	    	   if(ManageBuild.IsClickBuild(ChooseExpanding,PlayScreen.mTouchCell_x,PlayScreen.mTouchCell_y)){ 
	   				 		PlayScreen.Into_Expanding();
	   				 		areaEvent = true;
	   			}
	       }
		}
		return areaEvent;
	}
	
	
	/**
	 * Unlike CreateExpandingPlot, this does not add the decoration to the display; DrawObject
	 * draws it directly.
	 */
	public static Build_Expanding Createdecorate(int PlotNumber,int cx,int cy,float cz,int sort,int DG){
		Build_Expanding countRect = new Build_Expanding();
		countRect.SetPlotNumber(PlotNumber);
		countRect.SetBuildData(cx,cy, cz,sort,DG);
		countRect.InitializeObjectData(GLViewBase.gl);
		return countRect;
	}
	
	public static Build_ExpandingPlot CreateExpandingPlot(int PlotNumber,int cx,int cy,float cz,int sort,int DG){
		Build_ExpandingPlot countRect = new Build_ExpandingPlot();
		countRect.SetPlotNumber(PlotNumber);
		countRect.SetBuildData(cx,cy, cz,sort,DG);
		countRect.InitializeObjectData(GLViewBase.gl);
		if(countRect!= null){
			 ManageDisplay.AddBuild(countRect);
		 }
		return countRect;
	}
	
	
	
	
	
	public static void InitilizeLogicExpandingData() { 
		if(PlotData == null){
		    try {
			Main.mIO.SaxReadXml_Data(XMLBuildExpanding.HanderName,XMLBuildExpanding.getIntance());
		       } catch (Exception e) {
			e.printStackTrace();
			System.out.println("得到建筑扩地数据出错");
		     }
		}
		if(ChoosePlotNumber<PlotData.length){
			ChooseExpanding = CreateExpandingPlot(ChoosePlotNumber,PlotData[ChoosePlotNumber][0]+1,PlotData[ChoosePlotNumber][1]+1,-19,1,0);
			// Built once at a placeholder cell; DrawObject repositions it before each draw.
			countRect = Createdecorate(0,10,10,-19,1,0);
		}
	}
	
	/**
	 * Clears the map cells held by the active plot and removes it from the build list. While plots
	 * remain, it moves the plot to the row at ChoosePlotNumber as it then stands and adds it back.
	 */
	public static void UpDataExpandingData(){
		GameData.PlayMapData.UpdataCellPoint(ChooseExpanding,0);
		ManageBuild.removeClearBuild(ChooseExpanding);
		if(ChoosePlotNumber<PlotData.length){
			ChooseExpanding.UpData(PlotData[ChoosePlotNumber][0]+1,PlotData[ChoosePlotNumber][1]+1);
			ManageBuild.AddBuild(ChooseExpanding);
		}
	}
	
	
	
}
