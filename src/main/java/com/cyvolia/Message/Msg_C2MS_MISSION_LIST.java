/*
 * Sends a mission list request with no body: the packet is only the 8-byte total length and header
 * for partition 0x03, slice 0x16. Send_Msg logs 3022, writes the bytes, posts 3023 and records a
 * show-log line.
 */
package com.cyvolia.Message;

import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.tool.ByteConvert;

import java.io.DataOutputStream;

public class Msg_C2MS_MISSION_LIST  extends PackageData
{
//	Public Package
//	｛    
//	       int：     总消息长度    
//	       int：消息头
//
//	｝
	
	public Msg_C2MS_MISSION_LIST()
	{
		Msg_type=0;
		Msg_Part = 0x03;									//协议分区( 0x03是游戏分区数)
		Msg_Slice =0x16;									//协议分块()	
		Package_Head = MsgGUID = getPackageHead(Msg_Part,Msg_Slice);
		System.out.println("消息头："+Package_Head);
		
		Package_length = 8;								//包头长度4 + 预留4
		
		mIsReceiveMsg=false;
		mIsSendMsg =false;
		SetMsgLisener(null);
	}

	/**
	 * There is nothing to add, so the length stays at 8. Calling this is optional here, unlike for
	 * the requests that carry a body.
	 */
	public void Initialize()
	{
	}
	
	@Override
	public void InitializeReceive(byte[] recive) 
	{
	
		
		
	}

	
	@Override
	public void toSendByte() 
	{
		// With Package_length at 8, the buffer holds exactly two ints: the value 8 at offset 0 and
		// the header at offset 4.
		int c = 0;
		// 新建数据存放字节空间
		Msg_send_content = new byte[Package_length];
		// 总消息长度
		c = ByteConvert.AddInt(Msg_send_content,Package_length,c);
		// 消息头
		c = ByteConvert.AddInt(Msg_send_content,Package_Head,c);

		if(listenerMsg != null)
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
		// mIsSendMsg becomes true only after every earlier step has finished without throwing.
		MsgErrorFinal.PrintLog(3022);
		toSendByte();
		mDout.write(Msg_send_content);
		ManageMessage.MsgHander.sendEmptyMessage(3023);
		ManagerClear.AddShowLOg("通信日志：任务列表请求操作---->发送请求任务列表消息！");
		mIsSendMsg = true;
	}
	
	
	
}
