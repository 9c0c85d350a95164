/*
 * Sends the retreat-from-battle packet, which carries only the length and header ints. The header
 * is the part 3, slice 18 base plus 11, and Initialize adds nothing.
 */
package com.cyvolia.Message;

import com.cyvolia.tool.ByteConvert;

import java.io.DataOutputStream;

/**
 * 战斗撤退信息。
 */
public class Msg_C2MS_BATTLE_BREAK extends PackageData {

	public Msg_C2MS_BATTLE_BREAK() {
		Msg_type = 0;
		Msg_Part = 3;
		Msg_Slice = 18;
		MsgGUID = getPackageHead(Msg_Part, Msg_Slice) + 11;
		Package_Head = MsgGUID;
		System.out.println("消息头：" + Package_Head);
		// The whole packet is these 8 bytes, so toSendByte writes exactly two ints.
		Package_length = 8;
		mIsReceiveMsg = false;
		mIsSendMsg = false;
		this.SetMsgLisener(null);
	}

	public void Initialize() {

	}

	@Override
	public void toSendByte() {
		int c = 0;
		Msg_send_content = new byte[Package_length];
		c = ByteConvert.AddInt(Msg_send_content, Package_length, c);
		c = ByteConvert.AddInt(Msg_send_content, Package_Head, c);
		if (listenerMsg != null) {
			listenerMsg.msgHandle();
		}
	}

	@Override
	public void Send_Msg(DataOutputStream mDout) throws Exception {
		// 发送服务器消息
		MsgErrorFinal.PrintLog(2160);
		toSendByte();
		mDout.write(Msg_send_content);
		ManageMessage.MsgHander
				.sendEmptyMessage(2161);
		mIsSendMsg = true;
	}

	@Override
	public void InitializeReceive(byte[] recive) {

	}

	@Override
	public void Receive_msg() {

	}

}
