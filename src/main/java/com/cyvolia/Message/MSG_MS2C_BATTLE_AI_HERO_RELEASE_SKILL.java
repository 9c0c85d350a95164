/*
 * Decodes a server message that carries a hero ID and a skill ID as 4-byte ints, followed by x and
 * y positions as 2-byte shorts, all after the length and header. It logs the four values, passes
 * them to BattlefieldData.HeroReleaseSkill, marks the message received and calls any listener.
 */
package com.cyvolia.Message;

import com.cyvolia.data.BattlefieldData;
import com.cyvolia.data.LogData;
import com.cyvolia.tool.Utils;

import java.io.DataOutputStream;

public class MSG_MS2C_BATTLE_AI_HERO_RELEASE_SKILL extends PackageData {

	public int ReadPos;
	public int Result;
	private int HeroID;
	private int SkillID;
	private int pos_x;
	private int pos_y;

	public MSG_MS2C_BATTLE_AI_HERO_RELEASE_SKILL() {
		Msg_type = 1;
		Msg_Part = 4;
		Msg_Slice = 18;
		this.Package_Head = this.MsgGUID = this.getPackageHead(this.Msg_Part,
				this.Msg_Slice)
				+ 14;
		this.Package_length = 12;
		this.SetMsgLisener(null);
	}

	public void Initialize() {

	}
	@Override
	public void toSendByte() {

	}

	@Override
	public void Receive_msg() {
		// 跳过包长度
		Utils.Read_byte_int(this.Msg_Receive_content,
				this.ReadPos, 4);
		this.ReadPos += 4;
		int Package_H = Utils.Read_byte_int(this.Msg_Receive_content,
				this.ReadPos, 4);
		this.ReadPos += 4;
		System.out.println(Package_H);
		// On a header mismatch it returns before any field is read, so BattlefieldData is not
		// called.
		if (Package_H != this.Package_Head) {
			System.out.println(Package_H + "包头不一样:" + this.Receive_MsgType);
			return;
		}
		this.HeroID = Utils.Read_byte_int(this.Msg_Receive_content,this.ReadPos, 4);
		this.ReadPos += 4;
		this.SkillID = Utils.Read_byte_int(this.Msg_Receive_content,this.ReadPos, 4);
		this.ReadPos += 4;

		// The positions are read with Read_byte_short over 2 bytes each, so the payload is 4 + 4 +
		// 2 + 2 = 12 bytes, ending at offset 20.
		this.pos_x = Utils.Read_byte_short(this.Msg_Receive_content,this.ReadPos, 2);
		this.ReadPos += 2;
		this.pos_y = Utils.Read_byte_short(this.Msg_Receive_content,this.ReadPos, 2);
		this.ReadPos += 2;

		LogData.PrintLog("----->释放技能敌方英勇ID："+this.HeroID+",释放技能ID："+this.SkillID+",敌方释放技能位置x："+this.pos_x+",敌方释放技能位置y："+this.pos_y,0);
		// The fields are assigned before this call, so the values passed are the ones just read
		// from this packet.
		BattlefieldData.HeroReleaseSkill(this.HeroID,this.SkillID,this.pos_x,this.pos_y);
		this.mIsReceiveMsg = true;
		if (this.listenerMsg != null)
			this.listenerMsg.msgHandle();
	}

	@Override
	public void Send_Msg(DataOutputStream mDout) throws Exception {

	}

	@Override
	public void InitializeReceive(byte[] recive) {
		// Must be called before Receive_msg, which reads this array from ReadPos.
		this.Msg_Receive_content = recive;
	}
}
