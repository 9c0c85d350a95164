/*
 * Receives the arena ranking reward table and fills RenderArena.Prize with it. After the header
 * check a result int is read. On 1, seven reward ints follow; on any other value, the result is
 * logged as an error code and nothing more is parsed. On success RenderArena builds its prize data
 * from the table. Both paths clear touch control state, post to the main-thread handler, mark the
 * message received and notify any listener.
 */
package com.cyvolia.Message;

import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.data.LogData;
import com.cyvolia.tool.Utils;
import com.cyvolia.view.RenderArena;

import java.io.DataOutputStream;

public class MSG_MS2C_GET_PVP_AWARD_INFO extends PackageData{
	
	public int ReadPos;
	
	public int Result;// 	仅在有返回时有效

	
	public MSG_MS2C_GET_PVP_AWARD_INFO() {
		Msg_type = 1;//接收消息标志
		Msg_Part = 4;//协议大类
		Msg_Slice = 18;//协议小类
		Package_Head = getPackageHead(Msg_Part, Msg_Slice) + 18;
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
		
		int result = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);//result=1 正常   else 错误码
		ReadPos += 4;
		
		System.out.println("结果:"+result);
		
		if (result == 1) {//正常
			// Rows 0 to 2 get only column 1 from the reply, while rows 3 and 4 get both columns.
			// Column 0 of the first three rows keeps whatever value it already held.
			RenderArena.Prize[0][1] = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
			ReadPos +=4;
			RenderArena.Prize[1][1] = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
			ReadPos +=4;
			RenderArena.Prize[2][1] = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
			ReadPos +=4;
			RenderArena.Prize[3][0] = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
			ReadPos +=4;
			RenderArena.Prize[3][1] = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
			ReadPos +=4;
			RenderArena.Prize[4][0] = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
			ReadPos +=4;
			RenderArena.Prize[4][1] = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
			ReadPos +=4;
			LogData.PrintLog("排行榜奖励："+RenderArena.Prize[0][1]+","+RenderArena.Prize[1][1]+","+RenderArena.Prize[2][1]+","+RenderArena.Prize[3][1]+","+RenderArena.Prize[4][1],0);
			
			//主动生成领取数据
			RenderArena.getInstance().CreatePrize();
			
			
		} else {//错误码
			LogData. PrintErrorCodeData_1(result,2,null, null,null);
			
		}
				// 清空触屏遍历
				ManagerClear.ClearTounchContrl();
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
