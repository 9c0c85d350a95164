/*
 * Sends a header-only mail request (part 3, slice 20, offset 5). The 8-byte buffer carries only
 * Package_length and Package_Head, and the empty Initialize adds nothing to it.
 */
package com.cyvolia.Message;

import com.cyvolia.tool.ByteConvert;

import java.io.DataOutputStream;

public class MSG_C2MS_GET_MAIL extends PackageData {

	public MSG_C2MS_GET_MAIL() {
		this.Msg_type = 0;
		this.Msg_Part = 3;
		this.Msg_Slice = 20;
		this.MsgGUID = this.Package_Head = super.getPackageHead(Msg_Part,
				Msg_Slice) + 5;
		System.out.println("消息头：" + Package_Head);
		this.Package_length = 8;
		this.mIsReceiveMsg = false;
		this.mIsSendMsg = false;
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
		// The listener, if one was set, is told once the buffer is full.
		if (listenerMsg != null)
			listenerMsg.msgHandle();
	}

	@Override
	public void InitializeReceive(byte[] recive) {

	}

	@Override
	public void Send_Msg(DataOutputStream mDout) throws Exception {
		// Logs 3090, writes the built buffer, then posts 3091 to ManageMessage.MsgHander and marks
		// the message as sent.
		MsgErrorFinal.PrintLog(3090);
		toSendByte();
		mDout.write(Msg_send_content);
		ManageMessage.MsgHander
				.sendEmptyMessage(3091);
		mIsSendMsg = true;
	}

	@Override
	public void Receive_msg() {

	}

}
