/*
 * Requests data with an eight-byte packet of length and header only, the header being
 * getPackageHead(3, 5) plus 10. Send_Msg prints log 2042, serializes, writes, then posts 2043 to
 * ManageMessage.MsgHander, and it adds no AddShowLOg entry.
 */
package com.cyvolia.Message;

import com.cyvolia.tool.ByteConvert;

import java.io.DataOutputStream;

public class Msg_C2MS_GET_BUILD_INFO extends PackageData {
	
	public Msg_C2MS_GET_BUILD_INFO(){
		Msg_type=0;
		Msg_Part=3;
		Msg_Slice=5;
		Package_Head=this.MsgGUID=(getPackageHead(Msg_Part,Msg_Slice)+10);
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
		// Package_length stays 8 because nothing adds payload, and each AddInt returns the index
		// after what it wrote.
		Msg_send_content=new byte[Package_length];
		c_index=ByteConvert.AddInt(Msg_send_content, Package_length, c_index);
		c_index=ByteConvert.AddInt(Msg_send_content, Package_Head, c_index);
		
		if (listenerMsg!=null) {
			listenerMsg.msgHandle();
		}
		
	}

	@Override
	public void Send_Msg(DataOutputStream mDout) throws Exception {
		MsgErrorFinal.PrintLog(2042);
		
		toSendByte();
		mDout.write(Msg_send_content);
		ManageMessage.MsgHander.sendEmptyMessage(2043);
		
		mIsSendMsg=true;
	}

	@Override
	public void InitializeReceive(byte[] recive) {

	}

	@Override
	public void Receive_msg() {

	}

}
