/*
 * Decodes the server's reply to harvesting a friend's crop and applies it on the client.
 * Receive_msg walks Msg_Receive_content with the ReadPos cursor. It checks the header, reads an
 * operation result and, when that result is 1, reads the building ID, reward type and amount. The
 * building's Build_type picks which harvest animation plays, and soldier building types also add
 * the amount to FightData.PlayerSoldiers. InitializeReceive must store the bytes before
 * Receive_msg runs, and the listener is notified only when the header matches.
 */
package com.cyvolia.Message;

import com.cyvolia.Build.Build;
import com.cyvolia.Build.ManageBuild;
import com.cyvolia.Manager.ManagerAudio;
import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.data.FightData;
import com.cyvolia.data.LogData;
import com.cyvolia.interfaces.ListenerMsg;
import com.cyvolia.tool.Utils;

import java.io.DataOutputStream;
import java.io.IOException;

// 服务器到客户端收获好友作物
public class Msg_MS2C_GET_FRIEND_CROP extends PackageData {
	/**
	 * Byte offset into Msg_Receive_content; each 4-byte read below advances it by 4, so the reads
	 * must follow the server's field order.
	 */
	private int ReadPos;
	/**
	 * Reward type from the last successful reply; for soldier buildings it is also the index into
	 * FightData.PlayerSoldiers.
	 */
	private int OutType;

	public Msg_MS2C_GET_FRIEND_CROP() {
		Msg_type = 1;
		Msg_Part = 4;
		Msg_Slice = 24;
		// The expected header is getPackageHead for part 4, slice 24, plus 7; MsgGUID gets the
		// same value.
		Package_Head = MsgGUID = getPackageHead(Msg_Part, Msg_Slice) + 7;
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
			// toSendByte adds nothing here, so only the bytes already in Msg_send_content are
			// written; mIsSendMsg is set only if the write does not throw.
			mDout.write(Msg_send_content);
			mIsSendMsg = true;
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void Receive_msg() {
		// 读取8个字节包头信息
		// 读取前4个自己byte转成int
		Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		// The first 4-byte value is read but not kept; skipping it puts ReadPos on the header int
		// that is compared with Package_Head.
		ReadPos += 4;
		// 读取后4个自己byte转成int
		int Package_H = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos += 4;

		System.out.println(Package_H);
		if (Package_H == Package_Head) {
			// 服务器操作返回类型判断   1为成功
			int OperationType;
			OperationType = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
			ReadPos += 4;
			System.out.println("作物收获判断：" + OperationType);
			if (OperationType == 1) {
				// 获得收获建筑ID
				int BuildID = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				ReadPos += 4;
				System.out.println("收获的建筑ID:" + BuildID);
				// The lookup result only gates the animation switch; the reward fields are read
				// either way, so ReadPos stays aligned even when no building is found.
				Build buildData = ManageBuild.getProfileBuild(BuildID);
				// 获得收获的奖励类型
				OutType = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				ReadPos += 4;
				System.out.println("获得的奖励类型:" + OutType);
				// 获得收获的物品数量
				int OutNumer = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				ReadPos += 4;
				System.out.println("奖励的数量:" + OutNumer);
				
				if (buildData != null) {
				// Types 3 to 5 use the production-resource animation, types 8 to 11 the soldier
				// one, and every other type the crop-food one.
				switch (buildData.Build_type) {
				case 3:
				case 4:
				case 5:
					MsgData.productionRes.CreateHarvestAnimation(OutType+100, OutNumer);
					break;
				case 8:
				case 9:
				case 10:
				case 11:
					// Soldier buildings also add OutNumer to PlayerSoldiers at index OutType; for
					// example, type 2 with amount 5 raises PlayerSoldiers[2] by 5.
					MsgData.ProductionMa.CreateHarvestAnimation(OutType+100, OutNumer);
					// 收获的士兵加入自己的部队
					FightData.PlayerSoldiers[OutType] += OutNumer;
					break;
				default:
					MsgData.GetCropfood.CreateHarvestAnimation(OutType+100, OutNumer);
					break;
				}
				}
				
				//请求刷新数据
				ManageMessage.Send_GetUpData();
				ManagerAudio.PlaySound("getcrop", 100);
				ManageMessage.MsgHander.sendEmptyMessage(3086);
			} else {
				ManageMessage.MsgHander.sendEmptyMessage(3087);
				ManagerClear.ClearTounchContrl();
				LogData.PrintErrorCodeData_1(OperationType, 2, null, null, null);
			}
			// 开启触摸事件
			ManagerClear.OpenTounch();
			// Touch is reopened after both the success and the failure branch, but not when the
			// header does not match.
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
