/*
 * Sends an eight-byte request of length plus header, with the header set to getPackageHead(3, 5)
 * plus 11 and no payload. Send_Msg logs 2045, serializes, writes, posts 2046 and logs before it
 * flags the send.
 */
package com.cyvolia.Message;

import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.tool.ByteConvert;

import java.io.DataOutputStream;

public class Msg_C2MS_GET_CROP_INFO extends PackageData {
	
	public Msg_C2MS_GET_CROP_INFO(){
		Msg_type=0;
		Msg_Part=3;
		Msg_Slice=5;
		Package_Head=this.MsgGUID=(getPackageHead(Msg_Part,Msg_Slice)+11);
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
		// A listener set later through SetMsgLisener runs after the bytes are built but before
		// they are written.
		if (listenerMsg!=null) {
			listenerMsg.msgHandle();
		}
	}

	@Override
	public void Send_Msg(DataOutputStream mDout) throws Exception {
		MsgErrorFinal.PrintLog(2045);
		
		toSendByte();
		mDout.write(Msg_send_content);
		ManageMessage.MsgHander.sendEmptyMessage(2046);
		ManagerClear.AddShowLOg("通信日志：---->发送请求作物信息连接消息！");
		mIsSendMsg=true;
	}

	@Override
	public void InitializeReceive(byte[] recive) {

	}

	@Override
	public void Receive_msg() {

	}

}
