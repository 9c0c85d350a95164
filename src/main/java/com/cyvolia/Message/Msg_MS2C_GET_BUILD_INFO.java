/*
 * Decodes the server's building packet: the buildable map area, then one record per building,
 * which fill GameData and MsgData.BuildData. Buildings in production state are also registered as
 * production entries, and a type-1 building sets the castle grade. After that it asks for crop
 * data as the next loading step. InitializeReceive must supply the bytes first, and each field is
 * read at the ReadPos cursor in a fixed order.
 */
package com.cyvolia.Message;

import com.cyvolia.data.GameData;
import com.cyvolia.data.LogData;
import com.cyvolia.interfaces.ListenerMsg;
import com.cyvolia.tool.Utils;
import com.cyvolia.view.RenderLoad;

import java.io.DataOutputStream;
import java.io.IOException;

public class Msg_MS2C_GET_BUILD_INFO extends PackageData
{
	public Msg_MS2C_GET_BUILD_INFO()
	{
		Msg_type = 1;
		Msg_Part = 4;
		Msg_Slice = 5;
		
		// The +10 offset on part 4 and slice 5 gives this packet a head distinct from the army
		// (+20) and crop (+6, +11) packets.
		Package_Head = getPackageHead(Msg_Part, Msg_Slice) + 10;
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
	
	private int ReadPos;

	/**
	 * Holds the last building's production time; it is used only inside the loop that reads it.
	 */
	private int productionTime;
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
			//读入可建筑区域
			GameData.MapBuildRect_w = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
			ReadPos += 4;
			
			System.out.println("地图可建区域w：" + GameData.MapBuildRect_w);
			
			GameData.MapBuildRect_h = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
			ReadPos += 4;
			
			System.out.println("地图可建区域h：" + GameData.MapBuildRect_h);
			
			GameData.MapBuildRect_x = Utils.Read_byte_short(Msg_Receive_content, ReadPos, 2);
			ReadPos += 2;
			
			System.out.println("地图可建区域x：" + GameData.MapBuildRect_x);
			
			GameData.MapBuildRect_y = Utils.Read_byte_short(Msg_Receive_content, ReadPos, 2);
			ReadPos += 2;
			
			System.out.println("地图可建区域y：" + GameData.MapBuildRect_y);
			
			//得到建筑数量
			int mNum = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
			ReadPos += 4;
			
			LogData.PrintLog("建筑数量：" + mNum, 0);

			// BuildData is cleared first, so the list reflects only this packet.
			MsgData.BuildData.clear();
			for(int i=0;i < mNum;i++)
			{
				MsgData_Build mData = new MsgData_Build();
				
				//单个建筑GUID
				mData.buildID = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				ReadPos+=4;

				//建筑类型
				mData.build_type = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				ReadPos+=4;
				
				//x坐标位置
				mData.cell_x = (short)(Utils.Read_byte_short(Msg_Receive_content, ReadPos, 2) + 1);
				ReadPos+=2;
				
				//y坐标位置
				mData.cell_y = (short)(Utils.Read_byte_short(Msg_Receive_content, ReadPos, 2) + 1);

				ReadPos+=2;
				
				//单个建筑等级 
				mData.build_grade = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				ReadPos+=4;

				//升级次数
				mData.UPgrade_N = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				ReadPos+=4;
				
				//独立状态   
				mData.buildState = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				ReadPos+=4;
				
				//生产时间
				productionTime = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				// Each building record is 28 bytes: id, type, two shorts, grade, upgrade count,
				// state and production time.
				ReadPos+=4;
				
				//只添加正在生产数据
				if(mData.buildState == 2)
					MsgData.CreateBuildropProductionData(0, mData.buildID, mData.build_type,mData.build_grade, productionTime);
				
				LogData.PrintLog("建筑" + i + "ID==：" + mData.buildID + 
						"类型==：" + mData.build_type +  "当前状态==：" + mData.buildState + 
						"x==：" + mData.cell_x + "y==：" + mData.cell_y + 
						"等级==：" + mData.build_grade + "升级次数==：" + mData.UPgrade_N + "生产时间：" + productionTime, 0);
				
				//标记城堡等级
				if(mData.build_type == 1)
				{
					GameData.CastleGrade = mData.build_grade;
				}
				
				MsgData.BuildData.add(mData);
			}
			
			//请求获取建筑物生产物数据
			RenderLoad.SetLoadShow("请求生产数据");
			ManageMessage.Send_GetCropData();
			ManageMessage.MsgHander.sendEmptyMessage(2044);
			
			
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
