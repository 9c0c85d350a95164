/*
 * Handles the server's reply to deleting mail. After the length and header checks, Receive_msg
 * reads a count followed by that many ID strings. For each ID it removes the matching entry from
 * each of four GameData lists: all mail, system, gift and friend. It then sets
 * DrawInBox.RefreshReview to 2 and notifies the listener. TempStr is reused across IDs, so it is
 * emptied before each read.
 */
package com.cyvolia.Message;

import com.cyvolia.data.GameData;
import com.cyvolia.data.MessageData;
import com.cyvolia.interfaces.ListenerMsg;
import com.cyvolia.tool.ByteConvert;
import com.cyvolia.tool.Utils;
import com.cyvolia.view.DrawInBox;

import java.io.DataOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

//删除邮件回应
public class MSG_MS2C_MAIL_DEL extends PackageData {
	
	private int ReadPos;	
	String MessageID;	
	StringBuffer TempStr = new StringBuffer();
	SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	
	public MSG_MS2C_MAIL_DEL() {
		Msg_type = 1;
		Msg_Part = 4;
		Msg_Slice = 20;
		// Offset 2 on part 4, slice 20; the gift-send and attachment replies use 3 and 4.
		Package_Head = MsgGUID = getPackageHead(Msg_Part, Msg_Slice) + 2;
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
		Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos += 4;
		int Package_H = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos += 4;
		System.out.println(Package_H);
		if (Package_H != Package_Head) {
			System.out.println(Package_H + "-->和包头不一样:" + Package_Head);
			ManageMessage.MsgHander.sendEmptyMessage(500);
			return;
		}
		
		// A count of zero or less skips the loop, yet the inbox refresh and listener still run.
		int MailNum = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos += 4;
		System.out.println("删除的邮件数量:" + MailNum);
		for (int i = 0; i < MailNum; i++) {	
			TempStr.delete(0, TempStr.length());
			// ByteConvert.ReadString returns the position after the string, which becomes the new
			// ReadPos for the next ID.
			ReadPos = ByteConvert.ReadString(Msg_Receive_content, ReadPos, TempStr);
			MessageID = TempStr.toString();
			System.out.println("删除ID:" + MessageID);
			// Removes at most one entry per list. break leaves the for-each right after remove, so
			// the iterator never advances over a changed list, which would throw
			// ConcurrentModificationException. An ID found in several lists is removed from each
			// of them.
			for (MessageData count : GameData.AllMessageData) {
				if (count.MessageID.equals(MessageID)) {
					GameData.AllMessageData.remove(count);
					System.out.println("删除邮件");
					break;
				}				
			}
			for (MessageData count : GameData.SystemMessageData) {
				if (count.MessageID.equals(MessageID)) {
					GameData.SystemMessageData.remove(count);
					System.out.println("删除邮件");
					break;
				}				
			}
			for (MessageData count : GameData.GiftMessageData) {
				if (count.MessageID.equals(MessageID)) {
					GameData.GiftMessageData.remove(count);
					System.out.println("删除邮件");
					break;
				}				
			}
			for (MessageData count : GameData.FriendMessageData) {
				if (count.MessageID.equals(MessageID)) {
					GameData.FriendMessageData.remove(count);
					System.out.println("删除邮件");
					break;
				}				
			}
		}
		// Set after the loop regardless of how many IDs matched.
		DrawInBox.RefreshReview = 2;
		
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
