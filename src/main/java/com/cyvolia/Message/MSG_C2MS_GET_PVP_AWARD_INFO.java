/*
 * Sends a header-only PvP award info request (part 3, slice 18, offset 17). toSendByte fills an
 * 8-byte buffer with the length and header only.
 */
package com.cyvolia.Message;

import com.cyvolia.tool.ByteConvert;

import java.io.DataOutputStream;

public class MSG_C2MS_GET_PVP_AWARD_INFO extends PackageData {

	public MSG_C2MS_GET_PVP_AWARD_INFO() {
		this.Msg_type = 0;
		this.Msg_Part = 3;
		this.Msg_Slice = 18;
		this.MsgGUID = this.Package_Head = super.getPackageHead(Msg_Part,
				Msg_Slice) + 17;
		System.out.println("消息头：" + Package_Head);
		this.Package_length = 8;
		this.mIsReceiveMsg = false;
		this.mIsSendMsg = false;
		// No listener is set here, so toSendByte skips the callback unless SetMsgLisener is called
		// later.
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
	public void Send_Msg(DataOutputStream mDout) throws Exception {
		// Uses the same log and handler codes, 3111 and 3112, as the award request itself.
		MsgErrorFinal.PrintLog(3111);
		toSendByte();
		mDout.write(Msg_send_content);
		ManageMessage.MsgHander.sendEmptyMessage(3112);
		mIsSendMsg = true;

	}

	@Override
	public void Receive_msg() {

	}

}
