/*
 * Reads two ints after the length and header and stores them directly in GameData.Beads and
 * GameData.Energy. On a header mismatch it returns without changing either value, marking the
 * message received or calling the listener.
 */
package com.cyvolia.Message;

import com.cyvolia.data.GameData;
import com.cyvolia.tool.Utils;

import java.io.DataOutputStream;

public class MSG_MS2C_AWARD_CREATE_ADDTION extends PackageData{

	public int ReadPos;
	public int Result;
	
	public MSG_MS2C_AWARD_CREATE_ADDTION()
	{
		Msg_type=1;
		Msg_Part=4;
		Msg_Slice=18;
		this.Package_Head=this.MsgGUID=this.getPackageHead(this.Msg_Part,this.Msg_Slice)+19;
		this.Package_length 			=	12;
		this.SetMsgLisener(null);
	}
	public void Initialize()
	{
		
	}
	@Override
	public void toSendByte() {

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
		if(Package_H!=this.Package_Head)
		{
			System.out.println(Package_H+"包头不一样:"+this.Receive_MsgType);
			return ;
		}
		// Beads is read from bytes 8 to 11 and Energy from bytes 12 to 15; both overwrite the
		// current values instead of adding to them.
		GameData.Beads=Utils.Read_byte_int(this.Msg_Receive_content, this.ReadPos,4);
		this.ReadPos+=4;
		GameData.Energy=Utils.Read_byte_int(this.Msg_Receive_content, this.ReadPos,4);
		this.ReadPos+=4;
				
		this.mIsReceiveMsg=true;
		if(this.listenerMsg!=null)
			this.listenerMsg.msgHandle();
	}
	

	@Override
	public void Send_Msg(DataOutputStream mDout) throws Exception {
		
	}
	@Override
	public void InitializeReceive(byte[] recive) {
		this.Msg_Receive_content=recive;
	}
}
