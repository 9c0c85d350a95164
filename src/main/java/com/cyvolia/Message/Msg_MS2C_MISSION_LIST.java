/*
 * Decodes the mission-list reply. After checking the head it reads a mission count and, for each
 * mission, its ID, daily flag and (condition, progress) pairs, and applies them to the mission
 * object looked up in TextureBufferData. Non-daily missions are then graded complete or not and
 * added to GameData, with complete ones going through the AddMissData call that takes 0 as its
 * first argument. Once the whole list is read it updates the loading text and requests mail data.
 */
package com.cyvolia.Message;

import com.cyvolia.data.GameData;
import com.cyvolia.data.LogData;
import com.cyvolia.data.TextureBufferData;
import com.cyvolia.interfaces.ListenerMsg;
import com.cyvolia.tool.Utils;
import com.cyvolia.view.RenderLoad;

import java.io.DataOutputStream;
import java.io.IOException;

//任务列表信息
public class Msg_MS2C_MISSION_LIST extends PackageData {
	private int ReadPos;

	public Msg_MS2C_MISSION_LIST() {
		Msg_type = 1;
		Msg_Part = 4;
		Msg_Slice = 22;
		Package_Head = getPackageHead(Msg_Part, Msg_Slice);
		MsgGUID = Package_Head;
		Package_length = 8;
		SetMsgLisener(null);
	}

	@Override
	public void toSendByte() {
		
	}

	@Override
	public void Send_Msg(DataOutputStream mDout) {
		toSendByte();
		try {
			mDout.write(Msg_send_content);
			mIsSendMsg = true;
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void Receive_msg() {
		// 数据包长度
		Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos += 4;
		// 数据包头
		int Package_H = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos += 4;
		System.out.println(Package_H);

		if (Package_H != Package_Head) {
			System.out.println(Package_H + "-->" + "和包头不一样:"
					+ Package_Head);
			ManageMessage.MsgHander.sendEmptyMessage(500);
			return;
		}
		// 任务数量
		int missionTermSize = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos += 4;
		LogData.PrintLog("任务列表信息", "任务数量：" + missionTermSize, 0);
		MsgData_Mission MissionData;
		// Per mission the packet holds a 4-byte ID, a 4-byte daily flag, a 4-byte condition count,
		// then that many 4-byte condition/progress pairs. Every field is read even for daily
		// missions, so ReadPos stays aligned for the next mission.
		for (int t = 0; t < missionTermSize; t++) {
			int missID=Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
			ReadPos += 4;

			MissionData=TextureBufferData.getMissionData(missID);
			
			// An unknown ID ends the method at once, so the mail request, mIsReceiveMsg and the
			// listener are all skipped.
			if(MissionData==null){
				LogData.PrintLog("任务列表信息", "任务ID错误", 1);
				return;
			}
			
			MissionData.InvTermData();
			MissionData.Daliysign = Utils
					.Read_byte_int(Msg_Receive_content, ReadPos, 4);
			ReadPos += 4;

			//任务条件总数
			int totalSize=Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
			ReadPos += 4;
			
			//加入完成任务进度
			for (int i = 0; i < totalSize; i++) {
				//条件号
				int plusid=Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				ReadPos += 4;
				
				//完成任务进度
				int plusnum=Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				ReadPos += 4;
				
				MissionData.UpDataTermData(plusid, plusnum);
			}
			
			LogData.PrintLog("任务列表信息", "任务ID：" + MissionData.MissionID
					+ "，完成任务条件数量：" + totalSize, 0);
			// Daily missions get their progress updated but are neither graded nor added to
			// GameData.
			if(MissionData.Daliysign==1){
				continue;
			}
			// A mission is complete (2) only when every term has Dmand equal to CNUM and the two
			// are not both zero. For example, terms 5/5 and 3/3 give 2, while a 5/4 or 0/0 term
			// gives 0. A mission with no terms stays 2.
			MissionData.CompleteSign = 2;
			for (int j = 0; j < MissionData.term.size(); j++) {
				if(MissionData.term.get(j).Dmand==0&&MissionData.term.get(j).CNUM==0){
					MissionData.CompleteSign = 0;
					break;
				}else if(MissionData.term.get(j).Dmand!=MissionData.term.get(j).CNUM){
					MissionData.CompleteSign = 0;
					break;
				}
			}
			if(MissionData.CompleteSign==2){
				GameData.AddMissData(0,MissionData);
			}else{
				GameData.AddMissData(MissionData);
			}
			
		}
        RenderLoad.SetLoadShow("请求邮件数据");
        ManageMessage.Send_GET_MAIL();
		
		mIsReceiveMsg = true;
		// 回调通知
		if (listenerMsg != null) {
			listenerMsg.msgHandle();
		}
	}

	@Override
	public void SetMsgLisener(ListenerMsg listener) {
		listenerMsg = listener;
	}

	@Override
	public void InitializeReceive(byte[] recive) {
		Msg_Receive_content = recive;
	}

}
