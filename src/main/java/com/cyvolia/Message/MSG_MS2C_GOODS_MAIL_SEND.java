/*
 * Handles the server's reply to a gift-sending request. Receive_msg walks Msg_Receive_content with
 * ReadPos and checks the header against the value built in the constructor. It then reads a result
 * code: on 1 it posts message 35 to Main.MainHander, and on anything else it passes the code to
 * the error log. InitializeReceive must store the buffer before Receive_msg runs.
 */
package com.cyvolia.Message;

import com.cyvolia.activity.Main;
import com.cyvolia.data.LogData;
import com.cyvolia.interfaces.ListenerMsg;
import com.cyvolia.tool.Utils;

import java.io.DataOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

//发送礼物回应
public class MSG_MS2C_GOODS_MAIL_SEND extends PackageData {

	private int ReadPos;	
	String MessageID;	
	StringBuffer TempStr = new StringBuffer();
	SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	
	public MSG_MS2C_GOODS_MAIL_SEND() {
		Msg_type = 1;
		Msg_Part = 4;
		Msg_Slice = 20;
		// The expected header is getPackageHead(4, 20) plus 3. The other mail replies use the same
		// part and slice with different offsets, so the offset alone tells them apart.
		Package_Head = MsgGUID = getPackageHead(Msg_Part, Msg_Slice) + 3;			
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
		// The leading length field is read only to step past it.
		Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos += 4;
		int Package_H = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos += 4;
		System.out.println(Package_H);
		// On a header mismatch, message 500 is posted and the method returns before mIsReceiveMsg
		// is set or the listener runs.
		if (Package_H != Package_Head) {
			System.out.println(Package_H + "-->和包头不一样:" + Package_Head);
			ManageMessage.MsgHander.sendEmptyMessage(500);
			return;
		}
		int result = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos += 1;
		if (result == 1) {
			System.out.println("发送礼物成功");
			Main.MainHander.sendEmptyMessage(35);
		} else {
			System.out.println("发送礼物失败");
			LogData.PrintErrorCodeData_1(result, 2, null, null, null);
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
