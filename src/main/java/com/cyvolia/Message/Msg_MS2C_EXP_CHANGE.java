/*
 * Receives a server push carrying the player's experience. Receive_msg steps past the length word
 * and checks the header against the fixed value set in the constructor. It then stores one 4-byte
 * integer in GameData.Exp and notifies the listener, or posts 500 to ManageMessage's handler if
 * the header differs.
 */
package com.cyvolia.Message;

import com.cyvolia.data.GameData;
import com.cyvolia.interfaces.ListenerMsg;
import com.cyvolia.tool.Utils;

import java.io.DataOutputStream;
import java.io.IOException;

public class Msg_MS2C_EXP_CHANGE extends PackageData {
	/**********构造**********************/
	
	private int ReadPos;
	public Msg_MS2C_EXP_CHANGE(){
		Msg_type = 1;/*Msg_type*/
		/*************包头设定***************/

		MsgGUID =  0x401004;
		Package_Head = MsgGUID;
		Package_length = 8;								/********Msg_length*/
		this.SetMsgLisener(null);
	}
		
	/*******************toSendByte*********/	
	public void toSendByte(){
		
	
		
	}
	/************实现发送消息，消息的发送，全部调这个********/
	public void Send_Msg(DataOutputStream mDout) {
		toSendByte();
		
		try {
			mDout.write(Msg_send_content);
			mIsSendMsg = true;
		
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void Receive_msg() {
		/*************收包处理：返回经验数量************/
		
		/*****BufferContentLength****/
		int Package_C = 0;
		// Package_C keeps the leading length word, which is the value the log line below prints.
		Package_C = Utils.Read_byte_int(Msg_Receive_content,ReadPos,4); 
		ReadPos += 4;
		
		/*****BufferTypeBuff****/
		int Package_H = 0;
		Package_H = Utils.Read_byte_int(Msg_Receive_content,ReadPos,4);
		ReadPos += 4;
		System.out.println(Package_H);
		if(Package_H != Package_Head){
			System.out.println(Package_H + "-->和包头不一样:" + Package_Head );
			// There is no return here, but the else branch keeps a mismatched packet from touching
			// GameData or the listener.
			ManageMessage.MsgHander.sendEmptyMessage(500);
		}else{
			/*****包体****/
			GameData.Exp = Utils.Read_byte_int(Msg_Receive_content,ReadPos,4); 
			ReadPos += 4;

			System.out.println("经验数量："+Package_C);
			
			mIsReceiveMsg = true;
			
			if(listenerMsg != null){
				listenerMsg.msgHandle();
			}
		}
		
		
		
		
	}
	/*****************实现接口*******************************/

	public void SetMsgLisener(ListenerMsg listener) {
		listenerMsg = listener;
	}
	/******收包处理******************/
	public void InitializeReceive(byte[] recive){
		
		Msg_Receive_content = recive;
		
	}
}
