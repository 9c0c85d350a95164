/*
 * Sends a soldier harvest request with the same layout as the crop one: length, header, consume
 * type, guid and building id. Its header is getPackageHead(3, 5) plus 8. Initialize must run
 * before Send_Msg so Package_length matches what toSendByte writes. Send_Msg logs 2063, writes,
 * posts 2064 and logs once.
 */
package com.cyvolia.Message;

import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.tool.ByteConvert;

import java.io.DataOutputStream;
import java.io.UnsupportedEncodingException;

/**收获士兵消息*/
public class Msg_C2MS_GET_SOLDIER extends PackageData {
	/***收获类型*/
	private int ConsumeType;
	private String guid;
	private int buildID;
	
	public Msg_C2MS_GET_SOLDIER(){
		Msg_type=0;
		Msg_Part=3;
		Msg_Slice=5;
		Package_Head=this.MsgGUID=(getPackageHead(Msg_Part,Msg_Slice)+8);
		System.out.println("消息头："+Package_Head);
		Package_length=8;
		mIsReceiveMsg=false;
		mIsSendMsg=false;
		SetMsgLisener(null);
	}
	
	public void Initialize(int ConsumeType,int buildid,String guid){
		this.ConsumeType=ConsumeType;
		Package_length+=4;
		this.guid=guid;
		buildID=buildid;
		// The 6 plus the UTF-8 length of guid reserve room for AddStr(guid) and AddInt(buildID),
		// so guid "xyz" yields 8+4+6+3=21. A null guid throws at getBytes, and a repeat call grows
		// the length again.
		Package_length+=6;
		try {
			Package_length+=guid.getBytes("utf-8").length;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void toSendByte() {
		int c_index=0;	
		Msg_send_content=new byte[Package_length];
		c_index=ByteConvert.AddInt(Msg_send_content, Package_length, c_index);
		c_index=ByteConvert.AddInt(Msg_send_content, Package_Head, c_index);
		c_index=ByteConvert.AddInt(Msg_send_content, ConsumeType, c_index);
		c_index=ByteConvert.AddStr(Msg_send_content,guid,c_index);
		// Write order must match the server's reading order: type, then guid, then building id.
		c_index=ByteConvert.AddInt(Msg_send_content, buildID, c_index);
		
		if (listenerMsg!=null) {
			listenerMsg.msgHandle();
		}
	}

	@Override
	public void Send_Msg(DataOutputStream mDout) throws Exception {
		MsgErrorFinal.PrintLog(2063);
		
		toSendByte();
		mDout.write(Msg_send_content);
		ManageMessage.MsgHander.sendEmptyMessage(2064);
		ManagerClear.AddShowLOg("通信日志：士兵收获操作---->发送成功");
		mIsSendMsg=true;
	}

	@Override
	public void InitializeReceive(byte[] recive) {
		
	}

	@Override
	public void Receive_msg() {
		
	}

}
