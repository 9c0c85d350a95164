/*
 * Receives a server push of the player's food amount. After InitializeReceive stores the packet,
 * Receive_msg steps past the length word and compares the header with a fixed constant. On a match
 * it writes the next 4-byte integer to GameData.Food and calls the listener; otherwise it posts
 * 500 to ManageMessage's handler and returns.
 */
package com.cyvolia.Message;

import com.cyvolia.data.GameData;
import com.cyvolia.interfaces.ListenerMsg;
import com.cyvolia.tool.Utils;

import java.io.DataOutputStream;
import java.io.IOException;

public class Msg_MS2C_FOOD_CHANGE extends PackageData {
	/**********构造**********************/
	
	private int ReadPos;

	public Msg_MS2C_FOOD_CHANGE() {
		Msg_type = 1;/* Msg_type */

		// The header is a fixed constant, as in the experience push, so Msg_Part and Msg_Slice
		// stay unset.
		MsgGUID = 0x401007;
		Package_Head = MsgGUID;
		Package_length = 8;
		this.SetMsgLisener(null);
	}

	/******************* toSendByte *********/
	public void toSendByte() {

	}

	/************ 实现发送消息，消息的发送，全部调这个 ********/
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
		/************* 收包处理：返回食物数量 ************/

		/***** BufferContentLength ****/
		int Package_C = 0;
		Package_C = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos += 4;

		/***** BufferTypeBuff ****/
		int Package_H = 0;
		Package_H = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos += 4;
		System.out.println(Package_H);
		if (Package_H != Package_Head) {
			System.out.println(Package_H + "-->和包头不一样:" + Package_Head);
			ManageMessage.MsgHander.sendEmptyMessage(500);
			return;
		} else {
			/***** 包体 ****/
			GameData.Food = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
			ReadPos += 4;
			System.out.println("水晶数量：" + Package_C);

			// Only a matching header reaches this point, so a rejected packet leaves the flag
			// unchanged.
			mIsReceiveMsg = true;

			if (listenerMsg != null) {
				listenerMsg.msgHandle();
			}
		}

	}

	/***************** 实现接口 *******************************/

	public void SetMsgLisener(ListenerMsg listener) {
		listenerMsg = listener;
	}

	/****** 收包处理 ******************/
	public void InitializeReceive(byte[] recive) {

		Msg_Receive_content = recive;

	}
}
