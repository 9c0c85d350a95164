/*
 * Handles a server message carrying the player's remaining times-plundered count.
 * InitializeReceive stores the raw bytes, then Receive_msg walks them with ReadPos. It skips one
 * int and compares the next with Package_Head. Only on a match does it store the count in GameData
 * and reset plunder times and castle data on BelongPlayerData. It then logs, sets mIsReceiveMsg
 * and calls any listener.
 */
package com.cyvolia.Message;

import com.cyvolia.data.GameData;
import com.cyvolia.data.LogData;
import com.cyvolia.tool.Utils;

import java.io.DataOutputStream;

public class MSG_MS2C_CASTLEPLUNDERED_GET_RES_TIME_RESET extends PackageData{

	public int Result;
	/**
	 * Byte offset into Msg_Receive_content; each four-byte int read moves it forward by 4.
	 */
	public int ReadPos;
	
	public MSG_MS2C_CASTLEPLUNDERED_GET_RES_TIME_RESET(){
		Msg_type = 1;
		Msg_Part = 4;
		Msg_Slice = 5;
		MsgGUID = Package_Head = getPackageHead(Msg_Part,Msg_Slice)+36;
		Package_length = 8;
		SetMsgLisener(null);
	}

	@Override
	public void toSendByte() {
		
	}

	@Override
	public void Receive_msg() {
		Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos+=4;
		int Package_H = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos+=4;
		System.out.println(Package_H);
		if(Package_H != Package_Head){
			// A mismatch only prints, so GameData, mIsReceiveMsg and the listener are left
			// untouched.
			System.out.println(Package_H+"包头不一样:"+Receive_MsgType);
		}else{
			
			/////被掠夺剩余次数
			GameData.PlunderSurplusTime = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
			ReadPos+=4;
			GameData.BelongPlayerData.ResetPlunderTime();//重置可抢夺次数
			GameData.BelongPlayerData.InviCastleData();//刷新城堡数据
			LogData.PrintLog("玩家被掠夺剩余次数更新："+GameData.PlunderSurplusTime, 0);
			
			mIsReceiveMsg = true;
			if(this.listenerMsg != null){
				listenerMsg.msgHandle();
			}
		}
	}

	@Override
	public void Send_Msg(DataOutputStream mDout) throws Exception {
		
	}

	@Override
	public void InitializeReceive(byte[] recive) {
		Msg_Receive_content = recive;
	}

}
