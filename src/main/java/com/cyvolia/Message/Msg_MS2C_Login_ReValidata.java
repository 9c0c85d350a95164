/*
 * Parses the server's reply to a login validation request and copies the player's data into shared
 * static state held by GameData, PlayerData, MsgData and ManageExpanding. The constructor fixes
 * the header value that incoming bytes must carry. InitializeReceive stores the raw buffer, and
 * Receive_msg then walks it with the ReadPos cursor, reading each field at the offset the previous
 * one left. A result of 1 triggers a full parse, a castle-owner request and handler message 2005.
 * Any other result is passed to the handler and shown in a dialog.
 */
package com.cyvolia.Message;

import com.cyvolia.Manager.ManageExpanding;
import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.data.GameData;
import com.cyvolia.data.LogData;
import com.cyvolia.data.PlayerData;
import com.cyvolia.interfaces.ListenerMsg;
import com.cyvolia.tool.ByteConvert;
import com.cyvolia.tool.Utils;
import com.cyvolia.view.RenderGameUI;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * @ClassName: Msg_MS2C_Login_ReValidata
 * @Description: 服务器对登陆数据的回应
 * 
 */
public class Msg_MS2C_Login_ReValidata extends PackageData {
	/**
	 * 保存读取数据指针
	 */
	private int ReadPos;
	/**
	 * 登陆结果类型
	 */
	public int LoginResult;

	/**
	 * The header comes from getPackageHead with part 4 and slice 0 and is stored in both MsgGUID
	 * and Package_Head. Receive_msg compares incoming headers against Package_Head, so changing
	 * the part or slice changes which replies are accepted. No listener is attached by default.
	 */
	public Msg_MS2C_Login_ReValidata() {
		// 设置包类型
		this.Msg_type = 1;
		// 设置包分组信息标记
		this.Msg_Part = 4;
		// 设置包内发送小包标记
		this.Msg_Slice = 0;
		// 设置包头信息
		this.MsgGUID = this.Package_Head = getPackageHead(this.Msg_Part,
				this.Msg_Slice);
		// 设置包长度
		this.Package_length = 8;
		// 设置反馈操作
		this.SetMsgLisener(null);
	}

	@Override
	public void toSendByte() {

	}

	@Override
	public void Send_Msg(DataOutputStream mDout) {
		// toSendByte adds nothing here, so whatever Msg_send_content already holds is written as
		// it is.
		toSendByte(); // 发送数据
		try {
			mDout.write(Msg_send_content);
			// The sent flag is set only after write returns; an IOException is printed and leaves
			// the flag unchanged.
			this.mIsSendMsg = true;
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void Receive_msg() {
		// Reading starts at ReadPos, which begins at 0 and is only ever advanced, never reset. The
		// first four bytes hold the length and the next four hold the header.
		int Msg_Length = Utils
				.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos+=4;
		int Package_H = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos+=4;
		System.out.println( Package_H);
		// On a header mismatch the handler gets message 500, and the method ends without setting
		// mIsReceiveMsg or calling the listener.
		if (Package_H != Package_Head) {
			System.out.println(Package_H + "-->和包头不一样:" + Package_Head);
			ManageMessage.MsgHander.sendEmptyMessage(500);
		} else {
			LoginResult = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
			ReadPos+=4;
			LogData.PrintLog("登陆结果：" + LoginResult,0);
			// Only result 1 carries the player payload. Every field below is read at the offset
			// left by the one before, so the order must match the server's layout exactly.
			// Starting from ReadPos 0, gold sits at offset 12, and the eleven ints up to the plot
			// number end at offset 56.
			if (LoginResult == 1) {
				GameData.Gold = Utils.Read_byte_int(Msg_Receive_content,
						ReadPos, 4);
				ReadPos+=4;
				LogData.PrintLog("金币数量：" + GameData.Gold,0);

				GameData.MaxPropulation = Utils.Read_byte_int(
						Msg_Receive_content, ReadPos, 4);
				ReadPos+=4;
				LogData.PrintLog("最大人口数量：" + GameData.MaxPropulation,0);

				GameData.Propulation = Utils.Read_byte_int(Msg_Receive_content,
						ReadPos, 4);
				ReadPos+=4;
				LogData.PrintLog("当前人口数量：" + GameData.Propulation,0);

				GameData.Wood = Utils.Read_byte_int(Msg_Receive_content,
						ReadPos, 4);
				ReadPos+=4;
				LogData.PrintLog("木材数量："+ GameData.Wood,0);

				GameData.Crystalmines = Utils.Read_byte_int(Msg_Receive_content,
						ReadPos, 4);
				ReadPos+=4;
				LogData.PrintLog("水晶数量：" + GameData.Crystalmines,0);

				GameData.Food = Utils.Read_byte_int(Msg_Receive_content,
						ReadPos, 4);
				ReadPos+=4;
				LogData.PrintLog("食物数量：" + GameData.Food,0);

				GameData.Exp = Utils.Read_byte_int(Msg_Receive_content,
						ReadPos, 4);
				ReadPos+=4;
				LogData.PrintLog("经验数量："+ GameData.Exp,0);

				GameData.RoleGrade = Utils.Read_byte_int(Msg_Receive_content,
						ReadPos, 4);
				ReadPos+=4;
				LogData.PrintLog("等级：" + GameData.RoleGrade,0);

				GameData.Honour = Utils.Read_byte_int(Msg_Receive_content,
						ReadPos, 4);
				ReadPos+=4;
				LogData.PrintLog("荣誉：" + GameData.Honour,0);

				GameData.Defence = Utils.Read_byte_int(Msg_Receive_content,
						ReadPos, 4);
				ReadPos+=4;
				LogData.PrintLog("城防："+ GameData.Defence,0);

				ManageExpanding.ChoosePlotNumber = Utils.Read_byte_int(
						Msg_Receive_content, ReadPos, 4);
				ReadPos+=4;
				LogData.PrintLog("扩地地块编号："+ ManageExpanding.ChoosePlotNumber,0);

				// 计算玩家昵称长度

				int length = ByteConvert.bytesToShort(Msg_Receive_content,
						ReadPos);
				ReadPos+=2;
				PlayerData.PlayerName = ByteConvert.Read_byte_str(
						Msg_Receive_content, ReadPos, length);
				ReadPos+=length;
				LogData.PrintLog("玩家昵称："+ PlayerData.PlayerName,0);
				// The null fallback runs after the name has been logged, so the log can show null
				// while the stored name becomes empty.
				if (PlayerData.PlayerName == null) {
					PlayerData.PlayerName = "";
				}
				RenderGameUI.IsRefresh = true;
				// 读取玩家种族
				PlayerData.RoleRace = Msg_Receive_content[ReadPos];
				ReadPos+=1;
				LogData.PrintLog("玩家种族："+ PlayerData.RoleRace,0);

				// 读取玩家头像ID
				

				PlayerData.PlayerIcon =ByteConvert.bytesToInt(Msg_Receive_content,
						ReadPos) ;
				ReadPos+=4;
				LogData.PrintLog("玩家头像ID："+ PlayerData.PlayerIcon,0);

				// 读取玩家元宝数量
				GameData.Beads =ByteConvert.bytesToInt(Msg_Receive_content,
						ReadPos) ;
				ReadPos+=4;
				LogData.PrintLog("玩家元宝数量："+ GameData.Beads,0);

				// 读取玩家礼金数量
				PlayerData.CashGift = Utils.Read_byte_int(Msg_Receive_content,
						ReadPos, 4);
				ReadPos+=4;
				LogData.PrintLog("玩家礼金数量："+ PlayerData.CashGift,0);

				// 读取玩家最后登录时间
				MsgData.LoginTime = Utils.Read_byte_int(Msg_Receive_content,
						ReadPos, 4);
				ReadPos+=4;
				LogData.PrintLog("玩家最后登录时间："+ MsgData.LoginTime,0);

				// 读取玩家精力
				GameData.Energy = Utils.Read_byte_int(Msg_Receive_content,
						ReadPos, 4);
				ReadPos+=4;
				LogData.PrintLog("玩家精力：" + GameData.Energy,0);

				// 读取玩家竞技场等级
				PlayerData.Arenagrade = Utils.Read_byte_int(Msg_Receive_content,
						ReadPos, 4);
				ReadPos+=4;
				LogData.PrintLog("玩家竞技场等级:" + PlayerData.Arenagrade,0);

				// 读取玩家签名信息
				length = ByteConvert.bytesToShort(Msg_Receive_content, ReadPos);
				ReadPos+=2;
				// Each capped string (signature 32, birthday 16, origin 32, interest 32,
				// nationality 6, email 64) makes the method return early when its length is over
				// the cap. The remaining fields are then left unread, the castle-owner request and
				// message 2005 are skipped, mIsReceiveMsg is not set and the listener is not
				// called.
				if(length>32)
				{
					LogData.PrintLog("玩家签名超长。",0);
					return;
				}
				PlayerData.PlayerAutograph = ByteConvert.Read_byte_str(
						Msg_Receive_content, ReadPos, length);
				ReadPos+=length;
				LogData.PrintLog(length + "玩家签名：" + PlayerData.PlayerAutograph,0);

				// 读取玩家年龄
				PlayerData.PlayerAge = Utils.Read_byte_int(Msg_Receive_content,
						ReadPos, 4);
				ReadPos+=4;
				LogData.PrintLog("玩家年龄：" + PlayerData.PlayerAge,0);

				// 读取玩家生日
				length = ByteConvert.bytesToShort(Msg_Receive_content,
						ReadPos);
				ReadPos+=2;
				if(length>16)
				{
					LogData.PrintLog("玩家生日超长。",0);
					return;
				}
				PlayerData.PlayerBirthday = ByteConvert.Read_byte_str(
						Msg_Receive_content, ReadPos, length);
				LogData.PrintLog("玩家生日："+ PlayerData.PlayerBirthday,0);
				ReadPos+=length;	
				

			
				

				// 读取玩家性别
				PlayerData.PlayerSex = Msg_Receive_content[ReadPos];
				ReadPos+=1;
				LogData.PrintLog("玩家性别："+ PlayerData.PlayerSex,0); // 玩家籍贯
				length = ByteConvert.bytesToShort(Msg_Receive_content,
						ReadPos);
				ReadPos+=2;
				if(length>32)
				{
					LogData.PrintLog("玩家籍贯超长。",0);
					return;
				}
				PlayerData.NativePlace = ByteConvert.Read_byte_str(
						Msg_Receive_content, ReadPos, length);
				ReadPos+=length;
				LogData.PrintLog("玩家籍贯："+ PlayerData.NativePlace,0);

				// 读取玩家兴趣
				length = ByteConvert.bytesToShort(Msg_Receive_content,
						ReadPos);
				ReadPos+=2;
				if(length>32)
				{
					LogData.PrintLog("玩家兴趣超长。",0);
					return;
				}
				PlayerData.PalyerInterest = ByteConvert.Read_byte_str(
						Msg_Receive_content, ReadPos, length);
				ReadPos+=length;
				LogData.PrintLog("玩家兴趣："+ PlayerData.PalyerInterest,0);

				

				// 读取国籍
				length = ByteConvert.bytesToShort(Msg_Receive_content,
						ReadPos);
				ReadPos+=2;
				if(length>6)
				{
					LogData.PrintLog("玩家国籍超长。",0);
					return;
				}
				PlayerData.PlayerNationality = ByteConvert.Read_byte_str(
						Msg_Receive_content, ReadPos, length);
				ReadPos+=length;
				LogData.PrintLog(ReadPos + "玩家国籍："
						+ PlayerData.PlayerNationality,0);
				
                //玩家邮箱
				length = ByteConvert.bytesToShort(Msg_Receive_content,
						ReadPos);
				ReadPos+=2;
				if(length>64)
				{
					LogData.PrintLog("玩家邮箱超长。",0);
					return;
				}
				PlayerData.PlayerEmail =ByteConvert.Read_byte_str(
						Msg_Receive_content, ReadPos, length);
				ReadPos+=length;
				LogData.PrintLog("玩家邮箱："+ PlayerData.PlayerEmail,0);
				//竞技场奖励是否被领取
				PlayerData.IsGetArenaReward = Utils.Read_byte_int(Msg_Receive_content,
						ReadPos, 4);
				ReadPos+=4;
				LogData.PrintLog("竞技场奖励是否领取："+ PlayerData.IsGetArenaReward,0);
				//玩家精力上限
				GameData.MaxEnergy = Utils.Read_byte_int(Msg_Receive_content,
						ReadPos, 4);
				ReadPos+=4;
				LogData.PrintLog("当前精力值上限："+ GameData.MaxEnergy,0);
				//升级经验
				GameData.UpGradeExp = Utils.Read_byte_int(Msg_Receive_content,
						ReadPos, 4);
				ReadPos+=4;
				LogData.PrintLog("当前升级需要的经验："+GameData.UpGradeExp,0);
				//占有城堡次数
				GameData.OccupyTime = Utils.Read_byte_int(Msg_Receive_content,
						ReadPos, 4);
				ReadPos+=4;
				LogData.PrintLog("今天占领次数："+ GameData.OccupyTime,0);
				//掠夺此时剩余
				GameData.PlunderSurplusTime = Utils.Read_byte_int(Msg_Receive_content,
						ReadPos, 4);
				ReadPos+=4;
				LogData.PrintLog("当前可掠夺次数："+ GameData.PlunderSurplusTime,0);
				//礼包领取标记
				GameData.giftsign = Utils.Read_byte_int(Msg_Receive_content,
						ReadPos, 4);
				ReadPos+=4;
				LogData.PrintLog("奖励领取标记:"+ GameData.giftsign,0);
				//副本开启编号
				GameData.OpenWarNumber= Utils.Read_byte_int(Msg_Receive_content,
						ReadPos, 4);
				ReadPos+=4;
				LogData.PrintLog("副本战役开启编号:"+ GameData.OpenWarNumber,0);
				//副本战役关卡开启编号
				GameData.OpenWarLevelNumber = Utils.Read_byte_int(Msg_Receive_content,
						ReadPos, 4);
				ReadPos+=4;
				LogData.PrintLog("副本战役关卡开启编号:"+ GameData.OpenWarLevelNumber,0);
				//竞技场抽奖剩余次数
				GameData.ArenaLotteryN = Utils.Read_byte_int(Msg_Receive_content,
						ReadPos, 4);
				ReadPos+=4;
				LogData.PrintLog("竞技场抽奖剩余次数:"+ GameData.ArenaLotteryN,0);
				// Once every field is parsed, the castle owner for the player's RoleGUID is
				// requested and the handler is sent message 2005.
				ManageMessage.Send_GetCastleOWNER(MsgData.RoleGUID);
				ManageMessage.MsgHander.sendEmptyMessage(2005);
			}else {
				// A failed login passes the result code itself as the handler's message number and
				// also shows a dialog containing the code.
				ManageMessage.MsgHander.sendEmptyMessage(LoginResult);
				ManagerClear.CreateDialogContent("服务器回应登陆验证结果失败：" + LoginResult);
			}
			// This point is reached after a full parse or after any result other than 1. The
			// received flag is set and the listener runs if one was set.
			this.mIsReceiveMsg = true;
			if (this.listenerMsg != null) {
				listenerMsg.msgHandle();
			}
		}
	}

	@Override
	public void SetMsgLisener(ListenerMsg listener) {
		listenerMsg = listener;
	}

	@Override
	public void InitializeReceive(byte[] recive) {
		// Stores the buffer reference that Receive_msg reads, so this must be called before
		// Receive_msg.
		Msg_Receive_content = recive;
	}
}
