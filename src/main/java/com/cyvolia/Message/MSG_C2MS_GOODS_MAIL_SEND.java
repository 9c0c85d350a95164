/*
 * Mails goods to another player by sending the target name, a gift id and a count (part 3, slice
 * 20, offset 1). Initialize stores them and grows Package_length, and toSendByte writes them in
 * that order into a buffer of that size.
 */
package com.cyvolia.Message;

import com.cyvolia.tool.ByteConvert;

import java.io.DataOutputStream;
import java.io.UnsupportedEncodingException;

public class MSG_C2MS_GOODS_MAIL_SEND extends PackageData {

	public MSG_C2MS_GOODS_MAIL_SEND() {
		this.Msg_type = 0;
		this.Msg_Part = 3;
		this.Msg_Slice = 20;
		this.MsgGUID = this.Package_Head = super.getPackageHead(Msg_Part,
				Msg_Slice) + 1;
		System.out.println("消息头：" + Package_Head);
		this.Package_length = 8;
		this.mIsReceiveMsg = false;
		this.mIsSendMsg = false;
		SetMsgLisener(null);
	}

	String tarname;

	int giftid;

	int giftnum;

	/**
	 * Call this once per instance, because each call adds to the length again.
	 */
	public void Initialize(String tarname, int giftid, int giftnum) {
		this.tarname = tarname;
		this.giftid = giftid;
		this.giftnum = giftnum;
		// Ten bytes are added besides the name's UTF-8 bytes; tarname "Bo" gives 8 + 10 + 2 = 20.
		this.Package_length += 2+4+4;
		try {
			this.Package_length += tarname.getBytes("utf-8").length;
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
		c = ByteConvert.AddStr(Msg_send_content, tarname, c);
		c = ByteConvert.AddInt(Msg_send_content, giftid, c);
		c = ByteConvert.AddInt(Msg_send_content, giftnum, c);
		if (listenerMsg != null)
			listenerMsg.msgHandle();
	}

	@Override
	public void InitializeReceive(byte[] recive) {

	}

	@Override
	public void Send_Msg(DataOutputStream mDout) throws Exception {
		// Logs 3066, writes, then posts 3067; mIsSendMsg is set last.
		MsgErrorFinal.PrintLog(3066);
		toSendByte();
		mDout.write(Msg_send_content);
		ManageMessage.MsgHander
				.sendEmptyMessage(3067);
		mIsSendMsg = true;
	}

	@Override
	public void Receive_msg() {

	}

}
