/*
 * Stores the energy value sent by the server in GameData.Energy. Receive_msg skips the first int
 * and compares the second with the head built in the constructor (part 4, slice 18, plus 20). Only
 * on a match does it read one int, set mIsReceiveMsg and call any listener; a mismatch just prints
 * the incoming head.
 */
package com.cyvolia.Message;

import com.cyvolia.data.GameData;
import com.cyvolia.tool.Utils;

import java.io.DataOutputStream;

/** 
 *  服务器->客户端
 *  消息体：
 * 	名字							|	类型		|	长度
 * 	体力							|	Int		|	4
 */
public class MSG_MS2C_TRAININGPLACE_CREATE_ADDTION extends PackageData{

	public int ReadPos;
	public int Result;
	
	public MSG_MS2C_TRAININGPLACE_CREATE_ADDTION(){
		Msg_type = 1;
		Msg_Part = 4;
		Msg_Slice = 18;
		Package_Head = getPackageHead(Msg_Part, Msg_Slice);
		Package_Head+=20;
		MsgGUID=Package_Head;
		//包主体长度
		Package_length = 12;

		SetMsgLisener(null);
	
	}
	public void Initialize() {
	}

	@Override
	public void toSendByte() {
	}

	@Override
	public void Receive_msg() {
		
		/**
		 *  服务器回应消息包头 
		 */
		Utils.Read_byte_int(Msg_Receive_content,ReadPos,4);
		ReadPos+=4;
		int Package_H=Utils.Read_byte_int(Msg_Receive_content,ReadPos,4);
		ReadPos+=4;
		System.out.println(Package_H);
		// Energy keeps its previous value when the head differs, and no listener is told.
		if(Package_H!=Package_Head)
		{
			System.out.println(Package_H+"包头不一样:"+Receive_MsgType);
		}
		else
		{
			//体力
			GameData.Energy=Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
			ReadPos+=4;
			
				mIsReceiveMsg=true;
				if(listenerMsg!=null)
				{
					listenerMsg.msgHandle();
				}
			}
	}
	@Override
	public void Send_Msg(DataOutputStream mDout)throws Exception {
	
	}

	@Override
	public void InitializeReceive(byte[] recive) {
		Msg_Receive_content = recive;
		
	}
}
