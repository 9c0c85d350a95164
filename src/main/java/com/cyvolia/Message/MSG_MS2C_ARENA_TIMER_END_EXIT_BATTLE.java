/*
 * Handles a server message with no payload beyond the length and header. When the header matches,
 * it sets RenderEmbattle.IsCanFight to false, logs, marks the message received and calls any
 * listener. When it does not match, it posts code 500 to the message handler instead. Send_Msg
 * catches and prints IOExceptions rather than throwing them.
 */
package com.cyvolia.Message;

import com.cyvolia.data.LogData;
import com.cyvolia.interfaces.ListenerMsg;
import com.cyvolia.tool.Utils;
import com.cyvolia.view.RenderEmbattle;

import java.io.DataOutputStream;
import java.io.IOException;

public class MSG_MS2C_ARENA_TIMER_END_EXIT_BATTLE extends PackageData{

	private int ReadPos;
	
	public MSG_MS2C_ARENA_TIMER_END_EXIT_BATTLE()
	{
		Msg_type=1;
		Msg_Part=4;
		Msg_Slice=18;
		this.Package_Head=this.MsgGUID=this.getPackageHead(this.Msg_Part,this.Msg_Slice)+23;
		this.Package_length 			=	8;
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
		if(Package_H!=this.Package_Head)
		{
			// Unlike some sibling messages, a mismatch here also posts code 500 to the message
			// handler before returning.
			System.out.println(Package_H+"-->和包头不一样:"+this.Package_Head);
			ManageMessage.MsgHander.sendEmptyMessage(500);
			return ;
		}
		
		// Clearing this flag is the only game state this message changes.
		RenderEmbattle.IsCanFight=false;
		
		LogData.PrintLog("服务器竞技场战斗倒计时结束",0);
		this.mIsReceiveMsg=true;
		if(this.listenerMsg!=null)
			this.listenerMsg.msgHandle();
	}
	
	@Override
	public void SetMsgLisener(ListenerMsg listener) {
		// Stores the listener as given; null is accepted and makes Receive_msg skip the callback.
		listenerMsg=listener;
	}
	
	@Override
	public void InitializeReceive(byte[] recive) {
		// Must be called before Receive_msg, which reads this array from ReadPos.
		this.Msg_Receive_content=recive;
	}
}
