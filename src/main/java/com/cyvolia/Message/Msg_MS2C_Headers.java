/*
 * Captures a raw incoming packet. Receive_msg(byte[], int) copies the first lenth bytes, reads the
 * int at offset 4 as the header, marks the message received and calls the listener. getMessageHead
 * and getMessageContent then expose that header and the copy, and the overridden send and receive
 * methods do nothing.
 */
package com.cyvolia.Message;

import com.cyvolia.tool.Utils;

import java.io.DataOutputStream;

//消息头：读取收到消息的包头
public class Msg_MS2C_Headers extends PackageData
{
	public int LoginResult;
	
    public Msg_MS2C_Headers()
    {
    	//消息初始化
        this.Msg_type = 1;                      //消息类型
        this.SetMsgLisener(null);
    }
    @Override
	//包体消息
    public void toSendByte()
    {

    }
	@Override
	public void Send_Msg(DataOutputStream mDout) throws Exception
	{
		
		
	}
	
	public void Receive_msg(byte[] din,int lenth)
	{
		//保存收到的消息数据
		this.Msg_Receive_content = new byte[lenth];
		// The copy keeps the stored bytes apart from din; a lenth larger than din.length makes
		// arraycopy throw, and a negative lenth fails at the array allocation above.
		System.arraycopy(din, 0,this.Msg_Receive_content, 0, lenth);
		//读取包头：
		this.Package_Head = Utils.Read_byte_int(this.Msg_Receive_content, 4, 4);
		
		System.out.println("接收到新消息：长度为="+lenth+",包头为："+this.Package_Head);
		//标识消息接收完全，可以执行下一步操作
		this.mIsReceiveMsg = true;
		if(listenerMsg!=null)
			listenerMsg.msgHandle();
	}
	public int getMessageHead()
	{
		// Returns 0 until Receive_msg(byte[], int) has run, since Package_Head is not set in the
		// constructor.
		return this.Package_Head;
	}
	public byte[] getMessageContent()
	{
		return this.Msg_Receive_content;
	}
	
	@Override
	public void Receive_msg()
	{

	}

	@Override
	public void InitializeReceive(byte[] recive)
	{
		
	}
	
}
