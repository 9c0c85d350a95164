/*
 * Stores the arena rank sent by the server in PlayerData.Arenagrade. Receive_msg reads the length
 * and head ints, and only when the head equals the one built in the constructor (part 4, slice 1,
 * plus 14) does it read one more int. It then calls ManagerClear.ClearTounchContrl, sets
 * mIsReceiveMsg and notifies any listener.
 */
package com.cyvolia.Message;

import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.data.PlayerData;
import com.cyvolia.tool.Utils;

import java.io.DataOutputStream;

/** 更新玩家的竞技场军衔
 *  服务器---->客户端
 *  消息体：
 * 	名字			|	类型		|	长度
 * 	军衔级数		|	Int		|	4
 */
public class MSG_MS2C_SEND_UPDATPVPRANKING extends PackageData{


	private int ReadPos;

	
	public MSG_MS2C_SEND_UPDATPVPRANKING(){
		Msg_type = 1;
		Msg_Part = 4;
		Msg_Slice = 1;
		Package_Head = getPackageHead(Msg_Part, Msg_Slice);
		Package_Head+=14;
		MsgGUID=Package_Head;
		//包主体长度
		Package_length = 8;
		SetMsgLisener(null);
	}
	

	@Override
	public void toSendByte() {
		
	}


	@Override
	public void Receive_msg() {
		/**
		 *  服务器回应消息包长度 
		 */
		int length=Utils.Read_byte_int(Msg_Receive_content,ReadPos,4);
		ReadPos+=4;
		System.out.println("服务器回应士兵升级消息包长度"+length);
		/**
		 *  服务器回应消息包头 
		 */
		int Package_H=Utils.Read_byte_int(Msg_Receive_content,ReadPos,4);
		ReadPos+=4;
		System.out.println("服务器回应士兵升级消息包头："+Package_H);
		// On a mismatch nothing is stored, the flag stays unset and no listener is called.
		if(Package_H!=Package_Head)
		{
			System.out.println(Package_H+"包头不一样:"+Receive_MsgType);
		}
		else
		{
			/**
			 * 显示服务器返回结果
			 */
			//竞技场军衔
			PlayerData.Arenagrade=Utils.Read_byte_int(Msg_Receive_content,ReadPos,4);
			ReadPos+=4;
			// Runs after the rank is stored and before the listener, so the handler already sees
			// the new value.
			ManagerClear.ClearTounchContrl();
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
