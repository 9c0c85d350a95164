/*
 * Sends a land-expansion request carrying the expansion count and the payment type. Initialize
 * adds 8 bytes for the two ints, making a 16-byte frame. toSendByte writes length, head, count and
 * payment type in that order, and Send_Msg writes the frame and logs both values.
 */
package com.cyvolia.Message;

import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.tool.ByteConvert;

import java.io.DataOutputStream;

/**
 * 
 * <p>Title: Msg_C2MS_FIELD_EXPAND.java</p>
 * <p>Description：扩地消息</p>
 */
public class Msg_C2MS_FIELD_EXPAND extends PackageData {

	private int number;// 扩地次数
	private int PayType;// 支付方式
	public Msg_C2MS_FIELD_EXPAND() {
		Msg_type = 0;
		Msg_Part = 3;
		Msg_Slice = 5;
		MsgGUID = Package_Head = getPackageHead(Msg_Part, Msg_Slice)+16;
		Package_length = 8;
		mIsReceiveMsg = false;
		mIsSendMsg = false;
		SetMsgLisener(null);
	}

	/**
	 * 
	 * <p>Description: 初始化</p>
	 * @param number 扩地次数
	 * @param PayType 支付方式
	 */
	public void Initialize(int number,int PayType) {
		this.number = number;
		this.PayType = PayType;
		// Called twice, the length would reach 24 and the buffer would end with 8 zero bytes,
		// since Java zero-fills new arrays.
		this.Package_length += 8;
	}

	@Override
	public void InitializeReceive(byte[] recive) {
		
	}

	@Override
	public void toSendByte() {
		int c = 0;
		Msg_send_content = new byte[Package_length];
		c = ByteConvert.AddInt(Msg_send_content, Package_length, c);
		// 添加消息头
		c = ByteConvert.AddInt(Msg_send_content, Package_Head, c);
		c = ByteConvert.AddInt(Msg_send_content, number, c);
		c = ByteConvert.AddInt(Msg_send_content, PayType, c);
		if (listenerMsg != null) {
			listenerMsg.msgHandle();
		}
	}

	@Override
	public void Receive_msg() {

	}

	@Override
	public void Send_Msg(DataOutputStream mDout) throws Exception {
		// The PrintLog code before the write and the handler code after it bracket the send, and
		// both are fixed for this class.
		MsgErrorFinal.PrintLog(2083);
		toSendByte();
		mDout.write(Msg_send_content);
		ManageMessage.MsgHander.sendEmptyMessage(2084);
		ManagerClear.AddShowLOg("通信日志：---->发送扩地请求："+number+",支付方式："+PayType);
		mIsSendMsg = true;
	}

}
