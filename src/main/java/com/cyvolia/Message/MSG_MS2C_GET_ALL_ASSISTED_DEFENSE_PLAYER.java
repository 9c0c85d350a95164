/*
 * Receives the list of players who help defend the user's castle and rebuilds
 * GameData.HelpDefenseCastle from it. Receive_msg checks the header, reads a count and clears the
 * array. It then parses that many records of GUID, castle name, icon id and grade, each into a new
 * CastleData. Finally it requests goods data, posts to the main-thread handler, marks the message
 * received and notifies any listener.
 */
package com.cyvolia.Message;

import com.cyvolia.data.CastleData;
import com.cyvolia.data.GameData;
import com.cyvolia.tool.ByteConvert;
import com.cyvolia.tool.Utils;

import java.io.DataOutputStream;

public class MSG_MS2C_GET_ALL_ASSISTED_DEFENSE_PLAYER extends PackageData{
	
	public int ReadPos;

	StringBuffer readBuffer = new StringBuffer();
	
	
	public MSG_MS2C_GET_ALL_ASSISTED_DEFENSE_PLAYER() {
		Msg_type = 1;//接收消息标志
		Msg_Part = 4;//协议大类
		Msg_Slice = 5;//协议小类
		Package_Head = getPackageHead(Msg_Part, Msg_Slice) + 28;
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
		if (Package_H != this.Package_Head) {
			System.out.println(Package_H + "包头不一样:" + this.Receive_MsgType);
			return;
		} 
		
		int Length = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos += 4;
		System.out.println("协防玩家数量："+Length);
	
		//清除之前的数据
		for(int i=0;i<GameData.HelpDefenseCastle.length;i++) {
			GameData.HelpDefenseCastle[i]=null;
		}
	
		for (int i = 0; i < Length; i++) {
			CastleData player = new CastleData();	
		readBuffer.delete(0, readBuffer.length());
				ReadPos = ByteConvert.ReadString(Msg_Receive_content, ReadPos, readBuffer);
				player.RoleGUID  = readBuffer.toString();
				
				readBuffer.delete(0, readBuffer.length());
				ReadPos = ByteConvert.ReadString(Msg_Receive_content, ReadPos, readBuffer);
				player.CastleName  = readBuffer.toString();

				player.IconID = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				ReadPos +=4;
				
				player.Grade = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				ReadPos +=4;
				
				// Records beyond the array's capacity are still read in full, which keeps ReadPos
				// aligned, but they are dropped. For example, with 5 slots and Length 7, players 0
				// to 4 are stored and players 5 and 6 are discarded.
				if (i < GameData.HelpDefenseCastle.length) {
					GameData.HelpDefenseCastle[i] = player;
				}
				
				System.out.println("协防对象者GUID："+player.RoleGUID+",名称："+player.CastleName+",头像ID："+player.IconID+",等级："+player.Grade);
		}
   
		ManageMessage.Send_GetGoods();
				ManageMessage. MsgHander.sendEmptyMessage(2165);// 返回主线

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
