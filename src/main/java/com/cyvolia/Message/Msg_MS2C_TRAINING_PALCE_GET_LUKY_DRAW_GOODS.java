/*
 * Handles the server's list of lottery goods after a battlefield fight. After the skipped length
 * and the checked head comes a result code. On 1 the bead count and a goods count follow, and each
 * good's template ID becomes a goods object in RenderLottery.ItemInfo. In the fight state the
 * lottery is either run again or entered with a callback that leaves the fight view. On failure
 * the code is stored and logged and the fight view is left. Touch control is cleared and the
 * listener notified on both paths.
 */
package com.cyvolia.Message;

import com.cyvolia.GoodsEquipment.ManageGoods;
import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.data.GameData;
import com.cyvolia.data.LogData;
import com.cyvolia.interfaces.ListenerLogic;
import com.cyvolia.interfaces.ListenerMsg;
import com.cyvolia.tool.Utils;
import com.cyvolia.view.FightScreen;
import com.cyvolia.view.GameScreen;
import com.cyvolia.view.RenderFightOver;
import com.cyvolia.view.RenderLottery;

import java.io.DataOutputStream;
import java.io.IOException;

/***** 
 * 获取物品消息
 * 
 *****/
public class Msg_MS2C_TRAINING_PALCE_GET_LUKY_DRAW_GOODS extends PackageData
{
	private int ReadPos;

	public Msg_MS2C_TRAINING_PALCE_GET_LUKY_DRAW_GOODS()
	{
		Msg_type = 1;
		Msg_Part = 4;
		Msg_Slice = 0x12;
		MsgGUID = getPackageHead(Msg_Part, Msg_Slice) + 10;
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

	/**
	 * GoodsTemp holds the template ID read last, and loseN holds the goods count sent by the
	 * server.
	 */
	private int GoodsTemp;
	private int loseN;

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
			LogData.PrintLog("服务器回应抽奖物品消息成功否：" + Result, 0);
			if (Result == 1)
			{
				GameData.Beads = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				ReadPos += 4;
				LogData.PrintLog("玩家当前元宝数:" + GameData.Beads, 0);

				loseN = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				ReadPos += 4;
				LogData.PrintLog("战场抽奖物品数量:" + loseN, 0);
				// The loop stops at the first of three limits: the server's count, the length of
				// ItemInfo, or fewer than 4 bytes left. For example, a count of 5 with room for 3
				// items fills slots 0 to 2 and never reads the last two IDs. Slots after the last
				// one filled keep their earlier contents.
				for (int nn = 0; nn < loseN && nn < RenderLottery.ItemInfo.length
						&& ReadPos + 4 <= Msg_Receive_content.length; nn++)
				{
					GoodsTemp = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
					ReadPos += 4;
					LogData.PrintLog("战场奖励物品模板ID:" + GoodsTemp, 0);
					RenderLottery.ItemInfo[nn] = ManageGoods.CreateGameGoods(GoodsTemp, "", 1);
				}

				if (GameScreen.GameState == GameScreen.GAME_STATE_FIGHT)
				{
					if (FightScreen.FightState == FightScreen.STATE_LOTTERY)
					{
						// When the lottery screen is already shown, the draw restarts with the new
						// items instead of entering the lottery a second time.
						RenderLottery.getInstance().AgainLottery();
					} else
					{
						// 进入抽奖逻辑封装
						RenderFightOver.IsClear = true;
						// IsClear is set before entering, and the callback leaves the fight view
						// once the lottery logic is done.
						FightScreen.Into_Lottery(new ListenerLogic()
						{

							@Override
							public void LogicHandle()
							{
								// 退出战场界面
								ManagerClear.ExitFightView();
							}
						});
					}
				}

				ManageMessage.MsgHander.sendEmptyMessage(2147);
			} else
			{
				MsgData.ErrorCode = Result;
				LogData.PrintErrorCodeData_1(Result,2,null,null,null);
				
				// 退出战场界面
				ManagerClear.ExitFightView();
				ManageMessage.MsgHander.sendEmptyMessage(2148);

			}
			// 点击触控恢复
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
