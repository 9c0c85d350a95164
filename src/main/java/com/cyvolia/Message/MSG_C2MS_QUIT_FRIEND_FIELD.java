/*
 * Builds and sends a client message that carries only the package length and header, with no
 * payload. Send_Msg logs, fills the buffer through toSendByte, writes it to the stream, posts a
 * code to the message handler and then marks the message as sent.
 */
package com.cyvolia.Message;

import com.cyvolia.tool.ByteConvert;

import java.io.DataOutputStream;

public class MSG_C2MS_QUIT_FRIEND_FIELD extends PackageData{


	public MSG_C2MS_QUIT_FRIEND_FIELD()
	{
		Msg_type=0;
		Msg_Part=3;
		Msg_Slice=24;
		// The header is getPackageHead's value for part 3, slice 24, plus 6, and it is also stored
		// as MsgGUID.
		this.Package_Head=this.MsgGUID=this.getPackageHead(this.Msg_Part,this.Msg_Slice)+6;
		System.out.println("消息头："+this.Package_Head);
		// Two 4-byte ints, length then header, fill all 8 bytes, so nothing else is added later.
		this.Package_length 			=	8;
		this.mIsReceiveMsg=false;
		this.mIsSendMsg=false;
		this.SetMsgLisener(null);
	}
	public void Initialize()
	{



	}
	@Override
	public void toSendByte() {
		int cur_position=0;
		Msg_send_content=new byte[Package_length];
		cur_position=ByteConvert.AddInt(Msg_send_content, this.Package_length, cur_position);
		cur_position=ByteConvert.AddInt(Msg_send_content, this.Package_Head, cur_position);
		if(this.listenerMsg!=null)
			this.listenerMsg.msgHandle();
	}

	@Override
	public void Send_Msg(DataOutputStream mDout) throws Exception {
		MsgErrorFinal.PrintLog(3058);
		toSendByte();
		mDout.write(this.Msg_send_content);
		ManageMessage.MsgHander.sendEmptyMessage(3059);
		this.mIsSendMsg=true;
	}


	@Override
	public void Receive_msg() {
	}

	@Override
	public void InitializeReceive(byte[] recive) {
		
	}

}
