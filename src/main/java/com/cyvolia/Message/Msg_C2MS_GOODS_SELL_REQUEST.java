/*
 * Builds and writes a goods request carrying a GUID and a count. It uses the same partition and
 * slice as the discard and use requests, with header offset +2. The constructor sets the 8-byte
 * base length, Initialize grows it by 2, the GUID length and 4, and Send_Msg serializes and writes
 * the packet.
 */
package com.cyvolia.Message;

import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.tool.ByteConvert;

import java.io.DataOutputStream;

public class Msg_C2MS_GOODS_SELL_REQUEST extends PackageData {

//    物品删除操作请求。

//    	Public Package
//    	｛    
//    	       int：     总消息长度    
//    	       int：消息头
	
//    String：     物品GUID  
//    	       int：        物品数量
	
//    ｝
	
	/** 物品GUID */
	private String GUID;
	
	/** 物品数量			 */
	private int	goodsnum;
	
	public Msg_C2MS_GOODS_SELL_REQUEST ()
	{
		Msg_type=0;
		Msg_Part = 0x03;									//协议分区( 0x03是游戏分区数)
		Msg_Slice =0x02;									//协议分块()	
		MsgGUID = Package_Head = getPackageHead(Msg_Part,Msg_Slice)+2;
		
		Package_length = 8;								//包头长度8
		
		mIsReceiveMsg=false;
		mIsSendMsg =false;
		SetMsgLisener(null);
	}
	
	public void Initialize(String goodsGuid,int goodsnum)
	{
		
		GUID = goodsGuid;
		Package_length += 2;									//预发送长度 = 8 +2
		
		Package_length += GUID.length(); 					//预发送长度 = 10+guid长度  
		
		this.goodsnum = goodsnum;
		// For a 32-character GUID the total is 8 + 2 + 32 + 4 = 46 bytes, the array size
		// toSendByte allocates. Call Initialize once, because each call adds again.
		Package_length += 4; 							//预发送长度 = 10 + guid长度 + 4
	}
	
	
	
	
	
	
	@Override
	public void InitializeReceive(byte[] recive) 
	{
	
		
		
	}

	
	@Override
	public void toSendByte() 
	{
		// The first int written is Package_length itself, so the packet opens with its full size,
		// including the 8 header bytes.
		int c = 0;
		// 新建数据存放字节空间
		Msg_send_content = new byte[Package_length];
		// 总消息长度
		c = ByteConvert.AddInt(Msg_send_content,Package_length,c);
		// 消息头
		c = ByteConvert.AddInt(Msg_send_content,Package_Head,c);

		// 物品GUID
		c = ByteConvert.AddStr(Msg_send_content, GUID, c);
		System.out.println("发送物品GUID:"+GUID);
		// 物品数量
		c = ByteConvert.AddInt(Msg_send_content, goodsnum, c);
		System.out.println("发送堆叠数量:"+goodsnum);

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
				// Codes 3006 and 3007 bracket the send. The first is logged before serializing;
				// the second is posted to MsgHander only after write returns.
				MsgErrorFinal.PrintLog(3006);
				toSendByte();
				mDout.write(Msg_send_content);
				ManageMessage.MsgHander.sendEmptyMessage(3007);
				// Unlike the discard request, this log line includes the GUID, so it reads the
				// field that Initialize set.
				ManagerClear.AddShowLOg("通信日志：物品删除操作---->物品GUID:"+GUID);
				mIsSendMsg = true;
			}


	
	
}
