/*
 * Sends the request that deletes mail: length, header, a count int, then each mail ID as a
 * length-prefixed string. Initialize takes the count and the vector, adding 4 for the count and,
 * for each ID, its UTF-8 byte length plus 2. toSendByte then writes the fields in that order into
 * a buffer of that size.
 */
package com.cyvolia.Message;

import com.cyvolia.tool.ByteConvert;

import java.io.DataOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Vector;

/**
	 * 道具删除请求
	 */
	public class MSG_C2MS_MAIL_DEL extends PackageData
	{
		//邮件中要删除的邮件数量
		int num;
		//邮件中要删除的邮件ID
		Vector<String> GUID=new Vector<String>();

		/** 构造方法 */
		public MSG_C2MS_MAIL_DEL()
		{
			super();
			Msg_type = 0;
			Msg_Part = 3;
			Msg_Slice = 20;
			MsgGUID = Package_Head = getPackageHead(Msg_Part, Msg_Slice)+2;
			System.out.println("消息头："+Package_Head);//此处给PackageLength的长度初始值，长度初始时为整数据包的数据包头长度
			Package_length = 8;
			//表示数据包内容为接收包还是发送包
			mIsReceiveMsg = false;
			mIsSendMsg = false;
			//此方法定义了，消息返回回掉中的方法
			SetMsgLisener(null);
		}
		/**
		 * 
		 * @param _num 要删除的邮件数量
		 * @param _GUID 要删除邮件的ID 向量
		 */
		public void Initialize(int _num,Vector<String> _GUID)
		{
			//将传入的值给本地变量
			num = _num;
			// Replaces the default empty vector with the caller's own object, so a null argument
			// fails in the loop below.
			GUID=_GUID;
			Package_length+=4;
			//消息体中存放的网络需要的的字节
			for (String in_GUID : GUID) {
				 try {
					byte[] temp1 = in_GUID.getBytes("utf-8");
					// With IDs "a1" and "b22" the total is 8 + 4 + (2 + 2) + (3 + 2) = 21 bytes.
					Package_length += temp1.length+2;
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
		}

		@Override
		public void InitializeReceive(byte[] _receive) {
			
		}


		@Override
		public void Receive_msg() {
			
		}


		@Override
		public void toSendByte() {
			int tempint=0;
			Msg_send_content = new byte[this.Package_length];  
			//首先转换包长度放入主消息体
			tempint=ByteConvert.AddInt(Msg_send_content, Package_length, tempint);
			//将消息头放入主消息体
			tempint=ByteConvert.AddInt(Msg_send_content, Package_Head, tempint);
			//邮件中要删除的邮件数量
			tempint=ByteConvert.AddInt(Msg_send_content, num, tempint);
			
			// num was written as passed; this loop writes every vector entry, and the buffer size
			// comes from the vector, not from num.
			for (String in_GUID : GUID) {
				tempint=ByteConvert.AddStr(Msg_send_content, in_GUID, tempint);
				System.out.println("删除ID"+in_GUID);
			}
			
			//此方法是在消息返回回调中执行了方法中的内容
			if(listenerMsg!=null){
				listenerMsg.msgHandle();
			}
			
		}


		@Override
		public void Send_Msg(DataOutputStream _mDout) throws Exception {
			MsgErrorFinal.PrintLog(3070);
			this.toSendByte();
			//发送
			_mDout.write(Msg_send_content);
			ManageMessage.MsgHander.sendEmptyMessage(3071);
			// Set only after the write and handler call return without an exception.
			mIsSendMsg = true;
		}
}
