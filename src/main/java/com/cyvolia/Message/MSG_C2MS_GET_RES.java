/*
 * Asks the server to collect a building's output by sending a guid string and three ints: building
 * id, consume type and output. Initialize must run only once first, since each call adds to
 * Package_length and toSendByte sizes its buffer from it.
 */
package com.cyvolia.Message;

import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.tool.ByteConvert;

import java.io.DataOutputStream;
import java.io.UnsupportedEncodingException;

/***
 * *收获建筑产出
 */

public class MSG_C2MS_GET_RES extends PackageData {

	public MSG_C2MS_GET_RES() {
		this.Msg_type = 0;
		this.Msg_Part = 3;
		this.Msg_Slice = 5;
		this.MsgGUID = this.Package_Head = super.getPackageHead(Msg_Part,
				Msg_Slice) + 32;
		System.out.println("消息头：" + Package_Head);
		this.Package_length = 8;
		this.mIsReceiveMsg = false;
		this.mIsSendMsg = false;
		SetMsgLisener(null);
	}

	private int ConsumeType;
	private int buildID;
	private String guid;
	private int ouput;

	public void Initialize(int ConsumeType, int buildid, String guid,
			int ouput){
		this.ConsumeType=ConsumeType;
		// The 4, the 6 and the final 4 are not added in field order, but together they make 14 on
		// top of the guid's UTF-8 bytes; guid "ab" gives 8 + 14 + 2 = 24.
		this.Package_length += 2+2;
		this.buildID=buildid;
		this.guid=guid;
		this.ouput=ouput;
		this.Package_length += 2 + 4;
		try {
			this.Package_length += guid.getBytes("utf-8").length;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		this.Package_length += 4;
	}

	@Override
	public void toSendByte() {

		int c = 0;
		Msg_send_content = new byte[Package_length];
		c = ByteConvert.AddInt(Msg_send_content, Package_length, c);
		c = ByteConvert.AddInt(Msg_send_content, Package_Head, c);
		c = ByteConvert.AddStr(Msg_send_content, guid, c);
		// The write order is guid, buildID, ConsumeType, ouput, which differs from the parameter
		// order of Initialize.
		c = ByteConvert.AddInt(Msg_send_content, buildID, c);
		c = ByteConvert.AddInt(Msg_send_content, ConsumeType, c);
		c = ByteConvert.AddInt(Msg_send_content, ouput, c);
		// MsgGUID is logged here, so an entry appears every time the buffer is rebuilt.
		ManagerClear.AddShowLOg("通信日志：作物收获操作---->发送消息：" + MsgGUID);
		if (listenerMsg != null)
			listenerMsg.msgHandle();
	}

	@Override
	public void InitializeReceive(byte[] recive) {

	}

	@Override
	public void Send_Msg(DataOutputStream mDout) throws Exception {
		MsgErrorFinal.PrintLog(2051);
		toSendByte();
		mDout.write(Msg_send_content);
		ManageMessage.MsgHander.sendEmptyMessage(2052);
		mIsSendMsg = true;
	}

	@Override
	public void Receive_msg() {

	}

}
