/*
 * Handles a server message that updates one condition of a mission held on the client. Receive_msg
 * reads from the byte array stored by InitializeReceive, so that call must come first. It skips a
 * 4-byte length and checks a 4-byte head against Package_Head. It then reads a mission ID, a
 * condition ID and a value, each 4 bytes, and passes the condition ID and value to the matching
 * mission in GameData.MissionData through UpDataTermData, after which any registered listener is
 * notified.
 */
package com.cyvolia.Message;

import com.cyvolia.data.GameData;
import com.cyvolia.data.LogData;
import com.cyvolia.interfaces.ListenerMsg;
import com.cyvolia.tool.Utils;

import java.io.DataOutputStream;
import java.io.IOException;

/**** 
 * 更新部分任务条件
 * 
 ****/
public class Msg_MS2C_SOMETERM_COMPLETE extends PackageData
{
	/**
	 * Byte offset of the next field in Msg_Receive_content; it starts at 0 and grows by 4 for each
	 * field read.
	 */
	private int ReadPos;

	public Msg_MS2C_SOMETERM_COMPLETE()
	{
		Msg_type = 1;
		Msg_Part = 4;
		Msg_Slice = 0x16;
		MsgGUID = getPackageHead(Msg_Part, Msg_Slice) + 2;
		Package_Head = MsgGUID;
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
		} catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void Receive_msg()
	{
		// 读取长度
		Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos += 4;
		// 读取包头
		int Package_H = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos += 4;
		System.out.println(Package_H);
		if (Package_H == Package_Head)
		{
			int MID = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
			ReadPos += 4;
			MsgData_Mission Mean_MD = null;
			// The loop does not stop at a match, so if several missions share the ID, the last one
			// in the list is updated.
			for (MsgData_Mission md : GameData.MissionData)
			{
				if (md.MissionID == MID)
				{
					Mean_MD = md;
				}
			}
			if (Mean_MD == null)
			{
				LogData.PrintLog("更新任务完成部分条件", "未查找到该任务ID", 0);
				return;
			}
			int TID = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
			ReadPos += 4;
			int Value = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
			ReadPos += 4;
			Mean_MD.UpDataTermData(TID, Value);

			mIsReceiveMsg = true;
			if (listenerMsg != null)
			{
				listenerMsg.msgHandle();
			}

		} else
		{
			// 包头错误提示
			System.out.println(Package_H + "-->和包头不一样:" + Package_Head);
			ManageMessage.MsgHander.sendEmptyMessage(500);
		}
	}

	// 添加消息监听
	public void SetMsgLisener(ListenerMsg LM)
	{

		listenerMsg = LM;
	}

	// 消息反序初始化
	public void InitializeReceive(byte[] IR)
	{
		Msg_Receive_content = IR;
	}

}
