/*
 * Builds and sends the arena-create request, a 12-byte packet of length, header and one int flag.
 * Initialize stores the flag and adds its 4 bytes to the 8 set by the constructor. toSendByte
 * writes the three ints in that order into a buffer of that size, then runs the listener if one is
 * set. Send_Msg logs a code, serializes, writes to the stream and posts a follow-up code to
 * ManageMessage.MsgHander.
 */
package com.cyvolia.Message;

import com.cyvolia.tool.ByteConvert;

import java.io.DataOutputStream;

public class MSG_C2MS_ARENA_CREATE extends PackageData{

	int use;
	 public MSG_C2MS_ARENA_CREATE()
	    {
	    	Msg_type = 0;		
	    	Msg_Part = 3;
	    	Msg_Slice = 18;
	    	Package_Head = MsgGUID = getPackageHead(Msg_Part,Msg_Slice) + 15;
	    	System.out.println("消息头："+Package_Head);
	    	//消息长度
	    	Package_length=8;
	    	mIsReceiveMsg = false;
	    	mIsSendMsg = false;
	    	SetMsgLisener(null);
	    }
	    
	    /**获取要发送的消息*/
	    public void Initialize(int use_flag)
	    {
	    	// Initialize must run before sending; without it the 8-byte buffer leaves no room for
	    	// the flag.
	    	use = use_flag;
	    	//类型长度
	    	Package_length += 4 ;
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
			_offset = ByteConvert.AddInt(Msg_send_content,use,_offset);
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
			MsgErrorFinal.PrintLog(3117);	
	    	toSendByte();
	        mDout.write(Msg_send_content);
	        /*等待发送消息*/
	        ManageMessage.MsgHander.sendEmptyMessage(3118);
	        mIsSendMsg = true;
	        
		}
	    
	    /**
	     * 接受回复信息
	     */
	    public void Receive_msg()
	    {
	    	
	    }
}
