/*
 * Counts Time down by the amounts passed to ReduceTime and calls the listener when it reaches zero
 * or below. Type 0 reloads the constructor value and keeps running, and type 1 sets IsClear, after
 * which ReduceTime does nothing.
 */
package com.cyvolia.Model;

import com.cyvolia.interfaces.ListenerTime;

public class Timer {
	public long Time=0;
	public int DetectionType=0;
	private long DetectionTime=0;   //reset time
	public boolean IsClear=false;
	private ListenerTime listenerT;
	
	public Timer(long TimerTime,int type){
		this.Time=TimerTime;
		this.DetectionTime=TimerTime;
		this.DetectionType=type;
		IsClear=false;
	}
	public void setListener(ListenerTime listener){
		this.listenerT=listener;
	}
	
	public long getTimer(){
		return this.Time;
	}
	
	/**
	 * Changes only the current count; the reload value set in the constructor stays as it was.
	 */
	public void setTime(int time){
		this.Time=time;
	}
	public void ReduceTime(int Elapsed){
		if(IsClear){
			return;
		}
		this.Time-=Elapsed;
		if(this.Time<=0){
			
			if(DetectionType==0){ //repeating
			   this.Time=DetectionTime;
			}else if(DetectionType==1){  //one-shot
			   this.IsClear=true;
			}
			if(listenerT!=null){
				listenerT.OnTimeEnd();
			}
		}
		
	}
}
