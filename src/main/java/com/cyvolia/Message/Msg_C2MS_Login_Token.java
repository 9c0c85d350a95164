/*
 * Sends the login token request, carrying an identifier string and an int captcha, on partition
 * 0x03, slice 0x00 with no header offset. Unlike the goods messages it logs no start code. After
 * writing, it posts 2004 and changes the load-screen text through RenderLoad.
 */
package com.cyvolia.Message;

import com.cyvolia.tool.ByteConvert;
import com.cyvolia.view.RenderLoad;

import java.io.DataOutputStream;

public class Msg_C2MS_Login_Token extends PackageData{

	public Msg_C2MS_Login_Token()
	{
		Msg_type=0;
		Msg_Part = 0x03;									//协议分区( 0x03是游戏分区数)
		Msg_Slice =0x00;									//协议分块()	
		Package_Head = MsgGUID = getPackageHead(Msg_Part,Msg_Slice);
		System.out.println("消息头："+Package_Head);
		
		Package_length = 8;								//包头长度4 + 预留4
		
		mIsReceiveMsg=false;
		mIsSendMsg =false;
		SetMsgLisener(null);
	}
	
	
	/**
	 * @具体请求数据类型
	 */
	private String RoleUUID;
	private int LoginCaptcha;
	
	public void Initialize(String PhoneUUID,int captcha)
	{
		RoleUUID=PhoneUUID;
		// The length grows by the string's char count plus 2, then by 4 for the captcha. For a
		// 36-character id the packet is 8 + 38 + 4 = 50 bytes.
		Package_length+=RoleUUID.length()+2;
		LoginCaptcha=captcha;
		Package_length+=4;
	}
	
	
	
	@Override
	public void toSendByte() 
	{
		// The identifier is written before the captcha, right after the 8 header bytes.
		int c = 0;
		// 新建数据存放字节空间
		Msg_send_content = new byte[Package_length];
		// 总消息长度
		c = ByteConvert.AddInt(Msg_send_content,Package_length,c);
		// 消息头
		c = ByteConvert.AddInt(Msg_send_content,Package_Head,c);

	//用户UUID
		c = ByteConvert.AddStr(Msg_send_content ,RoleUUID, c);
		
	//用户登录验证码
		c = ByteConvert.AddInt(Msg_send_content ,LoginCaptcha, c);		
		
		if(listenerMsg != null)
		{
			listenerMsg.msgHandle();
		}
	}
	
	
	@Override
	public void Send_Msg(DataOutputStream mDout) throws Exception 
	{
		// toSendByte reallocates Msg_send_content from Package_length on every call, so the packet
		// is rebuilt from the fields on each send.
		toSendByte();
		mDout.write(Msg_send_content);
		ManageMessage.MsgHander.sendEmptyMessage(2004);
		// The load-screen text changes only after the bytes are written. If write throws, the
		// screen and mIsSendMsg keep their earlier state.
		RenderLoad.SetLoadShow("请求基本数据");
		mIsSendMsg = true;
	}

	
	
	@Override
	public void InitializeReceive(byte[] recive) 
	{
	
	}


	
	@Override
	public void Receive_msg() 
	{
	
	}
	

}
