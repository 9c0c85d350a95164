/*
 * Handles the server's result for one battlefield lottery draw. After the skipped length and the
 * checked head comes a result code. On 1 the reply carries, in this order, beads, gold, wood,
 * food, crystal and the drawn item's template ID, each 4 bytes, which replace the values in
 * GameData and RenderLottery before the draw animation starts. Any other result goes to
 * MsgData.ErrorCode and the error log. Touch control is cleared and the listener notified on both
 * paths, while a head mismatch is printed and posted as message 500.
 */
package com.cyvolia.Message;

import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.data.GameData;
import com.cyvolia.data.LogData;
import com.cyvolia.interfaces.ListenerMsg;
import com.cyvolia.tool.Utils;
import com.cyvolia.view.RenderLottery;

import java.io.DataOutputStream;
import java.io.IOException;

/***** 
 * 训练场抽奖结果
 *
 *****/
public class Msg_MS2C_TRAINING_PALCE_LUKY_DRAW extends PackageData
{
	private int ReadPos;

	public Msg_MS2C_TRAINING_PALCE_LUKY_DRAW()
	{
		Msg_type = 1;
		Msg_Part = 4;
		Msg_Slice = 0x12;
		MsgGUID = getPackageHead(Msg_Part, Msg_Slice) + 8;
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
			System.out.println("抽奖结果：" + Result);

			if (Result == 1)
			{
				// 元宝数量
				GameData.Beads = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				ReadPos += 4;
				System.out.println("当前元宝："+GameData.Beads);
				// 金币数量
				GameData.Gold = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				ReadPos += 4;
				System.out.println("当前金币："+GameData.Gold);
				// 木材数量
				GameData.Wood = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				ReadPos += 4;
				System.out.println("当前木材："+GameData.Wood);
				// 食物数量
				GameData.Food = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				ReadPos += 4;
				System.out.println("当前食物："+GameData.Food);
				// 水晶数量
				GameData.Crystalmines = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				ReadPos += 4;
				System.out.println("当前水晶："+GameData.Crystalmines);
				
				//抽中物品的模板
				RenderLottery.LotteryTemp=Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				ReadPos += 4;
				System.out.println("当前物品模板："+RenderLottery.LotteryTemp);

				//开始播放动画
				RenderLottery.getInstance().startAni();

				ManageMessage.MsgHander.sendEmptyMessage(2139);
			} else
			{
				// ErrorCode is set before message 2140 is posted, so it already holds this result
				// when that message is handled.
				MsgData.ErrorCode=Result;
				ManageMessage.MsgHander.sendEmptyMessage(2140);
				
				LogData.PrintErrorCodeData_1(Result,2,null,null,null);
				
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
