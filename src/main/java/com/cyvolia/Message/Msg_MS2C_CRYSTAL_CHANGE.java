/*
 * Applies a server push that sets the player's crystal count: after the length and header words,
 * the next 4-byte int overwrites GameData.Crystalmines, and the listener runs only when the header
 * matched.
 */
package com.cyvolia.Message;

import com.cyvolia.data.GameData;
import com.cyvolia.interfaces.ListenerMsg;
import com.cyvolia.tool.Utils;

import java.io.DataOutputStream;
import java.io.IOException;

public class Msg_MS2C_CRYSTAL_CHANGE extends PackageData
{
	private int ReadPos;

	public Msg_MS2C_CRYSTAL_CHANGE()
	{
		Msg_type = 1;
		// Same header value as Msg_MS2C_COPPER_CHANGE; which field gets updated depends only on
		// which handler receives the bytes.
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

			// A mismatch posts 500 and leaves the receive flag and the listener untouched.
			ManageMessage.MsgHander.sendEmptyMessage(500);
		}
		else
		{
			GameData.Crystalmines = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
			ReadPos += 4;

			System.out.println("水晶数量：" + lenth);
			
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
