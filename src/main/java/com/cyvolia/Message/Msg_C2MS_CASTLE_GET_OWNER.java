/*
 * Sends the request for the castle occupation data of one player, identified by a role GUID.
 * Initialize stores the GUID and sizes the frame, and toSendByte writes length, head and GUID.
 * Send_Msg writes the bytes, reports the send and raises a loading display through RenderLoad.
 */
package com.cyvolia.Message;

import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.tool.ByteConvert;
import com.cyvolia.view.RenderLoad;

import java.io.DataOutputStream;

/**
 * 
 * <p>Title: Msg_C2MS_CASTLE_GET_OWNER.java</p>
 * <p>Description:获取玩家对应城堡占领信息消息</p>
 */
public class Msg_C2MS_CASTLE_GET_OWNER extends PackageData {
	private String RoleGUID;// 玩家GUID
	
	public Msg_C2MS_CASTLE_GET_OWNER() {
		Msg_type = 0;
		Msg_Part = 3;
		Msg_Slice = 5;
		MsgGUID = Package_Head = getPackageHead(Msg_Part, Msg_Slice)+23;
		System.out.println("消息头："+Package_Head);
		Package_length = 8;
		mIsReceiveMsg = false;
		mIsSendMsg = false;
		SetMsgLisener(null);
	}

	/**
	 * 
	 * <p>Description: 初始化</p>
	 * @param roleguid 玩家GUID
	 */
	public void Initialize(String roleguid) {
		this.RoleGUID = roleguid;
		// Reserves the GUID's char count plus 2 on top of the 8-byte base, so a 10-char GUID gives
		// 20. String.length() counts chars, not encoded bytes.
		this.Package_length += RoleGUID.length()+2;
	}

	@Override
	public void InitializeReceive(byte[] recive) {
		
	}

	@Override
	public void toSendByte() {
		int c = 0;
		Msg_send_content = new byte[Package_length];
		c = ByteConvert.AddInt(Msg_send_content, Package_length, c);
		// 添加消息头
		c = ByteConvert.AddInt(Msg_send_content, Package_Head, c);
		c = ByteConvert.AddStr(Msg_send_content, RoleGUID, c);
		if (listenerMsg != null) {
			listenerMsg.msgHandle();
		}
	}

	@Override
	public void Receive_msg() {

	}

	@Override
	public void Send_Msg(DataOutputStream mDout) throws Exception {
		MsgErrorFinal.PrintLog(2157);
		toSendByte();
		mDout.write(Msg_send_content);
		ManageMessage.MsgHander.sendEmptyMessage(2158);
		RenderLoad.SetLoadShow("请求城堡占领信息");
		ManagerClear.AddShowLOg("通信日志：---->发送作物收获消息！");
		mIsSendMsg = true;
	}

}
