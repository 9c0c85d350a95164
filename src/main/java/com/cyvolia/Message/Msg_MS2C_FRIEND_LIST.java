/*
 * Decodes the server's friend-list packet into FriendData and then refreshes whichever screen is
 * showing. InitializeReceive must hand over the packet bytes before Receive_msg runs. Receive_msg
 * walks Msg_Receive_content with the ReadPos cursor: it skips a 4-byte length, checks a 4-byte
 * head against Package_Head, then reads a friend count and that many friend records, which replace
 * the stored list. Send_Msg only writes whatever Msg_send_content already holds, because
 * toSendByte builds nothing.
 */
package com.cyvolia.Message;

import com.cyvolia.Manager.ManageRefresh;
import com.cyvolia.data.FriendData;
import com.cyvolia.data.LogData;
import com.cyvolia.data.User;
import com.cyvolia.interfaces.ListenerMsg;
import com.cyvolia.tool.ByteConvert;
import com.cyvolia.tool.Utils;
import com.cyvolia.view.DrawBuddy;
import com.cyvolia.view.GameScreen;
import com.cyvolia.view.PlayScreen;

import java.io.DataOutputStream;
import java.io.IOException;

public class Msg_MS2C_FRIEND_LIST extends PackageData
{
	public Msg_MS2C_FRIEND_LIST()
	{
		Msg_type = 1;
		Msg_Part = 4;
		Msg_Slice = 24;
		// Package_Head comes from part 4 and slice 24 and also serves as MsgGUID; Receive_msg
		// rejects any packet whose second int differs from it.
		Package_Head = getPackageHead(Msg_Part, Msg_Slice);
		MsgGUID = Package_Head;
		Package_length = 8;
		
		/** @null 1对象初始化为null **/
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
			// mIsSendMsg is set only when the write returns normally; an IOException is printed
			// and leaves the flag unchanged.
			mDout.write(Msg_send_content);
			mIsSendMsg=true;
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * Scratch buffers shared by every string read; each one is emptied before ReadString appends
	 * into it, so values from the previous friend cannot leak in.
	 */
	StringBuffer TempStr = new StringBuffer();
	StringBuffer TempStr2 = new StringBuffer();
	
	/**
	 * Read cursor into Msg_Receive_content; each read moves it past the bytes it consumed, 4 per
	 * int and a variable amount per string.
	 */
	private int ReadPos;
	@Override
	public void Receive_msg()
	{
		//longth
		Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		// The length field is read only to skip it, so the head check starts at byte 4.
		ReadPos += 4;		
		
		int Package_H = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos += 4;		
		System.out.println(Package_H);
		
		if(Package_H == Package_Head)
		{
			System.out.println("Msg_Receive_content长度:" + Msg_Receive_content.length);
			
			//得到好友数量
			int mNum = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
			ReadPos += 4;
			
			LogData.PrintLog("好友数量：" + mNum, 0);
			
			//先清除全部好友
			FriendData.clearFriend();
			
			for(int i=0;i < mNum;i++)
			{
				User count = new User();
				
				//取用户号（电话号）
				TempStr.delete(0, TempStr.length());
				// ReadString returns the position just past the string, so the cursor is taken
				// from its return value instead of being moved by a fixed width.
				ReadPos = ByteConvert.ReadString(Msg_Receive_content, ReadPos, TempStr);
				count.setPhonecode(TempStr.toString());
			
				//角色名称
				TempStr2.delete(0, TempStr2.length());
				ReadPos = ByteConvert.ReadString(Msg_Receive_content, ReadPos, TempStr2);
				count.setName(TempStr2.toString());
				
				//等级
				count.setGrade(Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4));
				// Each record is three strings plus four 4-byte ints (16 fixed bytes), and the
				// field order must match the sender or every later field shifts.
				ReadPos+=4;
				LogData.PrintLog("等级:" + count.getGrade(), 0);
				
				//头像ID
				count.setAvatarID(Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4));
				ReadPos+=4;
				LogData.PrintLog("头像ID:" + count.getAvatarID(), 0);
				
				//友好度                                                         
				count.setFriendship(Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4));
				ReadPos+=4;
				LogData.PrintLog("友好度:" + count.getFriendship(), 0);
				
				//剩余抢夺次数
				count.setGrad(Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4));
				ReadPos+=4;
				LogData.PrintLog("剩余掠夺次数:" + count.getGrad(), 0);
				
				//角色ＧＵID
				TempStr2.delete(0, TempStr2.length());
				ReadPos = ByteConvert.ReadString(Msg_Receive_content, ReadPos, TempStr2);
				count.setOwnGuid(TempStr2.toString());
				LogData.PrintLog("count.setOwnGuid:" + count.getOwnGuid(), 0);
				
				// FriendData is cleared before this loop, so the packet is a full replacement and
				// a count of 0 or less leaves the list empty.
				FriendData.addFriend(count);
			}
			
			// In menu state only a refresh is queued; in play state the buddy panel is rebuilt and
			// shown; in any other state the data is stored with no redraw.
			if(GameScreen.GameState == GameScreen.GAME_STATE_MENU)
			{
				ManageRefresh.SetRefreshData(0);
			}
			else if(GameScreen.GameState == GameScreen.GAME_STATE_PLAY)
			{
				//刷新界面
				DrawBuddy.getInstance().SetUIData();
				
				PlayScreen.GameState = PlayScreen.STATE_BUDDY;
			}
				
			mIsReceiveMsg=true;
			if(listenerMsg!=null)
			{
				listenerMsg.msgHandle();
			}
		}
		else
		{
			System.out.println(Package_H + "-->和包头不一样:"+Package_Head);
			//标记处理
			ManageMessage.MsgHander.sendEmptyMessage(500);
		}
	}
	@Override
	public void SetMsgLisener(ListenerMsg mlisener)
	{
		this.listenerMsg = mlisener;
	}
	
	@Override
	public void InitializeReceive(byte[] recive)
	{
		Msg_Receive_content = recive;
	}
}
