/*
 * Handles the server's reply to a delete-friend request. Receive_msg checks the header and reads a
 * result word. On 1 it posts 30 to Main's handler and reads one string into
 * DrawBuddy.DEL_FRI_GUID; any other result opens a dialog showing the result code. Touch control
 * is cleared, the received flag set and the listener called after either result. A header mismatch
 * posts 500 and returns before all of these.
 */
package com.cyvolia.Message;

import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.activity.Main;
import com.cyvolia.interfaces.ListenerMsg;
import com.cyvolia.tool.ByteConvert;
import com.cyvolia.tool.Utils;
import com.cyvolia.view.DrawBuddy;

import java.io.DataOutputStream;
import java.io.IOException;

public class Msg_MS2C_FRIEND_DEL extends PackageData {
	/**********构造**********************/
	
	private int ReadPos;
	public Msg_MS2C_FRIEND_DEL(){
		Msg_type = 1;/*Msg_type*/
		Msg_Part = 4;
		Msg_Slice = 24;
		// Same part and slice as the add-friend reply; the offset 2 is what tells the two apart.
		Package_Head = PackageData.getPackageHead(Msg_Part, Msg_Slice)+2;
		MsgGUID = Package_Head;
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
		/*************收包处理：删除好友操作返回消息************/
		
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
			/*****包体****/
			int collect_orestate =	Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
			ReadPos += 4;
			System.out.println("删除好友结果："+collect_orestate);
			StringBuffer TempStr = new StringBuffer();
			if (collect_orestate == 1) {
				Main.MainHander.sendEmptyMessage(30);
				 // 设置userPhonecode
				  TempStr.delete(0, TempStr.length());
				  // ReadString returns the position past the string; this string is the last field
				  // read from the body.
				  ReadPos = ByteConvert.ReadString(Msg_Receive_content, ReadPos,TempStr);
					DrawBuddy.DEL_FRI_GUID = TempStr.toString();

					ManagerClear.AddShowLOg("通信日志：删除好友操作---->成功");
			}else{
				// Unlike the add-friend reply, failure shows the raw result in a dialog instead of
				// passing it to LogData.
				ManagerClear.CreateDialogContent("删除好友失败：" + collect_orestate );
	    		
	    	}
			ManagerClear.ClearTounchContrl();
			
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
		
		// Must be called with the packet before Receive_msg, which reads only from this field.
		Msg_Receive_content = recive;
		
	}
}
