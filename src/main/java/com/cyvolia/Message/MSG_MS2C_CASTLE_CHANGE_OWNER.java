/*
 * Applies a server notice that the player's castle owner has changed, updating the shared
 * GameData.BelongPlayerData record. After the header check, Receive_msg clears or creates that
 * record and reads the owner GUID. When the owner is someone other than the local role, it also
 * reads name, icon and grade and resets the plunder state. With DisplayMode 1 the own castle's
 * display data is refreshed. Handler message 2152 and the listener follow every header-matching
 * frame.
 */
package com.cyvolia.Message;

import com.cyvolia.Build.ManageBuild;
import com.cyvolia.data.CastleData;
import com.cyvolia.data.GameData;
import com.cyvolia.data.LogData;
import com.cyvolia.interfaces.ListenerMsg;
import com.cyvolia.tool.ByteConvert;
import com.cyvolia.tool.Utils;
import com.cyvolia.view.PlayScreen;

import java.io.DataOutputStream;
import java.io.IOException;

//-----------------------城堡归属权变更-------------------
public class MSG_MS2C_CASTLE_CHANGE_OWNER  extends PackageData {
	
    private int ReadPos;
	
	StringBuffer stringBuf = new StringBuffer();
	
	public MSG_MS2C_CASTLE_CHANGE_OWNER(){
		Msg_type = 1;
		Msg_Part = 4;
		Msg_Slice = 5;
		// The header is the part/slice base plus 24 and must match the second int of each received
		// frame.
		MsgGUID = Package_Head = getPackageHead(Msg_Part,Msg_Slice)+24;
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
		
		int length = 0;
		
		//获取接收数据长度
		length = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos+=4;
		//包头数据
		length = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos+=4;
		
		System.out.println(length);
		if(length!=Package_Head){
			
			System.out.println(length+"-->和包头不一样:"+Package_Head);
			ManageMessage.MsgHander.sendEmptyMessage(500);
		
		}else{
			
			// With no owner record yet, a new one takes the fields read below.
			if(GameData.BelongPlayerData!=null)
        	{
				// Reusing the existing object means every other reference to
				// GameData.BelongPlayerData sees the new values.
				GameData.BelongPlayerData.removeData();//删除在头像包围盒
        	}
			else
			{
				GameData.BelongPlayerData = new CastleData();
			}
			stringBuf.delete(0, stringBuf.length());
			ReadPos = ByteConvert.ReadString(Msg_Receive_content, ReadPos, stringBuf);
			GameData.BelongPlayerData.RoleGUID =  stringBuf.toString();
			System.out.println("更新玩家城堡属于者GUID："+GameData.BelongPlayerData.RoleGUID);
			
			// An owner equal to MsgData.RoleGUID means the castle is back with the local player,
			// so the remaining fields are not read from the message.
			if(!GameData.BelongPlayerData.RoleGUID.equals(MsgData.RoleGUID)){
				
				stringBuf.delete(0, stringBuf.length());
				ReadPos = ByteConvert.ReadString(Msg_Receive_content, ReadPos, stringBuf);
				GameData.BelongPlayerData.CastleName = stringBuf.toString();
				
				GameData.BelongPlayerData.IconID = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				ReadPos+=4;
				LogData.PrintLog("更新玩家城堡属于者名称："+GameData.BelongPlayerData.CastleName+"，更新玩家城堡属于者Icon："+GameData.BelongPlayerData.IconID, 0);
				
				GameData.BelongPlayerData.Grade = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				ReadPos+=4;
				// The plunder count is copied from GameData.PlunderSurplusTime, not read from the
				// message.
				GameData.BelongPlayerData.PlunderNumber = GameData.PlunderSurplusTime;
				GameData.BelongPlayerData.ResetPlunderTime();//重置攻略时间
								
				GameData.BelongPlayerData.InviCastleData();//显示领取城堡奖励
			}
			// The own-castle display is refreshed only in mode 1; other modes get only the handler
			// message below.
			if(PlayScreen.DisplayMode==1){//进入城堡
				
				ManageBuild.SetPlayerCastleShowData(ManageBuild.getBuildCastle());//己方
						
			} 
		
			// Posted whether or not the owner fields were read.
			ManageMessage.MsgHander.sendEmptyMessage(2152);
           
			mIsReceiveMsg = true;
			
			if(listenerMsg!=null){
				listenerMsg.msgHandle();
			}
		}

	}

	@Override
	public void SetMsgLisener(ListenerMsg listener) {
		
		this.listenerMsg =listener;

	}

	@Override
	public void InitializeReceive(byte[] recive) {
		
		Msg_Receive_content = recive;

	}

}
