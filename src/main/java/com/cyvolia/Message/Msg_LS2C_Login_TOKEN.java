/*
 * Parses the login server's reply to a login, and only when the head matches. On result 1 it reads
 * the game server address, port, a verification code, the account name and the role GUID into
 * MsgData, then closes the login socket and posts 2002 to the handler. Any other result is
 * reported and posted to the handler as its own code. Either way it then marks receipt and
 * notifies the listener.
 */
package com.cyvolia.Message;

import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.data.LogData;
import com.cyvolia.tool.ByteConvert;
import com.cyvolia.tool.Utils;

import java.io.DataOutputStream;

public class Msg_LS2C_Login_TOKEN extends PackageData {

	StringBuffer stringBuf = new StringBuffer();

	public int LoginResult;
	public int ReadPos;

	public Msg_LS2C_Login_TOKEN() {
		super();

		Msg_type = 1;
		Msg_Part = 2;
		Msg_Slice = 0;
		MsgGUID = (Package_Head = getPackageHead(Msg_Part, Msg_Slice) + 1);
		Package_length = 8;
		SetMsgLisener(null);
	}

	@Override
	public void InitializeReceive(byte[] recive) {
		Msg_Receive_content = recive;
	}

	@Override
	public void toSendByte() {

	}

	@Override
	public void Receive_msg() {
		// 包长度，不使用
		Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos += 4;
		int Package_H = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
		ReadPos += 4;
		if (Package_H != Package_Head) {
			System.out.println("" + Package_H + "包头不一样:" + Receive_MsgType);
		} else {
			// The result sits at offset 8. The fields that follow are read in a fixed order, so
			// reordering these reads would shift every later value.
			int LoginResult = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4); // 1:成功
			ReadPos += 4;

			LogData.PrintLog("接收登陆游戏服务器结果：" + LoginResult,
					0);
			if (LoginResult == 1) {
				stringBuf.delete(0, stringBuf.length());
				ReadPos = ByteConvert.ReadString(Msg_Receive_content, ReadPos,
						stringBuf);
				MsgData.GameServerIP = stringBuf.toString();

				LogData.PrintLog("登陆游戏服务器IP：" + MsgData.GameServerIP,
						0);

				// The local LoginResult is reused here to hold the port and then the verification
				// code.
				LoginResult = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
				ReadPos += 4;

				MsgData.GameServerPort = LoginResult;

				LogData.PrintLog("登陆游戏服务器port：" + MsgData.GameServerPort,
						0);

				LoginResult = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4); // 登陆成功验证码
				ReadPos += 4;
				MsgData.LoginCaptcha = LoginResult;

				LogData.PrintLog("登陆成功验证码已接收",
						0);

				stringBuf.delete(0, stringBuf.length());
				ReadPos = ByteConvert.ReadString(Msg_Receive_content, ReadPos,
						stringBuf);
				MsgData.AccountName = stringBuf.toString();

				LogData.PrintLog("玩家账号:" + MsgData.AccountName,
						0);
				stringBuf.delete(0, stringBuf.length());
				ReadPos = ByteConvert.ReadString(Msg_Receive_content, ReadPos,
						stringBuf);
				MsgData.RoleGUID = stringBuf.toString();

				LogData.PrintLog("登陆角色GUID：" + MsgData.RoleGUID,
						0);

				// 断开登陆socket连接
				MsgData.CloseLoginClientSocket();
				// The login socket is closed only after every field has been stored in MsgData.
				ManageMessage.MsgHander
						.sendEmptyMessage(2002); // 登陆成功
			} else {
				LogData.PrintErrorCodeData_1(LoginResult,
						2, null, null, null);
				// 清楚触屏控制
				ManagerClear.ClearTounchContrl();
				// The failure code itself becomes the message what-value, so the receiver can tell
				// it apart from the 2002 success message.
				ManageMessage.MsgHander.sendEmptyMessage(LoginResult);
			}
			{
				// 接收完成
				mIsReceiveMsg = true;
				if (listenerMsg != null)
					listenerMsg.msgHandle();
			}
		}
	}

	@Override
	public void Send_Msg(DataOutputStream mDout) throws Exception {

	}
}
