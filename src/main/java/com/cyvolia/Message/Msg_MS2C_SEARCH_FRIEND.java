/*
 * Parses the friend-search reply into a User and passes it to DrawBuddy. After the head check it
 * reads a result. On 1 it reads strings through ByteConvert.ReadString and 4-byte ints in a fixed
 * order; on any other value it reports the error code. Touch controls are cleared and the listener
 * notified on both branches.
 */
package com.cyvolia.Message;

import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.data.LogData;
import com.cyvolia.data.User;
import com.cyvolia.interfaces.ListenerMsg;
import com.cyvolia.tool.ByteConvert;
import com.cyvolia.tool.Utils;
import com.cyvolia.view.DrawBuddy;

import java.io.DataOutputStream;
import java.io.IOException;

public class Msg_MS2C_SEARCH_FRIEND extends PackageData {
	private int ReadPos;
	StringBuffer TempStr = new StringBuffer();

	public Msg_MS2C_SEARCH_FRIEND() {
		Msg_type = 1;
		Msg_Part = 4;
		Msg_Slice = 24;
		Package_Head = getPackageHead(Msg_Part, Msg_Slice) + 5;
		MsgGUID = Package_Head;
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

	@Override
	public void Receive_msg() {
		// 数据包长度
		Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos += 4;
		// 数据包头
		int Package_H = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos += 4;
		System.out.println(Package_H);

		if (Package_H != Package_Head) {
			System.out.println(Package_H + "-->" + "和包头不一样:"
					+ Package_Head);
			ManageMessage.MsgHander.sendEmptyMessage(500);
			return;
		}

		int result = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos += 4;
		System.out.println("查找好友结果：" + result);

		// This local buffer shadows the TempStr field, so parsing leaves the field untouched.
		StringBuffer TempStr = new StringBuffer();

		if (result == 1) {
			// Field order is phone code, name, grade, avatar ID, friendship, the setGrad value and
			// owner GUID. Reordering these reads would misread every later field.
			User user = new User();

			// Emptied before each string read so each value starts from an empty buffer.
			TempStr.delete(0, TempStr.length());
			// ReadString returns the position after the string, so ReadPos is reassigned here
			// rather than advanced by a fixed 4 as it is for the int fields.
			ReadPos = ByteConvert.ReadString(Msg_Receive_content, ReadPos,
					TempStr);
			user.setPhonecode(TempStr.toString());

			TempStr.delete(0, TempStr.length());
			ReadPos = ByteConvert.ReadString(Msg_Receive_content, ReadPos,
					TempStr);
			user.setName(TempStr.toString());

			user.setGrade(Utils
					.Read_byte_int(Msg_Receive_content, ReadPos, 4));
			ReadPos += 4;
			System.out.println("等级:" + user.getGrade());

			user.setAvatarID(Utils.Read_byte_int(Msg_Receive_content, ReadPos,
					4));
			ReadPos += 4;
			System.out.println("头像ID:" + user.getAvatarID());

			user.setFriendship(Utils.Read_byte_int(Msg_Receive_content,
					ReadPos, 4));
			ReadPos += 4;
			System.out.println("友好度:" + user.getFriendship());

			user.setGrad(Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4));
			ReadPos += 4;
			System.out.println("剩余掠夺次数:" + user.getGrad());

			TempStr.delete(0, TempStr.length());
			ReadPos = ByteConvert.ReadString(Msg_Receive_content, ReadPos,
					TempStr);
			user.setOwnGuid(TempStr.toString());
			System.out.println("count.setOwnGuid:" + user.getOwnGuid());

			ManagerClear.AddShowLOg("通信日志：好友搜索---->完成");

			// Reached only on success, so setSearchOne is not called when the search fails.
			DrawBuddy.getInstance().setSearchOne(user);
		} else {
			System.out.println("没有查询到指定玩家");
			LogData.PrintErrorCodeData_1(result, 2,
					 null, null, null);
		}
		ManagerClear.ClearTounchContrl();
		mIsReceiveMsg = true;
		// 回调通知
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
