/*
 * Sends a gift code (part 3, slice 2, offset 8) as a single string after the length and header.
 * Initialize records the code and grows Package_length, which toSendByte uses as the buffer size.
 */
package com.cyvolia.Message;

import com.cyvolia.tool.ByteConvert;

import java.io.DataOutputStream;
import java.io.UnsupportedEncodingException;

public class MSG_C2MS_GIFT_GET extends PackageData {

	public MSG_C2MS_GIFT_GET() {
		this.Msg_type = 0;
		this.Msg_Part = 3;
		this.Msg_Slice = 2;
		this.MsgGUID = this.Package_Head = super.getPackageHead(Msg_Part,
				Msg_Slice) + 8;
		System.out.println("消息头：" + Package_Head);
		this.Package_length = 8;
		this.mIsReceiveMsg = false;
		this.mIsSendMsg = false;
		SetMsgLisener(null);
	}

	private String code;

	public void Initialize(String code) {
		this.code = code;
		// Adds 4 on top of the code's UTF-8 byte count; code "ABC" makes the total 8 + 4 + 3 = 15.
		this.Package_length += 2 + 2;
		try {
			this.Package_length += code.getBytes("utf-8").length;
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
		c = ByteConvert.AddStr(Msg_send_content, code, c);
		if (listenerMsg != null)
			listenerMsg.msgHandle();
	}

	@Override
	public void InitializeReceive(byte[] recive) {

	}

	@Override
	public void Send_Msg(DataOutputStream mDout) throws Exception {
		// Logs 3133, writes, then posts 3134 and sets mIsSendMsg.
		MsgErrorFinal.PrintLog(3133);
		toSendByte();
		mDout.write(Msg_send_content);
		ManageMessage.MsgHander
				.sendEmptyMessage(3134);
		mIsSendMsg = true;
	}

	@Override
	public void Receive_msg() {

	}

}
