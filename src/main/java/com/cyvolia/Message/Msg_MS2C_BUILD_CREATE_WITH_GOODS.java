/*
 * Handles the server's reply to rebuilding a building from a package card. On result 1 it reads
 * the new building ID and assigns it to the building being planned in DrawBuildPlanUI. It then
 * reads an energy value that is only printed, zeroes Build_Sum_Time and ends planning at once
 * through PlaningStateEnd_ok. After that it requests a data update, removes the used card from
 * ManageGoods.PackageBuild and posts 3020. Failures log the result code, and touch control is
 * cleared on both paths.
 */
package com.cyvolia.Message;

import com.cyvolia.GoodsEquipment.ManageGoods;
import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.data.LogData;
import com.cyvolia.tool.Utils;
import com.cyvolia.view.DrawBuildPlanUI;
import com.cyvolia.view.DrawPackage;

import java.io.DataOutputStream;

/**创建模块**/
public class Msg_MS2C_BUILD_CREATE_WITH_GOODS extends PackageData
{
	private int ReadPos;
	public int Result;
	public int buildId;
	public Msg_MS2C_BUILD_CREATE_WITH_GOODS()
	{
		Msg_type=1;
		Msg_Part=4;
		Msg_Slice=5;
		MsgGUID = Package_Head=getPackageHead(Msg_Part,Msg_Slice)+19;
		Package_length=8;
		SetMsgLisener(null);
	}
	//生成发送消息
	@Override
	public void toSendByte() {

	}
	//解析发来消息
	@Override
	public void Receive_msg()
	{
		// The first field is kept in readtype only so it can be printed; the other replies discard
		// it.
		int readtype=Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos +=4;
		System.out.println(readtype);
		int Package_H=Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos +=4;
		System.out.println(Package_H);
		if(Package_H!=Package_Head){System.out.println(Package_H+"包头不一样:"+Receive_MsgType);return;	}

		int result=Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos +=4;
		System.out.println("创建结果："+result);
		if(result==1)
		{
			buildId=Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);		//得带创建后返回的建筑id,对应卡片id
			ReadPos +=4;
			System.out.println("返回创建建筑的编号："+buildId);
			DrawBuildPlanUI.getInstance().getPlanBuild().BuildID=(buildId);						//给新创建建筑登陆地图并 ID
			// The result variable is reused for the energy value. Being the last field, it leaves
			// ReadPos unchanged.
			result=Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);			//创建成功需要的精力值
			System.out.println("建筑需要的精力值:"+result);
			// Build_Sum_Time is zeroed before PlaningStateEnd_ok so that completion follows the
			// instant path the comment describes.
			DrawBuildPlanUI.getInstance().getPlanBuild().Build_Sum_Time=0;
			DrawBuildPlanUI.getInstance().PlaningStateEnd_ok(buildId, 0);			//瞬间完成建造
			//刷新数据
			ManageMessage.Send_GetUpData();														//加入数据更新
			// The card removed is keyed by DrawPackage.recreatbuildid, not by the buildId returned
			// in this reply.
			ManageGoods.PackageBuild.remove(DrawPackage.recreatbuildid);						//删除用过的建筑
			ManageMessage.MsgHander.sendEmptyMessage(3020);				//示意界面用掉的卡的位置图
			ManagerClear.AddShowLOg("通信日志：---->建筑恢复操作成功");
		}else {
			//显示错误信息
			LogData.PrintErrorCodeData_1(result, 2, null, null, null);
		}
		ManagerClear.ClearTounchContrl();			//消息接受完时清除双键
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
