/*
 * Sends a soldier upgrade request with two ints, building id then troop type, making a 16-byte
 * packet. The header is offset +15 on partition 0x03, slice 0x05. Send_Msg logs 2079, writes,
 * posts 2080 and adds a show-log line.
 */
package com.cyvolia.Message;

import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.tool.ByteConvert;

import java.io.DataOutputStream;

public class Msg_C2MS_SOLDIER_UPDATE extends PackageData{
	
	
//	    士兵升级消息。
    
//	    Public Package
//	    ｛    
//	    	   int：     	总消息长度    
//	    	   int：消息头
	
//	    int：        buildID
//	   	int：        兵种
	
//	    ｝
	    
	
	private int troopType;
	
	
	
	private int buildID;
	
	
	public Msg_C2MS_SOLDIER_UPDATE()
	{
		Msg_type=0;
		Msg_Part = 0x03;									//协议分区( 0x03是游戏分区数)
		Msg_Slice =0x05;									//协议分块()
		// Offset +15 keeps this header distinct from the other slice 0x05 requests, which use +1,
		// +7 and +14.
		MsgGUID = Package_Head = getPackageHead(Msg_Part,Msg_Slice)+15;
		Package_length = 8;								//包头长度8
		mIsReceiveMsg=false;
		mIsSendMsg =false;
		SetMsgLisener(null);
	}

	public void Initialize(int buildid,int trooptype)
	{
		this.buildID=buildid;
		this.troopType=trooptype;
		// The 8 covers the two ints, for 8 + 8 = 16 bytes. Each call to Initialize adds 8 again,
		// so call it once.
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
		// The buffer is rebuilt from Package_length on every call, so Initialize must have set
		// both fields and the length before this runs.
		Msg_send_content = new byte[Package_length];
		// 总消息长度
		c = ByteConvert.AddInt(Msg_send_content,Package_length,c);
		// 消息头
		c = ByteConvert.AddInt(Msg_send_content,Package_Head,c);

		// 建筑ID
		c = ByteConvert.AddInt(Msg_send_content,buildID,c);
		// 兵种
		c = ByteConvert.AddInt(Msg_send_content,troopType,c);

	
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
		// If write throws, 2080 is not posted and mIsSendMsg stays false.
		MsgErrorFinal.PrintLog(2079);
		toSendByte();
		mDout.write(Msg_send_content);
		ManageMessage.MsgHander.sendEmptyMessage(2080);
		ManagerClear.AddShowLOg("通信日志：---->发送士兵升级消息");
		mIsSendMsg = true;
	}

	
	
	

}
