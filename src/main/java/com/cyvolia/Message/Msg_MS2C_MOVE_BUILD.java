/*
 * Handles the move-building reply. It checks the head, getPackageHead(4, 5) plus 1, and reads a
 * result. On 1 it ends the building plan state and posts 2012; on any other value it reports the
 * error code. Send_Msg writes nothing.
 */
package com.cyvolia.Message;

import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.data.LogData;
import com.cyvolia.tool.Utils;
import com.cyvolia.view.DrawBuildPlanUI;

import java.io.DataOutputStream;

//移动建筑消息
public class Msg_MS2C_MOVE_BUILD extends PackageData{
	
	public int Result;
	public int ReadPos=0;

	public Msg_MS2C_MOVE_BUILD() {
		Msg_type=1;
		Msg_Part=4;
		Msg_Slice=5;
		Package_Head= getPackageHead(Msg_Part, Msg_Slice)+1;
		MsgGUID=Package_Head;
		Package_length=8;
		SetMsgLisener(null);
	}

	@Override
	public void toSendByte() {
		
	}

	@Override
	public void Send_Msg(DataOutputStream mDout) throws Exception {

		
	}

	@Override
	public void InitializeReceive(byte[] recive) {
		Msg_Receive_content=recive;
		
	}

	@Override
	public void Receive_msg() {
		//数据包长度
		Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos+=4;
		//数据包头
		int Package_H=Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos+=4;
		System.out.println(Package_H);
		
		// A mismatch here only logs and returns, posting nothing to MsgHander and skipping the
		// listener.
		if(Package_H!=Package_Head){
			System.out.println(Package_H+"包头不一样:"+Receive_MsgType);
			return;
		}
		
		//移动建筑结果
        int result = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos+=4;
		System.out.println("移动建筑消息结果："+result);
		
		if(result==1){

			// The plan UI is updated with (0, 1) before 2012 is posted.
			DrawBuildPlanUI.getInstance().PlaningStateEnd_ok(0, 1);
			
			ManageMessage.MsgHander.sendEmptyMessage(2012);
		}else{
			
			LogData.PrintErrorCodeData_1(result, 2, null, null, null);
		}
		
		// Runs on both result branches, before mIsReceiveMsg is set and the listener is called.
		ManagerClear.ClearTounchContrl();
		
		mIsReceiveMsg=true;
		//回调通知
		if(listenerMsg!=null)listenerMsg.msgHandle();
		
	}

}
