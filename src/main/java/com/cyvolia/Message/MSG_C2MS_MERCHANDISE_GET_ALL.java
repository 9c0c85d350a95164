/*
 * Sends the request for the shop goods list, a header-only 8-byte packet holding just the package
 * length and header. Initialize has nothing to set, so a newly constructed instance is ready for
 * Send_Msg.
 */
package com.cyvolia.Message;

import com.cyvolia.tool.ByteConvert;

import java.io.DataOutputStream;

/**
 * 获取商品列表
 */
public class MSG_C2MS_MERCHANDISE_GET_ALL  extends PackageData  {
	

	

	/** 构造方法 */
	public MSG_C2MS_MERCHANDISE_GET_ALL()
	{
		super();
		Msg_type = 0;
		Msg_Part = 3;
		Msg_Slice = 2;
		MsgGUID = Package_Head = getPackageHead(Msg_Part, Msg_Slice)+6;
		System.out.println("消息头："+Package_Head);//此处给PackageLength的长度初始值，长度初始时为整数据包的数据包头长度
		Package_length = 8;
		//表示数据包内容为接收包还是发送包
		mIsReceiveMsg = false;
		mIsSendMsg = false;
		//此方法定义了，消息返回回掉中的方法
		SetMsgLisener(null);
	}

	/**
	 * Adds nothing to Package_length, so the packet stays at 8 bytes whether or not this is
	 * called.
	 */
	public void Initialize()
	{
		//不需赋值
	}

	@Override
	public void InitializeReceive(byte[] _receive) {
		// 此消息是发送消息，没有接收内容，不用填写
		
	}


	@Override
	public void Receive_msg() {
		// 此消息是发送消息，没有接收内容，不用填写
		
	}


	@Override
	public void toSendByte() {
		int tempint = 0;
		// The two writes below fill all 8 bytes; no body follows.
		Msg_send_content = new byte[this.Package_length];
		// 首先转换包长度放入主消息体
		tempint = ByteConvert
				.AddInt(Msg_send_content, Package_length, tempint);
		// 将消息头放入主消息体
		tempint = ByteConvert.AddInt(Msg_send_content, Package_Head, tempint);
		// 此方法是在消息返回回调中执行了方法中的内容
		if (listenerMsg != null) {
			listenerMsg.msgHandle();
		}
		
	}


	@Override
	public void Send_Msg(DataOutputStream _mDout) throws Exception {
		MsgErrorFinal.PrintLog(3094);
		this.toSendByte();
		// 发送
		_mDout.write(Msg_send_content);
		ManageMessage.MsgHander
				.sendEmptyMessage(3095);

		mIsSendMsg = true;
		
	}
}
