/*
 * Decodes the server's troop-formation packet and spreads each soldier into the battle and
 * formation stores, then asks for the mission list as the next loading step. Receive_msg skips the
 * length, checks the head, clears all five target collections and the formation counter, and then
 * reads formation blocks until the announced count is used up. Each block is a formation id, a
 * soldier count and 8 bytes per soldier, routed by that id. Send_Msg writes the prepared
 * Msg_send_content as is.
 */
package com.cyvolia.Message;

import com.cyvolia.Troop.FormationData;
import com.cyvolia.data.BattlefieldData;
import com.cyvolia.data.FightData;
import com.cyvolia.interfaces.ListenerMsg;
import com.cyvolia.tool.Utils;
import com.cyvolia.view.RenderLoad;

import java.io.DataOutputStream;
import java.io.IOException;

public class Msg_MS2C_GET_ARMY_ARRAY extends PackageData
{
	public Msg_MS2C_GET_ARMY_ARRAY()
	{
		Msg_type = 1;
		Msg_Part = 4;
		Msg_Slice = 5;
		
		// The +20 offset sets this packet apart from the others built on part 4 and slice 5, which
		// use other offsets.
		Package_Head = getPackageHead(Msg_Part, Msg_Slice) + 20;
		MsgGUID = Package_Head;
		Package_length = 8;
		
		/** @null 1对象初始化为null **/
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
			mIsSendMsg=true;
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Read cursor into Msg_Receive_content, moved forward by the width of each field read.
	 */
	private int ReadPos;
	@Override
	public void Receive_msg()
	{
		//longth
		Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos += 4;		
		
		int Package_H = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos += 4;		
		System.out.println(Package_H);
		
		if(Package_H == Package_Head)
		{
			int FormationCount = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
			ReadPos+=4;
			
			System.out.println("阵型数量:" +  FormationCount);
			
			//存储阵型数量复位到0
			FightData.SaveFormationCount = 0;

			BattlefieldData.SaveUse.clear();
			BattlefieldData.SaveDefence.clear();
			FightData.SaveFormation_1.clear();
			FightData.SaveFormation_2.clear();
			FightData.SaveFormation_3.clear();
			
			for(int j=0;j<FormationCount;j++)
			{
				//阵型ID
				int FtypeID = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				ReadPos += 4;
				
				System.out.println("阵型编号:" + FtypeID);
				
				//士兵数量
				int TroopCount = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				ReadPos += 4;
				
				System.out.println("阵型士兵数量:" + TroopCount);
				
				//阵形1到3中士兵数量不为0才计数
				if(FtypeID >= 1 
				&& FtypeID <= 3 
				&& TroopCount != 0)
				{
					FightData.SaveFormationCount ++;
				}
				
				// Each soldier takes 8 bytes: a 4-byte type and two 2-byte coordinates. For
				// example, a block with 3 soldiers uses 8 + 3×8 = 32 bytes.
				for(int k=0;k<TroopCount;k++)
				{
					FormationData mForData = new FormationData();
					
					//士兵类型
					mForData.TroopType = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
					ReadPos+=4;
					
					//坐标位置x
					mForData.Troop_x = Utils.Read_byte_short(Msg_Receive_content, ReadPos, 2);
					ReadPos+=2;
					
					//坐标位置y
					mForData.Troop_y = Utils.Read_byte_short(Msg_Receive_content, ReadPos, 2);
					ReadPos+=2;
					
					System.out.println(
					"阵型数据---->阵型编号:"+ FtypeID +
					"，阵型士兵数量:" + TroopCount + "士兵:" + k + 
					"坐标位置x：" + mForData.Troop_x +
					"坐标位置y：" + mForData.Troop_y + "类型："+ mForData.TroopType);
					
					//存储土兵数据
					switch(FtypeID)
					{
						//进攻城背包
						case 0:
						{
							//战斗士兵
							BattlefieldData.SaveUse.add(mForData);
							
							break;
						}
						//防守布阵
						case 5:
						{
							//战斗士兵
							BattlefieldData.SaveDefence.add(mForData);
							
							break;
						}
						//阵形1
						case 1:
						{
							FightData.AddFormationData(1, mForData);
							
							break;
						}
						//阵形2
						case 2:
						{
							//战斗士兵
							FightData.AddFormationData(2, mForData);
							
							break;
						}
						//阵形3
						case 3:
						{
							//战斗士兵
							FightData.AddFormationData(3, mForData);
							
							break;
						}
						
						default:
						{
							break;
						}
					}
				}
			}
			
			// Loading is chained: once formations are stored, the mission-list request goes out
			// and the handler gets message 2089.
			RenderLoad.SetLoadShow("请求任务列表数据");
			ManageMessage.Send_GetMissionList();
			ManageMessage.MsgHander.sendEmptyMessage(2089);
			
			mIsReceiveMsg=true;
			if(listenerMsg!=null)
			{
				listenerMsg.msgHandle();
			}
		}
		else
		{
			System.out.println(Package_H + "-->和包头不一样:"+Package_Head);
			//标记处理
			ManageMessage.MsgHander.sendEmptyMessage(500);
		}
	}
	@Override
	public void SetMsgLisener(ListenerMsg mlisener)
	{
		this.listenerMsg = mlisener;
	}
	
	@Override
	public void InitializeReceive(byte[] recive)
	{
		Msg_Receive_content = recive;
	}
}
