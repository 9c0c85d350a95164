/*
 * Applies a server update to the assist-defence player entries kept in GameData. After the length
 * and header it reads a result. On 1 it reads an update type and then does one of three things
 * through GameData.OperatePlayerHelpCastle: it builds a CastleData from two strings and two ints
 * and adds it (type 0), removes one entry by its GUID string (type 1), or removes all entries
 * (type 2). If PlayScreen.DisplayMode is 2, it then requests fresh data for
 * FriendData.PlayerPhone. Any other result goes to LogData's error printer, and code 2171 is
 * posted after both branches.
 */
package com.cyvolia.Message;

import com.cyvolia.data.CastleData;
import com.cyvolia.data.FriendData;
import com.cyvolia.data.GameData;
import com.cyvolia.data.LogData;
import com.cyvolia.interfaces.ListenerMsg;
import com.cyvolia.tool.ByteConvert;
import com.cyvolia.tool.Utils;
import com.cyvolia.view.PlayScreen;

import java.io.DataOutputStream;
import java.io.IOException;

public class MSG_MS2C_ASSIST_DEFENSE_PLAYER_UPDATE extends PackageData
{
	private int ReadPos;
	
	/**
	 * A reused buffer for ReadString, which appends to it; it is emptied before each read so that
	 * consecutive strings don't run together.
	 */
	StringBuffer stringBuf=new StringBuffer();
	
	public MSG_MS2C_ASSIST_DEFENSE_PLAYER_UPDATE()
	{
		Msg_type                          =1;
		Msg_Part                          =4;
		Msg_Slice                         =5;
		this.MsgGUID=this.Package_Head=this.getPackageHead(this.Msg_Part,this.Msg_Slice)+30;
		this.Package_length 			  =8;
		this.SetMsgLisener(null);
	}
	@Override
	public void toSendByte() {

	}
	@Override
	public void Send_Msg(DataOutputStream mDout) {
		this.toSendByte();
		try {
			mDout.write(Msg_send_content);
			this.mIsSendMsg=true;
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	@Override
	public void Receive_msg()
	{
		//跳过包长度
		Utils.Read_byte_int(this.Msg_Receive_content, this.ReadPos,4);
		this.ReadPos+=4;
		int Package_H=Utils.Read_byte_int(this.Msg_Receive_content, this.ReadPos,4);
		this.ReadPos+=4;
		System.out.println(Package_H);
		// A mismatch posts 500 and returns, so neither code 2171 nor the listener is reached.
		if(Package_H!=this.Package_Head)
		{
			System.out.println(Package_H+"-->和包头不一样:"+this.Package_Head);
			ManageMessage.MsgHander.sendEmptyMessage(500);
			return ;
		}
		int result=Utils.Read_byte_int(this.Msg_Receive_content, this.ReadPos,4);
		this.ReadPos+=4;
		System.out.println("更新玩家协防城堡数据结果："+result);
		if(result==1)
		{
			int UpdateType=Utils.Read_byte_int(this.Msg_Receive_content, this.ReadPos,4);
			this.ReadPos+=4;
			System.out.println("更新协防城堡数据删除或增加："+UpdateType);
			
		    // An update type outside 0 to 2 changes no entries but still reaches the DisplayMode
		    // refresh below.
		    if(UpdateType==0)
			{//增加
				stringBuf.delete(0, stringBuf.length());
				// ReadString returns the position just after the string it read, so ReadPos is
				// replaced with that result rather than advanced by a fixed size.
				this.ReadPos=ByteConvert.ReadString(Msg_Receive_content, ReadPos, stringBuf);
				CastleData BelongPlayerData=new CastleData();
			    BelongPlayerData.RoleGUID=stringBuf.toString();
			    stringBuf.delete(0, stringBuf.length());
				this.ReadPos=ByteConvert.ReadString(Msg_Receive_content, ReadPos, stringBuf);
				BelongPlayerData.CastleName=stringBuf.toString();
				// The icon and grade are 4-byte ints that follow the GUID and name strings, in
				// that order.
				BelongPlayerData.IconID=Utils.Read_byte_int(this.Msg_Receive_content, this.ReadPos,4);
				this.ReadPos+=4;
				BelongPlayerData.Grade=Utils.Read_byte_int(this.Msg_Receive_content, this.ReadPos,4);
				this.ReadPos+=4;
				System.out.println("更新协防玩家GUID："+BelongPlayerData.RoleGUID+"，名称："+BelongPlayerData.CastleName+"，Icon："+BelongPlayerData.IconID+",等级："+BelongPlayerData.Grade);
			    // Operation 0 adds the built CastleData, and no GUID key is passed.
			    GameData.OperatePlayerHelpCastle(null, 0, BelongPlayerData);
			}
		    else if(UpdateType==1)
			{//删除
				 stringBuf.delete(0, stringBuf.length());
				 this.ReadPos=ByteConvert.ReadString(Msg_Receive_content, ReadPos, stringBuf);
				 System.out.println("删除协防玩家："+stringBuf.toString());
				 // Operation 1 removes by the GUID string alone, so no CastleData is needed.
				 GameData.OperatePlayerHelpCastle(stringBuf.toString(), 1, null);
			}
		     else if(UpdateType==2)
			{//全部删除
				 GameData.OperatePlayerHelpCastle(null, 2, null);
				 System.out.println("删除所有协防玩家");
			}
		 
		    // The refresh request is sent only when the display mode is 2, after any of the update
		    // types.
		    if(PlayScreen.DisplayMode==2)
			   ManageMessage.Send_GetHelpDefenseData(FriendData.PlayerPhone);//刷新协防信息
		}
		else
		{
			LogData.PrintErrorCodeData_1(result, 2, null, null, null);
		}
		ManageMessage.MsgHander.sendEmptyMessage(2171);
		this.mIsReceiveMsg=true;
		if(this.listenerMsg!=null)
			this.listenerMsg.msgHandle();
	}
	
	@Override
	public void SetMsgLisener(ListenerMsg listener) {
		listenerMsg=listener;
	}
	
	@Override
	public void InitializeReceive(byte[] recive) {
		this.Msg_Receive_content=recive;
	}
}
