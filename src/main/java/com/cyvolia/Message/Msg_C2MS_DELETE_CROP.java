/*
 * Sends a request to delete the crop of a building, a frame of length, head and building ID.
 * Unlike the other requests, the head is a fixed literal rather than derived from getPackageHead.
 * Send_Msg writes the frame but adds no UI log entry.
 */
package com.cyvolia.Message;

import com.cyvolia.tool.ByteConvert;

import java.io.DataOutputStream;

/**
 * 
 * <p>Title: Msg_C2MS_DELETE_CROP.java</p>
 * <p>Description:删除作物</p>
 */
public class Msg_C2MS_DELETE_CROP extends PackageData {
	private int buildID;// 建筑ID

	public Msg_C2MS_DELETE_CROP() {
		Msg_type = 0;
		// MsgGUID and Package_Head hold the same value, as in the sibling messages.
		MsgGUID = 3166214;
		Package_Head = 3166214;
		System.out.println("消息头："+Package_Head);
		Package_length = 8;
		mIsReceiveMsg = false;
		mIsSendMsg = false;
		SetMsgLisener(null);
	}

	/**
	 * 
	 * <p>Description: 初始化</p>
	 * @param buildid 建筑ID
	 */
	public void Initialize(int buildid) {
		this.buildID = buildid;
		// One call yields 12 bytes, and each extra call would add another 4.
		this.Package_length += 4;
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
		c = ByteConvert.AddInt(Msg_send_content, buildID, c);
		if (listenerMsg != null) {
			listenerMsg.msgHandle();
		}
	}

	@Override
	public void Receive_msg() {

	}

	@Override
	public void Send_Msg(DataOutputStream mDout) throws Exception {
		MsgErrorFinal.PrintLog(2055);
		toSendByte();
		mDout.write(Msg_send_content);
		ManageMessage.MsgHander.sendEmptyMessage(2056);
		mIsSendMsg = true;
	}

}
