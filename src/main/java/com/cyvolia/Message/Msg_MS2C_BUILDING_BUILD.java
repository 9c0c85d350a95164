/*
 * Handles the server's reply to a building construction request. After the skipped field and the
 * head check, a 4-byte state is read. If the state is 1, the reply also carries a building ID and
 * a 4-byte value. The building is looked up by that ID, gets the value as Build_UpGrade_Time, is
 * passed to ManageRecoverPool.CreateBuilding, has its upgrade effect hidden and plays a sound. A
 * data update is then requested and 2069 posted. Unlike the other replies here, it ends with
 * ManagerClear.OpenTounch rather than ClearTounchContrl.
 */
package com.cyvolia.Message;

import com.cyvolia.Build.Build;
import com.cyvolia.Build.ManageBuild;
import com.cyvolia.Manager.ManageRecoverPool;
import com.cyvolia.Manager.ManagerAudio;
import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.data.LogData;
import com.cyvolia.tool.Utils;

import java.io.DataOutputStream;

public class Msg_MS2C_BUILDING_BUILD extends PackageData
{

	public int Result;
	public int ReadPos;
	public Msg_MS2C_BUILDING_BUILD()
	{
		Msg_type=1;
		Msg_Part=4;
		Msg_Slice=5;
		MsgGUID = Package_Head=getPackageHead(Msg_Part,Msg_Slice)+3;
		Package_length=8;
		SetMsgLisener(null);
	}
	//初始化流程
	public void Initialize(){}
	//生成发送消息
	@Override
	public void toSendByte(){}
	//解析发来消息
	@Override
	public void Receive_msg() 
	{
		Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos +=4;
		int Package_H=Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos +=4;
		System.out.println(Package_H);
		if(Package_H!=Package_Head){System.out.println(Package_H+"包头不一样:"+Receive_MsgType);return;	}
		//......以上是通信信息
		int state=Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos +=4;
		System.out.println("建筑结果："+state);
		if(state==1)
		{
			
			int buildid=Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);	//建筑建造ID
			ReadPos +=4;
			Build build=ManageBuild.getBuild(buildid);
			// An unknown ID returns here, so OpenTounch and the listener are skipped, just as on a
			// head mismatch.
			if(build==null){System.out.println("建筑建造返回的建筑ID有误！");return;}
			// The value stored as Build_UpGrade_Time is the one the log line below reports as
			// energy spent.
			build.Build_UpGrade_Time =Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
			System.out.println(build.BuildID+"---->建筑消耗精力："+build.Build_UpGrade_Time);
			ReadPos +=4;
			ManageRecoverPool.CreateBuilding(build);
			if(build.BuildUpEffect!=null)
				build.BuildUpEffect.SetEffectShow(false);
			ManagerAudio.PlaySound("building",100);
			ManageMessage.Send_GetUpData();							//加入数据更新
			ManageMessage.MsgHander.sendEmptyMessage(2069);
		}else
		{
			//显示错误信息
			LogData.PrintErrorCodeData_1(state, 2, null, null, null);
		}
		// Runs for both success and error states, but not after either early return.
		ManagerClear.OpenTounch();		//消息接受完时恢复响应
		mIsReceiveMsg = true;
		if(listenerMsg!=null)			//如果注册了监听
			listenerMsg.msgHandle();
	}
	//发送消息
	@Override
	public void Send_Msg(DataOutputStream mDout) throws Exception{}
	//初始化所接收的消息
	@Override
	public void InitializeReceive(byte[] recive){Msg_Receive_content=recive;}

	

}
