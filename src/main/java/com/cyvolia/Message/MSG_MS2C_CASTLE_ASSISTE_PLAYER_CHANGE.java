/*
 * Updates the locally stored assisting player after the server reports a change. Receive_msg skips
 * one int and checks the header, posting 500 on a mismatch. It then reads a result. On 1 it reads
 * the helper's GUID into GameData.HelpPlayerData. Unless that GUID equals MsgData.NullGUID, it
 * goes on to read name, icon ID and grade. For any result it refreshes the castle display when
 * DisplayMode is 1, posts 2152, sets mIsReceiveMsg and calls the listener.
 */
package com.cyvolia.Message;

import com.cyvolia.Build.ManageBuild;
import com.cyvolia.data.GameData;
import com.cyvolia.data.LogData;
import com.cyvolia.interfaces.ListenerMsg;
import com.cyvolia.tool.ByteConvert;
import com.cyvolia.tool.Utils;
import com.cyvolia.view.PlayScreen;

import java.io.DataOutputStream;
import java.io.IOException;

public class MSG_MS2C_CASTLE_ASSISTE_PLAYER_CHANGE extends PackageData{
	
	private int ReadPos;
	/**
	 * Shared by both string reads; emptied before each so the name is not appended to the GUID.
	 */
	StringBuffer stringBuf = new StringBuffer();
	
	public MSG_MS2C_CASTLE_ASSISTE_PLAYER_CHANGE(){
		Msg_type = 1;
		Msg_Part = 4;
		Msg_Slice = 5;
		MsgGUID = Package_Head = getPackageHead(Msg_Part,Msg_Slice)+31;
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
		Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos+=4;
		int Package_H = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos+=4;
		System.out.println(Package_H);
		if(Package_H != Package_Head){
			System.out.println(Package_H+"-->和包头不一样:"+Package_Head);
			ManageMessage.MsgHander.sendEmptyMessage(500);
		}else{
			
			int Result = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
			ReadPos+=4;
			System.out.println("协防玩家结果："+Result);
			if(Result == 1){
			
				//更新协防玩家GUID
				stringBuf.delete(0, stringBuf.length());
				// ReadString hands back the offset after the string, which becomes the new
				// ReadPos.
				ReadPos = ByteConvert.ReadString(Msg_Receive_content, ReadPos, stringBuf);
				GameData.HelpPlayerData.RoleGUID = stringBuf.toString();
				System.out.println("更新协防玩家GUID："+GameData.HelpPlayerData.RoleGUID);
				// When the null GUID arrives, only RoleGUID changes. CastleName, IconID and Grade
				// keep their earlier values and no further bytes are read.
				if(!GameData.HelpPlayerData.RoleGUID.equals(MsgData.NullGUID)){
					
					//更新协防玩家名称
					stringBuf.delete(0, stringBuf.length());
					ReadPos = ByteConvert.ReadString(Msg_Receive_content, ReadPos, stringBuf);
					GameData.HelpPlayerData.CastleName = stringBuf.toString();
					System.out.println("更新协防玩家名称："+GameData.HelpPlayerData.CastleName);
					
					//更新协防玩家IconID
					GameData.HelpPlayerData.IconID = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
					ReadPos+=4;
					System.out.println("更新协防玩家Icon："+GameData.HelpPlayerData.IconID);
					
					//更新协防玩家等级
					GameData.HelpPlayerData.Grade = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
					ReadPos+=4;
					System.out.println("更新协防玩家等级："+GameData.HelpPlayerData.Grade);
				}
			}else{
				// On failure HelpPlayerData is left as it was, yet the UI refresh and the 2152
				// post below still run.
				LogData.PrintErrorCodeData_1(Result, 2,null,null, null);
			}
			////刷新城堡UI
			if(PlayScreen.DisplayMode == 1){
				ManageBuild.SetPlayerCastleShowData(ManageBuild.getBuildCastle());
			}
			ManageMessage.MsgHander.sendEmptyMessage(2152);
			
			mIsReceiveMsg = true;
			if(this.listenerMsg != null){
				listenerMsg.msgHandle();
			}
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
