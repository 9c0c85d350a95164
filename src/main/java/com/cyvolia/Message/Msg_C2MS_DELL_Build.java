/*
 * Sends a request to delete a building by ID. The constructor derives the head as
 * getPackageHead(3, 5) + 2, and Initialize stores the ID and grows the 8-byte base to 12. Send_Msg
 * serializes through toSendByte, writes the frame and reports it.
 */
package com.cyvolia.Message;

import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.tool.ByteConvert;

import java.io.DataOutputStream;

/**
 * 
 * <p>Description:删除建筑
 */
public class Msg_C2MS_DELL_Build extends PackageData {
	private int buildID;// 建筑ID

	public Msg_C2MS_DELL_Build() {
		Msg_type = 0;
		Msg_Part = 3;
		Msg_Slice = 5;
		Package_Head = MsgGUID = getPackageHead(Msg_Part, Msg_Slice)
				+ 2;
		Package_length = 8;
		mIsReceiveMsg = false;
		mIsSendMsg = false;
		SetMsgLisener(null);
	}

	/**
	 * 
	 * <p>
	 * Description: 初始化
	 * </p>
	 * 
	 * @param buildid
	 *            建筑ID
	 */
	public void Initialize(int buildid) {
		this.buildID = buildid;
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
		// The listener fires here, after the buffer is complete but before Send_Msg writes it to
		// the stream.
		if (listenerMsg != null) {
			listenerMsg.msgHandle();
		}
	}

	@Override
	public void Receive_msg() {

	}

	@Override
	public void Send_Msg(DataOutputStream mDout) throws Exception {
		MsgErrorFinal
				.PrintLog(2014);
		toSendByte();
		mDout.write(Msg_send_content);
		ManageMessage.MsgHander
				.sendEmptyMessage(2015);
		ManagerClear.AddShowLOg("通信日志：---->发送建筑删除消息！");
		mIsSendMsg = true;
	}

}
