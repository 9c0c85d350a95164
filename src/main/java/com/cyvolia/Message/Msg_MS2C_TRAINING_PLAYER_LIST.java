/*
 * Parses the server's training-ground player list into the shared DrawTrainCenter.TrainPlayerList
 * and then enters the training screen. Receive_msg reads a length, a header and a count, then that
 * many player records, and sends handler message 2131 once the list is built. InitializeReceive
 * must supply the bytes first. After a successful parse the listener is notified, if one is set.
 */
package com.cyvolia.Message;

import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.data.PlayerListData;
import com.cyvolia.interfaces.ListenerMsg;
import com.cyvolia.tool.ByteConvert;
import com.cyvolia.tool.Utils;
import com.cyvolia.view.DrawTrainCenter;
import com.cyvolia.view.PlayScreen;

import java.io.DataOutputStream;
import java.io.IOException;

/** <b>类描述</b>：接收训练场玩家列表消息<br>
 */
public class Msg_MS2C_TRAINING_PLAYER_LIST extends PackageData
{
	/**
	 * Byte offset into Msg_Receive_content. Each read moves it past the bytes consumed, so the
	 * reads must follow the packet layout exactly.
	 */
	private int			ReadPos;	// 当前解析protocol2中字节的位置
	private StringBuffer	stringBuffer	= new StringBuffer();	// 转换string的

	public Msg_MS2C_TRAINING_PLAYER_LIST()
	{
		Msg_type = 1;
		Msg_Part = 4;
		Msg_Slice = 18;
		// getPackageHead(4, 18) is 4 * 1048576 | 18 * 4096 = 4268032, plus 6 gives 4268038, the
		// value the received header must equal.
		Package_Head = MsgGUID = getPackageHead(Msg_Part, Msg_Slice) + 6;
		Package_length = 2 * 4;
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
		} catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void Receive_msg()
	{
		// 1.长度
		Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos += 4;
		// 2.包头
		int Msg_Head = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos += 4;
		System.out.println(Msg_Head);

		if (Msg_Head != Package_Head)
		{
			System.out.println(Msg_Head + "-->" + "和包头不一样:" + Package_Head);
			ManageMessage.MsgHander.sendEmptyMessage(500);
			// Returning here leaves mIsReceiveMsg false and the listener uncalled.
			return;
		}
		// 3.数量
		int Num = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos += 4;
		System.out.println("玩家数量：" + Num);
		// 4.正式解析
		DrawTrainCenter.TrainPlayerList.clear();
		for (int i = 0; i < Num; i++)
		{
			PlayerListData PlayerData = new PlayerListData();
			// 每一个玩家的GUID
			stringBuffer.delete(0, stringBuffer.length());
			// ReadString returns the offset just past the string, so ReadPos is replaced rather
			// than incremented.
			ReadPos = ByteConvert.ReadString(Msg_Receive_content, ReadPos, stringBuffer);
			PlayerData.PlayerGUID = stringBuffer.toString();
			// 每一个玩家的等级
			PlayerData.PlayerGrade = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
			ReadPos += 4;
			// 每一个玩家的ICON ID
			PlayerData.PlayerIConID = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
			ReadPos += 4;
			// 每一个玩家的名字
			stringBuffer.delete(0, stringBuffer.length());
			ReadPos = ByteConvert.ReadString(Msg_Receive_content, ReadPos, stringBuffer);
			PlayerData.PlayerName = stringBuffer.toString();
			System.out.println(i + "玩家GUID：" + PlayerData.PlayerGUID + "，玩家名字:" + PlayerData.PlayerName + ",等级：" + PlayerData.PlayerGrade
					+ ",Icon：" + PlayerData.PlayerIConID);
			// 空GUID的玩家额外带有Npc模板ID
			if (PlayerData.PlayerGUID.equals(MsgData.NullGUID))
			{
				// 每一个玩家的Npc模板ID
				PlayerData.NPCTempID = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				// Only records whose GUID equals MsgData.NullGUID carry this extra 4-byte NPC
				// template ID; reading it for other records would shift every later field.
				ReadPos += 4;
				System.out.println(i + "玩家Npc模板ID:" + PlayerData.NPCTempID);
			}
			// 训练场列表增加数据
			DrawTrainCenter.TrainPlayerList.add(PlayerData);
		}
		ManagerClear.AddShowLOg("通信日志：请求训练场列表信息---->成功");

		// The screen switch comes after the loop, so the list is already complete when the
		// training screen is entered.
		PlayScreen.Into_Training();

		ManagerClear.ClearTounchContrl();
		ManageMessage.MsgHander.sendEmptyMessage(2131);
		mIsReceiveMsg = true;
		if (listenerMsg != null)
			listenerMsg.msgHandle();
	}

	@Override
	public void SetMsgLisener(ListenerMsg chengeListener)
	{
		listenerMsg = chengeListener;
	}

	@Override
	public void InitializeReceive(byte[] recive)
	{
		Msg_Receive_content = recive;
	}

}
