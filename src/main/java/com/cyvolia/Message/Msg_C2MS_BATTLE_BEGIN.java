/*
 * Builds and sends the battle-start packet from shared state: the props in
 * BattlefieldData.BattleProp and the camp-0 troops in ManagerTroop.GameTroop. Initialize counts
 * those entries, sizes the packet and assigns each counted troop's TroopID. toSendByte then walks
 * the same collections to write the fight type, prop IDs and troop records, so neither collection
 * may change between the two calls. The header is the part 3, slice 18 base plus 1.
 */
package com.cyvolia.Message;

import com.cyvolia.Troop.ManagerTroop;
import com.cyvolia.Troop.Troop;
import com.cyvolia.data.BattlefieldData;
import com.cyvolia.data.LogData;
import com.cyvolia.data.finalData;
import com.cyvolia.tool.ByteConvert;
import com.cyvolia.view.DrawFight;

import java.io.DataOutputStream;

public class Msg_C2MS_BATTLE_BEGIN extends PackageData {
	private int battleType;
	private int PropN;
	private int PlaySolderN;

	public Msg_C2MS_BATTLE_BEGIN() {
		Msg_type = 0;
		Msg_Part = 3;
		Msg_Slice = 18;
		MsgGUID = getPackageHead(Msg_Part, Msg_Slice) + 1;
		Package_Head = MsgGUID;
		System.out.println("消息头：" + Package_Head);
		Package_length = 8;
		mIsReceiveMsg = false;
		mIsSendMsg = false;
		this.SetMsgLisener(null);
	}

	public void Initialize() {

		// 战斗类型
		Package_length += 4;

		// 道具数目
		Package_length += 4;
		// Each non-null prop slot adds one 4-byte goods ID; null slots are skipped both here and
		// in toSendByte.
		PropN = 0;
		for (int i = 0; i < BattlefieldData.BattleProp.length; i++) {
			if (BattlefieldData.BattleProp[i] != null) {
				PropN++;
				Package_length += 4;
			}
		}
		// This 4-byte int is the soldier count, written before the troop records.
		Package_length += 4;
		for (int i = 0; i < ManagerTroop.GameTroop.size(); i++) {
			Troop counttroop = ManagerTroop.GameTroop.elementAt(i);
			if (counttroop != null && counttroop.mCamp == 0) {
				// Each troop record is 12 bytes: the type and TroopID ints plus two short cell
				// coordinates. With 2 props and 3 troops the total is 8+4+4+8+4+36 = 64.
				Package_length += 12;
				PlaySolderN++;
				if (counttroop.mCamp == 0) {
					if(counttroop.troopData.Ishero==1){
						// The ID is a base from finalData.getTroopGUID plus the cell index
						// cell_y*15+cell_x, so a troop at x=3, y=2 gets base+33. Heroes use base 2
						// and other troops base 0.
						counttroop.TroopID=finalData.getTroopGUID(2)+counttroop.cell_y*15+counttroop.cell_x;
					}else{
						counttroop.TroopID=finalData.getTroopGUID(0)+counttroop.cell_y*15+counttroop.cell_x;
					}
					
				} else if (counttroop.mCamp == 3) {
					if(counttroop.troopData.Ishero==1){
						counttroop.TroopID=finalData.getTroopGUID(4)+counttroop.cell_y*15+counttroop.cell_x;
					}else{
						counttroop.TroopID=finalData.getTroopGUID(3)+counttroop.cell_y*15+counttroop.cell_x;
					}
				}
			}

		}

	}

	@Override
	public void toSendByte() {
		int c = 0;
		// The write order below must follow the sizes that Initialize added.
		Msg_send_content = new byte[Package_length];
		c = ByteConvert.AddInt(Msg_send_content, Package_length, c);
		c = ByteConvert.AddInt(Msg_send_content, Package_Head, c);
		// 添加战斗类型。
		c = ByteConvert.AddInt(Msg_send_content, DrawFight.FightType, c);

		// 添加道具数目
		c = ByteConvert.AddInt(Msg_send_content, PropN, c);
		// 依次添加道具
		for (int i = 0; i < BattlefieldData.BattleProp.length; i++) {
			if (BattlefieldData.BattleProp[i] != null) {
				c = ByteConvert.AddInt(Msg_send_content,
						BattlefieldData.BattleProp[i].goodsData.GoodsID, c);
				LogData.PrintLog("发送战斗开始信息", i + "道具名称："
						+ BattlefieldData.BattleProp[i].goodsData.GoodsName+"道具ID："+
						BattlefieldData.BattleProp[i].goodsData.GoodsID,
						0);
			}
		}

		// 士兵数目
		c = ByteConvert.AddInt(Msg_send_content, PlaySolderN, c);

		for (int i = 0; i < ManagerTroop.GameTroop.size(); i++) {
			Troop counttroop = ManagerTroop.GameTroop.elementAt(i);
			if (counttroop != null && counttroop.mCamp==0) {
				//士兵类型
				c = ByteConvert.AddInt(Msg_send_content, counttroop.Troop_type,
						c);
				//士兵GUID
				c = ByteConvert.AddInt(Msg_send_content, counttroop.TroopID, c);
				//士兵位置
				c = ByteConvert.AddShort(Msg_send_content, (short) counttroop.cell_x, c);
				c = ByteConvert.AddShort(Msg_send_content, (short) counttroop.cell_y, c);
				LogData.PrintLog("发送战斗开始信息", i + "士兵类型："+counttroop.Troop_type+",士兵ID："
						+counttroop.TroopID+
						",士兵坐标x："+counttroop.cell_x+
						",士兵坐标y"+counttroop.cell_y,
						0);
			}
		}

		if (this.listenerMsg != null) {
			this.listenerMsg.msgHandle();
		}

	}

	@Override
	public void Send_Msg(DataOutputStream mDout) throws Exception {
		// 发送服务器消息
		MsgErrorFinal.PrintLog(2026);
		toSendByte();
		mDout.write(Msg_send_content);
		ManageMessage.MsgHander
				.sendEmptyMessage(2027);
		mIsSendMsg = true;
	}

	@Override
	public void InitializeReceive(byte[] recive) {

	}

	@Override
	public void Receive_msg() {

	}

}
