/*
 * Tracks a castle's plunder status with a countdown. InviCastleData sets the state from the
 * remaining plunder count and time, then starts or resets a timer whose end makes the castle
 * plunderable. IsShowUpData flags that the display should refresh, and SendUpDataLogic sends a
 * one-time info request while SendUpData is set.
 */
package com.cyvolia.data;

import com.cyvolia.Manager.ManagerTimeListener;
import com.cyvolia.Message.ManageMessage;
import com.cyvolia.Message.MsgData;
import com.cyvolia.Model.Timer;
import com.cyvolia.interfaces.ListenerTime;

public class CastleData {
    public String CastleName = "";
    public String RoleGUID = "{00000000-0000-0000-0000-000000000000}";
    public int Grade;
    public int IconID;
    public int PlunderNumber = 9;//可被掠夺次数
    public int PlunderTime = 120;//掠夺冷却时间
    public int PlunderState;//掠夺状态 0：保护时间 1：可以被掠夺 2：不可以掠夺
    public boolean IsShowUpData;
    public boolean SendUpData;
    public Timer plunderTimer;
    
    
    public void InviCastleData(){
    	// With no plunder count left, the state is 2 whatever the remaining time.
    	if(PlunderNumber <=0){
    		PlunderState = 2;
    		IsShowUpData = true;
    	}else{
    		if(PlunderTime > 0){
    			PlunderState = 0;
    			if(plunderTimer == null){
    				// A timer is created only if none exists; otherwise the running one gets the
    				// new time. When it ends, it sets state 1, zeroes the time and drops the
    				// reference, so the next call creates a new timer.
    				plunderTimer = ManagerTimeListener.addNewTimer(PlunderTime, 1, new ListenerTime() {
    					@Override
    					public void OnTimeEnd() {
    						PlunderState = 1;
    						PlunderTime = 0;
    						plunderTimer = null;
    						IsShowUpData = true;
    					}
    				});
    			}else{
    				plunderTimer.setTime(PlunderTime);
    			}
	    	}
	    	if(PlunderTime <=0)PlunderState = 1;
	    	IsShowUpData = true;
    	}
    }
    public void removeData(){
    	if(plunderTimer != null){
    		// Flags the timer with IsClear and drops the reference, so IsshowTime returns false
    		// afterwards.
    		plunderTimer.IsClear = true;
    		plunderTimer = null;
    	}
    }
    public boolean IsshowTime(){
    	return (PlunderState == 0 && plunderTimer != null);
    }
    
    public void ResetPlunderTime(){
    	// The constant is multiplied by 60 to give PlunderTime.
    	PlunderTime = finalData.PlunderPeotectTimer*60;
    }
    public void SetShowUpData(boolean IsShow){
    	IsShowUpData = IsShow;
    }
    public boolean getShowUpData(){
    	return IsShowUpData;
    }
    public void SendUpDataLogic(int cid){
    	if(SendUpData){
            if(MsgData.TextType == 1){
                //通信消息--请求队友的简单信息
            	ManageMessage.Send_FRIEND_GET_BRIEF_INFO(RoleGUID,cid);
            }
    		// Cleared even when TextType is not 1, so each setting of the flag leads to at most
    		// one request.
    		SendUpData = false;
        }
    }
}
