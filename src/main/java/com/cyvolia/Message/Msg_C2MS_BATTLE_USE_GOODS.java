/*
 * Sends a use-item packet that names the item by its GUID string. Initialize stores the GUID and
 * counts its bytes. toSendByte then writes the length, the header (part 3, slice 18 base plus 12)
 * and the string.
 */
package com.cyvolia.Message;

import com.cyvolia.tool.ByteConvert;

import java.io.DataOutputStream;
import java.io.UnsupportedEncodingException;

/**
 * 
 * 使用道具。
 */
public class Msg_C2MS_BATTLE_USE_GOODS extends PackageData {
	String goodsguid;

	public Msg_C2MS_BATTLE_USE_GOODS() {
		Msg_type = 0;
		Msg_Part = 3;
		Msg_Slice = 18;
		MsgGUID = getPackageHead(Msg_Part, Msg_Slice) + 12;
		Package_Head = MsgGUID;
		System.out.println("消息头：" + Package_Head);
		Package_length = 8;
		mIsReceiveMsg = false;
		mIsSendMsg = false;
		this.SetMsgLisener(null);
	}

	public void Initialize(String GUID) {
		goodsguid = GUID;
		// Four bytes are reserved alongside the GUID's UTF-8 byte count, so a GUID "ab12" gives
		// 8+4+4 = 16 bytes. A null GUID throws NullPointerException at getBytes.
		Package_length += 4;
		try {
			Package_length += goodsguid.getBytes("utf-8").length;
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
		c = ByteConvert.AddStr(Msg_send_content, goodsguid, c);
		System.out.println("使用道具GUID:"+goodsguid);
		if (this.listenerMsg != null) {
			this.listenerMsg.msgHandle();
		}

	}

	@Override
	public void Send_Msg(DataOutputStream mDout) throws Exception {
		// 发送服务器消息
		MsgErrorFinal.PrintLog(2172);
		toSendByte();
		mDout.write(Msg_send_content);

		ManageMessage.MsgHander
				.sendEmptyMessage(2173);
		mIsSendMsg = true;

	}

	@Override
	public void InitializeReceive(byte[] recive) {

	}

	@Override
	public void Receive_msg() {

	}
}
