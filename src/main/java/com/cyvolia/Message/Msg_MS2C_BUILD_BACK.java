/*
 * Handles the server's reply to recovering a placed building back into the item package. On result
 * 1 the reply carries a length-prefixed GUID string, then 4-byte location, type and grade fields.
 * These fill a building Prop that is added to the goods. The building to remove is not named in
 * the packet; it is found through DrawEditBuild.recoverID, sold, and updated in the map data. A
 * data update is requested and 3016 posted. Failures log the result code, and touch control is
 * cleared on both paths.
 */
package com.cyvolia.Message;

import com.cyvolia.Build.Build;
import com.cyvolia.Build.ManageBuild;
import com.cyvolia.GoodsEquipment.ManageGoods;
import com.cyvolia.GoodsEquipment.Prop;
import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.data.GameData;
import com.cyvolia.data.LogData;
import com.cyvolia.interfaces.ListenerMsg;
import com.cyvolia.tool.ByteConvert;
import com.cyvolia.tool.Utils;
import com.cyvolia.view.DrawEditBuild;

import java.io.DataOutputStream;
import java.io.IOException;

public class Msg_MS2C_BUILD_BACK extends PackageData
{
	private int ReadPos;				
	private String buildGUID="";
	public Msg_MS2C_BUILD_BACK()
	{
		Msg_type=1;
		Msg_Part=4;
		Msg_Slice=5;
		MsgGUID = Package_Head=getPackageHead(Msg_Part,Msg_Slice)+18;
		Package_length=8;
		SetMsgLisener(null);
	}

	//生成发送内容
	@Override
	public void toSendByte() 
	{
	}
	@Override
	public void Send_Msg(DataOutputStream mDout) 
	{
		toSendByte();//生成消息包
				try 
				{
					mDout.write(Msg_send_content);
					mIsSendMsg =true;
				} 
				catch (IOException e)
				{
					e.printStackTrace();
				}
	}
	@Override
	public void Receive_msg() 
	{ 
		Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos +=4;
		int Package_H=Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos +=4;
		System.out.println(Package_H);
		if(Package_H!=Package_Head)
		{
			System.out.println(Package_H+"-->和包头不一样:"+Package_Head);
			ManageMessage.MsgHander.sendEmptyMessage(500);
			return;	
		}
		int result=Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos +=4;
		LogData.PrintLog("建筑回收结果："+result, 0);
		// The Prop is created before the result is checked, so one is made even when recovery
		// fails.
		Prop buildprop=ManageGoods.CreateBuildProp();
		if(result==1)		//建筑回收成功
		{
			// The GUID length prefix is 2 bytes, unlike the 4-byte ints. For example, len 12 puts
			// the location field 14 bytes past the prefix's start.
			int len=Utils.Read_byte_int(Msg_Receive_content, ReadPos, 2);
			ReadPos +=2;
			buildprop.GoodsGUID =ByteConvert.Read_byte_str(Msg_Receive_content, ReadPos, len);
			ReadPos+=len;
			buildprop.Goodslocation =Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
			ReadPos +=4;
			buildprop.BuildType =Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
			ReadPos +=4;
			// The grade is the last field, so ReadPos is not advanced after it.
			buildprop.BuildGrade =Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
			LogData.PrintLog("建筑回收成功,GUID:"+buildprop.GoodsGUID+",建筑位置:"+buildprop.Goodslocation+",属性1类型："+buildprop.BuildType+",属性2等级："+buildprop.BuildGrade, 0);
			ManageGoods.AddGoods_Build(buildprop);
			// The building comes from DrawEditBuild.recoverID rather than the reply, so that field
			// must still hold the recovered building's ID when this reply is parsed.
			Build build=ManageBuild.getBuild(DrawEditBuild.recoverID);
			build.SellBuild();
			ManageMessage.Send_GetUpData();
			// The map update runs after SellBuild and after the data update request, with 0 as its
			// second argument.
			GameData.PlayMapData.UpdataCellPoint(build, 0);
			ManageMessage.MsgHander.sendEmptyMessage(3016);
		}else
		{
			//显示错误信息
			LogData.PrintErrorCodeData_1(result, 2, null, null, null);
		}
		ManagerClear.ClearTounchContrl();			//消息接受完时清除双键
		mIsReceiveMsg = true;
		if(listenerMsg!=null)			//如果注册了监听
			listenerMsg.msgHandle();
	}
	@Override
	public void SetMsgLisener(ListenerMsg listener) {listenerMsg=listener;}
	@Override
	public void InitializeReceive(byte[] recive) {Msg_Receive_content=recive;}
}
