/*
 * Sends the arena-create cancel request, an 8-byte packet holding only the length and the header
 * value. Initialize adds nothing, so the size set by the constructor stands, and toSendByte writes
 * both ints and runs the listener if one is set. Send_Msg logs a code, writes the buffer to the
 * stream, posts the next code to ManageMessage.MsgHander and marks the message as sent.
 */
package com.cyvolia.Message;

import com.cyvolia.tool.ByteConvert;

import java.io.DataOutputStream;

public class MSG_C2MS_ARENA_CREATE_CANCEL extends PackageData{

	 public MSG_C2MS_ARENA_CREATE_CANCEL()
	    {
	    	Msg_type = 0;		
	    	Msg_Part = 3;
	    	Msg_Slice = 18;
	    	// The header is the part 3, slice 18 base plus 16, one above the arena-create
	    	// request's offset.
	    	Package_Head = MsgGUID = getPackageHead(Msg_Part,Msg_Slice) + 16;
	    	System.out.println("消息头："+Package_Head);
	    	//消息长度
	    	Package_length=8;
	    	mIsReceiveMsg = false;
	    	mIsSendMsg = false;
	    	SetMsgLisener(null);
	    }
	    
	    /**获取要发送的消息*/
	    public void Initialize()
	    {
	    }
	    
	    public void toSendByte()
	    {
	    	int _offset = 0 ;
	    	/**需要发送的数据*/
			//消息长度
	    	Msg_send_content = new byte[Package_length];
			_offset = ByteConvert.AddInt(Msg_send_content,Package_length,_offset);
			//消息头
			_offset = ByteConvert.AddInt(Msg_send_content,Package_Head,_offset);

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
			MsgErrorFinal.PrintLog(3115);	
	    	toSendByte();
	        mDout.write(Msg_send_content);
	        /*等待发送消息*/
	        ManageMessage.MsgHander.sendEmptyMessage(3116);
	        mIsSendMsg = true;
	        
		}
	    
	    /**
	     * 接受回复信息
	     */
	    public void Receive_msg()
	    {
	    	
	    }
}
