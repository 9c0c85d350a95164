/*
 * Sends a request to produce soldiers at a building, carrying five ints: consume type, building
 * id, the crop value, troop type and count. Initialize fixes the length at 28 bytes, toSendByte
 * writes the fields in wire order, and Send_Msg brackets the write with codes 2059 and 2060.
 */
package com.cyvolia.Message;

import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.tool.ByteConvert;

import java.io.DataOutputStream;

public class Msg_C2MS_MAKE_SOLDIER extends PackageData{
	
	
//	士兵建造消息。
//  Public Package
//  ｛	 
//  	   int：     	 总消息长度    
//	       int：消息头
//  int：        建造消耗类型
//	int：				建筑ID
//	int：				现物ID
//	int：			士兵类型
//	int：			数量
	
	/** 士兵柱子ID */
	private int buildID;
	
	/** 士兵柱子现物 */
	private int Croptype;
	
	/** 士兵数量 */
	private int number;
	
	/** 建造消耗类型 */
	private int ConsumeType;
	
	/** 士兵类型 */
	private int troopType;
	
	public Msg_C2MS_MAKE_SOLDIER()
	{
		Msg_type=0;
		Msg_Part = 0x03;									//协议分区( 0x03是游戏分区数)
		Msg_Slice =0x05;									//协议分块()
		// Offset +7 on partition 0x03, slice 0x05 separates this from the move (+1), speed-up
		// (+14) and soldier-upgrade (+15) requests that share the slice.
		MsgGUID = Package_Head = getPackageHead(Msg_Part,Msg_Slice)+7;
		Package_length = 8;								//包头长度8
		mIsReceiveMsg=false;
		mIsSendMsg =false;
		SetMsgLisener(null);
	}

	public void Initialize(int ConsumeType,int buildid,int croptype,int number,int trooptype)
	{
		this.ConsumeType=ConsumeType;
		Package_length+=4; 										//预发送长度 = 8 + 4
		this.buildID=buildid;
		this.Croptype=croptype;
		this.number=number;
		this.troopType=trooptype;
		
		// 4 + 16 covers five 4-byte ints, so the packet is 8 + 20 = 28 bytes. Calling Initialize a
		// second time would add another 20.
		Package_length+=16;  
		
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
		Msg_send_content = new byte[Package_length];
		// 总消息长度
		c = ByteConvert.AddInt(Msg_send_content,Package_length,c);
		// 消息头
		c = ByteConvert.AddInt(Msg_send_content,Package_Head,c);
		// The wire order differs from Initialize's parameter order: troopType goes out before
		// number, even though Initialize takes number first. Keep this sequence in step with the
		// layout above.
		c = ByteConvert.AddInt(Msg_send_content,ConsumeType,c);
		// 建筑ID
		c = ByteConvert.AddInt(Msg_send_content,buildID,c);
		// 现物ID
		c = ByteConvert.AddInt(Msg_send_content,Croptype,c);
		// 士兵类型
		c = ByteConvert.AddInt(Msg_send_content,troopType,c);
		// 数量
		c = ByteConvert.AddInt(Msg_send_content,number,c);
	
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
		// Code 2059 is logged before serializing; 2060 is posted only after write returns
		// normally.
		MsgErrorFinal.PrintLog(2059);
		toSendByte();
		mDout.write(Msg_send_content);
		ManageMessage.MsgHander.sendEmptyMessage(2060);
		// The log line shows Croptype, the value passed as croptype to Initialize.
		ManagerClear.AddShowLOg("通信日志：---->发送建筑士兵："+Croptype);
		mIsSendMsg = true;
	}
	
	
	

}
