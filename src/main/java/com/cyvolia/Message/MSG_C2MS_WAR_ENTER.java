/*
 * Builds and sends a client message that carries two ints, WarID and LevelId, after the length and
 * header. Initialize must come before Send_Msg. It raises Package_length from 8 to 16, and
 * toSendByte sizes its array from that value, so without it the buffer would be too small for the
 * two ids.
 */
package com.cyvolia.Message;

import com.cyvolia.tool.ByteConvert;

import java.io.DataOutputStream;

public class MSG_C2MS_WAR_ENTER extends PackageData{
	private int WarID;

	private int LevelId;
	private int battleType;
	public MSG_C2MS_WAR_ENTER()
	{
		Msg_type=0;
		Msg_Part=3;
		Msg_Slice=18;
		this.Package_Head=this.MsgGUID=this.getPackageHead(this.Msg_Part,this.Msg_Slice)+19;
		System.out.println("消息头："+this.Package_Head);
		this.Package_length 			=	8;
		this.mIsReceiveMsg=false;
		this.mIsSendMsg=false;
		this.SetMsgLisener(null);
	}
	public void Initialize(int warID,int levelID)
	{
		
		this.WarID					=warID;
		// Each id is a 4-byte int, so the length ends at 8 + 4 + 4 = 16.
		this.Package_length			+=4;
		this.LevelId				=levelID;
		this.Package_length			+=4;
		
	}
	@Override
	public void toSendByte() {
		int cur_position=0;
		Msg_send_content=new byte[Package_length];
		cur_position=ByteConvert.AddInt(Msg_send_content, this.Package_length, cur_position);
		cur_position=ByteConvert.AddInt(Msg_send_content, this.Package_Head, cur_position);
		// The ids follow the header in the same order they were added to the length.
		cur_position=ByteConvert.AddInt(Msg_send_content, this.WarID, cur_position);
	    cur_position=ByteConvert.AddInt(Msg_send_content, this.LevelId, cur_position);
		if(this.listenerMsg!=null)
			this.listenerMsg.msgHandle();
	}

	@Override
	public void Send_Msg(DataOutputStream mDout) throws Exception {
		MsgErrorFinal.PrintLog(2022);
		toSendByte();
		mDout.write(this.Msg_send_content);
		ManageMessage.MsgHander.sendEmptyMessage(2023);
		this.mIsSendMsg=true;
	}

	@Override
	public void Receive_msg() {

	}
	@Override
	public void InitializeReceive(byte[] recive) {
		
	}

}
