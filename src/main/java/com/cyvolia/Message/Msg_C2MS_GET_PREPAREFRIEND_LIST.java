/*
 * Sends an eight-byte request of length and header only, with the header set to getPackageHead(3,
 * 24) plus 3. Send_Msg logs 3046, builds the bytes, writes them, posts 3047 to
 * ManageMessage.MsgHander, adds a log line and marks the send.
 */
package com.cyvolia.Message;

import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.tool.ByteConvert;

import java.io.DataOutputStream;

public class Msg_C2MS_GET_PREPAREFRIEND_LIST extends PackageData {
	
	public Msg_C2MS_GET_PREPAREFRIEND_LIST(){
		Msg_type=0;
		Msg_Part=3;
		Msg_Slice=24;
		// This shares part 3 and slice 24 with Msg_C2MS_FRIEND_LIST, and the added 3 keeps the two
		// header ids distinct.
		Package_Head=this.MsgGUID=(getPackageHead(Msg_Part,Msg_Slice)+3);
		System.out.println("消息头："+Package_Head);
		Package_length=8;
		mIsReceiveMsg=false;
		mIsSendMsg=false;
		SetMsgLisener(null);
	}
	
	public void Initialize() {

	}

	@Override
	public void toSendByte() {
		int c_index=0;	
		Msg_send_content=new byte[Package_length];
		c_index=ByteConvert.AddInt(Msg_send_content, Package_length, c_index);
		c_index=ByteConvert.AddInt(Msg_send_content, Package_Head, c_index);
		
		if (listenerMsg!=null) {
			listenerMsg.msgHandle();
		}
		
	}

	@Override
	public void Send_Msg(DataOutputStream mDout) throws Exception {
		MsgErrorFinal.PrintLog(3046);
		
		toSendByte();
		mDout.write(Msg_send_content);
		ManageMessage.MsgHander.sendEmptyMessage(3047);
		ManagerClear.AddShowLOg("通信日志：请求推荐好友操作---->发送推荐好友消息！");
		mIsSendMsg=true;
	}

	@Override
	public void InitializeReceive(byte[] recive) {
		
	}

	@Override
	public void Receive_msg() {
		
	}

}
