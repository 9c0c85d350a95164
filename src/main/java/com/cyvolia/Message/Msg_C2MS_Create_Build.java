/*
 * Sends the request to build a structure of a given type at a cell, paid for by a consume type.
 * Unlike the other messages, the head is getPackageHead(Msg_Part, Msg_Slice) with no offset added.
 * Initialize stores the fields and grows the length by 16 in total, toSendByte writes two ints and
 * two shorts after the length and head, and Send_Msg writes the frame and logs the type and
 * coordinates.
 */
package com.cyvolia.Message;

import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.tool.ByteConvert;

import java.io.DataOutputStream;

/**
 * 
 * <p>
 * Description:消息：创建建筑
 */
public class Msg_C2MS_Create_Build extends PackageData {
	private int ConsumeType;// 消费类型
	private int buildType;// 建筑类型
	private short Build_x, Build_y;

	public Msg_C2MS_Create_Build() {
		Msg_type = 0;
		Msg_Part = 3;
		Msg_Slice = 5;
		Package_Head = MsgGUID = getPackageHead(Msg_Part, Msg_Slice);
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
	 * @param ConsumeType
	 *            消费类型
	 * @param BuildType
	 *            建筑类型
	 */
	public void Initialize(int ConsumeType, int BuildType, short cellx,
			short celly) {
		this.ConsumeType = ConsumeType;
		this.Package_length += 4;
		this.buildType = BuildType;
		this.Build_x = cellx;
		this.Build_y = celly;
		System.out.println("发送建筑消息位置：---》" + cellx + ",---" + celly);
		// Together with the earlier 4, the frame becomes 8 + 4 + 12 = 24 bytes, the size
		// toSendByte allocates.
		this.Package_length += 12;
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
		c = ByteConvert.AddInt(Msg_send_content, ConsumeType, c);
		// 添加建筑类型
		c = ByteConvert.AddInt(Msg_send_content, buildType, c);
		// 添加坐标
		c = ByteConvert.AddShort(Msg_send_content, Build_x, c);
		c = ByteConvert.AddShort(Msg_send_content, Build_y, c);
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
				.PrintLog(2006);
		toSendByte();
		mDout.write(Msg_send_content);
		ManageMessage.MsgHander
				.sendEmptyMessage(2007);
		ManagerClear.AddShowLOg("通信日志：---->发送建造建筑消息：建筑类型" + buildType
				+ "," + "坐标x:" + Build_x + ",坐标y：" + Build_y);
		// Stays false if toSendByte or the write throws, because it is set last.
		mIsSendMsg = true;
	}

}
