/*
 * Reads the list of castles occupied on the map into GameData.PlayerHaveCastle. After the head
 * check, a 4-byte count is clamped to the array's bounds and GameData.UpDataBuffer is called. Then
 * every slot is cleared and that many entries are read. Each entry has an owner GUID, an owner
 * name, an icon and a grade. Each entry also sends a brief-info request for its GUID. After the
 * loop it posts 2156 and requests help-defense data for the player's own RoleGUID. No
 * touch-control call is made here, unlike the other replies.
 */
package com.cyvolia.Message;

import com.cyvolia.data.CastleData;
import com.cyvolia.data.GameData;
import com.cyvolia.interfaces.ListenerMsg;
import com.cyvolia.tool.ByteConvert;
import com.cyvolia.tool.Utils;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * 获取地图占领城堡信息
 */
public class Msg_MS2C_CASTLE_GET_ALL_OCCUPIED extends PackageData {

	private int ReadPos;						
	/**
	 * This is one buffer shared by every string field of every entry, and across calls; it is
	 * emptied before each read.
	 */
	StringBuffer str=new StringBuffer();
	public Msg_MS2C_CASTLE_GET_ALL_OCCUPIED()
	{
		Msg_type=1;
		Msg_Part=4;
		Msg_Slice=5;
		MsgGUID = Package_Head=getPackageHead(Msg_Part,Msg_Slice)+27;
		Package_length=8;
		SetMsgLisener(null);
	}
	//生成发送内容
	@Override
	public void toSendByte() {}
	@Override
	public void Send_Msg(DataOutputStream mDout) 
	{
		toSendByte();//生成消息包
				try 
				{
					mDout.write(Msg_send_content);
					mIsSendMsg =true;
				} 
				catch (IOException e)
				{
					e.printStackTrace();
				}
	}
	@Override
	public void Receive_msg() 
	{ 
		Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos +=4;
		int Package_H=Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos +=4;
		System.out.println(Package_H);
		if(Package_H!=Package_Head)
		{
			System.out.println(Package_H+"-->和包头不一样:"+Package_Head);
			ManageMessage.MsgHander.sendEmptyMessage(500);
			return;	
		}
		GameData.HaveCastleNumber=Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);	//拥有城堡的数量
		// The clamp keeps the loop inside the array. With a length of 10, a count of 15 becomes 10
		// and only the first 10 entries are read; a count of -3 becomes 0.
		if(GameData.HaveCastleNumber<0)
			GameData.HaveCastleNumber=0;
		else if(GameData.HaveCastleNumber>GameData.PlayerHaveCastle.length)
			GameData.HaveCastleNumber=GameData.PlayerHaveCastle.length;
		// UpDataBuffer runs after clamping, so it sees the bounded count.
		GameData.UpDataBuffer();
		ReadPos+=4;
		System.out.println("占领玩家数量："+GameData.HaveCastleNumber);
		//清除已有的列表
		for(int k=0;k<GameData.PlayerHaveCastle.length;k++)
			GameData.PlayerHaveCastle[k]=null;
		
		for(int i=0;i<GameData.HaveCastleNumber;i++)
		{
			CastleData BelongPlayerData=new CastleData();
			str.delete(0, str.length());
			// ReadString returns the position after the string, so ReadPos is assigned rather than
			// incremented.
			ReadPos =ByteConvert.ReadString(Msg_Receive_content, ReadPos, str);	//占领城堡属于者GUID
			BelongPlayerData.RoleGUID=str.toString();
			System.out.println("占领城堡属于者GUID："+BelongPlayerData.RoleGUID);
			str.delete(0, str.length());
			ReadPos =ByteConvert.ReadString(Msg_Receive_content, ReadPos, str);	//占领城堡属于者名称
			BelongPlayerData.CastleName=str.toString();
			System.out.println("占领城堡属于者名称："+BelongPlayerData.CastleName);
			BelongPlayerData.IconID=Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);									//占领城堡属于者Icon
			ReadPos +=4;
			System.out.println("占领城堡属于者Icon："+BelongPlayerData.IconID);
			BelongPlayerData.Grade=Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);									//占领城堡属于者等级
			ReadPos +=4;
			GameData.PlayerHaveCastle[i]=BelongPlayerData;
			// One request is sent per castle, so a count of N sends N requests before 2156 is
			// posted.
			ManageMessage.Send_FRIEND_GET_BRIEF_INFO(BelongPlayerData.RoleGUID, 2);				//召唤城堡信息
		}
		ManageMessage.MsgHander.sendEmptyMessage(2156);			//绘制敌方城堡
		ManageMessage.Send_GetHelpDefenseData(MsgData.RoleGUID);					//获取协防英雄
		mIsReceiveMsg = true;
		if(listenerMsg!=null)			//如果注册了监听
			listenerMsg.msgHandle();
	}
	@Override
	public void SetMsgLisener(ListenerMsg listener) {listenerMsg=listener;}
	@Override
	public void InitializeReceive(byte[] recive) {Msg_Receive_content=recive;}

	
}
