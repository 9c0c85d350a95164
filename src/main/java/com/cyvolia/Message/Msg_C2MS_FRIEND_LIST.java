/*
 * Builds and sends a fixed eight-byte request with no payload, whose header id comes from
 * getPackageHead(3, 24). Send_Msg logs code 3034, builds the bytes through toSendByte, writes
 * them, posts 3035 to ManageMessage.MsgHander and marks the message sent.
 */
package com.cyvolia.Message;

import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.tool.ByteConvert;

import java.io.DataOutputStream;

/**请求好友列表消息*/
public class Msg_C2MS_FRIEND_LIST extends PackageData {
	
	public Msg_C2MS_FRIEND_LIST(){
		Msg_type=0;
		Msg_Part=3;
		Msg_Slice=24;
		// Uses no offset, while Msg_C2MS_GET_PREPAREFRIEND_LIST adds 3 to the same part and slice.
		Package_Head=this.MsgGUID=getPackageHead(Msg_Part,Msg_Slice);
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
		MsgErrorFinal.PrintLog(3034);
		toSendByte();
		mDout.write(Msg_send_content);
		ManageMessage.MsgHander.sendEmptyMessage(3035);
		ManagerClear.AddShowLOg("通信日志：好友列表请求---->发送好友列表消息！");
		// Set only after write returns, so an IOException from the stream leaves mIsSendMsg false.
		mIsSendMsg=true;
	}

	@Override
	public void InitializeReceive(byte[] recive) {
		
	}

	@Override
	public void Receive_msg() {
		
	}

}
