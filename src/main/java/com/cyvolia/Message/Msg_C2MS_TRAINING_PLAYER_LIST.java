/*
 * Sends a header-only request on part 3, slice 18 with head offset 5. toSendByte fills an 8-byte
 * buffer with the length and Package_Head. Send_Msg writes it, posts a handler message and adds a
 * log line.
 */
package com.cyvolia.Message;

import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.tool.ByteConvert;

import java.io.DataOutputStream;

public class Msg_C2MS_TRAINING_PLAYER_LIST extends PackageData {

	public Msg_C2MS_TRAINING_PLAYER_LIST() {
		super();

		Msg_type = 0;
		Msg_Part = 3;
		Msg_Slice = 18;
		// MsgGUID and Package_Head get the same value, which goes out as the second int of the
		// packet.
		MsgGUID = (Package_Head = getPackageHead(Msg_Part, Msg_Slice) + 5);
		System.out.println("消息头：" + Package_Head);
		Package_length = 8;
		mIsReceiveMsg = false;
		mIsSendMsg = false;
		SetMsgLisener(null);
	}

	public void Initialize() {

	}

	@Override
	public void toSendByte() {
		int c = 0;
		Msg_send_content = new byte[Package_length];
		c = ByteConvert.AddInt(Msg_send_content, Package_length, c);
		c = ByteConvert.AddInt(Msg_send_content, Package_Head, c);

		if (listenerMsg != null)
			listenerMsg.msgHandle();
	}

	@Override
	public void InitializeReceive(byte[] recive) {

	}

	@Override
	public void Receive_msg() {

	}

	@Override
	public void Send_Msg(DataOutputStream mDout) throws Exception {
		MsgErrorFinal.PrintLog(2129);
		toSendByte();
		mDout.write(Msg_send_content);

		ManageMessage.MsgHander.sendEmptyMessage(2130);
		ManagerClear.AddShowLOg("通信日志：请求玩家训练场列表---->" + Package_Head);
		// Set only after the write and the log steps complete without throwing.
		mIsSendMsg = true;
	}

}
