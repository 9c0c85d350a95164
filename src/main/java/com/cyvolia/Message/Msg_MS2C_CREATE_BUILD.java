/*
 * Handles the server's answer to a build request. After the length and header words it reads a
 * result code. On 1 it takes the new building's ID and total build time, writes both into the
 * building being planned in DrawBuildPlanUI, ends planning with that ID and posts 2008. For either
 * result, touch control is cleared and the listener is notified.
 */
package com.cyvolia.Message;

import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.data.LogData;
import com.cyvolia.tool.Utils;
import com.cyvolia.view.DrawBuildPlanUI;

import java.io.DataOutputStream;

public class Msg_MS2C_CREATE_BUILD extends PackageData
{
	public int Result;
	
	private int ReadPos;
	
	public int buildId;
	
	public Msg_MS2C_CREATE_BUILD()
	{
		Msg_type = 1;
		Msg_Part = 4;
		Msg_Slice = 5;
		Package_Head = getPackageHead(Msg_Part, Msg_Slice) + 0;
		MsgGUID = Package_Head;
		Package_length = 8;
		
		SetMsgLisener(null);
	}
	
	@Override
	public void toSendByte() 
	{		
	}

	/**
	 * Empty, so this reply class never writes anything to the stream.
	 */
	@Override
	public void Send_Msg(DataOutputStream mDout) throws Exception 
	{		
	}

	@Override
	public void Receive_msg() 
	{
		int lenth = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos += 4;
		System.out.println(lenth);
		
		int Package_H = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos += 4;
		System.out.println(Package_H);
		
		if (Package_H != Package_Head)
		{
			System.out.println(Package_H + "包头不一样:" + Receive_MsgType);	
			return;
		}
		else
		{					
			int Result = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
			ReadPos += 4;
			System.out.println("登陆结果：" + Result);
			
			if (Result == 1)
			{	
				buildId = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				ReadPos += 4;
				System.out.println("返回创建建筑的编号：" + buildId);
				
				DrawBuildPlanUI.getInstance().getPlanBuild().BuildID = buildId;
				
				// Build time is the last field, so ReadPos is not advanced after it.
				DrawBuildPlanUI.getInstance().getPlanBuild().Build_Sum_Time = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				
				DrawBuildPlanUI.getInstance().PlaningStateEnd_ok(buildId, 0);	
				
				ManageMessage.MsgHander.sendEmptyMessage(2008);
			}
			else
			{
				LogData.PrintErrorCodeData_1(Result, 2, null, null, null);
			}
			
			// Runs after both the success and error branches, but not after a header mismatch,
			// which returns earlier.
			ManagerClear.ClearTounchContrl();
			
			mIsReceiveMsg = true;
			if (listenerMsg != null)
			{
				listenerMsg.msgHandle();	
			}
		}
	}

	@Override
	public void InitializeReceive(byte[] recive) 
	{
		Msg_Receive_content = recive;		
	}

}
