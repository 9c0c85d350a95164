/*
 * Serializes a request that carries a new name, a mail address and a password. Initialize must run
 * once before Send_Msg, because toSendByte sizes its buffer from the Package_length that
 * Initialize grows.
 */
package com.cyvolia.Message;

import com.cyvolia.tool.ByteConvert;

import java.io.DataOutputStream;
import java.io.UnsupportedEncodingException;

public class MSG_C2MS_CHANGE_PLAYERBASEINFO extends PackageData {

	public MSG_C2MS_CHANGE_PLAYERBASEINFO() {
		this.Msg_type = 0;
		this.Msg_Part = 3;
		this.Msg_Slice = 1;
		// The same computed value serves as both the message id and the header written after the
		// length.
		this.MsgGUID = this.Package_Head = super.getPackageHead(Msg_Part,
				Msg_Slice) + 6;
		System.out.println("消息头：" + Package_Head);
		this.Package_length = 8;
		this.mIsReceiveMsg = false;
		this.mIsSendMsg = false;
		SetMsgLisener(null);
	}

	String newname;

	String mail;

	String password;

	public void Initialize(String newname, String mail, String password) {
		this.newname = newname;
		this.mail = mail;
		this.password=password;
		// Six bytes are added on top of the string contents; newname is measured in the platform
		// charset, while mail and password are measured in UTF-8.
		this.Package_length += 2 + 4;
		try {
			this.Package_length += newname.getBytes().length;
			this.Package_length += mail.getBytes("utf-8").length;
			this.Package_length += password.getBytes("utf-8").length;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void toSendByte() {

		// c is the running write offset returned by each Add call, so the fields land in the order
		// listed.
		int c = 0;
		Msg_send_content = new byte[Package_length];
		c = ByteConvert.AddInt(Msg_send_content, Package_length, c);
		c = ByteConvert.AddInt(Msg_send_content, Package_Head, c);
		c = ByteConvert.AddStr(Msg_send_content, newname, c);
		c = ByteConvert.AddStr(Msg_send_content, mail, c);
		c = ByteConvert.AddStr(Msg_send_content, password, c);
		if (listenerMsg != null)
			listenerMsg.msgHandle();
	}

	@Override
	public void InitializeReceive(byte[] recive) {

	}

	@Override
	public void Send_Msg(DataOutputStream mDout) throws Exception {
		MsgErrorFinal.PrintLog(3078);
		toSendByte();
		mDout.write(Msg_send_content);
		ManageMessage.MsgHander
				.sendEmptyMessage(3079);
		mIsSendMsg = true;
	}

	@Override
	public void Receive_msg() {

	}

}
