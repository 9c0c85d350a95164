/*
 * Sends a hero-skill cast: the casting troop's ID, the skill ID and a target cell given as two
 * shorts. Initialize stores these and sizes the packet. Send_Msg builds and writes the bytes,
 * posts code 2142, and adds a line with the header to the on-screen log through ManagerClear. The
 * header is the part 3, slice 18 base plus 8.
 */
package com.cyvolia.Message;

import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.tool.ByteConvert;

import java.io.DataOutputStream;

/**
 * 英雄技能信息
 *
 *
 */
public class Msg_C2MS_BATTLE_USE_HERO_SKILL extends PackageData {
	
	private int SkillID;
	private int TroopID;
	private short Pos_x;
	private short Pos_y;
	
	public Msg_C2MS_BATTLE_USE_HERO_SKILL() {
		Msg_type = 0;
		Msg_Part = 3;
		Msg_Slice = 18;
		MsgGUID = getPackageHead(Msg_Part, Msg_Slice) + 8;
		Package_Head = MsgGUID;
		System.out.println("消息头：" + Package_Head);
		Package_length = 8;
		mIsReceiveMsg = false;
		mIsSendMsg = false;
		this.SetMsgLisener(null);
	}

	public void Initialize(int TroopID,int SkillID,short Pos_x,short Pos_y) {
		this.TroopID=TroopID;
		this.SkillID=SkillID;
		this.Pos_x=Pos_x;
		this.Pos_y=Pos_y;
		// The 12 bytes cover two ints and two shorts, making a 20-byte packet.
		Package_length += 12;
		
	}

	@Override
	public void toSendByte() {
		int c = 0;
		Msg_send_content = new byte[Package_length];
		c = ByteConvert.AddInt(Msg_send_content, Package_length, c);
		c = ByteConvert.AddInt(Msg_send_content, Package_Head, c);
		c=ByteConvert.AddInt(Msg_send_content, TroopID, c);
		c=ByteConvert.AddInt(Msg_send_content, SkillID, c);
		// Coordinates are sent as shorts, x first and then y.
		c=ByteConvert.AddShort(Msg_send_content, Pos_x, c);
		c=ByteConvert.AddShort(Msg_send_content, Pos_y, c);
		if (this.listenerMsg != null) {
			this.listenerMsg.msgHandle();
		}

	}

	@Override
	public void Send_Msg(DataOutputStream mDout) throws Exception {

		// 发送服务器消息
		MsgErrorFinal.PrintLog(2141);
		toSendByte();
		mDout.write(Msg_send_content);
		ManageMessage.MsgHander
				.sendEmptyMessage(2142);
		// 显示游戏交互信息
		ManagerClear.AddShowLOg("通信日志：技能释放操作---->" + Package_Head);
		mIsSendMsg = true;
	}

	@Override
	public void InitializeReceive(byte[] recive) {

	}

	@Override
	public void Receive_msg() {

	}

}
