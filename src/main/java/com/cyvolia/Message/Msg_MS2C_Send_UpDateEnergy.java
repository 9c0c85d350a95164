/*
 * Handles a server message that sets the player's current energy and its upper bound. After a
 * 4-byte length that is skipped and a 4-byte head that must equal Package_Head, two 4-byte values
 * are written straight into GameData.Energy and GameData.MaxEnergy. The listener, if one is set,
 * is then notified. On a head mismatch nothing is changed, and the class never sends anything.
 */
package com.cyvolia.Message;

import com.cyvolia.data.GameData;
import com.cyvolia.tool.Utils;

import java.io.DataOutputStream;

/**** 
 * 更新当前精力值
 * 
 ****/
public class Msg_MS2C_Send_UpDateEnergy extends PackageData
{
	/**
	 * Byte offset of the next field to read; it starts at 0.
	 */
	public int ReadPos;
	public int Result;

	public Msg_MS2C_Send_UpDateEnergy()
	{
		Msg_type = 1;
		Msg_Part = 4;
		Msg_Slice = 0x01;
		MsgGUID = getPackageHead(Msg_Part, Msg_Slice) + 13;
		Package_Head = MsgGUID;
		Package_length = 8;
		SetMsgLisener(null);
	}

	@Override
	public void toSendByte()
	{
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
			//玩家当前精力值
			GameData.Energy = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
			ReadPos += 4;
			System.out.println("当前精力值："+GameData.Energy);
			//精力值上限
			GameData.MaxEnergy = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
			ReadPos += 4;
			System.out.println("当前精力值上限："+GameData.MaxEnergy);
			
			mIsReceiveMsg = true;
			if (listenerMsg != null)
			{
				listenerMsg.msgHandle();
			}

		} else
		{
			// 包头错误提示
			System.out.println(Package_H + "包头不一样:" + Receive_MsgType);
		}
	}



	// 消息反序初始化
	public void InitializeReceive(byte[] IR)
	{
		Msg_Receive_content = IR;
	}

	@Override
	public void Send_Msg(DataOutputStream mDout) throws Exception
	{
	}

}
