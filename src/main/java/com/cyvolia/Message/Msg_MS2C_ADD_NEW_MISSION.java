/*
 * Handles the server's notice that a mission was added: it checks the packet header, looks up the
 * mission by ID, rebuilds its term progress and completion flag from the packet, then adds it to
 * the player's mission data and flags the mission list to redraw. Receive_msg reads from
 * Msg_Receive_content, so InitializeReceive must supply the bytes first. Each field is read as a
 * 4-byte int, and ReadPos advances past it. Send_Msg writes Msg_send_content after toSendByte,
 * which builds nothing here.
 */
package com.cyvolia.Message;

import com.cyvolia.data.GameData;
import com.cyvolia.data.LogData;
import com.cyvolia.data.TextureBufferData;
import com.cyvolia.interfaces.ListenerMsg;
import com.cyvolia.tool.Utils;
import com.cyvolia.view.DrawMissionList;
import com.cyvolia.view.PlayScreen;
import com.cyvolia.view.RenderGameUI;

import java.io.DataOutputStream;
import java.io.IOException;

public class Msg_MS2C_ADD_NEW_MISSION extends PackageData {
	private int ReadPos;
	public Msg_MS2C_ADD_NEW_MISSION(){
		Msg_type=1;
		Msg_Part=0x04;
		Msg_Slice=0x16;
		// The expected header is the part/slice head plus 3; Receive_msg rejects any packet whose
		// header differs.
		Package_Head=getPackageHead(Msg_Part, Msg_Slice)+3;
		MsgGUID=Package_Head;
		Package_length=8;
		SetMsgLisener(null);
	}

	public void toSendByte(){}

	public void Send_Msg(DataOutputStream mDout){
		toSendByte();
		try {
			mDout.write(Msg_send_content);
			mIsSendMsg=true;
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void Receive_msg() {
		// 获取包头和数据长度在做处理
		Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos += 4;
		// The first int was read and discarded; this second int is the header.
		int Package_H=Utils.Read_byte_int(Msg_Receive_content,ReadPos,4);
		ReadPos += 4;
		System.out.println(Package_H);
		if(Package_H!=Package_Head){
			System.out.println(Package_H+"-->"+"和包头不一样:"+Package_Head);
			// On a mismatch, empty message 500 goes to the handler, and the method returns before
			// any mission data changes.
			ManageMessage.MsgHander.sendEmptyMessage(500);
			return;
		}
		int missID=Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);ReadPos += 4;
		LogData.PrintLog("新任务ID："+missID,0);
		MsgData_Mission missData=TextureBufferData.getMissionData(missID);
		// An unknown ID returns early without setting mIsReceiveMsg or calling the listener.
		if(missData==null){
			LogData.PrintLog("新任务ID有错",1);
			return;
		}
		// Term data is reset before the loop so that only the pairs in this packet remain.
		missData.InvTermData();
		// A term count is followed by that many (term ID, completed count) int pairs; a count of 2
		// consumes 16 more bytes, and zero skips the loop.
		int term_number=Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);ReadPos += 4;
		for(int i=0;i<term_number;i++){
			int term_ID=Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);ReadPos += 4;
			int term_CompleteNumber=Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);ReadPos += 4;
			missData.UpDataTermData(term_ID, term_CompleteNumber);
		}
		int MissionComplete=Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);ReadPos += 4;
		// Only a value of 1 gives CompleteSign 2; any other value gives 0.
		if(MissionComplete==1){
			missData.CompleteSign=2;
		}else{
			missData.CompleteSign=0;
		}
		if(PlayScreen.GameState!=PlayScreen.STATE_MISSIONINFO){
			RenderGameUI.isCheckNewMission=true;
		}
		// Completed missions go through the two-argument AddMissData overload, others through the
		// one-argument form.
		if(missData.CompleteSign==2){
			GameData.AddMissData(0, missData);
		}else{		
			GameData.AddMissData(missData);
		}
		DrawMissionList.getInstance().IsRefreshList=true;
		DrawMissionList.getInstance().IsRefreshMissionData=-1;
		LogData.PrintLog("通信日志：任务添加通知---->接收到任务添加通知，任务ID："+missData.MissionID, 0);
		mIsReceiveMsg=true;
		if(listenerMsg!=null){
			listenerMsg.msgHandle();
		}
	}

	public void SetMsgLisener(ListenerMsg listener) {
		listenerMsg=listener;
	}

	public void InitializeReceive(byte[] recive) {
		Msg_Receive_content=recive;
	}

}
