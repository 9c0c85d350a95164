/*
 * Sends the hero recruit request: length, header, building ID, troop type and role ID, a 20-byte
 * packet once Initialize has run. Each field assignment in Initialize is paired with a 4-byte
 * length increase, so a new field needs matching changes in both Initialize and toSendByte, in the
 * same order.
 */
package com.cyvolia.Message;

import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.tool.ByteConvert;

import java.io.DataOutputStream;

/**
 * 英雄招募请求
 */
public class MSG_C2MS_MAKE_HERO extends PackageData {
	/**
	 * 建筑ID
	 */
	private int buildID;
	/**
	 * 招募英雄兵种类型
	 */
	private int CropId;
	/**
	 * 角色ID
	 */
	private int RoleID;
	
	
	public MSG_C2MS_MAKE_HERO() {
		super();
		Msg_Part = 3;
		Msg_Slice = 5;
		Msg_type = 0;
		MsgGUID = Package_Head = getPackageHead(Msg_Part, Msg_Slice)
				+ 20;
		// 给PackageLength长度计数（开始长度为整数据包头的长度）
		Package_length = 8;
		// 此消息是发送消息，没有接收内容，直接给false
		mIsReceiveMsg = false;
		mIsSendMsg = false;
		// 消息返回回调中回调方法先清空
		SetMsgLisener(null);
		
	}
	
	
	/**
	 * Call once per instance; each call adds 12 bytes to Package_length on top of what is already
	 * there.
	 */
	public void Initialize(int _buildid,int _cropId, int _roleId){
		this.buildID = _buildid;
		this.Package_length += 4;
		this.CropId = _cropId;
		this.Package_length += 4;
		this.RoleID = _roleId;
		this.Package_length += 4;
		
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
		tempint = ByteConvert.AddInt(Msg_send_content, Package_length, tempint);
		tempint = ByteConvert.AddInt(Msg_send_content, Package_Head, tempint);
		tempint = ByteConvert.AddInt(Msg_send_content, buildID, tempint);
		tempint = ByteConvert.AddInt(Msg_send_content, CropId, tempint);
		// The last write ends at offset 20, which equals Package_length after Initialize: 8 + 3 ×
		// 4.
		tempint = ByteConvert.AddInt(Msg_send_content, RoleID, tempint);
		// 此方法是在消息返回回调中执行了方法中的内容
		if (listenerMsg != null) {
			listenerMsg.msgHandle();
		}
	}

	@Override
	public void Send_Msg(DataOutputStream _mDout) throws Exception {
		MsgErrorFinal.PrintLog(2097);
		this.toSendByte();
		// 发送
		_mDout.write(Msg_send_content);
		ManageMessage.MsgHander
				.sendEmptyMessage(2098);

		ManagerClear.AddShowLOg("通信日志：英雄招募操作---->" + "类型:"+CropId + ",角色ID:" + RoleID); 
		mIsSendMsg = true;
	}

}
