/*
 * Decodes the server's hero list into FightData and MsgData.HeroEquipData. Every PlayerHero slot
 * is first set to -1, then each hero record fills one slot in order. A record holds a GUID string,
 * a template ID, a level, a list of skill ID and level pairs, and a list of equipment GUID and
 * template ID pairs. The template ID indexes PlayerSoldiersGrade, so a hero's level is stored in
 * the same grade table that soldiers use. After parsing, the formation-data request is sent as the
 * next load step.
 */
package com.cyvolia.Message;

import com.cyvolia.data.FightData;
import com.cyvolia.data.LogData;
import com.cyvolia.interfaces.ListenerMsg;
import com.cyvolia.tool.ByteConvert;
import com.cyvolia.tool.Utils;
import com.cyvolia.view.RenderLoad;

import java.io.DataOutputStream;
import java.io.IOException;

// 服务器返回所有英雄数据
public class Msg_MS2C_GET_HERO_ALL extends PackageData {
	private int ReadPos;
	int heroN; // 英雄数量
	int skillN; // 英雄技能数量
	StringBuffer TempStr;

	int equipN; // 装备数量

	public Msg_MS2C_GET_HERO_ALL() {
		TempStr = new StringBuffer();
		Msg_type = 1;
		Msg_Part = 4;
		Msg_Slice = 17;
		// The expected header is getPackageHead for part 4, slice 17, plus 3.
		Package_Head = MsgGUID = getPackageHead(Msg_Part, Msg_Slice) + 3;
		Package_length = 8;
		SetMsgLisener(null);
	}

	@Override
	public void toSendByte() {

	}

	@Override
	public void Send_Msg(DataOutputStream mDout) {
		toSendByte();
		// 发送包头信息
		try {
			mDout.write(Msg_send_content);
			mIsSendMsg = true;
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	//读取返回的数据
	@Override
	public void Receive_msg() {
		// 读取8个字节包头信息
		// 读取前4个自己byte转成int
		Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos += 4;
		// 读取后4个自己byte转成int
		int Package_H = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos += 4;
		System.out.println(Package_H);
		if (Package_H == Package_Head) {
			heroN = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
			ReadPos += 4;
			LogData.PrintLog("英雄数量:" + heroN, 0);
			// 初始化数据
			for (int i = 0; i < FightData.PlayerHero.length; i++) {
				// Slots past the last parsed hero stay at -1; for example, 2 heroes in a 5-slot
				// array leave slots 2 to 4 at -1.
				FightData.PlayerHero[i] = -1;
			}
			// The loop stops at the smaller of heroN and the PlayerHero length; any extra hero
			// records are left unread in the buffer.
			for (int i = 0; i < heroN && i < FightData.PlayerHero.length; i++) {
				TempStr.delete(0, TempStr.length());
				// The hero GUID is read only for the log line below and is not stored.
				ReadPos = ByteConvert.ReadString(Msg_Receive_content, ReadPos, TempStr);
				// 获得英雄模板ID
				int heroID = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				ReadPos += 4;
				// An ID outside PlayerSoldiersGrade breaks out of the hero loop, leaving this slot
				// and all later ones at -1 and the rest of the reply unread.
				if (heroID < 0 || heroID >= FightData.PlayerSoldiersGrade.length) {
					LogData.PrintLog("英雄模板ID无效:" + heroID, 0);
					break;
				}
				FightData.PlayerHero[i] = heroID;
				// 获得英雄等级
				FightData.PlayerSoldiersGrade[FightData.PlayerHero[i]] = Utils.Read_byte_int(Msg_Receive_content,
						ReadPos, 4);
				ReadPos += 4;
				LogData.PrintLog(
						i + "英雄GUID:" + TempStr.toString() + "--->英雄模板ID:" + FightData.PlayerHero[i] + "--->英雄等级:"
								+ FightData.PlayerSoldiersGrade[FightData.PlayerHero[i]],
						0);
				// 获得英雄技能数量
				skillN = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				ReadPos += 4;
				LogData.PrintLog("英雄技能数量:" + skillN, 0);
				for (int j = 0; j < skillN; j++) {
					// A skill beyond the size of the per-hero skill or grade arrays is skipped by
					// moving past its 8 bytes, its ID and level, so the equipment fields that
					// follow stay aligned.
					if (i >= FightData.PlayerHeroSkillData.length || j >= FightData.PlayerHeroSkillData[i].length
							|| i >= FightData.PlayerHeroSkillGrade.length
							|| j >= FightData.PlayerHeroSkillGrade[i].length) {
						// 跳过技能ID和技能等级
						ReadPos += 8;
						continue;
					}
					// 英雄技能数据
					FightData.PlayerHeroSkillData[i][j] = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
					ReadPos += 4;
					// 技能等级
					FightData.PlayerHeroSkillGrade[i][j] = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);

					LogData.PrintLog(i + "     --->英雄技能:" + j + "ID:" + FightData.PlayerHeroSkillData[i][j]
							+ "--->英雄技能:" + j + "等级:" + FightData.PlayerHeroSkillGrade[i][j], 0);
					// This advance comes after the log line; the two reads together consume 8
					// bytes per skill, matching the skip above.
					ReadPos += 4;
				}

				// 获得装备数量
				equipN = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				ReadPos += 4;
				LogData.PrintLog("英雄装备数量:" + equipN, 0);
				for (int j = 0; j < equipN; j++) {
					// 创建装备数据类
					MsgData_HeroEquip HeroEquip = new MsgData_HeroEquip(FightData.PlayerHero[i]);
					TempStr.delete(0, TempStr.length());
					// 装备GUID
					ReadPos = ByteConvert.ReadString(Msg_Receive_content, ReadPos, TempStr);
					HeroEquip.EquipGuid = TempStr.toString();
					// 装备模板ID
					HeroEquip.EquipID = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
					ReadPos += 4;
					LogData.PrintLog("*****英雄：" + i + "装备GUID:" + HeroEquip.EquipGuid + "装备模板ID:" + HeroEquip.EquipID,
							0);
					// One entry per equipment record is appended to the shared
					// MsgData.HeroEquipData list, across all heroes in the reply.
					MsgData.HeroEquipData.add(HeroEquip);
				}
			}
			RenderLoad.SetLoadShow("请求阵型数据");
			ManageMessage.Send_GetFormationData();
			ManageMessage.MsgHander.sendEmptyMessage(2127);
			mIsReceiveMsg = true;
			// 通知监听
			if (listenerMsg != null)
				listenerMsg.msgHandle();

		} else {
			System.out.println(Package_H + "-->和包头不一样:" + Package_Head);
			ManageMessage.MsgHander.sendEmptyMessage(500);
		}
	}

	
	@Override
	public void SetMsgLisener(ListenerMsg listener) {
		this.listenerMsg = listener;
	}
	
	@Override
	public void InitializeReceive(byte[] recive) {
		Msg_Receive_content = recive;
	}
}
