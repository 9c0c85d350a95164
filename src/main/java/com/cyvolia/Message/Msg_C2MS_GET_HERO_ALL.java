/*
 * Sends an eight-byte request of length and header only, the header being getPackageHead(3, 17)
 * plus 3. Send_Msg logs 2125, builds the bytes, writes them, posts 2126 to
 * ManageMessage.MsgHander, adds a log line and sets mIsSendMsg.
 */
package com.cyvolia.Message;

import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.tool.ByteConvert;

import java.io.DataOutputStream;

public class Msg_C2MS_GET_HERO_ALL extends PackageData{
	
	public Msg_C2MS_GET_HERO_ALL(){
		Msg_type=0;
		Msg_Part=3;
		Msg_Slice=17;
		Package_Head=this.MsgGUID=(getPackageHead(Msg_Part,Msg_Slice)+3);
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
		// A new array is allocated on every call, so repeated sends never reuse earlier bytes.
		Msg_send_content=new byte[Package_length];
		c_index=ByteConvert.AddInt(Msg_send_content, Package_length, c_index);
		c_index=ByteConvert.AddInt(Msg_send_content, Package_Head, c_index);
		if (listenerMsg!=null) {
			listenerMsg.msgHandle();
		}
		
	}

	@Override
	public void Send_Msg(DataOutputStream mDout) throws Exception {
		MsgErrorFinal.PrintLog(2125);
		
		toSendByte();
		mDout.write(Msg_send_content);
		ManageMessage.MsgHander.sendEmptyMessage(2126);
		ManagerClear.AddShowLOg("通信日志：---->发送请求英雄数据消息！");
		mIsSendMsg=true;
	}

	@Override
	public void InitializeReceive(byte[] recive) {

	}

	@Override
	public void Receive_msg() {

	}

}
