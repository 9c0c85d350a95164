/*
 * Keeps a shared list of timed resource-production plans and, when logic() is polled, credits each
 * finished plan to the game's gold, wood or crystal total. addNewplan appends a plan to the static
 * vector pp. logic() checks the vector at most once per ten-second window, measured with
 * System.currentTimeMillis. It adds each finished plan's output to GameData and removes the plan,
 * and logs the remaining time of the others through print. Completion compares starttime plus
 * consumetime with that clock, so both must be in milliseconds on it.
 */
package com.cyvolia.Manager;

import android.util.Log;

import com.cyvolia.data.GameData;
import com.cyvolia.interfaces.ListenerTime;

import java.util.Vector;

/**
 * 生产管理类
 */
public class ManagerProduction {
	/**
	 * Timestamp in ms of the last check. Zero means logic() has not run yet, so the first call
	 * only starts the ten-second window.
	 */
	private static long time=0;
	public static Vector<Productionplan> pp=new Vector<Productionplan>();
	
	
	public static void addNewplan(int plan_type,long consumetime,int prodution,long starttime){
		Productionplan plan=new Productionplan(plan_type,consumetime,prodution,starttime);
		pp.add(plan);
	}
	
	public static void removePlan(Productionplan plan){
		pp.remove(plan);
	}
	
	public static void print(Productionplan plan,long time,int location){
		Log.i("production", "------------------------------");
		// Types 1, 2 and 3 are gold, wood and crystal; any other type logs no type line.
		switch(plan.plan_type){
		case 1:Log.i("production", "生产计划类型:金币");
			break;
		case 2:Log.i("production", "生产计划类型:木材");
			break;
		case 3:Log.i("production", "生产计划类型:水晶");
			break;
		}
		// Remaining ms is end time minus the check time; e.g. start 1000, consume 5000, time 4000
		// gives 2000.
		Log.i("production", "生产剩余时间:"+String.valueOf(plan.starttime+plan.consumetime-time));
		Log.i("production", "产值:"+String.valueOf(plan.prodution));
		Log.i("production", "location:"+String.valueOf(location));
		Log.i("production", "------------------------------");
	}

	public static void logic(){//逻辑
		if(time==0){
			time=System.currentTimeMillis();
		}
		// Strictly more than 10000 ms must pass, so 10000 exactly waits for the next poll.
		if(System.currentTimeMillis()-time>10*1000)
		{
			time=System.currentTimeMillis();
			for(int i=0;i<pp.size();i++){
				Productionplan index=pp.elementAt(i);
				// A plan is done once its end time is at or before the timestamp just stored, so
				// it can finish up to about ten seconds late.
				if(index.starttime+index.consumetime-time<=0){
					Log.i("production", "------------------------------");
					// A type outside 1-3 adds nothing, but the plan is still removed below.
					switch(index.plan_type){
					case 1:GameData.Gold+=index.prodution;Log.i("production", "生产完成,增加"+index.prodution+"点金币");
						break;
					case 2:GameData.Wood+=index.prodution;Log.i("production", "生产完成,增加"+index.prodution+"点木材");
						break;
					case 3:GameData.Crystalmines+=index.prodution;Log.i("production", "生产完成,增加"+index.prodution+"点水晶");
						break;
					}
					Log.i("production", "------------------------------");
					// Removing shifts later elements left; the i-- makes the next pass read the
					// element that moved into slot i.
					pp.remove(index);
					i--;
				}
				else {
					print(index,time,i);
				}
			}
			Log.i("production", "当前生产计划数"+String.valueOf(pp.size()));
			Log.i("production", "当前金币数"+String.valueOf(GameData.Gold));
			Log.i("production", "当前水晶数"+String.valueOf(GameData.Crystalmines));
			Log.i("production", "当前木材数"+String.valueOf(GameData.Wood));
			Log.i("production", "**************************************************");
			Log.i("production", "**************************************************");
		}
		
	}
	
	static class Productionplan{
		int plan_type;//1,2,3,金币，木材，水晶
		long consumetime;
		int prodution;//产量
		long starttime;//系统开始时间
		
		ListenerTime listenerT;
		public Productionplan(){
			setListener(null);
		}
		
		public Productionplan(int plan_type,long consumetime,int prodution,long starttime){
			this.plan_type=plan_type;
			this.consumetime=consumetime;
			this.prodution=prodution;
			this.starttime=starttime;
		}
		
		public  void setListener(ListenerTime lis){
			listenerT=lis;
		}		
	}
}
