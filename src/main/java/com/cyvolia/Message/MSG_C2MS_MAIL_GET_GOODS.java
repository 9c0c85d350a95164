/*
 * Sends the request to claim the items attached to one mail, whose body is the mail ID as a
 * length-prefixed string. Initialize adds 2 plus the UTF-8 byte count of the ID to the 8-byte
 * header length. toSendByte writes the length, header and ID into a buffer of that size, and
 * Send_Msg writes the buffer and marks it sent.
 */
package com.cyvolia.Message;

import com.cyvolia.tool.ByteConvert;

import java.io.DataOutputStream;
import java.io.UnsupportedEncodingException;

/**
	 * 领取道具请求
	 */
	public class MSG_C2MS_MAIL_GET_GOODS extends PackageData {
		//邮件ID（字符串类型）
		String mailid;

		/** 构造方法 */
		public MSG_C2MS_MAIL_GET_GOODS() {
			super();
			Msg_type = 0;
			Msg_Part = 3;
			Msg_Slice = 20;
			// Same part and slice as the delete request, with offset 3 instead of 2.
			MsgGUID = Package_Head = getPackageHead(Msg_Part, Msg_Slice)+3;
			System.out.println("消息头："+Package_Head);
			// 此处给PackageLength的长度初始值，长度初始时为整数据包的数据包头长度
			Package_length = 8;
			// 表示数据包内容为接收包还是发送包
			mIsReceiveMsg = false;
			mIsSendMsg = false;
			// 此方法定义了，消息返回回掉中的方法
			SetMsgLisener(null);
		}

		/**
		 * 
		 * @param _mailid 要领取道具的邮件ID
		 */
		public void Initialize(String _mailid) {
			// 将传入的值给本地变量
			mailid = _mailid;
			// 对包的长度加2，因为有个short表示字符串的长度。
			Package_length += 2;
			// An ID such as "mail-7" is 6 UTF-8 bytes, giving 8 + 2 + 6 = 16.
			try {
				// 按utf-8计算字符串的字节长度
				byte[] temp1 = mailid.getBytes("utf-8");
				// 对包的长度加上字符串的长度
				Package_length += temp1.length;
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void InitializeReceive(byte[] _receive) {
			// 此消息是发送消息，没有接收内容，不用填写
		}


		@Override
		public void Receive_msg() {
			// 此消息是发送消息，没有接收内容，不用填写
		}


		@Override
		public void toSendByte() {
			int tempint = 0;
			Msg_send_content = new byte[this.Package_length];
			// 首先转换包长度放入主消息体
			tempint = ByteConvert
					.AddInt(Msg_send_content, Package_length, tempint);
			// 将消息头放入主消息体
			tempint = ByteConvert.AddInt(Msg_send_content, Package_Head, tempint);
			tempint = ByteConvert.AddStr(Msg_send_content, mailid, tempint);
			// 此方法是在消息返回回调中执行了方法中的内容
			if (listenerMsg != null) {
				listenerMsg.msgHandle();
			}

		}


		@Override
		public void Send_Msg(DataOutputStream _mDout) throws Exception {
			MsgErrorFinal.PrintLog(3074);
			this.toSendByte();
			// 发送
			_mDout.write(Msg_send_content);
			ManageMessage.MsgHander
					.sendEmptyMessage(3075);

			// No log line is added here, unlike the hero requests; the flag follows a completed
			// write.
			mIsSendMsg = true;
		}
}
