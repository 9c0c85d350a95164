/*
 * Parses the server's reply to a hero skill use in battle. It skips one 4-byte field, checks the
 * packet head against Package_Head, then reads a 4-byte state. State 1 runs the battlefield's
 * skill release logic and posts 2143 to the handler. Any other state resets MsgData.ErrorCode,
 * posts 2144 and logs the code. Touch control is then cleared and the listener, if set, is
 * notified; a head mismatch returns before either.
 */
package com.cyvolia.Message;

import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.data.LogData;
import com.cyvolia.tool.Utils;
import com.cyvolia.view.RenderBattlefield;

import java.io.DataOutputStream;

public class Msg_MS2C_BATTLE_HERO_SKILL_USING extends PackageData
{
	private int ReadPos;				
	public Msg_MS2C_BATTLE_HERO_SKILL_USING()
	{
		Msg_type=1;
		Msg_Part=4;
		Msg_Slice=18;
		// MsgGUID and Package_Head get the same value, and Receive_msg compares the packet's
		// second 4-byte field against it.
		MsgGUID = Package_Head=getPackageHead(Msg_Part,Msg_Slice)+9;
		Package_length=8;
		SetMsgLisener(null);
	}
	//初始化所接收的消息
	@Override
	public void InitializeReceive(byte[] recive)
	{
		Msg_Receive_content =recive;
	}
	@Override
	public void toSendByte() {}
	@Override
	public void Receive_msg() 
	{ 
		Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos +=4;
		int Package_H=Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos +=4;
		System.out.println(Package_H);
		if(Package_H!=Package_Head){System.out.println(Package_H+"包头不一样:"+Receive_MsgType);return;	}
		int state=Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos +=4;
		System.out.println("服务器回应接释放技能结果:"+state);
		ReadPos +=1;
		if(state==1)
		{
			RenderBattlefield.getInstance().ReleaseSkillLogic();
			ManageMessage.MsgHander.sendEmptyMessage(2143);
		}else
		{
			// ErrorCode is zeroed before the failure message is posted and the state is logged.
			MsgData.ErrorCode=0;
			ManageMessage.MsgHander.sendEmptyMessage(2144);
			LogData.PrintErrorCodeData_1(state, 2, null, null, null);
		}
		ManagerClear.ClearTounchContrl();			//消息接受完时清除双键
		mIsReceiveMsg = true;
		if(listenerMsg!=null)			//如果注册了监听
			listenerMsg.msgHandle();
	}
	@Override
	public void Send_Msg(DataOutputStream mDout) throws Exception{}
}
