/*
 * Handles the server's reply to a hero-recruit request. Receive_msg checks the command word and
 * reads a response code. Only a code of 1 is followed by a hero type, which is added to FightData
 * and followed by a data-update request, a log entry, a sound and handler message 2099. Any other
 * code is passed to the error printer. Touch control is cleared in both cases, then the message is
 * marked handled and the listener is notified.
 */
package com.cyvolia.Message;

import com.cyvolia.Manager.ManagerAudio;
import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.data.FightData;
import com.cyvolia.data.LogData;
import com.cyvolia.interfaces.ListenerMsg;
import com.cyvolia.tool.Utils;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * ------------------------------------------------------- 
 * 功能说明：消息类：英雄招募消息
 * ------------------------------------------------------- 
 */
public class MSG_MS2C_MAKE_HERO extends PackageData {
    
    /**招募类型 */
    private int OutType;
    
    private int ReadPos;

    public MSG_MS2C_MAKE_HERO() {

	// 组装协议信息（格式头）;
	Msg_Part = 4;

	Msg_Slice = 5;

	Msg_type = 1;

	// The accepted command word is the base head from getPackageHead(4, 5) plus 5 * 4 + 1, which
	// is an offset of 21.
	Package_Head = MsgGUID = getPackageHead(Msg_Part, Msg_Slice) + 5 * 4
		+ 1;

	Package_length = 4 * 2;

	SetMsgLisener(null);

    }

    @Override
    public void toSendByte() {

    }

    @Override
    public void Send_Msg(DataOutputStream mDout) {

	// 序列化数据;
	toSendByte();

	try {

	    mDout.write(Msg_send_content);
	    mIsSendMsg = true;

	} catch (IOException e) {
	    e.printStackTrace();
	}

    }

    @Override
    public void Receive_msg() {
	/** 包长度（4字节）包命令信息（4字节）响应码（4字节）*/

	Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
	ReadPos += 4;

	int Package_H = Utils
		.Read_byte_int(Msg_Receive_content, ReadPos, 4);
	ReadPos += 4;

	System.out.println(Package_H);

	// Only a matching command word leads to reading the response code. Otherwise handler message
	// 500 is posted, and the listener is not called.
	if (Package_H == Package_Head) {

	    int length = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
	    ReadPos += 4;
	    System.out.println("英雄招募成功判断："+length);
	    /** 响应码为1表示成功*/
	    if (length == 1) {
		/**招募的英雄类型 */
	   	 OutType = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		 ReadPos += 4;
		 System.out.println("英雄招募类型："+OutType);
		 
		 // The hero type is read only on success, so a failure reply carries nothing past the
		 // response code.
		 FightData.AddPlayerHero(OutType);
		 
		 ManageMessage.Send_GetUpData();
		 
		 ManagerClear.AddShowLOg("通信日志：英雄招募操作---->类型:"+OutType);
		 ManagerAudio.PlaySound("heroup",100);
		 ManageMessage.MsgHander.sendEmptyMessage(2099);
			
	    } else {
		// On failure, the response code itself is handed to the shared error-code printer.
		LogData.PrintErrorCodeData_1(length, 2, null, null, null);
	    }
	    
	    // Runs for both success and failure, so touch control is cleared whatever the outcome of
	    // the recruit.
	    ManagerClear.ClearTounchContrl();

	    // 标记该消息已经处理;
	    mIsReceiveMsg = true;
	    // 通知回调函数进行处理;
	    if (listenerMsg != null) {

		listenerMsg.msgHandle();
	    }

	} else {

	    System.out.println(Package_H + "-->和包头不一样:" + Package_Head);
	    ManageMessage.MsgHander.sendEmptyMessage(500);

	}

    }

    @Override
    public void SetMsgLisener(ListenerMsg listener) {

	listenerMsg = listener;

    }

    @Override
    public void InitializeReceive(byte[] recive) {

	Msg_Receive_content = recive;
    }

}
