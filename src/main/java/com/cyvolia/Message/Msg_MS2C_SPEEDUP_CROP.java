/*
 * Handles the server's reply to a production speed-up. After the skipped length and the checked
 * head comes a result code. On 1 the reply also carries the beads spent, which upData_Beads
 * subtracts, and a building ID, whose production object is told to UpShiftRipe according to the
 * building type. Any other result goes to the error-code log. Touch control is cleared and the
 * listener notified on both result paths, but not when the building ID is unknown or the head does
 * not match.
 */
package com.cyvolia.Message;

import com.cyvolia.Build.Build;
import com.cyvolia.Build.Build_Barbette;
import com.cyvolia.Build.Build_Barracks;
import com.cyvolia.Build.Build_Farmland;
import com.cyvolia.Build.Build_Griffin;
import com.cyvolia.Build.Build_Temple;
import com.cyvolia.Build.ManageBuild;
import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.data.GameData;
import com.cyvolia.data.LogData;
import com.cyvolia.interfaces.ListenerMsg;
import com.cyvolia.tool.Utils;

import java.io.DataOutputStream;
import java.io.IOException;

/***** 
 * 生产加速
 * 
 *****/
public class Msg_MS2C_SPEEDUP_CROP extends PackageData
{
	private int ReadPos;

	public Msg_MS2C_SPEEDUP_CROP()
	{
		Msg_type = 1;
		Msg_Part = 4;
		Msg_Slice = 0x05;
		MsgGUID = getPackageHead(Msg_Part, Msg_Slice) + 15;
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
			int Results = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
			ReadPos += 4;
			System.out.println("生产加速判断：" + Results);
			if (Results == 1)
			{
				// 成功
				int bead = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				ReadPos += 4;
				// Beads are deducted before the building is looked up, so they are subtracted even
				// when the building ID is then not found.
				GameData.upData_Beads(-bead);
				System.out.println("消耗的元宝：" + bead);
				int BuID = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				ReadPos += 4;
				System.out.println("建筑ID：" + BuID);
				Build mB = ManageBuild.getBuild(BuID);
				if (mB != null)
				{
					// Types 6 and 8 to 11 each map to one building class whose production entry is
					// advanced; any other type matches no case, so nothing is advanced, yet the
					// success log and message 2077 still follow.
					switch (mB.Build_type)
					{
						case 6:
						{
							((Build_Farmland) mB).ProductionFood.UpShiftRipe();
						}
							break;
						case 8:
							((Build_Barracks) mB).Production.UpShiftRipe();
							break;
						case 9:
							((Build_Barbette) mB).Production.UpShiftRipe();
							break;
						case 10:
							((Build_Griffin) mB).Production.UpShiftRipe();
							break;
						case 11:
							((Build_Temple) mB).Production.UpShiftRipe();
							break;
					}
				} else
				{
					System.out.println("升级消息返回的建筑ID有误！");
					// Returning here skips ClearTounchContrl, the mIsReceiveMsg flag and the
					// listener call that the other paths reach.
					return;
				}
				ManagerClear.AddShowLOg("通信日志：---->作物加速成功！");
				ManageMessage.MsgHander.sendEmptyMessage(2077);
			} else
			{
				// 失败
				LogData.PrintErrorCodeData_1(Results,2,null,null,null);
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
