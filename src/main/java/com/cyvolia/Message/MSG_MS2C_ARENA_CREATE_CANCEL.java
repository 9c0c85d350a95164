/*
 * Parses a server reply that holds one result int after the length and header. A result other than
 * 1 is passed to LogData's error printer. In either case touch control is cleared, code 3116 is
 * posted to the message handler, the message is marked received and any listener is called.
 */
package com.cyvolia.Message;

import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.data.LogData;
import com.cyvolia.tool.Utils;

import java.io.DataOutputStream;

public class MSG_MS2C_ARENA_CREATE_CANCEL extends PackageData{

	public int ReadPos;
	public int Result;
	
	public MSG_MS2C_ARENA_CREATE_CANCEL()
	{
		Msg_type=1;
		Msg_Part=4;
		Msg_Slice=18;
		this.Package_Head=this.MsgGUID=this.getPackageHead(this.Msg_Part,this.Msg_Slice)+17;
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
	public void Receive_msg() {
		//跳过包长度
		Utils.Read_byte_int(this.Msg_Receive_content, this.ReadPos,4);
		this.ReadPos+=4;
		int Package_H=Utils.Read_byte_int(this.Msg_Receive_content, this.ReadPos,4);
		this.ReadPos+=4;
		System.out.println(Package_H);
		// On a mismatch it returns before clearing touch control or posting 3116.
		if(Package_H!=this.Package_Head)
		{
			System.out.println(Package_H+"包头不一样:"+this.Receive_MsgType);
			return ;
		}
		// ReadPos is now 8 (4 bytes of length and 4 of header), so the result occupies bytes 8 to
		// 11, which fits the 12-byte Package_length.
		int result=Utils.Read_byte_int(this.Msg_Receive_content, this.ReadPos,4);
		this.ReadPos+=4;
		System.out.println("结果:"+result);
		if(result!=1) 
		{//1为成功
			LogData.PrintErrorCodeData_1(result, 2, null, null, null);
		}
		ManagerClear.ClearTounchContrl();
		ManageMessage.MsgHander.sendEmptyMessage(3116);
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
