/*
 * Sends a harvest request that carries a consume type, a guid string and a building id after the
 * length and header ints. Initialize must run first: it stores the values and grows Package_length
 * to fit them. toSendByte then fills a buffer of exactly that size in the order length, header,
 * type, guid, building id. Send_Msg writes it and posts 2052.
 */
package com.cyvolia.Message;

import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.tool.ByteConvert;

import java.io.DataOutputStream;
import java.io.UnsupportedEncodingException;

/**收获作物消息*/
public class Msg_C2MS_GET_CROP extends PackageData {
	/***收获类型*/
	private int ConsumeType;
	private String guid;
	private int buildID;
	
	public Msg_C2MS_GET_CROP(){
		Msg_type=0;
		Msg_Part=3;
		Msg_Slice=5;
		Package_Head=this.MsgGUID=(getPackageHead(Msg_Part,Msg_Slice)+5);
		System.out.println("消息头："+Package_Head);
		Package_length=8;
		mIsReceiveMsg=false;
		mIsSendMsg=false;
		SetMsgLisener(null);
	}
	
	/**初始化
	 * @param ConsumeType 消耗类型
	 * @param buildid 建筑ID
	 * @param guid GUID
	 */
	public void Initialize(int ConsumeType,int buildid,String guid){
		this.ConsumeType=ConsumeType;
		Package_length+=4;
		buildID=buildid;
		this.guid=guid;
		// The fixed 6 plus the guid's UTF-8 byte count cover what AddStr and AddInt write for guid
		// and buildID, so guid "ab" gives 8+4+6+2=20. Package_length is only ever increased, so
		// call this once per instance. A null guid throws NullPointerException at getBytes.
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
		c_index=ByteConvert.AddInt(Msg_send_content, buildID, c_index);
		
		// This logs with MsgGUID, and Send_Msg adds a second log line on each send.
		ManagerClear.AddShowLOg("通信日志：作物收获操作---->发送消息："+MsgGUID);
		
		if (listenerMsg!=null) {
			listenerMsg.msgHandle();
		}
	}

	@Override
	public void Send_Msg(DataOutputStream mDout) throws Exception {
		MsgErrorFinal.PrintLog(2051);
		
		toSendByte();
		mDout.write(Msg_send_content);
		ManageMessage.MsgHander.sendEmptyMessage(2052);
		ManagerClear.AddShowLOg("通信日志：---->发送作物收获消息！");
		mIsSendMsg=true;
	}

	@Override
	public void InitializeReceive(byte[] recive) {
		
	}

	@Override
	public void Receive_msg() {
		
	}

}
