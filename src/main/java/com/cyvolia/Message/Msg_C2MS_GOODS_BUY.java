/*
 * Sends a purchase request of an item id and a quantity after the length and header ints. The
 * header is getPackageHead(3, 2) plus 3. Initialize stores both values and widens Package_length,
 * then toSendByte writes length, header, id and count into a buffer of that size. Send_Msg logs
 * 3000, writes, posts 3001 and logs the id and count.
 */
package com.cyvolia.Message;

import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.tool.ByteConvert;

import java.io.DataOutputStream;

/**物品购买消息 */
public class Msg_C2MS_GOODS_BUY extends PackageData {
	/**物品id**/
	private int goodsID;
	/**购买数量**/
	private int goodsnum;
	
	public Msg_C2MS_GOODS_BUY(){
		Msg_type=0;
		Msg_Part=3;
		Msg_Slice=2;
		Package_Head=this.MsgGUID=(getPackageHead(Msg_Part,Msg_Slice)+3);
		System.out.println("消息头："+Package_Head);
		Package_length=8;
		mIsReceiveMsg=false;
		mIsSendMsg=false;
		SetMsgLisener(null);
	}
	
	/**初始化
	 * @param goodsID 物品ID
	 * @param goodsnum 购买数量
	 * */
	public void Initialize(int goodsID,int goodsnum) {
		this.goodsID=goodsID;
		this.goodsnum=goodsnum;
		// Package_length only grows here, so call this once before Send_Msg. Initialize(7, 3)
		// makes it 16, and the packet carries 16, the header, 7 and 3.
		Package_length+=8;
	}

	@Override
	public void toSendByte() {
		int c_index=0;	
		Msg_send_content=new byte[Package_length];
		c_index=ByteConvert.AddInt(Msg_send_content, Package_length, c_index);
		c_index=ByteConvert.AddInt(Msg_send_content, Package_Head, c_index);
		c_index=ByteConvert.AddInt(Msg_send_content, goodsID, c_index);
		// Prints to standard output, separate from the AddShowLOg entry made in Send_Msg.
		System.out.println("发送物品ID:"+goodsID);
		c_index=ByteConvert.AddInt(Msg_send_content, goodsnum, c_index);
		System.out.println("发送堆叠数量:"+goodsnum);
		if (listenerMsg!=null) {
			listenerMsg.msgHandle();
		}
	}

	@Override
	public void Send_Msg(DataOutputStream mDout) throws Exception {
		MsgErrorFinal.PrintLog(3000);
		
		toSendByte();
		mDout.write(Msg_send_content);
		ManageMessage.MsgHander.sendEmptyMessage(3001);
		ManagerClear.AddShowLOg("通信日志：物品购买---->发送物品购买消息："+goodsID+",数量："+goodsnum);
		mIsSendMsg=true;
	}

	@Override
	public void InitializeReceive(byte[] recive) {
		
	}

	@Override
	public void Receive_msg() {
		
	}

}
