/*
 * Decodes the server's crop-production list into MsgData.CropData and then asks for
 * soldier-recruit data as the next loading step. After the usual length skip and head check,
 * Receive_msg reads a count followed by one fixed 16-byte record per crop, four 4-byte ints each.
 * It logs every record through ManagerClear.AddShowLOg as well as to stdout.
 */
package com.cyvolia.Message;

import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.interfaces.ListenerMsg;
import com.cyvolia.tool.Utils;
import com.cyvolia.view.RenderLoad;

import java.io.DataOutputStream;
import java.io.IOException;

public class Msg_MS2C_GET_CROP_INFO extends PackageData
{
	public Msg_MS2C_GET_CROP_INFO()
	{
		Msg_type = 1;
		Msg_Part = 4;
		Msg_Slice = 5;
		
		// The head is the part-4/slice-5 base plus 11, set apart from the building-info packet at
		// +10.
		Package_Head = getPackageHead(Msg_Part, Msg_Slice) + 11;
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
	 * Read cursor into Msg_Receive_content, moved 4 bytes per int field.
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
			//得到生产作物数量
			int mNum = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
			ReadPos += 4;
			
			System.out.println("作物生产数量：" +  mNum);
			
			// With a count of 0 or less no record is read, and loading still moves on to the
			// soldier request.
			for(int i=0;i < mNum;i++)
			{
				MsgData_CropProduction mData = new MsgData_CropProduction();
				
				/* 作物类型 类型：int */
				mData.Crop_type = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				System.out.println("作物" + i + "类型==：" +  mData.Crop_type);
				ReadPos += 4;
				
				/* 收获时间  类型：int */
				mData.HarvestTime = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				System.out.println("作物" + i + "收获时间==：" +  mData.HarvestTime);
				ReadPos += 4;
				
				/* 对应的建筑GUID 类型：int */
				mData.buildID = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				ReadPos += 4;
				
				System.out.println("建筑" + i + "ID==：" +  mData.buildID);
				
				/* 作物状态   类型：int */
				mData.Crop_state = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				ReadPos += 4;
				
				System.out.println("作物" + i + "状态==：" +  mData.Crop_state);
				
				// Records are appended, and this method does not clear CropData first, unlike
				// BuildData in the building handler.
				MsgData.CropData.add(mData);
				
				ManagerClear.AddShowLOg("通信日志：接收作物数据---->" + 
				i + "作物类型：" + mData.Crop_type + ",收获时间：" + mData.HarvestTime + 
				",对应的建筑ID:" + mData.buildID + ",作物状态：" + mData.Crop_state);
			}
			
			//请求获取招兵数据
			RenderLoad.SetLoadShow("请求士兵数据");
			// Loading is chained: the recruit-data request goes out and the handler gets message
			// 2047.
			ManageMessage.Send_GetMakeSoldierData();
			ManageMessage.MsgHander.sendEmptyMessage(2047);
			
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
