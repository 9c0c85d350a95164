/*
 * Receives the server's current wood amount and stores it in the shared GameData.Wood. The packet
 * holds a length, a header that must match, and then the amount. A mismatched header posts handler
 * message 500 and skips both the store and the listener.
 */
package com.cyvolia.Message;

import com.cyvolia.data.GameData;
import com.cyvolia.interfaces.ListenerMsg;
import com.cyvolia.tool.Utils;

import java.io.DataOutputStream;
import java.io.IOException;

/** <b>类描述</b>：接收木材数量变化消息<br>
 */
public class Msg_MS2C_WOOD_CHANGE extends PackageData {
	// 当前解析protocol2中字节的位置
	private int ReadPos;

	public Msg_MS2C_WOOD_CHANGE() {
		Msg_type = 1;
		// 分部4，分片1，偏移5
		MsgGUID = 4198405;
		Package_Head = 4198405;

		Package_length = 2 * 4;
		SetMsgLisener(null);
	}

	@Override
	public void toSendByte() {
	}

	@Override
	public void Send_Msg(DataOutputStream mDout) {
		toSendByte();
		try {
			mDout.write(Msg_send_content);
			mIsSendMsg = true;
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void Receive_msg() {
		// 1.长度
		Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos += 4;
		// 2.包头
		int Msg_Head = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos += 4;
		System.out.println(Msg_Head);

		if (Msg_Head != Package_Head) {
			System.out.println(Msg_Head + "-->" + "和包头不一样:" + Package_Head);
			ManageMessage.MsgHander.sendEmptyMessage(500);
		} else {
			// 3.木材
			GameData.Wood = Utils
					.Read_byte_int(Msg_Receive_content, ReadPos, 4);
			ReadPos += 4;
			System.out.println("木材数量：" + GameData.Wood);

			// This is set only when the header matched.
			mIsReceiveMsg = true;
			if (listenerMsg != null)
				listenerMsg.msgHandle();
		}
	}

	@Override
	public void SetMsgLisener(ListenerMsg chengeListener) {
		listenerMsg = chengeListener;
	}

	@Override
	public void InitializeReceive(byte[] recive) {
		Msg_Receive_content = recive;
	}

}
