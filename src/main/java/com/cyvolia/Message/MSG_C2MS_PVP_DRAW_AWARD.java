/*
 * Sends the draw request with the chosen goods IDs: length, header, a count, then that many ID
 * ints. Initialize copies the caller's IDs into a fixed six-slot array and sizes the packet from
 * how many there are. toSendByte writes the count and only the first count slots.
 */
package com.cyvolia.Message;

import com.cyvolia.tool.ByteConvert;

import java.io.DataOutputStream;

/**
	 * 抽奖请求
	 */
	public class MSG_C2MS_PVP_DRAW_AWARD  extends PackageData 
	{
		//选择抽奖的物品数量
		private int goodstempN;
		
		//选择抽奖的物品ID数组（最多6个）
		private int []GoodsID={-1,-1,-1,-1,-1,-1};
		
		
		/** 构造方法 */
		public MSG_C2MS_PVP_DRAW_AWARD()
		{
			super();
			Msg_type = 0;
			Msg_Part = 3;
			Msg_Slice = 18;
			MsgGUID = Package_Head = getPackageHead(Msg_Part, Msg_Slice)+21;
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
		 * @param _GoodsIDs 选择抽奖的物品ID数组（最多6个）
		 */
		public void Initialize(int []_GoodsIDs){
			
			
			// A null array still adds the 4-byte count field, giving an 8 + 4 = 12-byte packet
			// with count 0.
			if (_GoodsIDs==null) {
				goodstempN=0;
				Package_length += 4;
			}
			else {
				goodstempN=_GoodsIDs.length;
				Package_length += 4;
				// Callers pass at most six IDs, the size of GoodsID; three IDs give 8 + 4 + 3 × 4
				// = 24 bytes.
				for (int i = 0; i < _GoodsIDs.length; i++) {
					GoodsID[i]=_GoodsIDs[i];
					Package_length += 4;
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
			int tempint = 0;
			Msg_send_content = new byte[this.Package_length];
			// 首先转换包长度放入主消息体
			tempint = ByteConvert
					.AddInt(Msg_send_content, Package_length, tempint);
			// 将消息头放入主消息体
			tempint = ByteConvert.AddInt(Msg_send_content, Package_Head, tempint);
			tempint=ByteConvert.AddInt(Msg_send_content, goodstempN, tempint);
			// Slots beyond goodstempN keep -1 and are never sent.
			for (int i = 0; i < goodstempN; i++) {
				tempint=ByteConvert.AddInt(Msg_send_content, GoodsID[i], tempint);
			}
			// 此方法是在消息返回回调中执行了方法中的内容
			if (listenerMsg != null) {
				listenerMsg.msgHandle();
			}
		
		}

		@Override
		public void Send_Msg(DataOutputStream _mDout) throws Exception {
			MsgErrorFinal.PrintLog(2137);
			this.toSendByte();
			// 发送
			_mDout.write(Msg_send_content);
			ManageMessage.MsgHander
					.sendEmptyMessage(2138);
			mIsSendMsg = true;
			
		}
		
}
