/*
 * Sends a header-only request (part 3, slice 5, offset 25) with no payload, so Initialize does
 * nothing and the buffer holds just the 8 bytes for length and header.
 */
package com.cyvolia.Message;

import com.cyvolia.tool.ByteConvert;

import java.io.DataOutputStream;

public class MSG_C2MS_GET_ALL_ASSISTED_DEFENSE_PLAYER extends PackageData {

	public MSG_C2MS_GET_ALL_ASSISTED_DEFENSE_PLAYER() {
		this.Msg_type = 0;
		this.Msg_Part = 3;
		this.Msg_Slice = 5;
		this.MsgGUID = this.Package_Head = super.getPackageHead(Msg_Part,
				Msg_Slice) + 25;
		System.out.println("消息头：" + Package_Head);
		this.Package_length = 8;
		this.mIsReceiveMsg = false;
		this.mIsSendMsg = false;
		SetMsgLisener(null);
	}

	public void Initialize() {}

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
	public void InitializeReceive(byte[] recive) {}

	@Override
	public void Send_Msg(DataOutputStream mDout) throws Exception {
		// Log code 2163 comes before the write and handler message 2164 follows it; mIsSendMsg is
		// set only once the write returns.
		MsgErrorFinal.PrintLog(2163);
		toSendByte();
		mDout.write(Msg_send_content);
		ManageMessage.MsgHander
				.sendEmptyMessage(2164);
		mIsSendMsg = true;
	}

	@Override
	public void Receive_msg() {}

}
