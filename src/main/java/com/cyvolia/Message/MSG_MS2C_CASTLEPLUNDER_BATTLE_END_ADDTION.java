/*
 * Handles a server message that updates how many times the player may still occupy. After skipping
 * one int and matching Package_Head, Receive_msg overwrites GameData.OccupyTime with the next int.
 * It then logs, marks the message received and notifies any listener. Nothing is sent, since
 * toSendByte and Send_Msg are empty.
 */
package com.cyvolia.Message;

import com.cyvolia.data.GameData;
import com.cyvolia.data.LogData;
import com.cyvolia.tool.Utils;

import java.io.DataOutputStream;

public class MSG_MS2C_CASTLEPLUNDER_BATTLE_END_ADDTION extends PackageData{
	
	public int Result;
	public int ReadPos;
	
	public MSG_MS2C_CASTLEPLUNDER_BATTLE_END_ADDTION(){
		Msg_type = 1;
		Msg_Part = 4;
		Msg_Slice = 18;
		MsgGUID = Package_Head = getPackageHead(Msg_Part,Msg_Slice)+22;
		Package_length = 12;
		SetMsgLisener(null);
	}

	public void Initialize(){
		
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
			System.out.println(Package_H+"包头不一样:"+Receive_MsgType);
		}else{
			
			/////更新玩家可占领次数
			GameData.OccupyTime = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
			ReadPos+=4;
			LogData.PrintLog("玩家当前可占领数量："+GameData.OccupyTime, 0);
			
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
