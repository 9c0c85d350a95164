/*
 * Sends the sign-up request for a castle plunder, carrying one string. Initialize stores the
 * string and reserves its character count plus 2 bytes for its length prefix on top of the 8-byte
 * base. toSendByte writes length, header and string into a buffer of Package_length bytes and
 * calls the listener. Send_Msg logs a code, writes the bytes, posts the next code to
 * ManageMessage.MsgHander and marks the message sent.
 */
package com.cyvolia.Message;

import com.cyvolia.tool.ByteConvert;

import java.io.DataOutputStream;

/**报名参加攻城*/
public class MSG_C2MS_CASTLEPLUNDER_CREATE extends PackageData{

	private String guid;
	 public MSG_C2MS_CASTLEPLUNDER_CREATE()
	    {
	    	Msg_type = 0;		
	    	Msg_Part = 3;
	    	Msg_Slice = 18;
	    	Package_Head = MsgGUID = getPackageHead(Msg_Part,Msg_Slice) + 10;
	    	//消息长度
	    	Package_length=8;
	    	mIsReceiveMsg = false;
	    	mIsSendMsg = false;
	    	SetMsgLisener(null);
	    }
	    
	    /**获取要发送的消息*/
	    public void Initialize(String rolestring)
	    {
	    	guid = rolestring;
	    	//字符串
	    	Package_length += guid.length() + 2;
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
			//字符串
			_offset = ByteConvert.AddStr(Msg_send_content, guid, _offset);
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
			MsgErrorFinal.PrintLog(2149);	
	    	toSendByte();
	        mDout.write(Msg_send_content);
	        ManageMessage.MsgHander.sendEmptyMessage(2150);
	        mIsSendMsg = true;	        
		}
	    
	    /**
	     * 接受回复信息
	     */
	    public void Receive_msg()
	    {
	    	
	    }
}
