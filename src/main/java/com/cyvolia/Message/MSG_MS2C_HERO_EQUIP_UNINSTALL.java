/*
 * Handles the server's reply to removing a hero's equipment and mirrors the equip reply. After the
 * length and a header check against getPackageHead(4, 17) + 2, one result byte decides the branch.
 * Success sets DrawEquipAttributeNews.EquipUninstall and posts 2115; failure posts 2116 and logs
 * the code. Touch control is then cleared and the listener is told.
 */
package com.cyvolia.Message;

import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.Model.DrawEquipAttributeNews;
import com.cyvolia.data.LogData;
import com.cyvolia.interfaces.ListenerMsg;
import com.cyvolia.tool.Utils;

import java.io.DataOutputStream;
import java.io.IOException;

//英雄卸装			[英雄装备卸装回应]
public class MSG_MS2C_HERO_EQUIP_UNINSTALL extends PackageData {

	private int ReadPos;	
	private int result;
	
	public MSG_MS2C_HERO_EQUIP_UNINSTALL() {
		Msg_Part = 4;
		Msg_Slice = 17;		
		Msg_type = 1;		
		// Offset 2 sets this apart from the equip reply, which uses offset 1 on the same part and
		// slice.
		Package_Head = MsgGUID = getPackageHead(Msg_Part, Msg_Slice) + 2;		
		Package_length = 8;
		
		SetMsgLisener(null);
	}
	
	@Override
	public void toSendByte() {
		
	}
	
	@Override
	public void Send_Msg(DataOutputStream mDout) {		
		toSendByte();
		try {
			mDout.write(Msg_send_content);
			mIsSendMsg = true;
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	//收消息并处理
	@Override
	public void Receive_msg() {
		int length = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos += 4;
		int Package_H = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos += 4;
		System.out.println(Package_H);
		// A mismatch posts 500 and returns, so neither ClearTounchContrl nor the listener runs.
		if (Package_H != Package_Head) {
			System.out.println(Package_H + "-->和包头不一样:" + Package_Head);
			ManageMessage.MsgHander.sendEmptyMessage(500);
			return;
		}
		// Only the byte at ReadPos is used as the result; ReadPos then skips the full four-byte
		// field.
		result = Msg_Receive_content[ReadPos];
		ReadPos += 4;
		System.out.println("英雄装备卸装结果：" + length);
		if (result == 1) {
			DrawEquipAttributeNews.EquipUninstall = true;
			ManageMessage.MsgHander.sendEmptyMessage(2115);
			ManagerClear.AddShowLOg("通信日志：装备穿戴操作---->成功");
		} else {
			ManageMessage.MsgHander.sendEmptyMessage(2116);
			// The error log is given the result code.
			LogData.PrintErrorCodeData_1(result, 2, null, null, null);
		}
		ManagerClear.ClearTounchContrl();
		mIsReceiveMsg = true;
		if (listenerMsg != null) {
			listenerMsg.msgHandle();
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
