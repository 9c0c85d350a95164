/*
 * Handles the server's reply with brief plunder information about a target player's castle.
 * InitializeReceive stores the raw bytes, and Receive_msg then walks them with the ReadPos cursor.
 * It checks the header, reads a result int and a GUID string, and passes both to
 * GameData.getOperateCastleData. It copies two ints into the returned castle, then posts to the
 * main-thread handler, marks the message received and notifies any listener.
 */
package com.cyvolia.Message;

import com.cyvolia.data.CastleData;
import com.cyvolia.data.GameData;
import com.cyvolia.data.LogData;
import com.cyvolia.tool.ByteConvert;
import com.cyvolia.tool.Utils;

import java.io.DataOutputStream;

public class MSG_MS2C_FRIEND_GET_BRIEF_INFO extends PackageData{

	public int ReadPos;
	
	public int Result;// 请求结果

	StringBuffer readBuffer = new StringBuffer();
	private String Guid;
	
	public MSG_MS2C_FRIEND_GET_BRIEF_INFO() {
		Msg_type = 1;//接收消息标志
		Msg_Part = 4;//协议大类
		Msg_Slice = 24;//协议小类
		Package_Head = getPackageHead(Msg_Part, Msg_Slice) + 8;
		MsgGUID = Package_Head;
		Package_length = 8;
		SetMsgLisener(null);// 设置监听器
	}
	
	@Override
	public void toSendByte() {

	}

	@Override
	public void Receive_msg() {
		// 包头处理
		Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos += 4;
		int Package_H = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos += 4;
		
		System.out.println(Package_H);
		// On a header mismatch the method returns early, so mIsReceiveMsg stays unchanged and the
		// listener is not called.
		if (Package_H != this.Package_Head) {
			System.out.println(Package_H + "包头不一样:" + this.Receive_MsgType);
			return;
		} 
		
		
		int Result = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos += 4;
		
		readBuffer.delete(0, readBuffer.length());
		ReadPos = ByteConvert.ReadString(Msg_Receive_content, ReadPos, readBuffer);
		Guid = readBuffer.toString();
		// When no castle is returned, the two trailing ints are left unread; nothing is parsed
		// after them, so skipping them cannot misalign any other field.
		CastleData castle = GameData.getOperateCastleData(Guid, Result);
		if(castle != null) {
        	castle.PlunderNumber = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
        	ReadPos +=4;
        	castle.PlunderTime = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
        	ReadPos +=4;
        	
        	LogData.PrintLog("接收目标玩家:"+Guid+",简要信息剩余掠夺次数："+castle.PlunderNumber+",时间："+castle.PlunderTime, 0);
        	castle.InviCastleData();
        }else {
        	LogData.PrintLog("得到的掠夺城堡对象为null--->接收目标玩家:"+Guid, 1);
        }
		

		 ManageMessage.MsgHander.sendEmptyMessage(3131);// 返回主线

		mIsReceiveMsg = true;

		if (listenerMsg != null) {
			listenerMsg.msgHandle();
		}
	}

	@Override
	public void Send_Msg(DataOutputStream mDout) throws Exception {

	}

	@Override
	public void InitializeReceive(byte[] recive) {
		Msg_Receive_content = recive;
	}

}
