/*
 * Receives a population update. After checking the packet head it stores the single 4-byte payload
 * in GameData.Propulation and notifies the listener. The head and GUID are the fixed value
 * 0x00401009 rather than one built with getPackageHead, so Msg_Part and Msg_Slice are not assigned
 * in this constructor.
 */
package com.cyvolia.Message;

import com.cyvolia.data.GameData;
import com.cyvolia.interfaces.ListenerMsg;
import com.cyvolia.tool.Utils;

import java.io.DataOutputStream;
import java.io.IOException;

public class Msg_MS2C_POPULATION_CHANGE extends PackageData {
	private int ReadPos;

	public Msg_MS2C_POPULATION_CHANGE() {
		Msg_type = 1;
		MsgGUID = 0x00401009;
		Package_Head = 0x00401009;
		Package_length = 8;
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
		
		// 数据包长度
		int len = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos += 4;
		// 数据包头
		int Package_H = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos += 4;
		System.out.println(Package_H);

		// A mismatched head posts 500 and returns, leaving Propulation unchanged and the listener
		// uncalled.
		if (Package_H != Package_Head) {
			System.out.println(Package_H + "-->" + "和包头不一样:"
					+ Package_Head);
			ManageMessage.MsgHander.sendEmptyMessage(500);
			return;
		}
		
		// Layout: a 4-byte length, a 4-byte head, then the 4-byte population value read here.
		GameData.Propulation = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos += 4;
		
		System.out.println("水晶数量："+len);
		mIsReceiveMsg = true;
		// 回调通知
		if (listenerMsg != null) {
			listenerMsg.msgHandle();
		}
	}

	@Override
	public void SetMsgLisener(ListenerMsg listener) {
		listenerMsg = listener;
	}

	@Override
	public void InitializeReceive(byte[] recive) {
		Msg_Receive_content = recive;
	}

}
