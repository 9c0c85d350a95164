/*
 * Sends a mission completion request whose body is a single int mission id, for a 12-byte packet.
 * Unlike its neighbours it gives the header and MsgGUID a literal value instead of calling
 * getPackageHead. It posts code 3027 after writing and adds no show-log line.
 */
package com.cyvolia.Message;

import com.cyvolia.tool.ByteConvert;

import java.io.DataOutputStream;

public class Msg_C2MS_MISSION_COMPLETE extends PackageData
{
	/**
	 * 任务完成请求
	 * 
	 * Public Package ｛ int： 总消息长度 int：消息头
	 * 
	 * 
	 * int： 任务id ｝
	 */

	/** 任务ID */
	private int missionID;

	public Msg_C2MS_MISSION_COMPLETE()
	{
		Msg_type = 0;
		// MsgGUID and Package_Head are set separately to the same literal. Change both together so
		// they stay equal, as in the other requests.
		MsgGUID = 3235841;
		Package_Head = 3235841;
		System.out.println("消息头：" + Package_Head);

		Package_length = 8; // 包头长度4 + 预留4

		mIsReceiveMsg = false;
		mIsSendMsg = false;
		SetMsgLisener(null);
	}

	/**
	 * Must run once before Send_Msg so the 4 id bytes are counted: 8 + 4 = 12.
	 */
	public void Initialize(int missionID)
	{
		this.missionID = missionID;

		// 预发送数据包长度 = 消息长度 + 协议头 + 自定义数据
		Package_length += 4; // 预发送长度 = 8 +4

	}

	@Override
	public void InitializeReceive(byte[] recive)
	{

	}

	@Override
	public void toSendByte()
	{

		// The fields go out as the length 12, the header, then missionID, each at the offset
		// returned by the previous ByteConvert call.
		int c = 0;
		// 新建数据存放字节空间
		Msg_send_content = new byte[Package_length];
		// 总消息长度
		c = ByteConvert.AddInt(Msg_send_content, Package_length, c);
		// 消息头
		c = ByteConvert.AddInt(Msg_send_content, Package_Head, c);

		// 任务ID
		c = ByteConvert.AddInt(Msg_send_content, missionID, c);

		if (listenerMsg != null)
		{
			listenerMsg.msgHandle();
		}
	}

	@Override
	public void Receive_msg()
	{

	}

	// 消息发送打印
	@Override
	public void Send_Msg(DataOutputStream mDout) throws Exception
	{
		MsgErrorFinal.PrintLog(3026);
		toSendByte();
		mDout.write(Msg_send_content);
		ManageMessage.MsgHander
				.sendEmptyMessage(3027);
		mIsSendMsg = true;
	}
}
