/*
 * Decodes the server's soldier-production reply, which has two sections. The first is a count
 * followed by five-int records: type, amount, harvest time, building ID and state. Each record is
 * kept as an MsgData_CropProduction in MsgData.MakeSoldierData and is also passed to
 * ManagerClear.AddShowLOg. The second section is a count of soldier kinds, each given as an ID, an
 * amount and a level, which are written by ID into FightData.PlayerSoldiers and
 * PlayerSoldiersGrade. The hero-data request is sent only after both sections are parsed.
 */
package com.cyvolia.Message;

import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.data.FightData;
import com.cyvolia.interfaces.ListenerMsg;
import com.cyvolia.tool.Utils;
import com.cyvolia.view.RenderLoad;

import java.io.DataOutputStream;
import java.io.IOException;

// 服务器返回所有士兵生产数据
public class Msg_MS2C_GET_MAKESOLDIER_INFO extends PackageData {
	private int ReadPos;

	public Msg_MS2C_GET_MAKESOLDIER_INFO() {
		Msg_type = 1;
		Msg_Part = 4;
		Msg_Slice = 5;
		// The expected header is getPackageHead for part 4, slice 5, plus 12.
		Package_Head = MsgGUID = getPackageHead(Msg_Part, Msg_Slice) + 12;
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
	//读取返回的所有士兵的数据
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
		if(Package_H==Package_Head){
			// 读取生产数量
			int SoDCT = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
			ReadPos += 4;
			System.out.println("士兵招募生产数量："+SoDCT);
			// Each record is exactly 20 bytes, five 4-byte ints read in a fixed order; a count of
			// 3 consumes 60 bytes before the soldier-kind count.
			for (int i = 0; i < SoDCT; i++) {
				MsgData_CropProduction CropDD = new MsgData_CropProduction();
				// 开始读取数据
				// 收获物类型
				CropDD.Crop_type = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				ReadPos += 4;
				// 数量
				CropDD.number = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				ReadPos += 4;
				// 收获时间
				CropDD.HarvestTime = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				ReadPos += 4;
				// 建筑ID
				CropDD.buildID = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				ReadPos += 4;
				// 作物状态
				CropDD.Crop_state = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				ReadPos += 4;
				
				System.out.println("士兵招募"+i+"类型==："+CropDD.Crop_type
						+"，数量==："+CropDD.number
						+"，收获时间==："+CropDD.HarvestTime
						+"，建筑ID==："+CropDD.buildID
						+"，状态==："+CropDD.Crop_state);
				
				// 向内存添加数据
				MsgData.MakeSoldierData.add(CropDD);
			
				// Carries the same values as the console line above, passed to
				// ManagerClear.AddShowLOg with a prefix.
				ManagerClear.AddShowLOg("通信日志：---->士兵招募"+i+"类型==："+CropDD.Crop_type
						+"，数量==："+CropDD.number
						+"，收获时间==："+CropDD.HarvestTime
						+"，建筑ID==："+CropDD.buildID
						+"，状态==："+CropDD.Crop_state);
			} 
			// 拥有兵种数量
			int SoldierN = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
			ReadPos += 4;
			
			System.out.println("拥有兵种数量:"+SoldierN);
			// Entries are written by soldier ID, so a later entry with the same ID overwrites an
			// earlier one. Kinds not listed keep their previous amounts and levels.
			for (int i = 0; i < SoldierN; i++) {
				// 获得兵种ID
				int SoID = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				ReadPos += 4;
				// An ID outside either array is logged and skipped, but ReadPos still moves past
				// its 8 bytes of amount and level so the next entry starts at the right offset.
				if (SoID < 0 || SoID >= FightData.PlayerSoldiers.length
						|| SoID >= FightData.PlayerSoldiersGrade.length) {
					System.out.println("士兵类型无效:" + SoID);
					// 跳过兵种数量和兵种等级
					ReadPos += 8;
					continue;
				}
				//获得兵种数量
				FightData.PlayerSoldiers[SoID] = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				ReadPos += 4;
				//获得兵种等级
				FightData.PlayerSoldiersGrade[SoID] = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				ReadPos += 4;
				
				System.out.println("士兵类型:"+SoID
						+"士兵等级:"+FightData.PlayerSoldiersGrade[SoID]
						+",士兵数量:"+FightData.PlayerSoldiers[SoID]);
				
				ManagerClear.AddShowLOg("通信日志：---->士兵类型:"+SoID
						+"士兵数量:"+FightData.PlayerSoldiers[SoID]
						+",士兵等级:"+FightData.PlayerSoldiersGrade[SoID]);
			} 
			// This next load step runs only after both sections have been read.
			RenderLoad.SetLoadShow("请求英雄数据");
			ManageMessage.Send_GetHeroData();
			ManageMessage.MsgHander.sendEmptyMessage(2050);
			mIsReceiveMsg = true;
			// 通知监听
			if (listenerMsg != null)
				listenerMsg.msgHandle();
			
		}else{
			System.out.println(Package_H+"-->和包头不一样:"+Package_Head);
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
