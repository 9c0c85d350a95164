/*
 * Builds the outbound request that saves a formation. Initialize stores the formation number and
 * sizes the packet from the shared BattlefieldData.SaveFormation list. toSendByte writes the
 * header, the formation, the count and each entry. Send_Msg then writes the bytes to the stream
 * and posts a handler message. Initialize and toSendByte each walk the list separately, so it must
 * not change between Initialize and Send_Msg.
 */
package com.cyvolia.Message;

import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.Troop.FormationData;
import com.cyvolia.data.BattlefieldData;
import com.cyvolia.tool.ByteConvert;

import java.io.DataOutputStream;

public class Msg_C2MS_Save_Formation extends PackageData {

	private int Formation;

	public Msg_C2MS_Save_Formation() {
		super();
		Msg_type = 0;
		Msg_Part = 3;
		Msg_Slice = 18;
		MsgGUID = (Package_Head = getPackageHead(Msg_Part,
				Msg_Slice)
				+ 3);
		System.out.println("消息头：" + Package_Head);
		// The 8 starting bytes hold the two header ints, the length and Package_Head, which
		// toSendByte writes first.
		Package_length = 8;
		mIsReceiveMsg = false;
		mIsSendMsg = false;
		SetMsgLisener(null);
	}

	public void Initialize(int formation) {
		Formation = formation;

		// Each entry takes 8 bytes: an int type and two shorts. With three saved troops the packet
		// is 8 + 4 + 4 + 3 * 8 = 40 bytes. Each call adds to the running length, so call
		// Initialize once per instance.
		Package_length += 4; // Formation
		Package_length += 4; // 数量
		for (int j = 0; j < BattlefieldData.SaveFormation.size(); j++) {
			Package_length += 4; // TroopType
			Package_length += 2; // Troop_x
			Package_length += 2; // Troop_y
		}
	}

	@Override
	public void toSendByte() {
		int c = 0;
		Msg_send_content = new byte[Package_length];
		c = ByteConvert.AddInt(Msg_send_content, Package_length, c);
		c = ByteConvert.AddInt(Msg_send_content, Package_Head, c);

		c = ByteConvert.AddInt(Msg_send_content, Formation, c);
		c = ByteConvert
				.AddInt(Msg_send_content, BattlefieldData.SaveFormation.size(),
						c);
		for (int j = 0; j < BattlefieldData.SaveFormation.size(); j++) {
			FormationData counttroop = BattlefieldData.SaveFormation
					.elementAt(j);
			if (counttroop != null) {
				c = ByteConvert.AddInt(Msg_send_content, counttroop.TroopType,
						c);
				// Coordinates are narrowed to short, so values outside -32768..32767 wrap around.
				c = ByteConvert.AddShort(Msg_send_content,
						(short) counttroop.Troop_x, c);
				c = ByteConvert.AddShort(Msg_send_content,
						(short) counttroop.Troop_y, c);
			}
		}

		// The listener fires once the buffer is built, before Send_Msg writes it to the stream.
		if (listenerMsg != null)
			listenerMsg.msgHandle();
	}

	@Override
	public void InitializeReceive(byte[] recive) {

	}

	@Override
	public void Receive_msg() {

	}

	@Override
	public void Send_Msg(DataOutputStream mDout) throws Exception {
		MsgErrorFinal
				.PrintLog(2034);
		toSendByte();
		mDout.write(Msg_send_content);

		ManageMessage.MsgHander.sendEmptyMessage(2035);
		ManagerClear.AddShowLOg("通信日志：阵型保存操作---->发送保存阵型");
		// This is set only after write returns; if write throws, the flag stays false.
		mIsSendMsg = true;
	}

}
