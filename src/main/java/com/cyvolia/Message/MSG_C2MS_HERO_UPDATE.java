/*
 * Sends the hero upgrade request: length, header, building ID, then troop type, each as an int, 16
 * bytes in all after Initialize. Initialize adds the 8 body bytes once to the 8-byte header
 * length. toSendByte allocates that length and writes the fields in that order, and Send_Msg
 * writes the buffer, notifies the handler and logs both values.
 */
package com.cyvolia.Message;

import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.tool.ByteConvert;

import java.io.DataOutputStream;

/**
 * 英雄升级请求
 */
public class MSG_C2MS_HERO_UPDATE extends PackageData {

	private int buildID;

	private int troopType;

	public MSG_C2MS_HERO_UPDATE() {
		super();
		Msg_Part = 3;
		Msg_Slice = 5;
		Msg_type = 0;
		// Part 3, slice 5 with offset 21; the recruit request uses the same base with offset 20.
		MsgGUID = Package_Head = getPackageHead(Msg_Part, Msg_Slice)
				+ 21;
		// 给PackageLength长度计数（开始长度为整数据包头的长度）
		Package_length = 8;
		// 此消息是发送消息，没有接收内容，直接给false
		mIsReceiveMsg = false;
		mIsSendMsg = false;
		// 消息返回回调中回调方法先清空
		SetMsgLisener(null);

	}

	public void Initialize(int _buildid,int _trooptype){

		this.buildID = _buildid;
		this.troopType = _trooptype;
		this.Package_length += 8;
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
		Msg_send_content = new byte[this.Package_length];
		tempint = ByteConvert
				.AddInt(Msg_send_content, Package_length, tempint);
		tempint = ByteConvert.AddInt(Msg_send_content, Package_Head, tempint);
		tempint = ByteConvert.AddInt(Msg_send_content, buildID, tempint);
		tempint = ByteConvert.AddInt(Msg_send_content, troopType, tempint);
		// 此方法是在消息返回回调中执行了方法中的内容
		if (listenerMsg != null) {
			// Called inside toSendByte, so the listener fires when the bytes are built, before
			// they reach the stream.
			listenerMsg.msgHandle();
		}
	}

	@Override
	public void Send_Msg(DataOutputStream _mDout) throws Exception {
		MsgErrorFinal.PrintLog(2101);
		this.toSendByte();
		// 发送
		_mDout.write(Msg_send_content);
		ManageMessage.MsgHander
				.sendEmptyMessage(2080);

		ManagerClear.AddShowLOg("通信日志：英雄升级操作---->" + "类型："+troopType+",对应建筑ID：" + buildID); 
		mIsSendMsg = true;
	}

}
