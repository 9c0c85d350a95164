/*
 * Sends the shop purchase request: length, header, goods ID and quantity as ints, 16 bytes after
 * Initialize. Initialize stores both values and adds 8. toSendByte fills the buffer and prints
 * each value to the console, and Send_Msg writes it and sets the sent flag.
 */
package com.cyvolia.Message;

import com.cyvolia.tool.ByteConvert;

import java.io.DataOutputStream;

/**
	 * 购买商品
	 */
	public class MSG_C2MS_MERCHANDISE_BUY  extends PackageData 
	{
		//商品ID
		private int goodsID;
		//商品数量
		private int goodsnum;

		/** 构造方法 */
		public MSG_C2MS_MERCHANDISE_BUY()
		{
			super();
			Msg_type = 0;
			Msg_Part = 3;
			Msg_Slice = 2;
			// Part 3, slice 2 with offset 7; the goods list request uses offset 6 on the same
			// base.
			MsgGUID = Package_Head = getPackageHead(Msg_Part, Msg_Slice)+7;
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
		 * @param _goodsID 商品ID
		 * @param _goodsnum 购买数量
		 */
		public void Initialize(int _goodsID,int _goodsnum)
		{
			goodsID=_goodsID;
			goodsnum=_goodsnum;
			Package_length += 8;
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
			tempint=ByteConvert.AddInt(Msg_send_content, goodsID, tempint);
			System.out.println("发送物品ID:"+goodsID);
			// The quantity follows the ID and ends the packet at byte 16.
			tempint=ByteConvert.AddInt(Msg_send_content, goodsnum, tempint);
			System.out.println("发送堆叠数量:"+goodsnum);
			// 此方法是在消息返回回调中执行了方法中的内容
			if (listenerMsg != null) {
				listenerMsg.msgHandle();
			}
			
		}


		@Override
		public void Send_Msg(DataOutputStream _mDout) throws Exception {
			MsgErrorFinal.PrintLog(3000);
			this.toSendByte();
			// 发送
			
			_mDout.write(Msg_send_content);
			// Posted only after the write returns, so a failed write leaves mIsSendMsg false.
			ManageMessage.MsgHander
					.sendEmptyMessage(3095);

			mIsSendMsg = true;
			
		}
}
