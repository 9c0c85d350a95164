/*
 * Handles the server's answer to a request to enter the battlefield. After the skipped length and
 * the checked head, one 4-byte result chooses the path. On 1 the client leaves the current play
 * UI, starts the activity refresh and posts message 2135. Any other value clears touch control,
 * posts 2136 and logs the error code. Both paths then set mIsReceiveMsg and notify the listener; a
 * head mismatch is printed and posted as message 500.
 */
package com.cyvolia.Message;

import com.cyvolia.Manager.ManageRefresh;
import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.data.LogData;
import com.cyvolia.interfaces.ListenerMsg;
import com.cyvolia.tool.Utils;
import com.cyvolia.view.PlayScreen;

import java.io.DataOutputStream;
import java.io.IOException;

/***** 
 * 进入战场结果
 *
 *****/
public class Msg_MS2C_TRAINING_PALCE_ENTER extends PackageData
{
	private int ReadPos;

	public Msg_MS2C_TRAINING_PALCE_ENTER()
	{
		Msg_type = 1;
		Msg_Part = 4;
		Msg_Slice = 0x12;
		MsgGUID = getPackageHead(Msg_Part, Msg_Slice) + 7;
		Package_Head = MsgGUID;
		Package_length = 8;
		SetMsgLisener(null);
	}

	@Override
	public void toSendByte()
	{
	}

	@Override
	public void Send_Msg(DataOutputStream mDout)
	{
		toSendByte();
		try
		{
			mDout.write(Msg_send_content);
			mIsSendMsg = true;
		} catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void Receive_msg()
	{
		// 读取长度
		Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos += 4;
		// 读取包头
		int Package_H = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos += 4;
		System.out.println(Package_H);
		if (Package_H == Package_Head)
		{
			int Result = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
			ReadPos += 4;
			System.out.println("进入战场是否成功：" + Result);

			if (Result == 1)
			{
				// Unlike the failure path, success does not call ClearTounchContrl here.
				PlayScreen.ExitUI();
				ManageRefresh.startRefreshActivity();
				ManageMessage.MsgHander.sendEmptyMessage(2135);
			}else
			{
				ManagerClear.ClearTounchContrl();
				ManageMessage.MsgHander.sendEmptyMessage(2136);
				LogData.PrintErrorCodeData_1(Result,2,null,null,null);
				
			}
			mIsReceiveMsg = true;
			if (listenerMsg != null)
			{
				listenerMsg.msgHandle();
			}

		} else
		{
			// 包头错误提示
			System.out.println(Package_H + "-->和包头不一样:" + Package_Head);
			ManageMessage.MsgHander.sendEmptyMessage(500);
		}
	}

	// 添加消息监听
	public void SetMsgLisener(ListenerMsg LM)
	{

		listenerMsg = LM;
	}

	// 消息反序初始化
	public void InitializeReceive(byte[] IR)
	{
		Msg_Receive_content = IR;
	}

}
