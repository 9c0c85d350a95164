/*
 * Sends the request for the occupation state of every castle, a frame holding only the length and
 * head with no payload. Initialize is empty, so Package_length stays at 8, and toSendByte writes
 * just those two ints before Send_Msg puts them on the stream.
 */
package com.cyvolia.Message;

import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.tool.ByteConvert;

import java.io.DataOutputStream;

/**
 * 
 * <p>Title: Msg_C2MS_CASTLE_GET_ALL_OCCUPIED.java</p>
 * <p>Description:获取所有城堡占领信息消息</p>
 */
public class Msg_C2MS_CASTLE_GET_ALL_OCCUPIED extends PackageData {
	
	public Msg_C2MS_CASTLE_GET_ALL_OCCUPIED() {
		Msg_type = 0;
		Msg_Part = 3;
		Msg_Slice = 5;
		MsgGUID = Package_Head = getPackageHead(Msg_Part, Msg_Slice)+24;
		System.out.println("消息头："+Package_Head);
		Package_length = 8;
		mIsReceiveMsg = false;
		mIsSendMsg = false;
		SetMsgLisener(null);
	}

	/**
	 * 
	 * <p>Description: 初始化</p>
	 */
	public void Initialize() {
		
	}

	@Override
	public void InitializeReceive(byte[] recive) {
		
	}

	@Override
	public void toSendByte() {
		int c = 0;
		// The buffer is exactly the 8 bytes the constructor reserved, filled by the two AddInt
		// calls.
		Msg_send_content = new byte[Package_length];
		c = ByteConvert.AddInt(Msg_send_content, Package_length, c);
		// 添加消息头
		c = ByteConvert.AddInt(Msg_send_content, Package_Head, c);
		if (listenerMsg != null) {
			listenerMsg.msgHandle();
		}
	}

	@Override
	public void Receive_msg() {

	}

	@Override
	public void Send_Msg(DataOutputStream mDout) throws Exception {
		MsgErrorFinal.PrintLog(2154);
		toSendByte();
		mDout.write(Msg_send_content);
		ManageMessage.MsgHander.sendEmptyMessage(2155);
		ManagerClear.AddShowLOg("通信日志：---->发送作物收获消息！");
		mIsSendMsg = true;
	}

}
