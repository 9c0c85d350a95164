/*
 * Sends the request for the draw results, a header-only 8-byte packet of package length and
 * header. Initialize sets nothing, so a newly constructed instance can go straight to Send_Msg,
 * which builds the bytes, writes them and posts a handler notification.
 */
package com.cyvolia.Message;

import com.cyvolia.tool.ByteConvert;

import java.io.DataOutputStream;

/**
	 * 抽奖结果请求
	 */
	public class MSG_C2MS_PVP_GET_LUCY_DRAW_INFO extends PackageData{
		
		/** 构造方法 */
		public MSG_C2MS_PVP_GET_LUCY_DRAW_INFO()
		{
			super();
			Msg_type = 0;
			Msg_Part = 3;
			Msg_Slice = 18;
			// Part 3, slice 18 with offset 20; the draw request uses offset 21 on the same base.
			MsgGUID = Package_Head = getPackageHead(Msg_Part, Msg_Slice)+20;
			System.out.println("消息头："+Package_Head);//此处给PackageLength的长度初始值，长度初始时为整数据包的数据包头长度
			Package_length = 8;
			//表示数据包内容为接收包还是发送包
			mIsReceiveMsg = false;
			mIsSendMsg = false;
			//此方法定义了，消息返回回掉中的方法
			SetMsgLisener(null);
		}

		/**
		 * Leaves Package_length at 8, so calling it or not gives the same packet.
		 */
		public void Initialize(){
		
		}

		@Override
		public void InitializeReceive(byte[] _receive) {
			
		}


		@Override
		public void Receive_msg() {
			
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
			// 此方法是在消息返回回调中执行了方法中的内容
			if (listenerMsg != null) {
				listenerMsg.msgHandle();
			}
			
		}

		@Override
		public void Send_Msg(DataOutputStream _mDout) throws Exception {
			
			MsgErrorFinal.PrintLog(2145);
			
			this.toSendByte();
			// 发送
			_mDout.write(Msg_send_content);
			ManageMessage.MsgHander
					.sendEmptyMessage(2146);
			// Reached only after the write and handler call return normally.
			mIsSendMsg = true;
		}
}
