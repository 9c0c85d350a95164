/*
 * Handles the server's reply to a hero skill upgrade. Receive_msg reads the length, the header and
 * a result. When the result is 1 it goes on to read the hero number, skill ID and new skill grade,
 * stores them through FightData.SetPlayerHeroSkillGrade1, flags DrawSkillNews for a redraw and
 * posts 2107. Otherwise it posts 2108 and logs the result code. Send_Msg writes nothing, so this
 * type only receives.
 */
package com.cyvolia.Message;

import com.cyvolia.Manager.ManagerAudio;
import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.Model.DrawSkillNews;
import com.cyvolia.data.FightData;
import com.cyvolia.data.LogData;
import com.cyvolia.tool.Utils;

import java.io.DataOutputStream;

//英雄技能升级	[英雄技能升级回应]
public class MSG_MS2C_HERO_SKILL_LV_UP extends PackageData {

	private int ReadPos;
	public int Result; 		// 操作结果	1：成功
	public int troopType; 	// 返回英雄编号
	private int SkillID;    //技能ID
	private int skillGrade; // 等级
	
	public MSG_MS2C_HERO_SKILL_LV_UP() {
		Msg_Part = 4;
		Msg_Slice = 17;
		Msg_type = 1;
		// Unlike the equip replies, no offset is added, so the header is getPackageHead(4, 17)
		// itself.
		Package_Head = MsgGUID = getPackageHead(Msg_Part, Msg_Slice);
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
		System.out.println("服务器回应英雄技能升级消息包长度" + length);
		
		// 消息包头
		int Package_H = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos += 4;
		System.out.println("服务器回应英雄技能升级消息包头：" + Package_H);
		
		// A mismatch only prints and returns: no 500 message is posted, touch control is not
		// cleared and the listener is not called.
		if (Package_H != Package_Head) {
			System.out.println(Package_H + "包头不一样:" + Receive_MsgType);
			return;
		}
		
		// 操作结果     1：成功
		length = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos += 4;
		System.out.println("服务器回应英雄技能升级消息结果：" + length);
		if (length == 1) {
			
			//播放升级音效
			ManagerAudio.PlaySound("heroup", 100);
			
			// 英雄编号
			troopType = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
			ReadPos += 4;
			System.out.println("返回英雄技能升级的英雄编号：" + troopType);	
			
			// 技能ID
			SkillID = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
			ReadPos += 4;
			System.out.println("返回技能ID：" + SkillID);
			
			// 技能等级
			skillGrade = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
			ReadPos += 4;
			System.out.println("返回技能等级：" + skillGrade);
			
			// 设置英雄技能升级的等级
			FightData.SetPlayerHeroSkillGrade1(troopType, SkillID, skillGrade);
			
			//刷新英雄技能
			DrawSkillNews.IsSkillUpGrade = true;	
			ManageMessage.MsgHander.sendEmptyMessage(2107);
			
		} else {	
			ManageMessage.MsgHander.sendEmptyMessage(2108);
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
