/*
 * Handles the server's reply to collecting a mail attachment. Receive_msg reads the length and
 * header, then the mail ID string and a result code. On 1 it removes that mail from
 * GameData.GiftMessageData, posts 33 to Main.MainHander and sets DrawInBox.RefreshReview to 2;
 * otherwise it logs the result. The listener is notified in both cases.
 */
package com.cyvolia.Message;

import com.cyvolia.activity.Main;
import com.cyvolia.data.GameData;
import com.cyvolia.data.LogData;
import com.cyvolia.data.MessageData;
import com.cyvolia.interfaces.ListenerMsg;
import com.cyvolia.tool.ByteConvert;
import com.cyvolia.tool.Utils;
import com.cyvolia.view.DrawInBox;

import java.io.DataOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

//取得邮件附件回应
public class MSG_MS2C_MAIL_GET_GOODS extends PackageData {

	private int ReadPos;	
	String MessageID;
	StringBuffer TempStr = new StringBuffer();
	SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	
	public MSG_MS2C_MAIL_GET_GOODS() {
		Msg_type = 1;
		Msg_Part = 4;
		Msg_Slice = 20;
		Package_Head = MsgGUID = getPackageHead(Msg_Part, Msg_Slice) + 4;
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
	
	//收消息并处理
	@Override
	public void Receive_msg() {
		int length = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos += 4;
		int Package_H = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos += 4;
		System.out.println(Package_H);
		if (Package_H != Package_Head) {
			System.out.println(Package_H + "-->和包头不一样:" + Package_Head);
			ManageMessage.MsgHander.sendEmptyMessage(500);
			return;
		}
		// TempStr is kept across calls, so it is emptied before the ID is appended.
		TempStr.delete(0, TempStr.length());
		// The ID comes before the result, so ReadPos must move past the string, to the position
		// ReadString returns, before the result can be read.
		ReadPos = ByteConvert.ReadString(Msg_Receive_content, ReadPos, TempStr);
		MessageID = TempStr.toString();
		System.out.println("取得附件的邮件ID:" + MessageID);
		
		length = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos += 4;
		System.out.println("取得附件结果:" + length);
		// Only the gift list is searched; AllMessageData, SystemMessageData and FriendMessageData
		// are left as they are, unlike in the delete reply.
		if (length == 1) {
			// break right after remove ends the for-each before the iterator moves on, avoiding
			// ConcurrentModificationException; only the first matching entry is removed.
			for (MessageData count : GameData.GiftMessageData) {
				if (count.MessageID.equals(MessageID)) {
					GameData.GiftMessageData.remove(count);
					System.out.println("删除邮件");
					break;
				}				
			}
			Main.MainHander.sendEmptyMessage(33);
			DrawInBox.RefreshReview = 2;
		} else {
			LogData.PrintErrorCodeData_1(length, 2, null, null, null);
		}
		
		mIsReceiveMsg = true;
		if (listenerMsg != null) {
			listenerMsg.msgHandle();
		}
	}
	
	public String getStringDate(Date currentTime) {
		String dateString = formatter.format(currentTime);
		return dateString;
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
