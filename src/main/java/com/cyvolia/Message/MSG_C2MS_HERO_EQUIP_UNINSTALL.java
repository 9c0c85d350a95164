/*
 * Sends the request that takes an equipped item off a hero, with the same wire layout as the equip
 * request: package length, header, hero type as an int, then the item GUID as a string. Initialize
 * must be called once before Send_Msg, because it adds the body size to the 8-byte header length
 * that toSendByte uses to size the buffer. Send_Msg builds the bytes, writes them, posts a handler
 * notification and logs the hero and GUID.
 */
package com.cyvolia.Message;

import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.tool.ByteConvert;

import java.io.DataOutputStream;

/**
 * 装备卸下请求
 *
 */
public class MSG_C2MS_HERO_EQUIP_UNINSTALL extends PackageData {

	/**
	 * 英雄ID（英雄的兵种类型）
	 */
	private int HeroType;
	/**
	 * 装备Guid
	 */
	private String equipGuid;

	public MSG_C2MS_HERO_EQUIP_UNINSTALL() {
		super();
		Msg_type = 0;
		// 组装消息头
		Msg_Part = 3;
		Msg_Slice = 17;
		// Same part and slice as the equip request; only the +2 offset tells the two headers
		// apart.
		MsgGUID = Package_Head = getPackageHead(Msg_Part, Msg_Slice) + 2;
		// 给PackageLength长度计数（开始长度为整数据包头的长度）
		Package_length = 8;
		// 此消息是发送消息，没有接收内容，直接给false
		mIsReceiveMsg = false;
		mIsSendMsg = false;	
		// 消息返回回调中回调方法先清空
		SetMsgLisener(null);
	}

	public void Initialize(int _herType,String _equipGuid){
		this.HeroType = _herType;
		this.Package_length += 4;
		equipGuid = _equipGuid;
		this.Package_length += equipGuid.length() + 2;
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
		tempint = ByteConvert.AddInt(Msg_send_content, HeroType, tempint);
		tempint = ByteConvert.AddStr(Msg_send_content, equipGuid, tempint);
		// 此方法是在消息返回回调中执行了方法中的内容
		if (listenerMsg != null) {
			listenerMsg.msgHandle();
		}
	}

	@Override
	public void Send_Msg(DataOutputStream _mDout) throws Exception {
		// The log and handler codes bracket the build and write, so the second code and the sent
		// flag are reached only when the write did not throw.
		MsgErrorFinal.PrintLog(2117);
		this.toSendByte();
		// 发送
		_mDout.write(Msg_send_content);
		ManageMessage.MsgHander
				.sendEmptyMessage(2118);

		ManagerClear.AddShowLOg("通信日志：装备卸装操作----" + ">" + "英雄:" + HeroType + ",装备GUID:"+ equipGuid); 
		mIsSendMsg = true;
	}

}
