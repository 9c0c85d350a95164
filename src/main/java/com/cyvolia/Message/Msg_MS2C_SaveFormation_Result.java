/*
 * Handles the server's reply after a saved formation is used. After the skipped length and the
 * checked head comes a result code; on 1 a formation number follows. What happens next depends on
 * DrawFight.FightType: type 5 saves the defence formation and clears battlefield data, while any
 * other type removes and then saves the player formation under that number. On failure the same
 * split either clears battlefield data or removes a saved formation, and the code is logged.
 * Send_Msg and toSendByte are empty, so the class only receives.
 */
package com.cyvolia.Message;

import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.data.BattlefieldData;
import com.cyvolia.data.FightData;
import com.cyvolia.data.LogData;
import com.cyvolia.tool.Utils;
import com.cyvolia.view.DrawFight;

import java.io.DataOutputStream;

/**** 
 * 使用保存阵型返回结果
 * 
 ****/
public class Msg_MS2C_SaveFormation_Result extends PackageData
{
	private int ReadPos;
	public int Result;

	public Msg_MS2C_SaveFormation_Result()
	{
		Msg_type = 1;
		Msg_Part = 4;
		Msg_Slice = 0x12;
		MsgGUID = getPackageHead(Msg_Part, Msg_Slice) + 3;
		Package_Head = MsgGUID;
		Package_length = 8;
		SetMsgLisener(null);
	}

	@Override
	public void toSendByte()
	{
	}

	@Override
	public void Send_Msg(DataOutputStream mDout) throws Exception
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
			int mResult = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
			ReadPos += 4;

			if (mResult == 1)
			{
				// mResult is reused, so from here on it holds the formation number, not the result
				// code.
				mResult = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				ReadPos += 4;
				System.out.println("阵型选择编号:" + mResult);
				// 取得阵型
				switch (DrawFight.FightType)
				{
					case 5:
						BattlefieldData.UpDataSaveDefenceFprmation();
						BattlefieldData.ClearBattlefieldData();
						ManagerClear.CreateDialogContent(2, "驻防成功", null, null, null);
						break;
					default:
					{
						FightData.RemoveSavaPlayFprmation(mResult);
						FightData.SavePlayFormation(mResult);
					}
						break;
				}

				ManageMessage.MsgHander.sendEmptyMessage(2036);
			} else
			{
				ManageMessage.MsgHander.sendEmptyMessage(2037);
				// 读取阵型失败
				switch (DrawFight.FightType)
				{
					case 5:
						// 清理攻守信息
						BattlefieldData.ClearBattlefieldData();
						break;
					default:
						// On failure mResult still holds the result code, so that code, not a
						// formation number, is what RemoveSavaPlayFprmation receives.
						FightData.RemoveSavaPlayFprmation(mResult);
						break;
				}

				// 错误返回处理
				LogData.PrintErrorCodeData_1(mResult,2,null,null,null);
				
			}
			ManagerClear.ClearTounchContrl();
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

}
