/*
 * Applies one step of battle results to the live troops and defence values. For each changed unit,
 * it looks up the troop by ID, sets its HP, switches it to state 3 at zero or below, and refreshes
 * its logic rect. It then stores the server's player and enemy defence values, forces a redraw,
 * and marks the battle over when either defence is at or below zero.
 */
package com.cyvolia.Message;

import com.cyvolia.Troop.ManagerTroop;
import com.cyvolia.Troop.Troop;
import com.cyvolia.data.BattlefieldData;
import com.cyvolia.data.LogData;
import com.cyvolia.tool.Utils;
import com.cyvolia.view.RenderBattlefield;

import java.io.DataOutputStream;

/**
 * @Description: 单步战斗时的数据返回
 */
public class MSG_MS2C_BATTLE_STEP_DATA extends PackageData
{
	//包结构的数据
	public int ReadPos;
	
	public MSG_MS2C_BATTLE_STEP_DATA()
	{
		super();
		//核心数据
	       this.Msg_type = 1;
	       this.Msg_Part = 4;
	       this.Msg_Slice = 18;
	       this.MsgGUID = getPackageHead(this.Msg_Part, this.Msg_Slice) + 2;
	       this.Package_Head = this.MsgGUID;
	       this.Package_length = 8; 
	       ReadPos = 0;
	       
	       //回调
	       SetMsgLisener(null);
	}

	@Override
	public void toSendByte() {
		
	}

	@Override
	public void Send_Msg(DataOutputStream mDout) throws Exception {
		
	}
	

	@Override
	public void Receive_msg() {
		//包头
		Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos += 4 ;
		int Package_H = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos += 4 ;
		
		System.out.println(Package_H);
		if(Package_H == Package_Head){
			//存在多个角色列表数据
			int n = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
			LogData.PrintLog("士兵改变数量：" + n, 0);
			ReadPos += 4 ;
			int troopID;
			int Troop_Hp;
			Troop troop;
		    // Each record is 12 bytes: 4-byte ID, 4-byte HP, then 2-byte x and y that are read
		    // only to advance ReadPos.
		    for(int i = 0 ; i < n ; i++)
		    {   	
		    	troopID = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		    	ReadPos += 4 ;
		    	
		    	troop = ManagerTroop.getIDTroop(troopID);
		    	if(troop == null)
		    	{	    		
		    		LogData.PrintLog("得到的角色有误！", 1);
		    		// An unknown ID stops parsing at once: later records, the defence values, the
		    		// refresh, the received flag and the listener are all skipped, while troops
		    		// earlier in this message keep their new HP.
		    		return;
		    	}
		    	
		    	Troop_Hp = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		    	ReadPos += 4 ;		
		    	
		    	//坐标x、y，此处不使用
		    	Utils.Read_byte_short(Msg_Receive_content, ReadPos, 2);
		    	ReadPos += 2 ;		
		    	
		    	Utils.Read_byte_short(Msg_Receive_content, ReadPos, 2);
		    	ReadPos += 2 ;
		    	
		    	troop.RoleHP = Troop_Hp;
		    	
		    	// Any HP at or below zero, such as -5, puts the troop in state 3.
		    	if(troop.RoleHP <= 0){
		    		troop.setState(3);
		    	}
		    	troop.UpDataLogicRect();
		    }
		    
		    
		    // Server values go into the Ms_ fields; the log prints the local Play_Defence beside
		    // them, which this method never changes.
		    BattlefieldData.Ms_Play_Defence = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		    LogData.PrintLog("玩家城防值：" + BattlefieldData.Play_Defence 
		    										+ ",ms：" + BattlefieldData.Ms_Play_Defence
		    										, 0);
	    	ReadPos += 4 ;	    	
	    	
	    	BattlefieldData.Ms_Enemy_Defence= Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
	    	ReadPos += 4 ;
	    	LogData.PrintLog("敌人城防值：" + BattlefieldData.Enemy_Defence
	    									+ ",ms：" + BattlefieldData.Ms_Enemy_Defence
	    									, 0);

	    	//强制更新
	    	RenderBattlefield.IsRefresh = true;
	    	
	    	//检测战斗是否结束
	    	if(BattlefieldData.Ms_Play_Defence <=0 || BattlefieldData.Ms_Enemy_Defence <= 0)
	    	{
	    		// Either side at zero or below ends the battle, e.g. player 0 and enemy 120; this
	    		// flag also makes the item-use reply skip UseProp.
	    		RenderBattlefield.IsBattlefieldOver = true;
	    	}
	    	
	    	mIsReceiveMsg = true;
			//消息回调
			if(listenerMsg != null){
				listenerMsg.msgHandle();
			}
		}else{
			System.out.println(Package_H + "包头不一样:" + Receive_MsgType);
		}
	}

	@Override
	public void InitializeReceive(byte[] recive) {
		Msg_Receive_content = recive;
	}

}
