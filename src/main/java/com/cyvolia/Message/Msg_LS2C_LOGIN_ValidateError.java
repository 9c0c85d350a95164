/*
 * Parses the login server's validation-failure reply. Receive_msg checks the head, reads a result
 * code, and for two codes also reads a message text sent by the server. It then clears the stored
 * account credentials, reports the error by code, closes the game socket, clears touch control and
 * notifies the listener. Nothing is sent; toSendByte and Send_Msg do nothing.
 */
package com.cyvolia.Message;

import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.data.LogData;
import com.cyvolia.tool.ByteConvert;
import com.cyvolia.tool.Utils;

import java.io.DataOutputStream;

public class Msg_LS2C_LOGIN_ValidateError extends PackageData {
	/**
	 * Reused buffer for strings read by ByteConvert.ReadString; it is emptied before each read.
	 */
	StringBuffer str = new StringBuffer();
	public int LoginResult;
	/**
	 * Read offset into Msg_Receive_content. It is 0 on a new instance, and Receive_msg advances it
	 * without resetting it.
	 */
	public int ReadPos;
	// 提示
	public String ErrDes = "";

	public Msg_LS2C_LOGIN_ValidateError() {
		super();
		Msg_type = 1;
		Msg_Part = 2;
		Msg_Slice = 0;
		MsgGUID = (Package_Head = getPackageHead(Msg_Part, Msg_Slice));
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
		// On a head mismatch it only prints, so mIsReceiveMsg stays false and the listener is not
		// called.
		if (Package_H != Package_Head) {
			System.out.println("" + Package_H + "包头不一样:" + Receive_MsgType);
		} else {
			// The result code sits at byte offset 8, after the two header ints.
			int LoginResult = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
			ReadPos += 4;
			LogData.PrintLog("通信日志：---->登陆服务器验证失败，错误码：" + LoginResult,
					0);
			if (LoginResult == -9807) {
				{
					// Reads through a copy of the offset and stores it back, so ReadPos ends just
					// after the string.
					int _ReadPos = ReadPos;
					str.delete(0, str.length());
					_ReadPos = ByteConvert.ReadString(Msg_Receive_content,
							_ReadPos, str);
					ErrDes = str.toString();
					// An empty server text falls back to a fixed message, so the dialog below
					// never shows blank.
					if (ErrDes.length() == 0) {
						ErrDes = "登陆失败";
					}
					ReadPos = _ReadPos;
				}
			} else if (LoginResult == -9786) {
				int _ReadPos = ReadPos;
				str.delete(0, str.length());
				_ReadPos = ByteConvert.ReadString(Msg_Receive_content,
						_ReadPos, str);
				ErrDes = str.toString();
				if (ErrDes.length() == 0) {
					ErrDes = "登陆失败";
				}
				ReadPos = _ReadPos;

			}
			// 清除登陆帐号信息
			MsgData.AccountName = null;
			MsgData.AccountPassword = null;
			// Codes not listed here produce no report, but the credential clearing above and the
			// cleanup below still run.
			switch (LoginResult) {
			case -9999:
				// 用户名为空或用户名包含非法字符
				LogData.PrintErrorCodeData_1(LoginResult,
						0, null, null, null);
				break;
			case -9998:
				// 该用户不存在
				LogData.PrintErrorCodeData_1(LoginResult,
						2, null, null, null);
				break;
			case -9997:
				// 用户名或密码错误
				LogData.PrintErrorCodeData_1(LoginResult,
						2, null, null, null);
				break;
			case -9995:
				// 用户状态不正常
				LogData.PrintErrorCodeData_1(LoginResult,
						2, null, null, null);
				break;
			case -9994:
				// 系统维护中
				LogData.PrintErrorCodeData_1(LoginResult,
						0, null, null, null);
				break;
			case -9989:
				// 小区已满
				LogData.PrintErrorCodeData_1(LoginResult,
						2, null, null, null);
				break;
			case -9807:
			case -9786:
				// For these two codes, the text read earlier is both logged and shown in a dialog.
				LogData.PrintLog(ErrDes, 1);
				// 显示数据错误消息框
				ManagerClear.CreateDialogContent(
						2, ErrDes, null, null,
						null);
				break;
			}
			// 断开socket连接
			MsgData.CloseGameClientSocket();
			// 清楚触屏控制
			ManagerClear.ClearTounchContrl();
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
