/*
 * Sends a part 3, slice 5 request carrying one string, stored as phonecode. The constructor sets
 * an 8-byte base, and Initialize adds 2 bytes of prefix and the string's character count.
 * toSendByte writes length, header and string in that order into a buffer of that size, then calls
 * any listener. Send_Msg logs one code, writes to the stream, posts the following code to
 * ManageMessage.MsgHander and sets mIsSendMsg.
 */
package com.cyvolia.Message;

import com.cyvolia.tool.ByteConvert;

import java.io.DataOutputStream;

public class MSG_C2MS_CASTLEPLUNDER_DEST_RES extends PackageData{

	

    String phonecode;
    
	 public MSG_C2MS_CASTLEPLUNDER_DEST_RES()
	    {
	    	Msg_type = 0;		
	    	Msg_Part = 3;
	    	Msg_Slice = 5;
	    	Package_Head = MsgGUID = getPackageHead(Msg_Part,Msg_Slice) + 31;
	    	System.out.println("消息头："+Package_Head);
	    	//消息长度
	    	Package_length=8;
	    	mIsReceiveMsg = false;
	    	mIsSendMsg = false;
	    	SetMsgLisener(null);
	    }
	    
	    /**获取要发送的消息*/
	    public void Initialize(String phonecode)
	    {
	    	this.phonecode = phonecode;
	    	//字符串长度
	    	Package_length += 2 ;
	    	// A 6-character code gives 8 + 2 + 6 = 16 bytes; a null code throws a
	    	// NullPointerException here.
	    	Package_length += phonecode.length();
	    }
	    
	    public void toSendByte()
	    {
	    	int _offset = 0;
	    	/**需要发送的数据*/
	    	Msg_send_content = new byte[Package_length];
			//消息长度
			_offset = ByteConvert.AddInt(Msg_send_content,Package_length,_offset);
			//消息头
			_offset = ByteConvert.AddInt(Msg_send_content,Package_Head,_offset);
			//phonecode
			_offset = ByteConvert.AddStr(Msg_send_content, phonecode, _offset);
			
			/*调用回调函数*/
			if(listenerMsg!=null)
				listenerMsg.msgHandle();
	    }
	    
	    /**
	     * 解析接受到的数据
	     */
	    public void InitializeReceive(byte[] data)
	    {
	    	
	    }
	    
		/**发送消息*/
		public void Send_Msg(DataOutputStream mDout) throws Exception
		{
			MsgErrorFinal.PrintLog(3125);	
	    	toSendByte();
	        mDout.write(Msg_send_content);
	        /*等待发送消息*/
	        ManageMessage.MsgHander.sendEmptyMessage(3126);
	        mIsSendMsg = true;
		}
	    
	    /**
	     * 接受回复信息
	     */
	    public void Receive_msg()
	    {
	    	
	    }
}
