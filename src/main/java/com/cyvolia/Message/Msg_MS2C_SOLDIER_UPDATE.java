/*
 * Handles the soldier-upgrade reply. After the head check (getPackageHead(4, 5) plus 16) it reads
 * a result and, on 1, a troop type and a new grade. It stores the grade in
 * FightData.PlayerSoldiersGrade, requests updated data and refreshes the matching training screen.
 * Other results report the error code. Send_Msg writes nothing.
 */
package com.cyvolia.Message;

import com.cyvolia.Manager.ManagerAudio;
import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.data.FightData;
import com.cyvolia.data.LogData;
import com.cyvolia.tool.Utils;
import com.cyvolia.view.DrawBeastTraining;
import com.cyvolia.view.DrawMagic;
import com.cyvolia.view.DrawRcast;
import com.cyvolia.view.DrawSmithy;
import com.cyvolia.view.PlayScreen;

import java.io.DataOutputStream;

public class Msg_MS2C_SOLDIER_UPDATE extends PackageData{
	
	public int Result;
	private int ReadPos,troopGrade;
	public int troopType;
	
	public Msg_MS2C_SOLDIER_UPDATE() {
		Msg_type=1;
		Msg_Part=4;
		Msg_Slice=5;
	    MsgGUID=Package_Head= getPackageHead(Msg_Part, Msg_Slice)+16;
		Package_length=8;
		SetMsgLisener(null);
	}

	@Override
	public void toSendByte() {
		
	}

	@Override
	public void Send_Msg(DataOutputStream mDout) throws Exception {

		
	}

	@Override
	public void InitializeReceive(byte[] recive) {
		Msg_Receive_content=recive;
		
	}

	@Override
	public void Receive_msg() {
		//数据包长度
		int len = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos+=4;
		System.out.println("服务器回应士兵升级消息包长度"+len);
		//数据包头
		int Package_H=Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos+=4;
		System.out.println("服务器回应士兵升级消息包头："+Package_H);
		
		// A mismatch logs and returns without clearing touch controls or notifying the listener.
		if(Package_H!=Package_Head){
			System.out.println(Package_H+"包头不一样:"+Receive_MsgType);
			return;
		}
		//士兵升级结果
         int result = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos+=4;
		System.out.println("服务器回应士兵升级消息结果："+result);
        if(result==1){
        	// Type and grade are kept in fields rather than locals, so the last upgraded values
        	// remain after the method returns.
        	troopType = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
    		ReadPos+=4;
    		System.out.println("返回士兵升级的编号："+troopType);
    		troopGrade = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
    		ReadPos+=4;
    		System.out.println("返回升级士兵等级："+troopGrade);
    		
    		// troopType comes straight from the packet and indexes the array, so a value outside
    		// its bounds throws ArrayIndexOutOfBoundsException.
    		FightData.PlayerSoldiersGrade[troopType]=troopGrade;
    		
        	 ManageMessage.Send_GetUpData();
       	  // Each of the four building states plays its sound and refreshes its own troop view. In
       	  // any other GameState no sound plays and no view is refreshed, but 2081 is still posted.
       	  switch(PlayScreen.GameState){
      	    case PlayScreen.STATE_SMITHY:
      	    	 //播放音效
              	ManagerAudio.PlaySound("smithy", 100);
             	    DrawSmithy.getInstance().UpDataTroop();
      	      break;
      	    case PlayScreen.STATE_BEASTTRAINING:
      	    	//播放音效
            	ManagerAudio.PlaySound("beasttraining", 100);
      	    	DrawBeastTraining.getInstance().UpDataTroop();
      	     break;
      	    case PlayScreen.STATE_RCAST:
      	    	 //播放音效
               	ManagerAudio.PlaySound("rcast", 100);
      	    	DrawRcast.getInstance().UpDataTroop();
      	      break;
      	    case PlayScreen.STATE_MAGIC:
      	    	 //播放音效
              	ManagerAudio.PlaySound("magic", 100);
     	    	DrawMagic.getInstance().UpDataTroop();
     	      break;
       	  }
       	  ManagerClear.AddShowLOg("通信日志：---->士兵类型："+troopType+",升级到："+troopGrade);
           ManageMessage.MsgHander.sendEmptyMessage(2081);
               
		}else{
			LogData.PrintErrorCodeData_1(result, 2, null, null, null);
		}
		ManagerClear.ClearTounchContrl();
		mIsReceiveMsg=true;
		//回调通知
		if(listenerMsg!=null)listenerMsg.msgHandle();
		
	}

}
