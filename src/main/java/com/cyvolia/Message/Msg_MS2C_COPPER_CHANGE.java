/*
 * Applies a server push that sets the player's gold: after the length and header words, the next
 * 4-byte int replaces GameData.Gold outright, and the listener is notified only when the header
 * matched.
 */
package com.cyvolia.Message;

import com.cyvolia.data.GameData;
import com.cyvolia.interfaces.ListenerMsg;
import com.cyvolia.tool.Utils;

import java.io.DataOutputStream;
import java.io.IOException;

public class Msg_MS2C_COPPER_CHANGE extends PackageData
{
	private int ReadPos;

	public Msg_MS2C_COPPER_CHANGE()
	{
		Msg_type = 1;
		// Same header value as Msg_MS2C_CRYSTAL_CHANGE, so a packet carrying it passes the check
		// in either class.
		Package_Head = 4198403;
		MsgGUID = Package_Head;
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
		int lenth = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos += 4;

		int Package_H = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos += 4;
		System.out.println(Package_H);

		if (Package_H != Package_Head)
		{
			System.out.println(Package_H + "-->和包头不一样:" + Package_Head);

			// On a mismatch, 500 is posted and neither the receive flag nor the listener is
			// touched.
			ManageMessage.MsgHander.sendEmptyMessage(500);
		}
		else
		{
			GameData.Gold = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
			ReadPos += 4;

			System.out.println("金钱数量：" + lenth);
			
			mIsReceiveMsg = true;
			if (listenerMsg != null)
				listenerMsg.msgHandle();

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
