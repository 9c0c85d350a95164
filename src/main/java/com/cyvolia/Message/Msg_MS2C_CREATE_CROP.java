/*
 * Handles the server's reply to starting production in a building. After the length and header
 * words it reads a result code; on 1 it reads the building ID, looks up the building, then reads
 * the seed type and production time. The building's type picks the sound and the production path:
 * types 3 to 5 go through ManagerProduction, and type 6 plants a crop, via DrawPlantUI in plant
 * state and via ProductionCropLogic otherwise. Afterwards it logs, requests a data refresh unless
 * the guide is in state 1 or 5, posts 2040, reopens touch and notifies the listener.
 */
package com.cyvolia.Message;

import com.cyvolia.Build.Build;
import com.cyvolia.Build.ManageBuild;
import com.cyvolia.Effect.Prompt_PlantSeed;
import com.cyvolia.Manager.ManagerAudio;
import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.ProductionResources.ManagerProduction;
import com.cyvolia.data.LogData;
import com.cyvolia.food.ManageFood;
import com.cyvolia.tool.Utils;
import com.cyvolia.view.DrawGuide;
import com.cyvolia.view.DrawPlantUI;
import com.cyvolia.view.PlayScreen;

import java.io.DataOutputStream;

//生产作物

public class Msg_MS2C_CREATE_CROP extends PackageData {

	/**
	 * Read cursor; it starts at 0, only advances, and is not reset by this class.
	 */
	private int ReadPos;

	public int Result;
	//建筑的ID
	public int buildId;
	
	//生产的种子
	public int seedType;
	//生产需要的时间
	public int CropTime;

	public Msg_MS2C_CREATE_CROP() {
		
		Msg_type = 1;
		Msg_Part = 4;
		Msg_Slice = 5;	
		Package_Head = getPackageHead(Msg_Part, Msg_Slice) + 5;
		MsgGUID = Package_Head;
		Package_length = 8;
		
		SetMsgLisener(null);
	}

	@Override
	public void toSendByte() {
		
	}

	@Override
	public void Send_Msg(DataOutputStream mDout) throws Exception {
	
	}

	@Override
	public void Receive_msg() {
		
		int lenth = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos += 4;
		System.out.println("服务器回应作物生产消息包长度" + lenth);
		
		int Package_H = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos += 4;
		System.out.println("服务器回应作物生产消息包头：" + Package_H);
		
		if (Package_H != Package_Head)
		{
			System.out.println(Package_H + "包头不一样:" + Receive_MsgType);	
			return;
		}
		else
		{					
			int Result = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
			ReadPos += 4;
			System.out.println("服务器回应作物生产消息结果：" + Result);
			
			if (Result == 1)
			{		
				
				buildId = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				ReadPos += 4;
				System.out.println("返回生产建筑的编号：" + buildId);
				
				// The ID must match a known building; the seed and time fields are read only after
				// the lookup succeeds.
				Build build = ManageBuild.getBuild(buildId);		
				
				if(build == null)
				{
					System.out.println("生产消息返回的建筑ID有误！");
					return;
				}
				
				seedType = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				ReadPos += 4;
				System.out.println("生产的种子：" + seedType);
					
				CropTime = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				ReadPos += 4;
				System.out.println("返回生产需要的时间：" + CropTime);
		
				// Any other building type gets no sound or production, though the log, refresh and
				// message 2040 below still happen.
				switch (build.Build_type)
				{
					case 3 :						
						ManagerAudio.PlaySound("goldore", 100);	
						
						ManagerProduction.CreateProduction(build, seedType, CropTime, 1);
												
						break;
					case 4 :						
						ManagerAudio.PlaySound("mill", 100);	
						
						ManagerProduction.CreateProduction(build, seedType, CropTime, 1);
						
						break;
					case 5 :						
						ManagerAudio.PlaySound("crystal", 100);	
						
						ManagerProduction.CreateProduction(build, seedType, CropTime, 1);
						
						break;
					case 6 :						
						ManagerAudio.PlaySound("farmland", 100);	
						
						if (PlayScreen.GameState == PlayScreen.STATE_PLANT) 
						{
							// The seed is narrowed to a byte here, so a seed type of 200 arrives
							// as -56.
							DrawPlantUI.getInstance().ProductionCropLogic(build, (byte)seedType, CropTime);
						} 
						else 
						{
							ProductionCropLogic(build, (byte)seedType, CropTime);
						}
					
						
						break;
				}
				ManagerClear.AddShowLOg("通信日志：" + "---->生产了一个作物：" + seedType + ",需要时间：" + CropTime);
				
				//新手状态不用刷新的条件 
				if(DrawGuide.getInstance().GuideState != 1
						&& DrawGuide.getInstance().GuideState != 5)
				{				
					ManageMessage.Send_GetUpData();	
				}								
								
				ManageMessage.MsgHander.sendEmptyMessage(2040);
							
			}
			else
			{
				LogData.PrintErrorCodeData_1(Result, 2, null, null, null);
			}
			
			// Runs for both result values once the header matched.
			ManagerClear.OpenTounch();
			
			mIsReceiveMsg = true;
			if (listenerMsg != null)
			{
				listenerMsg.msgHandle();	
			}
		}
	
	}
	
	
	
	
	/**
	 * Plants a seed without the plant UI: the food made by ManageFood goes into the building, then
	 * the building's effect is hidden and the seed prompt switched off. build.BuildEffect must be
	 * a Prompt_PlantSeed, or the cast throws ClassCastException.
	 */
	public void ProductionCropLogic(Build build, byte seed, int ConsumeTime)
	{
		build.IntoBuild_Production(ManageFood.CreatePlantFood(seed, build, ConsumeTime));	
		
		build.SetBuildShowEffect(false);
		
		((Prompt_PlantSeed)build.BuildEffect).SetEffectShow(false);
	}

	@Override
	public void InitializeReceive(byte[] recive) {
		
		Msg_Receive_content = recive;
	}

}
