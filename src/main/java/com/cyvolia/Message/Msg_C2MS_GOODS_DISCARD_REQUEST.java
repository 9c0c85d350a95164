/*
 * Builds and writes the request to discard a stack of goods. The constructor fixes the header and
 * an 8-byte base length. Initialize stores the GUID and count and grows that length. Send_Msg then
 * serializes through toSendByte and writes the bytes to the stream, with status codes posted
 * around the write.
 */
package com.cyvolia.Message;

import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.tool.ByteConvert;

import java.io.DataOutputStream;

public class Msg_C2MS_GOODS_DISCARD_REQUEST extends PackageData{
	
	
	
	
//  物品丢弃操作请求消息。
//	Public Package
//	｛    
//	       int：     总消息长度    
//	       int：消息头
	
	
//	String：     物品GUID  
//	       int：        物品数量
	
//	｝
	
	
	/** 物品GUID */
	private String GUID;
	
	/** 物品数量			 */
	private int	goodsnum;
	
	
	
	public Msg_C2MS_GOODS_DISCARD_REQUEST()
	{
		Msg_type=0;
		Msg_Part = 0x03;									//协议分区( 0x03是游戏分区数)
		Msg_Slice =0x02;									//协议分块()	
		// Header and MsgGUID share one value. With no offset on partition 0x03, slice 0x02, this
		// request is told apart from the use (+1) and sell (+2) requests built from the same pair.
		MsgGUID = Package_Head = getPackageHead(Msg_Part,Msg_Slice);
		System.out.println("消息头："+Package_Head);
		
		Package_length = 8;								//包头长度4 + 预留4
		
		mIsReceiveMsg=false;
		mIsSendMsg =false;
		SetMsgLisener(null);
	}
	
	
	public void Initialize(int goodstype,String GUID,int goodsnum)
	{
		
		this.GUID = GUID;
		
		this.goodsnum = goodsnum;
		
		// 预发送数据包长度 = 消息长度 + 协议头 + 自定义数据
		Package_length +=6; 										//预发送长度 = 8 +6
		
		// Initialize adds to the running length instead of assigning it, so it must run once per
		// instance, after the constructor. For a 32-character GUID the buffer is 8 + 6 + 32 = 46
		// bytes.
		Package_length += this.GUID.length(); 					//预发送长度 = 14+guid长度


	}
	
	@Override
	public void InitializeReceive(byte[] recive) 
	{
	
		
		
	}

	
	@Override
	public void toSendByte() 
	{
		// c is the write cursor. Each ByteConvert call returns the offset after what it wrote, so
		// the fields land in the order length, header, GUID, count.
		int c = 0;
		// 新建数据存放字节空间
		Msg_send_content = new byte[Package_length];
		// 总消息长度
		c = ByteConvert.AddInt(Msg_send_content,Package_length,c);
		// 消息头
		c = ByteConvert.AddInt(Msg_send_content,Package_Head,c);

		// 物品GUID
		c = ByteConvert.AddStr(Msg_send_content, GUID, c);
		System.out.println("发送物品GUID:"+this.GUID);
		// 物品数量
		c = ByteConvert.AddInt(Msg_send_content, goodsnum, c);
		System.out.println("发送堆叠数量:"+this.goodsnum);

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
			// The order matters: the start code is logged, the bytes are built and written, and
			// only then is code 3005 posted and mIsSendMsg set. If write throws, neither of those
			// last two happens.
			MsgErrorFinal.PrintLog(3004);
			toSendByte();
			mDout.write(Msg_send_content);
			ManageMessage.MsgHander.sendEmptyMessage(3005);
			ManagerClear.AddShowLOg("通信日志：物品丢弃操作---->发送物品丢弃消息！");
			mIsSendMsg = true;
		}

}
