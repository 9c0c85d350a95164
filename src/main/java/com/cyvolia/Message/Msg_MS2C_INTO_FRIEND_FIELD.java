/*
 * Handles the result of entering a friend's territory. After the length and header ints, an int
 * result of 1 starts a fixed-order read into static FriendData, GameData and ManageExpanding
 * fields. Three counted record lists follow (buildings, crops, soldier recruitment), then building
 * IDs whose crop and recruitment entries are removed, then the friend flag, and finally
 * ManageRefresh.SetRefreshData(2). Every count is checked by countFits against the bytes left, and
 * an overlong string length or a failing count returns at once. An early return leaves the fields
 * read so far already written and never sets mIsReceiveMsg or calls the listener.
 */
package com.cyvolia.Message;

import com.cyvolia.Manager.ManageExpanding;
import com.cyvolia.Manager.ManageRefresh;
import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.data.FriendData;
import com.cyvolia.data.GameData;
import com.cyvolia.data.LogData;
import com.cyvolia.tool.ByteConvert;
import com.cyvolia.tool.Utils;
import com.cyvolia.view.DrawBuddy;
import com.cyvolia.view.PlayScreen;

import java.io.DataOutputStream;

/// 功能：MS2C_INTO_FRIEND_FIELD
/// 描述：进入好友领地结果
public class Msg_MS2C_INTO_FRIEND_FIELD extends PackageData
{
	/**
	 * Reusable text buffers for the phone and name strings, emptied before each read.
	 */
	StringBuffer TempStr = new StringBuffer();
	StringBuffer TempStr2 = new StringBuffer();
	public int Result;
	/**
	 * Current byte offset into Msg_Receive_content; countFits measures the bytes that remain from
	 * here.
	 */
	private int ReadPos;
	
	public Msg_MS2C_INTO_FRIEND_FIELD()
	{
		//消息初始化
        this.Msg_type = 1;                   //消息类型
        this.Msg_Part = 4;                   //消息分系统，4
        this.Msg_Slice = 24;                 //消息分片，24
        this.Package_Head = getPackageHead(this.Msg_Part,this.Msg_Slice) + 4;  //消息GUID即包头
        this.MsgGUID = this.Package_Head;
        this.Package_length = 4 + 4;                             //包长
        this.SetMsgLisener(null);
	}
	
	@Override
	//包体消息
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
		//前4个字节是消息包里面的包长，这里直接忽略掉
		Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos +=4;
		//读取第二个int消息包头
	    int Package_H = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
	    ReadPos +=4;
	    System.out.println(Package_H);
	    // A mismatch here only prints; it posts nothing and leaves mIsReceiveMsg and the listener
	    // untouched.
	    if(Package_H != this.Package_Head)
	    {
	    	System.out.println(Package_H+ "包头不一样:" +this. Receive_MsgType);
	    }
	    else
	    {
	    	int RegisterResult = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
			System.out.println("返回结果："+RegisterResult);
			ReadPos +=4;
			int i = 0;
			if (RegisterResult == 1)
			{
				FriendData.Gold = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				System.out.println("好友金币："+FriendData.Gold);
				ReadPos +=4;
				FriendData.MaxPropulation = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				System.out.println("最大人口："+FriendData.MaxPropulation);
				ReadPos +=4;
				FriendData.Propulation = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				System.out.println("当前人口："+FriendData.Propulation);
				ReadPos +=4;
				FriendData.Wood = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				System.out.println("木材："+FriendData.Wood);
				ReadPos +=4;
				FriendData.Crystalmines  = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				System.out.println("水晶："+FriendData.Crystalmines);
				ReadPos +=4;
				FriendData.Food = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				System.out.println("食物："+FriendData.Food);
				ReadPos +=4;
				FriendData.Exp = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				System.out.println("经验："+FriendData.Exp);
				ReadPos +=4;
				FriendData.Grade = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				System.out.println("等级："+FriendData.Grade);
				ReadPos +=4;
				//暂时保存我的扩地编号
				FriendData.RecoverPlotNumber = ManageExpanding.ChoosePlotNumber;
				ManageExpanding.ChoosePlotNumber = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				System.out.println("扩地编号："+ManageExpanding.ChoosePlotNumber);
				ReadPos +=4;
				//读取玩家手机号和昵称
				TempStr.delete(0, TempStr.length());
				// ReadString returns the offset after the string, so ReadPos follows the encoded
				// length instead of a fixed step.
				ReadPos = ByteConvert.ReadString(this.Msg_Receive_content, ReadPos, TempStr);
				FriendData.PlayerPhone  = TempStr.toString();
				System.out.println("手机码："+FriendData.PlayerPhone);
				TempStr2.delete(0, TempStr2.length());
				ReadPos = ByteConvert.ReadString(this.Msg_Receive_content, ReadPos, TempStr2);
				FriendData.PlayerName  = TempStr2.toString();
				System.out.println("昵称："+FriendData.PlayerName);
				//取出玩家头像ID，4个字节的整型
				FriendData.PlayerIcon = ByteConvert.bytesToInt(this.Msg_Receive_content, ReadPos);
				System.out.println("玩家头像ID："+FriendData.PlayerIcon);
				ReadPos +=4;
				//开始读取玩家签名
				RegisterResult = ByteConvert.bytesToShort(this.Msg_Receive_content, ReadPos);
				ReadPos +=2;
				//签名长度，超过32则放弃处理
				if(RegisterResult>32)
				{
					System.out.println("玩家签名超长。");
					return;
				}
				FriendData.PlayerAutograph = ByteConvert.Read_byte_str(this.Msg_Receive_content, ReadPos, RegisterResult);
				ReadPos +=RegisterResult;
				System.out.println(RegisterResult+"玩家签名："+FriendData.PlayerAutograph);
				
				//开始读取玩家国籍
				RegisterResult = ByteConvert.bytesToShort(this.Msg_Receive_content, ReadPos);
				ReadPos +=2;
				//国籍长度，超过6则放弃处理
				if(RegisterResult>6)
				{
					System.out.println("玩家国籍超长。");
					return;
				}
				FriendData.PlayerNationality  = ByteConvert.Read_byte_str(this.Msg_Receive_content, ReadPos, RegisterResult);
				ReadPos +=RegisterResult;
				System.out.println(ReadPos+"玩家国籍："+FriendData.PlayerNationality);
				//读取今日剩余次数
				FriendData.PlunderSurplusTime = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				ReadPos +=4;
				//地图可放置区域w
				GameData.MapBuildRect_w = Utils.Read_byte_int(this.Msg_Receive_content, ReadPos, 4);
				ReadPos +=4;
				System.out.println("地图可建区域w："+GameData.MapBuildRect_w);
				//地图可放置区域h
				GameData.MapBuildRect_h = Utils.Read_byte_int(this.Msg_Receive_content, ReadPos, 4);
				ReadPos +=4;
				System.out.println("地图可建区域h："+GameData.MapBuildRect_h);
				
				//地图可放置区域x
				GameData.MapBuildRect_x = Utils.Read_byte_short(this.Msg_Receive_content, ReadPos, 2);
				ReadPos +=2;
				System.out.println("地图可建区域x："+GameData.MapBuildRect_x);
				//地图可放置区域y
				GameData.MapBuildRect_y = Utils.Read_byte_short(this.Msg_Receive_content, ReadPos, 2);
				ReadPos +=2;
				System.out.println("地图可建区域y："+GameData.MapBuildRect_y);
				// Each building record takes 4+4+2+2+4+4+4+4 = 28 bytes, which is the size passed
				// to countFits.
				int TempQuanity = Utils.Read_byte_int(this.Msg_Receive_content, ReadPos, 4);
				ReadPos +=4;
				System.out.println("建筑数量："+TempQuanity);
				if(!countFits(TempQuanity, 28))
				{
					System.out.println("建筑数量超出消息长度。");
					return;
				}
				// Only ProfileCropData is cleared here.
				MsgData.ProfileCropData.clear();
				//读取建筑的数据
				for (i = 0;i<TempQuanity;i++)
				{
					MsgData_Build mData = new MsgData_Build();
			    	//建筑ID的索引，用于建筑交互
					mData.buildID = Utils.Read_byte_int(this.Msg_Receive_content, ReadPos, 4);
					ReadPos +=4;
					//建筑类型
					mData.build_type = Utils.Read_byte_int(this.Msg_Receive_content, ReadPos, 4);
					ReadPos +=4;
					//X
					mData.cell_x = (short) (Utils.Read_byte_short(this.Msg_Receive_content, ReadPos, 2)+1);
					ReadPos +=2;
					//y
					mData.cell_y = (short) (Utils.Read_byte_short(this.Msg_Receive_content, ReadPos, 2)+1);
					ReadPos +=2;
					//建筑等级
					mData.build_grade = Utils.Read_byte_int(this.Msg_Receive_content, ReadPos, 4);
					ReadPos +=4;
					//升级次数
					mData.UPgrade_N = Utils.Read_byte_int(this.Msg_Receive_content, ReadPos, 4);
					ReadPos +=4;
					//建筑当前状态
					mData.buildState = Utils.Read_byte_int(this.Msg_Receive_content, ReadPos, 4);
					ReadPos +=4;
					//获取生产囤积时间
					int TempIntourTime = Utils.Read_byte_int(this.Msg_Receive_content, ReadPos, 4);
					ReadPos +=4;
					LogData.PrintLog("访问建筑"+i+"ID=："+mData.buildID+
							",类型=："+mData.build_type + ",当前状态=："+mData.buildState +
							"x=："+mData.cell_x+"y=："+mData.cell_y+
							"等级=："+mData.build_grade+"升级次数=："+
							mData.UPgrade_N+"，生产囤积时间："+TempIntourTime,0);
					//状态为2的建筑创建生产数据
					if(mData.buildState == 2)
					{
						MsgData.CreateBuildropProductionData(1,mData.buildID,mData.build_type,mData.build_grade,TempIntourTime);
					}
					MsgData.ProfileBuildData.add(mData);
				}
				//读取作物的数据
				TempQuanity = Utils.Read_byte_int(this.Msg_Receive_content, ReadPos, 4);
				ReadPos +=4;
				System.out.println("作物生产数量："+TempQuanity);
				// Crop records are four ints, 16 bytes each.
				if(!countFits(TempQuanity, 16))
				{
					System.out.println("作物生产数量超出消息长度。");
					return;
				}
				for (i = 0;i<TempQuanity;i++)
				{
					MsgData_CropProduction mData = new MsgData_CropProduction();
					//作物的类型
					mData.Crop_type = Utils.Read_byte_int(this.Msg_Receive_content, ReadPos, 4);
					System.out.println("作物"+i+"类型==："+mData.Crop_type);
					ReadPos +=4;
					//收货时间
					mData.HarvestTime = Utils.Read_byte_int(this.Msg_Receive_content, ReadPos, 4);
					System.out.println("作物"+i+"收获时间==："+mData.HarvestTime);
					ReadPos +=4;
					//建筑ID的索引，用于建筑交互
					mData.buildID = Utils.Read_byte_int(this.Msg_Receive_content, ReadPos, 4);
					ReadPos +=4;
					System.out.println("建筑"+i+"ID==："+mData.buildID);
					//作物状态
					mData.Crop_state = Utils.Read_byte_int(this.Msg_Receive_content, ReadPos, 4);
					ReadPos +=4;
					System.out.println("作物"+i+"状态==："+mData.Crop_state);
					//添加到链表
					MsgData.ProfileCropData.add(mData);
				}
				//读取士兵招募的数据
				TempQuanity = Utils.Read_byte_int(this.Msg_Receive_content, ReadPos, 4);
				ReadPos +=4;
				System.out.println("士兵招募生产数量："+TempQuanity);
				// Recruitment records add a count field, five ints or 20 bytes each, and reuse
				// MsgData_CropProduction.
				if(!countFits(TempQuanity, 20))
				{
					System.out.println("士兵招募生产数量超出消息长度。");
					return;
				}
				for (i = 0;i<TempQuanity;i++)
				{
					MsgData_CropProduction mData = new MsgData_CropProduction();
					//士兵的类型
					mData.Crop_type = Utils.Read_byte_int(this.Msg_Receive_content, ReadPos, 4);
					System.out.println("士兵招募"+i+"类型==："+mData.Crop_type);
					ReadPos +=4;
					//数量
					mData.number = Utils.Read_byte_int(this.Msg_Receive_content, ReadPos, 4);
					System.out.println("士兵招募"+i+"数量==："+mData.number);
					ReadPos +=4;
					//收货时间
					mData.HarvestTime = Utils.Read_byte_int(this.Msg_Receive_content, ReadPos, 4);
					System.out.println("士兵招募"+i+"收获时间==："+mData.HarvestTime);
					ReadPos +=4;
					//建筑ID的索引，用于建筑交互
					mData.buildID = Utils.Read_byte_int(this.Msg_Receive_content, ReadPos, 4);
					ReadPos +=4;
					System.out.println("建筑"+i+"ID==："+mData.buildID);
					//招募状态
					mData.Crop_state = Utils.Read_byte_int(this.Msg_Receive_content, ReadPos, 4);
					ReadPos +=4;
					System.out.println("士兵招募"+i+"状态==："+mData.Crop_state);		
					//添加到链表
					MsgData.ProfileMakeSoldierData.add(mData);
				}
				// Runs after all three lists are read; the castle and help entries both take the
				// friend's name and icon, and the help entry's GUID is set to MsgData.NullGUID.
				FriendData.BelongPlayerData.RoleGUID = FriendData.PlayerPhone;
				FriendData.BelongPlayerData.CastleName = FriendData.PlayerName;
				FriendData.BelongPlayerData.IconID = FriendData.PlayerIcon;
				//更新城堡数据
				FriendData.UpDataCastleState();
				FriendData.HelpPlayerData.RoleGUID = MsgData.NullGUID;
				FriendData.HelpPlayerData.CastleName = FriendData.PlayerName;
				FriendData.HelpPlayerData.IconID = FriendData.PlayerIcon;
				//更新援兵数据
				FriendData.UpDataHelpState();
				// The next count lists building IDs, 4 bytes each, whose crop and recruitment
				// entries are dropped.
				RegisterResult = Utils.Read_byte_int(this.Msg_Receive_content, ReadPos, 4);
				ReadPos +=4;
				System.out.println("不能操作的建筑数量:"+RegisterResult);
				TempQuanity = RegisterResult;
				if(!countFits(TempQuanity, 4))
				{
					System.out.println("不能操作的建筑数量超出消息长度。");
					return;
				}
				for (i = 0;i<TempQuanity;i++)
				{
					RegisterResult = Utils.Read_byte_int(this.Msg_Receive_content, ReadPos, 4);
					ReadPos +=4;
					//从作物生产数据中移除
	           		for(MsgData_CropProduction Temp:MsgData.ProfileCropData)
	           		{
	           			if(Temp.buildID == RegisterResult)
	           			{
	           				MsgData.ProfileCropData.remove(Temp);
	           				break;
	           			}
	           		}
	           		//从士兵招募数据中移除
	           		for(MsgData_CropProduction Temp:MsgData.ProfileMakeSoldierData)
	           		{
	           			if(Temp.buildID == RegisterResult)
	           			{
	           				MsgData.ProfileMakeSoldierData.remove(Temp);
	           				break;
	           			}
	           		}
				}
				//获取玩家是否好友的数据
				FriendData.IsFriend = Utils.Read_byte_int(this.Msg_Receive_content, ReadPos, 4);
				ReadPos +=4;
				System.out.println("访问玩家是否为好友："+FriendData.IsFriend);
				ManageRefresh.SetRefreshData(2);
				System.out.println("进入加载状态");
				// The buddy list is flagged for clearing only while the game is in STATE_BUDDY.
				if (PlayScreen.GameState == PlayScreen.STATE_BUDDY)
				{
					//需要清除列表
					DrawBuddy.IsClear = true;
				}
			}
			else
			{
				System.out.println("进入好友领地失败");
				//关闭加载界面
				ManageRefresh.CloseRefreshActivity();
				LogData.PrintErrorCodeData_1(RegisterResult, 2, null, null,null);
			}
			//处理完数据后,复位控件状态
	        ManagerClear.ClearTounchContrl();
			//标识消息接收完全，可以执行下一步操作
	        mIsReceiveMsg = true;
	        if(listenerMsg!=null)
	        	listenerMsg.msgHandle();
	    }
	}
	//判断数量对应的数据是否在消息剩余长度之内
	private boolean countFits(int count, int recordSize)
	{
		// Dividing the remaining bytes instead of multiplying count avoids int overflow. For
		// example, 200 bytes with ReadPos 60 leaves 140/28 = 5, so 5 buildings fit and 6 fail; a
		// negative count always fails.
		return count >= 0 && count <= (Msg_Receive_content.length - ReadPos) / recordSize;
	}
	@Override
	public void InitializeReceive(byte[] recive)
	{
		//将接收消息的缓冲区赋为实际大小的buffer
        Msg_Receive_content = recive;
	}
	
}
