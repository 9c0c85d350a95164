/*
 * Handles the server's answer to a soldier harvest. After the same header skip and check as the
 * other replies, it reads a 4-byte result. On 1 it reads the soldier type and count, starts the
 * harvest animation, plays a sound and posts message 2053; any other result is logged as an error
 * code. Either way touch input is reopened and the listener, if any, is called.
 */
package com.cyvolia.Message;

import com.cyvolia.Manager.ManagerAudio;
import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.data.LogData;
import com.cyvolia.interfaces.ListenerMsg;
import com.cyvolia.tool.Utils;

import java.io.DataOutputStream;
import java.io.IOException;

public class Msg_MS2C_GET_SOLDIER extends PackageData{
	private int OutType;//士兵生产类型
	private int Outnumber;//士兵生产数量
	private int ReadPos ;
	
	public Msg_MS2C_GET_SOLDIER(){
		Msg_type = 1;
		Msg_Part = 4;
		Msg_Slice = 5;
		Package_Head = MsgGUID = getPackageHead(Msg_Part, Msg_Slice)+14;
		Package_length = 8;
		SetMsgLisener(null);
	}

	@Override
	public void toSendByte() {
		
	}

	@Override
	public void Send_Msg(DataOutputStream mDout) {
		// Writes whatever Msg_send_content already holds, since toSendByte adds nothing; a failed
		// write leaves mIsSendMsg unchanged.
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
		// A mismatched header posts message 500 and skips every later step, including reopening
		// touch input.
		if(Package_H == Package_Head){
				
			int Result = Utils.Read_byte_int(Msg_Receive_content,ReadPos, 4);
			ReadPos+=4;
			System.out.println("士兵收获判断："+Result);
					
			if(Result == 1){
				// Type and count are present only on success, so they are read inside this branch
				// and stay as they were when the result is not 1.
				OutType = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				ReadPos+=4;
				Outnumber = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				ReadPos+=4;
				System.out.println("士兵生产类型："+OutType+",生产数量："+Outnumber);
				MsgData.ProductionMa.CreateHarvestAnimation(OutType,Outnumber);

				ManagerAudio.PlaySound("getsoldier", 100);
				ManageMessage.MsgHander.sendEmptyMessage(2053);
			}else{
				LogData.PrintErrorCodeData_1(Result, 2, null, null, null);
			}
			// Runs for success and failure alike, so input comes back even when the harvest was
			// refused.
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
