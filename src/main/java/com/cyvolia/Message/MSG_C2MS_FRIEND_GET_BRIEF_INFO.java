/*
 * Requests brief friend info by sending a phone code string followed by an integer type.
 * Initialize records both and grows Package_length, which toSendByte then uses as the exact buffer
 * size.
 */
package com.cyvolia.Message;

import com.cyvolia.tool.ByteConvert;

import java.io.DataOutputStream;

public class MSG_C2MS_FRIEND_GET_BRIEF_INFO extends PackageData {

	public MSG_C2MS_FRIEND_GET_BRIEF_INFO() {
		this.Msg_type = 0;
		this.Msg_Part = 3;
		this.Msg_Slice = 24;
		this.MsgGUID = this.Package_Head = super.getPackageHead(Msg_Part,
				Msg_Slice) + 7;
		System.out.println("消息头：" + Package_Head);
		this.Package_length = 8;
		this.mIsReceiveMsg = false;
		this.mIsSendMsg = false;
		SetMsgLisener(null);
	}

	String phonecode;

	private int Type;

	public void Initialize(String phonecode, int type) {
		this.Type = type;
		this.phonecode = phonecode;
		this.Package_length += 2;
		// Example: phonecode "1380" with any type gives 8 + 2 + 4 + 4 = 18.
		this.Package_length += phonecode.length();
		this.Package_length += 4;
	}

	@Override
	public void toSendByte() {

		// Msg_send_content is rebuilt from scratch on each call.
		int c = 0;
		Msg_send_content = new byte[Package_length];
		c = ByteConvert.AddInt(Msg_send_content, Package_length, c);
		c = ByteConvert.AddInt(Msg_send_content, Package_Head, c);
		c = ByteConvert.AddStr(Msg_send_content, phonecode, c);
		// Type is written last, after the string, in the same order its 4 bytes were counted in
		// Initialize.
		c = ByteConvert.AddInt(Msg_send_content, Type, c);
		if (listenerMsg != null)
			listenerMsg.msgHandle();
	}

	@Override
	public void InitializeReceive(byte[] recive) {

	}

	@Override
	public void Send_Msg(DataOutputStream mDout) throws Exception {
		MsgErrorFinal.PrintLog(3129);
		toSendByte();
		mDout.write(Msg_send_content);
		ManageMessage.MsgHander
				.sendEmptyMessage(3130);
		mIsSendMsg = true;
	}

	@Override
	public void Receive_msg() {

	}

}
