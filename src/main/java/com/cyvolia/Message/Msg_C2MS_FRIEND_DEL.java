/*
 * Sends a friend-delete request, the counterpart of the friend-add message: it uses the same part
 * 3 and slice 24 with offset 2, and the same length, head and phone-number layout. Initialize must
 * run once before Send_Msg, because it adds the number's size to the 8-byte base rather than
 * setting the total.
 */
package com.cyvolia.Message;

import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.tool.ByteConvert;

import java.io.DataOutputStream;

/**
 * 
 * <p>
 * Title: Msg_C2MS_FRIEND_DEL.java
 * </p>
 * <p>
 * Description:删除好友消息
 */
public class Msg_C2MS_FRIEND_DEL extends PackageData {
	String phonecode;

	public Msg_C2MS_FRIEND_DEL() {
		Msg_type = 0;
		Msg_Part = 3;
		Msg_Slice = 24;
		MsgGUID = Package_Head = getPackageHead(Msg_Part, Msg_Slice)
				+ 2;
		System.out.println("消息头：" + Package_Head);
		Package_length = 8;
		mIsReceiveMsg = false;
		mIsSendMsg = false;
		SetMsgLisener(null);
	}

	/**
	 * 
	 * <p>
	 * Description: 初始化
	 * </p>
	 * 
	 * @param phonecode
	 *            手机号
	 */
	public void Initialize(String phonecode) {
		this.phonecode = phonecode;
		this.Package_length += 2;
		this.Package_length += phonecode.length();
	}

	@Override
	public void InitializeReceive(byte[] recive) {

	}

	@Override
	public void toSendByte() {
		int c = 0;
		Msg_send_content = new byte[Package_length];
		c = ByteConvert.AddInt(Msg_send_content, Package_length, c);
		// 添加消息头
		c = ByteConvert.AddInt(Msg_send_content, Package_Head, c);
		c = ByteConvert.AddStr(Msg_send_content, phonecode, c);
		if (listenerMsg != null) {
			listenerMsg.msgHandle();
		}
	}

	@Override
	public void Receive_msg() {

	}

	@Override
	public void Send_Msg(DataOutputStream mDout) throws Exception {
		MsgErrorFinal
				.PrintLog(3042);
		toSendByte();
		// The buffer toSendByte just built is written in full with one write call.
		mDout.write(Msg_send_content);
		ManageMessage.MsgHander
				.sendEmptyMessage(3043);
		ManagerClear.AddShowLOg("通信日志：删除好友操作---->发送删除好友消息！");
		// Set last, so it stays false if the write throws.
		mIsSendMsg = true;
	}

}
