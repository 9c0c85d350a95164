/*
 * Sends a request to start producing a crop in a building. Initialize takes the consume type,
 * building ID and crop type and adds 12 bytes to the 8-byte base, giving a 20-byte frame.
 * toSendByte writes the three ints after the length and head, and Send_Msg writes the frame and
 * reports it.
 */
package com.cyvolia.Message;

import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.tool.ByteConvert;

import java.io.DataOutputStream;

/**
 * 
 * <p>
 * Description:创建生产作物消息
 */
public class Msg_C2MS_CREATE_CROP extends PackageData {
	private int ConsumeType;// 消费类型
	private int buildID;// 建筑ID
	private int Croptype;// 生产作物类型

	public Msg_C2MS_CREATE_CROP() {
		Msg_type = 0;
		Msg_Part = 3;
		Msg_Slice = 5;
		Package_Head = MsgGUID = getPackageHead(Msg_Part, Msg_Slice)
				+ 4;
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
	 * @param buildid
	 *            建筑ID
	 * @param croptype
	 *            生产作物类型
	 */
	public void Initialize(int ConsumeType, int buildid, int croptype) {
		this.ConsumeType = ConsumeType;
		// The 12 bytes are added in two steps: 4 here for the consume type, then 8 for the
		// building ID and crop type together.
		this.Package_length += 4;
		this.buildID = buildid;
		this.Croptype = croptype;
		this.Package_length += 8;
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
		// The wire order is consume type, crop type, building ID, which differs from the
		// Initialize parameter order. Swapping these writes changes which value the other end
		// reads in each slot.
		c = ByteConvert.AddInt(Msg_send_content, Croptype, c);
		System.out.println("发送的作物生产类型ID：" + Croptype);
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
		MsgErrorFinal
				.PrintLog(2038);
		toSendByte();
		mDout.write(Msg_send_content);
		ManageMessage.MsgHander
				.sendEmptyMessage(2039);
		ManagerClear.AddShowLOg("通信日志：---->发送作物生产消息！");
		mIsSendMsg = true;
	}

}
