/*
 * Handles the reply to selling an item. After the header check it reads a one-byte result. On 1 it
 * sets MsgData.GoodsSell, calls ManageMessage.Send_GetUpData and posts 3008; otherwise it posts
 * 3009 and logs the code. Either way ManagerClear.ClearTounchContrl is called before the listener
 * runs.
 */
package com.cyvolia.Message;

import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.data.LogData;
import com.cyvolia.interfaces.ListenerMsg;
import com.cyvolia.tool.Utils;

import java.io.DataOutputStream;
import java.io.IOException;

public class Msg_MS2C_GOODS_SELL extends PackageData{

	private int ReadPos ;
	
	public Msg_MS2C_GOODS_SELL(){
		Msg_type = 1;
		Msg_Part = 4;
		Msg_Slice = 2;
		MsgGUID = Package_Head = getPackageHead(Msg_Part, Msg_Slice)+6;
		Package_length = 8;
		SetMsgLisener(null);
	}                        

	@Override
	public void toSendByte() {
		
	}

	@Override
	public void Send_Msg(DataOutputStream mDout) {
		toSendByte();
		try {
			mDout.write(Msg_send_content);
			mIsSendMsg = true;
		} catch (IOException e) {
			
			e.printStackTrace();
		}
	}

	@Override
	public void Receive_msg() {
		Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos+=4;
		int Package_H = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos+=4;
		System.out.println(Package_H);
		if(Package_H == Package_Head){
			// Single signed byte, so ReadPos advances by 1 and values above 127 read as negative.
			int Result = Msg_Receive_content[ReadPos+0];
			ReadPos+=1;
			System.out.println("物品出售结果："+Result);
			if(Result == 1){
				MsgData.GoodsSell = true;
				// Nothing beyond the result is read from this reply; the follow-up request goes
				// out before the success log and message 3008.
				ManageMessage.Send_GetUpData();
				ManagerClear.AddShowLOg("通信日志：删除物品操作---->成功");
				ManageMessage.MsgHander.sendEmptyMessage(3008);
			}else{
				ManageMessage.MsgHander.sendEmptyMessage(3009);
				LogData.PrintErrorCodeData_1(Result, 2, null, null, null);
			}
			// Called for success and failure alike, whereas the buy reply calls OpenTounch
			// instead.
			ManagerClear.ClearTounchContrl();
			mIsReceiveMsg = true;
			if (listenerMsg != null) {
				listenerMsg.msgHandle();
			}
		}else{
			System.out.println(Package_H +"-->和包头不一样:"+Package_Head);
			ManageMessage.MsgHander.sendEmptyMessage(500);
		}
	}

	@Override
	public void SetMsgLisener(ListenerMsg listener) {
		this.listenerMsg = listener;
	}

	@Override
	public void InitializeReceive(byte[] recive) {
		Msg_Receive_content = recive;
	}
}
