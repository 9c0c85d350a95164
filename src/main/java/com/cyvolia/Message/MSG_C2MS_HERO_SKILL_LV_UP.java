/*
 * Sends the hero skill upgrade request, a fixed 16-byte packet of length, header, troop type and
 * skill ID. The constructor sets the header. Initialize stores the two ints and adds 8 to the
 * 8-byte header length, and toSendByte fills a buffer of that size. Send_Msg serializes, writes to
 * the stream, notifies the handler and logs both values.
 */
package com.cyvolia.Message;

import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.tool.ByteConvert;

import java.io.DataOutputStream;

/**
 * 英雄技能升级请求
 * 
 */
public class MSG_C2MS_HERO_SKILL_LV_UP extends PackageData{

	/**
	 * 英雄兵种类型
	 */
	private int troopType;
	/**
	 * 技能ID（升级的技能的技能ID）
	 */
	private int SkillID;
	

	public MSG_C2MS_HERO_SKILL_LV_UP() {
		super();
		Msg_Part = 3;
		Msg_Slice = 17;
		Msg_type = 0;
		// No offset is added, so this header is the plain base for part 3, slice 17, the same base
		// the equip (+1) and uninstall (+2) requests add to.
		MsgGUID = Package_Head = getPackageHead(Msg_Part, Msg_Slice) ;
		System.out.println("消息头：" + Package_Head);
		// 给PackageLength长度计数（开始长度为整数据包头的长度）
		Package_length = 8;
		// 此消息是发送消息，没有接收内容，直接给false
		mIsReceiveMsg = false;
		mIsSendMsg = false;
		// 消息返回回调中回调方法先清空
		SetMsgLisener(null);

	}

	public void Initialize(int _troopType,int _SkillID){
		this.SkillID = _SkillID;
		this.troopType = _troopType;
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
		tempint = ByteConvert.AddInt(Msg_send_content, troopType, tempint);
		tempint = ByteConvert.AddInt(Msg_send_content, SkillID, tempint);
		// 此方法是在消息返回回调中执行了方法中的内容
		if (listenerMsg != null) {
			// The listener runs after the buffer is filled but before Send_Msg writes it, so it
			// sees complete yet unsent bytes.
			listenerMsg.msgHandle();
		}
	}

	@Override
	public void Send_Msg(DataOutputStream _mDout) throws Exception {
		MsgErrorFinal.PrintLog(2105);
	
		this.toSendByte();
		// 发送
		_mDout.write(Msg_send_content);
		ManageMessage.MsgHander
				.sendEmptyMessage(2106);

		ManagerClear.AddShowLOg("通信日志：---->"  + "发送技能升级消息:" + this.troopType+ ",技能ID:" + SkillID);
		mIsSendMsg = true;
	}

}
