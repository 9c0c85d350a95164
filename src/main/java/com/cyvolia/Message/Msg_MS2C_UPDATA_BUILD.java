/*
 * Handles the server's building-upgrade reply. Parsing reads a length, a header and a result code;
 * a result of 1 is followed by a building ID, the new grade and a time. On success the building
 * found through ManageBuild is updated in place and animated, and type-specific follow-up is
 * applied. It then requests refreshed data and posts handler message 2020. Any other result is
 * logged as an error code.
 */
package com.cyvolia.Message;

import com.cyvolia.Build.Build;
import com.cyvolia.Build.Build_Crystal;
import com.cyvolia.Build.Build_Mill;
import com.cyvolia.Build.Build_MineField;
import com.cyvolia.Build.ManageBuild;
import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.data.GameData;
import com.cyvolia.data.LogData;
import com.cyvolia.tool.GLViewBase;
import com.cyvolia.tool.Utils;
import com.cyvolia.view.DrawGuide;
import com.cyvolia.view.PlayScreen;

import java.io.DataOutputStream;

/** <b>类描述</b>：接收建筑物升级结果<br>
 */
public class Msg_MS2C_UPDATA_BUILD extends PackageData
{
	public int	ReadPos;
	public int	Result;

	public Msg_MS2C_UPDATA_BUILD()
	{
		Msg_type = 1;
		Msg_Part = 4;
		Msg_Slice = 5;
		// getPackageHead(4, 5) is 4 * 1048576 | 5 * 4096 = 4214784, plus 13 gives 4214797.
		MsgGUID = Package_Head = getPackageHead(Msg_Part, Msg_Slice) + 13;
		Package_length = 3 * 4;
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
		// 1.长度
		Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos += 4;
		// 2.包头
		int Msg_Head = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos += 4;
		System.out.println(Msg_Head);

		if (Msg_Head != Package_Head)
		{
			System.out.println(Msg_Head + "包头不一样:" + Receive_MsgType);
			// A header mismatch posts no handler message and returns with mIsReceiveMsg still
			// false.
			return;
		}
		// 3.建筑物升级结果
		int result = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos += 4;
		LogData.PrintLog("建筑升级结果：" + result, 0);

		if (result == 1)
		{
			// 建筑物ID
			int BuildID = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
			ReadPos += 4;
			System.out.println();
			Build build = ManageBuild.getBuild(BuildID);
			if (build == null)
			{
				LogData.PrintLog("升级消息返回的建筑ID有误！", 1);
				// An unknown ID ends parsing before touch control is cleared or the listener is
				// notified.
				return;
			}
			// 升级后的建筑等级
			build.Build_Grade = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
			ReadPos += 4;
			// 升级消耗的精力值,升级时间
			build.Build_Sum_Time = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
			ReadPos += 4;
			LogData.PrintLog("建筑ID：" + BuildID + ",升级后的等级：" + build.Build_Grade + ",升级消耗的精力值：" + build.Build_Sum_Time, 0);
			// 显示升级动画
			build.Into_BuildUpGrade();
			// 新手引导，设置阴影按钮的位置
			if (PlayScreen.STATE_GUIDE && DrawGuide.getInstance().GuideState == 12)
			{
				// Guide step 12 points the shadow button at the first building of type 1. Its edit
				// position is scaled by mScalef and the eye centre is subtracted to get screen
				// coordinates.
				for (Build gameBuild : ManageBuild.GameBuild)
				{
					if (gameBuild.Build_type == 1)
					{
						DrawGuide.getInstance().setShadowButton(gameBuild.getBuildEdit_x() * GLViewBase.mScalef - GLViewBase.mEye_Centre_x,
								gameBuild.getBuildEdit_y() * GLViewBase.mScalef - GLViewBase.mEye_Centre_y);
						break;
					}
				}
			}

			// 按建筑类型处理
			switch (build.Build_type)
			{
				// Type 1 updates the global castle grade before castle limits are reread. Types 3,
				// 4 and 5 are cast to their production classes to turn logging off, and other
				// types need nothing here.
				case 1:
					GameData.CastleGrade = build.Build_Grade;
					// 重新读取城堡建筑限制数据
					ManageBuild.ReadCastleBuildLimitData();
					break;
				case 3:
					((Build_MineField) build).Production.SetLogSwitch(false);
					break;
				case 4:
					((Build_Mill) build).Production.SetLogSwitch(false);
					break;
				case 5:
					((Build_Crystal) build).Production.SetLogSwitch(false);
					break;
			}
			// 重新获取刷新的数据
			ManageMessage.Send_GetUpData();
			ManageMessage.MsgHander.sendEmptyMessage(2020);
		} else
		{
			// Touch control is still cleared and the message still marked received below.
			LogData.PrintErrorCodeData_1(result, 2, null, null, null);
		}
		ManagerClear.ClearTounchContrl();

		mIsReceiveMsg = true;
		if (listenerMsg != null)
			listenerMsg.msgHandle();

	}

	@Override
	public void InitializeReceive(byte[] recive)
	{
		Msg_Receive_content = recive;
	}

}
