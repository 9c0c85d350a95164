/*
 * Sends an eight-byte request with header getPackageHead(3, 2) plus 5 and no payload. Send_Msg
 * logs 2121, serializes and writes. It then shows a loading label through RenderLoad.SetLoadShow,
 * posts 2122 to ManageMessage.MsgHander and marks the message sent.
 */
package com.cyvolia.Message;

import com.cyvolia.tool.ByteConvert;
import com.cyvolia.view.RenderLoad;

import java.io.DataOutputStream;

/**请求物品列表消息*/
public class Msg_C2MS_GET_GOODS_ALL extends PackageData {
	
	public Msg_C2MS_GET_GOODS_ALL(){
		Msg_type=0;
		Msg_Part=3;
		Msg_Slice=2;
		Package_Head=this.MsgGUID=(getPackageHead(Msg_Part,Msg_Slice)+5);
		System.out.println("消息头："+Package_Head);
		Package_length=8;
		mIsReceiveMsg=false;
		mIsSendMsg=false;
		SetMsgLisener(null);
	}
	
	public void Initialize() {

	}

	@Override
	public void toSendByte() {
		int c_index=0;	
		Msg_send_content=new byte[Package_length];
		c_index=ByteConvert.AddInt(Msg_send_content, Package_length, c_index);
		c_index=ByteConvert.AddInt(Msg_send_content, Package_Head, c_index);
		
		if (listenerMsg!=null) {
			listenerMsg.msgHandle();
		}
	}

	@Override
	public void Send_Msg(DataOutputStream mDout) throws Exception {
		MsgErrorFinal.PrintLog(2121);
		
		toSendByte();
		mDout.write(Msg_send_content);
		// Reached only if write succeeds, so a failed write shows no loading label and posts
		// nothing.
		RenderLoad.SetLoadShow("请求物品数据");
		ManageMessage.MsgHander.sendEmptyMessage(2122);
		mIsSendMsg=true;
	}

	@Override
	public void InitializeReceive(byte[] recive) {

	}

	@Override
	public void Receive_msg() {

	}

}
