/*
 * Builds the request to upgrade a building on part 3, slice 5. Initialize logs and stores the
 * consume type and the building ID, adding 4 bytes for each. toSendByte writes the header and then
 * those two ints, making a 16-byte packet. Send_Msg writes it and posts a handler message.
 */
package com.cyvolia.Message;

import com.cyvolia.data.LogData;
import com.cyvolia.tool.ByteConvert;

import java.io.DataOutputStream;

public class Msg_C2MS_UPDATA_Build extends PackageData {

	private int ConsumeType;
	private int buildGuid;

	public Msg_C2MS_UPDATA_Build() {
		super();

		Msg_type = 0;
		Msg_Part = 3;
		Msg_Slice = 5;
		MsgGUID = (Package_Head = getPackageHead(Msg_Part, Msg_Slice) + 13);

		Package_length = 8;
		mIsReceiveMsg = false;
		mIsSendMsg = false;
		SetMsgLisener(null);
	}

	public void Initialize(int ConsumeType, int buildGuid) {
		LogData.PrintLog("升级建筑ID：" + buildGuid + ",升级类型：" + ConsumeType,
				0);
		this.ConsumeType = ConsumeType;
		// Each call adds 8 bytes in total, so call Initialize once per instance.
		Package_length += 4;
		this.buildGuid = buildGuid;
		Package_length += 4;
	}

	@Override
	public void toSendByte() {
		int c = 0;
		Msg_send_content = new byte[Package_length];
		c = ByteConvert.AddInt(Msg_send_content, Package_length, c);
		c = ByteConvert.AddInt(Msg_send_content, Package_Head, c);

		// The order is fixed: the consume type sits at offset 8 and the building ID at offset 12.
		c = ByteConvert.AddInt(Msg_send_content, ConsumeType, c);
		c = ByteConvert.AddInt(Msg_send_content, buildGuid, c);

		if (listenerMsg != null)
			listenerMsg.msgHandle();
	}

	@Override
	public void InitializeReceive(byte[] recive) {

	}

	@Override
	public void Receive_msg() {

	}

	@Override
	public void Send_Msg(DataOutputStream mDout) throws Exception {
		MsgErrorFinal.PrintLog(2018);
		toSendByte();
		mDout.write(Msg_send_content);

		ManageMessage.MsgHander.sendEmptyMessage(2019);
		mIsSendMsg = true;
	}

}
