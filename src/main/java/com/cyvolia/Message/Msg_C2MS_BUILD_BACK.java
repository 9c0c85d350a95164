/*
 * Serializes and sends the building-recycle request. The constructor fixes the message head and a
 * base length of 8 for the two leading ints. Initialize stores the building ID, and Send_Msg runs
 * toSendByte, writes the buffer to the stream and then reports the send to the handler and the UI
 * log.
 */
package com.cyvolia.Message;

import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.tool.ByteConvert;

import java.io.DataOutputStream;

/**
 * 
 * <p>
 * Description:建筑回收
 */
public class Msg_C2MS_BUILD_BACK extends PackageData {
	private int buildID;// 建筑ID

	public Msg_C2MS_BUILD_BACK() {
		Msg_type = 0;
		Msg_Part = 3;
		Msg_Slice = 5;
		Package_Head = MsgGUID = getPackageHead(Msg_Part, Msg_Slice)
				+ 17;
		Package_length = 8;
		mIsReceiveMsg = false;
		mIsSendMsg = false;
		SetMsgLisener(null);
	}

	/**
	 * 
	 * <p>
	 * Description:初始化
	 */
	public void Initialize(int buildid) {
		this.buildID = buildid;
		// Adds to the length instead of setting it, so a second call would enlarge the frame
		// again; one call gives 8 + 4 = 12.
		Package_length += 4;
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
		System.out.println("发送建筑ID:" + buildID);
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
				.PrintLog(3014);
		toSendByte();
		mDout.write(Msg_send_content);
		ManageMessage.MsgHander
				.sendEmptyMessage(3015);
		ManagerClear.AddShowLOg("通信日志：---->发送建筑回收消息！");
		mIsSendMsg = true;
	}

}
