/*
 * Sends the client request that equips an item on a hero. The constructor sets the header and an
 * 8-byte starting length. Initialize stores the hero type and item GUID and grows Package_length.
 * toSendByte allocates exactly that many bytes and writes the length, header, hero type and GUID
 * in that order. Send_Msg calls toSendByte and writes the buffer to the stream, so Initialize must
 * run once before it.
 */
package com.cyvolia.Message;

import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.tool.ByteConvert;

import java.io.DataOutputStream;

/**
 * 装备穿戴请求
 *
 */
public class MSG_C2MS_HERO_EQUIP_GOODS extends PackageData {

	/**
	 * 英雄类型
	 */
	private int herType;
	/**
	 * 装备GUID
	 */
	private String equipGuid;

	public MSG_C2MS_HERO_EQUIP_GOODS() {
		super();
		Msg_type = 0;
		// 组装消息头
		Msg_Part = 3;
		Msg_Slice = 17;
		// MsgGUID and Package_Head share one value, the part 3, slice 17 base plus 1; the
		// uninstall request uses the same base plus 2.
		MsgGUID = Package_Head = getPackageHead(Msg_Part, Msg_Slice) + 1;
		System.out.println("消息头：" + Package_Head);
		// 给PackageLength长度计数（开始长度为整数据包头的长度）
		Package_length = 8;
		// 此消息是发送消息，没有接收内容，直接给false
		mIsReceiveMsg = false;
		mIsSendMsg = false;
		// 消息返回回调中回调方法先清空
		SetMsgLisener(null);
	}

	public void Initialize(int _herType,String _equipGuid){
		this.herType = _herType;
		this.Package_length += 4;
		equipGuid = _equipGuid;
		// The string field counts as 2 bytes plus the GUID length, so a GUID "abc" gives a total
		// of 8 + 4 + 3 + 2 = 17 bytes.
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
		tempint = ByteConvert.AddInt(Msg_send_content, herType, tempint);
		tempint = ByteConvert.AddStr(Msg_send_content, equipGuid, tempint);
		// 此方法是在消息返回回调中执行了方法中的内容
		if (listenerMsg != null) {
			listenerMsg.msgHandle();
		}
	}

	@Override
	public void Send_Msg(DataOutputStream _mDout) throws Exception {
		MsgErrorFinal.PrintLog(2113);
		// If the write below throws, the exception leaves before the handler message and the sent
		// flag, so mIsSendMsg only becomes true after a completed write.
		this.toSendByte();
		// 发送
		_mDout.write(Msg_send_content);
		ManageMessage.MsgHander
				.sendEmptyMessage(2114);

		ManagerClear.AddShowLOg("通信日志：装备穿戴操作----" + ">" + Package_Head);
		mIsSendMsg = true;
	}

}
