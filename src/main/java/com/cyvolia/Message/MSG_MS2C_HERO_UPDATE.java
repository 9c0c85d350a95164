/*
 * Handles the server's reply to a hero level-up. After the length and a header check against
 * getPackageHead(4, 5) + 22, a result of 1 leads to reading the hero number and new grade. These
 * update FightData.PlayerSoldiersGrade, upgrade the troop object through TroopLogic and flag
 * DrawRoleAttribute; the code then requests fresh player data, plays a sound and posts 2103. Any
 * other result is only logged.
 */
package com.cyvolia.Message;

import com.cyvolia.Manager.ManagerAudio;
import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.Model.DrawRoleAttribute;
import com.cyvolia.Troop.TroopLogic;
import com.cyvolia.data.FightData;
import com.cyvolia.data.LogData;
import com.cyvolia.tool.Utils;

import java.io.DataOutputStream;

//英雄升级			[英雄升级回应]
public class MSG_MS2C_HERO_UPDATE extends PackageData {

	private int ReadPos;	
	public int troopType; 	// 返回英雄编号
	private int troopGrade; // 等级
	public int Result; 		// 操作结果	1：成功
	
	public MSG_MS2C_HERO_UPDATE() {
		Msg_Part = 4;
		Msg_Slice = 5;				
		Msg_type = 1;
		Package_Head = MsgGUID = getPackageHead(Msg_Part, Msg_Slice) + 22;		
		Package_length = 8;
		
		SetMsgLisener(null);
	}

	@Override
	public void toSendByte() {
		
	}
	
	@Override
	public void Send_Msg(DataOutputStream mDout) throws Exception {
				
	}

	//收消息并处理
	@Override
	public void Receive_msg() {
		
		// 消息总长度	
		int length = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos += 4;
		System.out.println("服务器回应英雄升级消息包长度" + length);
		
		// 消息包头
		int Package_H = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos += 4;
		System.out.println("服务器回应英雄升级消息包头：" + Package_H);
		
		// A mismatch prints and returns without clearing touch control or notifying the listener.
		if (Package_H != Package_Head) {
			System.out.println(Package_H + "包头不一样:" + Receive_MsgType);
			return;
		}
		
		// 操作结果     1：成功
		length = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos += 4;
		System.out.println("服务器回应英雄升级消息结果：" + length);
		if (length == 1) {
			
			// 英雄编号
			troopType = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
			ReadPos += 4;
			System.out.println("返回英雄升级的编号：" + troopType);		
					
			// 等级
			troopGrade = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
			ReadPos += 4;
			System.out.println("返回升级英雄等级：" + troopGrade);
			
			// 刷新英雄等级
			FightData.PlayerSoldiersGrade[troopType] = troopGrade;
			
			//英雄对象升级
			TroopLogic.TroopUpGrade(FightData.getTroopObject(troopType), troopGrade);			
			DrawRoleAttribute.IsTroopUpGrade = true;	
			
			// 再次获取个人信息
			ManageMessage.Send_GetUpData();
			
			ManagerAudio.PlaySound("heroup", 100);
			ManagerClear.AddShowLOg("通信日志：英雄升级操作---->类型:"+troopType+",等级:"+troopGrade);
			
			ManageMessage.MsgHander.sendEmptyMessage(2103);//确定升级
		} else {			
			LogData.PrintErrorCodeData_1(length, 2, null, null, null);	
		}
		
		ManagerClear.ClearTounchContrl();
		
		mIsReceiveMsg = true;
		
		if (listenerMsg != null) {
			listenerMsg.msgHandle();
		}
		
	}

	
	@Override
	public void InitializeReceive(byte[] recive) {
		Msg_Receive_content = recive;
	}
	
	
}
