/*
 * Builds and sends a client text mail that holds two UTF-8 strings, a target name and a body,
 * after the length and header. Initialize stores the strings and adds their sizes to the package
 * length before Send_Msg runs. After writing, Send_Msg posts one of two codes to the main screen's
 * handler, depending on whether the body is empty.
 */
package com.cyvolia.Message;

import com.cyvolia.activity.Main;
import com.cyvolia.tool.ByteConvert;

import java.io.DataOutputStream;
import java.io.UnsupportedEncodingException;

public class MSG_C2MS_TEXT_MAIL_SEND extends PackageData {

	String tarname;
	String text;

	public MSG_C2MS_TEXT_MAIL_SEND() {
		this.Msg_type                = 0;
		this.Msg_Part                = 3;
		this.Msg_Slice               = 20;
		// Unlike the other outgoing messages here, the header is getPackageHead's value with no
		// offset added.
		this.Package_Head = this.MsgGUID = this.getPackageHead(
				this.Msg_Part, this.Msg_Slice);
		System.out.println("消息头："+this.Package_Head);
		this.Package_length          = 8;
		this.mIsReceiveMsg = false;
		this.mIsSendMsg = false;
		this.SetMsgLisener(null);
	}

	public void Initialize(String tarname, String text) {

		this.tarname = tarname;
		this.text =text;
		// The length grows by 4 bytes for the string header plus the UTF-8 byte count of each
		// string; a null argument makes getBytes throw a NullPointerException.
		this.Package_length += 4;//string头长度
		try {
			this.Package_length += tarname.getBytes("utf-8").length;
			this.Package_length += text.getBytes("utf-8").length;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} 
	}

	@Override
	public void toSendByte() {
		
		int cur_position = 0;
		Msg_send_content = new byte[Package_length];
		cur_position = ByteConvert.AddInt(Msg_send_content, this.Package_length, cur_position);
		cur_position = ByteConvert.AddInt(Msg_send_content, this.Package_Head, cur_position);
		// AddStr writes each string and returns the position after it, so the name must come
		// before the body.
		cur_position = ByteConvert.AddStr(Msg_send_content, tarname,cur_position);
		cur_position = ByteConvert.AddStr(Msg_send_content, text,cur_position);
		System.out.println("好友昵称:"+this.tarname);
		if (this.listenerMsg != null)
			this.listenerMsg.msgHandle();
	}

	@Override
	public void Send_Msg(DataOutputStream mDout)
			throws Exception {
		MsgErrorFinal.PrintLog(3062);
		this.toSendByte();
		mDout.write(Msg_send_content);
		ManageMessage.MsgHander.sendEmptyMessage(3063);
		// An empty body selects message 34 and any other text selects 32; text must be non-null
		// because equals is called on it.
		if(this.text.equals("")){
		   Main.MainHander.sendEmptyMessage(34);
		}else{
			Main.MainHander.sendEmptyMessage(32);
		}
		this.mIsSendMsg = true;
	}

	@Override
	public void Receive_msg() {
	}

	@Override
	public void InitializeReceive(byte[] recive) {

	}

}
