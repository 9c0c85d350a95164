/*
 * Handles the server's answer to a claim for the arena ranking reward. Receive_msg checks the
 * header and reads a result int. The value 1 means success; any other value is an error code
 * handed to LogData. Both paths re-enable touch input and post to the main-thread handler, then
 * mark the message received and notify any listener.
 */
package com.cyvolia.Message;

import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.data.LogData;
import com.cyvolia.data.PlayerData;
import com.cyvolia.tool.Utils;

import java.io.DataOutputStream;

public class MSG_MS2C_GET_PVP_AWARD extends PackageData{
	
	public int ReadPos;
	
	public int Result;// 	仅在有返回时有效

	
	public MSG_MS2C_GET_PVP_AWARD() {
		Msg_type = 1;//接收消息标志
		Msg_Part = 4;//协议大类
		Msg_Slice = 18;//协议小类
		Package_Head = getPackageHead(Msg_Part, Msg_Slice) + 16;
		MsgGUID = Package_Head;
		Package_length = 12;
		SetMsgLisener(null);// 设置监听器
	}
	
	public void Initialize(){
		
	}

	@Override
	public void toSendByte() {

	}
  
	@Override
	public void Receive_msg() {
		// 包头处理
		Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos += 4;
		int Package_H = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos += 4;
		
		System.out.println(Package_H);
		if (Package_H != this.Package_Head) {
			System.out.println(Package_H + "包头不一样:" + this.Receive_MsgType);
			return;
		} 
		
		int result = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos += 4;
		
		System.out.println("结果:"+result);
		
		// Only 1 counts as success; every other value, 0 included, takes the error-code branch.
		if (result == 1) {//领取成功
		
			ManageMessage.Send_GetUpData();//请求更新数据
			PlayerData.IsGetArenaReward=1;//设置已经领取奖励
			ManagerClear.CreateDialogContent(2, 
					"领取奖励成功", null, null,null);

			
			
		} else {//错误码
			LogData. PrintErrorCodeData_1(result,2,null, null,null);
			
		}
				// 打开触屏
				ManagerClear.OpenTounch();
				ManageMessage. MsgHander.sendEmptyMessage(3113);// 返回主线

				mIsReceiveMsg = true;

				if (listenerMsg != null) {
					listenerMsg.msgHandle();
				}
	}

	@Override
	public void Send_Msg(DataOutputStream mDout) throws Exception {

	}

	@Override
	public void InitializeReceive(byte[] recive) {
		Msg_Receive_content = recive;
	}

}
