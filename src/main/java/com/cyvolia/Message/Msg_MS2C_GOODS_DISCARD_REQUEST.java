/*
 * Handles the server's reply to discarding an item. After the header check it reads a single-byte
 * result. A result of 1 sets MsgData.GoodsSell, posts message 3008 and adds a success line to the
 * shown log; any other value posts 3009 and is logged as an error code. No item data is read, and
 * ManageGoods is not changed here.
 */
package com.cyvolia.Message;

import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.data.LogData;
import com.cyvolia.interfaces.ListenerMsg;
import com.cyvolia.tool.Utils;

import java.io.DataOutputStream;
import java.io.IOException;

public class Msg_MS2C_GOODS_DISCARD_REQUEST extends PackageData{
	
	private int ReadPos ;
	
	public Msg_MS2C_GOODS_DISCARD_REQUEST(){
		Msg_type = 1;
		Msg_Part = 4;
		Msg_Slice = 2;
		MsgGUID = Package_Head = getPackageHead(Msg_Part, Msg_Slice)+5;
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
			// One byte, not four: ReadPos advances by 1, and the byte is sign-extended into the
			// int.
			int Result = Msg_Receive_content[ReadPos+0];
			ReadPos+=1;
			System.out.println("物品丢弃结果："+Result);
			if(Result == 1){
				MsgData.GoodsSell = true;
				ManageMessage.MsgHander.sendEmptyMessage(3008);
				ManagerClear.AddShowLOg("通信日志：物品丢弃操作---->成功");
			}else{
				ManageMessage.MsgHander.sendEmptyMessage(3009);
				LogData.PrintErrorCodeData_1(Result, 2, null, null, null);
			}
			// Touch input is not reopened here, unlike the buy and sell replies.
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
