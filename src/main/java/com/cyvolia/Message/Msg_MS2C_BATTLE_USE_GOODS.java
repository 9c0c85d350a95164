/*
 * Handles the server's reply to using an item in battle. Receive_msg skips a 4-byte field, matches
 * the head and reads a 4-byte result. Result 1 requests a data update, posts 2174 and adds a log
 * line. Any other result posts 2175 and logs the code. Send_Msg writes whatever Msg_send_content
 * holds, since toSendByte here builds nothing.
 */
package com.cyvolia.Message;

import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.data.LogData;
import com.cyvolia.interfaces.ListenerMsg;
import com.cyvolia.tool.Utils;
import com.cyvolia.view.FightScreen;
import com.cyvolia.view.GameScreen;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * 战斗中使用物品模块
 */
public class Msg_MS2C_BATTLE_USE_GOODS extends PackageData
{
	private int ReadPos;				
	public Msg_MS2C_BATTLE_USE_GOODS()
	{
		Msg_type=1;
		Msg_Part=4;
		Msg_Slice=18;
		// Part 4 and slice 18 are the same as in the skill-using reply, so only the added 13
		// (against 9 there) gives this message a different head.
		MsgGUID = Package_Head=getPackageHead(Msg_Part,Msg_Slice)+13;
		Package_length=8;
		SetMsgLisener(null);
	}

	//生成发送内容
	@Override
	public void toSendByte() 
	{
	}
	@Override
	public void Send_Msg(DataOutputStream mDout) 
	{
		toSendByte();//生成消息包
				try 
				{
					mDout.write(Msg_send_content);
					// mIsSendMsg is set only after a successful write; on IOException the trace is
					// printed and the flag is left alone.
					mIsSendMsg =true;
				} 
				catch (IOException e)
				{
					e.printStackTrace();
				}
	}
	@Override
	public void Receive_msg() 
	{ 
		Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos +=4;
		int Package_H=Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos +=4;
		System.out.println(Package_H);
		if(Package_H!=Package_Head)
		{
			System.out.println(Package_H+"-->和包头不一样:"+Package_Head);
			// On a head mismatch it posts 500 and returns, so touch control is not cleared and the
			// listener is not called.
			ManageMessage.MsgHander.sendEmptyMessage(500);
			return;	
		}
		int result=Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos +=4;
		System.out.println("战斗中物品使用结果："+result);
		if(result==1)
		{
			System.out.println("物品使用成功");
			if(GameScreen.GameState==GameScreen.GAME_STATE_FIGHT)
			{
				int fightstate=FightScreen.FightState;
			}
			
			// The data update request goes out before the success message is posted to the
			// handler.
			ManageMessage.Send_GetUpData();
			ManageMessage.MsgHander.sendEmptyMessage(2174);
			ManagerClear.AddShowLOg("通信日志：物品使用操作---->"+"物品使用成功！");
		}else
		{
			ManageMessage.MsgHander.sendEmptyMessage(2175);
			LogData.PrintErrorCodeData_1(result, 2, null, null, null);
		}
		ManagerClear.ClearTounchContrl();			//消息接受完时清除双键
		mIsReceiveMsg = true;
		if(listenerMsg!=null)			//如果注册了监听
			listenerMsg.msgHandle();
	}
	@Override
	public void SetMsgLisener(ListenerMsg listener) {listenerMsg=listener;}
	@Override
	public void InitializeReceive(byte[] recive) {Msg_Receive_content=recive;}

}
