/*
 * Sends a single mail id to the server as a request with header offset 4 in part 3, slice 20. The
 * buffer size comes from an 8-byte base plus what Initialize adds, so Initialize must come before
 * Send_Msg.
 */
package com.cyvolia.Message;

import com.cyvolia.tool.ByteConvert;

import java.io.DataOutputStream;
import java.io.UnsupportedEncodingException;

public class MSG_C2MS_CHECK_MAIL extends PackageData {

	public MSG_C2MS_CHECK_MAIL() {
		this.Msg_type = 0;
		this.Msg_Part = 3;
		this.Msg_Slice = 20;
		this.MsgGUID = this.Package_Head = super.getPackageHead(Msg_Part,
				Msg_Slice) + 4;
		System.out.println("消息头：" + Package_Head);
		this.Package_length = 8;
		this.mIsReceiveMsg = false;
		this.mIsSendMsg = false;
		SetMsgLisener(null);
	}

	String mailid;

	public void Initialize(String mailid) {

		this.mailid = mailid;
		// Example: mailid "abc" gives 8 + 2 + 3 = 13 bytes in total.
		this.Package_length += 2;
		try {
			this.Package_length += mailid.getBytes("utf-8").length;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void toSendByte() {

		int c = 0;
		Msg_send_content = new byte[Package_length];
		c = ByteConvert.AddInt(Msg_send_content, Package_length, c);
		c = ByteConvert.AddInt(Msg_send_content, Package_Head, c);
		c = ByteConvert.AddStr(Msg_send_content, mailid, c);
		if (listenerMsg != null)
			listenerMsg.msgHandle();
	}

	@Override
	public void InitializeReceive(byte[] recive) {

	}

	@Override
	public void Send_Msg(DataOutputStream mDout) throws Exception {
		// Logs, builds, writes, then posts 3075 to the handler; if write throws, neither the post
		// nor the mIsSendMsg flag happens.
		MsgErrorFinal.PrintLog(3074);
		toSendByte();
		mDout.write(Msg_send_content);
		ManageMessage.MsgHander
				.sendEmptyMessage(3075);
		mIsSendMsg = true;
	}

	@Override
	public void Receive_msg() {

	}

}
