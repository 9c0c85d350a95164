/*
 * Keeps a list of LogicRect areas and passes frame logic and touch events only to those whose
 * LogicType matches the current RunLogicType. CreateLogicRect stamps each new rect with the mode
 * in force. A rect made during one mode therefore stays inactive after SetRunLogicType switches to
 * another.
 */
package com.cyvolia.Manager;

import android.view.MotionEvent;

import com.cyvolia.interfaces.LogicRect;

import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;

public class ManageLogicRect{

	
	
	public static int RunLogicType; //玩家在当的游戏模式
	public static final int LogType_PLAYERMODE = 0;  //当玩家在播放游戏动画
	public static final int LogType_CHECKRMODE = 1;  //当玩家在考试
	
	public static Vector<LogicRect> LrectPlayer = new Vector<LogicRect>();
	public static int RectNumber;
	/**
	 * Scratch reference that logic overwrites for each rect it visits.
	 */
	public static LogicRect countRect;
	
	
	public static void AddRect(LogicRect count){
		   LrectPlayer.add(count);
	}
	
	public static void removeRect(LogicRect count){
		  LrectPlayer.remove(count);
	}
	
	public static void clearRect(){
		  LrectPlayer.clear();
	}
	
	
	public static int getRectNumber(){
		return LrectPlayer.size();
	}
	
	public static void logic(GL10 gl){
		 for(int i=0;i<LrectPlayer.size();i++){
			  countRect = LrectPlayer.elementAt(i);
			  if(countRect != null&&countRect.LogicType == RunLogicType ){
	                countRect.logic();
			  }
		 }
	}
	
	
	/**
	 * Press and release events are offered to matching rects in list order, stopping at the first
	 * that handles one. Any other action returns false.
	 */
	public static boolean TounchEvent(MotionEvent event,float cx_1,float cy_1) {
		   boolean logictouch = false;
		  
		  if(event.getAction() == MotionEvent.ACTION_DOWN){
		 	 for(int i=0;i<LrectPlayer.size();i++){
				  LogicRect countRect = LrectPlayer.elementAt(i);
				  if(countRect != null&&countRect.LogicType == RunLogicType){
		 			if(countRect.TounchEvent(event,cx_1,cy_1)){
		 				 logictouch = true;
		 				 break;
		 			}
				  }
		 	  }
		  }
			
			if(event.getAction() == MotionEvent.ACTION_UP){
		 		  for(int i=0;i<LrectPlayer.size();i++){
		 			  LogicRect countRect = LrectPlayer.elementAt(i);
		 			  if(countRect != null&&countRect.LogicType == RunLogicType){
		 				if(countRect.TounchEvent(event,cx_1,cy_1)){
		 						logictouch = true;
		 						break;
		 				}
		 			  }	
		 		  }
		 	}
		return logictouch;
	}
	
	                    //清除一段类型的逻辑
	public static void ClearLogicRect(int ltype){
		  // Only flags matching rects with Isclean; the entries stay in the vector.
		  for(int i=0;i<LrectPlayer.size();i++){
			  LogicRect countRect = LrectPlayer.elementAt(i);
			  // Compares with ltype, so only rects of the requested type are marked.
			  if(countRect != null&&countRect.LogicType == ltype){
				  countRect.Isclean = true;
			  }
		  }
	}
	
	
	public static void SetRunLogicType(int type){
		  RunLogicType = type;
	}
	
	
	public static LogicRect CreateLogicRect(float cx, float cy, float width,float height){
		LogicRect LogicDisplayRect = new LogicRect(cx,cy,width,height,RunLogicType);
        AddRect(LogicDisplayRect);
        return LogicDisplayRect;
	}
	
	
}
