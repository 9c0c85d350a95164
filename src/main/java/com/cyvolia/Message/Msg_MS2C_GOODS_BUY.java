/*
 * Applies the result of buying an item. After the header check it reads the result as a single
 * byte. On 1 it reads the new gold total as a 4-byte int into GameData.Gold, sets
 * MsgData.GoodsSell and posts message 3002; otherwise it posts 3003 and logs the result as an
 * error code. Touch input is reopened in both cases before the listener runs.
 */
package com.cyvolia.Message;

import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.data.GameData;
import com.cyvolia.data.LogData;
import com.cyvolia.interfaces.ListenerMsg;
import com.cyvolia.tool.Utils;

import java.io.DataOutputStream;
import java.io.IOException;

public class Msg_MS2C_GOODS_BUY extends PackageData{

	private int ReadPos ;
	
	public Msg_MS2C_GOODS_BUY(){
		Msg_type = 1;
		Msg_Part = 4;
		Msg_Slice = 2;
		Package_Head = MsgGUID = getPackageHead(Msg_Part, Msg_Slice)+7;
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
			// The result is one signed byte, so ReadPos moves by 1 here rather than 4, and a byte
			// above 127 reads as a negative number.
			int Result = Msg_Receive_content[ReadPos+0];
			ReadPos+=1;
			System.out.println("物品购买结果："+Result);
			if(Result == 1){
				// Result is reused to hold the gold total, which replaces GameData.Gold outright
				// rather than being added to it.
				Result = Utils.Read_byte_int(Msg_Receive_content,ReadPos, 4);
				ReadPos+=4;
				System.out.println("当前金币值:"+Result);
				GameData.Gold = Result;
				MsgData.GoodsSell = true;
				ManageMessage.MsgHander.sendEmptyMessage(3002);
				ManagerClear.AddShowLOg("通信日志：物品购买操作---->成功");
			}else{
				ManageMessage.MsgHander.sendEmptyMessage(3003);
				LogData.PrintErrorCodeData_1(Result, 2, null, null, null);
			}
			// Runs whether the purchase succeeded or not.
			ManagerClear.OpenTounch();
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
