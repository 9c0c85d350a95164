/*
 * Sends an eight-byte request whose header is getPackageHead(3, 5) plus 12 and which has no
 * payload. Send_Msg logs 2048, serializes, writes the bytes, posts 2049 to ManageMessage.MsgHander
 * and logs before setting mIsSendMsg.
 */
package com.cyvolia.Message;

import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.tool.ByteConvert;

import java.io.DataOutputStream;

public class Msg_C2MS_GET_MAKESOLDIER_INFO extends PackageData {
	
	public Msg_C2MS_GET_MAKESOLDIER_INFO(){
		Msg_type=0;
		Msg_Part=3;
		Msg_Slice=5;
		// Offset 12 separates this id from the other part-3 slice-5 requests shown, which use 5,
		// 8, 10, 11 and 19.
		Package_Head=this.MsgGUID=(getPackageHead(Msg_Part,Msg_Slice)+12);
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
		MsgErrorFinal.PrintLog(2048);
		
		toSendByte();
		mDout.write(Msg_send_content);
		ManageMessage.MsgHander.sendEmptyMessage(2049);
		ManagerClear.AddShowLOg("通信日志：---->发送请求士兵招募消息！");
		mIsSendMsg=true;
	}

	@Override
	public void InitializeReceive(byte[] recive) {
		
	}

	@Override
	public void Receive_msg() {
		
	}

}
