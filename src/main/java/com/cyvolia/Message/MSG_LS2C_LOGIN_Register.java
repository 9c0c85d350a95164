/*
 * Parses the server's reply to a registration: it skips the length, checks the header, reads one
 * int result and forwards it as the message code to RegisterActivity's handler. A result other
 * than 1 closes the game client socket. Whenever the header matches, the stored account name and
 * password are cleared and touch control is reset, whatever the result is.
 */
package com.cyvolia.Message;

import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.activity.RegisterActivity;
import com.cyvolia.tool.Utils;

import java.io.DataOutputStream;

public class MSG_LS2C_LOGIN_Register extends PackageData{

	public int ReadPos;
	public int LoginResult;
	
	public MSG_LS2C_LOGIN_Register()
	{
		Msg_type=1;
		Msg_Part=2;
		Msg_Slice=0;
		this.Package_Head=this.MsgGUID=this.getPackageHead(this.Msg_Part,this.Msg_Slice)+2;
		this.Package_length 			=	8;
		this.SetMsgLisener(null);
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
		// A header mismatch returns early, which leaves mIsReceiveMsg false and the listener
		// uncalled.
		if(Package_H!=this.Package_Head)
		{
			System.out.println(Package_H+"包头不一样:"+this.Receive_MsgType);
			return ;
		}
		int result=Utils.Read_byte_int(this.Msg_Receive_content, this.ReadPos,4);
		this.ReadPos+=4;
		System.out.println("注册结果:"+result);
		RegisterActivity.mHandler.sendEmptyMessage(result);
		if(result!=1){
			MsgData.CloseGameClientSocket();
		}
		MsgData.AccountName=null;
		MsgData.AccountPassword=null;
		ManagerClear.ClearTounchContrl();
		this.mIsReceiveMsg=true;
		if(this.listenerMsg!=null)
			this.listenerMsg.msgHandle();
	}

	@Override
	public void Send_Msg(DataOutputStream mDout) throws Exception {
		
	}
	
	@Override
	public void InitializeReceive(byte[] recive) {
		// Must be called before Receive_msg, which reads this array starting from ReadPos.
		this.Msg_Receive_content=recive;
	}
}
