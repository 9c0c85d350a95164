/*
 * Sends a friend search request carrying a nickname string. Unlike the other string messages here,
 * it sizes the string by its UTF-8 byte count. toSendByte also prints the name back from the built
 * buffer to standard output before the listener runs.
 */
package com.cyvolia.Message;

import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.tool.ByteConvert;

import java.io.DataOutputStream;
import java.io.UnsupportedEncodingException;

public class Msg_C2MS_SEARCH_FRIEND  extends PackageData{
	
//	Public Package
//	｛    
//		   int：     	总消息长度    
//	       int：消息头
	
	String username;

	public Msg_C2MS_SEARCH_FRIEND()
	{	
		Msg_type=0;
		Msg_Part = 0x03;									//协议分区( 0x03是游戏分区数)
		Msg_Slice =0x18;									//协议分块()	
		MsgGUID = Package_Head = getPackageHead(Msg_Part,Msg_Slice)+5;
		System.out.println("消息头："+Package_Head);

		Package_length = 8;								//包头长度4 + 预留4

		mIsReceiveMsg=false;
		mIsSendMsg =false;
		SetMsgLisener(null);
	}

	/**
	 * username must be non-null. A null reaches getBytes below and throws NullPointerException
	 * after the 2 bytes have already been added.
	 */
	public void Initialize(String username)
	{
		
		this.username = username;
		
		// 预发送数据包长度 = 消息长度 + 协议头 + 自定义数据
		Package_length +=2; 										//预发送长度 = 8 + 2 ；
		try {
			// The length adds 2 plus the UTF-8 byte count. A 4-character name of 3-byte characters
			// adds 2 + 12, giving 22 bytes. If getBytes throws, the catch prints the trace and
			// only the 2 remains added.
			this.Package_length += username.getBytes("utf-8").length;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
	
	
	@Override
	public void InitializeReceive(byte[] recive) 
	{
		
		
	}

	
	@Override
	public void toSendByte() {

		// The cursor starts at 0 and ends after the name, which follows the 8 header bytes.
		int c = 0;
		// 新建数据存放字节空间
		Msg_send_content = new byte[Package_length];
		// 总消息长度
		c = ByteConvert.AddInt(Msg_send_content,Package_length,c);
		// 消息头
		c = ByteConvert.AddInt(Msg_send_content,Package_Head,c);

		//用户昵称
		c = ByteConvert.AddStr(Msg_send_content, username, c);
		try {
			// Offset 10 is the 8 header bytes plus 2. This decodes the name's UTF-8 byte count
			// from there, using the platform default charset. It only prints and does not change
			// what is sent.
			System.out.println("发送好友昵称:"+new String(Msg_send_content,10,username.getBytes("utf-8").length));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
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
		// Code 3054 is logged before serializing; 3055 is posted to MsgHander only after write
		// returns.
		MsgErrorFinal.PrintLog(3054);
		toSendByte();
		mDout.write(Msg_send_content);
		ManageMessage.MsgHander.sendEmptyMessage(3055);
		ManagerClear.AddShowLOg("通信日志：好友搜索操作---->发送好友搜索消息！");
		mIsSendMsg = true;
	}
	

}
