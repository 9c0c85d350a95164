/*
 * Applies a server push of the player's resource totals. After InitializeReceive stores the
 * packet, Receive_msg checks the header word and then copies eleven 4-byte integers, in a fixed
 * order, into static GameData fields. It then logs them, flags the message as received and calls
 * the listener. On a header mismatch it posts 500 to ManageMessage's handler and leaves GameData
 * untouched. Send_Msg writes whatever Msg_send_content already holds, since toSendByte builds
 * nothing here.
 */
package com.cyvolia.Message;

import com.cyvolia.data.GameData;
import com.cyvolia.data.LogData;
import com.cyvolia.interfaces.ListenerMsg;
import com.cyvolia.tool.Utils;

import java.io.DataOutputStream;
import java.io.IOException;

public class Msg_MS2C_DataChange extends PackageData {
	/**********构造**********************/
	
	private int ReadPos;
	public Msg_MS2C_DataChange(){
		Msg_type = 1;/*Msg_type*/
		Msg_Part = 4;

		Msg_Slice = 1; /********MsgSlice*/
		// The header is the part/slice head plus 3, with Msg_Part 4 and Msg_Slice 1.
		Package_Head = getPackageHead(Msg_Part, Msg_Slice)+3;
		MsgGUID = Package_Head;
		Package_length = 8;								/********Msg_length*/
		this.SetMsgLisener(null);
	}
		
	/*******************toSendByte*********/	
	public void toSendByte(){
		
	
		
	}
	/************实现发送消息，消息的发送，全部调这个********/
	public void Send_Msg(DataOutputStream mDout) {
		// toSendByte is empty, so the bytes written are whatever Msg_send_content holds; an
		// IOException is printed and leaves mIsSendMsg unchanged.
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
		/*************收包处理：用户资源数据更新************/
		
		/*****BufferContentLength****/
		Utils.Read_byte_int(Msg_Receive_content,ReadPos,4); 
		ReadPos += 4;
		
		/*****BufferTypeBuff****/
		int Package_H = 0;
		Package_H = Utils.Read_byte_int(Msg_Receive_content,ReadPos,4);
		ReadPos += 4;
		System.out.println(Package_H);
		if(Package_H != Package_Head){
			System.out.println(Package_H + "-->和包头不一样:" + Package_Head );
			ManageMessage.MsgHander.sendEmptyMessage(500);
			return;
		}else{

			// The body is positional: after the 8-byte prefix Gold sits at offset 8, Crystalmines
			// at 12 and so on up to MaxEnergy at 48, so adding or reordering a field shifts every
			// field after it.
			GameData.Gold = Utils.Read_byte_int(Msg_Receive_content,ReadPos,4);
			ReadPos += 4;
			GameData.Crystalmines = Utils.Read_byte_int(Msg_Receive_content,ReadPos,4);
			ReadPos += 4;
			GameData.Wood = Utils.Read_byte_int(Msg_Receive_content,ReadPos,4);
			ReadPos += 4;
			GameData.Defence = Utils.Read_byte_int(Msg_Receive_content,ReadPos,4);
			ReadPos += 4;
			GameData.Propulation = Utils.Read_byte_int(Msg_Receive_content,ReadPos,4);
			ReadPos += 4;
			GameData.MaxPropulation = Utils.Read_byte_int(Msg_Receive_content,ReadPos,4);
			ReadPos += 4;
			GameData.Energy = Utils.Read_byte_int(Msg_Receive_content,ReadPos,4);
			ReadPos += 4;
			GameData.Exp = Utils.Read_byte_int(Msg_Receive_content,ReadPos,4);
			ReadPos += 4;
			GameData.Food = Utils.Read_byte_int(Msg_Receive_content,ReadPos,4);
			ReadPos += 4;
			GameData.Beads = Utils.Read_byte_int(Msg_Receive_content,ReadPos,4);
			ReadPos += 4;
			GameData.MaxEnergy = Utils.Read_byte_int(Msg_Receive_content,ReadPos,4);
			ReadPos += 4;
			
			LogData.PrintLog("数据更新"+"金币:"+GameData.Gold+"木材:"+GameData.Wood
					+"城防:"+GameData.Defence+"人口:"+GameData.Propulation+"最大人口:"+GameData.MaxPropulation+"精力:"
					+GameData.Energy+"经验:"+GameData.Exp+"食物:"+GameData.Food+"魔晶:"+GameData.Beads+"精力上限:"+GameData.MaxEnergy, 0);
			
			// Only the matching branch sets the flag, so a packet with the wrong header leaves it
			// as it was.
			mIsReceiveMsg = true;
			
			if(listenerMsg != null){
				listenerMsg.msgHandle();
			}
		}
		
		
		
		
	}
	/*****************实现接口*******************************/

	public void SetMsgLisener(ListenerMsg listener) {
		// The listener runs once after a successful parse; null, as the constructor passes, turns
		// the callback off.
		listenerMsg = listener;
	}
	/******收包处理******************/
	public void InitializeReceive(byte[] recive){
		
		Msg_Receive_content = recive;
		
	}
}
