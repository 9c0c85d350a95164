/*
 * Sends an in-battle refresh request that carries one int type after the length and header. The
 * header is the part 3, slice 18 base plus 2. Initialize must run before Send_Msg so the 4-byte
 * type is counted.
 */
package com.cyvolia.Message;

import com.cyvolia.tool.ByteConvert;

import java.io.DataOutputStream;

/**
 * 
 * 战斗通信信息
 */
public class Msg_C2MS_BATTLE_STEP_DATA extends PackageData {
	/**
	 * Refresh type stored by Initialize and written as the last int.
	 */
	int type;
	public Msg_C2MS_BATTLE_STEP_DATA() {
		Msg_type = 0;
		Msg_Part = 3;
		Msg_Slice = 18;
		MsgGUID = getPackageHead(Msg_Part, Msg_Slice) + 2;
		Package_Head = MsgGUID;
		System.out.println("消息头：" + Package_Head);
		Package_length = 8;
		mIsReceiveMsg = false;
		mIsSendMsg = false;
		this.SetMsgLisener(null);
	}

	public void Initialize(int type) {
		this.type=type;
		// One call makes the packet 12 bytes; calls accumulate, so call it once per instance.
		Package_length += 4;
		
	}

	@Override
	public void toSendByte() {
		int c = 0;
		Msg_send_content = new byte[Package_length];
		c = ByteConvert.AddInt(Msg_send_content, Package_length, c);
		c = ByteConvert.AddInt(Msg_send_content, Package_Head, c);
		
		//战斗过程中数据刷新类型
		c=ByteConvert.AddInt(Msg_send_content, type, c);
		if (this.listenerMsg != null) {
			this.listenerMsg.msgHandle();
		}

	}

	@Override
	public void Send_Msg(DataOutputStream mDout) throws Exception {

		// 发送服务器消息
		MsgErrorFinal.PrintLog(2091);
		toSendByte();
		mDout.write(Msg_send_content);
		ManageMessage.MsgHander
				.sendEmptyMessage(2092);
		mIsSendMsg = true;
	}

	@Override
	public void InitializeReceive(byte[] recive) {

	}

	@Override
	public void Receive_msg() {

	}

}
