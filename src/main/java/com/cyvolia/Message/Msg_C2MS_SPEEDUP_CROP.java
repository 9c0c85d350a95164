/*
 * Sends a production speed-up request for a building, carrying the building id and the plant type
 * as two ints in a 16-byte packet. It shares partition 0x03, slice 0x05 with the soldier messages
 * and is told apart by header offset +14.
 */
package com.cyvolia.Message;

import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.tool.ByteConvert;

import java.io.DataOutputStream;

public class Msg_C2MS_SPEEDUP_CROP extends PackageData{
	
	
//	生产加速请求。
    
//  Public Package
//  ｛    
//  	   int：     	总消息长度    
//  	   int：消息头
	
//  int：        buildID
//    	int：        现物ID
	
//    ｝

	/** 士兵柱子ID */
	private int buildID;
	
	/** 士兵柱子现物 */
	private int plantType;
	
	public Msg_C2MS_SPEEDUP_CROP()
	{
		Msg_type=0;
		Msg_Part = 0x03;									//协议分区( 0x03是游戏分区数)
		Msg_Slice =0x05;									//协议分块()
		MsgGUID = Package_Head = getPackageHead(Msg_Part,Msg_Slice)+14;
		Package_length = 8;								//包头长度8
		mIsReceiveMsg=false;
		mIsSendMsg =false;
		SetMsgLisener(null);
	}

	public void Initialize(int buildid,int plantType)
	{
		this.buildID=buildid;
		this.plantType=plantType;
		// Two 4-byte ints give 8 + 8 = 16 bytes in total. The length is cumulative, so call this
		// once per instance.
		Package_length+=8;  
		
	}
	
	
	@Override
	public void InitializeReceive(byte[] recive) 
	{
	
		
		
	}

	
	@Override
	public void toSendByte() 
	{
		
						// 新建数据存放字节空间
		int c = 0;//游标重置
		// The fields go out as length, header, buildID, plantType, each written at the cursor
		// returned by the previous call.
		Msg_send_content = new byte[Package_length];
		// 总消息长度
		c = ByteConvert.AddInt(Msg_send_content,Package_length,c);
		// 消息头
		c = ByteConvert.AddInt(Msg_send_content,Package_Head,c);

		// 建筑ID
		c = ByteConvert.AddInt(Msg_send_content,buildID,c);
		// 现物ID
		c = ByteConvert.AddInt(Msg_send_content,plantType,c);

	
		// The listener is called after the buffer is full but before Send_Msg writes it.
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
		// Codes 2075 and 2076 bracket the write. 2076 reaches MsgHander only if write returns
		// normally.
		MsgErrorFinal.PrintLog(2075);
		toSendByte();
		mDout.write(Msg_send_content);
		ManageMessage.MsgHander.sendEmptyMessage(2076);
		ManagerClear.AddShowLOg("通信日志：---->发送生产加速消息！");
		mIsSendMsg = true;
	}
	

}
