/*
 * Base for the packet classes: it holds the header defaults, the message type, the last sent and
 * received bytes and two status flags, which subclasses fill through toSendByte, Send_Msg and
 * Receive_msg.
 */
package com.cyvolia.data;

import java.io.DataOutputStream;

public abstract class PackageData 
{
	//发送包数据
	public short Package_length = 2;
	public String Package_Head = "UDL1.1";
	public short Package_Type = 1001;
	
	public short Msg_Type;
	public byte[] Msg_send_content;
	public byte[] Msg_Receive_content;
	
	public boolean mIsSendMsg = false;
	public boolean mIsReceiveMsg = false;
	public abstract void toSendByte();
	public abstract void Send_Msg(DataOutputStream mDout);
	public abstract void Receive_msg(byte[] din);
}
