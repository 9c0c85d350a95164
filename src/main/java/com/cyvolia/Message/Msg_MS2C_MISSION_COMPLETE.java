/*
 * Handles the server's mission-complete reply. Receive_msg checks the packet head, reads a result
 * flag and, on success, a mission ID. It then finds that mission in GameData.MissionData and
 * either advances the beginner guide or hands the mission to the main handler. The head is
 * getPackageHead(4, 22) plus 1, which keeps it apart from the mission-list reply built from the
 * same part and slice. Sending writes Msg_send_content as it is, since toSendByte fills nothing.
 */
package com.cyvolia.Message;

import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.activity.Main;
import com.cyvolia.data.GameData;
import com.cyvolia.data.LogData;
import com.cyvolia.interfaces.ListenerMsg;
import com.cyvolia.tool.Utils;
import com.cyvolia.view.DrawGuide;
import com.cyvolia.view.DrawMissionList;
import com.cyvolia.view.PlayScreen;
import com.cyvolia.view.RenderGameUI;

import java.io.DataOutputStream;
import java.io.IOException;

//任务完成
public class Msg_MS2C_MISSION_COMPLETE extends PackageData {
	private int ReadPos;

	public Msg_MS2C_MISSION_COMPLETE() {
		Msg_type = 1;
		Msg_Part = 4;
		Msg_Slice = 22;
		Package_Head = getPackageHead(Msg_Part, Msg_Slice) + 1;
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
		// Packet layout read here: a 4-byte length (skipped), a 4-byte head, a 4-byte result, then
		// a 4-byte mission ID only when the result is 1.
		ReadPos += 4;
		// 数据包头
		int Package_H = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos += 4;
		System.out.println(Package_H);

		// On a head mismatch the method posts 500 and returns before it touches the touch
		// controls, mIsReceiveMsg or the listener.
		if (Package_H != Package_Head) {
			System.out.println(Package_H + "-->" + "和包头不一样:"
					+ Package_Head);
			ManageMessage.MsgHander.sendEmptyMessage(500);
			return;
		}
		// 任务完成结果
		int missionResult = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos += 4;
		LogData.PrintLog("任务是否完成："+missionResult, 0);
		if (missionResult == 1) {
			
			int missionID = Utils.Read_byte_int(Msg_Receive_content, ReadPos,
				       4);
				ReadPos += 4;
				LogData.PrintLog("完成的任务的ID："+missionID, 0);
				RenderGameUI.MISSIONINDEX=missionID;
				// Only the first entry with a matching MissionID is handled, and the break right
				// after the remove keeps the index loop from running on over the shifted list.
				for (int i = 0; i < GameData.MissionData.size(); i++) {
					MsgData_Mission tempMis=GameData.MissionData.get(i);
					if(tempMis==null)continue;
					if (tempMis.MissionID == missionID) {
						//如处于新手引导下,则自动进入下一步
						if(PlayScreen.STATE_GUIDE){
							System.err.println("如处于新手引导下,则自动进入下一步");
							// ID 17 completes the guide profile, while 9, any other ID below 17,
							// and 501 advance the guide with NextMiss. Any other ID calls neither,
							// but the mission still exits the guide UI and is removed from the
							// list.
							if(missionID==17){
								DrawGuide.getInstance().CompleteProfile();
							}else if(missionID==9){
								DrawGuide.getInstance().NextMiss();
							}else if(missionID< 17){
								DrawGuide.getInstance().NextMiss();
							}else if(missionID==501){
								DrawGuide.getInstance().NextMiss();
							}
							PlayScreen.GuideExitUI();
							GameData.MissionData.remove(tempMis);
						}else {
							System.err.println("不处于新手引导下");
							GameData.CompleteMission=tempMis;
							Main.MainHander.sendEmptyMessage(23);
						}
						
						DrawMissionList.removeMission = true;
						// 请求刷新一下任务列表信息
						DrawMissionList.getInstance().IsRefreshList = true;
						DrawMissionList.getInstance().IsRefreshMissionData = -1;
						System.out.println("移除任务ID:" + missionID);
						break;
					}
				}
				// Sent whenever the result is 1, even if no listed mission matched the ID.
				ManageMessage.Send_GetUpData();
		} else {
			LogData.PrintErrorCodeData_1(missionResult, 2, null, null, null);
		}
		
		ManagerClear.ClearTounchContrl();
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
