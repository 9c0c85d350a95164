/*
 * Sends the request to visit a friend's city, carrying the friend's code as one length-prefixed
 * string. Initialize sizes the packet from the UTF-8 bytes of the code. toSendByte writes the
 * length, header and string into a buffer of exactly that size, and Send_Msg writes it and flags
 * it as sent.
 */
package com.cyvolia.Message;

import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.tool.ByteConvert;

import java.io.DataOutputStream;
import java.io.UnsupportedEncodingException;

/**
 * 进入城池请求
 * 好友访问
 * 
 */
public class MSG_C2MS_INTO_FRIEND_FIELD extends PackageData {

	// 好友游戏中手机码（为字符串形式）
	private String friendcode;

	// 构造方法
	public MSG_C2MS_INTO_FRIEND_FIELD() {
		super();
		Msg_type = 0;
		Msg_Part = 3;
		Msg_Slice = 24;
		// Part 3, slice 24 with offset 4 gives this request its header.
		MsgGUID = Package_Head = getPackageHead(Msg_Part, Msg_Slice)
				+ 4;
		System.out.println("消息头："+Package_Head);
		// 此处给PackageLength的长度初始值，长度初始时为整数据包的数据包头长度
		Package_length = 8;
		// 表示数据包内容为接收包还是发送包
		mIsReceiveMsg = false;
		mIsSendMsg = false;
		// 此方法定义了，消息返回回掉中的方法
		SetMsgLisener(null);

	}

	public void Initialize(String _friendcode) {
		// 将传入的值给本地变量
		friendcode = _friendcode;
		// 对包的长度加2，因为有个short表示字符串的长度。
		Package_length += 2;
		// For "ab中" the UTF-8 form is 5 bytes, so the length becomes 8 + 2 + 5 = 15; counting
		// chars instead would give only 3.
		try {
			// 按utf-8计算字符串的字节长度
			byte[] temp1 = friendcode.getBytes("utf-8");
			// 对包的长度加上字符串的长度
			Package_length += temp1.length;
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is a charset every Java platform must support, so this handler is not expected
			// to run.
			e.printStackTrace();
		}
	}

	@Override
	public void InitializeReceive(byte[] _receive) {
		// 此消息是发送消息，没有接收内容，不用填写
	}


	@Override
	public void Receive_msg() {
		// 此消息是发送消息，没有接收内容，不用填写
	}

	/**
	 * 将数据并转化成为byte[]
	 */
	@Override
	public void toSendByte() {
		int tempint = 0;
		Msg_send_content = new byte[this.Package_length];
		// 首先转换包长度放入主消息体
		tempint = ByteConvert
				.AddInt(Msg_send_content, Package_length, tempint);
		// 将消息头放入主消息体
		tempint = ByteConvert.AddInt(Msg_send_content, Package_Head, tempint);
		
		// The string is the last field, so with the length from Initialize it ends exactly at
		// Package_length.
		tempint = ByteConvert.AddStr(Msg_send_content, friendcode, tempint);
		System.out.println("发送玩家手机码:"+friendcode);
		// 此方法是在消息返回回调中执行了方法中的内容
		if (listenerMsg != null) {
			listenerMsg.msgHandle();
		}
	}

	/**
	 * 发送消息
	 */
	@Override
	public void Send_Msg(DataOutputStream _mDout) throws Exception {
		MsgErrorFinal.PrintLog(3050);
		
		this.toSendByte();
		// 发送
		_mDout.write(Msg_send_content);
		ManageMessage.MsgHander.sendEmptyMessage(3051);
		ManagerClear.AddShowLOg("通信日志：好友访问操作---->" + "发送好友访问操作");
		mIsSendMsg = true;
	}

}
