/*
 * Sends the battle-creation packet: the length, the header for part 3, slice 18 with no offset,
 * and one battle-type int. Initialize must run first so the 4-byte type is counted in the buffer
 * size.
 */
package com.cyvolia.Message;

import com.cyvolia.tool.ByteConvert;

import java.io.DataOutputStream;

/**
 * 战斗创建信息。
 * 
 *
 */
public class Msg_C2MS_BATTLE_CREATE extends PackageData {
	private int battleType;

	public Msg_C2MS_BATTLE_CREATE() {
		Msg_type = 0;
		Msg_Part = 3;
		Msg_Slice = 18;
		Package_Head = getPackageHead(Msg_Part, Msg_Slice);
		MsgGUID = Package_Head;
		System.out.println("消息头：" + Package_Head);
		Package_length = 8;
		mIsReceiveMsg = false;
		mIsSendMsg = false;
		this.SetMsgLisener(null);
	}

	public void Initialize(int type) {
		this.battleType = type;
		// The packet then totals 12 bytes: 8 for the length and header, 4 for the type.
		Package_length += 4;
	}

	@Override
	public void toSendByte() {
		int c = 0;
		Msg_send_content = new byte[Package_length];
		c = ByteConvert.AddInt(Msg_send_content, Package_length, c);
		// 消息类型
		c = ByteConvert.AddInt(Msg_send_content, Package_Head, c);
		// 战斗类型
		c = ByteConvert.AddInt(Msg_send_content, battleType, c);

		if (this.listenerMsg != null) {
			this.listenerMsg.msgHandle();
		}

	}

	@Override
	public void Send_Msg(DataOutputStream mDout) throws Exception {

		// 发送服务器消息
		MsgErrorFinal.PrintLog(2022);
		// Code 2022 is logged before the buffer is built, and code 2023 is posted to
		// ManageMessage.MsgHander once the bytes are written.
		toSendByte();
		mDout.write(Msg_send_content);

		ManageMessage.MsgHander
				.sendEmptyMessage(2023);
		mIsSendMsg = true;
	}

	@Override
	public void InitializeReceive(byte[] recive) {

	}

	@Override
	public void Receive_msg() {

	}

}
