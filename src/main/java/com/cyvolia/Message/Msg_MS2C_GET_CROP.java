/*
 * Handles the server's reply to a harvest. A success code is followed by the building id, output
 * type and amount, which start the harvest animation and sound. Any other code goes to the error
 * logger. Every path that passes the head check reopens touch input, sets mIsReceiveMsg and
 * notifies the listener. A packet with a wrong head only sends handler message 500.
 */
package com.cyvolia.Message;

import com.cyvolia.Build.Build;
import com.cyvolia.Build.ManageBuild;
import com.cyvolia.Manager.ManagerAudio;
import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.data.LogData;
import com.cyvolia.interfaces.ListenerMsg;
import com.cyvolia.tool.Utils;

import java.io.DataOutputStream;
import java.io.IOException;

public class Msg_MS2C_GET_CROP extends PackageData
{
	public Msg_MS2C_GET_CROP()
	{
		Msg_type = 1;
		Msg_Part = 4;
		Msg_Slice = 5;
		Package_Head = getPackageHead(Msg_Part, Msg_Slice);
		
		// The head is the part-4/slice-5 base plus 6, which sets this reply apart from the other
		// slice-5 packets.
		Package_Head+=6;
		MsgGUID=Package_Head;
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

	//产出类型
	private int OutType;
	//获取的数量
	private int Outnumber;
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
			//判断处理是否成功
			int producteState = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
			ReadPos+=4;
			
            LogData.PrintLog("作物收获判断：" + producteState, 0);
			
			// Only state 1 carries more fields; for any other value the rest of the packet is not
			// read and the value itself is passed on as the error code.
			if(producteState == 1)
			{
				//建筑物ID
				int buildID = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				ReadPos+=4;
				
				//取出生产
				Build build = ManageBuild.getBuild(buildID);
				if(build == null)
				{
                    LogData.PrintLog("生产消息返回的建筑ID有误！",1);
					// An unknown building ID returns early, after reopening touch, setting the
					// received flag and notifying the listener.
					ManagerClear.OpenTounch();
					mIsReceiveMsg=true;
					if(listenerMsg!=null)
					{
						listenerMsg.msgHandle();
					}
					return;
				}
				//产生类型
				OutType = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				ReadPos+=4;
				
				//收获数量
				Outnumber = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				ReadPos+=4;
				
				LogData.PrintLog("建筑GUID：" + buildID + 
						",生产类型：" + OutType +
						",生产数量：" + Outnumber, 0);
				
				// The animation takes the raw type and amount; message 2053 goes to the handler
				// after the sound starts.
				MsgData.GetCropfood.CreateHarvestAnimation(OutType,Outnumber);
				ManagerAudio.PlaySound("getcrop", 100);
				ManageMessage.MsgHander.sendEmptyMessage(2053);
			}
			else
			{
				LogData.PrintErrorCodeData_1(producteState, 2, null,null,null);
			}
			// Reached on both success and error codes, so input is reopened whether or not the
			// harvest worked.
			ManagerClear.OpenTounch();
			
			mIsReceiveMsg=true;
			if(listenerMsg!=null)
			{
				listenerMsg.msgHandle();
			}
		}
		else
		{
			System.out.println(Package_H + "-->和包头不一样:"+Package_Head);
			//标记处理，标记错误包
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
