/*
 * Parses the server's reply about the player who helps defend a castle. Receive_msg reads the
 * frame from the byte array set by InitializeReceive and checks the second int against
 * Package_Head. On result 1 it builds a CastleData. That record goes to GameData when
 * PlayScreen.DisplayMode is 1, followed by a request for all defense data. Otherwise it goes to
 * FriendData, followed by a profile-castle refresh. ReadPos is an instance field advanced by every
 * read, so the reads must follow the order in which the server writes the fields.
 */
package com.cyvolia.Message;

import com.cyvolia.Build.ManageBuild;
import com.cyvolia.data.CastleData;
import com.cyvolia.data.FriendData;
import com.cyvolia.data.GameData;
import com.cyvolia.data.LogData;
import com.cyvolia.interfaces.ListenerMsg;
import com.cyvolia.tool.ByteConvert;
import com.cyvolia.tool.Utils;
import com.cyvolia.view.DrawProfile;
import com.cyvolia.view.PlayScreen;

import java.io.DataOutputStream;
import java.io.IOException;

/********************查看城堡协防玩家数据*********************/
public class MSG_MS2C_CASTLE_ASSISTE_PLAYER_LOOK extends PackageData {

	private int ReadPos;
	
	StringBuffer stringBuf = new StringBuffer();
	
	public MSG_MS2C_CASTLE_ASSISTE_PLAYER_LOOK(){
		Msg_type = 1;
		Msg_Part = 4;
		Msg_Slice = 5;
		// The header value is the part/slice base plus 29, and Receive_msg rejects any frame whose
		// second int differs from it.
		MsgGUID = Package_Head = getPackageHead(Msg_Part,Msg_Slice)+29;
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
		// A mismatched header posts message 500 to the shared handler and leaves mIsReceiveMsg and
		// the listener untouched.
		if(length!=Package_Head){
			
			System.out.println(length+"-->和包头不一样:"+Package_Head);
			ManageMessage.MsgHander.sendEmptyMessage(500);
		
		}else{
			
			//获取返回结果信息
			length = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
			ReadPos+=4;
			
			CastleData    BelongPlayerData;
			
			// Only result 1 carries player data; any other code goes to the error-code logger.
			if(length == 1){
					
			    BelongPlayerData = new CastleData();
				stringBuf.delete(0, stringBuf.length());
				ReadPos = ByteConvert.ReadString(Msg_Receive_content, ReadPos, stringBuf);
				BelongPlayerData.RoleGUID =  stringBuf.toString();
				System.out.println("协防自己玩家GUID："+BelongPlayerData.RoleGUID);
				// A GUID equal to MsgData.NullGUID means no defender, so name, icon and grade keep
				// their CastleData defaults and nothing more is read.
				if(!BelongPlayerData.RoleGUID.equals(MsgData.NullGUID)){
					stringBuf.delete(0, stringBuf.length());
					ReadPos = ByteConvert.ReadString(Msg_Receive_content, ReadPos, stringBuf);
					BelongPlayerData.CastleName = stringBuf.toString();
					System.out.println("协防自己玩家名称："+BelongPlayerData.CastleName);
					BelongPlayerData.IconID = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
					ReadPos+=4;
					System.out.println("协防自己玩家Icon："+BelongPlayerData.IconID);
					BelongPlayerData.Grade = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
					ReadPos+=4;
					System.out.println("协防自己玩家等级："+BelongPlayerData.Grade);
					
				}
				
				// The handler is notified before the record is stored below.
				ManageMessage.MsgHander.sendEmptyMessage(2168);
						
			    // Display mode 1 stores the record as the player's own helper and asks for all
			    // defense data; any other mode treats it as a friend's castle and refreshes the
			    // profile castle view.
			    if(PlayScreen.DisplayMode==1){
			    	GameData.HelpPlayerData = BelongPlayerData;
			    	ManageMessage.Send_GetALLHelpDefenseData();
			    }else{
			    	FriendData.HelpPlayerData = BelongPlayerData;
			    	FriendData.UpDataHelpState();
			    	ManageBuild.SetProfileCastleShowData(ManageBuild.getProfileBuildCastle());//查看城堡
					
					// A button state of 1 is advanced to 2; any other state is left as it is.
					if(DrawProfile.ButtonShowContrl ==1){
						 DrawProfile.ButtonShowContrl =2;
					     
					}
			    	
			    }
				
			}else{
				LogData.PrintErrorCodeData_1( length, 2,null,null,null);
			}
			// Set after both success and error results, but not after a header mismatch.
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
