/*
 * Requests equipment synthesis by sending one composition id after the length and header (part 3,
 * slice 2, offset 4).
 */
package com.cyvolia.Message;

import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.tool.ByteConvert;

import java.io.DataOutputStream;

/***
 * *装备合成
 */

public class MSG_C2MS_GOODS_COMP extends PackageData {

	public MSG_C2MS_GOODS_COMP() {
		this.Msg_type = 0;
		this.Msg_Part = 3;
		this.Msg_Slice = 2;
		this.MsgGUID = this.Package_Head = super.getPackageHead(Msg_Part,
				Msg_Slice) + 4;
		System.out.println("消息头：" + Package_Head);
		this.Package_length = 8;
		this.mIsReceiveMsg = false;
		this.mIsSendMsg = false;
		SetMsgLisener(null);
	}

	private int compID;

	public void Initialize(int compID) {
		this.compID = compID;
		// Four bytes are added for the single int, so after one call the buffer is 12 bytes.
		this.Package_length += 2 + 2;
	}

	@Override
	public void toSendByte() {

		int c = 0;
		Msg_send_content = new byte[Package_length];
		c = ByteConvert.AddInt(Msg_send_content, Package_length, c);
		c = ByteConvert.AddInt(Msg_send_content, Package_Head, c);
		c = ByteConvert.AddInt(Msg_send_content, compID, c);

		if (listenerMsg != null)
			listenerMsg.msgHandle();
	}

	@Override
	public void InitializeReceive(byte[] recive) {

	}

	@Override
	public void Send_Msg(DataOutputStream mDout) throws Exception {
		// Log code 2109 and handler message 2110 surround the write.
		MsgErrorFinal.PrintLog(2109);
		toSendByte();
		mDout.write(Msg_send_content);
		ManageMessage.MsgHander.sendEmptyMessage(2110);
		// This send log runs after the write and the handler post, so a failed write leaves no log
		// entry.
		ManagerClear.AddShowLOg("通信日志：装备合成操作---->" + Package_Head);
		mIsSendMsg = true;
	}

	@Override
	public void Receive_msg() {

	}

}
