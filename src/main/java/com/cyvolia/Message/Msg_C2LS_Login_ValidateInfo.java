/*
 * Builds and sends the client's login-validation packet. The constructor sets the header for part
 * 1, slice 0. Initialize, called once before sending, stores the fields and grows Package_length
 * to the packet's size. Send_Msg calls toSendByte, which fills a buffer of that size in an order
 * set by the login type, then writes the buffer and posts code 2001 to ManageMessage.MsgHander.
 */
package com.cyvolia.Message;

import com.cyvolia.tool.ByteConvert;

import java.io.DataOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * 账号信息登录验证消息
 * 
 * 
 */
public class Msg_C2LS_Login_ValidateInfo extends PackageData {
	/**
	 * 登录类型:0、游客登录，1、帐号登录，2、esToken登录，5、帐号加esToken登录
	 */
	private int mLogin_Type;
	/**
	 * 游戏版本号
	 */
	private int mGameVersions;
	/**
	 * 资源文件版本号
	 */
	private int mResourceVersions;
	/**
	 * 手机的UUID
	 */
	private String mPhoneUUID;
	/**
	 * 游戏账号
	 */
	private String mAccount;
	/**
	 * 游戏密码
	 */
	private String mPassword;
	private String mEsToken;

	public Msg_C2LS_Login_ValidateInfo() {

		Msg_type = 0;
		Msg_Part = 1;
		Msg_Slice = 0;
		MsgGUID = getPackageHead(Msg_Part, Msg_Slice);
		Package_Head = MsgGUID;
		System.out.println("消息头：" + Package_Head);
		// Eight bytes cover the two leading ints that toSendByte always writes: the total length
		// and the header.
		Package_length = 8;
		mIsReceiveMsg = false;
		mIsSendMsg = false;
		this.SetMsgLisener(null);
	}

	/**
	 * 初始化登录信息
	 * 
	 * @param type
	 *            登录类型
	 * @param GameVersions
	 *            游戏版本号
	 * @param ResourceVersions
	 *            资源文件版本号
	 * @param PhoneUUID
	 *            手机的UUID
	 * @param Account
	 *            游戏账号
	 * @param Password
	 *            游戏密码
	 */
	public void Initialize(int type, int GameVersions, int ResourceVersions,
			String PhoneUUID, String Account, String Password, String esToken) {
		mLogin_Type = type;
		Package_length += 4;
		mGameVersions = GameVersions;
		Package_length += 4;
		mResourceVersions = ResourceVersions;
		Package_length += 4;
		mPhoneUUID=PhoneUUID;
		// The UUID is wrapped in braces before its length is counted, so a 36-character UUID is
		// sent as 38 characters.
		mPhoneUUID="{"+mPhoneUUID+"}";
		System.out.println(mPhoneUUID+"="+mPhoneUUID.length());
		mAccount = Account;
		mPassword = Password;
		mEsToken = esToken;
		// Only the strings sent for this login type are counted. For type 0 with UUID "abc", the
		// braced "{abc}" adds 5+2, giving 8+12+7+4 = 31 bytes. Types other than 0, 1, 2 and 5 add
		// no string bytes.
		if (type == 0) {
			Package_length += mPhoneUUID.length()+2;
		} else if (type == 1) {
			Package_length += Account.getBytes(StandardCharsets.UTF_8).length + 4 + Password.getBytes(StandardCharsets.UTF_8).length;
		} else if (type == 2) {
			Package_length += esToken.length()+2;
		} else if (type == 5) {
			Package_length += Account.getBytes(StandardCharsets.UTF_8).length + 2;
			Package_length += esToken.length() + 2;
		}
		// These 4 bytes are for MsgData.LoginGoal, which toSendByte writes after the two version
		// ints.
		Package_length+=4;
	}

	/**
	 * 转换成发送的字节流
	 */
	@Override
	public void toSendByte() {

		int c = 0;
		// The buffer size comes from Initialize, so the writes below must match what it counted; c
		// carries the offset returned by each write into the next one.
		Msg_send_content = new byte[Package_length];
		c = ByteConvert.AddInt(Msg_send_content, Package_length, c);
		c = ByteConvert.AddInt(Msg_send_content, Package_Head, c);
		c = ByteConvert.AddInt(Msg_send_content, mLogin_Type, c);
		c = ByteConvert.AddInt(Msg_send_content, mGameVersions, c);
		c = ByteConvert.AddInt(Msg_send_content, mResourceVersions, c);
		//登录目标
		c = ByteConvert.AddInt(Msg_send_content, MsgData.LoginGoal, c);
		if (mLogin_Type == 0) {
			c = ByteConvert.AddStr(Msg_send_content, mPhoneUUID, c);
		} else if (mLogin_Type == 1) {
			c = ByteConvert.AddStr(Msg_send_content, mAccount, c);
			c = ByteConvert.AddStr(Msg_send_content, mPassword, c);
		} else if (mLogin_Type == 2) {
			c = ByteConvert.AddStr(Msg_send_content, mEsToken, c);
		} else if (mLogin_Type == 5) {
			c = ByteConvert.AddStr(Msg_send_content, mAccount, c);
			c = ByteConvert.AddStr(Msg_send_content, mEsToken, c);
		}

		// The optional listener runs after the bytes are built but before Send_Msg writes them.
		if (this.listenerMsg != null) {
			this.listenerMsg.msgHandle();
		}
	}

	/**
	 * 发送消息
	 */
	@Override
	public void Send_Msg(DataOutputStream mDout) throws Exception {

		toSendByte();
		// 发送服务器消息
		mDout.write(Msg_send_content);
		mIsSendMsg = true;
		// 开始监听返回
		ManageMessage.MsgHander
				.sendEmptyMessage(2001);

	}

	/**
	 * 解析收到的消息
	 */
	@Override
	public void InitializeReceive(byte[] recive) {

	}

	@Override
	public void Receive_msg() {

	}

}
