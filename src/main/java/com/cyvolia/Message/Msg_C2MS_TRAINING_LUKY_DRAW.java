/*
 * Builds the request that carries a list of goods IDs. Initialize copies the IDs and grows
 * Package_length by 4 per ID. toSendByte writes the header, the count and each ID. Send_Msg writes
 * the buffer and posts a handler message.
 */
package com.cyvolia.Message;

import com.cyvolia.tool.ByteConvert;

import java.io.DataOutputStream;

public class Msg_C2MS_TRAINING_LUKY_DRAW extends PackageData {
	
	private int goodstempN;
	/**
	 * Six fixed slots preset to -1; toSendByte sends only the first goodstempN of them.
	 */
	private int[] GoodsID={-1,-1,-1,-1,-1,-1};

	public Msg_C2MS_TRAINING_LUKY_DRAW() {
		super();

		Msg_type = 0;
		Msg_Part = 3;
		Msg_Slice = 18;
		MsgGUID = (Package_Head = getPackageHead(Msg_Part, Msg_Slice) + 7);
		System.out.println("消息头：" + Package_Head);
		Package_length = 8;
		mIsReceiveMsg = false;
		mIsSendMsg = false;
		SetMsgLisener(null);
	}

	public void Initialize(int[] goodsID) {
		if(goodsID==null)
		{
			// A null array still sends a 4-byte count of 0, giving a 12-byte packet. Two IDs give
			// 8 + 4 + 2 * 4 = 20 bytes.
			goodstempN=0;
			Package_length += 4; // 物品数量
		}
		else
		{
			goodstempN=goodsID.length;
			Package_length += 4; // 物品数量
			for(int i=0;i<goodsID.length;i++)
			{
				GoodsID[i]=goodsID[i];
				Package_length += 4; // 物品ID
			}	
		}
	}

	@Override
	public void toSendByte() {
		int c = 0;
		Msg_send_content = new byte[Package_length];
		c = ByteConvert.AddInt(Msg_send_content, Package_length, c);
		c = ByteConvert.AddInt(Msg_send_content, Package_Head, c);
		
		c = ByteConvert.AddInt(Msg_send_content, goodstempN, c);
		for(int i=0;i<goodstempN;i++)
		{
			c = ByteConvert.AddInt(Msg_send_content,GoodsID[i], c);
		}

		if (listenerMsg != null)
			listenerMsg.msgHandle();
	}

	@Override
	public void InitializeReceive(byte[] recive) {

	}

	@Override
	public void Receive_msg() {

	}

	@Override
	public void Send_Msg(DataOutputStream mDout) throws Exception {
		MsgErrorFinal.PrintLog(2137);
		toSendByte();
		mDout.write(Msg_send_content);

		ManageMessage.MsgHander.sendEmptyMessage(2138);
		mIsSendMsg = true;
	}

}
