/*
 * Sends a friend-add request that names the friend by phone number, under message part 3, slice
 * 24, offset 1. Initialize stores the number and grows the length by its char count plus 2, and
 * toSendByte writes length, head and number and prints the buffer. Send_Msg writes the frame and
 * logs the action.
 */
package com.cyvolia.Message;

import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.tool.ByteConvert;

import java.io.DataOutputStream;

/**
 * 
 * <p>
 * Title: Msg_C2MS_FRIEND_ADD.java
 * </p>
 * <p>
 * Description:添加好友消息
 */
public class Msg_C2MS_FRIEND_ADD extends PackageData {
	String phonecode;

	public Msg_C2MS_FRIEND_ADD() {
		Msg_type = 0;
		Msg_Part = 3;
		Msg_Slice = 24;
		MsgGUID = Package_Head = getPackageHead(Msg_Part, Msg_Slice)
				+ 1;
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
		// An 11-digit number gives 8 + 2 + 11 = 21 bytes, and a null number throws
		// NullPointerException.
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
		// This reads the rest of the buffer from offset 2.
		System.out.println(new String(Msg_send_content, 2, Msg_send_content.length - 2));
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
				.PrintLog(3038);
		toSendByte();
		mDout.write(Msg_send_content);
		ManageMessage.MsgHander
				.sendEmptyMessage(3039);
		ManagerClear.AddShowLOg("通信日志：好友添加操作---->发送好友添加消息！");
		mIsSendMsg = true;
	}

}
