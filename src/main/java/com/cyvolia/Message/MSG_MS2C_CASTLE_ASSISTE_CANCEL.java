/*
 * Handles the server's reply to cancelling a castle defence assist. After skipping one int and
 * matching Package_Head, Receive_msg reads a result. On 1 it shows a dialog saying the assisting
 * friend was withdrawn and posts 2178 to the message handler. Any other value goes to the
 * error-code logger. Both outcomes clear touch control, set mIsReceiveMsg and call the listener.
 */
package com.cyvolia.Message;

import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.data.LogData;
import com.cyvolia.tool.Utils;

import java.io.DataOutputStream;

public class MSG_MS2C_CASTLE_ASSISTE_CANCEL extends PackageData{

	public int Result;
	public int ReadPos;
	
	public MSG_MS2C_CASTLE_ASSISTE_CANCEL(){
		Msg_type = 1;
		Msg_Part = 4;
		Msg_Slice = 5;
		MsgGUID = Package_Head = getPackageHead(Msg_Part,Msg_Slice)+33;
		Package_length = 8;
		SetMsgLisener(null);
	}

	@Override
	public void toSendByte() {
		
	}

	@Override
	public void Receive_msg() {
		Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos+=4;
		int Package_H = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos+=4;
		System.out.println(Package_H);
		if(Package_H != Package_Head){
			// A wrong header only prints; touch control is not cleared and no listener is called.
			System.out.println(Package_H+"包头不一样:"+Receive_MsgType);
		}else{
			
			Result = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
			ReadPos+=4;
			System.out.println("撤销协防消息结果："+this.Result);
			if(Result == 1){
				ManagerClear.CreateDialogContent(2, "协防好友被撤销", null, null, null);
				ManageMessage.MsgHander.sendEmptyMessage(2178);
			}else{
				LogData.PrintErrorCodeData_1(Result, 2,null,null, null);
			}
			ManagerClear.ClearTounchContrl();
			
			mIsReceiveMsg = true;
			if(this.listenerMsg != null){
				listenerMsg.msgHandle();
			}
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
