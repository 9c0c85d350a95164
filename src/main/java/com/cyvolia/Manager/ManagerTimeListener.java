/*
 * Drives three lists of countdowns, for production plans, troop production and general timers,
 * from a one-second tick. The addNewplan and addNewTimer overloads build an object, attach its
 * listener and append it to the matching static vector. They return the object so a caller can
 * later pass it to removePlan or removeTimer. logic() must be polled; each time at least a second
 * has passed, it advances DetectionTimer and calls ReduceTime(1) on every entry. It then drops
 * entries whose time has reached zero or that report IsClear. CreateDataRefreshTimeListener
 * registers one such timer that asks the server for fresh data, and ClearListener empties all
 * three lists.
 */
package com.cyvolia.Manager;

import android.util.Log;

import com.cyvolia.Message.ManageMessage;
import com.cyvolia.Model.Timer;
import com.cyvolia.Troop.TroopProduction;
import com.cyvolia.data.finalData;
import com.cyvolia.interfaces.ListenerTime;
import com.cyvolia.interfaces.ListenerTimePart;
import com.cyvolia.interfaces.ProductionPlan;
import com.cyvolia.tool.ClientSocket;

import java.util.Vector;

/**
 * 计时器管理
 */
public class ManagerTimeListener {
	/**
	 * Holds the timer from CreateDataRefreshTimeListener, so it can be found or removed later.
	 */
	public static Timer DataRefreshTime;										 //同步刷新时间监听器
	/**
	 * Second counter advanced by logic(); it wraps to 0 on reaching DetectionPart, so it runs 0 to
	 * 599.
	 */
	public static long DetectionTimer=0;										 //检测时间监听器
	private static final int DetectionPart=600;									 //多久检测一次（秒钟）
	/**
	 * Timestamp in ms of the last tick; zero means logic() has not run yet.
	 */
	private static long time=0;
	public static Vector<ProductionPlan> ListenT=new Vector<ProductionPlan>();				//生产计划监听器
	public static Vector<TroopProduction> ListenTP=new Vector<TroopProduction>();			//生产部队计划监听器
	public static Vector<Timer>	ListenTimer=new Vector<Timer>();						//计时器监听器
	/**
	 * part is passed to setListenerPart together with lisP.
	 */
	public static ProductionPlan addNewplan(long time,ListenerTime list,ListenerTimePart lisP,int part){
		ProductionPlan plan=new ProductionPlan(time);
		plan.setListener(list);
		plan.setListenerPart(lisP, part);
		ListenT.add(plan);
		return plan;
	}
	
	public static TroopProduction addNewplan(long time,ListenerTime list){
		TroopProduction plan=new TroopProduction(time);
		plan.setListener(list);
		ListenTP.add(plan);
		return plan;
	}
	
	public static Timer addNewTimer(long time,int type,ListenerTime list){
		Timer plan=new Timer(time,type);
		plan.setListener(list);
		ListenTimer.add(plan);
		return plan;
	}
	
	public static void removePlan(ProductionPlan plan){
		ListenT.remove(plan);
	}
	
	public static void removePlan(TroopProduction plan){
		ListenTP.remove(plan);
	}
	
	public static void removeTimer(Timer timer){
		ListenTimer.remove(timer);
	}
	
	public static void print(ProductionPlan plan){
		Log.i("production", "------------------------------");
		Log.i("production", "生产剩余时间:"+ plan.time);
	}

	public static void logic(){//逻辑
		if(time==0){
			time=System.currentTimeMillis();
		}
		// Ticks at most once per poll, so a poll after a 3-second gap still reduces each entry by
		// only 1.
		if(System.currentTimeMillis()-time>=1*1000)
		{
			time=System.currentTimeMillis();
			DetectionTimer++;
			if(DetectionTimer>=DetectionPart){
				DetectionTimer=0;
			}
			for(int i=0;i<ListenT.size();i++){
				ProductionPlan index=ListenT.elementAt(i);
				if(index!=null){
					// Each tick counts as one unit of the plan's time.
					index.ReduceTime(1);
					if(index.time<=0){
						// Removing shifts later entries down; the i-- re-reads slot i so the next
						// entry is not skipped.
						removePlan(index);
						i--;
					}
				}
			}
			for(int i=0;i<ListenTP.size();i++){
				TroopProduction TP=ListenTP.elementAt(i);
				if(TP!=null){
					TP.ReduceTime(1);
					// Troop plans end on producttime rather than time.
					if(TP.producttime<=0){
						removePlan(TP);
						i--;
						System.out.println("removetroopplan");
					}
				}
			}
			for(int i=0;i<ListenTimer.size();i++){
				Timer TP=ListenTimer.elementAt(i);
				if(TP!=null){
					TP.ReduceTime(1);
					// Timers are dropped only when they report IsClear, not on a time value
					// checked here.
					if(TP.IsClear){
						removeTimer(TP);
						i--;
						System.out.println("removetroopplan");
					}
				}
			}
		}
	}
	
	/**
	 * 创建数据刷新计时器
	 */
	public static void CreateDataRefreshTimeListener(){
		// Length is 60 ticks per Unit_Energy_ADD_Time unit; with a value of 5, that is 300
		// one-second ticks.
		DataRefreshTime=addNewTimer(60*finalData.Unit_Energy_ADD_Time, 0, new ListenerTime() {
			
			@Override
			public void OnTimeEnd() {
				// The update request is sent only while the socket state flag is set; otherwise
				// the expiry does nothing.
				if(ClientSocket.mClientSocket_state){
					ManageMessage.Send_GetUpData();
				}
			}
		});
	}
	
	public static void ClearListener(){
	    // Drops every pending plan and timer, including the data-refresh timer.
	    ListenT.clear();
	    ListenTP.clear();
	    ListenTimer.clear();
	}
}
