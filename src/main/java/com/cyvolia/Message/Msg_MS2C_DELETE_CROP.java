/*
 * Handles the server's result for a crop harvest. After skipping the length word and checking the
 * header, it reads a result code and turns it into a handler message: 2053 for result 1 and 2054
 * for anything else. It then marks the message received and notifies the listener.
 */
package com.cyvolia.Message;

import com.cyvolia.interfaces.ListenerMsg;
import com.cyvolia.tool.Utils;

import java.io.DataOutputStream;
import java.io.IOException;

//作物收获协议
public class Msg_MS2C_DELETE_CROP extends PackageData
{
	private int ReadPos;
	public Msg_MS2C_DELETE_CROP()
	{
		Msg_type = 1;
		// Header and MsgGUID are both set to the same fixed value directly rather than through
		// getPackageHead.
		MsgGUID = 3166213;
		Package_Head = 3166213;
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
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
	@Override
	public void Receive_msg()
	{
		// The length word is read only to move past it.
		Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos += 4;
		
		int Receive_MsgType = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos += 4;
		System.out.println(Receive_MsgType);
		if (Receive_MsgType != Package_Head)
		{
			System.out.println(Receive_MsgType + "-->和包头不一样:" + Package_Head);
			ManageMessage.MsgHander.sendEmptyMessage(500);
			return;
		}
		else
		{
			int Result = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
			ReadPos += 4;
			System.out.println("作物收获判断：" + Result);
			if (Result == 1)
			{
				ManageMessage.MsgHander.sendEmptyMessage(2053);
			}
			else
			{
				// Every non-1 result, including error codes, maps to the same 2054 message.
				ManageMessage.MsgHander.sendEmptyMessage(2054);
			}
			mIsReceiveMsg = true;
			if (listenerMsg != null)
			{
				listenerMsg.msgHandle();
			}
		}

	}
	@Override
	public void SetMsgLisener(ListenerMsg listener)
	{
		listenerMsg = listener;
	}
	@Override
	public void InitializeReceive(byte[] recive)
	{
		Msg_Receive_content = recive;
	}

}
