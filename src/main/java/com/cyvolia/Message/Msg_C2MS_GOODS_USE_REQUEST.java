/*
 * Sends a goods-use request whose body is one int id, giving a 12-byte packet once Initialize has
 * run. The header is the partition 0x03, slice 0x02 value plus 1.
 */
package com.cyvolia.Message;

import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.tool.ByteConvert;

import java.io.DataOutputStream;

public class Msg_C2MS_GOODS_USE_REQUEST extends PackageData {
	
	
	
//	Public Package
//	｛    
//	       int：     总消息长度    
//	       int：消息头
	
	
//	int：        物品id
//	｝
	
	private int goodID;
	
	public Msg_C2MS_GOODS_USE_REQUEST()
	{
		Msg_type=0;
		Msg_Part = 0x03;									//协议分区( 0x03是游戏分区数)
		Msg_Slice =0x02;									//协议分块()	
		MsgGUID = Package_Head = getPackageHead(Msg_Part,Msg_Slice)+1;
		System.out.println("消息头："+Package_Head);
		
		Package_length = 8;								//包头长度4 + 预留4
		
		mIsReceiveMsg=false;
		mIsSendMsg =false;
		SetMsgLisener(null);
	}
	
	public void Initialize(int goodID)
	{
		// Initialize must run before Send_Msg. Without it Package_length stays at 8 and no room is
		// reserved for the id after the header.
		this.goodID = goodID;

		// 预发送数据包长度 = 消息长度 + 协议头 + 自定义数据
		Package_length +=4; 										//预发送长度 = 8 +4
	}
	
	
	@Override
	public void InitializeReceive(byte[] recive) 
	{
		
		
	}


	@Override
	public void toSendByte() {
		
		// The fields are written in order at the returned cursor: 12 at offset 0, the header at 4,
		// goodID at 8.
		int c = 0;
		// 新建数据存放字节空间
		Msg_send_content = new byte[Package_length];
		// 总消息长度
		c = ByteConvert.AddInt(Msg_send_content,Package_length,c);
		// 消息头
		c = ByteConvert.AddInt(Msg_send_content,Package_Head,c);

		// 物品id
		c = ByteConvert.AddInt(Msg_send_content, this.goodID, c);


		// msgHandle runs after the bytes are built but before Send_Msg writes them, so a listener
		// sees Msg_send_content filled but not yet sent.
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
		// If mDout.write throws, the exception leaves Send_Msg before code 3011 is posted, and
		// mIsSendMsg stays false.
		MsgErrorFinal.PrintLog(3010);
		toSendByte();
		mDout.write(Msg_send_content);
		ManageMessage.MsgHander.sendEmptyMessage(3011);
		ManagerClear.AddShowLOg("通信日志：物品使用操作---->发送物品使用操作消息");
		mIsSendMsg = true;
	}

	
}
