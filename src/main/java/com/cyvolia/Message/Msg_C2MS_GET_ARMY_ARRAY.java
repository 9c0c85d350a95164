/*
 * Sends an eight-byte request that holds only the packet length and a header id of
 * getPackageHead(3, 5) plus 19. Send_Msg logs code 2087, builds the bytes, writes them, posts 2088
 * to ManageMessage.MsgHander, adds a log line and sets mIsSendMsg.
 */
package com.cyvolia.Message;

import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.tool.ByteConvert;

import java.io.DataOutputStream;

public class Msg_C2MS_GET_ARMY_ARRAY extends PackageData{

	public Msg_C2MS_GET_ARMY_ARRAY(){
		Msg_type=0;
		Msg_Part=3;
		Msg_Slice=5;
		// The offset 19 keeps this id apart from the other slice-5 requests shown, which use 5, 8,
		// 10, 11 and 12.
		Package_Head=this.MsgGUID=(getPackageHead(Msg_Part,Msg_Slice)+19);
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
		MsgErrorFinal.PrintLog(2087);
		
		toSendByte();
		mDout.write(Msg_send_content);
		ManageMessage.MsgHander.sendEmptyMessage(2088);
		ManagerClear.AddShowLOg("通信日志：---->发送请求阵型数据消息！");
		mIsSendMsg=true;
	}

	@Override
	public void InitializeReceive(byte[] recive) {
		
	}

	@Override
	public void Receive_msg() {
		
	}

}
