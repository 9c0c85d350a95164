/*
 * Sends a request to construct a building, giving how it is paid for and which building it is.
 * Initialize logs and stores the consume type and building ID, adding 4 bytes for each. toSendByte
 * writes the length, the header (part 3, slice 5 base plus 3), the consume type and then the
 * building ID. Send_Msg writes the bytes, posts 2068 and logs the building ID on screen.
 */
package com.cyvolia.Message;

import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.data.LogData;
import com.cyvolia.tool.ByteConvert;

import java.io.DataOutputStream;

/**
 * 建筑建造消息
 * 
 * 
 */
public class Msg_C2MS_BUILDING_BUILD extends PackageData {
	/**
	 * 消费类型
	 */
	private int ConsumeType;
	/**
	 * 建造的建筑的ID
	 */
	private int buildID;

	public Msg_C2MS_BUILDING_BUILD() {
		Msg_type = 0;
		Msg_Part = 3;
		Msg_Slice = 5;
		MsgGUID = getPackageHead(Msg_Part, Msg_Slice) + 3;
		Package_Head = MsgGUID;
		// The 8 bytes cover the length and header; unlike the battle messages, this constructor
		// prints nothing.
		Package_length = 8;
		mIsReceiveMsg = false;
		mIsSendMsg = false;
		this.SetMsgLisener(null);
	}

	/**
	 * 初始化建造的信息。
	 * 
	 * @param ConsumeType
	 *            消费类型。
	 * @param buildid
	 *            建筑ID。
	 */
	public void Initialize(int ConsumeType, int buildid) {
		LogData.PrintLog("建造建筑ID：" + buildid + ",升级类型：" + ConsumeType,
				0);
		this.ConsumeType = ConsumeType;
		Package_length += 4;
		buildID = buildid;
		// With both ints counted, the packet is 16 bytes.
		Package_length += 4;
	}

	@Override
	public void toSendByte() {
		int c = 0;
		Msg_send_content = new byte[Package_length];
		c = ByteConvert.AddInt(Msg_send_content, Package_length, c);
		c = ByteConvert.AddInt(Msg_send_content, Package_Head, c);
		// 消费类型
		c = ByteConvert.AddInt(Msg_send_content, ConsumeType, c);
		// 添加建造的建筑ID
		c = ByteConvert.AddInt(Msg_send_content, buildID, c);

		if (this.listenerMsg != null) {
			this.listenerMsg.msgHandle();
		}

	}

	@Override
	public void Send_Msg(DataOutputStream mDout) throws Exception {

		// 发送服务器消息
		MsgErrorFinal.PrintLog(2067);
		toSendByte();
		mDout.write(Msg_send_content);
		ManageMessage.MsgHander
				.sendEmptyMessage(2068);
		// 显示游戏交互信息
		ManagerClear.AddShowLOg("通信日志：---->发送建筑建造消息:" + buildID);
		mIsSendMsg = true;
	}

	@Override
	public void InitializeReceive(byte[] recive) {

	}

	@Override
	public void Receive_msg() {

	}

}
