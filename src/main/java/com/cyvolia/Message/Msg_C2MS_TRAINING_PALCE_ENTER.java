/*
 * Builds the request to enter the training place against a player or an NPC. Initialize stores the
 * GUID and sizes the packet. toSendByte writes the header and the GUID string, and appends the NPC
 * template ID only when the GUID equals MsgData.NullGUID. Send_Msg writes the buffer, posts a
 * handler message and logs the head.
 */
package com.cyvolia.Message;

import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.tool.ByteConvert;

import java.io.DataOutputStream;

public class Msg_C2MS_TRAINING_PALCE_ENTER extends PackageData {
	
	private String PlayerGUID;
	private int  npctempID;

	public Msg_C2MS_TRAINING_PALCE_ENTER() {
		super();

		Msg_type = 0;
		Msg_Part = 3;
		Msg_Slice = 18;
		MsgGUID = (Package_Head = getPackageHead(Msg_Part, Msg_Slice) + 6);
		System.out.println("消息头：" + Package_Head);
		Package_length = 8;
		mIsReceiveMsg = false;
		mIsSendMsg = false;
		SetMsgLisener(null);
	}

	public void Initialize(String PlayGUID,int NpcTempID) {

		// PlayGUID must not be null, because length() is called on it. The GUID takes 2 bytes plus
		// one per character, so an 8-character player GUID gives 8 + 2 + 8 = 18 bytes.
		Package_length += 2; // 玩家名称长度
		PlayerGUID=PlayGUID;
		Package_length += PlayerGUID.length();
		// toSendByte repeats this NullGUID test on the same value, so the 4 reserved bytes and the
		// written int stay in step.
		if(PlayGUID.equals(MsgData.NullGUID))
		{
			npctempID=NpcTempID;
			Package_length += 4; // 对战NPC模板ID
		}		
		System.out.println("请求战斗玩家GUID:"+PlayGUID+",npcID："+NpcTempID);
	}

	@Override
	public void toSendByte() {
		int c = 0;
		Msg_send_content = new byte[Package_length];
		c = ByteConvert.AddInt(Msg_send_content, Package_length, c);
		c = ByteConvert.AddInt(Msg_send_content, Package_Head, c);
		
		c = ByteConvert.AddStr(Msg_send_content, PlayerGUID, c);
		if(PlayerGUID.equals(MsgData.NullGUID))
		{
			c = ByteConvert.AddInt(Msg_send_content, npctempID, c);
		}

		if (listenerMsg != null)
			listenerMsg.msgHandle();
	}

	@Override
	public void InitializeReceive(byte[] recive) {

	}

	@Override
	public void Receive_msg() {

	}

	@Override
	public void Send_Msg(DataOutputStream mDout) throws Exception {
		MsgErrorFinal.PrintLog(2133);
		toSendByte();
		mDout.write(Msg_send_content);

		ManageMessage.MsgHander.sendEmptyMessage(2134);
		ManagerClear.AddShowLOg("通信日志：训练场进入消息---->" + Package_Head);
		mIsSendMsg = true;
	}

}
