/*
 * Sends a building move request: an int building GUID, then the target cell x and y as shorts. The
 * constructor fixes the header at offset +1 on partition 0x03, slice 0x05. Initialize stores the
 * three values and grows the length, and Send_Msg serializes, writes and logs the header.
 */
package com.cyvolia.Message;

import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.tool.ByteConvert;

import java.io.DataOutputStream;

public class Msg_C2MS_MOVE_Build extends PackageData{

//	玩家移动建筑请求。
//  
//  Public Package
//	｛    
//		   int：     	总消息长度    
//	       int：消息头
//	int：        建筑GUID  
//	short：		建筑X
//	short：		建筑Y
	
	
	/*消息内容*/
	/** 建筑GUID */
	private int buildGuid;
	
	/** 建筑X */
	private int Build_x;
	
	/** 建筑Y */
	private int Build_y;
	
	public Msg_C2MS_MOVE_Build()
	{
		Msg_type=0;
		Msg_Part = 0x03;									//协议分区( 0x03是游戏分区数)
		Msg_Slice =0x05;									//协议分块()
		MsgGUID = Package_Head = getPackageHead(Msg_Part,Msg_Slice)+1;
		Package_length = 8;								//包头长度8
		mIsReceiveMsg=false;
		mIsSendMsg =false;
		SetMsgLisener(null);
	}
	public void Initialize(int buildGuid,int cellx,int celly)
	{
		this.buildGuid=buildGuid;
		this.Build_x=cellx;
		this.Build_y=celly;
		// Initialize adds 12 to the running length, so the buffer toSendByte allocates is 20
		// bytes. Call it once per instance.
		Package_length+=12 ;    										//预发送长度 = 8 + 12
	}
	
	@Override
	public void InitializeReceive(byte[] recive) 
	{
		
	}

	
	@Override
	public void toSendByte() 
	{
		
		// The coordinates are held as int but cast to short when written, so a value outside
		// -32768 to 32767 wraps; for example, 40000 goes out as -25536.
		int c=0;
			// 新建数据存放字节空间
		Msg_send_content = new byte[Package_length];
		// 总消息长度
		c = ByteConvert.AddInt(Msg_send_content,Package_length,c);
		// 消息头
		c = ByteConvert.AddInt(Msg_send_content,Package_Head,c);
		// 建筑ID
		c = ByteConvert.AddInt(Msg_send_content,buildGuid,c);
		// 建筑x坐标
		c = ByteConvert.AddShort(Msg_send_content, (short)Build_x, c);
		// 建筑y坐标
		c = ByteConvert.AddShort(Msg_send_content,(short)Build_y, c);
		
		
		
		// The listener runs after the buffer is filled and before Send_Msg writes it.
		if(listenerMsg != null)
		{
			listenerMsg.msgHandle();
		}
	}
	
	@Override
	public void Receive_msg() 
	{
		
	}
	
	
	@Override
	public void Send_Msg(DataOutputStream mDout) throws Exception 
	{
		MsgErrorFinal.PrintLog(2010);
		toSendByte();
		mDout.write(Msg_send_content);
		ManageMessage.MsgHander.sendEmptyMessage(2011);
		// The log shows Package_Head rather than the building fields, so every move logs the same
		// number.
		ManagerClear.AddShowLOg("通信日志：---->发送建筑移动消息："+Package_Head);
		mIsSendMsg = true;
	}
	
	

}
