/*
 * Handles the server reply naming who owns a castle. Receive_msg reads a length word and checks
 * the header word against Package_Head, then reads a result code. On result 1 it decodes the
 * owner's GUID, name, icon and grade into a new CastleData. PlayScreen.DisplayMode decides where
 * that record goes: mode 1 stores it in GameData and requests the player's brief info and all
 * occupied castles, and any other mode stores it in FriendData and refreshes the friend profile.
 * InitializeReceive must supply the bytes before Receive_msg runs.
 */
package com.cyvolia.Message;

import com.cyvolia.Build.ManageBuild;
import com.cyvolia.data.CastleData;
import com.cyvolia.data.FriendData;
import com.cyvolia.data.GameData;
import com.cyvolia.data.LogData;
import com.cyvolia.interfaces.ListenerMsg;
import com.cyvolia.tool.ByteConvert;
import com.cyvolia.tool.Utils;
import com.cyvolia.view.DrawProfile;
import com.cyvolia.view.PlayScreen;

import java.io.DataOutputStream;
import java.io.IOException;

public class Msg_MS2C_CASTLE_GET_OWNER extends PackageData
{
	/**
	 * Read cursor into Msg_Receive_content; it starts at 0, each read advances it, and nothing in
	 * this class resets it.
	 */
	private int ReadPos;

	public Msg_MS2C_CASTLE_GET_OWNER()
	{
		Msg_type = 1;
		Msg_Part = 4;
		Msg_Slice = 5;
		// Uses the same part and slice as the other build-related replies; only the +26 offset
		// separates this header from theirs (+0 for CREATE_BUILD, +5 for CREATE_CROP).
		Package_Head = getPackageHead(Msg_Part, Msg_Slice) + 26;
		MsgGUID = Package_Head;
		Package_length = 8;

		SetMsgLisener(null);
	}

	@Override
	public void toSendByte()
	{

	}

	@Override
	public void Send_Msg(DataOutputStream mDout)
	{
		toSendByte();

		try
		{
			mDout.write(Msg_send_content);

			mIsSendMsg = true;
		}
		catch (IOException e)
		{
			e.printStackTrace(); 
		}
	}

	/**
	 * Reused scratch buffer for the string fields; it is emptied before each ReadString so the
	 * name never carries the GUID's text.
	 */
	StringBuffer strBuffer = new StringBuffer();
	
	@Override
	public void Receive_msg()
	{
		// The leading length word is read only to step past it.
		Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos += 4;

		int Package_H = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos += 4;
		System.out.println(Package_H);

		if (Package_H != Package_Head)
		{
			System.out.println(Package_H + "-->和包头不一样:" + Package_Head);

			// A header mismatch posts 500 and returns before mIsReceiveMsg is set or the listener
			// runs.
			ManageMessage.MsgHander.sendEmptyMessage(500);
			return;
		}

		int Result = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos += 4;

		if (Result == 1)
		{
			CastleData BelongPlayerData = new CastleData();
			
			strBuffer.delete(0, strBuffer.length());
			// ReadString fills strBuffer and returns the position just after the string, so
			// ReadPos is taken from its result rather than advanced by a fixed amount.
			ReadPos = ByteConvert.ReadString(Msg_Receive_content, ReadPos, strBuffer);
			BelongPlayerData.RoleGUID = strBuffer.toString();

			strBuffer.delete(0, strBuffer.length());
			ReadPos = ByteConvert.ReadString(Msg_Receive_content, ReadPos, strBuffer);
			BelongPlayerData.CastleName = strBuffer.toString();
			
			BelongPlayerData.IconID = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
			ReadPos += 4;

			BelongPlayerData.Grade = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
			ReadPos += 4;
			
			LogData.PrintLog("玩家城堡属于者GUID：" + BelongPlayerData.RoleGUID + ",属于者名称：" + BelongPlayerData.CastleName + ",属于者Icon：" + BelongPlayerData.IconID + ",属于者等级：" + BelongPlayerData.Grade + ",被掠夺时间：" + BelongPlayerData.PlunderTime + ",被掠夺剩余次数：" + BelongPlayerData.PlunderNumber, 0);
			
			ManageMessage.MsgHander.sendEmptyMessage(2159);
			
			// Mode 1 stores the owner globally and requests the player's own brief info with flag
			// 0. Otherwise the viewed friend gets the owner, the request uses flag 1, and the
			// profile castle display is rebuilt.
			if(PlayScreen.DisplayMode == 1)
			{
				GameData.BelongPlayerData = BelongPlayerData;	
				ManageMessage.Send_FRIEND_GET_BRIEF_INFO(MsgData.RoleGUID,0);				
				ManageMessage.Send_GetALLCastleOccupied();
			}
			else
			{					
				FriendData.BelongPlayerData = BelongPlayerData;
				
				ManageMessage.Send_FRIEND_GET_BRIEF_INFO(FriendData.PlayerPhone,1);
				
				FriendData.UpDataCastleState();
				ManageBuild.SetProfileCastleShowData(ManageBuild.getProfileBuildCastle());	
				
				// Only a value of 0 is raised to 1; any other control state is left as it is.
				if(DrawProfile.ButtonShowContrl == 0)
				{
					DrawProfile.ButtonShowContrl = 1;	
				}
			}
		}
		else
		{
			// Non-1 results go to the error-code log, and the listener still runs below.
			LogData.PrintErrorCodeData_1(Result, 2, null, null, null);			
		}

		mIsReceiveMsg = true;
		if (listenerMsg != null)
		{
			listenerMsg.msgHandle();		
		}
	}

	@Override
	public void SetMsgLisener(ListenerMsg listener)
	{
		listenerMsg = listener;
	}

	@Override
	public void InitializeReceive(byte[] recive)
	{
		Msg_Receive_content = recive;
	}

}
