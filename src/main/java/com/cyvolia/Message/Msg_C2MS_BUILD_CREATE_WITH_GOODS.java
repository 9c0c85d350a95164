/*
 * Serializes and sends the request to restore a building with an item. Initialize records the item
 * GUID and the target cell and sizes the frame. toSendByte fills a buffer of exactly that size in
 * the order length, head, GUID, x, y, and Send_Msg writes it and marks the message sent.
 */
package com.cyvolia.Message;

import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.tool.ByteConvert;

import java.io.DataOutputStream;

/**
 * 
 * <p>
 * Title: Msg_C2MS_BUILD_CREATE_WITH_GOODS.java
 * </p>
 * <p>
 * Description:修复建筑消息（使用物品）
 */
public class Msg_C2MS_BUILD_CREATE_WITH_GOODS extends PackageData {
	private String GUID;// 物品GUID
	private short posx;// X坐标
	private short posy;// Y坐标

	public Msg_C2MS_BUILD_CREATE_WITH_GOODS() {
		Msg_type = 0;
		Msg_Part = 3;
		Msg_Slice = 5;
		Package_Head = MsgGUID = getPackageHead(Msg_Part, Msg_Slice)
				+ 18;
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
	public void Initialize(String GUID, short x, short y) {
		this.GUID = GUID;
		this.posx = x;
		this.posy = y;
		// Grows the base length by the GUID's char count plus 8, so a 32-char GUID gives 8 + 32 +
		// 8 = 48. A null GUID throws NullPointerException here, before anything is sent.
		Package_length += GUID.length() + 4 + 4;
		System.out.println("Package_length = " + Package_length);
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
		c = ByteConvert.AddStr(Msg_send_content, GUID, c);
		System.out.println("发送物品GUID:" + GUID);
		System.out.println("当前c=" + c);
		c = ByteConvert.AddShort(Msg_send_content, posx, c);
		System.out.println("建筑创建位置:" + posx);
		System.out.println("当前c=" + c);
		c = ByteConvert.AddShort(Msg_send_content, posy, c);
		System.out.println("建筑创建位置:" + posy);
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
				.PrintLog(3018);
		toSendByte();
		mDout.write(Msg_send_content);
		ManageMessage.MsgHander
				.sendEmptyMessage(3019);
		ManagerClear.AddShowLOg("通信日志：---->发送恢复建筑消息！");
		// Set only after the write returns, so a failing stream leaves the flag false.
		mIsSendMsg = true;
	}

}
