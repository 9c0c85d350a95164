/*
 * Sends an eight-byte resource-update request of length and header, the header being
 * getPackageHead(3, 1) plus 2. Send_Msg logs 2071, serializes, writes the buffer, posts 2072 to
 * ManageMessage.MsgHander and adds a log line before it sets mIsSendMsg.
 */
package com.cyvolia.Message;

import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.tool.ByteConvert;

import java.io.DataOutputStream;

/**更新资源数据消息*/
public class Msg_C2MS_GET_SOME_DATA extends PackageData{
	
	public Msg_C2MS_GET_SOME_DATA(){
		Msg_type=0;
		Msg_Part=3;
		Msg_Slice=1;
		Package_Head=this.MsgGUID=(getPackageHead(Msg_Part,Msg_Slice)+2);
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
		MsgErrorFinal.PrintLog(2071);
		
		// Must precede the write, since Msg_send_content is only allocated inside toSendByte.
		toSendByte();
		mDout.write(Msg_send_content);
		ManageMessage.MsgHander.sendEmptyMessage(2072);
		ManagerClear.AddShowLOg("通信日志：资源数据更新操作---->发送消息成功");
		mIsSendMsg=true;
	}

	@Override
	public void InitializeReceive(byte[] recive) {

	}

	@Override
	public void Receive_msg() {

	}

}
